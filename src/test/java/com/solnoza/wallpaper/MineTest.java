/*
 * Exercises the person centre tab and the screens it opens against a local server that is
 * restarted before every test. The small helpers wrap Robolectric lookups. opens() and next() read
 * the activity that was started, list() waits for a list fragment's first page, and rows() and
 * row() count or find item rows after running the main looper. request() drives the app's
 * HttpManager directly to prepare server state before the UI is checked. A test logs in with
 * loginAs, navigates by clicks, and then asserts on views, toasts, dialogs or the server's
 * recorded data. pause() goes between two clicks on the same control.
 */
package com.solnoza.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jiujie.base.util.FileUtil;
import com.solnoza.wallpaper.httpnew.HttpCallback;
import com.solnoza.wallpaper.httpnew.HttpManager;
import com.solnoza.wallpaper.httpnew.bean.BaseData;
import com.solnoza.wallpaper.httpnew.bean.TopicInfo;
import com.solnoza.wallpaper.livewallpapers.MyDownloadActivityNew;
import com.solnoza.wallpaper.livewallpapers.PaperSettingActivity;
import com.solnoza.wallpaper.ui.activity.ChoseBehaviorActivity;
import com.solnoza.wallpaper.ui.activity.SpecialDetailActivity;
import com.solnoza.wallpaper.ui.base.BaseListFragment;
import com.solnoza.wallpaper.ui.circle.activity.CircleDetailNewActivity;
import com.solnoza.wallpaper.ui.circle.activity.PersonCircleActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicCreateActivity;
import com.solnoza.wallpaper.ui.circle.activity.TopicDetailActivity;
import com.solnoza.wallpaper.ui.mine.activity.AboutActivity;
import com.solnoza.wallpaper.ui.mine.activity.MessageListActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyCollectActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyFocusActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyTopicListActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonAttentionActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonDynamicListActivity;
import com.solnoza.wallpaper.ui.mine.activity.PersonFansActivity;
import com.solnoza.wallpaper.ui.mine.activity.PostTipsActivity;
import com.solnoza.wallpaper.ui.mine.activity.SettingActivity;
import com.solnoza.wallpaper.ui.mine.activity.SuggestionActivity;
import com.solnoza.wallpaper.ui.mine.activity.UserDetailActivity;
import com.solnoza.wallpaper.ui.mine.fragment.HelperFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MessageCommentFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MessageZanFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyCollectVideoFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyCollectWallpaperFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyFocusSpecialFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyFocusTagFragment;
import com.solnoza.wallpaper.ui.mine.fragment.MyFocusUserFragment;
import com.solnoza.wallpaper.utils.UIUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person centre tab and the screens it opens. */
public class MineTest extends AppTest {

