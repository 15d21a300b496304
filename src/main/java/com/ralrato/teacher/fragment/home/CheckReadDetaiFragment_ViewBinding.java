/*
 * Connects CheckReadDetaiFragment to its layout in the Butter Knife style: the constructor finds
 * each required view by ID, stores it in the fragment's annotated field, and attaches debounced
 * click listeners that call title, back and delete. The views that carry listeners are kept in
 * fields so that unbind can detach them later. unbind clears the fragment's view fields and
 * listeners and may be called only once per binding.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.ralrato.teacher.R;
import com.ralrato.teacher.view.EmptyLayout;

public class CheckReadDetaiFragment_ViewBinding implements Unbinder {
  private CheckReadDetaiFragment target;

  /**
   * Kept only so unbind can remove the listener; the same view is also stored in the fragment as
   * baseHeadTitle.
   */
  private View titleView;

  private View backView;

  private View deleteView;

  @UiThread
  public CheckReadDetaiFragment_ViewBinding(final CheckReadDetaiFragment target, View source) {
    this.target = target;

    View view;
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.read_mPieChart, "field 'mPieChart'", PieChart.class);
    // This view is both a field and a click target, so it is found once and then cast, rather than
    // looked up twice.
    view = Utils.findRequiredView(source, R.id.read_task_detail_title, "field 'baseHeadTitle' and method 'title'");
    target.baseHeadTitle = Utils.castView(view, R.id.read_task_detail_title, "field 'baseHeadTitle'", TextView.class);
    titleView = view;
    // DebouncingOnClickListener routes the click to the fragment's title method, which currently
    // does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.title();
      }
    });
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.read_task_detail_text_endtime, "field 'textEndTime'", TextView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.read_task_detail_emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.read_task_detail_listView, "field 'listView'", ListView.class);
    target.stuEmptyLayout = Utils.findRequiredViewAsType(source, R.id.read_stu_list_emptyLayout, "field 'stuEmptyLayout'", EmptyLayout.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.read_task_detail_linear_delete, "field 'textDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.read_task_detail_image_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.read_task_detail_text_delete, "method 'delete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckReadDetaiFragment target = this.target;
    // A second call throws because target was set to null on the first call just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
    target.baseHeadTitle = null;
    target.textEndTime = null;
    target.emptyLayout = null;
    target.listView = null;
    target.stuEmptyLayout = null;
    target.textDelete = null;

    // The saved views are detached from their listeners so those listeners no longer hold the
    // fragment after unbinding.
    titleView.setOnClickListener(null);
    titleView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
