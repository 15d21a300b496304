/*
 * Confirms that a reading assignment was published and offers three ways to continue. init fills
 * the title with the book name and shows the class text, both taken from intent extras, and keeps
 * the lesson plan id for later. Each button closes screens through AppActivityManager and sets
 * static values on other screens before finishing this one.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.utils.AppActivityManager;

/**
 * 文件描述：布置名著完成
 */

public class PublishClassFinshUI extends BaseEventActivity {

  @BindView(R.id.base_iv_back) ImageView baseIvBack;
  @BindView(R.id.base_tv_title) TextView baseTvTitle;
  @BindView(R.id.base_tv_subtitle) TextView baseTvSubtitle;
  @BindView(R.id.base_iv_subFunc) ImageView baseIvSubFunc;
  @BindView(R.id.base_rl_head) RelativeLayout baseRlHead;
  @BindView(R.id.base_view_line) View baseViewLine;
  @BindView(R.id.finish_image) ImageView finishImage;
  @BindView(R.id.tv_publish_class) TextView tvPublishClass;
  @BindView(R.id.finish_btn_continu) Button finishBtnContinu;
  @BindView(R.id.finish_btn_check_task) Button finishBtnCheckTask;
  @BindView(R.id.plan_finish_btn) Button planFinishBtn;
  private String publishClass;          //布置班级
  private int lessonPlanId;             //课程计划ID

  @OnClick(R.id.base_iv_back) void back() {
    finish();
  }

  @Override protected void init() {
    String libraryName = getIntent().getStringExtra("book_name");
    publishClass = getIntent().getStringExtra("publishClass");
    // Defaults to 0 when the caller passes no plan id.
    lessonPlanId = getIntent().getIntExtra("lessonPlanId", 0);

    baseTvTitle.setText(libraryName);
    tvPublishClass.setText(publishClass);
  }

  /**
   * 继续教学
   */
  @OnClick(R.id.finish_btn_continu) void continuCourse() {
    // Closes every tracked screen except the one matched by MasterReadingUI's simple name, then
    // this one.
    AppActivityManager.getInstance().finishActiveActivitiesExcept(MasterReadingUI.class.getSimpleName());
    finish();
  }

  /**
   * 查看任务完成情况
   */
  @OnClick(R.id.finish_btn_check_task) void backHome() {
    // Closes all tracked screens, unlike the other two buttons, which spare some.
    AppActivityManager.getInstance().finishActiveActivities();
    NewHomeFragment.needRefresh = true;
    finish();
  }

  /**
   * 查看课程进度
   */
  @OnClick(R.id.plan_finish_btn) void checkCourse() {
    Bundle bundle = new Bundle();
    bundle.putInt("courseType", 1);
    // Only the screen matched by ReadingClassSetupUI's name is closed here; other tracked screens
    // stay open.
    AppActivityManager.getInstance().finishActiveActivityByName(ReadingClassSetupUI.class.getSimpleName());
    // The plan id and course type reach MasterReadingClassDetailUI through static setters, not an
    // intent, and are set before finish().
    MasterReadingClassDetailUI.needRefreshOnResume = true;
    MasterReadingClassDetailUI.setPlanId(lessonPlanId);
    MasterReadingClassDetailUI.setCourseType(1);
    finish();
  }

  @Override protected int getLayoutId() {
    return R.layout.ui_publish_class_finish;
  }

  @Override public String getPageName() {
    return "布置名著导读成功";
  }
}
