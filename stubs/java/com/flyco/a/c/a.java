/*
 * Stand-in for one FlycoAnimation enter animation (shrunk name com.flyco.a.c.a), which Maven
 * Central does not serve: the content zooms in with a small bounce while fading in.
 */
package com.flyco.a.c;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Bounce-in: scale 0.5 → 1.05 → 0.95 → 1 and alpha 0 → 1.
 */
public class a extends com.flyco.a.a {

    public a() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1.05f, 0.95f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1.05f, 0.95f, 1f));
    }
}
