/*
 * Fills in LessonDetailFragment's @BindView fields by looking each view up by id in the inflated
 * layout, and attaches debounced click listeners that call removeStu, editStu and back. unbind
 * then nulls those fields and detaches the listeners, using the views it kept in removeView,
 * cancleView and backView. A second unbind throws instead of running twice.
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

public class LessonDetailFragment_ViewBinding implements Unbinder {
  private LessonDetailFragment target;

  /**
   * Views that have click listeners are kept so that unbind can detach those listeners after the
   * target's fields are cleared.
   */
  private View removeView;

  private View cancleView;

  private View backView;

  @UiThread
  public LessonDetailFragment_ViewBinding(final LessonDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.class_text_remove, "field 'classTextRemove' and method 'removeStu'");
    target.classTextRemove = Utils.castView(view, R.id.class_text_remove, "field 'classTextRemove'", TextView.class);
    removeView = view;
    // DebouncingOnClickListener passes a click on to doClick only when it is not a repeat click
    // arriving too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeStu();
      }
    });
    target.classTextTitle = Utils.findRequiredViewAsType(source, R.id.class_text_title, "field 'classTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_text_cancle, "field 'classTextCancle' and method 'editStu'");
    target.classTextCancle = Utils.castView(view, R.id.class_text_cancle, "field 'classTextCancle'", TextView.class);
    cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editStu();
      }
    });
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.base_iv_back, "field 'ivBack'", ImageView.class);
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
    LessonDetailFragment target = this.target;
    // A null target means unbind has already run; throwing stops it from clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyLayout = null;
    target.classTextRemove = null;
    target.classTextTitle = null;
    target.classTextCancle = null;
    target.ivBack = null;

    removeView.setOnClickListener(null);
    removeView = null;
    cancleView.setOnClickListener(null);
    cancleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
