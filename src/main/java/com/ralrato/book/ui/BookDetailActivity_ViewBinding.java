/*
 * Binds the book detail screen's views into fields of a BookDetailActivity and wires click
 * listeners that call back into it, using ButterKnife's helpers. The constructor looks up each
 * required view under the source view, casts it, stores it on the target, and keeps its own
 * reference to every clickable view so the listener can be detached later. The read, buy and
 * add-to-bookshelf views route to onViewClicked, the want-to-read view to wantToRead, and the back
 * image to back. unbind is meant to run once after construction; it clears the target's fields and
 * detaches every listener.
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
import com.ralrato.book.view.BaseEmptyLayout;

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private BookDetailActivity target;

  private View viewAddBookShelf;

  private View viewBack;

  private View viewBuy;

  private View viewRead;

  private View viewWantRead;

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's Utils throws when a required id is absent from the source view; the quoted
    // text names the field in that error.
    target.baseEmptyLayout = Utils.findRequiredViewAsType(source, R.id.detail_emptylayout, "field 'baseEmptyLayout'", BaseEmptyLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.detail_rl_comment, "field 'rlComment'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.detail_swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.detail_tv_read, "field 'textRead' and method 'onViewClicked'");
    target.textRead = Utils.castView(view, R.id.detail_tv_read, "field 'textRead'", TextView.class);
    viewRead = view;
    // DebouncingOnClickListener ignores further clicks until a reset posted by the first click has
    // run, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The read, buy and bookshelf views share onViewClicked, which receives the tapped view so
        // it can tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv_buy, "field 'textBuy' and method 'onViewClicked'");
    target.textBuy = Utils.castView(view, R.id.detail_tv_buy, "field 'textBuy'", TextView.class);
    viewBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv_add_bookshelf, "field 'textAddBookShelf' and method 'onViewClicked'");
    target.textAddBookShelf = Utils.castView(view, R.id.detail_tv_add_bookshelf, "field 'textAddBookShelf'", TextView.class);
    viewAddBookShelf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_want_read, "field 'textWantRead' and method 'wantToRead'");
    target.textWantRead = Utils.castView(view, R.id.tv_want_read, "field 'textWantRead'", TextView.class);
    viewWantRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wantToRead();
      }
    });
    target.llReadBuy = Utils.findRequiredViewAsType(source, R.id.ll_read_buy, "field 'llReadBuy'", LinearLayout.class);
    // The back image has no field on the target; only this binding keeps a reference, so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.detail_iv_back, "method 'back'");
    viewBack = view;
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
    BookDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Each anonymous listener captures the target, so removing them stops the view tree from
    // holding on to the activity.
    viewRead.setOnClickListener(null);
    viewRead = null;
    viewBuy.setOnClickListener(null);
    viewBuy = null;
    viewAddBookShelf.setOnClickListener(null);
    viewAddBookShelf = null;
    viewWantRead.setOnClickListener(null);
    viewWantRead = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
