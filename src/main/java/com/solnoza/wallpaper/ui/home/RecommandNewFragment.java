/*
 * Builds the newer home feed: a header item, a rotating search hint, an update check, and a paged
 * list of tag cards with inline ads mixed in. initData starts four independent requests.
 * loadHomepageHead adds the header and keeps it in headItem, so pull-to-refresh can clear the list
 * back down to it. loadIndexInfo and loadMore fetch JSON with OkHttp on background threads. They
 * read data.info as TagNewInfo entries, then switch to the UI thread, where convertToItems turns
 * the entries into adapter items. The update check hands its result to updateHandler to show the
 * download dialog. onDestroy cancels the search-word Timer and releases the adapter.
 */
package com.solnoza.wallpaper.ui.home;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.z;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.HomeMultiNewAdapter;
import com.solnoza.wallpaper.adapter.item.HomeMultiItem2;
import com.solnoza.wallpaper.api.ApiService;
import com.solnoza.wallpaper.api.OnRequestListener;
import com.solnoza.wallpaper.api.bean.HomepageHead;
import com.solnoza.wallpaper.api.bean.InsideBannerInfo;
import com.solnoza.wallpaper.api.bean.SearchWordInfo;
import com.solnoza.wallpaper.api.bean.TagNewInfo;
import com.solnoza.wallpaper.api.bean.UpdateInfo;
import com.solnoza.wallpaper.api.utils.GsonHelper;
import com.solnoza.wallpaper.ui.base.BaseFragment;
import com.solnoza.wallpaper.ui.search.SearchActivity;
import com.solnoza.wallpaper.utils.AdToggleHelper;
import com.solnoza.wallpaper.utils.AppUtils;
import com.solnoza.wallpaper.utils.DialogHelper;
import com.solnoza.wallpaper.view.EmptyLayout;
import com.solnoza.wallpaper.view.textview.ScaleTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/****
 * *************新的首页********************
 * */

public class RecommandNewFragment extends BaseFragment {

    HomeMultiNewAdapter adapter;
    List<HomeMultiItem2> items;
    Unbinder unbinder;
    /**
     * The header item from loadHomepageHead; the refresh listener puts it back as the only item
     * after clearing the list.
     */
    HomeMultiItem2 headItem;
    /**
     * Holds the raw body of the last update-check response.
     */
    String responseBody;

    @BindView(R.id.rv_wallpaper_list)
    RecyclerView rvWallpaperList;

    @BindView(R.id.stv_search_word)
    ScaleTextView mStvSearchWord;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Filled by loadSearchWords and read by the Timer thread in startSearchWordTimer.
     */
    private String[] searchWords;

    private Timer searchWordTimer;

    /**
     * 最后显示的搜索词索引
     */
    private int lastWordIndex = 0;

    /**
     * A Handler built with no arguments is tied to the looper of the thread that creates the
     * fragment. checkUpdate's OkHttp callback sends its message here, so the dialog is not shown
     * from the network thread.
     */
    Handler updateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The refresh spinner stops for every message, whatever its what value.
            swipeRefresh.setRefreshing(false);

