/*
 * Binds NewHomeFragment's views after the base banner bindings: the constructor sets ivHead and
 * attaches debouncing click listeners to five views. Each listener forwards to the matching
 * handler in the fragment. The five views are kept in fields so that unbind can detach their
 * listeners. unbind clears this class's references and then calls the base unbind. A second call
 * throws.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BannerFragment_ViewBinding;

public class NewHomeFragment_ViewBinding extends BannerFragment_ViewBinding {
  private NewHomeFragment target;

  private View moreTaskView;

  private View readReportView;

  private View evaluationView;

  private View publishTaskView;

  private View masterReadingView;

  @UiThread
  public NewHomeFragment_ViewBinding(NewHomeFragment target, View source) {
    // The superclass binds the banner-related fields first, using the same target and source.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout, so
    // construction fails instead of leaving a null field.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_task, "method 'moreTask'");
    moreTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.moreTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_report, "method 'readReport'");
    readReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'evaluation'");
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.evaluation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_task, "method 'publishtask'");
    publishTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publishtask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master_reading, "method 'masterReading'");
    masterReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.masterReading();
      }
    });
  }

  @Override
  public void unbind() {
    NewHomeFragment target = this.target;
    // The target is nulled after the first call, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;

    // Listeners are removed so the views no longer reference the fragment through the click
    // callbacks.
    moreTaskView.setOnClickListener(null);
    moreTaskView = null;
    readReportView.setOnClickListener(null);
    readReportView = null;
    evaluationView.setOnClickListener(null);
    evaluationView = null;
    publishTaskView.setOnClickListener(null);
    publishTaskView = null;
    masterReadingView.setOnClickListener(null);
    masterReadingView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
