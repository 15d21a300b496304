/*
 * Connects StuReportFragment to its inflated layout: the constructor looks up seven views by id,
 * stores them in the fragment's fields and attaches debouncing click listeners that call back,
 * calendar, leftDate and rightDate. It also keeps the four clickable views in its own fields so
 * that unbind can detach their listeners after clearing the fragment's fields. Construction
 * happens on the UI thread after inflation, and unbind may run only once.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class StuReportFragment_ViewBinding implements Unbinder {
  private StuReportFragment target;

  /**
   * Clickable views kept here only so unbind can remove their listeners.
   */
  private View backView;

  private View calendarView;

  private View leftView;

  private View rightView;

  @UiThread
  public StuReportFragment_ViewBinding(final StuReportFragment target, View view) {
    this.target = target;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field and method in that error.
    View view2 = Utils.findRequiredView(view, R.id.stu_report_image_back, "field 'stuReportImageBack' and method 'back'");
    target.stuReportImageBack = Utils.castView(view2, R.id.stu_report_image_back, "field 'stuReportImageBack'", ImageView.class);
    backView = view2;
    // DebouncingOnClickListener drops repeat clicks that come before the first one has been
    // handled, then forwards to the fragment's handler.
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.back();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.stu_report_image_calendar, "field 'stuReportImageCalendar' and method 'calendar'");
    target.stuReportImageCalendar = Utils.castView(view2, R.id.stu_report_image_calendar, "field 'stuReportImageCalendar'", ImageView.class);
    calendarView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.calendar();
            }
          });
    view2 = Utils.findRequiredView(view, R.id.stu_report_image_left, "field 'stuReportImageLeft' and method 'leftDate'");
    target.stuReportImageLeft = Utils.castView(view2, R.id.stu_report_image_left, "field 'stuReportImageLeft'", ImageView.class);
    leftView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.leftDate();
            }
          });
    // The date label, the empty layout and the list are bound without any click handler.
    target.stuReportTextDate = Utils.findRequiredViewAsType(view, R.id.stu_report_text_date, "field 'stuReportTextDate'", TextView.class);
    view2 = Utils.findRequiredView(view, R.id.stu_report_image_right, "field 'stuReportImageRight' and method 'rightDate'");
    target.stuReportImageRight = Utils.castView(view2, R.id.stu_report_image_right, "field 'stuReportImageRight'", ImageView.class);
    rightView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
              target.rightDate();
            }
          });
    
    target.stuReportEmptylayout = Utils.findRequiredViewAsType(view, R.id.stu_report_emptylayout, "field 'stuReportEmptylayout'", EmptyLayout.class);
    target.stuReportListview = Utils.findRequiredViewAsType(view, R.id.stu_report_listview, "field 'stuReportListview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StuReportFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first marks the binding as released; the fragment's view fields and the
      // four listeners are then dropped so these views no longer call into the fragment.
      this.target = null;
      target.stuReportImageBack = null;
      target.stuReportImageCalendar = null;
      target.stuReportImageLeft = null;
      target.stuReportTextDate = null;
      target.stuReportImageRight = null;
      target.stuReportEmptylayout = null;
      target.stuReportListview = null;
      backView.setOnClickListener((View.OnClickListener)null);
      backView = null;
      calendarView.setOnClickListener((View.OnClickListener)null);
      calendarView = null;
      leftView.setOnClickListener((View.OnClickListener)null);
      leftView = null;
      rightView.setOnClickListener((View.OnClickListener)null);
      rightView = null;
    }
  }
}
