/*
 * Turns a view about its horizontal axis from -90 degrees, edge-on, to flat over duration, with no
 * fade and no movement.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipXAnimation extends BaseAnimation {
    public FlipXAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationX", new float[]{-90.0F, 0.0F}).setDuration(this.duration)});
    }
}