    /** Each test starts from the seed data: the tests here change the same user's follows, collects and messages. */
    @Before
    public void freshServer() {
        // Stopping before starting gives each test the seed data again, so follows, deletions and
        // messages from one test do not leak into the next.
        stopServer();
        startServer();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window. Callers also pass the result to assertNull to check that a
     * control with that text has gone.
     */
    private static View shown(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }



    /** Lets DebouncedClickListener take another click on the same control. */
    private static void pause() {
        // Advances the main looper's clock by 600 ms and runs any tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** The intent of the screen the activity started last, checked to be the expected screen. */
    private static Intent opens(Activity from, Class<? extends Activity> expected) {
        // Robolectric removes the intent from its queue when it is read, so each call sees the
        // next start, and null means none is pending.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Returns the first fragment of the type in the manager's list; throwing an AssertionError
     * names the missing type instead of failing later on a null.
     */
    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of a list fragment once its first page has come. */
    private static RecyclerView list(FragmentActivity activity, Class<? extends BaseListFragment> type) {
        RecyclerView list = fragment(activity, type).recyclerViewUtil.getRecyclerView();
        // Any child counts, including a view that is not a data row, so a list with no data still
        // passes this wait.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** Rows of a list, as they show on screen. */
    private static int rows(RecyclerView list) {
        // Running pending main-looper tasks first lets adapter and layout updates land before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only holders whose class is named ItemViewHolder are counted, so other holder
            // classes in the list are left out.
            if (list.getChildViewHolder(list.getChildAt(i)).getClass().getSimpleName().equals("ItemViewHolder")) n++;
        }
        return n;
    }

    /** The row showing the text. */
    private static View row(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first laid-out child that contains the text anywhere in its subtree;
            // rows scrolled out of layout are not searched.
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text);
    }

    /** Sends one request through the app's request layer as the logged-in user and waits for its answer. */
    private static void request(java.util.function.Consumer<HttpCallback<BaseData>> call) {
        // A one-slot array lets the anonymous callback set a value that the enclosing method then
        // reads.
        String[] answer = new String[1];
        call.accept(new HttpCallback<BaseData>() {
            @Override
            public void onSucceed(BaseData data) {
                answer[0] = "ok";
            }

            @Override
            public void onFail(String msg) {
                answer[0] = msg;
            }
        });
        waitFor(() -> answer[0] != null);
        // On failure the server message is left in the slot, so this assertion shows it as the
        // mismatch.
        assertEquals("ok", answer[0]);
    }

    /** Logged out an entry asks to log in; logged in the header shows the user's counts and each entry opens its screen. */
    @Test
    public void personCentreAsksToLogInThenShowsCountsAndOpensEachEntry() {
        MainActivity main = mineTab();
        // Logged out, the name field shows the login prompt text.
        assertEquals("点击登录", text(main, R.id.fp_userName));
        click(main.findViewById(R.id.fp_item_collect));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog appears instead of navigation: no activity was started by the click.
        assertNull(shadowOf(main).getNextStartedActivity());

        loginAs("13800000001");
        waitFor(() -> "壁纸小精灵".equals(text(main, R.id.fp_userName)));
        // For the seed user the three count fields read 1, 2 and 2; the message dot shows and the
        // topic dot is hidden.
        assertEquals("1", text(main, R.id.fp_dongtai_num));
        assertEquals("2", text(main, R.id.fp_attention_num));
        assertEquals("2", text(main, R.id.fp_fensi_num));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fp_unRead_msg).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fp_unRead_topic).getVisibility());

