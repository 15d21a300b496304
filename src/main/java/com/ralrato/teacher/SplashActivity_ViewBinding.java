/*
 * Connects SplashActivity's view fields to the views in its layout and sends taps on both the
 * start and skip views to its start method. The constructor finds each view by id and fails on a
 * missing one. It keeps both clickable views so unbind can detach their listeners. unbind clears
 * the target's fields and may run only once.
 */
package com.ralrato.teacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View startView;
    private View skipView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.splashViewpager = Utils.findRequiredViewAsType(source, R.id.splash_viewpager, "field 'splashViewpager'", ViewPager.class);
        target.splashLinearPoint = Utils.findRequiredViewAsType(source, R.id.splash_linear_point, "field 'splashLinearPoint'", LinearLayout.class);
        // One lookup serves both the field and the click binding, so the view is kept in startView
        // for unbind.
        view = Utils.findRequiredView(source, R.id.splash_text_start, "field 'splashTextStart' and method 'start'");
        target.splashTextStart = Utils.castView(view, R.id.splash_text_start, "field 'splashTextStart'", TextView.class);
        startView = view;
        // The debouncing listener stops rapid repeat taps from calling start twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_text_skip, "method 'start'");
        skipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.start();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashViewpager = null;
        target.splashLinearPoint = null;
        target.splashTextStart = null;

        startView.setOnClickListener(null);
        startView = null;
        skipView.setOnClickListener(null);
        skipView = null;
    }
}
