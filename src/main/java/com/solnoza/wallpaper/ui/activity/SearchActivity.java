/*
 * Runs the search screen for still and live wallpapers. Before a search it shows stored search
 * history and hot tags; after one it reveals a two-page ViewPager whose fragments receive the
 * keyword through sticky EventBus events. Keywords come from the keyboard action key, the search
 * button or a tapped history row, and all of them go through search(), which checks the keyword,
 * saves it to history and switches the visible layout. History is the key set of one cached
 * JSONObject, and every change reloads the list from that store. jumpType follows the selected
 * page and picks the event type that carries the keyword, while pageSelectPending hands the
 * keyword to the other page on the next tab change.
 */
package com.solnoza.wallpaper.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.jiujie.base.jk.InputAction;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.SearchHistoryAdapter;
import com.solnoza.wallpaper.adapter.SearchResultAdapter;
import com.solnoza.wallpaper.adapter.item.SearchResultItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads.TextFlagEvent;
import com.solnoza.wallpaper.event.EventPayloads.TextEvent;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.SearchResultInfo;
import com.solnoza.wallpaper.http.bean.SingleTagInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.livewallpapers.SearchResultLivePaperFragment;
import com.solnoza.wallpaper.livewallpapers.SearchResultPaperFragment;
import com.solnoza.wallpaper.utils.MyAcacheManager;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.view.ClearEditTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.search_back)
    ImageView searchBack;
    @BindView(R.id.search_searchhistory_listview)
    RecyclerView searchSearchhistoryListview;
    @BindView(R.id.search_tablayout)
    SlidingTabLayout searchTablayout;
    @BindView(R.id.search_viewpager)
    ViewPager searchViewpager;
    @BindView(R.id.search_tablayout_fl)
    FrameLayout searchTabLayoutFl;
    @BindView(R.id.search_tablayout_line1)
    View searchTabLayoutLine1;
    @BindView(R.id.search_tablayout_line2)
    View searchTabLayoutLine2;
    @BindView(R.id.search_searchbtn)
    TextView searchSearchbtn;
    @BindView(R.id.search_edit)
    ClearEditTextView searchEdit;
    @BindView(R.id.search_tag_line)
    View searchTagLine;
    @BindView(R.id.search_taglayout)
    TagFlowLayout searchTaglayout;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.search_history_line)
    View searchHistoryLine;
    @BindView(R.id.search_history_clear)
    TextView searchHistoryClear;
    @BindView(R.id.search_searchbefor_layout)
    LinearLayout searchSearchbeforLayout;


    SearchTagAdapter tagAdapter;
    SearchHistoryAdapter historyAdapter;
    SearchResultAdapter resultAdapter;

    /**
     * 跳转类型，0为壁纸，1为动态壁纸
     */
    private int jumpType;

    /**
     * Passes jumpType as an extra; initView reads it back with 0 as the default, so a missing
     * value opens the wallpaper page.
     */
    public static void start(Context context, int jumpType) {
        Intent starter = new Intent(context, SearchActivity.class);
        starter.putExtra("jumpType", jumpType);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent, jumpType keeps its field default of 0.
            jumpType = intent.getIntExtra("jumpType", 0);
        }


        // tagList is created empty when the activity is constructed, so the tag adapter starts
        // with no tags and is filled later by loadHotTags.
        tagAdapter = new SearchTagAdapter(tagList);
        historyAdapter = new SearchHistoryAdapter(this, R.layout.item_searchhistory);
        resultAdapter = new SearchResultAdapter(this);

    }

    /**
     * The index order must match the fragments list: 0 is the wallpaper page and 1 the live
     * wallpaper page.
     */
    String[] pageTitles = {"      壁纸      ", "      动态壁纸      "};

    @Override
    public void initData() {
        immersionBar
                .c(true)
                .b(true)
                .a(R.color.titlelayout_bg)
                .f();

        // The order here fixes page positions: index 0 receives TextEvent and index 1 receives
        // TextFlagEvent, both in search() and in onPageSelected.
        fragments = new ArrayList<>();
        fragments.add(new SearchResultPaperFragment());
        fragments.add(new SearchResultLivePaperFragment());

        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), fragments, pageTitles);
        searchViewpager.setAdapter(pagerAdapter);
        searchTablayout.setViewPager(searchViewpager);
        // With two pages, a limit of 1 keeps both fragments alive while either one is shown.
        searchViewpager.setOffscreenPageLimit(1);
        // The page listener is added only below, so this first switch to page 1 does not reach
        // onPageSelected and does not use up pageSelectPending.
        if (jumpType == 1) {
            searchViewpager.setCurrentItem(1);
        }


        //设置热门标签数据
        searchTaglayout.setAdapter(tagAdapter);

        historyAdapter.setOnItemChildClickListener(this);
        searchSearchhistoryListview.setLayoutManager(new LinearLayoutManager(this));
        searchSearchhistoryListview.setAdapter(historyAdapter);

        searchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps jumpType in step with the visible page, so the next search() posts the
                // matching event type.
                jumpType = position;
                // The first tab change after a search sends its keyword to the newly shown page.
                // Later swipes send nothing. If no search has run yet, the keyword is empty.
                if (pageSelectPending) {
                    if (position == 0) {
                        UIHelper.showLog("========显示壁纸");
                        EventBus.getDefault().postSticky(new TextEvent(searchKeyword));
                    } else {
                        UIHelper.showLog("========显示动态壁纸");
                        EventBus.getDefault().postSticky(new TextFlagEvent(searchKeyword));
                    }
                    pageSelectPending = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Runs the search before filling the edit box; search() saves the keyword and
                // refreshes this same history list.
                String text = (String) historyAdapter.getItem(position);
                search(text);
                searchEdit.setText(text);
            }
        });

        // Sets grid span sizes: type 113 items take 3 spans, while type 112 and any other type
        // take 1. If the grid has 3 columns, a 113 item fills a whole row.
        resultAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                int itemType = resultAdapter.getItem(position).getItemType();
                switch (itemType) {
                    case 113:
                        return 3;
                    case 112:
                        return 1;
                }
                return 1;
            }
        });


        // Only type 112 items open the detail screen, passing the item id as a string, "3" and the
        // current keyword; taps on type 113 items do nothing.
        resultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SearchResultItem item = resultAdapter.getItem(position);
                switch (item.getItemType()) {
                    case 113:
                        break;
                    case 112: {
                        int id = item.getResultItem().getId();
                        WallpaperDetailActivity.startWithData(SearchActivity.this, id + "", "3", searchKeyword);
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        //软键盘事件监听
        UIHelper.setEditTextAction(activity, searchEdit, new InputAction() {
            @Override
            public void send(String text) {
                // The keyboard's action key hands the edit text to search(), the same path the
                // search button takes.
                search(text);
            }
        });

    }

    /**
     * History is read at once from the cache, while hot tags arrive later through the API
     * callback.
     */
    @Override
    public void initListener() {
        //加载搜索历史
        loadSearchHistory();
        //加载热门标签数据
        loadHotTags();
    }

    @Override
    public void finish() {
        // The keyboard is hidden after super.finish(), and onDestroy hides it again.
        super.finish();

        //隐藏键盘
        UIHelper.hidePan(activity);
    }

    /**
     * Ten colors for the tag text and stroke; getView picks one at random for each tag view.
     */
    String[] tagColors = {"#FE7C2F", "#15C981", "#F65896", "#2AC3DE", "#209DEB", "#4250DD", "#B216D4", "#F341D4", "#1FBF7F", "#FFBE00"};

    List<SingleTagInfo> tagList = new ArrayList<>();

    ArrayList<Fragment> fragments;
    private SearchPagerAdapter pagerAdapter;
    /**
     * Holds the last accepted keyword exactly as typed. It is used by both pages' events and
     * passed on to the detail screen.
     */
    private String searchKeyword = "";

    /**
     * 搜索后首次切换页面时，通知被选中的页面按当前搜索词加载
     */
    private boolean pageSelectPending = true;

    /**
     * Is true only in the event posted by the first search(); every later event carries false.
     */
    private boolean firstSearch = true;

    /**
     * Keeps the fragment instances passed in instead of creating them in getItem, so getItem
     * returns the same two objects each time.
     */
    class SearchPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments = new ArrayList<>();
        private String[] titles;

        public SearchPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments1, String[] titles) {
            super(fm);
            fragments = fragments1;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // titles needs at least as many entries as fragments, or this index goes out of
            // bounds.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Leaving this empty skips the superclass removal, so a page's fragment is not detached
         * when it leaves the offscreen range.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //do no thing
        }

        @Override
        public int getItemPosition(Object object) {
            // 这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
            // 表示数据没变化不用更新.notifyDataChange的时候重新调用getViewForPage
            return POSITION_NONE;
        }
    }


    /**
     * search() resets page to 1. pageSize of 24 is the count below which appendSearchResults
     * treats a batch as the last one.
     */
    private int page = 1;
    private int pageSize = 24;

    /**
     * 执行搜索
     *
     * @param string
     */
    private void search(String string) {
        // Blank input such as "   " shows a toast and leaves the keyword, history and layout
        // unchanged. Other input is stored untrimmed, spaces included.
        if (string == null || string.trim().isEmpty()) {
            ToastUtil.showToastInShort("请填写搜索词");
            return;
        }

        UIHelper.hidePan(activity);

        searchKeyword = string;
        saveSearchHistory(string);

        page = 1;

        // Hides the history and tag area and shows the result tabs in its place.
        searchTabLayoutFl.setVisibility(View.VISIBLE);
        searchViewpager.setVisibility(View.VISIBLE);
        searchTabLayoutLine1.setVisibility(View.VISIBLE);
        searchTabLayoutLine2.setVisibility(View.VISIBLE);
        searchSearchbeforLayout.setVisibility(View.GONE);

        // Only the tab on screen gets the keyword. The other tab gets it at the next tab change,
        // through pageSelectPending.
        pageSelectPending = true;
        // jumpType 0 sends a TextEvent to the wallpaper page; any other value sends a
        // TextFlagEvent to the live page. postSticky keeps the last event, so a fragment that
        // registers later still receives it.
        if (jumpType == 0) {
            EventBus.getDefault().postSticky(new TextEvent(searchKeyword, firstSearch));
        } else {
            EventBus.getDefault().postSticky(new TextFlagEvent(searchKeyword, firstSearch));
        }
        firstSearch = false;

    }

    /**
     * Builds a list that starts with a header item made from the result count, followed by one
     * item per result, so 5 results give 6 items. It then replaces the adapter data.
     */
    private void showSearchResults(SearchResultInfo searchResultInfo) {
        List<SearchResultInfo.ListBean> results = searchResultInfo.getList();
        List<SearchResultItem> newDatas = new ArrayList<>();
        newDatas.add(new SearchResultItem(results.size()));
        for (int i = 0; i < results.size(); i++) {
            newDatas.add(new SearchResultItem(results.get(i)));
        }
        resultAdapter.setNewData(newDatas);
        if (resultAdapter.getData().size() == 0) {
            searchTabLayoutFl.setVisibility(View.GONE);
            searchViewpager.setVisibility(View.GONE);
            searchTabLayoutLine1.setVisibility(View.GONE);
            searchTabLayoutLine2.setVisibility(View.VISIBLE);
            searchSearchbeforLayout.setVisibility(View.VISIBLE);
        } else {
            searchTabLayoutFl.setVisibility(View.VISIBLE);
            searchViewpager.setVisibility(View.VISIBLE);
            searchTabLayoutLine1.setVisibility(View.VISIBLE);
            searchTabLayoutLine2.setVisibility(View.VISIBLE);
            searchSearchbeforLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a further batch with no header. Load-more is marked complete before the data is added.
     * A batch shorter than pageSize, such as 10 of 24, ends load-more, while a full batch of 24
     * leaves it open.
     */
    private void appendSearchResults(SearchResultInfo searchResultInfo) {
        List<SearchResultInfo.ListBean> results = searchResultInfo.getList();
        List<SearchResultItem> newDatas = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            newDatas.add(new SearchResultItem(results.get(i)));
        }
        resultAdapter.loadMoreComplete();
        resultAdapter.addData(newDatas);
        if (results.size() < pageSize) {
            resultAdapter.loadMoreEnd(true);
        }

    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        // If the manager or the stored object is missing, the list is empty, and the history view
        // is hidden.
        MyAcacheManager myAcacheManager = MyAcacheManager.getInstance();
        List<String> historyStrings = new ArrayList<>();
        if (myAcacheManager != null) {
            JSONObject object = myAcacheManager.getJSONObject("com.fairy.searchHistory");
            if (object != null) {
                Iterator iterator = object.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    historyStrings.add(key);
                }
            }
        }
        historyAdapter.setNewData(historyStrings);
        if (historyAdapter.getData().size() == 0) {
            searchSearchhistoryListview.setVisibility(View.GONE);
        } else {
            searchSearchhistoryListview.setVisibility(View.VISIBLE);
        }
    }


    /**
     * ButterKnife binds this handler to the three views. The search button passes the edit box
     * text on without changing it.
     */
    @OnClick({R.id.search_back, R.id.search_searchbtn, R.id.search_history_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_back:
                finish();
                break;
            case R.id.search_searchbtn:
                search(searchEdit.getText().toString());
                break;
            case R.id.search_history_clear:
                clearSearchHistory();
                break;
        }
    }

    /**
     * 清空搜索历史
     */
    private void clearSearchHistory() {
        // Deletes the whole stored object and reloads, which leaves the history list empty and
        // hidden.
        MyAcacheManager myAcacheManager = MyAcacheManager.getInstance();
        if (myAcacheManager != null) {
            myAcacheManager.remove("com.fairy.searchHistory");
        }

        loadSearchHistory();
    }

    /**
     * 移除搜索历史
     */
    private void removeSearchHistory(String search) {
        MyAcacheManager myAcacheManager = MyAcacheManager.getInstance();
        if (myAcacheManager != null) {
            // Deletes this key, replaces the stored object with the edited one, and then reloads
            // the list.
            JSONObject object = myAcacheManager.getJSONObject("com.fairy.searchHistory");
            object.remove(search);
            myAcacheManager.remove("com.fairy.searchHistory");
            myAcacheManager.putJSONObject("com.fairy.searchHistory", object, 0);
        }

        loadSearchHistory();
    }

    /**
     * 保存搜索历史
     *
     * @param string
     */
    private void saveSearchHistory(String string) {
        MyAcacheManager myAcacheManager = MyAcacheManager.getInstance();
        if (myAcacheManager != null) {
            JSONObject object = myAcacheManager.getJSONObject("com.fairy.searchHistory");
            try {
                if (object != null) {
                    // Keywords are used as keys, so searching the same text twice keeps only one
                    // entry.
                    if (!object.has(string)) {
                        object.put(string, string);
                    }
                } else {
                    object = new JSONObject();
                    object.put(string, string);
                }
                // The whole object is written back each time, and the list is then reloaded from
                // the store.
                myAcacheManager.remove("com.fairy.searchHistory");
                myAcacheManager.putJSONObject("com.fairy.searchHistory", object, 0);

                //更新搜索历史
                loadSearchHistory();
            } catch (Exception e) {
                // If put throws, this happens before the stored entry is removed, so the saved
                // history stays unchanged.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard before the superclass teardown.
        UIHelper.hidePan(activity);
        super.onDestroy();
    }

    /**
     * Inflates one view per hot tag and colors its text and background stroke with the same random
     * entry from tagColors.
     */
    class SearchTagAdapter extends TagAdapter<SingleTagInfo> {


        public SearchTagAdapter(List<SingleTagInfo> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, int position, final SingleTagInfo o) {
            View view = getLayoutInflater().inflate(R.layout.item_searchtag, null);
            TextView textView = (TextView) view.findViewById(R.id.tag_text);
            Random random = new Random();
            int color;
            // nextInt(10) gives 0 to 9, and the % 11 and + 0 leave that value unchanged, so the
            // index stays inside tagColors.
            int colorIndex = random.nextInt(tagColors.length) % (tagColors.length + 0 + 1) + 0;
            color = Color.parseColor(tagColors[colorIndex]);
            // mutate() gives this view its own drawable, so changing the stroke here does not
            // recolor other tags that share the background resource.
            GradientDrawable drawable = (GradientDrawable) textView.getBackground().mutate();
            drawable.setStroke(2, color);
            textView.setTextColor(color);
            textView.setText(o.getTag());
            // A tap opens the tag's detail screen with the tag text and "0".
            textView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    TagDetailActivity.start(SearchActivity.this, o.getTag(), "0");
                }
            });
            return view;
        }
    }

    /**
     * 加载热门标签数据
     */
    private void loadHotTags() {
        // Requests hot tags with the string arguments "1", "1" and "8". Failures are ignored, and
        // the tag area stays empty.
        WallpaperApi.getInstance().getHotTags("1", "1", "8", new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                // Casts the result to a list of SingleTagInfo; addTags appends it to the list the
                // adapter already holds.
                addTags((List<SingleTagInfo>) o);
            }

            @Override
            public void onFailure(int code, String errorInfo) {
            }

            public void addTags(List<SingleTagInfo> list) {
                // Appends instead of replacing, so each successful call adds to the tags already
                // shown.
                tagList.addAll(list);
                tagAdapter.c();
            }
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        removeSearchHistory((String) historyAdapter.getItem(position));
    }
}
