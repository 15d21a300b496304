/*
 * Binds the views of a MasterCourseManagerUI screen into that activity's fields and attaches
 * debounced click handlers for its back and complete buttons. Binding happens once, in the
 * constructor, and unbind reverses it. The one-argument constructor passes the window's decor view
 * to the two-argument one, which does every lookup. Each required lookup throws if the id is
 * missing or the view has the wrong type. unbind clears the target reference first, so it can run
 * only once per binding.
 */
package com.ralrato.teacher.ui;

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

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class MasterCourseManagerUI_ViewBinding implements Unbinder {
  private MasterCourseManagerUI target;

  /**
   * Kept so unbind can detach the listener from the back button after the target's field has been
   * cleared.
   */
  private View backView;

  /**
   * Kept for the same reason as backView, for the complete button.
   */
  private View completeView;

  @UiThread
  public MasterCourseManagerUI_ViewBinding(MasterCourseManagerUI target) {
    // Looks views up from the decor view, so the activity must have set its content view before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterCourseManagerUI_ViewBinding(final MasterCourseManagerUI target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the handler method, so a failed lookup
    // reports which binding needed the view.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.courseManagerRecycler = Utils.findRequiredViewAsType(source, R.id.course_manager_recycler, "field 'courseManagerRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.course_tv_complete, "field 'tvComplete' and method 'completeCourse'");
    target.tvComplete = Utils.castView(view, R.id.course_tv_complete, "field 'tvComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeCourse();
      }
    });
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCourseManagerUI target = this.target;
    // A second unbind fails here instead of failing later on already-cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.courseManagerRecycler = null;
    target.tvComplete = null;
    target.emptyLayout = null;

    // Removing the listener drops the anonymous handler, which holds a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
