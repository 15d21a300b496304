/*
 * Connects two views of a ClassoutFragment layout to its back() and sousuo() methods through
 * debouncing click listeners, keeping each view so unbind() can remove its listener.
 * Utils.findRequiredView throws if either id is missing from the source view.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class ClassoutFragment_ViewBinding implements Unbinder {
  private ClassoutFragment target;

  private View view2131297960;

  private View view2131296554;

  @UiThread
  public ClassoutFragment_ViewBinding(final ClassoutFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.read_task_image_back, "method 'back'");
    view2131297960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.classout_task_image_sousuo, "method 'sousuo'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sousuo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target already null and throws; the target is cleared before the
    // listeners and view references are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297960.setOnClickListener(null);
    view2131297960 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
