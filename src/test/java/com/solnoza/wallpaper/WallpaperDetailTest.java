/*
 * Drives the app's screens under Robolectric to check the wallpaper detail flow. It covers opening
 * a detail from the collections grid, swiping, collecting, sharing and commenting, downloading
 * after a storage-permission answer, setting lock and home wallpapers, and the big photo viewer
 * reached from a post or from the compose screen. Each test starts activities through Intents and
 * follows them with the inherited next helper. It then waits on view state, toasts and dialogs,
 * passing fixed time only where a gesture or a debounce needs it. The private helpers find the
 * page a ViewPager shows, synthesize taps and long presses on it, and feed a permission answer
 * back to an activity.
 */
package com.solnoza.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnoza.wallpaper.ui.activity.SetWallpaperActivity;
import com.solnoza.wallpaper.ui.activity.WallpaperCommentActivity;
import com.solnoza.wallpaper.ui.activity.WallpaperDetailActivity;
import com.solnoza.wallpaper.ui.circle.activity.CircleDetailNewActivity;
import com.solnoza.wallpaper.ui.circle.activity.PostActivity;
import com.solnoza.wallpaper.ui.common.BigPhotoActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyCollectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallpaper detail, download and set as wallpaper, big photo viewer. */
public class WallpaperDetailTest extends AppTest {

