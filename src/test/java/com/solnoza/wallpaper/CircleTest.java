/*
 * Exercises the circle tab and the screens it opens, driving the real UI on Robolectric against
 * the test server. Each test opens MainActivity on the circle tab, reaches the inner list
 * fragments through CircleHomeFragment's child fragment manager, and finds RecyclerView rows by
 * the text they show. rowAt scrolls a row into view before reading it, because only laid-out rows
 * have view holders. Outcomes are checked on screen, in fragment data, in intents the screens
 * start and in what the server recorded. Some taps go through performClick with a pause first,
 * because the app drops quick repeat taps.
 */
package com.solnoza.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.CircleInfo;
import com.solnoza.wallpaper.httpnew.bean.TopicDetailData;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.ui.circle.activity.CircleDetailNewActivity;
import com.solnoza.wallpaper.ui.circle.activity.PostActivity;
import com.solnoza.wallpaper.ui.circle.activity.SearchTopicActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicCreateActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;
import com.solnoza.wallpaper.ui.circle.fragment.CircleAttentionFragment;
import com.solnoza.wallpaper.ui.circle.fragment.CircleHomeFragment;
import com.solnoza.wallpaper.ui.circle.fragment.CircleNewestFragment;
import com.solnoza.wallpaper.ui.circle.fragment.CircleTopicFragment;
import com.solnoza.wallpaper.ui.circle.fragment.TopicSearchFragment;
import com.solnoza.wallpaper.wxapi.WXEntryActivity;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Random;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle tab and the screens it opens. */
public class CircleTest extends AppTest {

