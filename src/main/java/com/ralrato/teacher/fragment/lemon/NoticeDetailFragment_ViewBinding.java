/*
 * Binds the five views and the back image of the detail layout into NoticeDetailFragment's fields,
 * and routes clicks on the back image to back(). unbind clears the fields and detaches the
 * listener.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class NoticeDetailFragment_ViewBinding implements Unbinder {
  private NoticeDetailFragment target;

  private View backView;

  @UiThread
  public NoticeDetailFragment_ViewBinding(final NoticeDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the id is missing from the layout or its view is not the
    // expected type.
    target.noticeDetailTextTitle = Utils.findRequiredViewAsType(source, R.id.notice_detail_text_title, "field 'noticeDetailTextTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notice_detail_image_back, "field 'noticeDetailImageBack' and method 'back'");
    target.noticeDetailImageBack = Utils.castView(view, R.id.notice_detail_image_back, "field 'noticeDetailImageBack'", ImageView.class);
    // backView keeps a second reference to the back image, so unbind can detach the listener even
    // after the fragment's field is nulled.
    backView = view;
    // Repeat clicks that arrive before the previous click has been handled are dropped, so back()
    // pops only once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.noticeDetailImagePortrait = Utils.findRequiredViewAsType(source, R.id.notice_detail_image_portrait, "field 'noticeDetailImagePortrait'", CircleImageView.class);
    target.noticeDetailTextName = Utils.findRequiredViewAsType(source, R.id.notice_detail_text_name, "field 'noticeDetailTextName'", TextView.class);
    target.noticeDetailTextTime = Utils.findRequiredViewAsType(source, R.id.notice_detail_text_time, "field 'noticeDetailTextTime'", TextView.class);
    target.noticeDetailTextDesc = Utils.findRequiredViewAsType(source, R.id.notice_detail_text_desc, "field 'noticeDetailTextDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDetailFragment target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment no longer refers to the views once unbinding is
    // done.
    target.noticeDetailTextTitle = null;
    target.noticeDetailImageBack = null;
    target.noticeDetailImagePortrait = null;
    target.noticeDetailTextName = null;
    target.noticeDetailTextTime = null;
    target.noticeDetailTextDesc = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
