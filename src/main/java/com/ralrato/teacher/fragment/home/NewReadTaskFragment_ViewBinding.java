/*
 * Connects the fragment's search and back image views to sousuo() and back() through debounced
 * click listeners. It keeps both views so unbind can remove the listeners and drop its reference
 * to the fragment.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class NewReadTaskFragment_ViewBinding implements Unbinder {
  private NewReadTaskFragment target;

  private View viewSousuo;

  private View viewBack;

  @UiThread
  public NewReadTaskFragment_ViewBinding(final NewReadTaskFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.read_task_image_sousuo, "method 'sousuo'");
    viewSousuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sousuo();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_task_image_back, "method 'back'");
    viewBack = view;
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
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewSousuo.setOnClickListener(null);
    viewSousuo = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
