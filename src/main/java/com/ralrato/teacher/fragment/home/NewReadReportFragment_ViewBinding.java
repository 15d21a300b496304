/*
 * Binds the reading-report fragment's layout in one step: eighteen view fields are assigned and
 * ten views get debouncing click listeners that forward to the fragment's handlers. Both the
 * calendar icon and the date text call calendar. unbind nulls every field, detaches every
 * listener, and marks itself cleared so it cannot run twice. The class implements Unbinder
 * directly, so there is no superclass binding to chain.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class NewReadReportFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private NewReadReportFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener; there is one field per
   * listener, ten in all.
   */
  private View backView;

  private View calendarView;

  private View dayView;

  private View weekView;

  private View monthView;

  private View stuDetailView;

  private View leftDateView;

  private View dateView;

  private View rightDateView;

  private View gradeListView;

  /**
   * Must run on the UI thread. Any required id missing from the layout throws during construction,
   * so the fragment never sees a partly bound state.
   */
  @UiThread
  public NewReadReportFragment_ViewBinding(NewReadReportFragment target, View source) {
    this.target = target;

    View view;
    target.readReportTextTitle = Utils.findRequiredViewAsType(source, R.id.read_report_text_title, "field 'readReportTextTitle'", TextView.class);
    target.readReportImageGradeList = Utils.findRequiredViewAsType(source, R.id.read_report_image_grade_list, "field 'readReportImageGradeList'", ImageView.class);
    // One lookup serves both the field and the click handler. castView checks that the view has
    // the declared type before assigning it.
    view = Utils.findRequiredView(source, R.id.base_head_image_back, "field 'baseHeadImageBack' and method 'back'");
    target.baseHeadImageBack = Utils.castView(view, R.id.base_head_image_back, "field 'baseHeadImageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The calendar icon and the date text below both forward to calendar, so either one opens the
    // same picker.
    view = Utils.findRequiredView(source, R.id.read_report_image_calendar, "field 'readReportImageCalendar' and method 'calendar'");
    target.readReportImageCalendar = Utils.castView(view, R.id.read_report_image_calendar, "field 'readReportImageCalendar'", ImageView.class);
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar();
      }
    });
    // The day, week and month texts each get their own handler, forwarding to day, week and month.
    view = Utils.findRequiredView(source, R.id.read_report_text_read_day, "field 'readReportTextReadDay' and method 'day'");
    target.readReportTextReadDay = Utils.castView(view, R.id.read_report_text_read_day, "field 'readReportTextReadDay'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.day();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_report_text_read_week, "field 'readReportTextReadWeek' and method 'week'");
    target.readReportTextReadWeek = Utils.castView(view, R.id.read_report_text_read_week, "field 'readReportTextReadWeek'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_report_text_read_month, "field 'readReportTextReadMonth' and method 'month'");
    target.readReportTextReadMonth = Utils.castView(view, R.id.read_report_text_read_month, "field 'readReportTextReadMonth'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    // Display-only fields are looked up with findRequiredViewAsType and get no listener, so they
    // need no extra field for unbind.
    target.readReportTextReadAverageTime = Utils.findRequiredViewAsType(source, R.id.read_report_text_read_average_time, "field 'readReportTextReadAverageTime'", TextView.class);
    target.readReportTextReadTiptopTime = Utils.findRequiredViewAsType(source, R.id.read_report_text_read_tiptop_time, "field 'readReportTextReadTiptopTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_report_text_studetail, "field 'readReportTextStudetail' and method 'openStuDetail'");
    target.readReportTextStudetail = Utils.castView(view, R.id.read_report_text_studetail, "field 'readReportTextStudetail'", TextView.class);
    stuDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openStuDetail();
      }
    });
    // emptyLayout comes from the report_emptylayout id, not a plain emptylayout id.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.report_emptylayout, "field 'emptyLayout'", EmptyLayout.class);
    target.readReportLinechart = Utils.findRequiredViewAsType(source, R.id.read_report_linechart, "field 'readReportLinechart'", LineChart.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'relativeLayout'", RelativeLayout.class);
    // The left and right arrows forward to leftDate and rightDate, and the date text between them
    // forwards to calendar.
    view = Utils.findRequiredView(source, R.id.read_report_image_left, "field 'readReportImageLeft' and method 'leftDate'");
    target.readReportImageLeft = Utils.castView(view, R.id.read_report_image_left, "field 'readReportImageLeft'", ImageView.class);
    leftDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_report_text_date, "field 'readReportTextDate' and method 'calendar'");
    target.readReportTextDate = Utils.castView(view, R.id.read_report_text_date, "field 'readReportTextDate'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_report_image_right, "field 'readReportImageRight' and method 'rightDate'");
    target.readReportImageRight = Utils.castView(view, R.id.read_report_image_right, "field 'readReportImageRight'", ImageView.class);
    rightDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightDate();
      }
    });
    target.textAvePercent = Utils.findRequiredViewAsType(source, R.id.read_report_text_ave_percent, "field 'textAvePercent'", TextView.class);
    target.textMaxPercent = Utils.findRequiredViewAsType(source, R.id.read_report_text_max_percent, "field 'textMaxPercent'", TextView.class);
    // The grade-list header gets only a click listener; no fragment field is assigned for it.
    view = Utils.findRequiredView(source, R.id.head_ll_grade_list, "method 'gradeList'");
    gradeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gradeList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewReadReportFragment target = this.target;
    // A second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the fragment so it holds no views after unbinding, matching the
    // eighteen fields assigned in the constructor.
    target.readReportTextTitle = null;
    target.readReportImageGradeList = null;
    target.baseHeadImageBack = null;
    target.readReportImageCalendar = null;
    target.readReportTextReadDay = null;
    target.readReportTextReadWeek = null;
    target.readReportTextReadMonth = null;
    target.readReportTextReadAverageTime = null;
    target.readReportTextReadTiptopTime = null;
    target.readReportTextStudetail = null;
    target.emptyLayout = null;
    target.readReportLinechart = null;
    target.relativeLayout = null;
    target.readReportImageLeft = null;
    target.readReportTextDate = null;
    target.readReportImageRight = null;
    target.textAvePercent = null;
    target.textMaxPercent = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // call back into the fragment.
    backView.setOnClickListener(null);
    backView = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    stuDetailView.setOnClickListener(null);
    stuDetailView = null;
    leftDateView.setOnClickListener(null);
    leftDateView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    rightDateView.setOnClickListener(null);
    rightDateView = null;
    // The grade-list view is released last; there is no superclass unbind to call here.
    gradeListView.setOnClickListener(null);
    gradeListView = null;
  }
}
