/*
 * Maps each dialog entrance type to its animation class, and each getAnimator call builds a new
 * instance by reflection.
 */
package com.ralrato.teacher.base.animation;

/**
 * 对话框出场动画类型, 每种对应一个动画实现
 */
public enum AnimationType {
    Slidetop(SlideFromTopAnimation.class),
    Fall(ZoomFadeAnimation.class);

    private final Class<? extends BaseAnimation> animatorClass;

    AnimationType(Class<? extends BaseAnimation> animatorClass) {
        this.animatorClass = animatorClass;
    }

    public BaseAnimation getAnimator() {
        try {
            // newInstance needs an accessible no-argument constructor; any reflective failure is
            // rethrown as an unchecked exception.
            return animatorClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
