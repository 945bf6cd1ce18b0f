/*
 * Robolectric tests of the home screen's four tabs, driven through MainActivity. Each test first
 * calls home(), which builds the activity into the shared main field and waits for the recommend
 * feed to fill; tab() and started() read that field, so they only work after home(). Each test
 * then taps tabs and list items and checks what comes back: the intents queued on the activity's
 * shadow, adapter contents, the texts shown, toasts and dialogs. Each started() call takes the
 * next queued intent, so every click is checked right after it, in click order.
 */
package com.solnoza.wallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solnoza.wallpaper.adapter.item.RecommendItem;
import com.solnoza.wallpaper.httpnew.bean.ClassifyInfo;
import com.solnoza.wallpaper.ui.activity.ClassifyDetailActivity;
import com.solnoza.wallpaper.ui.activity.SpecialDetailActivity;
import com.solnoza.wallpaper.ui.activity.TagDetailActivity;
import com.solnoza.wallpaper.ui.activity.TagListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs recommend, selected, specials and categories. */
public class HomeTest extends AppTest {

    /**
     * Set by home() on each call. tab() and started() read it without a null check.
     */
    private MainActivity main;

    private RecyclerView home() {
        // setup() drives the activity through create, start and resume, so the fragments and their
        // first network loads have begun by the time get() returns.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recommend_recyclerview);
        // Both conditions are needed. More than 8 items means the header plus the 8 groups of the
        // first page. The header's tag view exists only once that header row is bound.
        waitFor(() -> feed.getAdapter().getItemCount() > 8 && feed.findViewById(R.id.recommend_header_tagtxt0) != null);
        return feed;
    }

    /** Taps a tab of the home tab strip (推荐/精选/专题/分类). */
    private void tab(int index) {
        // The tab layout's first child is the strip that holds one view per tab, so index 0 to 3
        // picks 推荐, 精选, 专题 or 分类.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tsi_tabLayout)).getChildAt(0);
        strip.getChildAt(index).performClick();
    }

