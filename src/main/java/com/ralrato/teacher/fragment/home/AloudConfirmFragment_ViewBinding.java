/*
 * Connects the views of AloudConfirmFragment's layout to its fields and click methods, and later
 * undoes that. The constructor looks up each required view in the inflated source and assigns it
 * to the matching target field. For each clickable view it keeps a reference and attaches a
 * DebouncingOnClickListener that calls the target's handler. unbind may run only once: it clears
 * the target fields and detaches every listener it attached, and a second call throws.
 */
package com.ralrato.teacher.fragment.home;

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

public class AloudConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind so the listeners can reach the fragment; null afterwards marks the bindings
   * as cleared.
   */
  private AloudConfirmFragment target;

  /**
   * View references kept only so unbind can remove their click listeners; the count box has none
   * because it gets a field but no handler.
   */
  private View confirmImageBackView;

  private View confirmTextGradeView;

  private View confirmImageGradeView;

  private View confirmTextTimeView;

  private View confirmImageTimeView;

  private View confirmTextTaskView;

  private View confirmImageTaskView;

  private View confirmImageReduceView;

  private View confirmImageAddView;

  private View btnConfirmView;

  @UiThread
  public AloudConfirmFragment_ViewBinding(final AloudConfirmFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the description string in its message if the layout lacks the
    // id, so a renamed or removed view fails here at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.confirm_image_back, "field 'confirmImageBack' and method 'back'");
    target.confirmImageBack = Utils.castView(view, R.id.confirm_image_back, "field 'confirmImageBack'", ImageView.class);
    confirmImageBackView = view;
    // DebouncingOnClickListener filters out clicks that follow another in rapid succession, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_text_grade, "field 'confirmTextGrade' and method 'grade'");
    target.confirmTextGrade = Utils.castView(view, R.id.confirm_text_grade, "field 'confirmTextGrade'", TextView.class);
    confirmTextGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grade();
      }
    });
    // The text and image for grade, time and task each get their own listener, yet each pair calls
    // one shared method, so tapping either opens the same picker or dialog.
    view = Utils.findRequiredView(source, R.id.confirm_image_grade, "field 'confirmImageGrade' and method 'grade'");
    target.confirmImageGrade = Utils.castView(view, R.id.confirm_image_grade, "field 'confirmImageGrade'", ImageView.class);
    confirmImageGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grade();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_text_time, "field 'confirmTextTime' and method 'time'");
    target.confirmTextTime = Utils.castView(view, R.id.confirm_text_time, "field 'confirmTextTime'", TextView.class);
    confirmTextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_image_time, "field 'confirmImageTime' and method 'time'");
    target.confirmImageTime = Utils.castView(view, R.id.confirm_image_time, "field 'confirmImageTime'", ImageView.class);
    confirmImageTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_text_task, "field 'confirmTextTask' and method 'aloudParagraph'");
    target.confirmTextTask = Utils.castView(view, R.id.confirm_text_task, "field 'confirmTextTask'", TextView.class);
    confirmTextTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aloudParagraph();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_image_task, "field 'confirmImageTask' and method 'aloudParagraph'");
    target.confirmImageTask = Utils.castView(view, R.id.confirm_image_task, "field 'confirmImageTask'", ImageView.class);
    confirmImageTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aloudParagraph();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_image_reduce, "field 'confirmImageReduce' and method 'reduce'");
    target.confirmImageReduce = Utils.castView(view, R.id.confirm_image_reduce, "field 'confirmImageReduce'", ImageView.class);
    confirmImageReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reduce();
      }
    });
    // The count box is bound as a field only; the fragment reads its text in reduce, add and
    // confirmArrange.
    target.confirmTextNum = Utils.findRequiredViewAsType(source, R.id.confirm_text_num, "field 'confirmTextNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_image_add, "field 'confirmImageAdd' and method 'add'");
    target.confirmImageAdd = Utils.castView(view, R.id.confirm_image_add, "field 'confirmImageAdd'", ImageView.class);
    confirmImageAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.add();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmArrange'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // Each confirm tap calls confirmArrange, which starts a network request; debouncing filters
    // only taps in rapid succession, not later ones.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmArrange();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AloudConfirmFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds view objects from this layout.
    target.confirmImageBack = null;
    target.confirmTextGrade = null;
    target.confirmImageGrade = null;
    target.confirmTextTime = null;
    target.confirmImageTime = null;
    target.confirmTextTask = null;
    target.confirmImageTask = null;
    target.confirmImageReduce = null;
    target.confirmTextNum = null;
    target.confirmImageAdd = null;
    target.btnConfirm = null;

    // Each listener captured target, so removing it from its view drops that reference as well.
    confirmImageBackView.setOnClickListener(null);
    confirmImageBackView = null;
    confirmTextGradeView.setOnClickListener(null);
    confirmTextGradeView = null;
    confirmImageGradeView.setOnClickListener(null);
    confirmImageGradeView = null;
    confirmTextTimeView.setOnClickListener(null);
    confirmTextTimeView = null;
    confirmImageTimeView.setOnClickListener(null);
    confirmImageTimeView = null;
    confirmTextTaskView.setOnClickListener(null);
    confirmTextTaskView = null;
    confirmImageTaskView.setOnClickListener(null);
    confirmImageTaskView = null;
    confirmImageReduceView.setOnClickListener(null);
    confirmImageReduceView = null;
    confirmImageAddView.setOnClickListener(null);
    confirmImageAddView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
