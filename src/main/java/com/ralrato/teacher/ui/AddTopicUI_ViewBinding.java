/*
 * Butter Knife binder for AddTopicUI. It looks up the back button, the text box, the counter and
 * the complete button in the window's view tree, stores them in the activity's fields, and wires
 * the two buttons to back() and complete(). unbind() undoes all of this once; a second call
 * throws.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class AddTopicUI_ViewBinding implements Unbinder {
  private AddTopicUI target;

  private View viewIvBack;

  private View viewBtnComplete;

  @UiThread
  public AddTopicUI_ViewBinding(AddTopicUI target) {
    // With no root given, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTopicUI_ViewBinding(final AddTopicUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the description string in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops a second click in the same burst, so complete() does not fire
    // twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_word_num, "field 'tvWordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'complete'");
    target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
    viewBtnComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTopicUI target = this.target;
    // Clearing target first makes any second unbind() fail instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etContent = null;
    target.tvWordNum = null;
    target.btnComplete = null;

    // Listeners are removed because their anonymous classes capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnComplete.setOnClickListener(null);
    viewBtnComplete = null;
  }
}
