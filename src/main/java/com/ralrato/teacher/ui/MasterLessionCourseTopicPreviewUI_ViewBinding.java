/*
 * Binds MasterLessionCourseTopicPreviewUI's header views and its RecyclerView to the views with
 * matching ids, and sends clicks on the back image to the activity's back(). Either constructor
 * ends in the two-argument one. The one-argument form searches the activity's decor view. unbind()
 * reverses the work in a fixed order: it drops the target, nulls the fields, then removes the
 * click listener through a separately held reference.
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

import com.ralrato.teacher.R;

public class MasterLessionCourseTopicPreviewUI_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind(); a second call finds null and throws.
   */
  private MasterLessionCourseTopicPreviewUI target;

  /**
   * Needed because the target's baseIvBack field is already null when the listener is detached.
   */
  private View backView;

  @UiThread
  public MasterLessionCourseTopicPreviewUI_ViewBinding(MasterLessionCourseTopicPreviewUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterLessionCourseTopicPreviewUI_ViewBinding(final MasterLessionCourseTopicPreviewUI target, View source) {
    this.target = target;

    View view;
    // Finds the back view and checks that it is an ImageView; if the id is missing or the type is
    // wrong, an exception names the field and the method.
    target.baseIvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'"), R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // Debounced: clicks that arrive before the next frame after an accepted click are ignored, so
    // finish() is not requested twice by one double tap.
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
    // No class is given, so any View type is accepted.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterLessionCourseTopicPreviewUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.recyclerview = null;

    // Removing the listener drops its reference to the activity, so the view no longer holds the
    // activity once unbound.
    backView.setOnClickListener(null);
    backView = null;
  }
}
