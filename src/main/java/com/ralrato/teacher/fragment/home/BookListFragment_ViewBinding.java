/*
 * Fills BookListFragment's annotated view fields from the inflated layout and wires the back
 * icon's click. Each field is looked up with a required, type-checked lookup, which fails at once
 * if an id is missing or has the wrong view type. The back image is used both as a field and as a
 * debounced click target for back(). unbind() clears the fields and detaches the listener, and may
 * be called only once.
 */
package com.ralrato.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class BookListFragment_ViewBinding implements Unbinder {
  private BookListFragment target;

  private View backView;

  @UiThread
  public BookListFragment_ViewBinding(final BookListFragment target, View source) {
    this.target = target;

    View view;
    target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
    // One lookup serves both the field and the click binding, so its error text names both.
    view = Utils.findRequiredView(source, R.id.base_head_image_back, "field 'baseHeadImageBack' and method 'back'");
    target.baseHeadImageBack = Utils.castView(view, R.id.base_head_image_back, "field 'baseHeadImageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.bookListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.book_list_empty_layout, "field 'bookListEmptyLayout'", EmptyLayout.class);
    target.bookListListview = Utils.findRequiredViewAsType(source, R.id.book_list_listview, "field 'bookListListview'", ListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.pullToRefresh, "field 'ptr'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the fragment's fields can still be
    // reset below.
    BookListFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadTitle = null;
    target.baseHeadImageBack = null;
    target.bookListEmptyLayout = null;
    target.bookListListview = null;
    target.ptr = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
