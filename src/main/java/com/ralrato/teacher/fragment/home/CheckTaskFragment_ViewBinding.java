/*
 * Wires the grade row to gradeMore() and the back image to checkback() with debounced click
 * listeners, and removes both in unbind. No fragment fields are assigned, since the fragment finds
 * its views itself in initViews. unbind throws on a second call because target is already null.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class CheckTaskFragment_ViewBinding implements Unbinder {
    private CheckTaskFragment target;

    private View gradeMoreView;
    private View backView;

    @UiThread
    public CheckTaskFragment_ViewBinding(final CheckTaskFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.ll_grade_more, "method 'gradeMore'");
        gradeMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gradeMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.check_task_image_back, "method 'checkback'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkback();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing both listeners drops the views' references to the fragment held by the
        // anonymous listeners.
        gradeMoreView.setOnClickListener(null);
        gradeMoreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
