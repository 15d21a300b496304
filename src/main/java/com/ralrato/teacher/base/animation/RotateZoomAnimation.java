/*
 * Spins a view three full turns back to upright while it grows from a tenth of its size and fades
 * in.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class RotateZoomAnimation extends BaseAnimation {
    public RotateZoomAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // Rotation from 1080 to 0 degrees is three turns, one per third of duration. Alpha runs
        // 1.5 times duration, so the spin finishes before the view is fully opaque.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotation", new float[]{1080.0F, 720.0F, 360.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 1.0F}).setDuration(this.duration * 3L / 2L), ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.1F, 0.5F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.1F, 0.5F, 1.0F}).setDuration(this.duration)});
    }
}
