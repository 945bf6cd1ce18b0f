/*
 * Runs the first-launch and later-launch paths end to end. SplashActivity finishes and opens
 * ChoseBehaviorActivity. Picking one interest and confirming stores "2" under KEY_CHOSEBEHAVIOR
 * and opens MainActivity, whose recommend feed then holds an exact set of titles. A second
 * SplashActivity goes straight to MainActivity. Choosing again from SettingActivity finishes
 * without starting any activity, and the feed that is already open reloads with a larger set of
 * titles. feedTitles reads those titles from the adapter's data, not from the views on screen.
 */
package com.solnoza.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnoza.wallpaper.adapter.RecommendAdapter;
import com.solnoza.wallpaper.adapter.item.RecommendItem;
import com.solnoza.wallpaper.http.bean.RecommendPictureInfo;
import com.solnoza.wallpaper.ui.activity.ChoseBehaviorActivity;
import com.solnoza.wallpaper.ui.activity.SplashActivity;
import com.solnoza.wallpaper.ui.mine.activity.SettingActivity;
import com.solnoza.wallpaper.utils.MyAcacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchChoosesInterestsThenLaterLaunchesGoStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash must finish before next() can read the activity it started.
        waitFor(() -> splash.isFinishing());
        final ChoseBehaviorActivity chose = next(splash, ChoseBehaviorActivity.class);

        RecyclerView list = chose.findViewById(R.id.chosebehavior_recyclerview);
        // Both counts must exceed 1 so that the child at position 1, clicked below, exists and is
        // bound.
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        TextView confirm = chose.findViewById(R.id.chosebehavior_comfirbtn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        // The button reads 跳过 while nothing is picked and turns to 确定 after a single pick, as the
        // next assertion shows.
        assertEquals("跳过", confirm.getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue(chose.isFinishing());
        MainActivity main = next(chose, MainActivity.class);
        // After the pick at child position 1, the stored choice is the string "2".
        assertEquals("2", MyAcacheManager.getInstance().getString(MyAcacheManager.KEY_CHOSEBEHAVIOR));
        // The wait needs at least two titles, and the set check that follows then requires exactly
        // these two.
        waitFor(() -> feedTitles(main).size() >= 2);
        assertEquals(new HashSet<>(Arrays.asList("少女与风", "动漫天空")), feedTitles(main));

        // KEY_CHOSEBEHAVIOR is stored now, so this launch has to skip the interest screen and open
        // MainActivity.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> again.isFinishing());
        MainActivity later = next(again, MainActivity.class);

        // 设置 → 让我更懂你: choosing again reloads the open feed (event 5566921)
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.s_item_like).performClick();
        ChoseBehaviorActivity rechose = next(setting, ChoseBehaviorActivity.class);
        RecyclerView classes = rechose.findViewById(R.id.chosebehavior_recyclerview);
        waitFor(() -> classes.getChildCount() > 2);
        TextView ok = rechose.findViewById(R.id.chosebehavior_comfirbtn);
        assertEquals("确定", ok.getText().toString());
        classes.getChildAt(2).performClick();
        ok.performClick();
        assertTrue(rechose.isFinishing());
        // Re-choosing only finishes. The new choice has to reach the MainActivity already open
        // (later), not a new one.
        assertEquals(null, shadowOf(rechose).getNextStartedActivity());
        waitFor(() -> feedTitles(later).contains("银河之下"));
        // Comparing sets ignores order and repeated titles, since the feed may hold several items
        // with one title.
        assertEquals(new HashSet<>(Arrays.asList("少女与风", "动漫天空", "银河之下", "流星雨", "雪山星空")), feedTitles(later));
    }

    /** Titles of the picture groups the recommend feed shows. */
    private static Set<String> feedTitles(MainActivity main) {
        RecyclerView feed = main.findViewById(R.id.recommend_recyclerview);
        Set<String> titles = new HashSet<>();
        for (Object item : ((RecommendAdapter) feed.getAdapter()).getData()) {
            RecommendPictureInfo picture = ((RecommendItem) item).getPictureInfo();
            // Items without picture info add no title.
            if (picture != null) titles.add(picture.getTitle());
        }
        return titles;
    }
}
