/*
 * Shows one of four tab pages in a single container, chosen by the bottom radio group. A tab's
 * position in tabIds is also its slot in fragments, its tag suffix and its case in createTab, so
 * the three must stay in the same order. Pages are created on first selection and afterwards only
 * hidden or shown, never replaced, so each keeps its state while another tab is active.
 */
package com.solnoza.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.solnoza.wallpaper.livewallpapers.LiveWallpagerFragment;
import com.solnoza.wallpaper.ui.base.MyBaseActivity;
import com.solnoza.wallpaper.ui.circle.fragment.CircleHomeFragment;
import com.solnoza.wallpaper.ui.home.HomeFragment;
import com.solnoza.wallpaper.ui.mine.fragment.PersonFragment;

/**
 * 主页：底部导航切换首页、动态壁纸、圈子、我的四个页面
 */
public class MainActivity extends MyBaseActivity implements RadioGroup.OnCheckedChangeListener {

    private final int[] tabIds = {R.id.main_tab_home, R.id.main_tab_live, R.id.main_tab_circle, R.id.main_tab_mine};
    private final Fragment[] fragments = new Fragment[tabIds.length];
    /**
     * The page now shown; null until the first tab is selected, so the first switch hides nothing.
     */
    private Fragment current;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    // 选择偏好后进入主页
    public static void start2(Context context) {
        start(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean isShowTitle() {
        return false;
    }

    @Override
    protected void setupContent() {
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(this);
        // Checking fires onCheckedChanged, which shows the home page; the listener must be set
        // first or the content starts empty.
        tabs.check(tabIds[0]);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == checkedId) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // 重建后先找回系统恢复的页面，避免同一页面加两次
        if (fragments[index] == null) {
            fragments[index] = getSupportFragmentManager().findFragmentByTag("tab" + index);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.main_content, fragments[index], "tab" + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Allows the switch even after state was saved, at the risk of that change not surviving a
        // restore.
        transaction.commitAllowingStateLoss();
        current = fragments[index];
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new LiveWallpagerFragment();
            case 2:
                return new CircleHomeFragment();
            case 3:
                return new PersonFragment();
            // Index 0, and any index without its own case, gets the home page.
            default:
                return new HomeFragment();
        }
    }
}
