/*
 * Drives the hot-tag and search screens, starting from the home feed. home() builds MainActivity
 * and waits until the recommend header's third tag view exists. The first test opens the hot-tag
 * grid, asks for a new batch, opens a tag's detail screen, and checks the extras for opening a
 * picture, the login check on following, following and unfollowing, and the share dialog. The
 * second test covers search: the hot-tag cloud, the empty-keyword check, results on the wallpaper
 * and live tabs for each keyword, and the history kept across a new SearchActivity and then
 * cleared. found() and openFirst() reach the result lists through the BaseListFragment fields of
 * the pager's fragments.
 */
package com.solnoza.wallpaper;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.solnoza.wallpaper.adapter.TagAdapter;
import com.solnoza.wallpaper.adapter.TagListAdapter;
import com.solnoza.wallpaper.livewallpapers.SearchResultLivePaperFragment;
import com.solnoza.wallpaper.livewallpapers.SearchResultPaperFragment;
import com.solnoza.wallpaper.ui.activity.SearchActivity;
import com.solnoza.wallpaper.ui.activity.TagDetailActivity;
import com.solnoza.wallpaper.ui.activity.TagListActivity;
import com.solnoza.wallpaper.ui.mine.activity.MyFocusActivity;
import com.solnoza.wallpaper.utils.MyAcacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Hot tags and tag detail, search. */
public class TagSearchTest extends AppTest {

