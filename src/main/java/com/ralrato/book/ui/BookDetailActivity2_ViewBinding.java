/*
 * Links BookDetailActivity2's view fields and five click handlers to views found by id under a
 * root view, and releases all of them in unbind. The read, buy and add-to-shelf views all call one
 * method, onViewClicked(View). That method gets the clicked view so it can tell the three apart.
 * The want-read view calls wantToRead, and the back icon calls back. Each clickable view is also
 * stored in its own field so that unbind can remove its listener later. A missing view or a view
 * of the wrong type makes the lookup throw, with the quoted field or method name in the message.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class BookDetailActivity2_ViewBinding implements Unbinder {
  private BookDetailActivity2 target;

  private View readView;

  private View buyView;

  private View addBookShelfView;

  private View wantReadView;

  private View backView;

  @UiThread
  public BookDetailActivity2_ViewBinding(BookDetailActivity2 target) {
    // Uses the activity window's decor view, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity2_ViewBinding(final BookDetailActivity2 target, View source) {
    this.target = target;

    View view;
    target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_emptylayout, "field 'baseEmptyLayout'", EmptyLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.detail_rl_comment, "field 'rlComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // A single lookup serves both the textRead field and its click listener; castView then checks
    // that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.detail_tv_read, "field 'textRead' and method 'onViewClicked'");
    target.textRead = Utils.castView(view, R.id.detail_tv_read, "field 'textRead'", TextView.class);
    readView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can branch on which of the three views was
        // tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv_buy, "field 'textBuy' and method 'onViewClicked'");
    target.textBuy = Utils.castView(view, R.id.detail_tv_buy, "field 'textBuy'", TextView.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv_add_bookshelf, "field 'textAddBookShelf' and method 'onViewClicked'");
    target.textAddBookShelf = Utils.castView(view, R.id.detail_tv_add_bookshelf, "field 'textAddBookShelf'", TextView.class);
    addBookShelfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view calls wantToRead rather than onViewClicked, so it needs no view argument.
    view = Utils.findRequiredView(source, R.id.tv_want_read, "field 'textWantRead' and method 'wantToRead'");
    target.textWantRead = Utils.castView(view, R.id.tv_want_read, "field 'textWantRead'", TextView.class);
    wantReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wantToRead();
      }
    });
    // Only stored as a field; no click listener is attached to it.
    target.llReadBuy = Utils.findRequiredViewAsType(source, R.id.ll_read_buy, "field 'llReadBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_iv_back, "method 'back'");
    backView = view;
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
    BookDetailActivity2 target = this.target;
    // The binding can be cleared only once; target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseEmptyLayout = null;
    target.rlComment = null;
    target.refreshLayout = null;
    target.textRead = null;
    target.textBuy = null;
    target.textAddBookShelf = null;
    target.textWantRead = null;
    target.llReadBuy = null;

    // Each anonymous listener holds the final target, so listeners are removed before the stored
    // views are cleared to drop those references to the activity.
    readView.setOnClickListener(null);
    readView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    addBookShelfView.setOnClickListener(null);
    addBookShelfView = null;
    wantReadView.setOnClickListener(null);
    wantReadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