    private Intent started() {
        // Robolectric removes the intent from the started-activity queue when it returns it, or
        // returns null when none is left. A click that starts nothing therefore makes the next
        // assert fail on null.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String id(Intent intent) {
        // Returns null when the intent carries no such extra, so the assertEquals calls on it fail
        // instead of throwing.
        return intent.getStringExtra("WallpaperDetailActivity.KEY_WALLPAPER_ID");
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // TextView matches by a case-insensitive substring of its text, so this also finds longer
        // texts that contain the given one.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static void scrollToEnd(RecyclerView list) {
        // The adapter must hold at least one item, or the position passed is -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    @Test
    public void recommendFeedShowsHeaderAndGroupsLoadsMoreAndOpensWhatIsTapped() throws Exception {
        RecyclerView feed = home();
        assertEquals("治愈", ((TextView) feed.findViewById(R.id.recommend_header_tagtxt0)).getText().toString());
        List<RecommendItem> items = ((com.solnoza.wallpaper.adapter.RecommendAdapter) feed.getAdapter()).getData();
        assertEquals(RecommendItem.TYPE_HEADER, items.get(0).getItemType());
        // Item 1 is the first group after the header, and its group row needs at least two
        // pictures.
        assertTrue(items.get(1).getPictureInfo().getPictureurls().size() >= 2);

        // the first page holds 8 groups; the next ones come as the list reaches its end
        scrollToEnd(feed);
        // 17 items means the header, 8 first-page groups and 8 from the next page, so index 16 is
        // the last group of the second page.
        waitFor(() -> items.size() >= 17);
        assertFalse(items.get(16).getPictureInfo().getTitle().isEmpty());
        // The header was scrolled out and recycled, so it has to be scrolled back and bound again
        // before its views can be found and clicked.
        feed.scrollToPosition(0);
        waitFor(() -> feed.findViewById(R.id.recommend_header_tagtxt0) != null);

        // Each header cell opens a different kind of screen. The first tag opens the tag detail,
        // the fourth the full tag list, and the images open a special, a wallpaper, a category and
        // an app download.
        feed.findViewById(R.id.recommend_header_tagtxt0).performClick();
        Intent tag = started();
        assertEquals(TagDetailActivity.class.getName(), tag.getComponent().getClassName());
        assertEquals("治愈", tag.getStringExtra("tagtitle"));
        feed.findViewById(R.id.recommend_header_tagtxt3).performClick();
        assertEquals(TagListActivity.class.getName(), started().getComponent().getClassName());
        feed.findViewById(R.id.recommend_header_image0).performClick();
        assertEquals("1", started().getStringExtra("specialInfoId"));
        feed.findViewById(R.id.recommend_header_image1).performClick();
        assertEquals("103", id(started()));
        feed.findViewById(R.id.recommend_header_image2).performClick();
        ClassifyInfo classify = (ClassifyInfo) started().getSerializableExtra("classifyInfo");
        assertEquals(1, classify.getLinkageid());
        assertEquals("风景", classify.getName());
        feed.findViewById(R.id.recommend_header_image3).performClick(); // the app: downloaded, offered to install
        // The tap starts a download service rather than an activity, so its intent is read from
        // the started-service queue. The completed download is judged by the text of its
        // notification.
        assertEquals("点击安装壁纸精灵", shadowOf(apkDownloaded(shadowOf(main).getNextStartedService())).getContentText());
        // The file written to the temporary folder must match the served media file byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(HomeTest.class.getResource("/standin-server/media/wallpaper_bizhi.apk").toURI()).toPath()),
                Files.readAllBytes(new File(StorageUtil.TMP_DIR, "壁纸精灵.apk").toPath()));

        waitFor(() -> feed.findViewHolderForAdapterPosition(1) != null); // by position: rows still animating out stay among the children
        View group = feed.findViewHolderForAdapterPosition(1).itemView;
        group.findViewById(R.id.image2).performClick();
        Intent detail = started();
        // The picture in the image2 cell of the first group carries wallpaper id 101 and position
        // 1 in its intent.
        assertEquals("101", id(detail));
        assertEquals(1, detail.getIntExtra("position", -1));
        group.findViewById(R.id.more).performClick();
        assertEquals("海边", started().getStringExtra("tagtitle"));
    }

    @Test
    public void selectedTabLoadsWhenFirstShownAndPagesToTheEnd() {
        home();
        RecyclerView grid = main.findViewById(R.id.selected_recyclerview);
        com.solnoza.wallpaper.adapter.SelectedImageListAdapter adapter = (com.solnoza.wallpaper.adapter.SelectedImageListAdapter) grid.getAdapter();
        // The selected grid stays empty until its tab is first shown, which proves loading is
        // lazy.
        assertTrue(adapter.getData().isEmpty());

        tab(1);
        // 7 is the full data set. More than one child means the cells are laid out and can be
        // clicked.
        waitFor(() -> adapter.getData().size() == 7 && grid.getChildCount() > 1);
        assertEquals(101, adapter.getItem(0).getSelectedImageInfo().getId());
        scrollToEnd(grid);
        waitFor(() -> shows(grid, "没有更多数据"));
        // The count is still 7 after the end marker appears, so reaching the end asks for another
        // page and appends nothing.
        assertEquals(7, adapter.getData().size());

        View cell = grid.getChildAt(1);
        cell.performClick();
        // The expected id is read through the tapped cell's own adapter position, so the check
        // holds whatever order the grid lays its children out in.
        assertEquals(adapter.getItem(grid.getChildAdapterPosition(cell)).getSelectedImageInfo().getId() + "", id(started()));
    }

