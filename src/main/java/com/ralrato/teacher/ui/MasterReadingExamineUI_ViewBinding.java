/*
 * Binds MasterReadingExamineUI's header, tab strip, pager, empty layout and class row into the
 * activity's fields, and connects four views to the activity's click handlers through debounced
 * listeners. A missing id or a wrong view type throws during construction, naming the field or
 * method. unbind clears the activity's fields and detaches the four listeners, and throws if
 * called a second time.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class MasterReadingExamineUI_ViewBinding implements Unbinder {
  private MasterReadingExamineUI target;

  /**
   * Kept only so unbind can detach the listeners; the two report views have no activity field.
   */
  private View backView;

  private View classListView;

  private View parentReportView;

  private View courseReportView;

  @UiThread
  public MasterReadingExamineUI_ViewBinding(MasterReadingExamineUI target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterReadingExamineUI_ViewBinding(final MasterReadingExamineUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    // The drop-down arrow is only looked up; the tap target for the class picker is the
    // ll_class_list row.
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    // Fields typed as plain View need no cast, so findRequiredView is used directly.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewLine1 = Utils.findRequiredView(source, R.id.view_line_1, "field 'viewLine1'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_class_list, "field 'llClassList' and method 'classMore'");
    target.llClassList = Utils.castView(view, R.id.ll_class_list, "field 'llClassList'", LinearLayout.class);
    classListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classMore();
      }
    });
    // The report texts are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_parent_report, "method 'stu2ParentReport'");
    parentReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stu2ParentReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_report, "method 'checkingReadingReport'");
    courseReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkingReadingReport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterReadingExamineUI target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.tablayout = null;
    target.viewLine1 = null;
    target.viewPager = null;
    target.emptyLayout = null;
    target.llClassList = null;

    // Each listener captures the activity, so clearing it drops that reference as well.
    backView.setOnClickListener(null);
    backView = null;
    classListView.setOnClickListener(null);
    classListView = null;
    parentReportView.setOnClickListener(null);
    parentReportView = null;
    courseReportView.setOnClickListener(null);
    courseReportView = null;
  }
}
