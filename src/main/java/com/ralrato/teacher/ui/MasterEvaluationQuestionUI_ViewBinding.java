/*
 * Binds MasterEvaluationQuestionUI's view fields to the views with matching ids in its layout, and
 * routes clicks on the back image to the activity's back() method. The one-argument constructor
 * looks views up under the window's decor view and passes that to the two-argument constructor,
 * which does the lookups and installs the listener. unbind() works once only: it clears the target
 * reference first, nulls every bound field, then detaches the listener.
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

public class MasterEvaluationQuestionUI_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); a null value here is how a second unbind()
   * call is detected.
   */
  private MasterEvaluationQuestionUI target;

  /**
   * Kept apart from target.baseIvBack because unbind() nulls that field before it detaches the
   * listener.
   */
  private View backView;

  @UiThread
  public MasterEvaluationQuestionUI_ViewBinding(MasterEvaluationQuestionUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterEvaluationQuestionUI_ViewBinding(final MasterEvaluationQuestionUI target, View source) {
    this.target = target;

    View view;
    // One lookup serves both as the field value and as the click source; a missing id or a view
    // that is not an ImageView throws an exception carrying the quoted description.
    target.baseIvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'"), R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until the next frame after an accepted one,
    // so a double tap runs back() once.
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
    // Bound as a plain View, so no type check is made.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
    target.courseManagerRecycler = Utils.findRequiredViewAsType(source, R.id.course_manager_recycler, "field 'courseManagerRecycler'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.course_tv_complete, "field 'tvComplete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterEvaluationQuestionUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.rlBaseUi = null;
    target.courseManagerRecycler = null;
    target.emptyLayout = null;
    target.tvComplete = null;

    // Uses the saved reference, since target.baseIvBack was already set to null above.
    backView.setOnClickListener(null);
    backView = null;
  }
}
