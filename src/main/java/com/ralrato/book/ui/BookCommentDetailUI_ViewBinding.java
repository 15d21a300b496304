/*
 * Connects BookCommentDetailUI's annotated fields and click handlers to views in its layout, and
 * disconnects them again. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. Both like views call like(), both comment views call
 * comment(), and the back arrow calls back(). unbind nulls those fields and removes the five
 * listeners, and a second call throws.
 */
package com.ralrato.book.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

public class BookCommentDetailUI_ViewBinding implements Unbinder {
  private BookCommentDetailUI target;

  /**
   * Views that received a listener are kept here so unbind can detach them after the target's
   * fields are cleared.
   */
  private View viewBack;

  private View viewImageLike;

  private View viewTextLikeNum;

  private View viewImageComment;

  private View viewTextCommentNum;

  @UiThread
  public BookCommentDetailUI_ViewBinding(BookCommentDetailUI target) {
    // Without a source view, the activity window's decor view is searched, so the content layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCommentDetailUI_ViewBinding(final BookCommentDetailUI target, View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView fails with this text, which names the field and
    // method being bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap does
    // not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // These two views only need lookup and cast; they have no click handler.
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
    target.bookRecycler = Utils.findRequiredViewAsType(source, R.id.book_recycler, "field 'bookRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.whole_image_like, "field 'wholeImageLike' and method 'like'");
    target.wholeImageLike = Utils.castView(view, R.id.whole_image_like, "field 'wholeImageLike'", ImageView.class);
    viewImageLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_text_like_num, "field 'wholeTextLikeNum' and method 'like'");
    target.wholeTextLikeNum = Utils.castView(view, R.id.whole_text_like_num, "field 'wholeTextLikeNum'", TextView.class);
    viewTextLikeNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_image_comment, "field 'wholeImageComment' and method 'comment'");
    target.wholeImageComment = Utils.castView(view, R.id.whole_image_comment, "field 'wholeImageComment'", ImageView.class);
    viewImageComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_text_comment_num, "field 'wholeTextCommentNum' and method 'comment'");
    target.wholeTextCommentNum = Utils.castView(view, R.id.whole_text_comment_num, "field 'wholeTextCommentNum'", TextView.class);
    viewTextCommentNum = view;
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
    BookCommentDetailUI target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.emptylayout = null;
    target.bookRecycler = null;
    target.wholeImageLike = null;
    target.wholeTextLikeNum = null;
    target.wholeImageComment = null;
    target.wholeTextCommentNum = null;

    // The listeners capture the target, so removing them releases the activity from these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewImageLike.setOnClickListener(null);
    viewImageLike = null;
    viewTextLikeNum.setOnClickListener(null);
    viewTextLikeNum = null;
    viewImageComment.setOnClickListener(null);
    viewImageComment = null;
    viewTextCommentNum.setOnClickListener(null);
    viewTextCommentNum = null;
  }
}
