/*
 * Binds a MaterialReadingClassSetupUI to the views of its layout and routes clicks on five of them
 * to the activity's handlers. The constructor looks up each id under the given root view and
 * stores the view in the matching target field. The back button, the three time rows and the start
 * button also get a click listener that calls the target method, and their views are kept here.
 * unbind later clears both the target's fields and those listeners, and may run only once.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class MaterialReadingClassSetupUI_ViewBinding implements Unbinder {
  private MaterialReadingClassSetupUI target;

  /**
   * Clickable views are held here only so unbind can detach their listeners after the target's own
   * fields have been nulled.
   */
  private View viewBaseIvBack;

  private View viewLlTime1;

  private View viewLlTime2;

  private View viewLlTime3;

  private View viewTvStartClass;

  @UiThread
  public MaterialReadingClassSetupUI_ViewBinding(MaterialReadingClassSetupUI target) {
    // The activity's decor view is used as the root, so every id is searched across the whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaterialReadingClassSetupUI_ViewBinding(final MaterialReadingClassSetupUI target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException using this description if the id is absent,
    // and castView throws if the view is not an ImageView, so a layout mismatch fails at bind time
    // rather than at first use.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    viewBaseIvBack = view;
    // The debouncing listener drops a click that arrives while another is still pending, so a
    // quick double tap runs back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back();
      }
    });
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    target.baseIvSubFunc = Utils.findRequiredViewAsType(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.rlvGrade = Utils.findRequiredViewAsType(source, R.id.rlv_grade, "field 'rlvGrade'", RecyclerView.class);
    target.tvGradeSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_grade_select_num, "field 'tvGradeSelectNum'", TextView.class);
    // baseView is bound as a plain View, so any view type with this id is accepted.
    target.baseView = Utils.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.ivTime1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'ivTime1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_1, "field 'llTime1' and method 'time1'");
    target.llTime1 = Utils.castView(view, R.id.ll_time_1, "field 'llTime1'", LinearLayout.class);
    viewLlTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.time1();
      }
    });
    target.ivTime2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'ivTime2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_2, "field 'llTime2' and method 'time2'");
    target.llTime2 = Utils.castView(view, R.id.ll_time_2, "field 'llTime2'", LinearLayout.class);
    viewLlTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.time2();
      }
    });
    target.ivTime3 = Utils.findRequiredViewAsType(source, R.id.iv_time_3, "field 'ivTime3'", ImageView.class);
    target.edtTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_time_3, "field 'llTime3' and method 'time3'");
    target.llTime3 = Utils.castView(view, R.id.ll_time_3, "field 'llTime3'", LinearLayout.class);
    viewLlTime3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.time3();
      }
    });
    target.parentSwitch = Utils.findRequiredViewAsType(source, R.id.parent_switch, "field 'parentSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_start_class, "field 'tvStartClass' and method 'startClass'");
    target.tvStartClass = Utils.castView(view, R.id.tv_start_class, "field 'tvStartClass'", TextView.class);
    viewTvStartClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.startClass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialReadingClassSetupUI target = this.target;
    // Nulling target before clearing anything means a second unbind call throws here instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity holds no references to the bound views, and any later read of
    // these fields yields null.
    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.rlvGrade = null;
    target.tvGradeSelectNum = null;
    target.baseView = null;
    target.ivTime1 = null;
    target.llTime1 = null;
    target.ivTime2 = null;
    target.llTime2 = null;
    target.ivTime3 = null;
    target.edtTime = null;
    target.llTime3 = null;
    target.parentSwitch = null;
    target.tvStartClass = null;

    // Each listener is an anonymous class capturing the activity, so removing it stops the views
    // from keeping the activity reachable.
    viewBaseIvBack.setOnClickListener(null);
    viewBaseIvBack = null;
    viewLlTime1.setOnClickListener(null);
    viewLlTime1 = null;
    viewLlTime2.setOnClickListener(null);
    viewLlTime2 = null;
    viewLlTime3.setOnClickListener(null);
    viewLlTime3 = null;
    viewTvStartClass.setOnClickListener(null);
    viewTvStartClass = null;
  }
}
