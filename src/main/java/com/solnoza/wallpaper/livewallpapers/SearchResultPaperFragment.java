/*
 * Lists still wallpaper search results in a three-column grid using BaseListFragment's paging, in
 * the same way as the live wallpaper results fragment. A sticky EventBus TextEvent on the main
 * thread supplies the keyword and loads page 1; refresh and loadMore reuse that keyword. Responses
 * pass through analysisData, which tags the adapter with the keyword and unwraps the list nested
 * under info.
 */
package com.solnoza.wallpaper.livewallpapers;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.MyItemDecoration;
import com.solnoza.wallpaper.event.EventPayloads;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.SearchResultPaperData;
import com.solnoza.wallpaper.ui.adapter.SearchResultPaperAdapter;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.utils.UIHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultPaperFragment extends BaseListFragment<SearchResultPaperData, SearchResultPaperData.InfoBean.ListBean> {

    /**
     * It stays empty until an event arrives, so initData does nothing before then.
     */
    private String keyword = "";
    private SearchResultPaperAdapter adapter;

    @Override
    protected List<SearchResultPaperData.InfoBean.ListBean> analysisData(SearchResultPaperData result) {
        // The results open the detail with the keyword that found them.
        adapter.setSourceTag(keyword);
        return extractList((SearchResultPaperData) result);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UIHelper.showLog("SearchResultPaperFragment  onCreate");
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessage(EventPayloads.TextEvent messageEvent) {
        // The last posted event also arrives on registration because the subscription is sticky.
        // The keyword is stored whatever its value, but only a non-blank keyword with the selected
        // flag false starts a search.
        keyword = messageEvent.getText();
        Log.e("搜索壁纸的结果", "=========");
        if (!TextUtils.isEmpty(keyword.trim())&&!messageEvent.getSelected()) {
            initData();
        }
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    protected List<SearchResultPaperData.InfoBean.ListBean> extractList(SearchResultPaperData result) {
        // Reads the list nested under info; a null result gives null.
        return result == null ? null : result.getInfo().getList();
    }

    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // Built with the keyword current at creation; analysisData updates the tag for each
        // response.
        adapter = new SearchResultPaperAdapter(mActivity, dataList, 3, keyword);
        return adapter;
    }

    @Override
    public int getRecycleViewGridNum() {
        return 3;
    }

    @Override
    public int getRecycleViewType() {
        return 1;
    }

    @Override
    protected void initUI() {
        RecyclerView rv = recyclerViewUtil.getRecyclerView();
        int padding = UIHelper.dip2px(mActivity,12.5f);
        rv.setPadding(padding, UIHelper.dip2px(mActivity, 5f), padding, 0);
        rv.addItemDecoration(new MyItemDecoration(UIHelper.dip2px(mActivity, 0.85f), getRecycleViewGridNum(), false));
    }


    @Override
    public void initData() {
        // Resets to page 1. The page callbacks are told apart by 0 here, 1 in refresh and 2 in
        // loadMore.
        if (!keyword.equals("") && keyword != null) {
            page = 1;
            HttpManager.buildBaseParams().searchPapers(keyword, page, size, new FragmentPageLoadCallback(0));
        }
    }

    @Override
    protected boolean isEndFromSize() {
        return false;
    }

    @Override
    public void refresh() {
        // The base refresh runs first, then the page resets to 1 and the first page for the stored
        // keyword is requested.
        super.refresh();
        page = 1;
        HttpManager.buildBaseParams().searchPapers(keyword, page, size, new FragmentPageLoadCallback(1));
    }

    @Override
    public void loadMore() {
        // Advances the page before asking, for example from 1 to 2.
        page++;
        HttpManager.buildBaseParams().searchPapers(keyword, page, size, new FragmentPageLoadCallback(2));
    }

}
