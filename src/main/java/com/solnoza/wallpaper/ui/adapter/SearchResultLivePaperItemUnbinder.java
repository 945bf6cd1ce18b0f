/*
 * Binds the image and time views of a live wallpaper search result holder and clears them on
 * unbind. It reuses the live_wallpager_image and live_wallpager_time ids that the new/hot item
 * binder also uses, so each layout bound here must define both.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SearchResultLivePaperItemUnbinder<T extends SearchResultLivePaperAdapter.ItemViewHolder> implements Unbinder
{
    protected T target;

    public SearchResultLivePaperItemUnbinder(T target,Finder finder,Object source)
    {
        this.target = target;
        target.liveWallpagerImg = finder.findRequiredViewAsType(source,R.id.live_wallpager_image,"field 'liveWallpagerImg'",
                ImageView.class);
        target.liveWallpagerTime = finder.findRequiredViewAsType(source,R.id.live_wallpager_time,"field 'liveWallpagerTime'",
                TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.liveWallpagerImg = null;
        target.liveWallpagerTime = null;

        // Clearing the target makes this unbinder single-use.
        this.target = null;
    }
}
