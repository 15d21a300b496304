/*
 * Attaches ExchangePasswordFragment's four click methods (veriCode, submit, clear and back) to
 * their views and removes them on unbind. No fragment fields are assigned, since the fragment
 * finds its inputs and buttons itself in initViews. unbind throws if called a second time.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class ExchangePasswordFragment_ViewBinding implements Unbinder {
  private ExchangePasswordFragment target;

  /**
   * Each view2131... field keeps one clicked view so unbind can clear its listener.
   */
  private View view2131296881;

  private View view2131296880;

  private View view2131296886;

  private View view2131296885;

  @UiThread
  public ExchangePasswordFragment_ViewBinding(final ExchangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // A missing id fails here, with the quoted method name in the message.
    view = Utils.findRequiredView(source, R.id.forget_btn_vericode, "method 'veriCode'");
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.veriCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn_submit, "method 'submit'");
    view2131296880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_image_delete, "method 'clear'");
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_image_back, "method 'back'");
    view2131296885 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The anonymous listeners hold the fragment, so they are cleared to drop that reference along
    // with target.
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131296885.setOnClickListener(null);
    view2131296885 = null;
  }
}
