/*
 * Butter Knife binder for CValueRankingUI. It sets the RecyclerView field and wires the back view
 * to back(). unbind() clears both, and a second call throws.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class CValueRankingUI_ViewBinding implements Unbinder {
  private CValueRankingUI target;

  private View viewPublishImageBack;

  @UiThread
  public CValueRankingUI_ViewBinding(CValueRankingUI target) {
    // The decor view is the search root, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CValueRankingUI_ViewBinding(final CValueRankingUI target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    // publish_image_back is bound only as a click target, with no activity field;
    // viewPublishImageBack keeps it for unbind().
    view = Utils.findRequiredView(source, R.id.publish_image_back, "method 'back'");
    viewPublishImageBack = view;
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
    // Reading target into a local and then nulling the field lets a repeated unbind() throw.
    CValueRankingUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    viewPublishImageBack.setOnClickListener(null);
    viewPublishImageBack = null;
  }
}
