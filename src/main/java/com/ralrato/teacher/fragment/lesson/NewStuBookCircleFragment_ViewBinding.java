/*
 * ButterKnife binding for NewStuBookCircleFragment. It writes six views straight into the
 * fragment's fields and wires the back icon to back(). unbind nulls those fields and removes the
 * click listener, so the fragment stops holding views after it is unbound.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class NewStuBookCircleFragment_ViewBinding implements Unbinder {
	private NewStuBookCircleFragment target;

	private View backView;

	@UiThread
	public NewStuBookCircleFragment_ViewBinding(final NewStuBookCircleFragment target, View source) {
		this.target = target;

		View view;
		// The same view serves as both a field and a click target, so it is looked up once and
		// then cast. findRequiredView throws if the id is missing.
		view = Utils.findRequiredView(source, R.id.stu_iv_back, "field 'stuIvBack' and method 'back'");
		// castView checks that the view really is an ImageView and throws with the field name if
		// not.
		target.stuIvBack = Utils.castView(view, R.id.stu_iv_back, "field 'stuIvBack'", ImageView.class);
		// The back view is kept so unbind can detach its listener.
		backView = view;
		// DebouncingOnClickListener drops rapid repeat taps, so back() runs once per tap burst.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.back();
			}
		});
		// findRequiredViewAsType combines the lookup and the type check. The fragment fields must
		// not be private, because this class assigns them directly.
		target.stuTvTitle = Utils.findRequiredViewAsType(source, R.id.stu_tv_title, "field 'stuTvTitle'", TextView.class);
		target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
		target.viewHead = Utils.findRequiredView(source, R.id.view_head, "field 'viewHead'");
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_book_circle, "field 'recyclerView'", RecyclerView.class);
		target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		// The field is copied to a local before it is cleared, so the field assignments below can
		// still reach the fragment.
		NewStuBookCircleFragment target = this.target;
		// Unbinding twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fragment's view fields releases the old view tree even if the fragment
		// itself stays alive.
		target.stuIvBack = null;
		target.stuTvTitle = null;
		target.rlHead = null;
		target.viewHead = null;
		target.recyclerView = null;
		target.refreshlayout = null;

		// Clearing the listener stops the view from holding the fragment.
		backView.setOnClickListener(null);
		backView = null;
	}
}
