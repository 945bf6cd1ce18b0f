/*
 * Stand-in for FlycoAnimation's BaseAnimatorSet (shrunk name com.flyco.a.a), which Maven Central
 * does not serve: an animation played on a dialog's content view.
 */
package com.flyco.a;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

/**
 * Base of the enter and exit animations that FlycoDialog plays on its content.
 */
public abstract class a {

    protected long duration = 500;
    protected AnimatorSet animatorSet = new AnimatorSet();

    /**
     * Fills animatorSet with the animators for the view.
     */
    public abstract void setAnimation(View view);

    /**
     * Plays the animation on the view; the listener, if any, hears its end.
     */
    public void playOn(View view, Animator.AnimatorListener listener) {
        animatorSet = new AnimatorSet();
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        view.setTranslationY(0f);
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }
}
