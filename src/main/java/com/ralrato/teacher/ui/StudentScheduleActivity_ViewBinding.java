/*
 * Looks up every view the student schedule screen declares, by resource id, inside a source view
 * and stores each in the activity's fields. It also wires three clickable views to the activity's
 * single onViewClicked handler. All lookups happen in the constructor, so the layout must already
 * be inflated into the source. A missing id or a view of the wrong type makes that lookup fail
 * right there, not later. unbind reverses both steps, nulling the fields and detaching the
 * listeners, and may run only once per binding.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class StudentScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private StudentScheduleActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners; the grade
   * list view has no matching field on the activity.
   */
  private View baseIvBackView;
  private View tvStuRemindView;
  private View llGradeListView;

  @UiThread
  public StudentScheduleActivity_ViewBinding(StudentScheduleActivity target) {
    // Uses the window's decor view as the search root, so this form works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentScheduleActivity_ViewBinding(final StudentScheduleActivity target, View source) {
    this.target = target;

    View view;
    target.tv_allClass = Utils.findRequiredViewAsType(source, R.id
        .tv_student_schedule_all_class, "field 'tv_allClass'", TextView.class);
    target.img_allClass = Utils.findRequiredViewAsType(source, R.id
        .img_student_schedule_all_class, "field 'img_allClass'", ImageView.class);
    target.rv_class = Utils.findRequiredViewAsType(source, R.id
        .rv_student_schedule_class, "field 'rv_class'", RecyclerView.class);
    target.tv_footClass = Utils.findRequiredViewAsType(source, R.id
        .tv_student_schedule_class_foot_class, "field 'tv_footClass'", TextView.class);
    target.tv_footStudentNum = Utils.findRequiredViewAsType(source, R.id
        .tv_student_schedule_class_foot_student_num, "field 'tv_footStudentNum'", TextView.class);
    target.tv_footRead = Utils.findRequiredViewAsType(source, R.id
        .tv_student_schedule_class_foot_read, "field 'tv_footRead'", TextView.class);
    target.tv_footComplete = Utils.findRequiredViewAsType(source, R.id
        .tv_student_schedule_class_foot_complete, "field 'tv_footComplete'", TextView.class);
    target.cl_classFoot = Utils.findRequiredViewAsType(source, R.id
        .cl_student_schedule_class_foot, "field 'cl_classFoot'", ConstraintLayout.class);
    target.tv_notCompleteNum = Utils.findRequiredViewAsType(source, R.id
        .tv_student_schedule_not_complete_num, "field 'tv_notCompleteNum'", TextView.class);
    target.rv_student = Utils.findRequiredViewAsType(source, R.id
        .rv_student_schedule_student, "field 'rv_student'", SwipeMenuRecyclerView.class);
    // Found as a plain View first so the same instance can both be cast into the field and be kept
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method " +
        "'onViewClicked'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView
        .class);
    baseIvBackView = view;
    // All three listeners forward to the same onViewClicked and pass the clicked view. That method
    // has to tell the back icon, the remind text and the grade list apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", EmptyLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_student_schedule_send_message, "field 'tvStuRemind' and method 'onViewClicked'");
    target.tvStuRemind = Utils.castView(view, R.id.tv_student_schedule_send_message, "field 'tvStuRemind'", TextView.class);
    tvStuRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a click handler is bound here; the description names just the method because no
    // activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_grade_list, "method 'onViewClicked'");
    llGradeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentScheduleActivity target = this.target;
    // A second unbind call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds its views once unbound.
    target.tv_allClass = null;
    target.img_allClass = null;
    target.rv_class = null;
    target.tv_footClass = null;
    target.tv_footStudentNum = null;
    target.tv_footRead = null;
    target.tv_footComplete = null;
    target.cl_classFoot = null;
    target.tv_notCompleteNum = null;
    target.rv_student = null;
    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.emptyLayout = null;
    target.nestedScrollView = null;
    target.tvStuRemind = null;

    // Each anonymous listener holds the activity, so leaving it attached would keep the activity
    // reachable through the view.
    baseIvBackView.setOnClickListener(null);
    baseIvBackView = null;
    tvStuRemindView.setOnClickListener(null);
    tvStuRemindView = null;
    llGradeListView.setOnClickListener(null);
    llGradeListView = null;
  }
}
