/*
 * Binds each view field of a CheckTaskAdapter row holder to the matching view inside an inflated
 * task row, and clears those fields again on unbind. The constructor looks up each of the eight
 * views by id in the source view and casts it to the field's type. unbind nulls the same fields,
 * and a second call on the same instance throws.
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

public class CheckTaskAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. Setting it to null in unbind is what lets a
   * repeated unbind be detected.
   */
  private CheckTaskAdapter.ViewHolder target;

  @UiThread
  public CheckTaskAdapter$ViewHolder_ViewBinding(CheckTaskAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view whose type differs from the field, makes findRequiredViewAsType
    // throw right here when the row is created. The item_check_task layout must therefore keep all
    // eight ids with these types.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_check_task_image_icon, "field 'imageView'", ImageView.class);
    target.bookImageView = Utils.findRequiredViewAsType(source, R.id.item_check_task_image_book_icon, "field 'bookImageView'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.item_check_task_text_name, "field 'textName'", TextView.class);
    target.textEndTime = Utils.findRequiredViewAsType(source, R.id.item_check_task_text_endtime, "field 'textEndTime'", TextView.class);
    target.textCompleteNum = Utils.findRequiredViewAsType(source, R.id.item_check_task_text_complete, "field 'textCompleteNum'", TextView.class);
    target.imagCheck = Utils.findRequiredViewAsType(source, R.id.item_check_task_image_no_check, "field 'imagCheck'", ImageView.class);
    target.tvCompletePercent = Utils.findRequiredViewAsType(source, R.id.item_check_task_text_complete_percent, "field 'tvCompletePercent'", TextView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckTaskAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later unbind call fails the
    // check above.
    this.target = null;

    target.imageView = null;
    target.bookImageView = null;
    target.textName = null;
    target.textEndTime = null;
    target.textCompleteNum = null;
    target.imagCheck = null;
    target.tvCompletePercent = null;
    target.tvRedPoint = null;
  }
}
