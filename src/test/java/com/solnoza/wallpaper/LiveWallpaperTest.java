/*
 * Robolectric tests of the live wallpaper tab, the live wallpaper detail screen, the wallpaper
 * settings screen and the downloads screen. Before each test, freshState empties two process-wide
 * preference stores and the live and picture download folders, so file counts and stored paths
 * start from nothing. Helpers put preconditions in place before a click: storage permission, a
 * Wi-Fi network, a resolvable live wallpaper chooser and media files copied into folders. Other
 * helpers find the tab fragment and the lists inside pager pages. Each flow follows started
 * intents with next(), feeds results back through receiveResult, then checks toasts, drawables,
 * files and stored preferences.
 */
package com.solnoza.wallpaper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jiujie.base.util.SharePHelper;
import com.solnoza.wallpaper.livewallpapers.BigPhotoForLoaclActivity;
import com.solnoza.wallpaper.livewallpapers.LiveSharePUtils;
import com.solnoza.wallpaper.livewallpapers.LiveWallpagerCatalogContentActivity;
import com.solnoza.wallpaper.livewallpapers.LiveWallpagerFragment;
import com.solnoza.wallpaper.livewallpapers.LiveWallpaperDetailActivity;
import com.solnoza.wallpaper.livewallpapers.LocalWallpaperBigPicActivity;
import com.solnoza.wallpaper.livewallpapers.MyDownloadActivityNew;
import com.solnoza.wallpaper.livewallpapers.PaperSettingActivity;
import com.solnoza.wallpaper.service.VideoWallpaper;
import com.solnoza.wallpaper.ui.activity.SearchActivity;
import com.solnoza.wallpaper.ui.activity.SetWallpaperActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live wallpaper tab, live wallpaper detail, wallpaper settings, my downloads. */
public class LiveWallpaperTest extends AppTest {

    @Before
    public void freshState() {
        // The app keeps its settings in process-wide singletons: each test starts with none, and with
        // empty download folders.
        SharePHelper.instance(app()).getSp().edit().clear().commit();
        // Both stores are cleared with commit(), so the clear is finished before the test builds
        // any activity.
        LiveSharePUtils.getInstance(app()).getSp().edit().clear().commit();
        // Only files directly in each folder are deleted. listFiles() returns null for a folder
        // that does not exist yet, and the loop condition turns that into no work.
        for (String dir : new String[]{StorageUtil.LIVE_DIR, StorageUtil.downloadPicDir}) {
            File[] files = new File(dir).listFiles();
            for (int i = 0; files != null && i < files.length; i++) files[i].delete();
        }
    }

    @Test
    public void browsesNewHotAndCatalogsThenOpensOneCatalogAndSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openLiveTab(main);
        ViewPager pager = tab.findViewById(R.id.home_viewpager);
        // newest first, then by downloads
        RecyclerView news = list(pager.getChildAt(0));
        // Six bound rows means the newest-first page has its data.
        waitFor(() -> news.getChildCount() >= 6);
        // The first newest row shows its length as 00:01.
        assertEquals("00:01", ((TextView) news.getChildAt(0).findViewById(R.id.live_wallpager_time)).getText().toString());
        RecyclerView hot = list(pager.getChildAt(1));
        waitFor(() -> hot.getChildCount() >= 6);

