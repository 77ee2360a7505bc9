/* Stand-in for com.flyco.animation (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.animation.ZoomEnter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/** Grows the view from half size while fading it in. */
public class ZoomInEnter extends BaseAnimatorSet {

    @Override
    protected Animator create(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.5f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
        return set;
    }
}
