/*
 * Attaches click listeners from six views in ClassFragment's layout to its handlers and keeps each
 * view so the listeners can be detached later. Only listeners are set here; the fragment fills its
 * own view fields in initView. The constructor looks each view up by id with findRequiredView,
 * which fails when an id is absent. Both the list image and the title call getClassList. unbind
 * clears the target and every listener, so it may run only once per binding.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class ClassFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private ClassFragment target;

    private View readyRemoveView;
    private View cancelView;
    private View removeView;
    private View resetCodeView;
    private View listView;
    private View titleView;

    @UiThread
    public ClassFragment_ViewBinding(final ClassFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.class_text_ready_remove, "method 'showCheck'");
        readyRemoveView = view;
        // Each listener is a debouncing listener, so rapid repeated taps call the handler only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCheck();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_text_cancle, "method 'cancle'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_text_remove, "method 'remove'");
        removeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remove();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_text_reset_code, "method 'create'");
        resetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.create();
            }
        });
        // Two separate views share getClassList, so each gets its own listener and stored
        // reference.
        view = Utils.findRequiredView(source, R.id.class_image_list, "method 'getClassList'");
        listView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getClassList();
            }
        });
        view = Utils.findRequiredView(source, R.id.class_text_title, "method 'getClassList'");
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getClassList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ClassFragment target = this.target;
        // A second unbind call fails with an IllegalStateException instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removes each listener and drops the view reference, so the views no longer hold the
        // fragment after unbinding.
        readyRemoveView.setOnClickListener(null);
        readyRemoveView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        removeView.setOnClickListener(null);
        removeView = null;
        resetCodeView.setOnClickListener(null);
        resetCodeView = null;
        listView.setOnClickListener(null);
        listView = null;
        titleView.setOnClickListener(null);
        titleView = null;
    }
}
