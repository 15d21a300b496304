/*
 * Connects the record screen's list, refresh layout and empty layout fields, and the back button's
 * click handler, to views found under a source view. unbind disconnects them and may run only
 * once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class ReChargeRecordActivity_ViewBinding implements Unbinder {

    private ReChargeRecordActivity target;
    /**
     * The back button view, kept so that unbind can remove its listener.
     */
    private View view2131298019;

    @UiThread
    public ReChargeRecordActivity_ViewBinding(ReChargeRecordActivity target) {
        // Uses the window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReChargeRecordActivity_ViewBinding(final ReChargeRecordActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.record_emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
        // The back button is bound only to the back method, not to a field.
        view = Utils.findRequiredView(source, R.id.record_iv_back, "method 'back'");
        view2131298019 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReChargeRecordActivity target = this.target;
        // A second unbind call throws, because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.refreshlayout = null;
        target.emptyLayout = null;

        // Detaching the listener stops back() from being called on the activity after unbind.
        view2131298019.setOnClickListener(null);
        view2131298019 = null;
    }
}
