/*
 * Attaches debounced click listeners in AloudTaskFragment's layout to its three handlers, and
 * removes them in unbind. No fields are assigned on the fragment because it declares no bound
 * views, so unbind only clears the target and detaches the three listeners.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class AloudTaskFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind sets it to null and throws if it already
     * is.
     */
    private AloudTaskFragment target;

    private View aloudRelativeClassinView;

    private View aloudRelativeClassoutView;

    private View baseHeadImageBackView;

    @UiThread
    public AloudTaskFragment_ViewBinding(final AloudTaskFragment target, View source) {
        this.target = target;

        View view;
        // The description names only the method because the view is required for its click
        // handler, not for a field.
        view = Utils.findRequiredView(source, R.id.aloud_relative_classin, "method 'aloudClassin'");
        aloudRelativeClassinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aloudClassin();
            }
        });
        view = Utils.findRequiredView(source, R.id.aloud_relative_classout, "method 'aloudClassout'");
        aloudRelativeClassoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.aloudClassout();
            }
        });
        view = Utils.findRequiredView(source, R.id.base_head_image_back, "method 'back'");
        baseHeadImageBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AloudTaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // The listeners are removed because each one captured the fragment as target.
        aloudRelativeClassinView.setOnClickListener(null);
        aloudRelativeClassinView = null;
        aloudRelativeClassoutView.setOnClickListener(null);
        aloudRelativeClassoutView = null;
        baseHeadImageBackView.setOnClickListener(null);
        baseHeadImageBackView = null;
    }
}
