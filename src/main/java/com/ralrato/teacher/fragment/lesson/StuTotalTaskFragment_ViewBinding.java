/*
 * Connects StuTotalTaskFragment to its layout. The constructor looks up each bound view by id,
 * assigns it to the fragment's field and attaches click listeners that call back, onGoing and
 * complete. unbind detaches all of it and may run only once, since a second call throws.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class StuTotalTaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private StuTotalTaskFragment target;

  /**
   * Clickable views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View ongoingView;

  private View completeView;

  @UiThread
  public StuTotalTaskFragment_ViewBinding(final StuTotalTaskFragment target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception thrown when the id is missing from source.
    view = Utils.findRequiredView(source, R.id.class_total_task_image_back, "field 'classTotalTaskImageBack' and method 'back'");
    target.classTotalTaskImageBack = Utils.castView(view, R.id.class_total_task_image_back, "field 'classTotalTaskImageBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap runs
    // back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Views without click handlers are looked up and cast in a single step.
    target.totalTaskEmptylayout = Utils.findRequiredViewAsType(source, R.id.total_task_emptylayout, "field 'totalTaskEmptylayout'", EmptyLayout.class);
    target.taskPr = Utils.findRequiredViewAsType(source, R.id.total_task_pr, "field 'taskPr'", PullToRefreshLayout.class);
    target.taskLv = Utils.findRequiredViewAsType(source, R.id.total_task_lv, "field 'taskLv'", ExpandableListView.class);
    target.totalTaskTextCompleteStatus = Utils.findRequiredViewAsType(source, R.id.total_task_text_complete_status, "field 'totalTaskTextCompleteStatus'", TextView.class);
    target.totalTaskTextGetlikesNum = Utils.findRequiredViewAsType(source, R.id.total_task_text_getlikes_num, "field 'totalTaskTextGetlikesNum'", TextView.class);
    target.totalTaskTextSendlikesNum = Utils.findRequiredViewAsType(source, R.id.total_task_text_sendlikes_num, "field 'totalTaskTextSendlikesNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.total_task_text_ongoning, "field 'textOngoing' and method 'onGoing'");
    target.textOngoing = Utils.castView(view, R.id.total_task_text_ongoning, "field 'textOngoing'", TextView.class);
    ongoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoing();
      }
    });
    view = Utils.findRequiredView(source, R.id.total_task_text_complete, "field 'textComplete' and method 'complete'");
    target.textComplete = Utils.castView(view, R.id.total_task_text_complete, "field 'textComplete'", TextView.class);
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StuTotalTaskFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the views are no longer referenced through it.
    target.classTotalTaskImageBack = null;
    target.totalTaskEmptylayout = null;
    target.taskPr = null;
    target.taskLv = null;
    target.totalTaskTextCompleteStatus = null;
    target.totalTaskTextGetlikesNum = null;
    target.totalTaskTextSendlikesNum = null;
    target.textOngoing = null;
    target.textComplete = null;

    // Removing the listeners breaks the link from the views back to the fragment.
    backView.setOnClickListener(null);
    backView = null;
    ongoingView.setOnClickListener(null);
    ongoingView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
