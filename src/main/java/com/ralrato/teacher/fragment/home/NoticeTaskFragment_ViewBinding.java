/*
 * Fills five view fields of NoticeTaskFragment and attaches debounced click listeners that call
 * publishTask, getClassList and back. The submit and class-list views are both fields and click
 * targets, so each is looked up once and then cast. unbind clears the fields and listeners, and a
 * second call throws.
 */
package com.ralrato.teacher.fragment.home;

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

public class NoticeTaskFragment_ViewBinding implements Unbinder {
  private NoticeTaskFragment target;

  private View viewSubmit;

  private View viewClassList;

  private View viewBack;

  @UiThread
  public NoticeTaskFragment_ViewBinding(final NoticeTaskFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.notice_task_text_submit, "field 'noticeTaskTextSubmit' and method 'publishTask'");
    target.noticeTaskTextSubmit = Utils.castView(view, R.id.notice_task_text_submit, "field 'noticeTaskTextSubmit'", TextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishTask();
      }
    });
    // For views that are only fields, findRequiredViewAsType does the lookup and the cast in one
    // step.
    target.noticeTaskEditClass = Utils.findRequiredViewAsType(source, R.id.notice_task_edit_class, "field 'noticeTaskEditClass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.notice_task_image_class_list, "field 'noticeTaskImageClassList' and method 'getClassList'");
    target.noticeTaskImageClassList = Utils.castView(view, R.id.notice_task_image_class_list, "field 'noticeTaskImageClassList'", ImageView.class);
    viewClassList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getClassList();
      }
    });
    target.noticeTaskEditContent = Utils.findRequiredViewAsType(source, R.id.notice_task_edit_content, "field 'noticeTaskEditContent'", EditText.class);
    target.textContentLen = Utils.findRequiredViewAsType(source, R.id.notice_task_text_length, "field 'textContentLen'", TextView.class);
    // The back view has no field and only receives a click listener.
    view = Utils.findRequiredView(source, R.id.notice_task_image_back, "method 'back'");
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
    // The fragment is copied to a local first so its fields can still be nulled after this.target
    // is cleared.
    NoticeTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeTaskTextSubmit = null;
    target.noticeTaskEditClass = null;
    target.noticeTaskImageClassList = null;
    target.noticeTaskEditContent = null;
    target.textContentLen = null;

    // Removing the listeners drops their references to the fragment, since each one calls into
    // target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewClassList.setOnClickListener(null);
    viewClassList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
