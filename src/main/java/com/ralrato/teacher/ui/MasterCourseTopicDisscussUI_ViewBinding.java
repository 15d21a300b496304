/*
 * Binds the views of a MasterCourseTopicDisscussUI screen into that activity's fields and attaches
 * debounced click handlers for back and edit-topic. Binding happens in the constructor, and unbind
 * reverses it. The one-argument constructor looks views up from the window's decor view, and the
 * two-argument constructor performs every required lookup. A missing or wrongly typed view throws
 * and names the field it was meant for. unbind nulls the target first, so a second call throws,
 * and it then clears the activity's fields and removes both click listeners.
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
import com.ralrato.teacherbase.view.EmptyLayout;

public class MasterCourseTopicDisscussUI_ViewBinding implements Unbinder {
  private MasterCourseTopicDisscussUI target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View backView;

  /**
   * Kept so unbind can detach the edit button's listener.
   */
  private View editTopicView;

  @UiThread
  public MasterCourseTopicDisscussUI_ViewBinding(MasterCourseTopicDisscussUI target) {
    // The decor view is searched, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterCourseTopicDisscussUI_ViewBinding(final MasterCourseTopicDisscussUI target,
      View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, because the same view backs both bindings.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // A debounced tap forwards to back(), which finishes the activity.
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
    // Bound without a cast, so any view type is accepted for the divider.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The edit button is bound even when the activity later hides it for planId 0.
    view = Utils.findRequiredView(source, R.id.tv_edit_topic, "field 'tvEditTopic' and method 'editTopic'");
    target.tvEditTopic = Utils.castView(view, R.id.tv_edit_topic, "field 'tvEditTopic'", TextView.class);
    editTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editTopic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterCourseTopicDisscussUI target = this.target;
    // Guards against unbinding twice; the first call leaves target null.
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
    target.tvEditTopic = null;

    // Clearing the listeners releases the handler objects that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    editTopicView.setOnClickListener(null);
    editTopicView = null;
  }
}
