/*
 * Binds the home screen's menu image, the two tab underlines and the extended bar into
 * BookHomeActivity fields, and wires debounced click listeners for search, the category menu and
 * the two tab rows. The constructor keeps its own reference to each clickable view so unbind can
 * detach its listener; search and the tab rows are click sources only and get no field on the
 * target. unbind clears the fields and listeners, and a second call throws.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;

public class BookHomeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated call is detected.
   */
  private BookHomeActivity target;

  private View viewSearch;

  private View viewPop;

  private View viewBookCity;

  private View viewBookShelf;

  @UiThread
  public BookHomeActivity_ViewBinding(final BookHomeActivity target, View source) {
    this.target = target;

    View view;
    // The menu image is both a field and a click source, so it is looked up once and cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.home_iv_menu, "field 'mIvPop' and method 'showPop'");
    target.mIvPop = Utils.castView(view, R.id.home_iv_menu, "field 'mIvPop'", ImageView.class);
    viewPop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPop();
      }
    });
    // The underlines are used as plain Views, so they need no cast.
    target.homeViewCity = Utils.findRequiredView(source, R.id.home_view_city, "field 'homeViewCity'");
    target.homeViewShelf = Utils.findRequiredView(source, R.id.home_view_shelf, "field 'homeViewShelf'");
    target.linearExtended = Utils.findRequiredViewAsType(source, R.id.ll_extended, "field 'linearExtended'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_iv_search, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
    // Tapping a tab row calls into the target, which itself skips the switch when that tab is
    // already current.
    view = Utils.findRequiredView(source, R.id.home_ll_bookcity, "method 'bookcity'");
    viewBookCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookcity();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_ll_bookshelf, "method 'bookShelf'");
    viewBookShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bookShelf();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPop = null;
    target.homeViewCity = null;
    target.homeViewShelf = null;
    target.linearExtended = null;

    // Detaching the listeners drops their capture of the target, so the views no longer keep the
    // fragment reachable.
    viewPop.setOnClickListener(null);
    viewPop = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewBookCity.setOnClickListener(null);
    viewBookCity = null;
    viewBookShelf.setOnClickListener(null);
    viewBookShelf = null;
  }
}
