/*
 * Wires click handling into AloundOutSearchFragment's search, delete and back icons. Each icon
 * gets a debouncing click listener that calls search(), clearEdit() or back() on the fragment. The
 * views are kept in fields so unbind() can detach the listeners later.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class AloundOutSearchFragment_ViewBinding implements Unbinder {
  private AloundOutSearchFragment target;

  private View searchView;

  private View clearView;

  private View backView;

  @UiThread
  public AloundOutSearchFragment_ViewBinding(final AloundOutSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout has no view with that id.
    view = Utils.findRequiredView(source, R.id.search_image_sousuo, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_image_delete, "method 'clearEdit'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'back'");
    backView = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener so the views no longer hold the fragment.
    searchView.setOnClickListener(null);
    searchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