    private static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(R.id.recommend_recyclerview);
        // Tests click recommend_header_tagtxt3 right after home(), so the view has to be bound
        // first.
        waitFor(() -> feed.findViewById(R.id.recommend_header_tagtxt3) != null);
        return main;
    }

    private static List<String> tags(TagListAdapter adapter) {
        List<String> names = new ArrayList<>();
        // Names are kept in adapter order, so comparing two lists detects a new batch even when it
        // holds the same tags.
        for (int i = 0; i < adapter.getData().size(); i++) names.add(adapter.getItem(i).getSingleTag().getTag());
        return names;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void hotTagsChangeBatchThenTagDetailFollowsSharesAndLinksToMyFollows() {
        MainActivity main = home();
        main.findViewById(R.id.recommend_header_tagtxt3).performClick();
        TagListActivity hot = next(main, TagListActivity.class);
        RecyclerView grid = hot.findViewById(R.id.taglist_recycleview);
        TagListAdapter adapter = (TagListAdapter) grid.getAdapter();
        waitFor(() -> HomeTest.shows(grid, "没有更多数据"));
        List<String> first = tags(adapter);
        // The first batch holds eight tags.
        assertEquals(8, first.size());

        click(hot.findViewById(R.id.titlelayout_righttext));
        // The wait lasts until the list differs from the first batch and has loaded fully again.
        waitFor(() -> !tags(adapter).equals(first) && HomeTest.shows(grid, "没有更多数据"));
        List<String> batch = tags(adapter);
        // The new batch is the same eight tags in a different order: equal as sets, unequal as
        // lists.
        assertEquals(new java.util.HashSet<>(first), new java.util.HashSet<>(batch));
        // The first cell has to show the first tag of the new batch, not a leftover view from the
        // old one.
        assertEquals(batch.get(0), text(grid.getChildAt(0).findViewById(R.id.taglist_tv)));

        grid.getChildAt(0).performClick();
        TagDetailActivity detail = next(hot, TagDetailActivity.class);
        assertEquals(batch.get(0), text(detail.findViewById(R.id.titlelayout_title)));
        RecyclerView pictures = detail.findViewById(R.id.tagdetail_recyclerView);
        waitFor(() -> HomeTest.shows(pictures, "没有更多数据"));
        TagAdapter tagged = (TagAdapter) pictures.getAdapter();
        assertTrue(tagged.getData().size() > 1);
        pictures.getChildAt(0).performClick();
        android.content.Intent open = shadowOf(detail).getNextStartedActivity();
        // The picture id travels as a string under the literal key
        // "WallpaperDetailActivity.KEY_WALLPAPER_ID", together with type "5" and single "0".
        assertEquals(tagged.getItem(0).getPiclistBean().getId() + "", open.getStringExtra("WallpaperDetailActivity.KEY_WALLPAPER_ID"));
        assertEquals("5", open.getStringExtra("type"));
        assertEquals("0", open.getStringExtra("single"));

        View follow = detail.findViewById(R.id.tagdetail_focus);
        click(follow);
        // Following while logged out shows this toast and a dialog. The dialog is dismissed so
        // that the share dialog fetched later is the latest one.
        assertEquals("还没有登录", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        loginAs("13800000003");
        click(follow);
        waitFor(() -> "已关注".equals(text(follow)));
        TextView title = detail.findViewById(R.id.tagdetail_title);
        // Once followed, the title line reads 点击查看 我的关注, and tapping it opens MyFocusActivity.
        assertEquals("点击查看 我的关注", text(title));
        title.performClick();
        assertEquals(MyFocusActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // A new instance built from the same intent has to show 已关注 by itself. One more click
        // unfollows, and the title then starts with 是否关注.
        TagDetailActivity again = Robolectric.buildActivity(TagDetailActivity.class, detail.getIntent()).setup().get();
        View followAgain = again.findViewById(R.id.tagdetail_focus);
        waitFor(() -> "已关注".equals(text(followAgain)));
        click(followAgain);
        waitFor(() -> "关注".equals(text(followAgain)));
        assertTrue(text(again.findViewById(R.id.tagdetail_title)).startsWith("是否关注"));

        click(again.findViewById(R.id.titlelayout_rightbutton));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.ds_cancel));
        assertFalse(share.isShowing());
    }

    @Test
    public void searchKeepsHistoryAndShowsWallpaperAndLiveResults() {
        MainActivity main = home();
        main.findViewById(R.id.tsi_image).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        ViewGroup cloud = search.findViewById(R.id.search_taglayout);
        // The hot-tag cloud shows eight tags. Tapping one passes its text as the "tagtitle" extra.
        waitFor(() -> cloud.getChildCount() == 8);
        TextView hotTag = cloud.getChildAt(0).findViewById(R.id.tag_text);
        hotTag.performClick();
        assertEquals(text(hotTag), shadowOf(search).getNextStartedActivity().getStringExtra("tagtitle"));
        EditText box = search.findViewById(R.id.search_edit);
        View go = search.findViewById(R.id.search_searchbtn);
        click(go);
        // With an empty box, search shows a toast and the result pager stays GONE.
        assertEquals("请填写搜索词", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.findViewById(R.id.search_viewpager).getVisibility());

        box.setText("海");
        click(go);
        ViewPager pager = search.findViewById(R.id.search_viewpager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        // The keyword 海 gives three wallpaper results.
        waitFor(() -> found(search, SearchResultPaperFragment.class) == 3);

        // The tab strip is the first child of the tab layout, and its child 1 is the live tab.
        ViewGroup strip = (ViewGroup) ((ViewGroup) search.findViewById(R.id.search_tablayout)).getChildAt(0);
        strip.getChildAt(1).performClick();
        // Switching tabs loads live results for the keyword in the box: one for 海, then two for 光.
        waitFor(() -> found(search, SearchResultLivePaperFragment.class) == 1);
        box.setText("光");
        click(go);
        waitFor(() -> found(search, SearchResultLivePaperFragment.class) == 2);
        openFirst(search, SearchResultLivePaperFragment.class); // with the keyword that found it
        assertEquals("光", shadowOf(search).getNextStartedActivity().getStringExtra("keyWord"));

        // back on the wallpaper tab: the results of the keyword in the box, then of a new one
        strip.getChildAt(0).performClick();
        // Back on the wallpaper tab, the keyword 光 still in the box gives no wallpaper results.
        waitFor(() -> found(search, SearchResultPaperFragment.class) == 0);
        box.setText("猫");
        click(go);
        waitFor(() -> found(search, SearchResultPaperFragment.class) == 2);
        openFirst(search, SearchResultPaperFragment.class);
        assertEquals("猫", shadowOf(search).getNextStartedActivity().getStringExtra("type_data"));

        SearchActivity later = Robolectric.buildActivity(SearchActivity.class, search.getIntent()).setup().get();
        RecyclerView history = later.findViewById(R.id.search_searchhistory_listview);
        // Three keywords were searched (海, 光, 猫), and 海, the first one searched, sits at position
        // 0.
        waitFor(() -> history.getChildCount() == 3);
        assertEquals("海", text(history.getChildAt(0).findViewById(R.id.item_search_history_title)));
        click(later.findViewById(R.id.search_history_clear));
        assertEquals(View.GONE, history.getVisibility());
        // Clearing hides the list and removes the cache entry that holds the history, so reading
        // that key gives null.
        assertNull(MyAcacheManager.getInstance().getJSONObject("com.fairy.searchHistory"));
    }

    /** Taps the first result that the result tab of that type shows. */
    private static void openFirst(SearchActivity search, Class<?> type) {
        // Every fragment of the given type gets its first result clicked, not only the first such
        // fragment.
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (!type.isInstance(f)) continue;
            RecyclerView results = ((com.solnoza.wallpaper.ui.base.BaseListFragment<?, ?>) f).recyclerViewUtil.getRecyclerView();
            // Results on both tab types use the view id live_wallpager_image for their image.
            click(results.getChildAt(0).findViewById(R.id.live_wallpager_image));
        }
    }

    /** How many results the result tab of that type holds. */
    private static int found(SearchActivity search, Class<?> type) {
        for (android.support.v4.app.Fragment f : search.getSupportFragmentManager().getFragments()) {
            // The size of the first matching fragment's list is returned. -1 means no fragment of
            // that type has been added yet, so a waitFor on a count keeps polling.
            if (type.isInstance(f)) return ((com.solnoza.wallpaper.ui.base.BaseListFragment<?, ?>) f).dataList.size();
        }
        return -1;
    }
}
