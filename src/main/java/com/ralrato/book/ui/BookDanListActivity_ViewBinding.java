/*
 * Links BookDanListActivity's view fields and its back() click handler to views in the layout, and
 * undoes the link in unbind. The one-argument constructor uses the window's decor view as the root
 * for the lookups. Each required lookup throws if the id is missing or the view has the wrong
 * type, and the quoted text names the field or method involved. unbind can run only once; a second
 * call throws IllegalStateException.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class BookDanListActivity_ViewBinding implements Unbinder {
  private BookDanListActivity target;

  /**
   * Stored so that unbind can remove the click listener attached to it.
   */
  private View backView;

  @UiThread
  public BookDanListActivity_ViewBinding(BookDanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDanListActivity_ViewBinding(final BookDanListActivity target, View source) {
    this.target = target;

    View view;
    target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.dan_emptylayout, "field 'baseEmptyLayout'", BaseEmptyLayout.class);
    target.featureRl = Utils.findRequiredViewAsType(source, R.id.feature_rl, "field 'featureRl'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.feature_ll_title, "method 'back'");
    backView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession, so
    // the activity is not finished twice.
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
    BookDanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the null check and throw.
    this.target = null;

    target.baseEmptyLayout = null;
    target.featureRl = null;
    target.refreshLayout = null;

    // The anonymous listener holds the final target, so removing it drops that reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
