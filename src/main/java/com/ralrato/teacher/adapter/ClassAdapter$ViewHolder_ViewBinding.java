/*
 * Binds the three view fields of a ClassAdapter row holder (portrait, name and choose mark) to
 * their views in an inflated student row, and clears them on unbind. The lookup casts the portrait
 * to the CircleImageView class from the hdodenhof library. A second unbind on the same instance
 * throws.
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
import de.hdodenhof.circleimageview.CircleImageView;

public class ClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassAdapter.ViewHolder target;

  @UiThread
  public ClassAdapter$ViewHolder_ViewBinding(ClassAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if this id is missing from the row or is not a
    // CircleImageView, so the row layout must declare exactly that class for the id.
    target.imageProtrait = Utils.findRequiredViewAsType(source, R.id.item_class_image_portrait, "field 'imageProtrait'", CircleImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.item_class_text_name, "field 'textName'", TextView.class);
    target.imageChoose = Utils.findRequiredViewAsType(source, R.id.item_class_image_choose, "field 'imageChoose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeated unbind fail the check above instead of
    // clearing the fields twice.
    this.target = null;

    target.imageProtrait = null;
    target.textName = null;
    target.imageChoose = null;
  }
}
