/*
 * Connects StuReadDetailFragment's @BindView fields and @OnClick methods to the views of its
 * inflated layout, and undoes that in unbind. The constructor looks up each view by id, stores it
 * in the fragment's field, and attaches click listeners that call back() and sortList(). unbind
 * nulls those fields, removes the listeners and can run only once per binding.
 */
package com.ralrato.teacher.fragment.classGrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class StuReadDetailFragment_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, which is how a second call is detected.
   */
  private StuReadDetailFragment target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View sortView;

  @UiThread
  public StuReadDetailFragment_ViewBinding(final StuReadDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.class_rd_rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rdPr = Utils.findRequiredViewAsType(source, R.id.class_read_detail_pullToRefresh, "field 'rdPr'", PullToRefreshLayout.class);
    target.rdLv = Utils.findRequiredViewAsType(source, R.id.class_read_detail_listview, "field 'rdLv'", ListView.class);
    target.textSort = Utils.findRequiredViewAsType(source, R.id.class_rd_text_sort, "field 'textSort'", TextView.class);
    target.imageSort = Utils.findRequiredViewAsType(source, R.id.class_rd_image_sort, "field 'imageSort'", ImageView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.class_rd_emptylayout, "field 'emptyLayout'", EmptyLayout.class);
    target.viewBac = Utils.findRequiredView(source, R.id.class_rd_view_bac, "field 'viewBac'");
    view = Utils.findRequiredView(source, R.id.class_rd_image_back, "method 'back'");
    backView = view;
    // The debouncing listener ignores further clicks until the next main-thread frame, so a fast
    // double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_rd_linear_sort, "method 'sortList'");
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sortList();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StuReadDetailFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlHead = null;
    target.rdPr = null;
    target.rdLv = null;
    target.textSort = null;
    target.imageSort = null;
    target.emptyLayout = null;
    target.viewBac = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the fragment.
    backView.setOnClickListener(null);
    backView = null;
    sortView.setOnClickListener(null);
    sortView = null;
  }
}
