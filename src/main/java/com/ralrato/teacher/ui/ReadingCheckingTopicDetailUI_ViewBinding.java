/*
 * Connects the activity's @BindView fields and its @OnClick back handler to views looked up by id,
 * and undoes both in unbind. The constructor must run after the layout is set, because every
 * lookup is required and fails if the view is absent. unbind clears the fields and the back
 * listener, and it may be called only once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class ReadingCheckingTopicDetailUI_ViewBinding implements Unbinder {
  private ReadingCheckingTopicDetailUI target;

  private View viewBaseIvBack;

  @UiThread
  public ReadingCheckingTopicDetailUI_ViewBinding(
      ReadingCheckingTopicDetailUI target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingCheckingTopicDetailUI_ViewBinding(final ReadingCheckingTopicDetailUI target,
      View source) {
    this.target = target;

    View view;
    // Throws if base_iv_back is missing; the message names both the field and the method that
    // depend on it.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    // Keeps the back view so unbind can remove its click listener after the field has been
    // cleared.
    viewBaseIvBack = view;
    // A DebouncingOnClickListener drops repeated clicks that arrive together, so back() runs once
    // for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.rlBaseUi = Utils.findRequiredViewAsType(source, R.id.rl_base_ui, "field 'rlBaseUi'", RelativeLayout.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
    target.tvUnReplayNum = Utils.findRequiredViewAsType(source, R.id.tv_un_replay_num, "field 'tvUnReplayNum'", TextView.class);
    target.rlvTopicDetail = Utils.findRequiredViewAsType(source, R.id.rlv_topic_detail, "field 'rlvTopicDetail'", RecyclerView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_check_head_title, "field 'tvTopicTitle'", TextView.class);
    target.tvTopicIndex = Utils.findRequiredViewAsType(source, R.id.tv_topic_check_head_num, "field 'tvTopicIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingCheckingTopicDetailUI target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.rlBaseUi = null;
    target.emptylayout = null;
    target.tvUnReplayNum = null;
    target.rlvTopicDetail = null;
    target.tvTopicTitle = null;
    target.tvTopicIndex = null;

    // Removes the click listener so the view no longer calls back() on the activity.
    viewBaseIvBack.setOnClickListener(null);
    viewBaseIvBack = null;
  }
}
