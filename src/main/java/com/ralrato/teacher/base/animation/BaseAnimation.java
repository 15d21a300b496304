package com.ralrato.teacher.base.animation;

import android.animation.AnimatorSet;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

/**
 * Subclasses add animators to the set from getAnimatorSet; every animate call starts a fresh
 * set and centres the pivot first, so scale and rotation act around the view's middle.
 */
public abstract class BaseAnimation {
    private static final int DEFAULT_DURATION = 700;
    protected long duration = 700L;
    /**
     * Replaced with a fresh set on every animate call, before buildAnimators adds to it.
     */
    private AnimatorSet animatorSet = new AnimatorSet();

    public BaseAnimation() {
    }

    public void animate(View view) {
        this.centerPivot(view);
        this.animatorSet = new AnimatorSet();
        this.buildAnimators(view);
        this.animatorSet.start();
    }

    public void centerPivot(View view) {
        // Measured size is 0 before layout, which puts the pivot at the top-left corner.
        ViewHelper.setPivotX(view, (float)view.getMeasuredWidth() / 2.0F);
        ViewHelper.setPivotY(view, (float)view.getMeasuredHeight() / 2.0F);
    }

    protected abstract void buildAnimators(View view);

    public AnimatorSet getAnimatorSet() {
        return this.animatorSet;
    }

    /**
     * Takes effect only if set before animate, because buildAnimators reads duration then.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }
}
