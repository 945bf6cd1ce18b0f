/*
 * Shows the category list tab. initView sets up a two-column list with swipe refresh turned off,
 * and attaches scroll listeners that report idle state and scroll direction to the hosting
 * MainActivity. initData fetches the category JSON with OkHttp: the outer object is parsed on the
 * callback thread, and the list update is posted to the UI thread. There the first entry with a
 * nonzero spaceid is dropped, the list goes to the adapter and a footer is added. Each failure
 * path ends in postNetError, whose retry view runs initData again.
 */
package com.solnoza.wallpaper.ui.category;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dl7.recycler.c.d;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.CategoryListAdapter;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.CategoryPacketInfo;
import com.solnoza.wallpaper.api.utils.GsonHelper;
import com.solnoza.wallpaper.ui.MainActivity;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.ui.search.SearchActivity;
import com.solnoza.wallpaper.view.EmptyLayout;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TabCategoryFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;
    /**
     * The host activity, cast in initView; the fragment must sit in a MainActivity, or that cast
     * throws ClassCastException.
     */
    private MainActivity mainActivity;


    private int scrollDistance = 0; //滑动的距离
    /**
     * Minimum accumulated scroll, in pixels, before a direction is reported; initView reads it
     * from the platform's scaled touch slop.
     */
    private int touchSlop;

    private CategoryListAdapter adapter;

    @LayoutRes
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_category;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("分类");
        adapter = new CategoryListAdapter(mContext);
        d.a(mContext, mRvList, adapter, 2);
        mSwipeRefresh.setEnabled(false);
        touchSlop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mainActivity = (MainActivity) getActivity();
        mRvList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only the idle state is forwarded; the dragging and settling states are ignored.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mainActivity.onListScrollIdle();
                }
            }
        });
        mRvList.a(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with touchSlop 8, three scrolls of dy 3 add up to 9 and report true. Up
                // and down scrolls cancel in the sum, so small jitters report nothing. Resetting
                // to 0 after each report means the next report needs another full slop.
                scrollDistance += dy;
                if (Math.abs(scrollDistance) > touchSlop) {
                    if (scrollDistance > 0) {
                        mainActivity.onListScrolled(true);
                    } else {
                        mainActivity.onListScrolled(false);
                    }
                    scrollDistance = 0;
                }
            }
        });
    }

    @Override
    protected void initData() {
        loadCategoriesFromHttp();
    }


    private void loadCategories() {
        showLoading();
        ApiService.getCategoryList(new OnRequestListener() {
            @Override
            public void onResponse(Object object) {
                List<CategoryPacketInfo> categories = (List<CategoryPacketInfo>) object;
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getSpaceid() != 0) {
                        categories.remove(i);
                        break;
                    }
                }
                adapter.a(categories);
                addFootView();
                hideLoading();
            }

            @Override
            public void onFailure(String error, int errorCode) {
                Logger.b(error, new Object[0]);
                showNetError(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        initData();
                    }
                });
            }
        });
    }


    private void loadCategoriesFromHttp() {

        // A new client is made for each call, and enqueue runs the request asynchronously, so the
        // callbacks below run off the UI thread.
        final OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(" http://api.wallpaper.example/genius-api/Public/demo?service=Picture.GetList&canal=wallpaper")
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // Connection failures go straight to the shared error path.
                postNetError();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResponseBody body = response.body();
                JSONObject obj = null;
                try {
                    // body.string() reads the whole response; an IOException thrown here leaves
                    // onResponse through its throws clause.
                    obj = new JSONObject(body.string());
                    // Expects a "data" object containing an "info" string. Otherwise JSONException
                    // is caught and printed, and the network error view is shown.
                    final JSONObject data = obj.getJSONObject("data");
                    // getActivity returns null once the fragment is detached; in that case the
                    // result is dropped, so no views are touched.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Adapter and view changes must happen on the main thread, so the inner
                    // parsing and the UI update are posted there; data is final so the Runnable
                    // can capture it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                List<CategoryPacketInfo> searchWallpaperInfos = GsonHelper.convertEntities(data.getString("info"), CategoryPacketInfo.class);
                                if (searchWallpaperInfos != null) {
                                    // Removes only the first entry whose spaceid is nonzero, and
                                    // the break ends the loop right after that removal, before any
                                    // shifted index is visited. Example: spaceids 0, 4, 0, 9
                                    // become 0, 0, 9.
                                    for (int i = 0; i < searchWallpaperInfos.size(); i++) {
                                        if (searchWallpaperInfos.get(i).getSpaceid() != 0) {
                                            searchWallpaperInfos.remove(i);
                                            break;
                                        }
                                    }
                                    adapter.a(searchWallpaperInfos);
                                    addFootView();
                                    hideLoading();

                                } else {
                                    Log.e("_getData_new", "run: searchWallpaperInfos != null");
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                postNetError();
                            }
                        }
                    });
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    postNetError();
                }
            }
        });

    }



    /**
     * Shared failure path that can be called from any thread: it checks that the fragment is still
     * attached, then shows the retry view on the UI thread.
     */
    private void postNetError() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNetError(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        initData();
                    }
                });
            }
        });
    }

    private void addFootView() {
        // Inflated without a parent, then passed to the adapter's b() after a successful load.
        View footView = LayoutInflater.from(mContext).inflate(R.layout.foot_tab_category, null);
        adapter.b(footView);
    }


    @OnClick(R.id.iv_search)
    public void onClick() {
        SearchActivity.start(mContext,null);
    }
}
