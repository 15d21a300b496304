/*
 * Connects NewBookListActivity's annotated fields and click methods to its layout. The constructor
 * looks up each required view under source, stores it in the activity's field, and gives the grade
 * drop-down and title views listeners that call gradeList and back. unbind reverses this by
 * setting the fields to null and removing both listeners, and it may run only once.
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
import com.ralrato.teacherbase.view.EmptyLayout;

public class NewBookListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private NewBookListActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View viewDropGrade;

  private View viewBack;

  @UiThread
  public NewBookListActivity_ViewBinding(NewBookListActivity target) {
    // Uses the window's decor view as the root that all views are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBookListActivity_ViewBinding(final NewBookListActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw, and the text names the field
    // in that error.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.list_emptylayout, "field 'emptyLayout'", EmptyLayout.class);
    target.bookListRl = Utils.findRequiredViewAsType(source, R.id.book_list_rl, "field 'bookListRl'", RecyclerView.class);
    target.textGrade = Utils.findRequiredViewAsType(source, R.id.book_list_tv_grade, "field 'textGrade'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.book_list_tv_title, "field 'textTitle'", TextView.class);
    target.bookListIvGrade = Utils.findRequiredViewAsType(source, R.id.book_list_iv_grade, "field 'bookListIvGrade'", ImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.book_list_ll_head, "field 'llHead'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llDanTtile = Utils.findRequiredViewAsType(source, R.id.ll_dan_title, "field 'llDanTtile'", LinearLayout.class);
    target.textDanTitle = Utils.findRequiredViewAsType(source, R.id.tv_dan_title, "field 'textDanTitle'", TextView.class);
    target.textDanBookNum = Utils.findRequiredViewAsType(source, R.id.tv_text_book_num, "field 'textDanBookNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_list_ll_dropgrade, "method 'gradeList'");
    viewDropGrade = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap
    // cannot open two grade dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gradeList();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_list_ll_title, "method 'back'");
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
    NewBookListActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing the listeners means these views no longer reach the activity through the anonymous
    // classes that call target.
    viewDropGrade.setOnClickListener(null);
    viewDropGrade = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
