/* Stand-in for com.flyco.animation (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.animation.ZoomExit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Shrinks the view to half size while fading it out. */
public class ZoomOutExit extends BaseAnimatorSet {

    @Override
    protected Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.5f),
                ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
        return set;
    }
}
