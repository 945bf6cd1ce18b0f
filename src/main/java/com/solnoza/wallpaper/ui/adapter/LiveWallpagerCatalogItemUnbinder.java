/*
 * Binds the catalog image and title views of a catalog item holder from one item layout and
 * releases them in unbind; the constructor needs every id present, and unbind must not run twice.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class LiveWallpagerCatalogItemUnbinder<T extends LiveWallpagerCatalogAdapter.ItemViewHolder> implements Unbinder {
  protected T target;

  public LiveWallpagerCatalogItemUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.liveWallpagerCatalogImg = finder.findRequiredViewAsType(source, R.id.live_wallpager_catalog_image, "field 'liveWallpagerCatalogImg'", ImageView.class);
    target.liveWallpagerCatalogTitle = finder.findRequiredViewAsType(source, R.id.live_wallpager_catalog_title, "field 'liveWallpagerCatalogTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveWallpagerCatalogImg = null;
    target.liveWallpagerCatalogTitle = null;

    // Dropping the target last lets the null check above reject any later unbind call.
    this.target = null;
  }
}
