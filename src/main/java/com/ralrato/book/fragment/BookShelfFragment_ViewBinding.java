/*
 * Fills the fragment's three bound view fields from the inflated layout and clears them again on
 * unbind.
 */
package com.ralrato.book.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class BookShelfFragment_ViewBinding implements Unbinder {
  private BookShelfFragment target;

  @UiThread
  public BookShelfFragment_ViewBinding(BookShelfFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, naming the field in the message.
    target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'baseEmptyLayout'", BaseEmptyLayout.class);
    target.shelfRl = Utils.findRequiredViewAsType(source, R.id.shelf_rl, "field 'shelfRl'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookShelfFragment target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseEmptyLayout = null;
    target.shelfRl = null;
    target.nestedScrollView = null;
  }
}
