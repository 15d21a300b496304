/*
 * Butter Knife binder for BookCircleDetailUI. It fills the activity's view fields from the window
 * and routes clicks from five views to three handlers: back(), like() and comment(). Views with
 * listeners are also kept in private fields so unbind() can detach those listeners. Binding must
 * happen once the layout is set. unbind() is single-use and throws on a second call.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;

public class BookCircleDetailUI_ViewBinding implements Unbinder {
  private BookCircleDetailUI target;

  private View viewIvBack;

  /**
   * The like image and like count share like(), so each has its own stored view for detaching.
   */
  private View viewWholeImageLike;

  private View viewWholeTextLikeNum;

  private View viewWholeImageComment;

  private View viewWholeTextCommentNum;

  @UiThread
  public BookCircleDetailUI_ViewBinding(BookCircleDetailUI target) {
    // Delegates with the decor view as the search root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCircleDetailUI_ViewBinding(final BookCircleDetailUI target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the view and checks its type. It throws if the id is
    // missing or the view is of another class.
    target.topicTitle = Utils.findRequiredViewAsType(source, R.id.topic_title, "field 'topicTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.emptylayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptylayout'", BaseEmptyLayout.class);
    target.topicRecycler = Utils.findRequiredViewAsType(source, R.id.topic_recycler, "field 'topicRecycler'", RecyclerView.class);
    // The like icon and the like count are separate tap targets bound to the same like() method,
    // so tapping either does the same thing.
    view = Utils.findRequiredView(source, R.id.whole_image_like, "field 'wholeImageLike' and method 'like'");
    target.wholeImageLike = Utils.castView(view, R.id.whole_image_like, "field 'wholeImageLike'", ImageView.class);
    viewWholeImageLike = view;
    // Each listener debounces, so a quick double tap on an icon does not call like() or comment()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_text_like_num, "field 'wholeTextLikeNum' and method 'like'");
    target.wholeTextLikeNum = Utils.castView(view, R.id.whole_text_like_num, "field 'wholeTextLikeNum'", TextView.class);
    viewWholeTextLikeNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.like();
      }
    });
    // The comment icon and comment count mirror the like pair and both call comment().
    view = Utils.findRequiredView(source, R.id.whole_image_comment, "field 'wholeImageComment' and method 'comment'");
    target.wholeImageComment = Utils.castView(view, R.id.whole_image_comment, "field 'wholeImageComment'", ImageView.class);
    viewWholeImageComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.comment();
      }
    });
    view = Utils.findRequiredView(source, R.id.whole_text_comment_num, "field 'wholeTextCommentNum' and method 'comment'");
    target.wholeTextCommentNum = Utils.castView(view, R.id.whole_text_comment_num, "field 'wholeTextCommentNum'", TextView.class);
    viewWholeTextCommentNum = view;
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
    // target is read into a local before the field is cleared. A second unbind() sees null and
    // throws.
    BookCircleDetailUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topicTitle = null;
    target.ivBack = null;
    target.emptylayout = null;
    target.topicRecycler = null;
    target.wholeImageLike = null;
    target.wholeTextLikeNum = null;
    target.wholeImageComment = null;
    target.wholeTextCommentNum = null;

    // Every stored clickable view loses its listener here, since each listener holds the activity
    // through target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewWholeImageLike.setOnClickListener(null);
    viewWholeImageLike = null;
    viewWholeTextLikeNum.setOnClickListener(null);
    viewWholeTextLikeNum = null;
    viewWholeImageComment.setOnClickListener(null);
    viewWholeImageComment = null;
    viewWholeTextCommentNum.setOnClickListener(null);
    viewWholeTextCommentNum = null;
  }
}
