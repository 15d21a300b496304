/*
 * Connects the back, like and comment views of SocialCircleCommentListActivity to its back, praise
 * and comment methods, in the way ButterKnife bindings work. Both the like icon and the like count
 * call praise, and both the comment icon and the comment count call comment. Each listener is a
 * DebouncingOnClickListener, which ignores rapid repeated taps. The views are kept in fields so
 * that unbind can remove the listeners and release the target.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class SocialCircleCommentListActivity_ViewBinding implements Unbinder {
  private SocialCircleCommentListActivity target;

  private View backView;

  private View likeImageView;

  private View likeNumView;

  private View commentNumView;

  private View commentImageView;

  @UiThread
  public SocialCircleCommentListActivity_ViewBinding(final SocialCircleCommentListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The text passed names the
    // bound method for that error message.
    view = Utils.findRequiredView(source, R.id.whole_image_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_image_like, "method 'praise'");
    likeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_text_like_num, "method 'praise'");
    likeNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.praise();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_text_comment_num, "method 'comment'");
    commentNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_image_comment, "method 'comment'");
    commentImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    likeImageView.setOnClickListener(null);
    likeImageView = null;
    likeNumView.setOnClickListener(null);
    likeNumView = null;
    commentNumView.setOnClickListener(null);
    commentNumView = null;
    commentImageView.setOnClickListener(null);
    commentImageView = null;
  }
}
