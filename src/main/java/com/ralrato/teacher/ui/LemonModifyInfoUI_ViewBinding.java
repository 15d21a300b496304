/*
 * Wires LemonModifyInfoUI to its layout through butterknife's Unbinder contract. The constructor
 * looks up each required view under source, stores the portrait and the three text views in the
 * activity's fields, and attaches debouncing click listeners that call changeIcon and back. unbind
 * reverses this: it clears those fields and listeners and drops its reference to the activity, and
 * it may run only once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class LemonModifyInfoUI_ViewBinding implements Unbinder {
  private LemonModifyInfoUI target;

  private View portraitIconView;

  private View backView;

  @UiThread
  public LemonModifyInfoUI_ViewBinding(LemonModifyInfoUI target) {
    // The one-argument form searches the whole window's decor view, so every id must exist
    // somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LemonModifyInfoUI_ViewBinding(final LemonModifyInfoUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The quoted string names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.modify_image_portrait_icon, "field 'modifyImagePortraitIcon' and method 'changeIcon'");
    target.modifyImagePortraitIcon = Utils.castView(view, R.id.modify_image_portrait_icon, "field 'modifyImagePortraitIcon'", CircleImageView.class);
    // The clicked views are kept only so unbind can remove their listeners later.
    portraitIconView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so changeIcon is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeIcon();
      }
    });
    target.modifyTextName = Utils.findRequiredViewAsType(source, R.id.modify_text_name, "field 'modifyTextName'", TextView.class);
    target.modifyTextSex = Utils.findRequiredViewAsType(source, R.id.modify_text_sex, "field 'modifyTextSex'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.modify_text_school, "field 'textSchool'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_image_back, "method 'back'");
    backView = view;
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
    LemonModifyInfoUI target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyImagePortraitIcon = null;
    target.modifyTextName = null;
    target.modifyTextSex = null;
    target.textSchool = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    portraitIconView.setOnClickListener(null);
    portraitIconView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
