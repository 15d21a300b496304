/*
 * Butter Knife binder for CheckAloudTaskDetailActivity. The constructor finds each required view
 * by id in the source view and writes it into the activity's package-private fields. It also sends
 * back and delete clicks to back() and deleteTask() through debouncing listeners. unbind clears
 * those fields and both listeners and may run only once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class CheckAloudTaskDetailActivity_ViewBinding implements Unbinder {
    private CheckAloudTaskDetailActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View backView;
    private View deleteView;

    @UiThread
    public CheckAloudTaskDetailActivity_ViewBinding(CheckAloudTaskDetailActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckAloudTaskDetailActivity_ViewBinding(final CheckAloudTaskDetailActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when a view is missing from the layout or has the wrong
        // type, naming the field in the message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
        // delete dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'deleteTask'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteTask();
            }
        });
        target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckAloudTaskDetailActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.ivDelete = null;
        target.viewHead = null;
        target.tablayout = null;
        target.tvTime = null;
        target.viewpager = null;
        target.emptylayout = null;

        // Listeners are removed so the views no longer hold references back to the activity.
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
