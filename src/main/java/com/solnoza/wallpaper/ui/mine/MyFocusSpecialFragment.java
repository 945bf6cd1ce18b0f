/*
 * Lists the specials the signed-in user follows, with pull-to-refresh, paged loading and an
 * empty-state view. lazyLoad and pulls load page 1 and replace the data. The adapter's load-more
 * callback requests the next page and appends it, stepping page back on failure. Tapping a special
 * opens its detail screen for a result, and an unfollow result removes that special from the list
 * without a reload. After each response or removal, updateEmptyView shows the empty image and text
 * when nothing is listed.
 */
package com.solnoza.wallpaper.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.SpecialListAdapter;
import com.solnoza.wallpaper.adapter.item.SpecialItem;
import com.solnoza.wallpaper.base.BaseFragment;
import com.solnoza.wallpaper.http.ApiClient;
import com.solnoza.wallpaper.http.callback.HttpCallback;
import com.solnoza.wallpaper.http.bean.SpecialDetailInfo;
import com.solnoza.wallpaper.http.bean.SpecialInfo;
import com.solnoza.wallpaper.ui.activity.SpecialDetailActivity;
import com.solnoza.wallpaper.user.UserInfo;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.view.decoration.SpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MyFocusSpecialFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.myfocus_special_recycleview)
    RecyclerView myfocusSpecialRecycleview;
    @BindView(R.id.myfocus_special_swipeRefreshLayout)
    SwipeRefreshLayout myfocusSpecialSwipeRefreshLayout;
    @BindView(R.id.empty_image)
    ImageView emptyImage;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.empty_progress)
    ProgressBar emptyProgress;

    /**
     * Created in initAdapter; initView wires it into the list, so it must exist first.
     */
    SpecialListAdapter specialAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myfocus_special;
    }

    @Override
    protected void initAdapter() {
        specialAdapter = new SpecialListAdapter(getContext());
    }

    @Override
    protected void initView() {

        myfocusSpecialRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        myfocusSpecialRecycleview.setAdapter(specialAdapter);
        myfocusSpecialRecycleview.addItemDecoration(new SpacingItemDecoration(2));

        specialAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested as the end of the
        // list comes into view.
        specialAdapter.setOnLoadMoreListener(this, myfocusSpecialRecycleview);

        myfocusSpecialSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void lazyLoad() {
        loadFirstPage();
    }

    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    public static final int REQUEST_SPECIAL_DETAIL = 887;
    //去专题详情页
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The id is sent as a string, and the cast expects every row to hold a SpecialItem.
        SpecialDetailActivity.start(this, "" + ((SpecialItem) specialAdapter.getItem(position)).getSpecialInfo().getId(), REQUEST_SPECIAL_DETAIL);
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        loadMorePage();
    }

    /**
     * Last requested page: loadFirstPage resets it to 1, loadMorePage increments it, and a failed
     * load-more decrements it again.
     */
    int page = 1;
    /**
     * Batch size, sent as a string along with the page.
     */
    int pageSize = 12;
    //加载关注的专题
    private void loadFirstPage() {
        page = 1;
        // Requires a signed-in user, since its id and token are read directly; in this call the id
        // comes before the token.
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        ApiClient.getInstance().getFocusedSpecials("" + userInfo.getUserid(), userInfo.getToken(), "" + page, "" + pageSize, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                setSpecialList((List<SpecialInfo>) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed first page stops both the footer and the spinner; existing rows stay,
                // and the empty view shows only if there are none.
                specialAdapter.loadMoreComplete();
                myfocusSpecialSwipeRefreshLayout.setRefreshing(false);
                updateEmptyView();
            }
        });

    }

    //加载更多专题
    private void loadMorePage() {
        // Raised before sending so the request asks for the next page: after page 1 this sends 2,
        // and a failure steps page back to 1.
        page++;
        UserInfo userInfo = UserManger.getInstance().getUserInfo();
        ApiClient.getInstance().getFocusedSpecials("" + userInfo.getUserid(), userInfo.getToken(), "" + page, "" + pageSize, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                appendSpecialList((List<SpecialInfo>) data);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The footer is released and page goes back so the same page is requested again.
                page--;
                specialAdapter.loadMoreComplete();
            }
        });
    }

    //设置专题列表
    private void setSpecialList(List<SpecialInfo> specialInfos){
        // Wraps each bean in a SpecialItem, the row type the adapter holds.
        List<SpecialItem> specialItems = new ArrayList<>();
        for (int i=0;i<specialInfos.size();i++){
            specialItems.add(new SpecialItem(specialInfos.get(i)));
        }
        specialAdapter.setNewData(specialItems);
        // Releases any pending load-more footer and stops the spinner, since both the first load
        // and a pull end here.
        specialAdapter.loadMoreComplete();
        myfocusSpecialSwipeRefreshLayout.setRefreshing(false);
        updateEmptyView();
    }

    //添加到专题列表
    private void appendSpecialList(List<SpecialInfo> specialInfos) {
        List<SpecialItem> specialItems = new ArrayList<>();
        for (int i = 0; i < specialInfos.size(); i++) {
            specialItems.add(new SpecialItem(specialInfos.get(i)));
        }
        specialAdapter.addData(specialItems);
        specialAdapter.loadMoreComplete();
        // An empty page marks the end, and the footer then stops asking for more.
        if (specialInfos.size() == 0) {
            specialAdapter.loadMoreEnd();
        }
        updateEmptyView();
    }


    @Override
    public void onRefresh() {
        // A pull reuses the first-page load, so page goes back to 1 and the data is replaced.
        loadFirstPage();
    }

    public static final int RESULT_SPECIAL_DELETED = 817;//取消关注
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SPECIAL_DETAIL:
                if (resultCode == RESULT_SPECIAL_DELETED) {
                    // The detail screen returns the unfollowed special in the specialInfo extra,
                    // and its id picks the row to drop.
                    SpecialDetailInfo specialInfo = (SpecialDetailInfo) data.getSerializableExtra("specialInfo");
                    List<SpecialItem> data1 = specialAdapter.getData();
                    // Walks the adapter's own list and removes the first row whose id matches.
                    // With ids 5, 9, 12 and a returned 9, index 1 is removed and 5, 12 remain.
                    // Removing through getData changes the adapter directly, so
                    // notifyDataSetChanged has to follow.
                    for (int i=0;i<data1.size();i++){
                        if(data1.get(i).getSpecialInfo().getId() == specialInfo.getId()){
                            data1.remove(i);
                            specialAdapter.notifyDataSetChanged();
                            specialAdapter.refreshState();
                            break;
                        }
                    }

                    // Runs even when no row matched, so the empty view follows the current data
                    // either way.
                    updateEmptyView();
                }
                break;
        }
    }

    /**
     * Hides the progress spinner whenever it runs and shows the empty image and text only for zero
     * rows; the adapter check skips the work before initAdapter has run.
     */
    private void updateEmptyView(){
        if(specialAdapter != null){
            if(specialAdapter.getData().size() == 0){
                emptyText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                emptyProgress.setVisibility(View.GONE);
            }else {
                emptyText.setVisibility(View.GONE);
                emptyImage.setVisibility(View.GONE);
                emptyProgress.setVisibility(View.GONE);
            }
        }
    }
}
