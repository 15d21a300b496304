/*
 * Butter Knife binder for BookQuestionListUI. It assigns the RecyclerView and empty layout fields
 * and wires the back button to back(). unbind() clears them once and throws if called again.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class BookQuestionListUI_ViewBinding implements Unbinder {
  private BookQuestionListUI target;

  private View viewIvBack;

  @UiThread
  public BookQuestionListUI_ViewBinding(BookQuestionListUI target) {
    // Uses the decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookQuestionListUI_ViewBinding(final BookQuestionListUI target, View source) {
    this.target = target;

    View view;
    target.questionRlv = Utils.findRequiredViewAsType(source, R.id.question_rlv, "field 'questionRlv'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
    // The back button has no field on the activity; it is bound only for its click, so only
    // viewIvBack keeps it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    viewIvBack = view;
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
    // A second unbind() finds target null and throws IllegalStateException.
    BookQuestionListUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionRlv = null;
    target.emptyLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
