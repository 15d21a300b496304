/*
 * Binds StuSCDetailFragment's list and pull-to-refresh fields and its back click to the inflated
 * layout by id, and clears them in unbind, which can run only once.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;

public class StuSCDetailFragment_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, which is how a second call is detected.
   */
  private StuSCDetailFragment target;

  private View backView;

  @UiThread
  public StuSCDetailFragment_ViewBinding(final StuSCDetailFragment target, View source) {
    this.target = target;

    View view;
    target.stuScLv = Utils.findRequiredViewAsType(source, R.id.stu_sc_lv, "field 'stuScLv'", ListView.class);
    target.stuScPr = Utils.findRequiredViewAsType(source, R.id.stu_sc_pr, "field 'stuScPr'", PullToRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.stu_sc_detail_image_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores repeated clicks within one main-thread frame, so back() runs
    // once per tap.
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
    StuSCDetailFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuScLv = null;
    target.stuScPr = null;

    // The listener is removed before the reference is dropped, so the view no longer points at the
    // fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
