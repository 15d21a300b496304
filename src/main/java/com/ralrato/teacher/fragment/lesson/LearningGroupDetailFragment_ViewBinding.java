/*
 * Connects LearningGroupDetailFragment's list, empty layout, title texts, back arrow and settings
 * icon to views in its layout. It routes taps on the back arrow to back() and taps on the settings
 * icon to groupManager() through debounced listeners. unbind nulls every field and detaches both
 * listeners, and it runs only once.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class LearningGroupDetailFragment_ViewBinding implements Unbinder {
  private LearningGroupDetailFragment target;

  /**
   * This reference is kept so that unbind can remove the back arrow's listener.
   */
  private View viewBack;

  /**
   * This reference is kept so that unbind can remove the settings icon's listener.
   */
  private View viewSetting;

  @UiThread
  public LearningGroupDetailFragment_ViewBinding(final LearningGroupDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // mismatch fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.classTextRemove = Utils.findRequiredViewAsType(source, R.id.class_text_remove, "field 'classTextRemove'", TextView.class);
    target.classTextTitle = Utils.findRequiredViewAsType(source, R.id.class_text_title, "field 'classTextTitle'", TextView.class);
    target.classTextCancle = Utils.findRequiredViewAsType(source, R.id.class_text_cancle, "field 'classTextCancle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The field is named tvSetting, but it is bound to iv_setting as an ImageView; one lookup
    // serves both the field and the click target.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'tvSetting' and method 'groupManager'");
    target.tvSetting = Utils.castView(view, R.id.iv_setting, "field 'tvSetting'", ImageView.class);
    viewSetting = view;
    // The debounced listener ignores quick repeat taps, so one burst cannot push the manager
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.groupManager();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningGroupDetailFragment target = this.target;
    // Nulling target first marks the binding as cleared, and a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.classTextRemove = null;
    target.classTextTitle = null;
    target.classTextCancle = null;
    target.baseIvBack = null;
    target.tvSetting = null;

    // Detaching the listeners drops their captured reference to the fragment, and all seven view
    // fields are already nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
  }
}
