/*
 * Connects CreateLearningGroupSuccessFragment's back arrow and title fields to views in its layout
 * and routes back-arrow taps to back() through a debounced listener. unbind clears both fields and
 * the listener, and it works only once.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class CreateLearningGroupSuccessFragment_ViewBinding implements Unbinder {
  private CreateLearningGroupSuccessFragment target;

  /**
   * This reference is kept only so that unbind can detach the back arrow's listener.
   */
  private View viewBack;

  @UiThread
  public CreateLearningGroupSuccessFragment_ViewBinding(
      final CreateLearningGroupSuccessFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the layout lacks base_iv_back; the same view becomes both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBack = view;
    // The debounced listener drops rapid repeat taps, so one burst of taps cannot post the event
    // and call finish() more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLearningGroupSuccessFragment target = this.target;
    // After the first unbind, target is null, so a repeat call throws instead of running a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;

    // Removing the listener breaks the view's reference to the fragment, which the anonymous
    // listener captured.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
