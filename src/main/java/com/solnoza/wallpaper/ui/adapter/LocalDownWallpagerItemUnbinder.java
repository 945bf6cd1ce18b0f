/*
 * Uses the same two ids as the downloaded live wallpaper item: an image and an untyped check view
 * are bound into the holder, then nulled in unbind.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class LocalDownWallpagerItemUnbinder<T extends LocalDownWallpagerAdapter.ItemViewHolder> implements Unbinder
{
    protected T target;

    public LocalDownWallpagerItemUnbinder(T target,Finder finder,Object source)
    {
        this.target = target;
        target.liveWallpagerImg = finder.findRequiredViewAsType(source,R.id.live_wallpager_image,"field 'liveWallpagerImg'",
                ImageView.class);
        target.check = finder.findRequiredView(source,R.id.ic_icon_check,"field 'check'");
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.liveWallpagerImg = null;
        target.check = null;

        // Clearing the target after the holder fields makes any later unbind call throw rather
        // than run again.
        this.target = null;
    }
}
