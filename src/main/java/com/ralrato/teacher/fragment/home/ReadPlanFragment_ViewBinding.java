/*
 * Connects a ReadPlanFragment's views to its fields and click handlers, and undoes that link on
 * demand. The constructor looks up each view by id inside the source view and stores typed
 * references in the fragment's fields. It also attaches click listeners that forward to fragment
 * methods such as back, grade, time, addplan, enterBookDetail and addTopic. Every view that gets a
 * listener is also kept in a private field here so unbind can detach it later. The constructor
 * runs once before unbind, and unbind may succeed only once.
 */
package com.ralrato.teacher.fragment.home;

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

public class ReadPlanFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker unbind checks to reject a second call.
   */
  private ReadPlanFragment target;

  /**
   * These held views exist only so unbind can clear their listeners; views bound without a
   * listener are not kept in this class.
   */
  private View viewPlanDetailImageIcon;

  private View viewPlanDetailImageBack;

  private View viewPlanLoginBtn;

  private View viewPlanBookTextGrade;

  private View viewPlanBookTextTime;

  private View viewPlanDetailTextCancle;

  private View viewPlanBookImageGrade;

  private View viewPlanBookImageTime;

  private View viewLlAddTopic;

  private View viewEtAddTopic;

  /**
   * Each lookup fails with an exception carrying the quoted description if the id is missing from
   * the source view or the view has the wrong type. So a layout change that drops or retypes one
   * of these ids breaks here, at bind time, rather than later in the fragment.
   */
  @UiThread
  public ReadPlanFragment_ViewBinding(final ReadPlanFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.plan_detail_image_back, "field 'bookDetailImageBack' and method 'back'");
    target.bookDetailImageBack = Utils.castView(view, R.id.plan_detail_image_back, "field 'bookDetailImageBack'", ImageView.class);
    viewPlanDetailImageBack = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap on back should reach target.back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_detail_image_icon, "field 'bookDetailImageIcon' and method 'enterBookDetail'");
    target.bookDetailImageIcon = Utils.castView(view, R.id.plan_detail_image_icon, "field 'bookDetailImageIcon'", ImageView.class);
    viewPlanDetailImageIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterBookDetail();
      }
    });
    // These views are only stored, with no listener, so unbind clears their fragment fields but
    // has no held view to reset for them.
    target.bookDetailTextBookName = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_book_name, "field 'bookDetailTextBookName'", TextView.class);
    target.bookDetailTextBookAuthor = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_book_author, "field 'bookDetailTextBookAuthor'", TextView.class);
    target.bookDetailTextGrade = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_grade, "field 'bookDetailTextGrade'", TextView.class);
    target.bookDetailTextLanguage = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_language, "field 'bookDetailTextLanguage'", TextView.class);
    target.bookDetailTextVoice = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_voice, "field 'bookDetailTextVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plan_login_btn, "field 'loginBtn' and method 'addplan'");
    target.loginBtn = Utils.castView(view, R.id.plan_login_btn, "field 'loginBtn'", Button.class);
    viewPlanLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addplan();
      }
    });
    target.itemBookDetailTextDesc = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_desc, "field 'itemBookDetailTextDesc'", TextView.class);
    // grade is reachable from two views: this text and the grade image bound further down. time
    // works the same way, so changing either method changes both entry points.
    view = Utils.findRequiredView(source, R.id.plan_book_text_grade, "field 'textGrade' and method 'grade'");
    target.textGrade = Utils.castView(view, R.id.plan_book_text_grade, "field 'textGrade'", TextView.class);
    viewPlanBookTextGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grade();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_book_text_time, "field 'textTime' and method 'time'");
    target.textTime = Utils.castView(view, R.id.plan_book_text_time, "field 'textTime'", TextView.class);
    viewPlanBookTextTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time();
      }
    });
    // The cancel text and the back image both call back(), so both close paths share one behavior.
    view = Utils.findRequiredView(source, R.id.plan_detail_text_cancle, "field 'textCancle' and method 'back'");
    target.textCancle = Utils.castView(view, R.id.plan_detail_text_cancle, "field 'textCancle'", TextView.class);
    viewPlanDetailTextCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    //文字内容
    target.etGuideTitle = Utils.findRequiredViewAsType(source, R.id.read_tv_guide_title, "field 'etGuideTitle'", EditText.class);
    target.dtGuideContent = Utils.findRequiredViewAsType(source, R.id.read_tv_guide_content, "field 'dtGuideContent'", EditText.class);
    target.tvGuideWordNum = Utils.findRequiredViewAsType(source, R.id.guide_tv_word_num, "field 'tvGuideWordNum'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.plan_detail_text_question, "field 'tvQuestion'", TextView.class);
    target.llTopic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    // From here on the views get only a click listener and no fragment field, so the fragment
    // cannot reach them directly; only this class's held reference can.
    view = Utils.findRequiredView(source, R.id.plan_book_image_grade, "method 'grade'");
    viewPlanBookImageGrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.grade();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_book_image_time, "method 'time'");
    viewPlanBookImageTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.time();
      }
    });
    // The add-topic row and the edit text below both call addTopic, so tapping the edit text also
    // triggers addTopic.
    view = Utils.findRequiredView(source, R.id.ll_add_topic, "method 'addTopic'");
    viewLlAddTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTopic();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_add_topic, "method 'addTopic'");
    viewEtAddTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTopic();
      }
    });
  }

  /**
   * Copies target into a local, then clears the field before any other work. A second call
   * therefore throws IllegalStateException instead of nulling the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReadPlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that reads any of these fields gets null, so it must not touch
    // them once unbind has run.
    target.bookDetailImageBack = null;
    target.bookDetailImageIcon = null;
    target.bookDetailTextBookName = null;
    target.bookDetailTextBookAuthor = null;
    target.bookDetailTextGrade = null;
    target.bookDetailTextLanguage = null;
    target.bookDetailTextVoice = null;
    target.loginBtn = null;
    target.itemBookDetailTextDesc = null;
    target.textGrade = null;
    target.textTime = null;
    target.textCancle = null;
    target.etGuideTitle = null;
    target.dtGuideContent = null;
    target.tvGuideWordNum = null;
    target.tvQuestion = null;
    target.llTopic = null;

    // Each anonymous listener holds the final target parameter, so removing the listener cuts the
    // view's path back to the fragment before the held reference is dropped. Every view stored in
    // the constructor is cleared here in the same way.
    viewPlanDetailImageBack.setOnClickListener(null);
    viewPlanDetailImageBack = null;
    viewPlanDetailImageIcon.setOnClickListener(null);
    viewPlanDetailImageIcon = null;
    viewPlanLoginBtn.setOnClickListener(null);
    viewPlanLoginBtn = null;
    viewPlanBookTextGrade.setOnClickListener(null);
    viewPlanBookTextGrade = null;
    viewPlanBookTextTime.setOnClickListener(null);
    viewPlanBookTextTime = null;
    viewPlanDetailTextCancle.setOnClickListener(null);
    viewPlanDetailTextCancle = null;
    viewPlanBookImageGrade.setOnClickListener(null);
    viewPlanBookImageGrade = null;
    viewPlanBookImageTime.setOnClickListener(null);
    viewPlanBookImageTime = null;
    viewLlAddTopic.setOnClickListener(null);
    viewLlAddTopic = null;
    viewEtAddTopic.setOnClickListener(null);
    viewEtAddTopic = null;
  }
}
