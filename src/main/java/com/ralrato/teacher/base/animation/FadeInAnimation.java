/*
 * Fades a view in from fully transparent to opaque over duration, which is 700 ms unless it has
 * been set.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FadeInAnimation extends BaseAnimation {
    public FadeInAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration)});
    }
}
