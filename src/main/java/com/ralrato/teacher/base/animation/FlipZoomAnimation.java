/*
 * Grows a view from nothing to full size while turning it about its vertical axis and fading it
 * in.
 */
package com.ralrato.teacher.base.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

public class FlipZoomAnimation extends BaseAnimation {
    public FlipZoomAnimation() {
    }

    @Override
    protected void buildAnimators(View view) {
        // Keyframes are spread evenly over each animator's time. Rotation drops to 88 degrees by
        // the first quarter, holds there until halfway, then turns to 0 over the second half.
        // Scale reaches 0.9 at halfway and 1 at the end. The alpha track runs 1.5 times as long as
        // the others.
        this.getAnimatorSet().playTogether(new Animator[]{ObjectAnimator.ofFloat(view, "rotationY", new float[]{90.0F, 88.0F, 88.0F, 45.0F, 0.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "alpha", new float[]{0.0F, 0.4F, 0.8F, 1.0F}).setDuration(this.duration * 3L / 2L), ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0F, 0.5F, 0.9F, 0.9F, 1.0F}).setDuration(this.duration), ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0F, 0.5F, 0.9F, 0.9F, 1.0F}).setDuration(this.duration)});
    }
}
