/*
 * Connects CreateLearningGroupFragment's annotated fields and click methods to views in its
 * inflated layout. The constructor looks up the back arrow, title, name field and create button by
 * id, assigns the three fields, and attaches debounced listeners that call back() and
 * createGroup(). The two clickable views are also kept here so that unbind can later detach their
 * listeners and clear every field again, which can happen only once.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class CreateLearningGroupFragment_ViewBinding implements Unbinder {
  private CreateLearningGroupFragment target;

  /**
   * The create button has no field in the fragment, so viewCreate is the only reference unbind has
   * for removing its listener.
   */
  private View viewBack;

  private View viewCreate;

  @UiThread
  public CreateLearningGroupFragment_ViewBinding(final CreateLearningGroupFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    // One lookup serves both the field and the click target, because the back arrow is bound as a
    // field and as a click handler.
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBack = view;
    // The anonymous listener captures the final target, so the fragment stays reachable from the
    // view until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_create_learning_group_success, "method 'createGroup'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLearningGroupFragment target = this.target;
    // Clearing this.target first marks the binding as spent, so any second unbind call fails here
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.edtName = null;

    // The listeners are removed so the views no longer hold the fragment through their anonymous
    // listener objects.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
