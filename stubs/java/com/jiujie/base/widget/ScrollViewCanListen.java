/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the ScrollView of the
 * person page (a plain ScrollView here; the app sets no scroll listener on it).
 */
package com.jiujie.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ScrollViewCanListen extends ScrollView {

    public ScrollViewCanListen(Context context) {
        super(context);
    }

    public ScrollViewCanListen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewCanListen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
