/*
 * Flips a view down from 90 degrees about its horizontal axis while it rises 300 pixels into place
 * and fades in.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipSlideUpAnimation extends BaseAnimation {
    public FlipSlideUpAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // The fade takes 1.5 times duration, 1050 ms at the default 700, so the set ends after the
        // flip and the rise have finished.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationX", new float[]{90.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "translationY", new float[]{300.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L)});
    }
}