        // The first row of the hot page opens 粒子漩涡 and the first row of the newest page opens
        // 海浪拍岸. That confirms the two pages are ordered differently.
        hot.getChildAt(0).findViewById(R.id.live_wallpager_image).performClick();
        LiveWallpaperDetailActivity top = next(main, LiveWallpaperDetailActivity.class);
        assertEquals("粒子漩涡", text(top, R.id.activity_live_wallpaper_title_tv));
        news.getChildAt(0).findViewById(R.id.live_wallpager_image).performClick();
        assertEquals("海浪拍岸", text(next(main, LiveWallpaperDetailActivity.class), R.id.activity_live_wallpaper_title_tv));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) tab.findViewById(R.id.tsi_tabLayout)).getChildAt(0);
        tabs.getChildAt(2).performClick();
        // Only the first two pages exist at first. Selecting the third tab makes the pager attach
        // a third page, whose list then shows three catalogs.
        waitFor(() -> pager.getChildCount() == 3 && list(pager.getChildAt(2)).getChildCount() == 3);
        RecyclerView catalogs = list(pager.getChildAt(2));
        assertEquals("自然风光", ((TextView) catalogs.getChildAt(0).findViewById(R.id.live_wallpager_catalog_title)).getText().toString());
        catalogs.getChildAt(0).findViewById(R.id.live_wallpager_catalog_image).performClick();
        LiveWallpagerCatalogContentActivity catalog = next(main, LiveWallpagerCatalogContentActivity.class);
        assertTrue(shows(catalog.getWindow().getDecorView(), "自然风光"));
        RecyclerView inCatalog = catalog.recyclerViewUtil.getRecyclerView();
        waitFor(() -> inCatalog.getAdapter().getItemCount() == 3); // its two and the list end

        tab.findViewById(R.id.tsi_image).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        assertEquals(1, ((ViewPager) search.findViewById(R.id.search_viewpager)).getCurrentItem()); // its live wallpaper page
    }

    @Test
    public void playsMutesCollectsSharesDownloadsAndSetsLiveWallpaper() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // list() searches depth-first from the pager, so the first list it finds is the one on the
        // first page, the newest list.
        RecyclerView news = list(openLiveTab(main).findViewById(R.id.home_viewpager));
        waitFor(() -> news.getChildCount() >= 6);
        click(news.getChildAt(0).findViewById(R.id.live_wallpager_image));
        // peek leaves the intent queued so next() can still open it. It is kept to rebuild the
        // same detail screen later.
        Intent start = shadowOf(main).peekNextStartedActivity();
        LiveWallpaperDetailActivity detail = next(main, LiveWallpaperDetailActivity.class);
        // The detail screen shows a dialog while it loads, and the test waits for that dialog to
        // close.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // play over the video stand-in, then sound on (kept for the next visit)
        View play = detail.findViewById(R.id.activity_live_wallpaper_play_iv);
        assertEquals(View.VISIBLE, play.getVisibility());
        // Tapping the video area starts playback and hides the play icon. Tapping the voice
        // control turns sound on and stores TRUE under the detail-voice key.
        click(detail.findViewById(R.id.activity_live_wallpaper_click_bg_rl));
        assertEquals(View.GONE, play.getVisibility());
        click(detail.findViewById(R.id.activity_live_wallpaper_voice_ll));
        assertEquals(R.drawable.shengyin, resId((ImageView) detail.findViewById(R.id.activity_live_wallpaper_voice_iv)));
        assertEquals(Boolean.TRUE, SharePHelper.instance(app()).readObject("livewallpaper_set_video_detail_voice"));

        // collecting asks for a login first; logged in, the server keeps it
        ImageView collectIcon = detail.findViewById(R.id.activity_live_wallpaper_collect_iv);
        click(detail.findViewById(R.id.activity_live_wallpaper_collect_ll));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The login dialog is recognised by its phone field.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.dl_phone));
        ShadowDialog.getLatestDialog().dismiss();
        loginAs("13800000002");
        click(detail.findViewById(R.id.activity_live_wallpaper_collect_ll));
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.yishoucang, resId(collectIcon));
        // A second detail screen from the same intent must show the collected icon it got from the
        // server. Uncollecting there flips the icon back, and the screen is then destroyed so only
        // the first one stays live.
        ActivityController<LiveWallpaperDetailActivity> reopened = Robolectric.buildActivity(LiveWallpaperDetailActivity.class, start).setup();
        LiveWallpaperDetailActivity again = reopened.get();
        ImageView againIcon = again.findViewById(R.id.activity_live_wallpaper_collect_iv);
        waitFor(() -> resId(againIcon) == R.drawable.yishoucang);
        click(again.findViewById(R.id.activity_live_wallpaper_collect_ll));
        waitFor(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.shoucang, resId(againIcon));
        reopened.pause().stop().destroy();

        click(detail.findViewById(R.id.activity_live_wallpaper_share_iv));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ds_wechat_friend));
        ShadowDialog.getLatestDialog().dismiss();

        // download over wifi, then the system's live wallpaper chooser opens for VideoWallpaper
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        onWifi();
        allowLiveWallpaperChooser();

        TextView download = detail.findViewById(R.id.activity_live_wallpaper_download_left_tv);
        assertEquals("下载高清", download.getText().toString());
        click(detail.findViewById(R.id.activity_live_wallpaper_download_rl));
        waitFor(() -> "设为桌面".equals(download.getText().toString()));
        File[] saved = new File(StorageUtil.LIVE_DIR).listFiles();
        // freshState emptied the live folder, so the one file here is this download.
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".mp4"));
        Intent asked = shadowOf(detail).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, asked.getAction());
        ComponentName component = asked.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(VideoWallpaper.class.getName(), component.getClassName());
        // The test sets the chosen component itself before returning RESULT_OK, standing in for
        // the user's choice. The app then toasts success and stores the file's path as the current
        // live wallpaper.
        WallpaperManager.getInstance(app()).setWallpaperComponent(component);
        shadowOf(detail).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("设置成功，回桌面看看", ShadowToast.getTextOfLatestToast());
        assertEquals(saved[0].getAbsolutePath(), LiveSharePUtils.getInstance(app()).readObject("livewallpaper_now_setting"));

        // the engine plays the file, muted until the desktop sound is switched on
        final MediaPlayer[] player = new MediaPlayer[1];
        // Records the player the engine creates, which the engine keeps to itself.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        // Registers the file with a 1000 ms length and no preparation delay, so the shadow player
        // can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved[0].getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        WallpaperService.Engine engine = Robolectric.buildService(VideoWallpaper.class).create().get().onCreateEngine();
        SurfaceHolder holder = new SurfaceView(app()).getHolder();
        // The engine gets onCreate before onSurfaceCreated, the order the system uses. The player
        // is created and started on surface creation.
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        ShadowMediaPlayer shadowPlayer = shadowOf(player[0]);
        assertEquals(DataSource.toDataSource(saved[0].getAbsolutePath()), shadowPlayer.getDataSource());
        assertTrue(player[0].isPlaying());
        // The desktop sound flag was cleared by freshState, so playback starts at volume 0. The
        // detail screen's own voice setting is stored under a different key.
        assertEquals(0f, shadowPlayer.getLeftVolume(), 0f);
        VideoWallpaper.toggleVoice(app());
        // toggleVoice reaches the engine through the main looper, so the looper is idled before
        // each volume check. Two toggles go 0 to 1 and back to 0.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, shadowPlayer.getLeftVolume(), 0f);
        VideoWallpaper.toggleVoice(app());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0f, shadowPlayer.getLeftVolume(), 0f);
    }

    @Test
    public void switchesDesktopSoundPreviewsLocalPictureAndVideoAndReappliesTheLiveWallpaper() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine));
        click(main.findViewById(R.id.fp_item_paper_setting));
        PaperSettingActivity settings = next(main, PaperSettingActivity.class);
        TextView sound = settings.findViewById(R.id.paper_setting_voice_tv);
        // Index 2 of getCompoundDrawables() is the right-hand drawable, which shows the switch
        // state.
        assertEquals(R.drawable.kaiguan_guan, shadowOf(sound.getCompoundDrawables()[2]).getCreatedFromResId());

        // the sound switch tells a running wallpaper engine
        click(sound);
        assertEquals(R.drawable.kaiguan_kai, shadowOf(sound.getCompoundDrawables()[2]).getCreatedFromResId());
        assertTrue(VideoWallpaper.isVoiceOn(app()));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the newest broadcast is checked. Its int extra "action" must be 258, and a missing
        // extra would read as 0.
        assertEquals(258, sent.get(sent.size() - 1).getIntExtra("action", 0));

        // nothing to re-apply yet
        click(settings.findViewById(R.id.paper_setting_local_livewallpager_reset_tv));
        // freshState removed any stored live wallpaper path, so the re-apply button has nothing to
        // use.
        assertEquals("您还未设置过动态壁纸哦", ShadowToast.getTextOfLatestToast());

        // a picture from the gallery, previewed, becomes the wallpaper
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = copyMedia("wall1.jpg", StorageUtil.circlePicDir);
        click(settings.findViewById(R.id.paper_setting_local_bizhi_tv));
        Intent pick = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result only carries a content URI. The app resolves it to a file path through the
        // DATA column, so the test makes the shadow resolver return the copied picture's path for
        // that URI.
        Uri chosen = Uri.parse("content://com.android.gallery3d.provider/picasa/item/7");
        RoboCursor row = new RoboCursor();
        row.setColumnNames(Collections.singletonList(MediaStore.Images.Media.DATA));
        row.setResults(new Object[][]{{picture.getAbsolutePath()}});
        shadowOf(app().getContentResolver()).setCursor(chosen, row);
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(chosen));
        LocalWallpaperBigPicActivity still = next(settings, LocalWallpaperBigPicActivity.class);
        assertEquals(View.VISIBLE, still.findViewById(R.id.local_wallpager_big_pic_iv).getVisibility());
        click(still.findViewById(R.id.local_wallpager_big_pic_confirm_btn));
        // The preview starts SetWallpaperActivity after the confirm tap returns, so the test waits
        // until that intent is queued.
        waitFor(() -> shadowOf(still).peekNextStartedActivity() != null);
        SetWallpaperActivity set = next(still, SetWallpaperActivity.class);
        click(set.findViewById(R.id.setwallpaper_set));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // After 设置成功 the shadow WallpaperManager must hold a bitmap for the home screen.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // a video file, previewed, becomes the live wallpaper; later it can be applied again
        File video = copyMedia("live.mp4", StorageUtil.circlePicDir);
        Intent chooser = allowLiveWallpaperChooser();
        click(settings.findViewById(R.id.paper_setting_local_livewallpager_tv));
        pick = shadowOf(settings).getNextStartedActivity();
        assertEquals("video/*", pick.getType());
        // A file URI is returned this time, so no cursor is set up.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        LocalWallpaperBigPicActivity moving = next(settings, LocalWallpaperBigPicActivity.class);
        assertEquals(View.VISIBLE, moving.findViewById(R.id.video_view).getVisibility());
        click(moving.findViewById(R.id.local_wallpager_big_pic_confirm_btn));
        Intent asked = shadowOf(moving).getNextStartedActivity();
        assertEquals(chooser.getAction(), asked.getAction());
        WallpaperManager.getInstance(app()).setWallpaperComponent(asked.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        shadowOf(moving).receiveResult(asked, Activity.RESULT_OK, null);
        // After the chooser returns RESULT_OK the preview closes itself and stores the video's
        // path.
        assertTrue(moving.isFinishing());
        assertEquals(video.getAbsolutePath(), LiveSharePUtils.getInstance(app()).readObject("livewallpaper_now_setting"));

        // With a stored path, the re-apply button opens the chooser again and the toast confirms
        // success.
        click(settings.findViewById(R.id.paper_setting_local_livewallpager_reset_tv));
        asked = shadowOf(settings).getNextStartedActivity();
        assertEquals(chooser.getAction(), asked.getAction());
        shadowOf(settings).receiveResult(asked, Activity.RESULT_OK, null);
        assertEquals("设置成功，回桌面看看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listsDownloadsOpensSetsAndSharesAPictureThenSelectsAndDeletes() throws Exception {
        // what a picture and a live wallpaper download leave in the download folders
        File first = copyMedia("wall1.jpg", StorageUtil.downloadPicDir);
        File second = copyMedia("wall2.jpg", StorageUtil.downloadPicDir);
        File live = copyMedia("live.mp4", StorageUtil.LIVE_DIR);
        // a thumb file cut short on the card is read as no thumbs when the app next starts
        File thumbs = new File(Environment.getExternalStorageDirectory(), "Download/wallpaperfairy/text/videoThumb.txt");
        thumbs.getParentFile().mkdirs();
        Files.write(thumbs.toPath(), "rO0AB".getBytes());
        // Resetting the static instance through reflection makes the next getInstance build a new
        // object, so the app rereads the thumb file instead of reusing the one from earlier tests.
        Field instance = LiveSharePUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine));
        click(main.findViewById(R.id.fp_item_download));
        MyDownloadActivityNew downloads = next(main, MyDownloadActivityNew.class);
        View screen = downloads.getWindow().getDecorView();
        ViewPager pager = downloads.findViewById(R.id.my_download_viewpager);
        // Both pages must be attached, and the second page's list must show two rows, before the
        // first page is read.
        waitFor(() -> pager.getChildCount() == 2 && list(pager.getChildAt(1)).getChildCount() == 2);
        RecyclerView pictures = list(pager.getChildAt(0));
        assertEquals(3, pictures.getAdapter().getItemCount()); // two pictures and the list end

        // a picture opens in the gallery: swipe, share, set as wallpaper
        onWifi();
        click(pictures.getChildAt(0));
        BigPhotoForLoaclActivity gallery = next(downloads, BigPhotoForLoaclActivity.class);
        // The gallery opens on the tapped picture and shows a position counter over the total.
        assertTrue(shows(gallery.getWindow().getDecorView(), "1/2"));
        ViewPager photos = find(gallery.findViewById(R.id.banner), ViewPager.class);
        // false jumps without a scroll animation, so the counter updates at once.
        photos.setCurrentItem(1, false);
        assertTrue(shows(gallery.getWindow().getDecorView(), "2/2"));
        // The main looper is idled before the long press so the page for the second picture is
        // attached.
        shadowOf(Looper.getMainLooper()).idle();
        // A long press opens a menu. Its 发送给好友 entry leads to the share dialog, which is
        // recognised by one of its share targets.
        longPress(photos.getChildAt(0).findViewById(R.id.photoView));
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发送给好友"));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.ds_wechat_friend));
        ShadowDialog.getLatestDialog().dismiss();
        click(gallery.findViewById(R.id.local_wallpager_big_pic_set_btn));
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null);
        SetWallpaperActivity set = next(gallery, SetWallpaperActivity.class);
        click(set.findViewById(R.id.setwallpaper_set));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        // edit mode: delete with nothing chosen asks nothing; one, then all, are chosen and deleted
        pictures.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        View delete = downloads.findViewById(R.id.ld_btn_del);
        assertEquals(View.VISIBLE, ((View) delete.getParent()).getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        click(delete);
        // With nothing selected, delete opens no dialog, so the latest dialog is still the one
        // from before.
        assertEquals(before, ShadowDialog.getLatestDialog());
        click(pictures.getChildAt(1));
        assertTrue(shows(screen, "已选择1张图片"));
        // 全选 takes the count from one selected picture to both.
        click(withText(screen, "全选"));
        assertTrue(shows(screen, "已选择2张图片"));
        // Moves the clock past the 500 ms click guard so the delete tap is not dropped.
        pass(600);
        click(delete);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // After the confirm, both picture files are gone from disk.
        assertFalse(first.exists() || second.exists());
        // The list shrinks to the single empty-list row, and the screen still shows its 我的下载
        // title.
        assertEquals(1, pictures.getAdapter().getItemCount()); // the empty-list row
        assertTrue(shows(screen, "我的下载"));

        // the live wallpaper tab: a tap previews the video, edit mode deletes it
        ViewGroup tabs = (ViewGroup) ((ViewGroup) downloads.findViewById(R.id.my_download_tablayout)).getChildAt(0);
        click(tabs.getChildAt(1));
        // The live tab shows the folder where live wallpapers are kept.
        assertTrue(shows(screen, "/Download/wallpaperfairy/liveWallpaper/"));
        // both titles readable on the strip, the selected one told apart
        int strip = ((android.graphics.drawable.ColorDrawable) ((View) tabs.getParent()).getBackground()).getColor();
        int other = ((TextView) tabs.getChildAt(0)).getCurrentTextColor(), picked = ((TextView) tabs.getChildAt(1)).getCurrentTextColor();
        // 4.5 is the WCAG minimum for normal text, applied to each title against the strip colour.
        // The two title colours must differ by at least 1.5, so the selected tab stands out.
        assertTrue(contrast(strip, other) >= 4.5 && contrast(strip, picked) >= 4.5 && contrast(other, picked) >= 1.5);
        RecyclerView videos = list(pager.getChildAt(1));
        click(videos.getChildAt(0));
        LocalWallpaperBigPicActivity preview = next(downloads, LocalWallpaperBigPicActivity.class);
        // A tap on a video opens the preview, and the intent's path extra must be the stored file.
        assertEquals(live.getAbsolutePath(), preview.getIntent().getStringExtra("path"));
        // A long press enters edit mode on this page too. After idling, a tap selects the video
        // instead of opening it.
        videos.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(videos.getChildAt(0));
        assertTrue(shows(screen, "已选择1张动态壁纸"));
        pass(600);
        click(delete);
        click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertFalse(live.exists());
        assertEquals(1, videos.getAdapter().getItemCount()); // the empty-list row
    }

    /** The contrast ratio of two colours as WCAG counts it: 1 for the same, 21 for black on white. */
    private static double contrast(int a, int b) {
        // Color.luminance gives relative luminance from 0 to 1. Adding 0.05 to each and dividing
        // the larger by the smaller makes the result the same in either argument order.
        double la = android.graphics.Color.luminance(a) + 0.05, lb = android.graphics.Color.luminance(b) + 0.05;
        return Math.max(la, lb) / Math.min(la, lb);
    }

    // ------------------------------------------------ error paths the jobs rest on

    @Test
    public void failedLiveWallpaperDownloadCanBeRetried() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        onWifi();
        String missing = server.url() + "media/missing.mp4";
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The cover picture exists but both video URLs point to a missing file, so every download
        // of the video fails.
        LiveWallpaperDetailActivity.start(from, 201, server.url() + "media/wall1.jpg", missing, missing, "海浪拍岸", "1.8KB", 0);
        LiveWallpaperDetailActivity detail = next(from, LiveWallpaperDetailActivity.class);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        TextView download = detail.findViewById(R.id.activity_live_wallpaper_download_left_tv);
        for (int attempt = 0; attempt < 2; attempt++) {
            // The toast is reset on each pass so the wait sees this attempt's 下载失败 and not the
            // previous one.
            ShadowToast.reset();
            click(detail.findViewById(R.id.activity_live_wallpaper_download_rl));
            waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
            // After each failure the button reads 下载高清 again, so the second pass shows that a
            // retry is possible.
            assertEquals("下载高清", download.getText().toString());
        }
        // A failed download leaves no file, partial or whole, in the live folder.
        assertEquals(0, new File(StorageUtil.LIVE_DIR).listFiles().length);
    }


    /** A copy of one of the stand-in server's media files in the given folder. */
    private static File copyMedia(String name, String dir) throws Exception {
        File file = new File(dir, name);
        // Creates the folder when it is missing. REPLACE_EXISTING lets the same file be copied
        // again, and the try block closes the resource stream.
        file.getParentFile().mkdirs();
        try (InputStream in = LiveWallpaperTest.class.getResourceAsStream("/standin-server/media/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** The device's live wallpaper chooser, which VideoWallpaper.setLiveWallpaper opens. */
    private static Intent allowLiveWallpaperChooser() {
        // The shadow PackageManager resolves the chooser action only after this ResolveInfo is
        // registered, together with the permission. The returned intent is used to compare
        // actions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        Intent chooser = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.wallpaper.livepicker";
        picker.activityInfo.name = "LiveWallpaperChange";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(chooser, picker);
        return chooser;
    }

    private static void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected Wi-Fi network as the active one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static int resId(ImageView view) {
        // Reads the resource id the drawable was created from, so icons can be compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The live tab of the main screen, once its first two pages are there. */
    private static View openLiveTab(MainActivity main) {
        click(main.findViewById(R.id.main_tab_live));
        // Looks the fragment up by its class among the main activity's fragments.
        View tab = fragment(main, LiveWallpagerFragment.class).getView();
        ViewPager pager = tab.findViewById(R.id.home_viewpager);
        // Returns once the pager has attached its first two pages.
        waitFor(() -> pager.getChildCount() >= 2);
        return tab;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        // Returns the first fragment of that type in the support fragment manager's list, or
        // throws AssertionError when there is none.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Whether a shown TextView under root has this text. */
    private static boolean shows(View root, String text) {
        // Relies on withText, which returns null when nothing matches.
        return withText(root, text) != null;
    }

    /** The list inside a page of the pager. */
    private static RecyclerView list(View page) {
        // Searches depth-first and returns the first list found, checking the page itself first.
        // Returns null when the page holds no list.
        if (page instanceof RecyclerView) return (RecyclerView) page;
        if (page instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) page).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) page).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
