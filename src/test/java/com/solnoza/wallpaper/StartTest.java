package com.solnoza.wallpaper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solnoza.wallpaper.ui.activity.ChoseBehaviorActivity;
import com.solnoza.wallpaper.ui.activity.SplashActivity;
import com.solnoza.wallpaper.utils.MyAcacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstLaunchChoosesInterestsThenLaterLaunchesGoStraightToMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.isFinishing());
        final ChoseBehaviorActivity chose = next(splash, ChoseBehaviorActivity.class);

        RecyclerView list = chose.findViewById(R.id.chosebehavior_recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() > 1 && list.getChildCount() > 1);
        TextView confirm = chose.findViewById(R.id.chosebehavior_comfirbtn);
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals("跳过", confirm.getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        assertTrue(chose.isFinishing());
        next(chose, MainActivity.class);
        assertFalse(MyAcacheManager.getInstance().getString(MyAcacheManager.KEY_CHOSEBEHAVIOR).isEmpty());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> again.isFinishing());
        next(again, MainActivity.class);
    }
}
