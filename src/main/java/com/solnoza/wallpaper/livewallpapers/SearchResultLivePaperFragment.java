/*
 * Lists live wallpaper search results in a three-column grid on top of BaseListFragment's paging.
 * The keyword arrives in a sticky EventBus TextFlagEvent delivered on the main thread, which loads
 * the first page; refresh and loadMore then reuse the stored keyword. Each response passes through
 * analysisData, which tags the adapter with the keyword before returning the result's info list.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SearchResultLivePaperData;
import com.solnoza.wallpaper.ui.adapter.SearchResultLivePaperAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultLivePaperFragment extends BaseListFragment<SearchResultLivePaperData, SearchResultLivePaperData.InfoBean> {
    /**
     * It starts empty, so initData sends no request until an event supplies a keyword.
     */
    private String keyword = "";
    private SearchResultLivePaperAdapter adapter;

    @Override
    protected List<SearchResultLivePaperData.InfoBean> analysisData(SearchResultLivePaperData result) {
        // The results open the detail with the keyword that found them.
        adapter.setSourceTag(keyword);
        return extractInfoList((SearchResultLivePaperData) result);
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        // Uses 12.5dp side padding and 5dp top padding. The decoration spaces cells by 0.85dp with
        // the same column count that getRecycleViewGridNum returns.
        int padding = UIHelper.dip2px(mActivity, 12.5f);
        rv.setPadding(padding, UIHelper.dip2px(mActivity, 5f), padding, 0);
        rv.addItemDecoration(new MyItemDecoration(UIHelper.dip2px(mActivity, 0.85f), getRecycleViewGridNum(), false));
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(EventPayloads.TextFlagEvent messageEvent) {
        // Because the subscription is sticky, the last posted event also arrives on registration.
        // The keyword is stored even when blank or flagged as selected, but a search starts only
        // for a non-blank keyword whose selected flag is false.
        keyword = messageEvent.getText();
        Log.e("搜索动态壁纸的结果", "=========");
        if (!TextUtils.isEmpty(keyword.trim())&&!messageEvent.getSelected()) {
            initData();
        }
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // The adapter gets whatever keyword was stored when it was built; analysisData updates the
        // tag on each response in case the keyword has changed since.
        adapter = new SearchResultLivePaperAdapter(mActivity, dataList, 3, keyword);
        return adapter;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    public void initData() {
        // Starts over at page 1. The page callbacks are told apart by 0 here, 1 in refresh and 2
        // in loadMore.
        if (!keyword.equals("") && keyword != null) {
            page = 1;
            HttpManager.buildBaseParams().searchLivePapers(keyword, page, size, new FragmentPageLoadCallback(0));
        }
    }


    @Override
    public void refresh() {
        // Unlike initData, this has no keyword check, so an empty keyword is sent as is.
        page = 1;
        HttpManager.buildBaseParams().searchLivePapers(keyword, page, size, new FragmentPageLoadCallback(1));
    }

    @Override
    protected boolean isEndFromSize() {
        return false;
    }

    @Override
    public void loadMore() {
        // The page advances before the request, for example from 1 to 2 after the first page.
        page++;
        HttpManager.buildBaseParams().searchLivePapers(keyword, page, size, new FragmentPageLoadCallback(2));
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    protected List<SearchResultLivePaperData.InfoBean> extractInfoList(SearchResultLivePaperData result) {
        // A null result gives a null list.
        return result == null ? null : result.getInfo();
    }

}