    @Test
    public void specialOpensItsDetailWhereFollowNeedsLoginThenFollowsAndShares() {
        home();
        tab(2);
        RecyclerView specials = main.findViewById(R.id.special_recyclerview);
        // Four specials. More than two children ensures the first card is laid out before it is
        // clicked.
        waitFor(() -> specials.getAdapter().getItemCount() == 4 && specials.getChildCount() > 2);
        specials.getChildAt(0).performClick();
        SpecialDetailActivity detail = next(main, SpecialDetailActivity.class);
        RecyclerView grid = detail.findViewById(R.id.specialdetail_recyclerView);
        waitFor(() -> shows(grid, "没有更多数据"));
        assertEquals("夏日海边", ((TextView) detail.findViewById(R.id.titlelayout_title)).getText().toString());
        assertEquals("把海风装进手机里", ((TextView) detail.findViewById(R.id.specialdetail_content)).getText().toString());
        assertEquals(2, ((com.solnoza.wallpaper.adapter.SpecialDetailListAdapter) grid.getAdapter()).getData().size());

        TextView follow = detail.findViewById(R.id.specialdetail_focus_button);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Logged out, a follow tap gives a toast and opens a dialog. That dialog is dismissed so
        // the later share dialog is the latest one.
        assertEquals("还没有登录", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        loginAs("13800000002");
        // The earlier follow tap was less than 500 ms ago, so without this the click guard would
        // swallow the next tap.
        pause();
        follow.performClick();
        waitFor(() -> "已关注".equals(follow.getText().toString()));
        // A second activity built from the same intent must read the followed state back from the
        // server, not from the first screen. Its tap then unfollows.
        SpecialDetailActivity again = Robolectric.buildActivity(SpecialDetailActivity.class, detail.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.specialdetail_focus_button) != null);
        TextView followAgain = again.findViewById(R.id.specialdetail_focus_button);
        waitFor(() -> "已关注".equals(followAgain.getText().toString()));
        followAgain.performClick();
        waitFor(() -> "关注".equals(followAgain.getText().toString()));

        click(detail.findViewById(R.id.titlelayout_rightbutton));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.ds_wechat_friend));
        // Sharing cannot complete in the test environment, so the app reports 分享失败 and the share
        // dialog must close either way.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void categoryOpensItsWallpapersAndRefreshes() {
        home();
        tab(3);
        RecyclerView classes = main.findViewById(R.id.catalog_recyclerview);
        // Six categories, with at least two laid out.
        waitFor(() -> classes.getAdapter().getItemCount() == 6 && classes.getChildCount() > 1);
        assertEquals("风景", ((TextView) classes.getChildAt(0).findViewById(R.id.classify_title)).getText().toString());
        classes.getChildAt(0).performClick();
        ClassifyDetailActivity detail = next(main, ClassifyDetailActivity.class);
        assertEquals("风景", ((TextView) detail.findViewById(R.id.titlelayout_title_1)).getText().toString());
        RecyclerView grid = detail.findViewById(R.id.classifydetail_recycleview);
        waitFor(() -> shows(grid, "没有更多数据"));
        com.solnoza.wallpaper.adapter.ClassifyDetailListAdapter adapter = (com.solnoza.wallpaper.adapter.ClassifyDetailListAdapter) grid.getAdapter();
        assertEquals(5, adapter.getData().size());

        android.support.v4.widget.SwipeRefreshLayout pull = detail.findViewById(R.id.classifydetail_swipeRefreshLayout);
        // onRefresh is called directly rather than by a swipe gesture. The spinner must be on at
        // once and go off when the reload ends.
        detail.onRefresh();
        assertTrue(pull.isRefreshing());
        waitFor(() -> !pull.isRefreshing());
        // Still 5 items after the refresh, so a refresh replaces the list instead of appending to
        // it.
        assertEquals(5, adapter.getData().size());
        grid.getChildAt(1).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals("102", id(open));
        // Wallpapers opened from a category carry type "2" beside their id, here 102 for the
        // second cell.
        assertEquals("2", open.getStringExtra("type"));

        // Built without the category extra, the screen shows an error toast and finishes itself
        // during setup.
        ClassifyDetailActivity broken = Robolectric.buildActivity(ClassifyDetailActivity.class).setup().get();
        assertEquals("获取分类信息失败，请重试!", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
    }

    /** Lets the clock pass the click guard of DebouncedClickListener (500 ms). */
    private static void pause() {
        // 600 ms is 100 ms past the 500 ms guard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }
}
