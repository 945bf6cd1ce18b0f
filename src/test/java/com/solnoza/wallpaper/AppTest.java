package com.solnoza.wallpaper;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.solnoza.wallpaper.http.callback.ResultCallback;
import com.solnoza.wallpaper.httpnew.bean.UserInfo;
import com.solnoza.wallpaper.server.StandInServer;
import com.solnoza.wallpaper.service.ApkDownloadService;
import com.solnoza.wallpaper.user.UserManger;
import com.solnoza.wallpaper.utils.MyAcacheManager;
import com.solnoza.wallpaper.utils.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server runs before the application starts, and the
 * request layer is pointed at it through the wallpaper.host property.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StandInServer server;

    @BeforeClass
    public static void startServer() {
        server = StandInServer.start();
        System.setProperty("wallpaper.host", server.url());
        System.setProperty("wallpaper.app.apk", server.url() + "media/wallpaper_bizhi.apk");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The app keeps its user in static fields that outlive a test: each test starts logged out. */
    @After
    public void logOutAfterTest() {
        UIUtil.setUserInfo(null);
        // the interests chosen and the search history also outlive a test (app cache files)
        MyAcacheManager.getInstance().remove(MyAcacheManager.KEY_CHOSEBEHAVIOR);
        MyAcacheManager.getInstance().remove(MyAcacheManager.KEY_SEARCH_HISTORY);
    }

    /**
     * Nothing destroys the screens a test opened, so they stay registered with the app-wide EventBus
     * and would answer a later test's events (a login reloading an old screen...): they are
     * unregistered. UserManger, the app's own lasting subscriber, stays.
     */
    @After
    public void unregisterLeftScreens() throws Exception {
        java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<?, ?> subscribers = (Map<?, ?>) field.get(EventBus.getDefault());
        for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
            if (!(subscriber instanceof UserManger)) EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * StorageUtil keeps its folders in static fields made from the first test's external storage:
     * every test gets that same external storage, so Environment and FileProvider agree with them.
     */
    @Before
    public void sameExternalStorage() {
        File root = new File(StorageUtil.tmpDir).getParentFile().getParentFile().getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
    }

    /**
     * Logs in as a seed user (13800000001..13800000004, password 123456) through the app's own
     * login path (UserManger → Loginer → user/login) and waits until the app holds the user.
     */
    public static UserInfo loginAs(String mobile) {
        return loginAs(mobile, "123456");
    }

    /** The same with another password (one the test has set). */
    public static UserInfo loginAs(String mobile, String password) {
        final UserInfo[] user = new UserInfo[1];
        final String[] error = new String[1];
        UserManger.getInstance().login(mobile, password, new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                user[0] = info;
            }

            @Override
            public void onFailure(int code, String msg) {
                error[0] = msg;
            }
        });
        waitFor(() -> user[0] != null || error[0] != null);
        assertNull("login failed: " + error[0], error[0]);
        assertNotNull(UIUtil.getUserInfo());
        return user[0];
    }

    /** Runs the main looper, with its clock, until the condition holds (requests run on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks a view as a user would, then runs what the click posted (butterknife's click guard
     * drops every click until its post has run).
     */
    public static void click(View view) {
        assertNotNull("no view to click", view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Gives FileDownloader its download service (its own process on a device) as Android would
     * when the app binds it; call before the app starts a download. Both sides share one message
     * flow here, which each new service takes over: it is handed back to the app side.
     */
    public static void serveDownloadService() {
        Intent intent = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get();
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        shadowOf((Application) app()).setComponentNameAndServiceForBindService(intent.getComponent(), service.onBind(intent));
    }

    /**
     * Runs the download that the app asked ApkDownloadService for, as Android would, until its
     * notification offers to install the APK; gives that notification.
     */
    public static Notification apkDownloaded(Intent start) {
        assertEquals(ApkDownloadService.class.getName(), start.getComponent().getClassName());
        serveDownloadService();
        Robolectric.buildService(ApkDownloadService.class, start).create().startCommand(0, 1);
        ShadowNotificationManager notes = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
        waitFor(() -> !notes.getAllNotifications().isEmpty()
                && "下载完成".equals(shadowOf(notes.getAllNotifications().get(0)).getContentTitle()));
        Notification done = notes.getAllNotifications().get(0);
        Intent install = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return done;
    }

    /** Lets the clock run on, e.g. so that a control that drops quick repeat taps takes the next one. */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first shown TextView under root whose text is this text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view of this type under view, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing just this text in the latest dialog. */
    public static void clickInDialog(String text) {
        TextView view = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text, view);
        click(view);
    }

    public static void toastIs(final String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A finger held on the view past the long-press time (PhotoView hears it through its own gestures). */
    public static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 50, 0));
        pass(1000);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 50, 50, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen on its mine tab, as the app opens it. */
    public static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_tab_mine));
        waitFor(() -> main.findViewById(R.id.fp_userName) != null);
        return main;
    }

    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
