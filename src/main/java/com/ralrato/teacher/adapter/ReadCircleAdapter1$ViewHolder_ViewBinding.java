/*
 * Connects a ReadCircleAdapter1.ViewHolder to the views of one inflated read-circle row, and later
 * releases them. The constructor looks up each view by its id in the row and stores it in the
 * matching holder field, and unbind clears those fields again. ButterKnife.bind, called from the
 * holder's constructor, finds this class by its name and runs that constructor. unbind may run
 * only once for each binding.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.ExpandableSCTextView;

import me.codeboy.android.aligntextview.AlignTextView;

public class ReadCircleAdapter1$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ReadCircleAdapter1.ViewHolder target;

  @UiThread
  public ReadCircleAdapter1$ViewHolder_ViewBinding(ReadCircleAdapter1.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class. The quoted
    // field text names the field in the library's error when the view is missing or has another
    // type, so a layout change that drops or retypes an id fails here when a row is first bound.
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.item_read_circle_linear_head, "field 'linearHead'", LinearLayout.class);
    target.imagePortrait = Utils.findRequiredViewAsType(source, R.id.item_read_circle_image_portrait, "field 'imagePortrait'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_name, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_time, "field 'textTime'", TextView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_note_comment, "field 'textComment'", ExpandableSCTextView.class);
    target.textQuote = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_quote, "field 'textQuote'", AlignTextView.class);
    target.imageBookIcon = Utils.findRequiredViewAsType(source, R.id.item_read_circle_image_book_icon, "field 'imageBookIcon'", ImageView.class);
    target.textBookTitle = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_book_title, "field 'textBookTitle'", TextView.class);
    target.textBookAuthor = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_author, "field 'textBookAuthor'", TextView.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_like_delete, "field 'textDelete'", TextView.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.item_read_circle_image_like, "field 'imageLike'", ImageView.class);
    target.textLikeNum = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_like_num, "field 'textLikeNum'", TextView.class);
    target.imageTeaComment = Utils.findRequiredViewAsType(source, R.id.item_read_circle_image_comment, "field 'imageTeaComment'", ImageView.class);
    target.textLikeCommentNum = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_comment_num, "field 'textLikeCommentNum'", TextView.class);
    target.textTotalComment = Utils.findRequiredViewAsType(source, R.id.item_read_circle_text_comment_total, "field 'textTotalComment'", TextView.class);
    // The like avatars and the comment list below are separate RecyclerViews;
    // ReadCircleAdapter1.getView gives them a new adapter and layout manager on every bind.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.item_like_rlv, "field 'recyclerView'", RecyclerView.class);
    target.tvSupport = Utils.findRequiredViewAsType(source, R.id.tv_support_name, "field 'tvSupport'", TextView.class);
    target.linearNote = Utils.findRequiredViewAsType(source, R.id.item_read_circle_linear_note, "field 'linearNote'", LinearLayout.class);
    target.commentRlv = Utils.findRequiredViewAsType(source, R.id.item_comment_rlv, "field 'commentRlv'", RecyclerView.class);
    target.llSCNote = Utils.findRequiredViewAsType(source, R.id.item_sc_ll_note, "field 'llSCNote'", LinearLayout.class);
    target.llLikeAndComment = Utils.findRequiredViewAsType(source, R.id.ll_like_and_comment, "field 'llLikeAndComment'", LinearLayout.class);
    // The divider is kept as a plain View with no cast, since only its visibility is ever changed.
    target.viewDivideLine = Utils.findRequiredView(source, R.id.view_dividing_line, "field 'viewDivideLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadCircleAdapter1.ViewHolder target = this.target;
    // The field is read into a local first, so the null check and the clearing act on the same
    // holder; a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder can't be
    // used for binding after this.
    target.linearHead = null;
    target.imagePortrait = null;
    target.textName = null;
    target.textTime = null;
    target.textComment = null;
    target.textQuote = null;
    target.imageBookIcon = null;
    target.textBookTitle = null;
    target.textBookAuthor = null;
    target.textDelete = null;
    target.imageLike = null;
    target.textLikeNum = null;
    target.imageTeaComment = null;
    target.textLikeCommentNum = null;
    target.textTotalComment = null;
    target.recyclerView = null;
    target.tvSupport = null;
    target.linearNote = null;
    target.commentRlv = null;
    target.llSCNote = null;
    target.llLikeAndComment = null;
    target.viewDivideLine = null;
  }
}
