/*
 * A Dialog that plays a chosen entrance animation on its content each time it is shown and sizes
 * its window from dp values. getInstance keeps one shared instance per context, the setters
 * configure it in a chain and setLayout supplies the content view. When the dialog shows, the
 * listener runs the animation, while onCreate and show apply gravity, width and height to the
 * window. setLayout must come before show, because the animation runs on contentView. release
 * clears the shared instance, so the next getInstance builds a new dialog.
 */
package com.ralrato.teacher.base.animation;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.ralrato.teacher.R;

public class AnimatedDialog extends Dialog implements DialogInterface {
    /**
     * Shared by all instances. getInstance compares against this context, and only getInstance sets
     * it.
     */
    private static Context context;
    private static AnimatedDialog instance;
    private AnimationType animationType = null;
    /**
     * A value of -1 in duration, gravity, width or height means unset, which keeps the animation's
     * own duration or the window's current value.
     */
    private int duration = -1;
    private int gravity = -1;
    private int width = -1;
    private int height = -1;
    private View contentView;

    public AnimatedDialog(Context context) {
        super(context);
        this.initShowListener(context);
    }

    public AnimatedDialog(Context context, int theme) {
        super(context, theme);
        this.initShowListener(context);
    }

    public AnimatedDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.initShowListener(context);
    }

    /**
     * Repeated calls with an equal context return the same dialog. A new one, with the
     * dialog_untran style, is built when the context differs or after release. The lock stops two
     * threads from each building an instance.
     */
    public static AnimatedDialog getInstance(Context context) {
        AnimatedDialog dialog;
        synchronized(AnimatedDialog.class) {
            if(instance == null || !AnimatedDialog.context.equals(context)) {
                AnimatedDialog.context = context;
                instance = new AnimatedDialog(context, R.style.dialog_untran);
            }

            dialog = instance;
        }

        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Width and height are in dp and are converted to pixels; for example, a width of 300 at
        // density 2.0 gives 600 px.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        if(this.gravity != -1) {
            lp.gravity = this.gravity;
        }

        float density = this.getDensity(this.getContext());
        if(this.height != -1) {
            lp.height = (int)((float)this.height * density);
        }

        if(this.width != -1) {
            lp.width = (int)((float)this.width * density);
        }

        this.getWindow().setAttributes(lp);
    }

    public float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Every constructor sets this listener, so the animation starts whenever the dialog becomes
     * visible. If no type was chosen, it falls back to AnimationType.Slidetop and keeps that
     * choice.
     */
    private void initShowListener(final Context context) {
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if(AnimatedDialog.this.animationType == null) {
                    AnimatedDialog.this.animationType = AnimationType.Slidetop;
                }

                AnimatedDialog.this.startAnimation(AnimatedDialog.this.animationType);
            }
        });
    }

    public AnimatedDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public AnimatedDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public AnimatedDialog setAnimationType(AnimationType type) {
        this.animationType = type;
        return this;
    }

    public AnimatedDialog setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimatedDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public AnimatedDialog setLayout(int layout) {
        this.contentView = View.inflate(this.getContext(), layout, null);
        this.setContentView(this.contentView);
        return this;
    }

    private void startAnimation(AnimationType animationType) {
        BaseAnimation baseAnimation = animationType.getAnimator();

        if(this.duration != -1) {
            // The absolute value is used, so a negative duration other than -1 still gives a
            // positive length.
            baseAnimation.setDuration((long)Math.abs(this.duration));
        }

        baseAnimation.animate(this.contentView);
    }

    /**
     * onCreate runs only on the first show, so the window parameters are applied again after every
     * show to pick up setter calls made later.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        if(this.gravity != -1) {
            lp.gravity = this.gravity;
        }

        float density = this.getDensity(this.getContext());
        if(this.height != -1) {
            lp.height = (int)((float)this.height * density);
        }

        if(this.width != -1) {
            lp.width = (int)((float)this.width * density);
        }

        this.getWindow().setAttributes(lp);
    }

    /**
     * Clears the static instance and context as well as this dialog's fields; it does not dismiss
     * the dialog.
     */
    public void release() {
        try {
            this.contentView = null;
            this.animationType = null;
            context = null;
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
