/*
 * Fills every view field of BaseTouchActivity from a root view and wires the back arrow and the
 * four tab titles to the activity's click methods; unbind later undoes both. Each lookup throws
 * with a message naming the field when the id is missing or its view has the wrong type. The
 * clickable views are kept in fields so unbind can detach their listeners, and a cleared target
 * marks the binding as spent.
 */
package com.ralrato.teacher.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class BaseTouchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared.
   */
  private BaseTouchActivity target;

  /**
   * Views that got click listeners, kept only so unbind can remove them.
   */
  private View backView;

  private View totalTaskView;

  private View completeTaskView;

  private View ongoingTaskView;

  private View noStartTaskView;

  /**
   * The annotation marks the constructor for the UI thread; source is the root that holds every
   * bound id.
   */
  @UiThread
  public BaseTouchActivity_ViewBinding(final BaseTouchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views that are both a field and a click target are found once as a plain View, then cast for
    // the field, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before its posted re-enable has
    // run, so rapid double taps call the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the final target parameter, not the field, so it keeps reaching the
        // activity until unbind removes it.
        target.back();
      }
    });
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total_task, "field 'tvTotalTask' and method 'totalTask'");
    target.tvTotalTask = Utils.castView(view, R.id.tv_total_task, "field 'tvTotalTask'", TextView.class);
    totalTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.totalTask();
      }
    });
    // The underline views are plain View fields, so no cast type is given.
    target.viewTotalTask = Utils.findRequiredView(source, R.id.view_total_task, "field 'viewTotalTask'");
    target.llTotalTask = Utils.findRequiredViewAsType(source, R.id.ll_total_task, "field 'llTotalTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_task, "field 'tvCompleteTask' and method 'completeTask'");
    target.tvCompleteTask = Utils.castView(view, R.id.tv_complete_task, "field 'tvCompleteTask'", TextView.class);
    completeTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completeTask();
      }
    });
    target.viewCompleteTask = Utils.findRequiredView(source, R.id.view_complete_task, "field 'viewCompleteTask'");
    target.llCompleteTask = Utils.findRequiredViewAsType(source, R.id.ll_complete_task, "field 'llCompleteTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ongoing_task, "field 'tvOngoingTask' and method 'ongoingTask'");
    target.tvOngoingTask = Utils.castView(view, R.id.tv_ongoing_task, "field 'tvOngoingTask'", TextView.class);
    ongoingTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ongoingTask();
      }
    });
    target.viewOngoingTask = Utils.findRequiredView(source, R.id.view_ongoing_task, "field 'viewOngoingTask'");
    target.llOngoingTask = Utils.findRequiredViewAsType(source, R.id.ll_ongoing_task, "field 'llOngoingTask'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_nostart_task, "field 'tvNostartTask' and method 'noStartTask'");
    target.tvNostartTask = Utils.castView(view, R.id.tv_nostart_task, "field 'tvNostartTask'", TextView.class);
    noStartTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noStartTask();
      }
    });
    target.viewNostartTask = Utils.findRequiredView(source, R.id.view_nostart_task, "field 'viewNostartTask'");
    target.llNostartTask = Utils.findRequiredViewAsType(source, R.id.ll_nostart_task, "field 'llNostartTask'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
    // Ids and field names differ here: expandable_listView fills listView and recycler fills
    // recyclerView; the error text names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'listView'", ExpandableListView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", ListView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.task_root, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTouchActivity target = this.target;
    // A second unbind throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so refreshTabs, the tab handlers and the
    // swipe listener must not run again.
    target.tvTitle = null;
    target.ivBack = null;
    target.tvDelete = null;
    target.tvTotalTask = null;
    target.viewTotalTask = null;
    target.llTotalTask = null;
    target.tvCompleteTask = null;
    target.viewCompleteTask = null;
    target.llCompleteTask = null;
    target.tvOngoingTask = null;
    target.viewOngoingTask = null;
    target.llOngoingTask = null;
    target.tvNostartTask = null;
    target.viewNostartTask = null;
    target.llNostartTask = null;
    target.tvTime = null;
    target.emptylayout = null;
    target.listView = null;
    target.recyclerView = null;
    target.rootView = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    backView.setOnClickListener(null);
    backView = null;
    totalTaskView.setOnClickListener(null);
    totalTaskView = null;
    completeTaskView.setOnClickListener(null);
    completeTaskView = null;
    ongoingTaskView.setOnClickListener(null);
    ongoingTaskView = null;
    noStartTaskView.setOnClickListener(null);
    noStartTaskView = null;
  }
}
