/*
 * Binds the four view fields of a CommentNoteAdapter row holder (avatar, name, time and content)
 * to their views in an inflated comment row, and clears them on unbind. A second unbind on the
 * same instance throws an IllegalStateException.
 */
package com.ralrato.teacher.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class CommentNoteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder being filled. Setting it to null in unbind is how a repeated unbind is
   * detected.
   */
  private CommentNoteAdapter.ViewHolder target;

  @UiThread
  public CommentNoteAdapter$ViewHolder_ViewBinding(CommentNoteAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the comment row layout or the view has a
    // different type, so all four ids must stay in item_comment_listview.
    target.imagePortrait = Utils.findRequiredViewAsType(source, R.id.item_comment_image_icon, "field 'imagePortrait'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.item_comment_text_name, "field 'textName'", TextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.item_comment_text_time, "field 'textTime'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.item_comment_text_desc, "field 'textDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentNoteAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a later unbind fails the check
    // above.
    this.target = null;

    target.imagePortrait = null;
    target.textName = null;
    target.textTime = null;
    target.textDesc = null;
  }
}