            // 2 is the what value checkUpdate uses for an available update. When isUpload is 1,
            // the dialog receives true, and dismissing it finishes the host activity.
            if (msg.what == 2) {
                final UpdateInfo info = (UpdateInfo) msg.obj;
                DialogHelper.showDownload(mContext, info.getApk(), info.getDescription(),
                        info.getIsUpload() == 1,
                        new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (info.getIsUpload() == 1) {
                                    getActivity().finish();
                                }
                            }
                        });
            }
        }
    };


    @Override
    @z
    protected int getLayoutId() {
        return R.layout.fragment_recommandnew;
    }
    /**
     * The index page last requested. loadMore increments it before each request and decrements it
     * on failure. Refresh and retry set it back to 1.
     */
    int pageNum = 1;
    @Override
    protected void initView() {
        items = new ArrayList<>();
        adapter = new HomeMultiNewAdapter(getContext());
        rvWallpaperList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvWallpaperList.setAdapter(adapter);

        swipeRefresh.setEnabled(true);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh changes the adapter's own list in place, keeping only the header, and
                // then reloads page 1 of the index.
                List<HomeMultiItem2> list = adapter.getData();
                list.clear();
                list.add(headItem);
                adapter.setNewData(list);
                pageNum = 1;
                loadIndexInfo();
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvWallpaperList);

    }

    @Override
    protected void initData() {

        // The four requests run in parallel, and nothing orders their responses. Because of this,
        // the header and the first index items are appended in whichever order they arrive.
        loadHomepageHead();
        loadSearchWords();
        checkUpdate();
        loadIndexInfo();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

    }

    /**
     * 获取首页头部
     */
    private void loadHomepageHead() {

        ApiService.getHomepageHead(new OnRequestListener<HomepageHead>() {
            @Override
            public void onResponse(HomepageHead body) {
                // View type 22 marks the header item. onHeadAdded is called only after the item is
                // in the adapter.
                headItem = new HomeMultiItem2(body, 22);
                adapter.addData(headItem);
                adapter.onHeadAdded();
            }

            @Override
            public void onFailure(String msg, int code) {
                // The retry clears the adapter, resets pageNum and reruns the whole of initData,
                // so the search words, the update check and the index are all requested again.
                showError(new EmptyLayout.RetryListener() {
                    @Override
                    public void onRetry() {
                        adapter.setNewData(new ArrayList<HomeMultiItem2>());
                        pageNum = 1;
                        initData();
                    }
                });
            }
        });
    }

    private void loadSearchWords() {
        ApiService.getSearchWords(new OnRequestListener<List<SearchWordInfo>>() {
            @Override
            public void onResponse(List<SearchWordInfo> body) {
                // The array gets one name per returned entry, and the rotation is (re)started only
                // after the array is filled.
                searchWords = new String[body.size()];
                for (int i = 0; i < body.size(); i++) {
                    searchWords[i] = body.get(i).getName();
                }
                startSearchWordTimer();
            }

            // On failure searchWords stays as it was, so on a first load no rotation starts.
            @Override
            public void onFailure(String msg, int code) {

            }
        });
    }

    /**
     * 开始文字搜索文字轮播
     */
    private void startSearchWordTimer() {
        // The previous timer is cancelled so that a reload never leaves two rotations running.
        if (searchWordTimer != null) {
            searchWordTimer.cancel();
        }
        // 已取消的 Timer 不能再调度任务
        searchWordTimer = new Timer();

        // The first tick comes after 500 ms and later ones every 5000 ms. Ticks run on the Timer's
        // own thread, which is why the text change is posted to the view.
        searchWordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (searchWords != null && searchWords.length > 0) {
                    String word;
                    // With a single word, the loop below could never pick an index other than
                    // lastWordIndex and would spin forever, so one word is shown directly. With
                    // three words and lastWordIndex 1, draws repeat until 0 or 2 comes up.
                    if(searchWords.length > 1) {
                        Random random = new Random(System.currentTimeMillis());

                        // 随机从随机搜索名字中拿出一个，并且不与上次显示的相同
                        int index = random.nextInt(searchWords.length);
                        while (index == lastWordIndex) {
                            index = random.nextInt(searchWords.length);
                        }
                        word = searchWords[index];
                        lastWordIndex = index;
                    } else {
                        word = searchWords[0];
                    }

                    // post runs the text change on the UI thread.
                    mStvSearchWord.post(new Runnable() {
                        @Override
                        public void run() {
                            mStvSearchWord.setAnimationText(word);
                        }
                    });
                }
            }
        }, 500, 5000);
    }

    private void checkUpdate() {
        // The installed version code is sent as a query parameter, and only the first entry of the
        // returned list is acted on.
        int versionCode = AppUtils.getAppVersionCode(getContext());

        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("https://api.wallpaper.example/genius-api/Public/demo/?service=Version.Update&version=" + versionCode)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on OkHttp's thread. If the list is empty or the JSON is
                // malformed, no message is sent.
                responseBody = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(responseBody).getJSONObject("data");
                    String info = jsonObject.getString("info");
                    List<UpdateInfo> infoList = GsonHelper.convertEntities(info, UpdateInfo.class);
                    if (infoList.size() > 0) {
                        UpdateInfo updateInfo = infoList.get(0);
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = updateInfo;
                        updateHandler.sendMessage(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops further ticks from posting text to the search view once the
        // fragment is destroyed.
        if (searchWordTimer != null) {
            searchWordTimer.cancel();
        }
        adapter.release();
        super.onDestroy();
    }

    @OnClick(R.id.stv_search_word)
    public void onViewClicked() {
        // The search screen opens with the word currently shown in the hint.
        SearchActivity.start(mContext, mStvSearchWord.getText().toString());
    }

    /**
     * Fetches recommendations, parses them the same way as loadIndexInfo and appends them, then
     * ends both the load-more state and the refresh.
     */
    private void loadRecommend() {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("http://api.wallpaper.example/api-2.1/Public/demo?service=Picture.GetRecommend&plat=" + 38 + "&canal=" + "original")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // The JSON is parsed on the network thread, and the adapter is changed only
                    // inside runOnUiThread.
                    final JSONObject jsonObject = new JSONObject(body.string()).getJSONObject("data");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                String info = jsonObject.getString("info");
                                List<TagNewInfo> infoList = GsonHelper.convertEntities(info, TagNewInfo.class);
                                List<HomeMultiItem2> items = convertToItems(infoList);

                                adapter.addData(items);
                                adapter.loadMoreComplete();
                                swipeRefresh.setRefreshing(false);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadIndexInfo() {
        OkHttpClient client = new OkHttpClient();

        Request request = new Request.Builder()
                .url("http://api.wallpaper.example/genius-api/Public/demo/index.php?service=Picture.IndexInfo&canal=" + "fairy")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A null activity means the fragment is no longer attached, so the callback does
                // nothing.
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                            // Retrying here repeats only the index request, not the header or the
                            // other loads.
                            showError(new EmptyLayout.RetryListener() {
                                @Override
                                public void onRetry() {
                                    loadIndexInfo();
                                }
                            });
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    // The body is read once with string() and the data object is taken out. A JSON
                    // error at this step or inside the UI runnable is only logged, and the refresh
                    // spinner keeps running.
                    final JSONObject jsonObject = new JSONObject(body.string()).getJSONObject("data");

                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String info = jsonObject.getString("info");
                                    List<TagNewInfo> infoList = GsonHelper.convertEntities(info, TagNewInfo.class);
                                    List<HomeMultiItem2> items = convertToItems(infoList);

                                    // New items are appended after whatever the adapter already
                                    // holds. The load-more state is ended and the refresh spinner
                                    // stopped.
                                    adapter.addData(items);
                                    adapter.loadMoreComplete();
                                    swipeRefresh.setRefreshing(false);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadMore() {
        // The page number goes up before the request. With pageNum 1 the request is for page 2,
        // and a failure sets it back to 1 so the next attempt asks for page 2 again.
        pageNum++;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("http://api.wallpaper.example/genius-api/Public/demo/index.php?service=Picture.IndexInfo&canal=fairy&pageNum=" + pageNum)
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pageNum--;
                            adapter.loadMoreFail();
                        }
                    });
                }
            }

            @Override
            public void onResponse(Response response) throws IOException {
                ResponseBody body = response.body();
                try {
                    final JSONObject jsonObject = new JSONObject(body.string()).getJSONObject("data");

                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String info = jsonObject.getString("info");
                                    List<TagNewInfo> infoList = GsonHelper.convertEntities(info, TagNewInfo.class);
                                    List<HomeMultiItem2> items = convertToItems(infoList);

                                    adapter.addData(items);
                                    // This path ends the load-more state but never calls
                                    // noMoreData, so paging continues for as long as the adapter
                                    // keeps asking.
                                    adapter.loadMoreComplete();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Picks a random layout type for each entry, with more layouts possible when the entry has
     * more pictures. It also puts an ad before every fourth entry, counting from zero.
     */
    private List<HomeMultiItem2> convertToItems(List<TagNewInfo> infoList) {

        List<HomeMultiItem2> items = new ArrayList<>();

        for (int i = 0; i < infoList.size(); i++) {
            HomeMultiItem2 item = null;
            TagNewInfo info = infoList.get(i);
            // The more pictures there are, the smaller cut is, so the random range 10 - cut is
            // narrower. With fewer than 2 pictures, cut stays 0.
            int size = info.getPictureurls().size();
            int cut = 0;

            //概率
            if (size >= 9) {
                cut = 5;
            } else if (size >= 6 && size < 9) {
                cut = 6;
            } else if (size >= 5 && size < 6) {
                cut = 7;
            } else if (size >= 3 && size < 5) {
                cut = 8;
            } else if (size >= 2 && size < 3) {
                cut = 9;
            }
            // With 10 pictures, cut is 5 and the index falls in 0 to 4, so all five types are
            // possible. With 4 pictures, cut is 8 and only types 0 and 1 can result. With 1
            // picture, the index falls in 0 to 9, and 5 to 9 match no case, so item stays null and
            // the entry is skipped.
            int index = (int) Math.abs(Math.random() * (10 - cut));
            switch (index) {
                case 0:
                    item = new HomeMultiItem2(info, 0);
                    break;
                case 1:
                    item = new HomeMultiItem2(info, 1);
                    break;
                case 2:
                    item = new HomeMultiItem2(info, 2);
                    break;
                case 3:
                    item = new HomeMultiItem2(info, 4);
                    break;
                case 4:
                    item = new HomeMultiItem2(info, 5);
                    break;
            }


            // 从第五个插入广告
            if (item != null) {
                // i counts positions in infoList, including entries that were skipped. An ad can
                // therefore go before the entries at positions 4, 8, 12 and so on. The single &
                // gives the same result as && here.
                if (i != 0 & i % 4 == 0) {

                    // 随机取得内联广告
                    int random = (int) (Math.random() * 2); // 会得到0 或者1
                    InsideBannerInfo banner = null;
                    // Each eligible position randomly uses one of two ad slot keys.
                    switch (random) {
                        case 0:
                            banner = AdToggleHelper.getInsideBanner("0959391483");
                            break;
                        case 1:
                            banner = AdToggleHelper.getInsideBanner("0953327513");
                            break;
                    }
                    // The ad goes in only when the slot returns a banner whose is_open is the
                    // string "true". It is added just before the card, as view type 33.
                    if (banner != null && banner.getIs_open().equals("true")) {
                        HomeMultiItem2 item2 = new HomeMultiItem2(banner, 33);
                        items.add(item2);
                    }

                }

                items.add(item);
            }
        }
        return items;
    }
}
