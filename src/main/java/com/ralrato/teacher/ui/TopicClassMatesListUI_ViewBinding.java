/*
 * Binds the classmates list screen's views by resource id into its fields and routes clicks on the
 * back icon to back(). The constructor must run after the layout is inflated. Every lookup here is
 * required, so a missing id fails at once. unbind undoes the binding exactly once, nulling the six
 * fields and removing the back icon's listener.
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

public class TopicClassMatesListUI_ViewBinding implements Unbinder {
  private TopicClassMatesListUI target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View ivBackView;

  @UiThread
  public TopicClassMatesListUI_ViewBinding(TopicClassMatesListUI target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicClassMatesListUI_ViewBinding(final TopicClassMatesListUI target, View source) {
    this.target = target;

    View view;
    // The back icon is found once, cast into the field and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener forwards the click it accepts to back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.tvMatesTitle = Utils.findRequiredViewAsType(source, R.id.tv_mates_title, "field 'tvMatesTitle'", TextView.class);
    target.topicTvClassmates = Utils.findRequiredViewAsType(source, R.id.topic_tv_classmates, "field 'topicTvClassmates'", TextView.class);
    target.rlTopicClassmates = Utils.findRequiredViewAsType(source, R.id.rl_topic_classmates, "field 'rlTopicClassmates'", RelativeLayout.class);
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
    target.topicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'topicRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicClassMatesListUI target = this.target;
    // A repeated unbind throws because target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvMatesTitle = null;
    target.topicTvClassmates = null;
    target.rlTopicClassmates = null;
    target.emptylayout = null;
    target.topicRecycler = null;

    // The listener holds the activity, so removing it stops the view from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
