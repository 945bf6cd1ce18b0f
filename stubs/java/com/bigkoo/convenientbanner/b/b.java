/*
 * Stand-in for ConvenientBanner's Holder (shrunk name com.bigkoo.convenientbanner.b.b), which
 * Maven Central does not serve.
 */
package com.bigkoo.convenientbanner.b;

import android.content.Context;
import android.view.View;

/**
 * One page: a(Context) makes its view (createView), a(Context, int, T) fills it (UpdateUI).
 */
public interface b<T> {
    View a(Context context);

    void a(Context context, int position, T data);
}
