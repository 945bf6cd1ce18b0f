/*
 * Shows the pictures filed under one tag in a three-column grid and lets the user follow, unfollow
 * or share that tag. The tag title and an optional single flag arrive as intent extras.
 * initListener fetches page 1 through WallpaperApi.getTagList, keeps the returned TagInfo in a
 * field, fills the adapter and redraws the follow controls; the adapter's load-more callback then
 * fetches further pages with the same tag and flag. Follow and unfollow go through HttpManager,
 * set isfocus on the stored TagInfo, redraw the controls and post a TabStateEvent on EventBus. The
 * follow button and the share action are ignored until that TagInfo has been stored.
 */
package com.solnoza.wallpaper.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnoza.wallpaper.R;
import com.solnoza.wallpaper.adapter.TagAdapter;
import com.solnoza.wallpaper.adapter.item.TagItem;
import com.solnoza.wallpaper.base.BaseActivity;
import com.solnoza.wallpaper.click.DebouncedClickListener;
import com.solnoza.wallpaper.event.EventPayloads.TabStateEvent;
import com.solnoza.wallpaper.http.WallpaperApi;
import com.solnoza.wallpaper.http.bean.TagInfo;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.ui.dialog.ShareDialog;
import com.solnoza.wallpaper.ui.mine.activity.MyFocusActivity;
import com.solnoza.wallpaper.utils.ToastUtil;
import com.solnoza.wallpaper.utils.UIUtil;
import com.solnoza.wallpaper.view.spacing.SpacingItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签详情界面
 */
