/*
 * Shrinks a view from double size to normal while fading it in.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ZoomFadeAnimation extends BaseAnimation {
    public ZoomFadeAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // Scale passes 1.5 at halfway. The fade lasts 1.5 times duration, 1050 ms at the default
        // 700, so it ends after the view has reached full size.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", new float[]{2.0F, 1.5F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{2.0F, 1.5F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L)});
    }
}
