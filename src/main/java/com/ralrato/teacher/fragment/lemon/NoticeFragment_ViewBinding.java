/*
 * Binds NoticeFragment's title, list, refresh and empty views and sends clicks on the base back
 * image to back(). unbind clears them again.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class NoticeFragment_ViewBinding implements Unbinder {
  private NoticeFragment target;

  private View backView;

  @UiThread
  public NoticeFragment_ViewBinding(final NoticeFragment target, View source) {
    this.target = target;

    View view;
    target.noticeEmptyLayout = Utils.findRequiredViewAsType(source, R.id.notice_empty_layout, "field 'noticeEmptyLayout'", EmptyLayout.class);
    target.noticeListview = Utils.findRequiredViewAsType(source, R.id.notice_listview, "field 'noticeListview'", ListView.class);
    target.noticePullToRefresh = Utils.findRequiredViewAsType(source, R.id.notice_pullToRefresh, "field 'noticePullToRefresh'", PullToRefreshLayout.class);
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    // The back image has no field on the fragment, only the click handler, so backView alone keeps
    // it for unbind.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "method 'back'");
    backView = view;
    // A repeat click that comes before the previous one is handled is dropped, so the activity is
    // not finished twice.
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
    NoticeFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeEmptyLayout = null;
    target.noticeListview = null;
    target.noticePullToRefresh = null;
    target.baseTvTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
