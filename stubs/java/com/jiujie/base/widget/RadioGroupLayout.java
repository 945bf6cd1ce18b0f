/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base: a row of indicator
 * children of which exactly one is checked (checked/selected state).
 */
package com.jiujie.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class RadioGroupLayout extends LinearLayout {

    public RadioGroupLayout(Context context) {
        super(context);
    }

    public RadioGroupLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 选中第 index 个子视图，其余取消 */
    public void check(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean checked = i == index;
            if (child instanceof Checkable) {
                ((Checkable) child).setChecked(checked);
            }
            child.setSelected(checked);
        }
    }
}
