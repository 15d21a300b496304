/*
 * Shakes a view sideways by moving translationX through 14 keyframe values spread evenly over
 * duration.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ShakeAnimation extends BaseAnimation {
    public ShakeAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // The list starts and ends at 0, so the view comes to rest where it began.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, 0.1F, -25.0F, 0.26F, 25.0F, 0.42F, -25.0F, 0.58F, 25.0F, 0.74F, -25.0F, 0.9F, 1.0F, 0.0F}).setDuration(this.duration)});
    }
}
