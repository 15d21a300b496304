/*
 * Shrinks a view from double size to normal while it rotates back from 25 degrees, slides 80
 * pixels left into place and fades in.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class ScaleRotateAnimation extends BaseAnimation {
    public ScaleRotateAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // Every track except alpha lasts duration. Alpha takes 1.5 times as long, 1050 ms at the
        // default 700, so the set ends with the fade.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "scaleX", new float[]{2.0F, 1.5F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{2.0F, 1.5F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "rotation", new float[]{25.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "translationX", new float[]{80.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L)});
    }
}
