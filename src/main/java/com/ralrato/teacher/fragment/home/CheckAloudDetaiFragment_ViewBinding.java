/*
 * Connects the fragment to its layout. The constructor looks up each required view by id, assigns
 * it to the fragment's fields, and wires the title, delete and back views to the matching fragment
 * methods through debouncing listeners. unbind reverses this by nulling the view fields and
 * removing the three listeners, and it may run only once per binding.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ralrato.teacher.R;
import com.ralrato.teacher.view.EmptyLayout;

public class CheckAloudDetaiFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks a binding that has already been cleared.
   */
  private CheckAloudDetaiFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewTitle;

  private View viewDelete;

  private View viewBack;

  @UiThread
  public CheckAloudDetaiFragment_ViewBinding(final CheckAloudDetaiFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type.
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.aloud_mPieChart, "field 'mPieChart'", PieChart.class);
    View view;
    // The title view serves as both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.aloud_task_detail_title, "field 'baseHeadTitle' and method 'title'");
    target.baseHeadTitle = Utils.castView(view, R.id.aloud_task_detail_title, "field 'baseHeadTitle'", TextView.class);
    viewTitle = view;
    // The debouncing listener lets near-simultaneous clicks run the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.title();
      }
    });
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.aloud_task_detail_text_endtime, "field 'textEndTime'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.aloud_task_detail_emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.aloud_task_detail_expandableListView, "field 'expandableListView'", ExpandableListView.class);
    target.stuEmptyLayout = Utils.findRequiredViewAsType(source, R.id.stu_emptyLayout, "field 'stuEmptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.aloud_task_detail_text_delete, "field 'textDelete' and method 'delete'");
    target.textDelete = Utils.castView(view, R.id.aloud_task_detail_text_delete, "field 'textDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delete();
      }
    });
    // The back view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.aloud_task_detail_image_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckAloudDetaiFragment target = this.target;
    // A second unbind throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
    target.baseHeadTitle = null;
    target.textEndTime = null;
    target.emptyLayout = null;
    target.expandableListView = null;
    target.stuEmptyLayout = null;
    target.textDelete = null;

    // Removing the listeners releases the anonymous handlers that hold the fragment.
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
