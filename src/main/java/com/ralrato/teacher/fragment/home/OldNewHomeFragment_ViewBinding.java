/*
 * Links OldNewHomeFragment's ivHead field and five click handlers to views in the given root, and
 * unbind undoes each link. Each clickable view is kept in a field so its listener can be removed
 * later.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BannerFragment_ViewBinding;

public class OldNewHomeFragment_ViewBinding extends BannerFragment_ViewBinding {
  private OldNewHomeFragment target;

  /**
   * Each clickable view is stored only so unbind can remove its listener and drop the reference.
   */
  private View moreTaskView;

  private View readReportView;

  private View evaluationView;

  private View publishTaskView;

  private View masterReadingView;

  @UiThread
  public OldNewHomeFragment_ViewBinding(final OldNewHomeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails with an error that names the field or
    // method in the given description.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_task, "method 'moreTask'");
    moreTaskView = view;
    // The debouncing listener ignores further clicks until the next main-thread frame, so a quick
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_read_report, "method 'readReport'");
    readReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'evaluation'");
    evaluationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.evaluation();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_publish_task, "method 'publishtask'");
    publishTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publishtask();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_master_reading, "method 'masterReading'");
    masterReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.masterReading();
      }
    });
  }

  @Override
  public void unbind() {
    OldNewHomeFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only ivHead is cleared on the fragment; the views it found with findViewById are left as
    // they are.
    target.ivHead = null;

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

    // The base class bindings are released last, after this class's own listeners.
    super.unbind();
  }
}
