/*
 * Slides a view down from 300 pixels above while fading it in; the fade lasts 1.5 times as long as
 * the slide.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class SlideFromTopAnimation extends BaseAnimation {
    public SlideFromTopAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "translationY", new float[]{-300.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L)});
    }
}
