/*
 * Binds a special item's single ImageView and releases it on unbind; construction and unbinding
 * each happen once per instance.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class SpecialItemUnbinder<T extends SpecialAdapter.ItemViewHolder> implements Unbinder
{

    protected T target;

    public SpecialItemUnbinder(T target,Finder finder,Object source)
    {
        this.target = target;
        target.image = finder.findRequiredViewAsType(source,R.id.special_image,"field 'image'",ImageView.class);
    }

    @Override
    public void unbind()
    {
        T target = this.target;
        // Throws on a second unbind because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;

        this.target = null;
    }
}
