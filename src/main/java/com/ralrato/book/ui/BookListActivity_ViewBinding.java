/*
 * Links BookListActivity's ten view fields and its two click handlers, the grade dropdown and the
 * title back action, to views found by id under a root view, and releases them in unbind. The
 * one-argument constructor uses the window's decor view as that root. Each required lookup throws
 * if the view is missing or has the wrong type, and the quoted text names the field or method
 * involved. The clickable views are kept in their own fields so their listeners can be removed
 * later. Calling unbind a second time throws IllegalStateException.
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

public class BookListActivity_ViewBinding implements Unbinder {
  private BookListActivity target;

  private View dropGradeView;

  private View backView;

  @UiThread
  public BookListActivity_ViewBinding(BookListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListActivity_ViewBinding(final BookListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches only under source and does not depend on the others, so the fields can
    // be filled in any order.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.list_emptylayout, "field 'emptyLayout'", BaseEmptyLayout.class);
    target.bookListRl = Utils.findRequiredViewAsType(source, R.id.book_list_rl, "field 'bookListRl'", RecyclerView.class);
    target.textGrade = Utils.findRequiredViewAsType(source, R.id.book_list_tv_grade, "field 'textGrade'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.book_list_tv_title, "field 'textTitle'", TextView.class);
    target.bookListIvGrade = Utils.findRequiredViewAsType(source, R.id.book_list_iv_grade, "field 'bookListIvGrade'", ImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.book_list_ll_head, "field 'llHead'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llDanTtile = Utils.findRequiredViewAsType(source, R.id.ll_dan_title, "field 'llDanTtile'", LinearLayout.class);
    target.textDanTitle = Utils.findRequiredViewAsType(source, R.id.tv_dan_title, "field 'textDanTitle'", TextView.class);
    target.textDanBookNum = Utils.findRequiredViewAsType(source, R.id.tv_text_book_num, "field 'textDanBookNum'", TextView.class);
    // Only the click listener is attached here; no field on the activity receives this view.
    view = Utils.findRequiredView(source, R.id.book_list_ll_dropgrade, "method 'gradeList'");
    dropGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // gradeList returns at once when there are fewer than two grades, so a click on a
        // single-grade list has no effect.
        target.gradeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_list_ll_title, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // back goes through finishActivity, which may start the attached Intent before finishing.
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail at the null check above.
    this.target = null;

    target.emptyLayout = null;
    target.bookListRl = null;
    target.textGrade = null;
    target.textTitle = null;
    target.bookListIvGrade = null;
    target.llHead = null;
    target.refreshLayout = null;
    target.llDanTtile = null;
    target.textDanTitle = null;
    target.textDanBookNum = null;

    // The listeners hold the final target, so they are removed before the stored views are
    // released.
    dropGradeView.setOnClickListener(null);
    dropGradeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
