/*
 * Connects a StuReadTaskDetailActivity to the views in its layout. The constructor looks up each
 * view by id under a root view and assigns it to the activity's fields. It also wires six
 * clickable views to the activity's back, leftDate, rightDate, day, week and month methods. Those
 * six views are kept in this binder's own fields so that unbind can detach their listeners later.
 * unbind clears both the activity's fields and those listeners, and may run only once per binder.
 * The constructors must run on the UI thread after the activity's layout is in place.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.ralrato.teacher.R;
import com.ralrato.teacher.view.classStu.ScrollListView;
import com.ralrato.teacherbase.view.EmptyLayout;

public class StuReadTaskDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, which also marks this binder as
   * already cleared.
   */
  private StuReadTaskDetailActivity target;

  /**
   * Clickable views are kept here so unbind can still reach them to remove their listeners after
   * the activity's fields have been nulled.
   */
  private View backView;

  private View leftDateView;

  private View rightDateView;

  private View readDayView;

  private View readWeekView;

  private View readMonthView;

  @UiThread
  public StuReadTaskDetailActivity_ViewBinding(StuReadTaskDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StuReadTaskDetailActivity_ViewBinding(final StuReadTaskDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent. A layout without
    // this view therefore fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.read_task_detail_image_back, "field 'readTaskDetailImageBack' and method 'back'");
    target.readTaskDetailImageBack = Utils.castView(view, R.id.read_task_detail_image_back, "field 'readTaskDetailImageBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.readTaskDetailTextExchageBook = Utils.findRequiredViewAsType(source, R.id.read_task_detail_text_exchage_book, "field 'readTaskDetailTextExchageBook'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_left, "field 'readTaskDetailTextLeft' and method 'leftDate'");
    // castView checks the found view against ImageView and throws with the description if the
    // layout holds another type there.
    target.readTaskDetailTextLeft = Utils.castView(view, R.id.read_task_detail_text_left, "field 'readTaskDetailTextLeft'", ImageView.class);
    leftDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftDate();
      }
    });
    target.readTaskDetailTextDate = Utils.findRequiredViewAsType(source, R.id.read_task_detail_text_date, "field 'readTaskDetailTextDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_right, "field 'readTaskDetailTextRight' and method 'rightDate'");
    target.readTaskDetailTextRight = Utils.castView(view, R.id.read_task_detail_text_right, "field 'readTaskDetailTextRight'", ImageView.class);
    rightDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightDate();
      }
    });
    target.detailEmptylayout = Utils.findRequiredViewAsType(source, R.id.detail_emptylayout, "field 'detailEmptylayout'", EmptyLayout.class);
    // Each of the three line charts is a separate required view, so the layout must contain all
    // three.
    target.readTaskDetailLinechartDay = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linechart_day, "field 'readTaskDetailLinechartDay'", LineChart.class);
    target.readTaskDetailLinechartWeek = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linechart_week, "field 'readTaskDetailLinechartWeek'", LineChart.class);
    target.readTaskDetailLinechartMonth = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linechart_month, "field 'readTaskDetailLinechartMonth'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_read_day, "field 'readTaskDetailTextReadDay' and method 'day'");
    target.readTaskDetailTextReadDay = Utils.castView(view, R.id.read_task_detail_text_read_day, "field 'readTaskDetailTextReadDay'", TextView.class);
    readDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.day();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_read_week, "field 'readTaskDetailTextReadWeek' and method 'week'");
    target.readTaskDetailTextReadWeek = Utils.castView(view, R.id.read_task_detail_text_read_week, "field 'readTaskDetailTextReadWeek'", TextView.class);
    readWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.week();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_read_month, "field 'readTaskDetailTextReadMonth' and method 'month'");
    target.readTaskDetailTextReadMonth = Utils.castView(view, R.id.read_task_detail_text_read_month, "field 'readTaskDetailTextReadMonth'", TextView.class);
    readMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.month();
      }
    });
    // stuLv, textNoteNone and linearLine are bound without click handlers, so unbind only has to
    // null them.
    target.stuLv = Utils.findRequiredViewAsType(source, R.id.read_task_detail_lv, "field 'stuLv'", ScrollListView.class);
    target.textNoteNone = Utils.findRequiredViewAsType(source, R.id.read_task_detail_text_none, "field 'textNoteNone'", TextView.class);
    target.linearLine = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linear_line, "field 'linearLine'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuReadTaskDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binder can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readTaskDetailImageBack = null;
    target.readTaskDetailTextExchageBook = null;
    target.readTaskDetailTextLeft = null;
    target.readTaskDetailTextDate = null;
    target.readTaskDetailTextRight = null;
    target.detailEmptylayout = null;
    target.readTaskDetailLinechartDay = null;
    target.readTaskDetailLinechartWeek = null;
    target.readTaskDetailLinechartMonth = null;
    target.readTaskDetailTextReadDay = null;
    target.readTaskDetailTextReadWeek = null;
    target.readTaskDetailTextReadMonth = null;
    target.stuLv = null;
    target.textNoteNone = null;
    target.linearLine = null;

    // The anonymous listeners captured the activity through target. Removing them stops these
    // views from keeping the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
    leftDateView.setOnClickListener(null);
    leftDateView = null;
    rightDateView.setOnClickListener(null);
    rightDateView = null;
    readDayView.setOnClickListener(null);
    readDayView = null;
    readWeekView.setOnClickListener(null);
    readWeekView = null;
    readMonthView.setOnClickListener(null);
    readMonthView = null;
  }
}
