/*
 * Connects StuListFragment's fields and click handlers to the inflated layout. The constructor
 * finds each required view by id, casts it into the matching fragment field, and for six clickable
 * views keeps the view and attaches a DebouncingOnClickListener that calls grade, back, calendar,
 * leftDate or rightDate; both the title and the grade-list image call grade. unbind clears the
 * fragment's fields and detaches those listeners, and it may run only once.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

public class StuListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private StuListFragment target;

  /**
   * These view fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131298190;

  private View view2131298194;

  private View view2131298188;

  private View view2131298189;

  private View view2131298191;

  private View view2131298192;

  /**
   * Each lookup fails with a message naming the field if the id is missing from the layout or the
   * view has the wrong type, so the layout must contain every listed id.
   */
  @UiThread
  public StuListFragment_ViewBinding(final StuListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stu_list_text_title, "field 'stuListTextTitle' and method 'grade'");
    target.stuListTextTitle = Utils.castView(view, R.id.stu_list_text_title, "field 'stuListTextTitle'", TextView.class);
    view2131298190 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grade();
      }
    });
    view = Utils.findRequiredView(source, R.id.stu_list_image_grade_list, "field 'stuListImageGradeList' and method 'grade'");
    target.stuListImageGradeList = Utils.castView(view, R.id.stu_list_image_grade_list, "field 'stuListImageGradeList'", ImageView.class);
    view2131298194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.grade();
      }
    });
    view = Utils.findRequiredView(source, R.id.stu_list_image_back, "field 'stuListImageBack' and method 'back'");
    target.stuListImageBack = Utils.castView(view, R.id.stu_list_image_back, "field 'stuListImageBack'", ImageView.class);
    view2131298188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.stu_list_image_calendar, "field 'stuListImageCalendar' and method 'calendar'");
    target.stuListImageCalendar = Utils.castView(view, R.id.stu_list_image_calendar, "field 'stuListImageCalendar'", ImageView.class);
    view2131298189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.stu_list_image_left, "field 'stuListImageLeft' and method 'leftDate'");
    target.stuListImageLeft = Utils.castView(view, R.id.stu_list_image_left, "field 'stuListImageLeft'", ImageView.class);
    view2131298191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftDate();
      }
    });
    // The date label, grid, empty layout and header are bound to their fields with no click
    // handler.
    target.stuListTextDate = Utils.findRequiredViewAsType(source, R.id.stu_list_text_date, "field 'stuListTextDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.stu_list_image_right, "field 'stuListImageRight' and method 'rightDate'");
    target.stuListImageRight = Utils.castView(view, R.id.stu_list_image_right, "field 'stuListImageRight'", ImageView.class);
    view2131298192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightDate();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.stu_list_emptylayout, "field 'emptyLayout'", EmptyLayout.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.head_relative, "field 'relativeLayout'", RelativeLayout.class);
  }

  /**
   * Drops every reference the binding gave the fragment and removes the click listeners it set.
   */
  @Override
  @CallSuper
  public void unbind() {
    StuListFragment target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stuListTextTitle = null;
    target.stuListImageGradeList = null;
    target.stuListImageBack = null;
    target.stuListImageCalendar = null;
    target.stuListImageLeft = null;
    target.stuListTextDate = null;
    target.stuListImageRight = null;
    target.recyclerView = null;
    target.emptyLayout = null;
    target.relativeLayout = null;

    // Removing each listener stops later clicks from calling methods on a fragment whose view
    // fields are now null.
    view2131298190.setOnClickListener(null);
    view2131298190 = null;
    view2131298194.setOnClickListener(null);
    view2131298194 = null;
    view2131298188.setOnClickListener(null);
    view2131298188 = null;
    view2131298189.setOnClickListener(null);
    view2131298189 = null;
    view2131298191.setOnClickListener(null);
    view2131298191 = null;
    view2131298192.setOnClickListener(null);
    view2131298192 = null;
  }
}
