/*
 * Runs a topic search screen with a query box, a list of hot topics and, for logged-in users, a
 * list of recent topics. start keeps the result listener and pick flag in static fields before
 * launching. setupContent, both adapters and the search fragment read them later. Tapping a topic
 * either opens its detail screen or, in pick mode, hands the topic to the stored listener and
 * closes the screen. Submitting a query reveals a result container that hosts one reused search
 * fragment. Back first hides that container before leaving.
 */
package com.solnoza.wallpaper.ui.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jiujie.base.jk.InputAction;
import com.jiujie.base.jk.OnListener;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.event.bus.UserMessage;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicListData;
import com.solnoza.wallpaper.ui.adapter.SearchTopicHistoryAdapter;
import com.solnoza.wallpaper.ui.adapter.TopicAdapter;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.circle.fragment.TopicSearchFragment;
import com.solnoza.wallpaper.utils.UIHelper;
import com.solnoza.wallpaper.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchTopicActivity extends MyBaseActivity {
    /**
     * Static, so it holds the listener from the most recent start call and is shared by every
     * instance of this screen.
     */
    private static OnListener<TopicInfo> resultListener;
    /**
     * When true, a tapped topic is returned through resultListener instead of opened; the flag is
     * also passed to the hot adapter and the search fragment.
     */
    private static boolean pickMode;
    @BindView(R.id.ts_ed_text)
    EditText edText;

    @BindView(R.id.ts_btn_del)
    View btnSearchDel;

    @BindView(R.id.st_search_frag)
    View searchResultLayout;

    @BindView(R.id.st_history_list)
    RecyclerView historyList;
    @BindView(R.id.st_hot_list)
    RecyclerView hotList;
    @BindView(R.id.st_history_layout)
    View historyLayout;

    private TopicSearchFragment searchFragment;
    private TopicAdapter hotAdapter;
    private SearchTopicHistoryAdapter historyAdapter;

    /**
     * These lists are handed to the adapters and refilled in place with clear and addAll, so each
     * adapter keeps the same list reference.
     */
    private List<TopicInfo> hotTopics = new ArrayList<>();
    private List<TopicInfo> historyTopics = new ArrayList<>();

    /**
     * The static fields must be assigned before startActivity because the new screen reads them in
     * setupContent; a later call overwrites them for any instance still open.
     */
    public static void start(Activity activity, boolean pickTopic, OnListener<TopicInfo> listener) {
        resultListener = listener;
        pickMode = pickTopic;
        activity.startActivity(new Intent(activity, SearchTopicActivity.class));
    }

    @Override
    protected void setupContent() {
        ButterKnife.bind(this);
        // The keyboard action on the box runs the same search as the right title button.
        UIHelper.setEditTextAction(mActivity, edText, new InputAction() {
            @Override
            public void send(String s) {
                search(s);
            }
        });
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The delete button is visible only while the box holds text.
                btnSearchDel.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        UIHelper.initRecyclerView(mActivity, historyList, 0, 0);
        historyAdapter = new SearchTopicHistoryAdapter(mActivity, historyTopics, new OnListener() {
            @Override
            public void onListen(Object bean) {
                openTopic((TopicInfo) bean);
            }

            // In pick mode with no listener stored, a tap does nothing and the screen stays open.
            public void openTopic(TopicInfo bean) {
                if (!pickMode) {
                    TopicDetailActivity.start(mActivity, bean);
                } else if (resultListener != null) {
                    resultListener.onListen(bean);
                    finish();
                }
            }
        });
        historyList.setAdapter(historyAdapter);

        UIHelper.initRecyclerView(mActivity, hotList, 0, 0);
        // The hot adapter also receives pickMode, and its clicks follow the same open-or-return
        // rule as the history list.
        hotAdapter = new TopicAdapter(mActivity, hotTopics, pickMode, new OnListener() {
            @Override
            public void onListen(Object bean) {
                openTopic((TopicInfo) bean);
            }

            public void openTopic(TopicInfo bean) {
                if (!pickMode) {
                    TopicDetailActivity.start(mActivity, bean);
                } else if (resultListener != null) {
                    resultListener.onListen(bean);
                    finish();
                }
            }
        });
        hotAdapter.setFooterEnable(false);
        hotList.setAdapter(hotAdapter);

        // Results start hidden so the hot list and the history show first; the history block
        // appears only for a logged-in user.
        searchResultLayout.setVisibility(View.GONE);
        if (UIUtil.isLogin()) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty key shows a toast and returns before the result container or the fragment is
     * touched.
     */
    private void search(String key) {
        if (TextUtils.isEmpty(key)) {
            UIHelper.showToastShort(mActivity, "搜索内容不能为空");
            return;
        }
        UIHelper.hidePan(mActivity);
        // The key is written back with the cursor at its end, e.g. key "cat" puts the cursor at 3.
        edText.setText(key);
        edText.setSelection(key.length());
        searchResultLayout.setVisibility(View.VISIBLE);
        // The fragment is created once and reused. Later searches only call search(key), and the
        // listener and mode are fixed at creation. replace drops a result list restored after the
        // screen was recreated. commitAllowingStateLoss avoids the exception thrown when
        // committing after state is saved.
        if (searchFragment == null) {
            searchFragment = new TopicSearchFragment();
            searchFragment.setSelectListener(pickMode, resultListener);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.st_search_frag, searchFragment)
                    .commitAllowingStateLoss();
        }
        searchFragment.search(key);
    }

    @Override
    public void initData() {
        // Asks for page 1 with 4 items and a null first argument; on success the response replaces
        // hotTopics, and on failure the server message is shown as a toast.
        HttpManager.buildBaseParams().getTopicList(null, 1, 4, new HttpCallback(mActivity, true) {
            @Override
            public void onSucceed(Object resultBean) {
                applyHotTopics((TopicListData) resultBean);
            }

            @Override
            public void onFail(String message) {
                UIHelper.showToastShort(mActivity, message);
            }

            public void applyHotTopics(TopicListData bean) {
                // Clearing first means a null response or a null info list leaves the hot list
                // empty rather than stale.
                hotTopics.clear();
                if (bean != null) {
                    List<TopicInfo> infos = bean.getInfo();
                    if (infos != null) {
                        hotTopics.addAll(infos);
                    }
                }
                hotAdapter.notifyDataSetChanged();
            }
        });
        // History is requested separately from the hot list, and only for a logged-in user.
        loadHistory();
    }

    private void loadHistory() {
        if (UIUtil.isLogin()) {
            // Asks for page 1 with 5 items; success shows the history block even when the returned
            // list is empty.
            HttpManager.buildBaseParams().getHistoryTopics(1, 5, new HttpCallback(mActivity, true) {
                @Override
                public void onSucceed(Object resultBean) {
                    applyHistoryTopics((TopicListData) resultBean);
                }

                @Override
                public void onFail(String message) {
                    UIHelper.showToastShort(mActivity, message);
                }

                public void applyHistoryTopics(TopicListData bean) {
                    historyTopics.clear();
                    if (bean != null) {
                        List<TopicInfo> infos = bean.getInfo();
                        if (infos != null) {
                            historyTopics.addAll(infos);
                        }
                    }
                    historyAdapter.notifyDataSetChanged();
                    historyLayout.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Each UserMessage delivered on the main thread reloads the history, so a login made while
     * this screen is open fills the list; when still logged out the call does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(UserMessage eventBean) {
        loadHistory();
    }

    @Override
    public int getCustomTitleLayoutId() {
        return R.layout.title_search;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_topic;
    }

    @OnClick({R.id.ts_btn_left, R.id.ts_btn_del, R.id.ts_btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ts_btn_left:
                onBackPressed();
                break;
            case R.id.ts_btn_del:
                // Clearing the box fires the text watcher, which hides this delete button again.
                edText.setText("");
                break;
            case R.id.ts_btn_right:
                search(edText.getText().toString());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // With results showing, back only hides the container; the fragment stays attached and is
        // reused by the next search.
        if (searchResultLayout.getVisibility() == View.VISIBLE) {
            searchResultLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
