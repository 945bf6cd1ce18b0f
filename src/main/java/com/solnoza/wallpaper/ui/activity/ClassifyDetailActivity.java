/*
 * Lists the wallpapers of one category in a three-column grid, 24 per page, with pull-to-refresh
 * and load-more. start passes a serializable ClassifyInfo that supplies the title and linkage id.
 * initListener loads page 1 and replaces the list, and onRefresh runs it again. Load-more requests
 * advance the shared page counter and append. A tapped item opens WallpaperDetailActivity with its
 * id, and the search icon opens SearchActivity.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.ClassifyDetailListAdapter;
import com.solnoza.wallpaper.adapter.item.ClassifyDetailItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.ClassifyDetailInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UmengStatisUtils;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ClassifyDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.classifydetail_swipeRefreshLayout)
    SwipeRefreshLayout classifydetailSwipeRefreshLayout;
    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title_1)
    TextView titlelayoutTitle;
    @BindView(R.id.home_search)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.classifydetail_recycleview)
    RecyclerView classifydetailRecycleview;

    ClassifyDetailListAdapter detailAdapter;

    ClassifyInfo classifyInfo;

    /**
     * The last page requested. initListener resets it to 1 and loadMoreDetails advances it. It is
     * sent to the API as a string together with pageSize.
     */
    int page=1;
    String pageSize="24";

    public static void start(Context context, ClassifyInfo classifyInfo){
        Intent intent = new Intent(context, ClassifyDetailActivity.class);
        intent.putExtra("classifyInfo", classifyInfo);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_detail;
    }

    @Override
    public void initView() {

        classifyInfo=(ClassifyInfo)getIntent().getSerializableExtra("classifyInfo");
        // Without the extra, the screen shows a toast and closes.
        if(classifyInfo==null) {
            ToastUtil.showToastInShort("获取分类信息失败，请重试!");
            finish();
        }
        detailAdapter=new ClassifyDetailListAdapter(this);
    }

    @Override
    public void initData() {

        titlelayoutTitle.setText(classifyInfo.getName());

        classifydetailRecycleview.addItemDecoration(new SpacingItemDecoration(2));
        classifydetailRecycleview.setLayoutManager(new GridLayoutManager(this, 3));
        classifydetailRecycleview.setAdapter(detailAdapter);
        classifydetailSwipeRefreshLayout.setOnRefreshListener(this);
        detailAdapter.setOnItemClickListener(this);
        // Registers this activity as the load-more listener on the recycler view, so scrolling
        // near the end calls onLoadMoreRequested.
        detailAdapter.setOnLoadMoreListener(this,classifydetailRecycleview);

    }

    @Override
    public void initListener() {

        // Resetting the page makes load-more continue from page 2 after any refresh.
        page=1;
        WallpaperApi.getInstance().getClassifyDetails(""+classifyInfo.getLinkageid(), ""+page, pageSize, new ResultCallback<List<ClassifyDetailInfo>>() {
            @Override
            public void onSuccess(List<ClassifyDetailInfo> list) {
                handleData(list);
            }

            public void handleData(List<ClassifyDetailInfo> list) {
                // The refresh spinner is stopped on success and on failure. A failure keeps the
                // current items, and a success replaces them all.
                classifydetailSwipeRefreshLayout.setRefreshing(false);
                List<ClassifyDetailItem> classifyDetailItems = new ArrayList<>();
                for(ClassifyDetailInfo classifyDetailInfo:list){
                    classifyDetailItems.add(new ClassifyDetailItem(classifyDetailInfo));
                }
                detailAdapter.setNewData(classifyDetailItems);
            }

            @Override
            public void onFailure(int code, String msg) {
                classifydetailSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @OnClick({R.id.titlelayout_back, R.id.home_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.home_search:
                UmengStatisUtils.statisHome_tab_classiyf_search();
                SearchActivity.start(ClassifyDetailActivity.this, 0);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh re-runs the first-page load, which resets the page and replaces the data.
        classifydetailSwipeRefreshLayout.setRefreshing(true);
        initListener();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The detail screen gets the wallpaper id as a string along with the fixed argument "2".
        WallpaperDetailActivity.start(this, "" + ((ClassifyDetailItem) detailAdapter.getItem(position)).getClassifyDetail().getId(),"2");
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreDetails();
    }

    // Loads the next page of the category.
    private void loadMoreDetails() {
        // The page is increased before the request, so after page 1 the first load-more asks for
        // page 2. A failed request does not roll the counter back.
        page+=1;
        WallpaperApi.getInstance().getClassifyDetails(""+classifyInfo.getLinkageid(), ""+page, pageSize, new ResultCallback<List<ClassifyDetailInfo>>() {
            @Override
            public void onSuccess(List<ClassifyDetailInfo> list) {
                handleMoreData(list);
            }

            public void handleMoreData(List<ClassifyDetailInfo> list) {
                List<ClassifyDetailItem> classifyDetailItems = new ArrayList<>();
                for(ClassifyDetailInfo classifyDetailInfo:list){
                    classifyDetailItems.add(new ClassifyDetailItem(classifyDetailInfo));
                }
                // Items are appended after the existing ones. An empty page then ends further
                // loading.
                detailAdapter.addData(classifyDetailItems);
                detailAdapter.loadMoreComplete();
                if(list==null||list.size()==0) detailAdapter.loadMoreEnd();
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed page ends load-more, as an empty page does.
                detailAdapter.loadMoreComplete();
                detailAdapter.loadMoreEnd();
            }
        });
    }

}
