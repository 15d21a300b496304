/*
 * Fills the list fragment's annotated view fields from the inflated layout and wires its back
 * arrow to back through a debouncing click listener; unbind clears those fields and the listener.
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
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class ClassoutBookListFragment_ViewBinding implements Unbinder {
  private ClassoutBookListFragment target;

  private View backView;

  @UiThread
  public ClassoutBookListFragment_ViewBinding(final ClassoutBookListFragment target,
      View source) {
    this.target = target;

    View view;
    target.baseHeadTitle = Utils.findRequiredViewAsType(source, R.id.base_head_title, "field 'baseHeadTitle'", TextView.class);
    // The back arrow is both a field and a click target, so it is found once as a plain View, cast
    // for the field, and kept in backView for unbind.
    view = Utils.findRequiredView(source, R.id.base_head_image_back, "field 'baseHeadImageBack' and method 'back'");
    target.baseHeadImageBack = Utils.castView(view, R.id.base_head_image_back, "field 'baseHeadImageBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // findRequiredViewAsType fails when the id is missing or the view has a different type.
    target.classoutBookListEmptyLayout = Utils.findRequiredViewAsType(source, R.id.classout_book_list_empty_layout, "field 'classoutBookListEmptyLayout'", BaseEmptyLayout.class);
    target.classoutBookListListview = Utils.findRequiredViewAsType(source, R.id.classout_book_list_listview, "field 'classoutBookListListview'", ListView.class);
    target.classoutPullToRefresh = Utils.findRequiredViewAsType(source, R.id.classout_pullToRefresh, "field 'classoutPullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and a second unbind
    // throws. After unbind the fragment's view fields are null, so code that touches them must not
    // run afterwards.
    ClassoutBookListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseHeadTitle = null;
    target.baseHeadImageBack = null;
    target.classoutBookListEmptyLayout = null;
    target.classoutBookListListview = null;
    target.classoutPullToRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
