package com.ralrato.teacher.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

/**
 * Fills rlvTopic and emptyLayout from the inflated view and clears them again on unbind.
 */
public class ReadingCheckingTopicFragment_ViewBinding implements Unbinder {
  private ReadingCheckingTopicFragment target;

  @UiThread
  public ReadingCheckingTopicFragment_ViewBinding(ReadingCheckingTopicFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.rlvTopic = Utils.findRequiredViewAsType(source, R.id.rlv_topic, "field 'rlvTopic'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", EmptyLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingCheckingTopicFragment target = this.target;
    // Unbinding twice throws. The target is nulled first, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvTopic = null;
    target.emptyLayout = null;
  }
}
