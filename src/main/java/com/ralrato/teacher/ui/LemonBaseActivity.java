/*
 * Hosts one of several screens in a single frame, chosen by the "tag" string extra of the
 * launching Intent. init registers the activity with AppActivityManager, reads the tag plus the
 * "sign" and "grade" extras, and then calls showFragment. showFragment builds the matching
 * fragment, gives only the task and check fragments their arguments, and commits a replace into
 * lemon_base_frame. When a PopupDialogs dialog is open, the back key closes that dialog before any
 * default back handling runs.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.fragment.home.CheckTaskFragment;
import com.ralrato.teacher.fragment.home.NewReadReportFragment;
import com.ralrato.teacher.fragment.home.TaskListFragment;
import com.ralrato.teacher.fragment.lemon.AboutFragment;
import com.ralrato.teacher.fragment.lemon.FeedbackFragment;
import com.ralrato.teacher.fragment.lemon.LetterFragment;
import com.ralrato.teacher.fragment.lemon.NoticeFragment;
import com.ralrato.teacher.fragment.lemon.SettingFragment;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacherbase.bean.BaseConstants;

/**
 * 通知，公告，设置，意见，发布练习，检查练习，阅读报告的fragment的Activity基类
 */

public class LemonBaseActivity extends BaseActivity {

    /**
     * A new transaction is started and stored on each showFragment call, so this field holds only
     * the most recent one.
     */
    private FragmentTransaction transaction;
    private Intent intent;
    /**
     * sign and grade are read once in init, and only the "task" and "check" fragments receive
     * them.
     */
    private String sign;
    private String grade;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_base;
    }

    @Override
    protected void init() {
        // The same instance is registered in both the first and second activity lists of
        // AppActivityManager.
        AppActivityManager.getInstance().addFirstActivity(this);
        AppActivityManager.getInstance().addSecondActivity(this);

        intent = getIntent();
        String tag = intent.getStringExtra("tag");
        sign = intent.getStringExtra("sign");
        grade = intent.getStringExtra("grade");
        // This must run after sign and grade are read, because showFragment passes those fields to
        // the fragments it builds.
        showFragment(tag);
    }

    /**
     * 根据传递的标记来处理
     *
     * @param tag "letter", "orders","setting","feedback","about","task","check","report"
     */
    private void showFragment(String tag) {
        transaction = getSupportFragmentManager().beginTransaction();
        // A Java switch on a null String throws NullPointerException, so a launch without a "tag"
        // extra fails here. An unknown tag matches no case, so an empty transaction is committed
        // and the frame stays blank.
        switch (tag) {
            case "letter"://通知
                transaction.replace(R.id.lemon_base_frame, new LetterFragment(), "letter");
                break;
            case "orders":
                transaction.replace(R.id.lemon_base_frame, new NoticeFragment(), "orders");
                break;
            case "setting":
                transaction.replace(R.id.lemon_base_frame, new SettingFragment(), "setting");
                break;
            case "feedback":
                transaction.replace(R.id.lemon_base_frame, new FeedbackFragment(), "feedback");
                break;
            case "about":
                transaction.replace(R.id.lemon_base_frame, new AboutFragment(), "about");
                break;
            case "task"://发布练习fragment
                TaskListFragment tasklistfragment = new TaskListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("sign", sign);
                tasklistfragment.setArguments(bundle);
                transaction.replace(R.id.lemon_base_frame, tasklistfragment, "task");
                break;
            case "check"://检查练习fragment
                CheckTaskFragment checktaskfragment = new CheckTaskFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("sign", sign);
                // classId comes from BaseConstants.getOriginId(), not from the Intent, so it
                // reflects whatever origin id is current when the screen opens.
                bundle1.putString("classId", BaseConstants.getOriginId());
                bundle1.putString("grade", grade);
                checktaskfragment.setArguments(bundle1);
                transaction.replace(R.id.lemon_base_frame, checktaskfragment, "check");
                break;
            case "report"://阅读报告fragment
                transaction.replace(R.id.lemon_base_frame, new NewReadReportFragment(), "report");
                break;
        }
        // commit schedules the replace asynchronously; the fragment is attached on a later
        // main-thread pass, not before this method returns.
        transaction.commit();
    }

    @Override
    public String getPageName() {
        return "通知，公告，设置，意见，发布练习，检查练习，阅读报告的fragment的Activity基类";
    }

    @Override
    public boolean onKeyDown(int keyDown, KeyEvent event) {
        if (keyDown == KeyEvent.KEYCODE_BACK) {
            // Only ACTION_DOWN is checked. Returning true consumes the key, so a back press that
            // closes a dialog does not also close the activity.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //当对话框显示时，直接消失
                if (PopupDialogs.currentDialog != null) {
                    PopupDialogs.dismissDialog();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyDown, event);
    }
}
