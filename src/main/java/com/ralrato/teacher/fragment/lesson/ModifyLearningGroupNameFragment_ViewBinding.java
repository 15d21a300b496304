/*
 * Connects ModifyLearningGroupNameFragment's fields to the views under the given root and wires
 * three taps: the back icon to back, the subtitle to save, and the clear icon to clear. Each
 * lookup fails at once if the id is missing or the view is of the wrong type. The three clickable
 * views are kept in fields so that unbind can remove their listeners. unbind also nulls the
 * fragment's view fields and may be called only once.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class ModifyLearningGroupNameFragment_ViewBinding implements Unbinder {
  private ModifyLearningGroupNameFragment target;

  private View viewBack;

  /**
   * Kept so unbind can detach the save listener from the subtitle view.
   */
  private View viewSave;

  /**
   * Kept so unbind can detach the clear listener from the clear icon.
   */
  private View viewClear;

  @UiThread
  public ModifyLearningGroupNameFragment_ViewBinding(final ModifyLearningGroupNameFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    // The title bar's subtitle text view is bound as the save button, so the error text names both
    // the field and the save method.
    view = Utils.findRequiredView(source, R.id.base_tv_subtitle, "field 'baseSubTitle' and method 'save'");
    target.baseSubTitle = Utils.castView(view, R.id.base_tv_subtitle, "field 'baseSubTitle'", TextView.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'clear'");
    target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
    viewClear = view;
    // Rapid repeat taps are filtered here as well, so clearing can't fire twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyLearningGroupNameFragment target = this.target;
    // The first unbind clears target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseSubTitle = null;
    target.edtName = null;
    target.ivClearName = null;

    // Each stored view has its listener removed and its reference dropped.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
  }
}
