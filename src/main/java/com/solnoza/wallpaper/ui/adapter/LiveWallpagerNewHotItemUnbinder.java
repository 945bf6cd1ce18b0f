/*
 * Attaches a wallpaper image and a time TextView to a new/hot item holder, both looked up by id in
 * source, and later detaches them. Binding happens once at construction; unbind then clears the
 * holder fields and its own target reference.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class LiveWallpagerNewHotItemUnbinder<T extends LiveWallpagerNewHotAdapter.ItemViewHolder> implements Unbinder
{
    protected T target;

    public LiveWallpagerNewHotItemUnbinder(T target,Finder finder,Object source)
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
        // Null here means unbind already ran, and repeating it is treated as a usage error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.liveWallpagerImg = null;
        target.liveWallpagerTime = null;

        this.target = null;
    }
}
