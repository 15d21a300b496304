/*
 * Connects LearningGroupManagerFragment to its layout. The constructor looks up each view by id
 * and stores it in the fragment's field. For the five clickable views it also installs a listener
 * that calls the matching handler method. unbind reverses all of this and may run only once per
 * binding.
 */
package com.ralrato.teacher.fragment.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class LearningGroupManagerFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a second unbind is detected.
   */
  private LearningGroupManagerFragment target;

  /**
   * Each clickable view is kept so that unbind can detach its listener.
   */
  private View backView;

  private View modifyIconView;

  private View modifyNameView;

  private View removeMemberView;

  private View disbandGroupView;

  /**
   * findRequiredView throws when the id is missing from the layout, and its message uses the field
   * and method description. castView throws when the view is of another type.
   */
  @UiThread
  public LearningGroupManagerFragment_ViewBinding(final LearningGroupManagerFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // Debounced: a click that arrives while another click is still being handled is dropped, so a
    // handler does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_icon, "field 'llModifyIcon' and method 'modifyIcon'");
    target.llModifyIcon = Utils.castView(view, R.id.ll_modify_icon, "field 'llModifyIcon'", LinearLayout.class);
    modifyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyIcon();
      }
    });
    target.ivGroupIcon = Utils.findRequiredViewAsType(source, R.id.iv_group_icon, "field 'ivGroupIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_modify_name, "field 'llModifyName' and method 'modifyName'");
    target.llModifyName = Utils.castView(view, R.id.ll_modify_name, "field 'llModifyName'", LinearLayout.class);
    modifyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyName();
      }
    });
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupCode = Utils.findRequiredViewAsType(source, R.id.tv_group_code, "field 'tvGroupCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remvoe_member, "field 'llRemvoeMember' and method 'removeMember'");
    target.llRemvoeMember = Utils.castView(view, R.id.ll_remvoe_member, "field 'llRemvoeMember'", LinearLayout.class);
    removeMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.removeMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disband_learning_group, "field 'btnDisbandLearningGroup' and method 'disbandGroup'");
    target.btnDisbandLearningGroup = Utils.castView(view, R.id.btn_disband_learning_group, "field 'btnDisbandLearningGroup'", Button.class);
    disbandGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.disbandGroup();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningGroupManagerFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once its layout is gone.
    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.llModifyIcon = null;
    target.ivGroupIcon = null;
    target.llModifyName = null;
    target.tvGroupName = null;
    target.tvGroupCode = null;
    target.llRemvoeMember = null;
    target.btnDisbandLearningGroup = null;

    // Listeners are removed from the saved views so they no longer reference the fragment.
    backView.setOnClickListener(null);
    backView = null;
    modifyIconView.setOnClickListener(null);
    modifyIconView = null;
    modifyNameView.setOnClickListener(null);
    modifyNameView = null;
    removeMemberView.setOnClickListener(null);
    removeMemberView = null;
    disbandGroupView.setOnClickListener(null);
    disbandGroupView = null;
  }
}
