/*
 * Connects the views of LetterFragment's layout to its annotated fields and wires the back image
 * to back(). unbind undoes all of it.
 */
package com.ralrato.teacher.fragment.lemon;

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

public class LetterFragment_ViewBinding implements Unbinder {
  private LetterFragment target;

  private View backView;

  @UiThread
  public LetterFragment_ViewBinding(final LetterFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout has no view with that id or the view has a
    // different type, so a renamed id shows up here.
    target.letterTextNotice = Utils.findRequiredViewAsType(source, R.id.letter_text_notice, "field 'letterTextNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.letter_image_back, "field 'letterImageBack' and method 'back'");
    target.letterImageBack = Utils.castView(view, R.id.letter_image_back, "field 'letterImageBack'", ImageView.class);
    // backView is kept only so unbind can remove the click listener after the fragment's own field
    // has been cleared.
    backView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled, so back() does not run twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.noticeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.notice_empty_layout, "field 'noticeEmptyLayout'", BaseEmptyLayout.class);
    target.noticeListview = Utils.findRequiredViewAsType(source, R.id.notice_listview, "field 'noticeListview'", ListView.class);
    target.noticePullToRefresh = Utils.findRequiredViewAsType(source, R.id.notice_pullToRefresh, "field 'noticePullToRefresh'", PullToRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterFragment target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.letterTextNotice = null;
    target.letterImageBack = null;
    target.noticeEmptyLayout = null;
    target.noticeListview = null;
    target.noticePullToRefresh = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
