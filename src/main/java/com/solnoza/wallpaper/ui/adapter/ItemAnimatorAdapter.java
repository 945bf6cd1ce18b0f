/*
 * Base for adapters whose items slide up into place: each item view gets one animator that moves
 * translationY from its measured height down to 0.
 */
package com.solnoza.wallpaper.ui.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.jiujie.base.adapter.BaseRecyclerViewAdapter;
import com.jiujie.base.util.UIHelper;

public abstract class ItemAnimatorAdapter extends BaseRecyclerViewAdapter {
    @Override
    public Animator[] getItemViewAnim(View itemView) {
        Animator[] anim = null;

        try {
            anim = new Animator[1];
            // For example, an item measured at 200 px starts 200 px below its slot and ends at its
            // normal position.
            anim[0] = ObjectAnimator.ofFloat(itemView, "translationY", new float[]{itemView.getMeasuredHeight(), 0f});
        } catch (Exception e) {
            e.printStackTrace();
            UIHelper.showLog("Exception " + e);
            // On failure the method returns null rather than a partly filled array.
            anim = null;
        }

        return anim;
    }
}
