/*
 * Binds ReadingClassSetupUI's annotated view fields to the views with matching ids. It also routes
 * clicks on the back icon, the three time rows and the start button to the activity's back, time1,
 * time2, time3 and startClass methods. Construction must happen after the activity's layout is in
 * place so that the ids can be found. unbind undoes the work: it nulls every bound field and
 * detaches the five click listeners, and it may be called only once.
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

public class ReadingClassSetupUI_ViewBinding implements Unbinder {
  private ReadingClassSetupUI target;

  /**
   * The five clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View backView;

  private View time1View;

  private View time2View;

  private View time3View;

  private View startClassView;

  @UiThread
  public ReadingClassSetupUI_ViewBinding(ReadingClassSetupUI target) {
    // Uses the window's decor view as the search root, so every id below must exist in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadingClassSetupUI_ViewBinding(final ReadingClassSetupUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, which keeps a double tap from running a handler twice.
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
    target.rlvGrade = Utils.findRequiredViewAsType(source, R.id.rlv_grade, "field 'rlvGrade'", RecyclerView.class);
    target.tvGradeSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_grade_select_num, "field 'tvGradeSelectNum'", TextView.class);
    // baseView is bound as a plain View, so no cast check is made for it.
    target.baseView = Utils.findRequiredView(source, R.id.base_view, "field 'baseView'");
    target.ivTime1 = Utils.findRequiredViewAsType(source, R.id.iv_time_1, "field 'ivTime1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_1, "field 'llTime1' and method 'time1'");
    target.llTime1 = Utils.castView(view, R.id.ll_time_1, "field 'llTime1'", LinearLayout.class);
    time1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time1();
      }
    });
    target.ivTime2 = Utils.findRequiredViewAsType(source, R.id.iv_time_2, "field 'ivTime2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_time_2, "field 'llTime2' and method 'time2'");
    target.llTime2 = Utils.castView(view, R.id.ll_time_2, "field 'llTime2'", LinearLayout.class);
    time2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time2();
      }
    });
    target.ivTime3 = Utils.findRequiredViewAsType(source, R.id.iv_time_3, "field 'ivTime3'", ImageView.class);
    target.edtTime = Utils.findRequiredViewAsType(source, R.id.edt_time, "field 'edtTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_time_3, "field 'llTime3' and method 'time3'");
    target.llTime3 = Utils.castView(view, R.id.ll_time_3, "field 'llTime3'", LinearLayout.class);
    time3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time3();
      }
    });
    target.parentSwitch = Utils.findRequiredViewAsType(source, R.id.parent_switch, "field 'parentSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_start_class, "field 'tvStartClass' and method 'startClass'");
    target.tvStartClass = Utils.castView(view, R.id.tv_start_class, "field 'tvStartClass'", TextView.class);
    startClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startClass();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadingClassSetupUI target = this.target;
    // A second unbind call throws IllegalStateException, because the first call sets target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Detaching the listeners releases the anonymous click callbacks, which hold the target
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    time1View.setOnClickListener(null);
    time1View = null;
    time2View.setOnClickListener(null);
    time2View = null;
    time3View.setOnClickListener(null);
    time3View = null;
    startClassView.setOnClickListener(null);
    startClassView = null;
  }
}
