/*
 * Connects CatalogFragment's two view fields to the views in its inflated layout, and detaches
 * them again. The constructor keeps the fragment as target and looks up each required view by id.
 * unbind clears both fields and the target, so any later call to unbind throws instead of running
 * twice.
 */
package com.solnoza.wallpaper.ui.catalog;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.solnoza.wallpaper.R;

public class CatalogFragmentBinding<T extends CatalogFragment> implements Unbinder {
  protected T target;

  public CatalogFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the quoted
    // field name appears in that error.
    target.catalogRecyclerview = finder.findRequiredViewAsType(source, R.id.catalog_recyclerview, "field 'catalogRecyclerview'", RecyclerView.class);
    target.catalogSwiperrefreshlayou = finder.findRequiredViewAsType(source, R.id.catalog_swiperrefreshlayou, "field 'catalogSwiperrefreshlayou'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.catalogRecyclerview = null;
    target.catalogSwiperrefreshlayou = null;

    this.target = null;
  }
}