        // ids and screens are parallel arrays of 11 entries: entry i is the control, and
        // screens[i] is the activity it must start.
        int[] ids = {R.id.fp_btn_person_circle, R.id.fp_user_layout, R.id.fp_dongtai_layout, R.id.fp_attention_layout,
                R.id.fp_fensi_layout, R.id.fp_item_topic, R.id.fp_item_collect, R.id.fp_item_msg,
                R.id.fp_item_download, R.id.fp_item_paper_setting, R.id.fp_item_setting};
        Class<? extends Activity>[] screens = new Class[]{PersonCircleActivity.class, UserDetailActivity.class, PersonDynamicListActivity.class,
                MyFocusActivity.class, PersonFansActivity.class, MyTopicListActivity.class, MyCollectActivity.class,
                MessageListActivity.class, MyDownloadActivityNew.class, PaperSettingActivity.class, SettingActivity.class};
        for (int i = 0; i < ids.length; i++) { // the list screens get the user's id
            click(main.findViewById(ids[i]));
            assertEquals(1, opens(main, screens[i]).getIntExtra("uid", 1));
        }
    }

    /** Settings show the cache size and clear it, open the upload rules and the interests, and log out. */
    @Test
    public void settingsClearCacheShowRulesAndInterestsThenLogOut() throws Exception {
        loginAs("13800000001");
        MainActivity main = mineTab();
        // mkdirs() must return true, so the folder must not exist beforehand, which the fresh
        // start provides.
        File tmp = new File(main.getExternalCacheDir(), "liveWallpaperTmp");
        assertTrue(tmp.mkdirs());
        // 300 * 1024 = 307,200 bytes, a size the screen then shows with a K suffix.
        Files.write(new File(tmp, "clip.mp4").toPath(), new byte[300 * 1024]);
        click(main.findViewById(R.id.fp_item_setting));
        SettingActivity setting = next(main, SettingActivity.class);
        assertTrue(text(setting, R.id.s_cache_size).endsWith("K"));
        click(setting.findViewById(R.id.s_item_clear_cache));
        // After clearing, the size reads 0M and the written file is gone from disk.
        assertEquals("0M", text(setting, R.id.s_cache_size));
        assertFalse(new File(tmp, "clip.mp4").exists());

        click(setting.findViewById(R.id.s_item_post_rule));
        PostTipsActivity tips = next(setting, PostTipsActivity.class);
        WebView web = tips.findViewById(R.id.lw_webView);
        // Waits until the page content has been handed to the WebView through loadDataWithBaseURL,
        // then checks the start of that data.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("发布须知"));

        click(setting.findViewById(R.id.s_item_like));
        opens(setting, ChoseBehaviorActivity.class);

        assertEquals(View.VISIBLE, setting.findViewById(R.id.s_item_logoff).getVisibility());
        click(setting.findViewById(R.id.s_item_logoff));
        clickInDialog("确定");
        // Confirming the dialog logs the user out, closes settings, and resets the person tab's
        // name field to the login prompt.
        assertFalse(UIUtil.isLogin());
        assertTrue(setting.isFinishing());
        waitFor(() -> "点击登录".equals(text(main, R.id.fp_userName)));
        // A new settings screen opened after logout hides the logout entry.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.s_item_logoff).getVisibility());
    }

    /** About shows the version; no update at first, then a new one whose download fails once, is retried and installed. */
    @Test
    public void aboutFindsUpdateRetriesFailedDownloadAndInstalls() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.s_item_about_us));
        AboutActivity about = next(setting, AboutActivity.class);
        assertEquals("V1.0", text(about, R.id.about_versionname));
        click(about.findViewById(R.id.about_checkversion));
        // Before an update is published, the version check only shows the up-to-date toast.
        toastIs("当前为最新版本!");

        serveDownloadService();
        byte[] apk = {80, 75, 3, 4, 10};
        // Publishes version 2 with its change text and these exact bytes, which are compared with
        // the saved file at the end.
        server.publishUpdate(2, "修复了一些问题", apk);
        // the download folder is blocked by a file: the first download fails
        File folder = new File(StorageUtil.tmpDir);
        // Replacing the download folder with a plain file at the same path makes the first
        // download unable to create its folder.
        FileUtil.deleteFile(folder);
        folder.getParentFile().mkdirs();
        assertTrue(new File(folder.getPath()).createNewFile());
        click(about.findViewById(R.id.about_checkversion));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.upgrade_content) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.upgrade_content)).getText().toString());
        TextView button = dialog.findViewById(R.id.upgrade_upgradebtn);
        click(button);
        // After the failure the button comes back visible and enabled, and it reads as the retry
        // label.
        waitFor(() -> button.getVisibility() == View.VISIBLE && button.isEnabled());
        assertEquals("重试", button.getText().toString());

        // Removing the blocking file lets the retried download create the folder and write the
        // package.
        assertTrue(folder.delete());
        click(button);
        Intent[] install = new Intent[1];
        // The assignment inside the condition stores the intent when it arrives; it is read from
        // the application because the installer is started from there.
        waitFor(() -> (install[0] = shadowOf(about.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("立即安装", button.getText().toString());
        click(button); // the installer was left: it can be opened again
        assertNotNull(shadowOf(about.getApplication()).getNextStartedActivity());
        assertTrue(button.isEnabled());
        // The package is saved under the temp folder with version 2 in its name, byte for byte as
        // published.
        assertArrayEquals(apk, Files.readAllBytes(new File(StorageUtil.tmpDir + "壁纸精灵2.apk").toPath()));
    }

    /** Feedback refuses an empty text, then sends the checked scenes; the help tab shows the help text. */
    @Test
    public void suggestionRefusesEmptyFeedbackThenSendsItAndShowsHelp() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.s_item_suggest));
        SuggestionActivity suggestion = next(setting, SuggestionActivity.class);
        ViewGroup scenes = suggestion.findViewById(R.id.feedback_item_container);
        // The server supplies five scene options, and each is added as a child of this container.
        waitFor(() -> scenes.getChildCount() == 5);
        click(suggestion.findViewById(R.id.feedback_post));
        toastIs("请先输入您的意见，谢谢");
        // An empty text is refused in the app, so the server records nothing.
        assertTrue(server.feedbacks().isEmpty());

        ((EditText) suggestion.findViewById(R.id.feedback_content)).setText("下载到一半就停了");
        ((EditText) suggestion.findViewById(R.id.feedback_contact)).setText("12345678");
        click(scenes.getChildAt(1));
        // Children 1 and 3 are selected, and their labels are expected joined in the introduction
        // field.
        click(scenes.getChildAt(3));
        click(suggestion.findViewById(R.id.feedback_post));
        toastIs("反馈成功");
        assertEquals(1, server.feedbacks().size());
        Map<String, String> sent = server.feedbacks().get(0);
        assertEquals("下载到一半就停了", sent.get("content"));
        assertEquals("12345678", sent.get("contact"));
        assertTrue(sent.get("introduction").contains("下载失败"));
        assertTrue(sent.get("introduction").contains("闪退或卡顿"));
        // A successful send clears the text field.
        assertEquals("", text(suggestion, R.id.feedback_content));

        click(shown(suggestion, "帮助"));
        // The help tab's WebView is found inside HelperFragment's own view rather than through the
        // activity.
        WebView help = fragment(suggestion, HelperFragment.class).getView().findViewById(R.id.lw_webView);
        waitFor(() -> shadowOf(help).getLastLoadDataWithBaseURL() != null);
        assertEquals("常见问题", shadowOf(help).getLastLoadDataWithBaseURL().data);
    }

    /** Collected pictures and live wallpapers show; nothing selected deletes nothing; a selected picture is deleted on the server. */
    @Test
    public void myCollectionsShowBothKindsAndDeleteSelectedPicture() {
        loginAs("13800000001");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.fp_item_collect));
        MyCollectActivity collect = next(main, MyCollectActivity.class);
        RecyclerView pictures = list(collect, MyCollectWallpaperFragment.class);
        waitFor(() -> rows(pictures) == 2);

        // A long click on the first row brings up the delete control, which is then found by its
        // text.
        pictures.getChildAt(0).performLongClick();
        View delete = shown(collect, "删除");
        click(delete);
        // With nothing selected, delete opens no confirmation dialog.
        assertNull(ShadowDialog.getLatestDialog());
        click(pictures.getChildAt(1));
        // Selecting the second row puts the count 1 into the delete label.
        assertEquals("删除(1)", ((TextView) delete).getText().toString());
        // delete was clicked a moment ago, so the wait lets the second click through.
        pause();
        click(delete);
        clickInDialog("确定");
        waitFor(() -> rows(pictures) == 1);
        // After the deletion the delete control is no longer in the window.
        assertNull(shown(collect, "删除"));

        click(shown(collect, "动态壁纸"));
        waitFor(() -> rows(list(collect, MyCollectVideoFragment.class)) == 1);

        // A new collection screen loads from the server and shows one picture, so the deletion was
        // saved there.
        MyCollectActivity again = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView left = list(again, MyCollectWallpaperFragment.class);
        waitFor(() -> rows(left) == 1);
    }

    /** Followed users, tags and specials show; cancelling the unfollow keeps the user, confirming drops it on the server. */
    @Test
    public void myFollowsShowUsersTagsSpecialsAndUnfollowUser() {
        loginAs("13800000001");
        // Follows tag 2 and special 2 through the request layer so that the tag and special tabs
        // each have two rows.
        request(cb -> HttpManager.buildBaseParams().followTag(2, cb));
        request(cb -> HttpManager.buildBaseParams().followSpecial(2, cb));
        MainActivity main = mineTab();
        click(main.findViewById(R.id.fp_attention_layout));
        MyFocusActivity focus = next(main, MyFocusActivity.class);
        RecyclerView users = list(focus, MyFocusUserFragment.class);
        waitFor(() -> rows(users) == 2);
        View button = row(users, "星空收藏家").findViewById(R.id.ifu_btn_attention);
        assertEquals("已关注", ((TextView) button).getText().toString());
        click(button);
        clickInDialog("取消");
        // Cancelling keeps both followed users.
        waitFor(() -> rows(users) == 2);
        pause();
        click(button);
        clickInDialog("确定");
        waitFor(() -> rows(users) == 1);
        // Confirming removes the user from the list, and the other followed user stays.
        assertNotNull(row(users, "山川旅人"));

        click(shown(focus, "标签"));
        RecyclerView tags = list(focus, MyFocusTagFragment.class);
        waitFor(() -> rows(tags) == 2);
        assertNotNull(row(tags, "夜空"));
        // Rebinding every row must leave the nested list in the tag row with exactly one item
        // decoration.
        tags.getAdapter().notifyDataSetChanged();
        assertEquals(1, ((RecyclerView) row(tags, "夜空").findViewById(R.id.ift_list)).getItemDecorationCount());
        click(shown(focus, "专题"));
        RecyclerView specials = list(focus, MyFocusSpecialFragment.class);
        waitFor(() -> rows(specials) == 2);
        // Clicking the first special's image opens its detail screen.
        click(specials.getChildAt(0).findViewById(R.id.special_image));
        opens(focus, SpecialDetailActivity.class);

        MyFocusActivity again = Robolectric.buildActivity(MyFocusActivity.class).setup().get();
        // A new screen loaded from the server shows one followed user, so the unfollow was saved.
        waitFor(() -> rows(list(again, MyFocusUserFragment.class)) == 1);
    }

    /** A user without messages sees an empty list; comments and likes left on the user's posts show, and reading them clears the dot. */
    @Test
    public void messagesShowCommentsAndLikesThenTheDotClears() {
        loginAs("13800000004");
        MessageListActivity none = Robolectric.buildActivity(MessageListActivity.class).setup().get();
        // list() passes on any child, and rows() counts only item holders, so the empty list gives
        // 0 here.
        assertEquals(0, rows(list(none, MessageCommentFragment.class)));

        loginAs("13800000001");
        // The controller is kept so the activity can be paused and resumed at the end to refresh
        // the dot.
        org.robolectric.android.controller.ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab.get();
        click(main.findViewById(R.id.main_tab_mine));
        waitFor(() -> main.findViewById(R.id.fp_unRead_msg) != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.fp_unRead_msg).getVisibility());
        click(main.findViewById(R.id.fp_item_msg));
        MessageListActivity messages = next(main, MessageListActivity.class);
        RecyclerView comments = list(messages, MessageCommentFragment.class);
        waitFor(() -> rows(comments) == 2);
        assertNotNull(withText(row(comments, "猫猫太可爱了"), "评论了你的动态"));
        assertNotNull(withText(row(comments, "已经在壁纸里啦"), "回复了你的评论"));
        click(row(comments, "猫猫太可爱了"));
        // The comment row opens the post it refers to, whose id is 303.
        assertEquals(303, opens(messages, CircleDetailNewActivity.class).getIntExtra("id", 0));

        click(shown(messages, "赞"));
        RecyclerView likes = list(messages, MessageZanFragment.class);
        waitFor(() -> rows(likes) == 2);
        assertNotNull(withText(row(likes, "山川旅人"), "赞了你"));
        assertNotNull(withText(row(likes, "橘子汽水"), "赞了你"));

        // Going through pause and resume makes the tab reload, and after both message tabs were
        // read the dot is hidden.
        tab.pause().resume();
        waitFor(() -> main.findViewById(R.id.fp_unRead_msg).getVisibility() == View.GONE);
    }

    /**
     * With no topics the list offers to create one; the topics the user created or posted into
     * show newest first, the created ones marked, and open their detail.
     */
    @Test
    public void myTopicsOfferCreatingOneThenListOwnTopics() throws Exception {
        // This user has no topics, so the list offers the create button instead of rows.
        loginAs("13800000004");
        MainActivity main = mineTab();
        click(main.findViewById(R.id.fp_item_topic));
        MyTopicListActivity empty = next(main, MyTopicListActivity.class);
        waitFor(() -> empty.findViewById(R.id.indt_btn_create_new_topic) != null);
        click(empty.findViewById(R.id.indt_btn_create_new_topic));
        opens(empty, TopicCreateActivity.class);

        loginAs("13800000001");
        // A three-byte file is enough as the cover and post image, since only its path goes to the
        // request layer.
        File cover = new File(app().getCacheDir(), "cover.jpg");
        Files.write(cover.toPath(), new byte[]{1, 2, 3});
        request(cb -> HttpManager.buildBaseParams().addTopic("壁纸分享", "分享你最喜欢的壁纸吧", cover.getPath(), cb));
        // The post into topic 2 adds that topic to the user's list without marking it as created.
        request(cb -> HttpManager.buildBaseParams().uploadCircleImages("今晚的银河", 2, java.util.Collections.singletonList(cover.getPath()), cb));
        click(main.findViewById(R.id.fp_item_topic));
        MyTopicListActivity topics = next(main, MyTopicListActivity.class);
        RecyclerView list = topics.recyclerViewUtil.getRecyclerView();
        waitFor(() -> rows(list) == 3);
        // The topic created just now is the first child, so the list is newest first.
        assertNotNull(withText(list.getChildAt(0), "#壁纸分享#"));
        // Only topics the user created show the created marker.
        assertEquals(View.GONE, row(list, "#星空摄影#").findViewById(R.id.ith_create).getVisibility());
        assertEquals(View.VISIBLE, row(list, "#我家的猫#").findViewById(R.id.ith_create).getVisibility());
        click(row(list, "#我家的猫#"));
        // The clicked row passes its TopicInfo to the detail screen, and its id is 3.
        assertEquals(3, ((TopicInfo) opens(topics, TopicDetailActivity.class).getSerializableExtra("TopicInfo")).getTopid());
    }

    /**
     * Someone's fans, follows and posts; logged out a follow asks to log in; following the
     * owner from the posts list adds the user to the open fan list and unfollowing drops them.
     */
    @Test
    public void fansListFollowsTheOwnersFollowersAndPosts() {
        // No one is logged in yet, so the follow below must ask to log in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PersonAttentionActivity.start(main, 1);
        PersonAttentionActivity attention = next(main, PersonAttentionActivity.class);
        RecyclerView followed = attention.recyclerViewUtil.getRecyclerView();
        waitFor(() -> rows(followed) == 2);
        assertNotNull(row(followed, "星空收藏家"));

        PersonDynamicListActivity.start(main, 2);
        PersonDynamicListActivity posts = next(main, PersonDynamicListActivity.class);
        RecyclerView postList = posts.recyclerViewUtil.getRecyclerView();
        // The follow button is taken from the posts screen, which stays open and is clicked again
        // after login.
        waitFor(() -> rows(postList) == 2);
        View follow = row(postList, "旅途中的日落").findViewById(R.id.icn_btn_attention);
        click(follow);
        // Logged out, the follow click only shows the login dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        loginAs("13800000003");
        PersonFansActivity.start(main, 2);
        PersonFansActivity fans = next(main, PersonFansActivity.class);
        RecyclerView fanList = fans.recyclerViewUtil.getRecyclerView();
        // After logging in as user 3, user 2's fan list starts with two fans.
        waitFor(() -> rows(fanList) == 2);
        assertNotNull(row(fanList, "橘子汽水"));
        pause();
        click(follow);
        // Following from the posts screen adds the logged-in user to the open fan list.
        waitFor(() -> rows(fanList) == 3);
        assertNotNull(row(fanList, "星空收藏家"));
        pause();
        click(follow);
        clickInDialog("确定");
        waitFor(() -> rows(fanList) == 2);
        // After the unfollow the name is nowhere in the list's subtree.
        assertNull(withText(fanList, "星空收藏家"));
    }
}
