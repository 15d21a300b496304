/*
 * Connects LessonGroupMemberPHPFragment to its inflated layout. The constructor looks up each
 * bound view by id, checks its type, stores it in the fragment's field and attaches debounced
 * click listeners that call the fragment's handler methods. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind clears every fragment
 * field and listener, and a second call throws.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralrato.teacherbase.view.EmptyLayout;

public class LessonGroupMemberPHPFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private LessonGroupMemberPHPFragment target;

  /**
   * Clickable views like this one are held only so that unbind can remove their listeners later.
   */
  private View viewSwithPs;

  private View viewSetupName;

  private View viewCheckSocialCircle;

  private View viewTotalTask;

  private View viewReadBookDetail;

  private View viewBack;

  @UiThread
  public LessonGroupMemberPHPFragment_ViewBinding(final LessonGroupMemberPHPFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent from the
    // layout or the view has a different type. The layout and the fragment's field types must
    // therefore agree.
    target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", EmptyLayout.class);
    target.classPhTextName = Utils.findRequiredViewAsType(source, R.id.class_ph_text_name, "field 'classPhTextName'", TextView.class);
    target.classPhTextClass = Utils.findRequiredViewAsType(source, R.id.class_ph_text_class, "field 'classPhTextClass'", TextView.class);
    target.classPhTextNickname = Utils.findRequiredViewAsType(source, R.id.class_ph_text_nickname, "field 'classPhTextNickname'", TextView.class);
    target.classPhImagePortrait = Utils.findRequiredViewAsType(source, R.id.class_ph_image_portrait, "field 'classPhImagePortrait'", CircleImageView.class);
    target.classPhTextLevel = Utils.findRequiredViewAsType(source, R.id.class_ph_text_level, "field 'classPhTextLevel'", TextView.class);
    // The switch is both a field and a click target, so it is found once, then cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.class_ph_swith_ps, "field 'classPhSwithPs' and method 'swithClick'");
    target.classPhSwithPs = Utils.castView(view, R.id.class_ph_swith_ps, "field 'classPhSwithPs'", Switch.class);
    viewSwithPs = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap sends a single permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls swithClick. The switch has already toggled and been reverted by the fragment's
        // checked-change listener, if one is set, by the time this runs.
        target.swithClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_stu_detail_linear_setup_name, "field 'classStuDetailLinearSetupName' and method 'setupName'");
    target.classStuDetailLinearSetupName = Utils.castView(view, R.id.class_stu_detail_linear_setup_name, "field 'classStuDetailLinearSetupName'", LinearLayout.class);
    viewSetupName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setupName();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_stu_detail_linear_check_social_circle, "field 'classStuDetailLinearCheckSocialCircle' and method 'checkSC'");
    target.classStuDetailLinearCheckSocialCircle = Utils.castView(view, R.id.class_stu_detail_linear_check_social_circle, "field 'classStuDetailLinearCheckSocialCircle'", LinearLayout.class);
    viewCheckSocialCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkSC();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_stu_detail_linear_total_task, "field 'classStuDetailLinearTotalTask' and method 'totalTask'");
    target.classStuDetailLinearTotalTask = Utils.castView(view, R.id.class_stu_detail_linear_total_task, "field 'classStuDetailLinearTotalTask'", LinearLayout.class);
    viewTotalTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.totalTask();
      }
    });
    target.classPhTextWeekReadTime = Utils.findRequiredViewAsType(source, R.id.class_ph_text_week_read_time, "field 'classPhTextWeekReadTime'", TextView.class);
    target.classPhTextReadTime = Utils.findRequiredViewAsType(source, R.id.class_ph_text_read_time, "field 'classPhTextReadTime'", TextView.class);
    target.classPhTextHaveReadNum = Utils.findRequiredViewAsType(source, R.id.class_ph_text_have_read_num, "field 'classPhTextHaveReadNum'", TextView.class);
    target.classPhTextReadBookNum = Utils.findRequiredViewAsType(source, R.id.class_ph_text_read_book_num, "field 'classPhTextReadBookNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.class_stu_text_read_book_detail, "field 'classStuTextReadBookDetail' and method 'readBookDetail'");
    target.classStuTextReadBookDetail = Utils.castView(view, R.id.class_stu_text_read_book_detail, "field 'classStuTextReadBookDetail'", TextView.class);
    viewReadBookDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readBookDetail();
      }
    });
    target.classStuLinearReadBookRecord = Utils.findRequiredViewAsType(source, R.id.class_stu_linear_read_book_record, "field 'classStuLinearReadBookRecord'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.class_stu_rlv_read_book_record, "field 'recyclerView'", RecyclerView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.class_stu_fl, "field 'frameLayout'", FrameLayout.class);
    target.flTvNoData = Utils.findRequiredViewAsType(source, R.id.fl_tv_no_data, "field 'flTvNoData'", TextView.class);
    target.llAdmin = Utils.findRequiredViewAsType(source, R.id.ll_admin, "field 'llAdmin'", LinearLayout.class);
    // Plain View fields need no cast, so only the required lookup is done.
    target.viewAdmin = Utils.findRequiredView(source, R.id.view_admin, "field 'viewAdmin'");
    target.viewRealName = Utils.findRequiredView(source, R.id.view_real_name, "field 'viewRealName'");
    // The back image has no field in the fragment, only a click handler, so it is looked up by id
    // just to attach the listener.
    view = Utils.findRequiredView(source, R.id.base_head_image_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Runs the fragment's back(), which may post an event before popping the back stack.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonGroupMemberPHPFragment target = this.target;
    // A second unbind fails loudly instead of silently clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so that any later unbind call hits the check above.
    this.target = null;

    // Nulling the fragment's view fields stops it from holding views of a layout that has been
    // torn down.
    target.baseHeadTitle = null;
    target.emptylayout = null;
    target.classPhTextName = null;
    target.classPhTextClass = null;
    target.classPhTextNickname = null;
    target.classPhImagePortrait = null;
    target.classPhTextLevel = null;
    target.classPhSwithPs = null;
    target.classStuDetailLinearSetupName = null;
    target.classStuDetailLinearCheckSocialCircle = null;
    target.classStuDetailLinearTotalTask = null;
    target.classPhTextWeekReadTime = null;
    target.classPhTextReadTime = null;
    target.classPhTextHaveReadNum = null;
    target.classPhTextReadBookNum = null;
    target.classStuTextReadBookDetail = null;
    target.classStuLinearReadBookRecord = null;
    target.recyclerView = null;
    target.frameLayout = null;
    target.flTvNoData = null;
    target.llAdmin = null;
    target.viewAdmin = null;
    target.viewRealName = null;

    // Each stored clickable view loses its listener, which held a reference back to the fragment.
    viewSwithPs.setOnClickListener(null);
    viewSwithPs = null;
    viewSetupName.setOnClickListener(null);
    viewSetupName = null;
    viewCheckSocialCircle.setOnClickListener(null);
    viewCheckSocialCircle = null;
    viewTotalTask.setOnClickListener(null);
    viewTotalTask = null;
    viewReadBookDetail.setOnClickListener(null);
    viewReadBookDetail = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