    /**
     * Uncollecting must reach both the grid still open and a collections screen built afterwards,
     * and swiping past the last page of one set moves on to the next collected wallpaper.
     */
    @Test
    public void collectionOpensDetailToSwipeUncollectShareAndComment() {
        loginAs("13800000001"); // seed collections: 107 橘猫午睡, 103 银河之下
        MyCollectActivity collects = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView grid = listIn(collects.getWindow().getDecorView());
        waitFor(() -> grid.getAdapter().getItemCount() == 3); // two pictures + footer
        click(grid.getChildAt(0));
        WallpaperDetailActivity detail = next(collects, WallpaperDetailActivity.class);
        TextView title = detail.findViewById(R.id.wallpager_detail_title);
        // The title carries the picture's place in its set: (1/9) is the first of nine pictures.
        waitFor(() -> "橘猫午睡(1/9)".equals(title.getText().toString()));
        // loaded, the bars slide off the screen; a tap on the photo brings them back in place
        View bar = detail.findViewById(R.id.wallpager_detail_titlelayout), buttons = detail.findViewById(R.id.wallpager_detail_bottomlayout);
        // The bottom bar hides by moving its Y to this parent height and shows at height minus its
        // own height.
        int height = ((View) buttons.getParent()).getHeight();
        // Lets the hide movement run out before the positions are read.
        pass(300);
        // A hidden title bar sits exactly its own height above the top, so its Y is the negative
        // of its height.
        assertTrue(bar.getHeight() > 0 && bar.getY() == -bar.getHeight() && buttons.getY() == height);
        ViewPager pager = detail.findViewById(R.id.wallpager_detail_viewpager);
        tapPhoto(pager);
        assertTrue(bar.getY() == 0 && buttons.getY() == height - buttons.getHeight());
        View collect = detail.findViewById(R.id.wallpager_detail_collection);
        // The detail was opened from the collections, so it starts as collected.
        assertTrue(collect.isSelected());

        click(collect); // uncollect: the collections list hears it
        waitFor(() -> !collect.isSelected());
        assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
        // Three rows drop to two: one picture left plus the footer.
        assertEquals(2, grid.getAdapter().getItemCount());
        MyCollectActivity later = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView laterGrid = listIn(later.getWindow().getDecorView());
        waitFor(() -> laterGrid.getAdapter().getItemCount() == 2);

        pager.setCurrentItem(8); // near the end: the next collected wallpaper is appended
        // 15 pages = the 9 of the first wallpaper + the 6 of the next one appended.
        waitFor(() -> pager.getAdapter().getCount() == 15);
        // Index 9 is the first page after the nine, hence (1/6).
        pager.setCurrentItem(9);
        assertEquals("银河之下(1/6)", title.getText().toString());
        assertTrue(collect.isSelected());

        click(detail.findViewById(R.id.wallpager_detail_share));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.ds_qq));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast()); // the share stand-in shares nothing
        // The sheet closes even though the share failed.
        assertFalse(share.isShowing());

        click(detail.findViewById(R.id.wallpager_detail_comment));
        WallpaperCommentActivity comments = next(detail, WallpaperCommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.wallpaer_comment_recycleview);
        // Waits until the row is a bound comment row, not just any child.
        waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.wallpapercomment_content) != null);
        assertEquals("星空党报到", text(list.getChildAt(0), R.id.wallpapercomment_content));
        click(comments.findViewById(R.id.wallpaer_comment_postbtn));
        Dialog input = ShadowDialog.getLatestDialog();
        click(input.findViewById(R.id.tag_send_comment));
        // An empty comment is refused before anything is sent.
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        pass(600); // the send button takes one tap per 500 ms
        click(comments.findViewById(R.id.wallpaer_comment_postbtn));
        ((EditText) input.findViewById(R.id.et_comment)).setText("想要同款");
        click(input.findViewById(R.id.tag_send_comment));
        waitFor(() -> list.getChildCount() == 2); // read back from the server
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The new comment comes first in the list.
        assertEquals("想要同款", text(list.getChildAt(0), R.id.wallpapercomment_content));
    }

    /**
     * The first download is refused, then granted; the downloaded picture is then set on the lock
     * screen and afterwards on the home screen.
     */
    @Test
    public void downloadAfterPermissionThenSetAsLockThenHomeWallpaper() {
        WallpaperDetailActivity detail = openDetail("102"); // 落日余晖: wall2, wall3, wall1
        TextView title = detail.findViewById(R.id.wallpager_detail_title);
        waitFor(() -> "落日余晖(1/3)".equals(title.getText().toString()));
        // The download keeps the name of the set's first picture, wall2.
        File saved = new File(StorageUtil.downloadPicDir, "wall2.jpg");

        click(detail.findViewById(R.id.wallpager_detail_download));
        answerPermission(detail, PackageManager.PERMISSION_DENIED);
        assertEquals("无文件读写权限，请在系统权限管理中给予壁纸精灵相应权限！", ShadowToast.getTextOfLatestToast());
        // A refused permission leaves no file behind.
        assertFalse(saved.exists());
        click(detail.findViewById(R.id.wallpager_detail_download));
        answerPermission(detail, PackageManager.PERMISSION_GRANTED);
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // A length above zero shows content was written, not only an empty file created.
        assertTrue(saved.length() > 0);

        click(detail.findViewById(R.id.wallpager_detail_settingwallpaper));
        // The setting screen is started only after some later work, so the test waits until a
        // start is recorded.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        SetWallpaperActivity set = next(detail, SetWallpaperActivity.class);
        // The tab strip's first child holds the tabs themselves.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) set.findViewById(R.id.setwallpaper_tab)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        WallpaperManager wallpapers = WallpaperManager.getInstance(set);
        click(tabs.getChildAt(1)); // 锁屏
        click(set.findViewById(R.id.setwallpaper_set));
        assertEquals("锁屏壁纸设置成功", ShadowToast.getTextOfLatestToast());
        // The shadow keeps one bitmap per wallpaper flag.
        android.graphics.Bitmap lock = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK);
        assertNotNull(lock);
        // Setting the lock screen leaves the home screen unset.
        assertNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        click(tabs.getChildAt(0)); // 桌面: the home screen only
        click(set.findViewById(R.id.setwallpaper_set));
        waitFor(set::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // assertSame shows the home setting left the lock bitmap object untouched.
        assertSame(lock, shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_LOCK));
    }

    /**
     * Checks the viewer opened from a post without a delete button, then the viewer opened from
     * the compose screen with one.
     */
    @Test
    public void bigPhotoSwipesSavesSharesAndDeletesForItsCaller() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CircleDetailNewActivity.launch(host, 302, false); // a post with two photos
        CircleDetailNewActivity post = next(host, CircleDetailNewActivity.class);
        RecyclerView photos = post.findViewById(R.id.cd_grid_image_list);
        // Both photos of the post must be laid out before one is tapped.
        waitFor(() -> photos.getChildCount() == 2);
        // Tapping the second photo opens the viewer at index 1, shown as (2/2).
        click(photos.getChildAt(1));
        BigPhotoActivity big = next(post, BigPhotoActivity.class);
        assertEquals("(2/2)", big.mTvTitle.getText().toString());
        assertEquals(1, ((ViewGroup) big.mTvTitle.getParent()).getChildCount()); // no delete button asked for
        ViewPager pager = find(big.getWindow().getDecorView(), ViewPager.class);
        // Without smooth scrolling the title updates at once.
        pager.setCurrentItem(0, false);
        assertEquals("(1/2)", big.mTvTitle.getText().toString());

        pressPage(pager);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet.findViewById(R.id.dbl_btn_cancel)); // changed their mind: nothing happens
        assertFalse(sheet.isShowing());
        // With the permission already granted, saving goes ahead without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pressPage(pager);
        ViewGroup items = sheet.findViewById(R.id.dbl_list);
        // Index 2 of the sheet's list is the save entry.
        assertEquals("保存到手机", ((TextView) items.getChildAt(2)).getText().toString());
        click(items.getChildAt(2));
        waitFor(() -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
        // The first photo of the post is saved under its own name in the circle directory.
        assertTrue(new File(StorageUtil.circlePicDir, "wall3.jpg").exists());
        pressPage(pager);
        click(items.getChildAt(0)); // 发送给好友

        click(ShadowDialog.getLatestDialog().findViewById(R.id.ds_wechat_friend));
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        // the post screen asks for the delete button and hears what is left
        PostActivity.start(host, null);
        PostActivity compose = next(host, PostActivity.class);
        RecyclerView picked = compose.findViewById(R.id.p_image_list);
        Uri photo = Uri.fromFile(new File(StorageUtil.circlePicDir, "wall3.jpg"));
        click(picked.getChildAt(0).findViewById(R.id.iph_photo)); // the add cell
        click(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dbl_list)).getChildAt(2)); // album
        // The clip ends up with two items for the same file, so two photos are added: two photos
        // plus the add cell make 3.
        ClipData clip = ClipData.newRawUri("", photo);
        clip.addItem(new ClipData.Item(photo));
        Intent result = new Intent();
        result.setClipData(clip);
        // Answers the album request that the compose screen started, as if a picker returned.
        shadowOf(compose).receiveResult(shadowOf(compose).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        waitFor(() -> picked.getAdapter().getItemCount() == 3); // two photos + the add cell
        pass(600);
        // Photos come before the add cell, so child 0 is now a photo.
        click(picked.getChildAt(0).findViewById(R.id.iph_photo));
        // The compose screen's launch is only recorded, so the viewer is built from that recorded
        // Intent.
        ActivityController<BigPhotoActivity> opened = Robolectric.buildActivity(BigPhotoActivity.class,
                shadowOf(compose).getNextStartedActivity()).setup();
        BigPhotoActivity viewer = opened.get();
        // With the delete button asked for, it sits beside the title as the second child.
        View delete = ((ViewGroup) viewer.mTvTitle.getParent()).getChildAt(1);
        click(delete);
        // Deleting one of two photos leaves one: (1/1).
        assertEquals("(1/1)", viewer.mTvTitle.getText().toString());
        click(delete);
        // Deleting the last photo closes the viewer.
        assertTrue(viewer.isFinishing());
        opened.destroy();
        // The viewer is destroyed before the compose list is counted.
        assertEquals(1, picked.getAdapter().getItemCount()); // only the add cell left
    }

    @Test
    public void loggedOutCollectAndCommentAskForLoginFirst() {
        // No loginAs here: this test runs logged out.
        WallpaperDetailActivity detail = openDetail("101");
        TextView title = detail.findViewById(R.id.wallpager_detail_title);
        waitFor(() -> "蓝色海岸(1/9)".equals(title.getText().toString()));
        click(detail.findViewById(R.id.wallpager_detail_collection));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dl_phone)); // the login dialog
        click(detail.findViewById(R.id.wallpager_detail_comment));
        WallpaperCommentActivity comments = next(detail, WallpaperCommentActivity.class);
        click(comments.findViewById(R.id.wallpaer_comment_postbtn));
        // The comment screen answers with its own toast before showing the login dialog.
        assertEquals("还没有登录!", ShadowToast.getTextOfLatestToast());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dl_phone));

        loginAs("13800000002"); // nothing was collected while logged out
        WallpaperDetailActivity again = openDetail("101");
        TextView againTitle = again.findViewById(R.id.wallpager_detail_title);
        // Any title will do; only the loaded collect state matters here.
        waitFor(() -> againTitle.getText().length() > 0);
        assertFalse(again.findViewById(R.id.wallpager_detail_collection).isSelected());
    }

    // ------------------------------------------------------------------ helpers

    private static WallpaperDetailActivity openDetail(String id) {
        // A plain Activity serves as the launcher, so the detail is started through its own start
        // method.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WallpaperDetailActivity.start(host, id, "0");
        return next(host, WallpaperDetailActivity.class);
    }


    private static View shownPage(ViewPager pager) {
        // Runs pending main-thread work so the pager's scroll and layout are current.
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the scroll offset; with none it
            // stays null, and with several the last wins.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) page = pager.getChildAt(i);
        }
        return page;
    }

    /** Holds a finger on the page shown past the long-press time (PhotoView hears it through its gestures). */
    private static void pressPage(ViewPager pager) {
        // The long press goes to the page's first child, not the page container.
        longPress(((ViewGroup) shownPage(pager)).getChildAt(0));
    }

    /** A tap on the photo shown, taken as such once the double-tap time has passed. */
    private static void tapPhoto(ViewPager pager) {
        View photo = shownPage(pager).findViewById(R.id.iv_photo);
        long down = SystemClock.uptimeMillis();
        // Touches the middle of the photo view.
        float x = photo.getWidth() / 2f, y = photo.getHeight() / 2f;
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart, at the same spot, make a single short tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Waits past the double-tap time so the tap is confirmed as a single tap.
        pass(400);
    }

    /** The user's answer in the system permission dialog that the storage request opened. */
    private static void answerPermission(Activity activity, int result) {
        // Robolectric records a permission request as a started activity carrying the names asked
        // for.
        Intent request = shadowOf(activity).getNextStartedActivity();
        // Only the storage write permission may be asked for.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));
        // Answers with the same names and one result per name, as the system permission screen
        // does.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
        // Runs the permission callback so that toasts and files can be checked right away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static RecyclerView listIn(View view) {
        // Returns the first RecyclerView found under the view.
        return find(view, RecyclerView.class);
    }


}
