/*
 * Binds the views of an inflated layout to the fields of a ReadingCourseEvalutionFragment and
 * later releases them. The constructor looks up each view by its resource id under source and
 * stores it, cast to the field's type, on the target. unbind drops the target reference and nulls
 * every field the constructor set, so the fragment stops holding on to the view hierarchy. Each
 * binding can be cleared once; a second unbind throws.
 */
package com.ralrato.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class ReadingCourseEvalutionFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, so a null value marks a binding that has
   * already been cleared.
   */
  private ReadingCourseEvalutionFragment target;

  /**
   * Must run on the UI thread. Each lookup is required: Butter Knife's Utils throws when the id is
   * absent from source or the view has another type, and the quoted field name goes into that
   * error message.
   */
  @UiThread
  public ReadingCourseEvalutionFragment_ViewBinding(ReadingCourseEvalutionFragment target,
      View source) {
    this.target = target;

    target.tvTeacherScore = Utils.findRequiredViewAsType(source, R.id.tv_teacher_score, "field 'tvTeacherScore'", TextView.class);
    target.tvStudentScore = Utils.findRequiredViewAsType(source, R.id.tv_student_score, "field 'tvStudentScore'", TextView.class);
    target.tvParentScore = Utils.findRequiredViewAsType(source, R.id.tv_parent_score, "field 'tvParentScore'", TextView.class);
    target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tv_total_score, "field 'tvTotalScore'", TextView.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star_1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star_2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star_3, "field 'ivStar3'", ImageView.class);
    target.ivStar4 = Utils.findRequiredViewAsType(source, R.id.iv_star_4, "field 'ivStar4'", ImageView.class);
    target.ivStar5 = Utils.findRequiredViewAsType(source, R.id.iv_star_5, "field 'ivStar5'", ImageView.class);
    target.evaluaTypeRecyclerview = Utils.findRequiredViewAsType(source, R.id.evalua_type_recyclerview, "field 'evaluaTypeRecyclerview'", RecyclerView.class);
    // viewLine is fetched without a type cast because its field only needs a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.evaluaRecyclerview = Utils.findRequiredViewAsType(source, R.id.evalua_recyclerview, "field 'evaluaRecyclerview'", RecyclerView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    target.tvNoDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_data_tips, "field 'tvNoDataTips'", TextView.class);
    target.tvNoTotalDataTips = Utils.findRequiredViewAsType(source, R.id.tv_no_total_data_tips, "field 'tvNoTotalDataTips'", TextView.class);
    target.tvPraiseRate = Utils.findRequiredViewAsType(source, R.id.tv_praise_rate, "field 'tvPraiseRate'", TextView.class);
    target.constraitComment = Utils.findRequiredViewAsType(source, R.id.constrainlayout_comment, "field 'constraitComment'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so its view fields can still be
    // nulled below; the null check turns a repeated call into an IllegalStateException.
    ReadingCourseEvalutionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be collected after the fragment's view is destroyed while
    // the fragment object itself may live on.
    target.tvTeacherScore = null;
    target.tvStudentScore = null;
    target.tvParentScore = null;
    target.tvTotalScore = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivStar4 = null;
    target.ivStar5 = null;
    target.evaluaTypeRecyclerview = null;
    target.viewLine = null;
    target.evaluaRecyclerview = null;
    target.emptylayout = null;
    target.tvNoDataTips = null;
    target.tvNoTotalDataTips = null;
    target.tvPraiseRate = null;
    target.constraitComment = null;
  }
}
