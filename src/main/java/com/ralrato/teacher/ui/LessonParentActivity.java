/*
 * Hosts the class-management screens in one frame and chooses the screen from the "tag" extra. The
 * "Lesson" and "LearningGroup" fragments receive the Intent's "bundle" extra as their arguments.
 * The activity also relays image results: fragments start gallery or camera requests with the
 * public request codes, and they register the camera's target file through setOutputFile.
 * onActivityResult turns the result into a path and posts it to the default EventBus as a
 * ModefyImgEvent. On key release, back is handed to a fragment tagged "createSuccess" whenever
 * that fragment is present.
 */
package com.ralrato.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.event.ModefyImgEvent;
import com.ralrato.teacher.fragment.lesson.CreateLearningGroupFragment;
import com.ralrato.teacher.fragment.lesson.CreateLearningGroupSuccessFragment;
import com.ralrato.teacher.fragment.lesson.LearningGroupDetailFragment;
import com.ralrato.teacher.fragment.lesson.LessonDetailFragment;
import com.ralrato.teacher.fragment.lesson.LessonNewApplyFragment;
import com.ralrato.teacher.utils.ImagePicker;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 班级管理模块的父页面
 */

public class LessonParentActivity extends BaseActivity {
    private FragmentTransaction transaction;
    private Intent intent;
    /**
     * These codes are public so fragments can start gallery and camera requests that
     * onActivityResult here recognises.
     */
    public static final int REQUEST_PICK_IMAGE = 15;
    public static final int REQUEST_CAPTURE_IMAGE = 16;
    /**
     * Holds the camera's output file. It has to be set through setOutputFile before a capture,
     * because a capture result carries no path.
     */
    private  File outputFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_base;
    }

    @Override
    protected void init() {
        intent = getIntent();
        String tag = intent.getStringExtra("tag");
        showFragment(tag);
    }

    /**
     * tag方式通信
     */
    private void showFragment(String tag) {
        transaction = getSupportFragmentManager().beginTransaction();
        // A missing "tag" extra makes this String switch throw NullPointerException. An unknown
        // tag reaches default and commits an empty transaction, leaving the frame blank.
        switch (tag) {
            case "Lesson"://课程详情fragment
                LessonDetailFragment lessonDetailFragment = new LessonDetailFragment();
                // If the Intent has no "bundle" extra, null is passed and the fragment gets no
                // arguments.
                lessonDetailFragment.setArguments(intent.getBundleExtra("bundle"));
                transaction.replace(R.id.lemon_base_frame, lessonDetailFragment, "Lesson");
                break;
            case "LearningGroup"://学习小组详情fragment
                LearningGroupDetailFragment learningGroupDetailFragment = new LearningGroupDetailFragment();
                learningGroupDetailFragment.setArguments(intent.getBundleExtra("bundle"));
                transaction.replace(R.id.lemon_base_frame, learningGroupDetailFragment, "LearningGroup");
                break;
            case "newApply":
                // These two fragments are added with no tag, so they cannot be found later with
                // findFragmentByTag.
                transaction.replace(R.id.lemon_base_frame, new LessonNewApplyFragment());
                break;
            case "createLearningGroup":
                transaction.replace(R.id.lemon_base_frame, new CreateLearningGroupFragment());
                break;
            default:
                break;
        }

        transaction.commit();
    }
    /**
     * 从fragment调用过来的回调
     * @param requestCode 请求码
     * @param resultCode 结果码
     * @param data 返回的路径信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The path stays "" for a cancel, an unrelated request code, an empty selection, or a
        // capture with no outputFile set.
        String filePath = "";
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            List<String> paths = ImagePicker.getSelectedPaths(data);
            if (paths != null && paths.size() > 0) {
                filePath = paths.get(0);
            }
        } else if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            if (outputFile != null){
                filePath = outputFile.getAbsolutePath();
            }

        }
        // An event is posted for every activity result, including cancels and unrelated codes, so
        // subscribers receive "" in those cases and need to check for it.
        EventBus.getDefault().post( new ModefyImgEvent(filePath));
    }

    /**
     * Called by a fragment before launching the camera with REQUEST_CAPTURE_IMAGE. The file stays
     * set for any later capture results.
     */
    public void setOutputFile(File outputFile) {
        this.outputFile = outputFile;
    }

    @Override
    public String getPageName() {
        return "班级基类";
    }

    /**
     * 创建学习小组成功的界面存在时，返回键交给该界面处理
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is handled on ACTION_UP. If a fragment tagged "createSuccess" is present,
        // its onBackPressed takes over and the event is consumed. That fragment must be added under
        // exactly this tag and be a CreateLearningGroupSuccessFragment, or the cast fails.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment haveGroup = fragmentManager.findFragmentByTag("createSuccess");
            if (haveGroup != null) {
                ((CreateLearningGroupSuccessFragment) haveGroup).onBackPressed();
                return true;
            }
        }
        // Other keys, and back presses with no "createSuccess" fragment present, get the default
        // handling.
        return super.onKeyUp(keyCode, event);
    }
}
