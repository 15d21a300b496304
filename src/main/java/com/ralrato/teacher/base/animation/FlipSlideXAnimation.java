/*
 * Flips a view in about its vertical axis from 90 degrees while it slides in from 300 pixels to
 * the left and fades in.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipSlideXAnimation extends BaseAnimation {
    public FlipSlideXAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // The fade runs 1.5 times duration, so at the default 700 ms it ends 350 ms after the flip
        // and the slide.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationY", new float[]{90.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "translationX", new float[]{-300.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L)});
    }
}
