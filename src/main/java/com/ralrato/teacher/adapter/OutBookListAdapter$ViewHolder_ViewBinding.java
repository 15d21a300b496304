/*
 * Binds the seven view fields of an OutBookListAdapter.ViewHolder to the matching ids in a row
 * view, and clears them again on unbind. The constructor looks up each id with
 * Utils.findRequiredViewAsType, which fails with a message naming the field if the view is missing
 * or has the wrong type. Unbind nulls the fields and can succeed only once per binding.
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

public class OutBookListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OutBookListAdapter.ViewHolder target;

  @UiThread
  public OutBookListAdapter$ViewHolder_ViewBinding(OutBookListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_image_icon, "field 'imageIcon'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_book_name, "field 'textName'", TextView.class);
    target.textAuthor = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_book_author, "field 'textAuthor'", TextView.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_desc, "field 'textDesc'", TextView.class);
    target.textGrade = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_grade, "field 'textGrade'", TextView.class);
    target.textClass = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_class, "field 'textClass'", TextView.class);
    target.textGenre = Utils.findRequiredViewAsType(source, R.id.item_plan_detail_text_genre, "field 'textGenre'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutBookListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding no longer
    // holds the holder.
    this.target = null;

    target.imageIcon = null;
    target.textName = null;
    target.textAuthor = null;
    target.textDesc = null;
    target.textGrade = null;
    target.textClass = null;
    target.textGenre = null;
  }
}
