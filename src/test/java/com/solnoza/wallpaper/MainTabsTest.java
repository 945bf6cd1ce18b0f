/*
 * Checks that each bottom tab of MainActivity opens its own fragment, and that each list tab shows
 * rows loaded from the server. shown() finds the visible fragment and showsRows() walks its view
 * tree, and each step waits on both before clicking the next tab. The test then recreates the
 * activity while the person tab is selected. It checks that the restored screen shows that tab
 * alone and holds one fragment per tab in the content container.
 */
package com.solnoza.wallpaper;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solnoza.wallpaper.livewallpapers.LiveWallpagerFragment;
import com.solnoza.wallpaper.ui.circle.fragment.CircleHomeFragment;
import com.solnoza.wallpaper.ui.home.HomeFragment;
import com.solnoza.wallpaper.ui.mine.fragment.PersonFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTest {

    /** True when a list under the view shows rows from the server. */
    private static boolean showsRows(View view) {
        // Finding a RecyclerView that is not shown returns nothing for that view: its children are
        // not searched.
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            // This needs at least two adapter items and at least one laid-out child, so an adapter
            // with a single item does not count as loaded.
            return adapter != null && adapter.getItemCount() > 1 && ((RecyclerView) view).getChildCount() > 0;
        }
        // Walks every child in depth-first order and stops at the first list that passes; a leaf
        // view that is not a list gives false.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsRows(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first visible fragment in the manager's list, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        // A null here makes the instanceof checks in the waits false, so a wait keeps polling
        // instead of throwing.
        return null;
    }

    @Test
    public void eachTabOpensAndLoadsFromTheServer() {
        // setup() drives the activity through create, start and resume, so the first tab is
        // attached before the wait.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        waitFor(() -> shown(main) instanceof HomeFragment && showsRows(shown(main).getView()));

        main.findViewById(R.id.main_tab_live).performClick();
        waitFor(() -> shown(main) instanceof LiveWallpagerFragment && showsRows(shown(main).getView()));

        main.findViewById(R.id.main_tab_circle).performClick();
        waitFor(() -> shown(main) instanceof CircleHomeFragment && showsRows(shown(main).getView()));

        main.findViewById(R.id.main_tab_mine).performClick();
        // This tab is matched by its settings entry, not by showsRows(), since its check does not
        // rely on a server list.
        waitFor(() -> shown(main) instanceof PersonFragment);
        assertTrue(main.findViewById(R.id.fp_item_setting).isShown());

        main.findViewById(R.id.main_tab_home).performClick();
        waitFor(() -> shown(main) instanceof HomeFragment);

        // turned on another tab, the screen keeps that tab alone and each tab once
        main.findViewById(R.id.main_tab_mine).performClick();
        // recreate() tears the activity down and rebuilds it from saved state, so turned is a new
        // MainActivity with restored fragments.
        MainActivity turned = controller.recreate().get();
        waitFor(() -> shown(turned) instanceof PersonFragment);
        long visible = turned.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
        assertEquals(1, visible);
        // Four fragments in the main content container means restoring did not add a second copy
        // of any tab.
        assertEquals(4, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.main_content).count());
    }
}