public class TagDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.titlelayout_back)
    ImageView titlelayoutBack;
    @BindView(R.id.titlelayout_title)
    TextView titlelayoutTitle;
    @BindView(R.id.titlelayout_righttext)
    TextView titlelayoutRighttext;
    @BindView(R.id.titlelayout_rightbutton)
    ImageView titlelayoutRightbutton;
    @BindView(R.id.titlelayout_rootview)
    View titlelayoutRootview;
    @BindView(R.id.tagdetail_title)
    TextView tagdetailTitle;
    @BindView(R.id.tagdetail_recyclerView)
    RecyclerView tagdetailRecyclerView;
    @BindView(R.id.tagdetail_focus)
    TextView tagdetailFocus;
    @BindView(R.id.tagdetail_focustitle)
    LinearLayout tagdetailFocustitle;
    /**
     * Filled only by the first-page response; later pages are appended to it by loadMoreTagInfo.
     */
    TagAdapter tagAdapter;
    /**
     * Set from the first-page response and never replaced by later pages, so its piclist holds
     * page 1 only; its isfocus value is what the follow controls are drawn from.
     */
    TagInfo tagInfo;
    /**
     * Number of the last page requested: loadTagInfo resets it to 1, each load-more request raises
     * it first, and a failed load-more lowers it again.
     */
    int page=1;
    /**
     * Sent as a string with every request, so each page asks for 12 pictures.
     */
    int pageSize=12;
    private String tagTitle;
    /**
     * The empty default is overwritten in initView. When the screen is opened through
     * startForResult no "single" extra is set, so getStringExtra leaves this null, and that null
     * is passed to every getTagList call and to WallpaperDetailActivity.
     */
    private String singleFlag="";

    /**
     * 打开标签详情界面
     *
     * @param context  上下文
     * @param tagTitle 标签
     */
    public static void start(Context context, String tagTitle, String singleFlag) {
        Intent intent = new Intent(context, TagDetailActivity.class);
        intent.putExtra("tagtitle", tagTitle);
        // Read back in initView as singleFlag and forwarded to every page request and to the
        // picture detail screen.
        intent.putExtra("single",singleFlag);
        context.startActivity(intent);
    }

    /**
     * Puts no "single" extra, unlike start, so singleFlag ends up null for screens opened this
     * way.
     */
    public static void startForResult(Fragment fragment, String tagTitle, int reqeustCode) {
        Intent intent = new Intent(fragment.getContext(), TagDetailActivity.class);
        intent.putExtra("tagtitle", tagTitle);
        fragment.startActivityForResult(intent, reqeustCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_detail;
    }

    @Override
    public void initView() {
        // initView must run before initData, which reads tagTitle and attaches the adapter created
        // here.
        tagTitle = getIntent().getStringExtra("tagtitle");
        singleFlag=getIntent().getStringExtra("single");
        tagAdapter = new TagAdapter(this);
    }

    @Override
    public void initData() {
        titlelayoutTitle.setText(tagTitle);
        SpannableString spannableString = new SpannableString("是否关注 '" + tagTitle + "' 标签");
        // Start 5 is the opening quote and length - 3 drops the trailing " 标签", so the colour
        // covers the quoted tag. For tagTitle "cat" the text is 13 characters long and the span is
        // [5, 10), which is 'cat' together with its quotes.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1586DC")), 5, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tagdetailTitle.setText(spannableString);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        tagdetailRecyclerView.setLayoutManager(layoutManager);
        tagdetailRecyclerView.addItemDecoration(new SpacingItemDecoration(2));
        tagdetailRecyclerView.setAdapter(tagAdapter);
        tagAdapter.setOnItemClickListener(this);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end, and that drives loadMoreTagInfo.
        tagAdapter.setOnLoadMoreListener(this, tagdetailRecyclerView);
    }

    @Override
    public void initListener() {
        // The first page is fetched only after the views and the adapter are wired, because its
        // callback writes into both.
        loadTagInfo(tagTitle);
    }

    @OnClick({R.id.titlelayout_back, R.id.tagdetail_focus, R.id.titlelayout_rightbutton})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlelayout_back:
                finish();
                break;
            case R.id.tagdetail_focus:
                // Taps before the first page has loaded are ignored because the follow state is
                // not known yet. isfocus 0 means not followed, and any other value is treated as
                // followed.
                if (tagInfo != null) {
                    if (tagInfo.getIsfocus() == 0) {
                        // The id is passed as a string and parsed back with Integer.valueOf when
                        // the TabStateEvent is posted.
                        focusTag(tagInfo.getTagid() + "");
                    } else {
                        unfocusTag(tagInfo.getTagid() + "");
                    }
                }
                break;
            case R.id.titlelayout_rightbutton:
                showShareDialog();
                break;
        }
    }

    private void loadTagInfo(String tagName) {
        // Reset so that a reload always starts from page 1 and later load-more calls count up from
        // there.
        page=1;
        WallpaperApi.getInstance().getTagList(page+"", pageSize+"", tagName,singleFlag, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleTagInfo((TagInfo) data);
            }

            // The parameter shadows the field, so the field is reached as
            // TagDetailActivity.this.tagInfo. The field is stored before the grid is filled, so
            // onItemClick finds it non-null whenever any item exists.
            public void handleTagInfo(TagInfo tagInfo) {
                if (tagInfo != null) {
                    TagDetailActivity.this.tagInfo = tagInfo;
                    List<TagInfo.PiclistBean> piclists = tagInfo.getPiclist();
                    if (piclists != null && piclists.size() != 0) {
                        List<TagItem> items = new ArrayList<>();
                        for (int i = 0; i < piclists.size(); i++) {
                            items.add(new TagItem(piclists.get(i)));
                        }
                        // setNewData replaces the earlier list, so a reload never leaves pictures
                        // from a previous load behind.
                        tagAdapter.setNewData(items);
                        tagAdapter.checkEmpty();
                        if (TagDetailActivity.this.tagInfo != null) {
                            TagDetailActivity.this.tagInfo.setIsfocus(tagInfo.getIsfocus());
                        }
                    } else {
                        // An empty or missing first page ends load-more, so no page 2 is requested
                        // for it.
                        tagAdapter.loadMoreEnd(false);
                    }
                    // Redraws the follow button and title from the loaded isfocus value.
                    updateFocusState();
                } else {
                    tagAdapter.loadMoreEnd(false);
                }

            }

            @Override
            public void onFailure(int errorCode, String reason) {
                // A failed first page shows the reason and ends load-more. The follow controls
                // keep their initial text because updateFocusState is not reached.
                ToastUtil.showToastInLong("加载失败 ：" + reason);
                tagAdapter.loadMoreEnd(false);
            }
        });
    }

    private void loadMoreTagInfo(String tagName) {
        // Raised before the request so the callback and any retry work on the page being fetched.
        // After the first load page is 1, so the first scroll asks for page 2.
        page++;
        WallpaperApi.getInstance().getTagList(page+"", pageSize+"", tagName,singleFlag, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                handleMoreTagInfo((TagInfo) data);
            }

            public void handleMoreTagInfo(TagInfo tagInfo) {
                // Called first on every success path so the adapter leaves its loading state
                // before it appends items or ends.
                tagAdapter.loadMoreComplete();
                if (tagInfo != null) {
                    List<TagInfo.PiclistBean> piclists = tagInfo.getPiclist();
                    if (piclists != null && piclists.size() > 0) {
                        List<TagItem> items = new ArrayList<>();
                        for (int i = 0; i < piclists.size(); i++) {
                            items.add(new TagItem(piclists.get(i)));
                        }
                        // Appended items extend the grid, but tagInfo keeps only page 1's piclist,
                        // so sharing always uses the first page's first thumbnail.
                        tagAdapter.addData(items);
                    } else {
                        // An empty later page means the tag has no more pictures, and load-more
                        // stops.
                        tagAdapter.loadMoreEnd();
                    }
                } else {
                    tagAdapter.loadMoreEnd(false);
                }
            }

            @Override
            public void onFailure(int errorCode, String reason) {
                // page goes back so the same page is requested again.
                page--;
                // loadMoreFail lets the user retry, which runs page++ again. If page 2 fails, page
                // drops back to 1 and the retry asks for page 2 again.
                tagAdapter.loadMoreFail();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is mapped to the picture id of the tapped item, and that id is sent
        // together with the tag id and the single flag. tagInfo cannot be null here because items
        // are only added after it is stored.
        WallpaperDetailActivity.startWithTag(this,tagAdapter.getItem(position).getPiclistBean().getId()+"","5",tagInfo.getTagid()+"",singleFlag);
    }

    private void focusTag(String tagId) {
        // Without a login the user is sent to the login screen with a toast, and no request is
        // made.
        if (!UIUtil.isLogin()) {
            UIUtil.toLogin(activity);
            ToastUtil.showToastInLong("还没有登录");
            return;
        }
        HttpManager.buildBaseParams()
                .followTag(tagId, new HttpCallback<BaseData>(activity, true) {
                    @Override
                    public void onSucceed(BaseData data) {
                        // isfocus is set locally from the request's outcome instead of being
                        // reloaded from the server. The title row is then redrawn, and other
                        // screens are told through EventBus that this tag is now followed.
                        if (tagInfo != null) {
                            tagInfo.setIsfocus(1);
                        }
                        updateFocusState();
                        EventBus.getDefault().post(new TabStateEvent(Integer.valueOf(tagId), true));
                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastUtil.showToastInLong("关注失败 ：" + errMsg);
                    }
                });
    }

    private void unfocusTag(String tagId) {
        if (!UIUtil.isLogin()) {
            UIUtil.toLogin(activity);
            ToastUtil.showToastInLong("还没有登录");
            return;
        }
        HttpManager.buildBaseParams()
                .unfollowTag(tagId, new HttpCallback<BaseData>(activity, true) {
                    @Override
                    public void onSucceed(BaseData data) {
                        // Mirrors focusTag: isfocus becomes 0 locally and the event carries false.
                        if (tagInfo != null) {
                            tagInfo.setIsfocus(0);
                        }
                        updateFocusState();
                        EventBus.getDefault().post(new TabStateEvent(Integer.valueOf(tagId), false));
                    }

                    @Override
                    public void onFail(String errMsg) {
                        ToastUtil.showToastInLong("取消关注失败 ：" + errMsg);
                    }
                });
    }

    private void updateFocusState() {
        // Before the first page arrives tagInfo is null, so nothing is redrawn or animated.
        if (tagInfo != null) {
            if (tagInfo.getIsfocus() == 1) {
                tagdetailFocus.setSelected(true);
                tagdetailFocus.setText("已关注");
                SpannableString spannableString = new SpannableString("点击查看 我的关注");
                // In the 9-character followed text the span [5, 9) colours "我的关注".
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1586DC")), 5, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tagdetailTitle.setText(spannableString);
            } else {
                tagdetailFocus.setSelected(false);
                tagdetailFocus.setText("关注");
                SpannableString spannableString = new SpannableString("是否关注 '" + tagTitle + "' 标签");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1586DC")), 5, spannableString.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tagdetailTitle.setText(spannableString);
            }
            // The listener is replaced on every redraw. It opens MyFocusActivity only when the
            // text ends with "关注": the followed text does, and the unfollowed text, which ends
            // with "标签", does not.
            tagdetailTitle.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onClick1(View v) {
                    if (tagdetailTitle.getText().toString().endsWith("关注")) {
                        MyFocusActivity.launch(TagDetailActivity.this);
                    }
                }
            });
            // Runs on every redraw, including the one after the first page loads.
            playFocusAnimation();
        }
    }

    private void showShareDialog() {
        // nothing to share until the tag and at least one picture are loaded
        if (tagInfo == null || tagInfo.getPiclist() == null || tagInfo.getPiclist().isEmpty()) {
            return;
        }
        // The first picture's thumbnail is the share image; the tag's name, share description and
        // share URL come from the same response.
        ShareDialog shareDialog = new ShareDialog(activity, ((TagInfo.PiclistBean) tagInfo.getPiclist().get(0)).getThumb(),
                tagInfo.getName(),
                tagInfo.getShareDes(),
                tagInfo.getShareUrl());
        shareDialog.show();
    }

    private void playFocusAnimation() {
        // Squashes the row to zero height over 300 ms, then the AnimatorSet plays the second
        // animator to restore it over another 300 ms, 600 ms in all. The text has already changed
        // before this starts.
        ObjectAnimator valueAnim = ObjectAnimator.ofFloat(tagdetailFocustitle, "scaleY", 1.0f, 0.0f);
        valueAnim.setDuration(300);
        ObjectAnimator valueAnim2 = ObjectAnimator.ofFloat(tagdetailFocustitle, "scaleY", 0.0f, 1.0f);
        valueAnim2.setDuration(300);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.play(valueAnim).before(valueAnim2);
        animatorSet.start();
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more always uses the title from the intent, the same one used for the first page.
        loadMoreTagInfo(tagTitle);
    }
}
