/*
 * Starts the app under Robolectric from an ordinary main(). main runs the one test method
 * Host.launch through JUnitCore, prints each failure trace and exits with 0 or 1. launch resolves
 * the launcher activity through the package manager and builds it. It then loops: wait in a way
 * that depends on the activity's type, save a PNG of its decor view, and build the activity it
 * started next. The loop ends when no activity was started.
 */
package com.solnoza.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solnoza.wallpaper.ui.activity.ChoseBehaviorActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, under Robolectric, against the stand-in server: the manifest's
 * launcher activity, then each activity it starts, with a PNG of each screen in target/.
 * Robolectric sets up its sandbox only under a JUnit runner, so main() drives JUnit on Host.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.solnoza.wallpaper.RunApp
 */
public final class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Request.method(Host.class, "launch"));
        for (org.junit.runner.notification.Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // The exit code lets the calling command see a failure, and System.exit also ends any
        // threads still running.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes View.draw produce real pixels, so the saved PNGs show the
     * screens.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Host extends AppTest {
        @Test
        public void launch() throws Exception {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(app().getPackageName());
            // The first match is taken as the launcher; get(0) throws when the manifest declares
            // none for this package.
            ResolveInfo info = app().getPackageManager().queryIntentActivities(main, 0).get(0);
            // Naming the class makes the intent explicit, like the one Android delivers to a
            // launched activity.
            Intent intent = new Intent(main).setClassName(app(), info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            // screen numbers the shots from 1: run-app-1.png, run-app-2.png and so on.
            for (int screen = 1; activity != null; screen++) {
                final Activity current = activity;
                if (current instanceof ChoseBehaviorActivity) {
                    // the user skips the choice of interests
                    waitFor(() -> current.findViewById(R.id.chosebehavior_comfirbtn).getVisibility() == View.VISIBLE);
                    current.findViewById(R.id.chosebehavior_comfirbtn).performClick();
                } else if (current instanceof MainActivity) {
                    // MainActivity gets a fixed three seconds of wall time before its shot,
                    // instead of a wait for a next activity.
                    final long until = System.currentTimeMillis() + 3000;
                    waitFor(() -> System.currentTimeMillis() > until);
                } else {
                    // Other screens are shot once they finish or have started something; peek
                    // leaves that intent in place for the read below.
                    waitFor(() -> current.isFinishing() || shadowOf(current).peekNextStartedActivity() != null);
                }
                shot(current, "target/run-app-" + screen + ".png");
                // getNextStartedActivity consumes the intent. A null result leaves activity null,
                // which ends the loop.
                Intent next = shadowOf(current).getNextStartedActivity();
                activity = next == null ? null : Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
        }

        private static void shot(Activity activity, String file) throws Exception {
            View root = activity.getWindow().getDecorView();
            // Math.max(1, …) is needed because Bitmap.createBitmap throws on a zero width or
            // height, which a view that has not been laid out reports.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println(activity.getClass().getName() + ": " + file);
        }
    }
}
