/*
 * Fills a list of search results with two row kinds: type 113 rows show a fixed title text, and
 * type 112 rows load a result thumbnail through GlideUtil. setupViews registers each type with its
 * layout, and convert hands every row to bindSearchResultItem.
 */
package com.solnoza.wallpaper.adapter;

import android.app.Activity;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jiujie.base.util.glide.GlideUtil;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.base.BaseRecyclerViewAdapter;
import com.solnoza.wallpaper.adapter.item.SearchResultItem;
import com.solnoza.wallpaper.http.bean.SearchResultInfo;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;

public class SearchResultAdapter extends BaseRecyclerViewAdapter<SearchResultItem>{

    public SearchResultAdapter(Activity activity) {
        super(activity, new ArrayList<SearchResultItem>());
    }

    @Override
    protected void setupViews() {
        addItemType(112, R.layout.item_searchresult_image);
        addItemType(113,R.layout.item_searchresult_title);
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchResultItem item) {
        bindSearchResultItem(holder, item);
    }

    /**
     * Rows of any type other than 112 or 113 are left unbound. These numbers must match the ones
     * registered in setupViews. UIUtil.getDefaultId() is passed as the default image for
     * thumbnails.
     */
    protected void bindSearchResultItem(BaseViewHolder holder, SearchResultItem item){
        int type=item.getItemType();
        if(type==113){
            holder.setText(R.id.searchresult_title,"搜索结果");
        }

        if (type==112){
            SearchResultInfo.ListBean resultInfo= item.getResultItem();
            ImageView imageView= (ImageView) holder.getView(R.id.searchresult_image);
            GlideUtil.instance().setDefaultImage(activity,resultInfo.getThumb(),imageView, UIUtil.getDefaultId());
        }
    }
}
