/*
 * Binds ModifyFragment's portrait, name, sex and school views from the source view. Debounced taps
 * on the portrait go to changeIcon, and taps on the back image go to back. The back image has no
 * field in the fragment, so only its click is wired. unbind must run once: it nulls the four
 * fragment fields, then removes both listeners, and a second call throws IllegalStateException.
 */
package com.ralrato.teacher.fragment.lemon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacher.view.CircleImageView;

public class ModifyFragment_ViewBinding implements Unbinder {
  private ModifyFragment target;

  private View portraitIconView;

  private View imageBackView;

  @UiThread
  public ModifyFragment_ViewBinding(final ModifyFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.modify_image_portrait_icon, "field 'modifyImagePortraitIcon' and method 'changeIcon'");
    target.modifyImagePortraitIcon = Utils.castView(view, R.id.modify_image_portrait_icon, "field 'modifyImagePortraitIcon'", CircleImageView.class);
    portraitIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeIcon();
      }
    });
    target.modifyTextName = Utils.findRequiredViewAsType(source, R.id.modify_text_name, "field 'modifyTextName'", TextView.class);
    target.modifyTextSex = Utils.findRequiredViewAsType(source, R.id.modify_text_sex, "field 'modifyTextSex'", TextView.class);
    target.textSchool = Utils.findRequiredViewAsType(source, R.id.modify_text_school, "field 'textSchool'", TextView.class);
    // The description names only the method, since modify_image_back is bound for clicks alone.
    view = Utils.findRequiredView(source, R.id.modify_image_back, "method 'back'");
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyImagePortraitIcon = null;
    target.modifyTextName = null;
    target.modifyTextSex = null;
    target.textSchool = null;

    // Each anonymous listener holds target, so removing the listeners drops the views' references
    // to the fragment.
    portraitIconView.setOnClickListener(null);
    portraitIconView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
