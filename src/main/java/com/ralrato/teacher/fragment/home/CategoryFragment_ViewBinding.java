/*
 * Connects CategoryFragment's annotated view fields to views found under a root view and wires the
 * back image to back(), then undoes both in unbind. The constructor looks up each id in source and
 * casts it to the field's type, failing if a required view is absent. unbind may run only once; it
 * nulls every view field and removes the click listener so nothing keeps the fragment or its views
 * reachable.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class CategoryFragment_ViewBinding implements Unbinder {
    private CategoryFragment target;

    private View backView;

    @UiThread
    public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the baseIvBack field and the click handler, so the view is kept
        // in backView for unbind.
        view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
        target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener drops clicks that follow too closely, so quick double taps call
        // back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
        target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
        target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
        target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
        // baseViewLine is declared as a plain View, so no cast is needed.
        target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
        target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
        target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryFragment target = this.target;
        // A second unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.baseIvBack = null;
        target.baseTvTitle = null;
        target.baseTvSubtitle = null;
        target.baseIvSubFunc = null;
        target.baseRlHead = null;
        target.baseViewLine = null;
        target.rlBaseUi = null;
        target.emptylayout = null;
        target.recyclerview = null;

        // Removing the listener drops the view's reference to the fragment held by the anonymous
        // listener.
        backView.setOnClickListener(null);
        backView = null;
    }
}
