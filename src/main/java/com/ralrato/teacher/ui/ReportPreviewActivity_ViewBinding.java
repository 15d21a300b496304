/*
 * Connects a ReportPreviewActivity to its view tree. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also attaches debounced click listeners that
 * forward taps on the back button and on six grade rows to methods of the activity. The views that
 * get listeners are also kept in this object's own fields, so unbind() can detach those listeners
 * later. unbind() may run once: afterwards the activity's view fields are null, and a second call
 * throws.
 */
package com.ralrato.teacher.ui;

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

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements Unbinder so the owner can release every view reference and listener with a single
 * unbind() call; one instance serves one activity.
 */
public class ReportPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(), so a null value marks bindings that are
   * already released.
   */
  private ReportPreviewActivity target;

  /**
   * Views that received click listeners are held here, apart from the activity's fields, because
   * unbind() nulls the activity fields but still needs these references to remove each listener.
   */
  private View backView;

  private View perfectView;

  private View excellentView;

  private View goodView;

  private View generalView;

  private View undesirableView;

  private View notCompleteView;

  @UiThread
  public ReportPreviewActivity_ViewBinding(ReportPreviewActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's content view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPreviewActivity_ViewBinding(final ReportPreviewActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or only a listener.
    View view;
    // Each findRequiredViewAsType call fails with an error naming the quoted field if the id is
    // absent from source or the view is not of the given class, so the layout must keep these ids
    // and types.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'tv_title'", TextView.class);
    target.tv_perfect = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_perfect, "field 'tv_perfect'", TextView.class);
    target.img_perfect = Utils.findRequiredViewAsType(source, R.id.img_report_preview_perfect, "field 'img_perfect'", ImageView.class);
    target.rv_perfect = Utils.findRequiredViewAsType(source, R.id.rv_report_preview_perfect, "field 'rv_perfect'", RecyclerView.class);
    target.tv_excellent = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_excellent, "field 'tv_excellent'", TextView.class);
    target.img_excellent = Utils.findRequiredViewAsType(source, R.id.img_report_preview_excellent, "field 'img_excellent'", ImageView.class);
    target.rv_excellent = Utils.findRequiredViewAsType(source, R.id.rv_report_preview_excellent, "field 'rv_excellent'", RecyclerView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_good, "field 'tv_good'", TextView.class);
    target.img_good = Utils.findRequiredViewAsType(source, R.id.img_report_preview_good, "field 'img_good'", ImageView.class);
    target.rv_good = Utils.findRequiredViewAsType(source, R.id.rv_report_preview_good, "field 'rv_good'", RecyclerView.class);
    target.tv_general = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_general, "field 'tv_general'", TextView.class);
    target.img_general = Utils.findRequiredViewAsType(source, R.id.img_report_preview_general, "field 'img_general'", ImageView.class);
    target.rv_general = Utils.findRequiredViewAsType(source, R.id.rv_report_preview_general, "field 'rv_general'", RecyclerView.class);
    target.tv_undesirable = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_undesirable, "field 'tv_undesirable'", TextView.class);
    target.img_undesirable = Utils.findRequiredViewAsType(source, R.id.img_report_preview_undesirable, "field 'img_undesirable'", ImageView.class);
    target.rv_undesirable = Utils.findRequiredViewAsType(source, R.id.rv_report_preview_undesirable, "field 'rv_undesirable'", RecyclerView.class);
    target.tv_notComplete = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_not_complete, "field 'tv_notComplete'", TextView.class);
    target.img_notComplete = Utils.findRequiredViewAsType(source, R.id.img_report_preview_not_complete, "field 'img_notComplete'", ImageView.class);
    target.rv_notComplete = Utils.findRequiredViewAsType(source, R.id.rv_report_preview_not_complete, "field 'rv_notComplete'", RecyclerView.class);
    // The back button is looked up untyped first because the same view is both cast into
    // baseIvBack and given the click listener.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not call
    // back() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    // baseViewLine is a plain View, so only its presence is checked, not its class.
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
    target.tvReportPreviewExplain = Utils.findRequiredViewAsType(source, R.id.tv_report_preview_explain, "field 'tvReportPreviewExplain'", TextView.class);
    target.expandablePerfect = Utils.findRequiredViewAsType(source, R.id.expandable_perfect, "field 'expandablePerfect'", ExpandableLayout.class);
    target.expandableExcellent = Utils.findRequiredViewAsType(source, R.id.expandable_excellent, "field 'expandableExcellent'", ExpandableLayout.class);
    target.expandableGood = Utils.findRequiredViewAsType(source, R.id.expandable_good, "field 'expandableGood'", ExpandableLayout.class);
    target.expandableGeneral = Utils.findRequiredViewAsType(source, R.id.expandable_general, "field 'expandableGeneral'", ExpandableLayout.class);
    target.expandableUndesirable = Utils.findRequiredViewAsType(source, R.id.expandable_undesirable, "field 'expandableUndesirable'", ExpandableLayout.class);
    target.expandableNotComplete = Utils.findRequiredViewAsType(source, R.id.expandable_not_complete, "field 'expandableNotComplete'", ExpandableLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
    // The six row containers are not stored in the activity; only their click listeners are bound,
    // each kept in its own field so unbind() can clear it.
    view = Utils.findRequiredView(source, R.id.ll_report_preview_perfect, "method 'perfect'");
    perfectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.perfect();
      }
    });
    // The excellent row forwards to well().
    view = Utils.findRequiredView(source, R.id.ll_report_preview_excellent, "method 'well'");
    excellentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.well();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_preview_good, "method 'good'");
    goodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.good();
      }
    });
    // The general row forwards to qualified(), and the undesirable row below forwards to poor().
    view = Utils.findRequiredView(source, R.id.ll_report_preview_general, "method 'qualified'");
    generalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qualified();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_report_preview_undesirable, "method 'poor'");
    undesirableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poor();
      }
    });
    // The not-complete row forwards to unComlete().
    view = Utils.findRequiredView(source, R.id.ll_report_preview_not_complete, "method 'unComlete'");
    notCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unComlete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method null the
    // activity's fields after this binding is already marked as cleared.
    ReportPreviewActivity target = this.target;
    // A second call stops here instead of calling setOnClickListener on listener views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so the activity must not
    // use these views after unbind().
    target.tv_title = null;
    target.tv_perfect = null;
    target.img_perfect = null;
    target.rv_perfect = null;
    target.tv_excellent = null;
    target.img_excellent = null;
    target.rv_excellent = null;
    target.tv_good = null;
    target.img_good = null;
    target.rv_good = null;
    target.tv_general = null;
    target.img_general = null;
    target.rv_general = null;
    target.tv_undesirable = null;
    target.img_undesirable = null;
    target.rv_undesirable = null;
    target.tv_notComplete = null;
    target.img_notComplete = null;
    target.rv_notComplete = null;
    target.baseIvBack = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.rlBaseUi = null;
    target.tvReportPreviewExplain = null;
    target.expandablePerfect = null;
    target.expandableExcellent = null;
    target.expandableGood = null;
    target.expandableGeneral = null;
    target.expandableUndesirable = null;
    target.expandableNotComplete = null;
    target.emptyLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity; then the
    // field itself is cleared.
    backView.setOnClickListener(null);
    backView = null;
    perfectView.setOnClickListener(null);
    perfectView = null;
    excellentView.setOnClickListener(null);
    excellentView = null;
    goodView.setOnClickListener(null);
    goodView = null;
    generalView.setOnClickListener(null);
    generalView = null;
    undesirableView.setOnClickListener(null);
    undesirableView = null;
    notCompleteView.setOnClickListener(null);
    notCompleteView = null;
  }
}
