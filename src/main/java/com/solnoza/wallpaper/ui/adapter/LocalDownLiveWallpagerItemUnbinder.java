/*
 * Binds a downloaded live wallpaper item's image and check marker to its holder and clears them on
 * unbind. The check marker is fetched as a plain view with no type check, unlike the image.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class LocalDownLiveWallpagerItemUnbinder<T extends LocalDownLiveWallpagerAdapter.ItemViewHolder> implements Unbinder
{
    protected T target;

    public LocalDownLiveWallpagerItemUnbinder(T target,Finder finder,Object source)
    {
        this.target = target;
        target.liveWallpagerImg = finder.findRequiredViewAsType(source,R.id.live_wallpager_image,"field 'liveWallpagerImg'",
                ImageView.class);
        target.check = finder.findRequiredView(source,R.id.ic_icon_check,"field 'check'");
    }

    @Override
    public void unbind()
    {
        // Guards against a second unbind, which would otherwise find nothing to clear.
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.liveWallpagerImg = null;
        target.check = null;

        this.target = null;
    }
}