    /**
     * Logged out, the newest list, the ad carousel and the topics list load; following needs a
     * login; following and praise survive a rebind; and the followed page reflects the new follow.
     */
    @Test
    public void circleTabShowsNewestAdsTopicsAndFollowedUsersPosts() {
        MainActivity main = openCircleTab();
        RecyclerView newest = list(main, CircleNewestFragment.class);
        waitFor(() -> rowWith(newest, "#晒晒你的锁屏# 今天换了海边") != null);
        // The carousel's indicator group gains one child per ad, so at least two children means
        // the ads have loaded.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.hcn_radioGroup)).getChildCount() >= 2);
        View carousel = main.findViewById(R.id.hcn_adViewGroup);
        // The carousel height is 160 dp turned into pixels with the display density, with a
        // tolerance of one pixel.
        assertEquals(160 * app().getResources().getDisplayMetrics().density, carousel.getHeight(), 1);

        // the first ad opens its topic
        clickAd(main, 0);
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), topic.getComponent().getClassName());
        // The first ad carries the TopicInfo of topic 1 in its intent.
        assertEquals(1, ((TopicInfo) topic.getSerializableExtra("TopicInfo")).getTopid());

        // logged out, following a poster asks for login first
        View stars = rowWith(newest, "星空收藏家");
        stars.findViewById(R.id.icn_btn_attention).performClick();
        // A logged-out follow tap shows the login dialog, recognised by its phone-login entry.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dl_phone));

        loginAs("13800000004");
        // The pause lets the clock pass the tap debounce, so the second follow tap on the same
        // button is not dropped.
        pause();
        stars.findViewById(R.id.icn_btn_attention).performClick();
        TextView follow = stars.findViewById(R.id.icn_btn_attention);
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        // Following a user marks every loaded post by that user, userid 3 here, as followed, not
        // only the row that was tapped.
        for (CircleInfo post : fragment(main, CircleNewestFragment.class).dataList) {
            if (post.getUserid() == 3) assertEquals(1, post.getIs_foucs()); // each of the poster's posts
        }

        // a praise made in the list stays when the row is bound again
        View seaside = rowWith(newest, "#晒晒你的锁屏# 今天换了海边");
        TextView praises = seaside.findViewById(R.id.icn_zan_num);
        click(seaside.findViewById(R.id.icn_btn_zan));
        waitFor(() -> "2".equals(praises.getText().toString()));
        // Rebinding every row shows that the praise was written into the list's data, so the
        // button stays selected and the count stays at 2.
        newest.getAdapter().notifyDataSetChanged();
        View again = rowWith(newest, "#晒晒你的锁屏# 今天换了海边");
        assertTrue(again.findViewById(R.id.icn_btn_zan).isSelected());
        assertEquals("2", ((TextView) again.findViewById(R.id.icn_zan_num)).getText().toString());

        tab(main, 1);
        RecyclerView topics = list(main, CircleTopicFragment.class);
        // Tab index 1 is the topics page; both topics must appear before it counts as loaded.
        waitFor(() -> rowWith(topics, "#星空摄影#") != null && rowWith(topics, "#我家的猫#") != null);

        // the followed users' page now holds the newly followed user's posts and avatar
        tab(main, 2);
        RecyclerView followed = list(main, CircleAttentionFragment.class);
        waitFor(() -> rowWith(followed, "#星空摄影# 山顶拍到的银河") != null);
        // The followed page's first row holds a nested list of users, with two entries after the
        // new follow.
        RecyclerView users = rowAt(followed, 0).findViewById(R.id.hca_list);
        assertEquals(2, users.getAdapter().getItemCount());
        // A post by a user who is not followed must not appear on this page.
        assertNull(rowWith(followed, "暖色调的一天"));
    }

    /**
     * A logged-in user comments, praises, replies, reports, follows and shares on a post's detail
     * screen; the server keeps these when the post is opened again, and the owner deletes a post
     * from the list.
     */
    @Test
    public void postDetailCommentsPraisesReportsFollowsSharesAndOwnerDeletes() {
        loginAs("13800000001");
        MainActivity main = openCircleTab();
        RecyclerView newest = list(main, CircleNewestFragment.class);
        waitFor(() -> rowWith(newest, "暖色调的一天") != null);
        rowWith(newest, "暖色调的一天").findViewById(R.id.icn_btn_comment).performClick();
        CircleDetailNewActivity detail = next(main, CircleDetailNewActivity.class);
        // Opening the detail from a row's comment button makes the comment dialog show by itself,
        // so the test waits for a showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the comment dialog opens by itself; an empty comment is refused, the keyboard's send posts
        Dialog input = ShadowDialog.getLatestDialog();
        click(input.findViewById(R.id.dc_btn_sent));
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        assertTrue(input.isShowing());
        EditText text = input.findViewById(R.id.dc_ed_content);
        text.setText("配色真舒服");
        // The keyboard's send action posts the comment just like the send button, and the comment
        // count becomes one.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView comments = detail.recyclerViewUtil.getRecyclerView();
        waitFor(() -> rowWith(comments, "配色真舒服") != null);
        assertEquals("(1条)", ((TextView) detail.findViewById(R.id.cd_comment_num)).getText().toString());

        detail.findViewById(R.id.cd_btn_zan).performClick();
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.cd_zan_num)).getText().toString()));
        rowWith(comments, "配色真舒服").findViewById(R.id.ic_btn_zan).performClick();
        waitFor(() -> "1".equals(((TextView) rowWith(comments, "配色真舒服").findViewById(R.id.ic_zan_num)).getText().toString()));
        comments.getAdapter().notifyDataSetChanged();
        View praised = rowWith(comments, "配色真舒服");
        assertTrue(praised.findViewById(R.id.ic_btn_zan).isSelected());
        assertEquals("1", ((TextView) praised.findViewById(R.id.ic_zan_num)).getText().toString());
        // A second praise on the same comment is refused with a toast and sends no request.
        click(praised.findViewById(R.id.ic_btn_zan));
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());
        click(rowWith(comments, "配色真舒服").findViewById(R.id.ic_btn_reply));
        Dialog reply = ShadowDialog.getLatestDialog();
        EditText replyText = reply.findViewById(R.id.dc_ed_content);
        // Replying to a comment sets the hint to the commenter's name, and a reply appears inside
        // that comment's row as the replier's name followed by the text.
        assertEquals("回复@壁纸小精灵", replyText.getHint().toString());
        replyText.setText("谢谢");
        click(reply.findViewById(R.id.dc_btn_sent));
        assertFalse(reply.isShowing());
        waitFor(() -> withText(rowWith(comments, "配色真舒服"), "壁纸小精灵:谢谢") != null);
        detail.findViewById(R.id.cd_btn_attention).performClick();
        waitFor(() -> "已关注".equals(((TextView) detail.findViewById(R.id.cd_btn_attention)).getText().toString()));

        click(detail.findViewById(R.id.cd_btn_action_more));
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "垃圾广告").performClick();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server records each report as userid, post id and reason; this post has id 304.
        assertEquals("{userid=1, id=304, msg=垃圾广告}", server.reports().get(0).toString());

        ((ViewGroup) detail.mTitle.getTitleView()).getChildAt(2).performClick();
        // The title bar's child at index 2 opens the share dialog, recognised by its WeChat-friend
        // entry.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ds_wechat_friend));

        // opened again, the post shows what the server kept
        CircleDetailNewActivity.launch(main, 304, false);
        CircleDetailNewActivity again = next(main, CircleDetailNewActivity.class);
        RecyclerView againComments = again.recyclerViewUtil.getRecyclerView();
        waitFor(() -> rowWith(againComments, "壁纸小精灵:谢谢") != null);
        assertEquals("1", ((TextView) again.findViewById(R.id.cd_zan_num)).getText().toString());
        assertEquals(View.GONE, again.findViewById(R.id.cd_btn_attention).getVisibility());
        again.findViewById(R.id.cd_btn_zan).performClick();
        // The post's praise is already known on the freshly loaded screen, so tapping it again
        // only gives the toast.
        assertEquals("您已经点过赞了", ShadowToast.getTextOfLatestToast());

        // the owner deletes a post from the list; a fresh load no longer has it
        View own = rowWith(newest, "#我家的猫# 午睡中勿扰");
        // The action button on the user's own post asks for confirmation before the delete is
        // sent.
        own.findViewById(R.id.icn_btn_action).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rowWith(newest, "#我家的猫# 午睡中勿扰"));
        // refresh reloads the list from the server; once the other post is back, the deleted one
        // must still be missing.
        fragment(main, CircleNewestFragment.class).refresh();
        waitFor(() -> rowWith(newest, "暖色调的一天") != null);
        assertNull(rowWith(newest, "#我家的猫# 午睡中勿扰"));
    }

    /**
     * Publishing a post needs at least one picture; the topic comes from the search screen, a
     * second topic is refused, and the new post appears in the newest list.
     */
    @Test
    public void publishPostWithTopicAndPhotoShowsInNewest() throws Exception {
        loginAs("13800000002");
        MainActivity main = openCircleTab();
        circleHome(main).getView().findViewById(R.id.tsi_image).performClick();
        PostActivity post = next(main, PostActivity.class);
        // The title bar's child at index 3 acts as the publish button.
        TextView publish = titleChild(post, 3);
        publish.performClick();
        assertEquals("至少一张图片", ShadowToast.getTextOfLatestToast());

        // the topic is picked on the topic search screen, which closes with it
        click(post.findViewById(R.id.p_choose_topic));
        SearchTopicActivity pick = next(post, SearchTopicActivity.class);
        RecyclerView hot = pick.findViewById(R.id.st_hot_list);
        waitFor(() -> rowWith(hot, "#星空摄影#") != null);
        rowWith(hot, "#星空摄影#").performClick();
        assertTrue(pick.isFinishing());
        EditText content = post.findViewById(R.id.p_content);
        content.append("今晚的月亮");
        // The picked topic is put into the content as its hashtag before the typed text, so
        // appending gives the hashtag followed by the text.
        assertEquals("#星空摄影#今晚的月亮", content.getText().toString());
        click(post.findViewById(R.id.p_choose_topic));
        assertEquals("您已选择一个，更换前请先删除前一个", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = post.findViewById(R.id.p_image_list);
        rowAt(photos, 0).findViewById(R.id.iph_photo).performClick();
        pickPhoto(post);
        // The photo list starts with one add tile; after one photo is picked it holds two items.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        // The pause lets the clock pass the tap debounce left by the earlier publish tap, so this
        // tap is not dropped.
        pause();
        publish.performClick();
        waitFor(post::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        RecyclerView newest = list(main, CircleNewestFragment.class);
        // The new post is expected at adapter position 1, with position 0 taken by the list's
        // header.
        waitFor(() -> withText(rowAt(newest, 1), "#星空摄影#今晚的月亮") != null);
        assertEquals("山川旅人", ((TextView) rowAt(newest, 1).findViewById(R.id.icn_userName)).getText().toString());
    }

    /**
     * A search with no results offers to create the topic; the creation form checks the cover and
     * the name length; afterwards the search list shows the new topic as the user's own.
     */
    @Test
    public void createTopicFromEmptySearchThenFindIt() throws Exception {
        loginAs("13800000003");
        MainActivity main = openCircleTab();
        tab(main, 1);
        click(fragment(main, CircleTopicFragment.class).getView().findViewById(R.id.hct_to_search));
        SearchTopicActivity search = next(main, SearchTopicActivity.class);
        ((EditText) search.findViewById(R.id.ts_ed_text)).setText("猫咪日常");
        click(search.findViewById(R.id.ts_btn_right));
        RecyclerView results = searchResults(search);
        // With no match, the first result row holds the button that creates a new topic.
        waitFor(() -> rowAt(results, 0) != null && rowAt(results, 0).findViewById(R.id.indt_btn_create_new_topic) != null);
        rowAt(results, 0).findViewById(R.id.indt_btn_create_new_topic).performClick();
        TopicCreateActivity create = next(search, TopicCreateActivity.class);

        TextView send = titleChild(create, 3);
        send.performClick();
        assertEquals("请先选择话题封面", ShadowToast.getTextOfLatestToast());
        click(create.findViewById(R.id.tc_image));
        pickPhoto(create);
        ((EditText) create.findViewById(R.id.tc_title)).setText("ab");
        ((EditText) create.findViewById(R.id.tc_content)).setText("家里的猫咪每天都在睡觉");
        // The content counter shows the length of the text: the eleven characters typed give the
        // 11/ prefix.
        assertEquals("11/", ((TextView) create.findViewById(R.id.tc_content_num)).getText().toString());
        pause();
        send.performClick();
        // A two-character name is refused because names need at least three characters.
        assertEquals("名称不得少于3个字", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.tc_title)).setText("猫咪日常");
        pause();
        send.performClick();
        waitFor(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // the search list hears of the new topic and finds it on the server, marked as the user's own
        waitFor(() -> rowWith(results, "#猫咪日常#") != null);
        assertEquals(View.VISIBLE, rowWith(results, "#猫咪日常#").findViewById(R.id.ith_create).getVisibility());
    }

    /**
     * Hot topics and history show on the search screen, an empty search is refused, and a keyword
     * search narrows the results. Tapping a result or a history entry opens its topic, and a
     * search after recreation keeps a single result fragment.
     */
    @Test
    @Config(qualifiers = "+h800dp") // room for history below four hot topics
    public void searchTopicsShowsHotAndHistoryAndFindsByKeyword() {
        loginAs("13800000004");
        // the user opened topic 1 before (what its detail screen loads)
        final boolean[] seen = new boolean[1];
        // Loading topic 1 directly, with page 1 and size 10, gives the user exactly one history
        // entry before the search screen opens.
        HttpManager.buildBaseParams().getTopicDetail(1, 1, 10, new HttpCallback<TopicDetailData>() {
            @Override
            public void onSucceed(TopicDetailData data) {
                seen[0] = true;
            }

            @Override
            public void onFail(String msg) {
            }
        });
        waitFor(() -> seen[0]);
        MainActivity main = openCircleTab();
        tab(main, 1);
        click(fragment(main, CircleTopicFragment.class).getView().findViewById(R.id.hct_to_search));
        SearchTopicActivity search = next(main, SearchTopicActivity.class);
        RecyclerView hot = search.findViewById(R.id.st_hot_list);
        RecyclerView history = search.findViewById(R.id.st_history_list);
        waitFor(() -> rowWith(hot, "#我家的猫#") != null);
        waitFor(() -> rowWith(history, "#晒晒你的锁屏#") != null);
        assertEquals(1, history.getAdapter().getItemCount());

        click(search.findViewById(R.id.ts_btn_right));
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.ts_ed_text)).setText("星空");
        click(search.findViewById(R.id.ts_btn_right));
        RecyclerView results = searchResults(search);
        waitFor(() -> rowWith(results, "#星空摄影#") != null);
        assertNull(rowWith(results, "#我家的猫#"));
        rowWith(results, "#星空摄影#").performClick();
        // Tapping a result starts TopicDetailActivity with that topic's TopicInfo; the keyword
        // match is topic 2.
        assertEquals(2, openedTopic(search).getTopid());

        search.onBackPressed();
        // Back while results show hides the search results container and keeps the screen open
        // with hot topics and history.
        assertEquals(View.GONE, search.findViewById(R.id.st_search_frag).getVisibility());
        rowWith(history, "#晒晒你的锁屏#").performClick();
        assertEquals(1, openedTopic(search).getTopid());

        // a search after the screen is turned shows one result list, not the restored one and a new one
        ActivityController<SearchTopicActivity> turned = Robolectric.buildActivity(SearchTopicActivity.class, search.getIntent()).setup();
        ((EditText) turned.get().findViewById(R.id.ts_ed_text)).setText("星空");
        click(turned.get().findViewById(R.id.ts_btn_right));
        // recreate restores the earlier result fragment, so a second search must reuse or replace
        // it rather than add another.
        turned.recreate();
        ((EditText) turned.get().findViewById(R.id.ts_ed_text)).setText("星空");
        click(turned.get().findViewById(R.id.ts_btn_right));
        assertEquals(1, turned.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TopicSearchFragment).count());
    }

    /**
     * An app ad downloads its APK under a notification whose intent installs it, and the stored
     * file matches the served bytes.
     */
    @Test
    public void appAdDownloadsTheApkUnderAProgressNotificationThatInstalls() throws Exception {
        // 300 KiB of random bytes from a fixed seed make a payload that the byte comparison at the
        // end can check whole.
        byte[] apk = new byte[300 * 1024];
        new Random(7).nextBytes(apk);
        server.publishAppAd("星空桌面", apk);
        MainActivity main = openCircleTab();
        // The published app ad is the third ad, so three indicators mean it is loaded and it can
        // be tapped at index 2.
        waitFor(() -> ((ViewGroup) main.findViewById(R.id.hcn_radioGroup)).getChildCount() == 3);
        clickAd(main, 2);
        // The ad tap starts ApkDownloadService; apkDownloaded runs it until the finished
        // notification appears.
        Notification done = apkDownloaded(shadowOf((Application) app()).getNextStartedService());
        assertEquals("点击安装星空桌面", shadowOf(done).getContentText());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(StorageUtil.TMP_DIR, "星空桌面.apk").toPath())));
    }

    @Test
    public void weChatOpensItsCallbackActivityByName() {
        // WeChat answers a share by starting <package>.wxapi.WXEntryActivity
        Intent answer = new Intent().setClassName(app().getPackageName(), app().getPackageName() + ".wxapi.WXEntryActivity");
        // Resolving the activity by its class name alone shows the manifest declares it, and it
        // must be exported for another app to start it.
        ResolveInfo found = app().getPackageManager().resolveActivity(answer, 0);
        assertNotNull(found);
        assertTrue(found.activityInfo.exported);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        assertTrue(entry instanceof WXCallbackActivity);
        assertTrue(entry.isFinishing()); // handled, it closes
    }

    // ---------------------------------------------------------------- helpers

    private static void pause() {
        // Advances the main looper clock 600 ms without sleeping, so that a debounced control
        // accepts the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // past the tap debounce
    }

    /**
     * Returns the child at the index in the base activity's title view, cast unchecked to whatever
     * type the caller expects.
     */
    private static <T extends View> T titleChild(Activity activity, int index) {
        return (T) ((ViewGroup) ((com.jiujie.base.activity.BaseActivity) activity).mTitle.getTitleView()).getChildAt(index);
    }

    /** Picks the stand-in server's wall1.jpg from the album entry of the open photo source dialog. */
    private static void pickPhoto(Activity activity) throws Exception {
        // The last row of the photo source dialog is the album entry, which starts a picker for a
        // result.
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.dbl_list);
        items.getChildAt(items.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // A unique name from nanoTime avoids a clash, because Files.copy fails when the target
        // file already exists and one test may pick more than once.
        File photo = new File(app().getCacheDir(), "album-" + System.nanoTime() + ".jpg");
        try (InputStream in = CircleTest.class.getResourceAsStream("/standin-server/media/wall1.jpg")) {
            Files.copy(in, photo.toPath());
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /**
     * Waits until a TopicSearchFragment with a view exists; the loop keeps the last such fragment,
     * so a restored fragment and a new one resolve to the later one.
     */
    private static RecyclerView searchResults(SearchTopicActivity search) {
        TopicSearchFragment[] results = new TopicSearchFragment[1];
        waitFor(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                if (f instanceof TopicSearchFragment && f.getView() != null) results[0] = (TopicSearchFragment) f;
            }
            return results[0] != null;
        });
        return results[0].recyclerViewUtil.getRecyclerView();
    }

    /** Swipes the circle's ad carousel to the ad and taps it. */
    private static void clickAd(MainActivity main, int index) {
        // The carousel's first child is its ViewPager; jumping without smooth scrolling and then
        // idling lays out the chosen page.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.hcn_adViewGroup)).getChildAt(0);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The page whose left edge equals the pager's scroll offset is the one on screen, and only
        // that page is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
        }
    }

    /**
     * Reads the next activity started from the screen, requires it to be TopicDetailActivity and
     * returns the TopicInfo it carries.
     */
    private static TopicInfo openedTopic(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(TopicDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (TopicInfo) intent.getSerializableExtra("TopicInfo");
    }

    private static MainActivity openCircleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_circle).performClick();
        // The circle tab's fragment is attached on the looper, so the helper waits until it exists
        // and has a view.
        waitFor(() -> circleHome(main) != null && circleHome(main).getView() != null);
        return main;
    }

    /**
     * Returns the first CircleHomeFragment among the activity's fragments, or null before it is
     * attached.
     */
    private static CircleHomeFragment circleHome(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CircleHomeFragment) return (CircleHomeFragment) f;
        }
        return null;
    }

    /** Taps the circle tab's page title at the index (动态, 话题, 关注). */
    private static void tab(MainActivity main, int index) {
        // The titles sit in the tab layout's first child, one per page, in the page order.
        ViewGroup titles = (ViewGroup) ((ViewGroup) circleHome(main).getView().findViewById(R.id.tsi_tabLayout)).getChildAt(0);
        titles.getChildAt(index).performClick();
        waitFor(() -> true);
    }

    private static <F extends BaseListFragment> F fragment(MainActivity main, Class<F> type) {
        // Inner pages are created lazily by the home fragment's child manager; the helper waits
        // until one of the type has a view, then returns the first fragment of that type.
        waitFor(() -> {
            for (Fragment f : circleHome(main).getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return true;
            }
            return false;
        });
        for (Fragment f : circleHome(main).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Each list fragment keeps its RecyclerView in recyclerViewUtil.
     */
    private static RecyclerView list(MainActivity main, Class<? extends BaseListFragment> type) {
        return fragment(main, type).recyclerViewUtil.getRecyclerView();
    }

    /** The list row (scrolled into view) that shows the text, or null. */
    private static View rowWith(RecyclerView list, String text) {
        // Visits every adapter position, headers included, scrolling each into view, and returns
        // the first row that contains the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = rowAt(list, i);
            if (row != null && withText(row, text) != null) return row;
        }
        return null;
    }

    /** The list row at the adapter position (headers included), scrolled into view. */
    private static View rowAt(RecyclerView list, int position) {
        // Scrolling and then idling the looper lays the row out; without that, rows off screen
        // have no view holder and the helper returns null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null ? holder.itemView : null;
    }
}
