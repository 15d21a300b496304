/*
 * Connects the search fragment's search, clear and back buttons to its search, clearEdit and back
 * methods through ButterKnife's debouncing click listeners, and detaches those listeners again in
 * unbind.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class ClassReadSearchFragment_ViewBinding implements Unbinder {
  private ClassReadSearchFragment target;

  private View searchView;

  private View clearEditView;

  private View backView;

  /**
   * Each view is required, so findRequiredView fails if an id is missing from source. The view
   * references are kept only so unbind can remove the listeners.
   */
  @UiThread
  public ClassReadSearchFragment_ViewBinding(final ClassReadSearchFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_image_sousuo, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_image_delete, "method 'clearEdit'");
    clearEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    searchView.setOnClickListener(null);
    searchView = null;
    clearEditView.setOnClickListener(null);
    clearEditView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
