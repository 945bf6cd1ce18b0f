/*
 * Holds one ImageView binding for a PhotoH item holder: the constructor finds it by id, and unbind
 * nulls it and the target so a repeat call throws.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class PhotoHItemUnbinder<T extends PhotoHAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    public PhotoHItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        // The view must be an ImageView, or the Finder rejects it.
        target.image = finder.findRequiredViewAsType(source, R.id.iph_image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.image = null;

        this.target = null;
    }
}
