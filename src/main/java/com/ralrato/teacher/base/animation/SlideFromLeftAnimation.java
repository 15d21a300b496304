/*
 * Slides a view in from 300 pixels to the left while fading it in; the fade lasts 1.5 times as
 * long as the slide.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideFromLeftAnimation extends BaseAnimation {
    public SlideFromLeftAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "translationX", new float[]{-300.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L)});
    }
}
