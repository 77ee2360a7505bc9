/* Stand-in for com.flyco.animation (not served by any registry): only what this app uses, written from its callers. */
package com.flyco.animation;

import android.animation.Animator;
import android.view.View;

/** An animation a dialog plays on its content view; the type showAnim/dismissAnim take. */
public abstract class BaseAnimatorSet {

    protected static final long DURATION = 200;

    /** The animation for this view. */
    protected abstract Animator create(View view);

    public void playOn(View view) {
        Animator animator = create(view);
        animator.setDuration(DURATION);
        animator.start();
    }
}
