/*
 * Connects CompleteMeterialUI to its layout for ButterKnife. The constructor finds each bound view
 * under a root view, writes it into the activity's field and sets click listeners that call the
 * activity's handler methods; unbind undoes both. Views that carry a listener are also kept in
 * this object's own fields so that unbind can detach them. That includes three, the grade row, the
 * class row and the school list icon, that have no field on the activity. A binding can be unbound
 * once; a second unbind throws.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;

public class CompleteMeterialUI_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind; null here marks the binding as already released.
   */
  private CompleteMeterialUI target;

  /**
   * Each of these ten fields holds one clickable view so that unbind can remove its listener; all
   * of them are set in the constructor.
   */
  private View view2131296376;

  private View view2131297416;

  private View view2131297373;

  private View view2131297374;

  private View view2131297393;

  private View view2131297394;

  private View view2131296441;

  private View view2131297395;

  private View view2131297375;

  private View view2131297272;

  /**
   * Uses the activity window's decor view as the search root, so the layout must already be set on
   * the activity.
   */
  @UiThread
  public CompleteMeterialUI_ViewBinding(CompleteMeterialUI target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field or method, when a required view is missing or has the
   * wrong type.
   */
  @UiThread
  public CompleteMeterialUI_ViewBinding(final CompleteMeterialUI target, View source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, it is found once, cast into the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    view2131296376 = view;
    // DebouncingOnClickListener ignores clicks that arrive while a previous one is still being
    // handled, so a quick double tap calls back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so each listener keeps the activity reachable
        // until unbind detaches it.
        target.back();
      }
    });
    // Views without a click handler are found and cast in one step, and need no stored copy here.
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.edtProvince = Utils.findRequiredViewAsType(source, R.id.edt_province, "field 'edtProvince'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_province, "field 'llProvince' and method 'provinceList'");
    target.llProvince = Utils.castView(view, R.id.ll_province, "field 'llProvince'", LinearLayout.class);
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.provinceList();
      }
    });
    target.edtCity = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edtCity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'cityList'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    view2131297373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cityList();
      }
    });
    target.edtCityArea = Utils.findRequiredViewAsType(source, R.id.edt_city_area, "field 'edtCityArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_city_area, "field 'llCityArea' and method 'areaList'");
    target.llCityArea = Utils.castView(view, R.id.ll_city_area, "field 'llCityArea'", LinearLayout.class);
    view2131297374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.areaList();
      }
    });
    target.edtSchool = Utils.findRequiredViewAsType(source, R.id.edt_school, "field 'edtSchool'", EditText.class);
    target.edtGrade = Utils.findRequiredViewAsType(source, R.id.edt_grade, "field 'edtGrade'", EditText.class);
    target.edtClass = Utils.findRequiredViewAsType(source, R.id.edt_class, "field 'edtClass'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.ivGenderMan = Utils.findRequiredViewAsType(source, R.id.iv_gender_man, "field 'ivGenderMan'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender_man, "field 'llGenderMan' and method 'man'");
    target.llGenderMan = Utils.castView(view, R.id.ll_gender_man, "field 'llGenderMan'", LinearLayout.class);
    view2131297394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.man();
      }
    });
    target.ivGenderFemale = Utils.findRequiredViewAsType(source, R.id.iv_gender_female, "field 'ivGenderFemale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_gender_female, "field 'llGenderFemale' and method 'female'");
    target.llGenderFemale = Utils.castView(view, R.id.ll_gender_female, "field 'llGenderFemale'", LinearLayout.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'btnRegist'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnRegist();
      }
    });
    // The grade row, class row and school icon have handlers but no activity field, so only this
    // object holds them.
    view = Utils.findRequiredView(source, R.id.ll_grade, "method 'showClassDialog'");
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClassDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_class, "method 'showClassGradeDialog'");
    view2131297375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClassGradeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_school_list, "method 'schoolList'");
    view2131297272 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolList();
      }
    });
  }

  /**
   * Nulls every activity field bound in the constructor, then detaches each stored listener and
   * drops the reference to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompleteMeterialUI target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.edtProvince = null;
    target.llProvince = null;
    target.edtCity = null;
    target.llCity = null;
    target.edtCityArea = null;
    target.llCityArea = null;
    target.edtSchool = null;
    target.edtGrade = null;
    target.edtClass = null;
    target.edtName = null;
    target.ivGenderMan = null;
    target.llGenderMan = null;
    target.ivGenderFemale = null;
    target.llGenderFemale = null;
    target.btnRegist = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297373.setOnClickListener(null);
    view2131297373 = null;
    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131297394.setOnClickListener(null);
    view2131297394 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297375.setOnClickListener(null);
    view2131297375 = null;
    view2131297272.setOnClickListener(null);
    view2131297272 = null;
  }
}
