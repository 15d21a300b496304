/*
 * Looks up the views of MasterReadingClassDetailUI's layout with ButterKnife helpers, stores them
 * in the activity's fields, and wires seven of them to the activity's click handlers through
 * debounced listeners. Construction does every lookup in one pass and throws as soon as a required
 * id is missing or its view has the wrong type, naming the field or method in the message. The
 * private View fields keep each clickable view so that unbind can later detach its listener.
 * unbind may run once, after which the activity's bound fields are null.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.LemonVideoView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class MasterReadingClassDetailUI_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MasterReadingClassDetailUI target;

  /**
   * Each clickable view is retained here only so unbind can remove the listener installed on it;
   * the activity's fields cannot serve for this because the reading evaluation row has no activity
   * field at all.
   */
  private View backView;

  private View subFuncView;

  private View startClassView;

  private View completePercentView;

  private View courseManagerView;

  private View readCheckingView;

  private View readingEvalutionView;

  @UiThread
  public MasterReadingClassDetailUI_ViewBinding(MasterReadingClassDetailUI target) {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MasterReadingClassDetailUI_ViewBinding(final MasterReadingClassDetailUI target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException carrying this description when the id is
    // absent from source, and castView then checks the view type before the field is assigned.
    view = Utils.findRequiredView(source, R.id.base_iv_back, "field 'baseIvBack' and method 'back'");
    target.baseIvBack = Utils.castView(view, R.id.base_iv_back, "field 'baseIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops further taps on any debounced view until its posted
    // re-enable runs, so a quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // Display-only views are found and cast in a single call and get no listener.
    target.baseTvTitle = Utils.findRequiredViewAsType(source, R.id.base_tv_title, "field 'baseTvTitle'", TextView.class);
    target.baseTvSubtitle = Utils.findRequiredViewAsType(source, R.id.base_tv_subtitle, "field 'baseTvSubtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_iv_subFunc, "field 'baseIvSubFunc' and method 'moreFunc'");
    target.baseIvSubFunc = Utils.castView(view, R.id.base_iv_subFunc, "field 'baseIvSubFunc'", ImageView.class);
    subFuncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreFunc();
      }
    });
    target.baseRlHead = Utils.findRequiredViewAsType(source, R.id.base_rl_head, "field 'baseRlHead'", RelativeLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", LinearLayout.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.nestScrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nestScrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_class, "field 'btnStartClass' and method 'startClass'");
    target.btnStartClass = Utils.castView(view, R.id.btn_start_class, "field 'btnStartClass'", Button.class);
    startClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startClass();
      }
    });
    target.llStartClass = Utils.findRequiredViewAsType(source, R.id.ll_start_class, "field 'llStartClass'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_complete_percent, "field 'llCompletePercent' and method 'completePercent'");
    target.llCompletePercent = Utils.castView(view, R.id.ll_complete_percent, "field 'llCompletePercent'", LinearLayout.class);
    completePercentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.completePercent();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_course_manager, "field 'llCourseManager' and method 'courseManager'");
    target.llCourseManager = Utils.castView(view, R.id.ll_course_manager, "field 'llCourseManager'", LinearLayout.class);
    courseManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.courseManager();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read_checking, "field 'llReadChecking' and method 'readChecking'");
    // This row is bound as a RelativeLayout, unlike the other ll-prefixed rows, and castView
    // throws if the layout declares a different type.
    target.llReadChecking = Utils.castView(view, R.id.ll_read_checking, "field 'llReadChecking'", RelativeLayout.class);
    readCheckingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readChecking();
      }
    });
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvCoursePercent = Utils.findRequiredViewAsType(source, R.id.tv_course_percent, "field 'tvCoursePercent'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", LemonVideoView.class);
    target.contentEmptylayout = Utils.findRequiredViewAsType(source, R.id.content_emptylayout, "field 'contentEmptylayout'", EmptyLayout.class);
    // This row is bound only for its click handler, so the description names just the method and
    // no activity field receives the view.
    view = Utils.findRequiredView(source, R.id.ll_reading_evalution, "method 'writeEvalution'");
    readingEvalutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.writeEvalution();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so a repeated unbind throws instead of
    // touching views that are already released.
    MasterReadingClassDetailUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view.
    target.baseIvBack = null;
    target.baseTvTitle = null;
    target.baseTvSubtitle = null;
    target.baseIvSubFunc = null;
    target.baseRlHead = null;
    target.mainContent = null;
    target.tablayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.nestScrollview = null;
    target.btnStartClass = null;
    target.llStartClass = null;
    target.llCompletePercent = null;
    target.llCourseManager = null;
    target.llReadChecking = null;
    target.tvRedPoint = null;
    target.tvCoursePercent = null;
    target.videoPlayer = null;
    target.contentEmptylayout = null;

    // Each anonymous listener captures the activity as target, so it is detached before the stored
    // view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    subFuncView.setOnClickListener(null);
    subFuncView = null;
    startClassView.setOnClickListener(null);
    startClassView = null;
    completePercentView.setOnClickListener(null);
    completePercentView = null;
    courseManagerView.setOnClickListener(null);
    courseManagerView = null;
    readCheckingView.setOnClickListener(null);
    readCheckingView = null;
    readingEvalutionView.setOnClickListener(null);
    readingEvalutionView = null;
  }
}
