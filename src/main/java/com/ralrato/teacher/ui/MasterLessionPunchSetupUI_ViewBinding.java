/*
 * Binds MasterLessionPunchSetupUI's header views, settings container, divider and punch switch to
 * the views with matching ids, and attaches two click listeners. The back image calls back() and
 * the switch calls needParentConfirm(). Both constructors end in the two-argument one, which does
 * every lookup. unbind() may run only once: it clears the target, nulls each of the nine bound
 * fields, then detaches both listeners through references kept in this class.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class MasterLessionPunchSetupUI_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the check in unbind() relies on this to reject a repeat call.
   */
  private MasterLessionPunchSetupUI target;

  /**
   * Held so its listener can be removed after target.baseIvBack has been nulled.
   */
  private View backView;

  /**
   * Same role as backView but for the switch, whose field is also nulled before its listener is
   * removed.
   */
  private View punchSwitchView;

  @UiThread
  public MasterLessionPunchSetupUI_ViewBinding(MasterLessionPunchSetupUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterLessionPunchSetupUI_ViewBinding(final MasterLessionPunchSetupUI target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an ImageView throws with the quoted description, so
    // layout mistakes fail here at bind time.
    target.baseIvBack = Utils.castView(view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'"), R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // Debounced: a repeat click before the next frame after an accepted one is dropped, so back()
    // runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.baseViewLine = Utils.findRequiredView(source, R.id.base_view_line, "field 'baseViewLine'");
    target.llPunchSetup = Utils.findRequiredViewAsType(source, R.id.ll_punch_setup, "field 'llPunchSetup'", LinearLayout.class);
    target.viewDivide1 = Utils.findRequiredView(source, R.id.view_divide_1, "field 'viewDivide1'");
    // The shared local is reused for the switch lookup now that backView holds the back view.
    view = Utils.findRequiredView(source, R.id.punch_switch, "field 'punchSwitch' and method 'needParentConfirm'");
    target.punchSwitch = Utils.castView(view, R.id.punch_switch, "field 'punchSwitch'", Switch.class);
    punchSwitchView = view;
    // Setting an OnClickListener on a Switch leaves its own toggle in place, so the checked state
    // flips before needParentConfirm() is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.needParentConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MasterLessionPunchSetupUI target = this.target;
    // Throws on a second call instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.baseViewLine = null;
    target.llPunchSetup = null;
    target.viewDivide1 = null;
    target.punchSwitch = null;

    backView.setOnClickListener(null);
    backView = null;
    // Detached through punchSwitchView because target.punchSwitch is already null at this point.
    punchSwitchView.setOnClickListener(null);
    punchSwitchView = null;
  }
}
