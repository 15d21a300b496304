/*
 * Connects CateBookListActivity's annotated fields to the views in its layout. Taps on the back,
 * grade, sort and filter views are routed to back, selectGrade, selectSort and selectFilter. The
 * constructor looks up and casts each required view by id, keeping the four clickable views so
 * unbind can later remove their listeners. unbind nulls every field and listener and may run only
 * once; a second call throws.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class CateBookListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, so a null target marks the bindings as already released.
   */
  private CateBookListActivity target;

  /**
   * Kept only so unbind can detach its click listener; the same holds for the three views below.
   */
  private View viewBack;

  private View viewGrade;

  private View viewSort;

  private View viewFilter;

  @UiThread
  public CateBookListActivity_ViewBinding(CateBookListActivity target) {
    // Uses the activity's decor view as the root, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CateBookListActivity_ViewBinding(final CateBookListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or has
    // another view type, so the layout must contain every one of these views.
    target.baseEmptyLayout1 = Utils.findRequiredViewAsType(source, R.id.emptylayout1, "field 'baseEmptyLayout1'", BaseEmptyLayout.class);
    target.baseEmptyLayout2 = Utils.findRequiredViewAsType(source, R.id.emptylayout2, "field 'baseEmptyLayout2'", BaseEmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.de_iv_back, "field 'deIvBack' and method 'back'");
    target.deIvBack = Utils.castView(view, R.id.de_iv_back, "field 'deIvBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener ignores a tap that follows too quickly, so a rapid double tap calls
    // back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.deTvTitle = Utils.findRequiredViewAsType(source, R.id.de_tv_title, "field 'deTvTitle'", TextView.class);
    target.deIvGrade = Utils.findRequiredViewAsType(source, R.id.de_iv_grade, "field 'deIvGrade'", ImageView.class);
    target.deTvGrade = Utils.findRequiredViewAsType(source, R.id.de_tv_grade, "field 'deTvGrade'", TextView.class);
    view = Utils.findRequiredView(source, R.id.de_ll_grade, "field 'deLlGrade' and method 'selectGrade'");
    target.deLlGrade = Utils.castView(view, R.id.de_ll_grade, "field 'deLlGrade'", LinearLayout.class);
    viewGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectGrade();
      }
    });
    target.deIvSort = Utils.findRequiredViewAsType(source, R.id.de_iv_sort, "field 'deIvSort'", ImageView.class);
    target.deTvSort = Utils.findRequiredViewAsType(source, R.id.de_tv_sort, "field 'deTvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.de_ll_sort, "field 'deLlSort' and method 'selectSort'");
    target.deLlSort = Utils.castView(view, R.id.de_ll_sort, "field 'deLlSort'", LinearLayout.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSort();
      }
    });
    target.deIvFilter = Utils.findRequiredViewAsType(source, R.id.de_iv_filter, "field 'deIvFilter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.de_ll_filter, "field 'deLlFilter' and method 'selectFilter'");
    target.deLlFilter = Utils.castView(view, R.id.de_ll_filter, "field 'deLlFilter'", LinearLayout.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectFilter();
      }
    });
    target.deRlv = Utils.findRequiredViewAsType(source, R.id.de_rlv, "field 'deRlv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.de_swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CateBookListActivity target = this.target;
    // Stops a second unbind from running on cleared bindings.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.baseEmptyLayout1 = null;
    target.baseEmptyLayout2 = null;
    target.deIvBack = null;
    target.deTvTitle = null;
    target.deIvGrade = null;
    target.deTvGrade = null;
    target.deLlGrade = null;
    target.deIvSort = null;
    target.deTvSort = null;
    target.deLlSort = null;
    target.deIvFilter = null;
    target.deLlFilter = null;
    target.deRlv = null;
    target.refreshLayout = null;

    // The listeners are removed so these views no longer call into the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGrade.setOnClickListener(null);
    viewGrade = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
  }
}
