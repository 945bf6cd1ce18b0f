/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: the simple button used in
 * the app's layouts (a plain Button here).
 */
package com.jiujie.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class JJSimpleButton extends Button {

    public JJSimpleButton(Context context) {
        super(context);
    }

    public JJSimpleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JJSimpleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
