/*
 * Binds only the image view of a wallpaper search result holder and clears it in unbind; unlike
 * the live variant it has no time field.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SearchResultPaperItemUnbinder<T extends SearchResultPaperAdapter.ItemViewHolder> implements Unbinder
{
    protected T target;

    public SearchResultPaperItemUnbinder(T target,Finder finder,Object source)
    {
        this.target = target;
        target.liveWallpagerImg = finder.findRequiredViewAsType(source,R.id.live_wallpager_image,"field 'liveWallpagerImg'",
                ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.liveWallpagerImg = null;

        this.target = null;
    }
}
