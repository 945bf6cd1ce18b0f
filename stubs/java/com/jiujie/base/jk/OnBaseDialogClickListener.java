/*
 * Stand-in for the app maker's unpublished base library com.jiujie.base (jk: dialog button click).
 */
package com.jiujie.base.jk;

import android.view.View;

import com.jiujie.base.dialog.BaseDialog;

public interface OnBaseDialogClickListener {
    void onClick(BaseDialog dialog, View v);
}
