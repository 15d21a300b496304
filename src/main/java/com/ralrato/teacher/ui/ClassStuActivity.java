/*
 * Hosts one of four student-page fragments in class_stu_frame, chosen by the "tag" string extra of
 * the starting Intent. init() begins one fragment transaction, and switchFragment() fills and
 * commits it.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.fragment.lesson.NewStuBookCircleFragment;
import com.ralrato.teacher.fragment.classGrade.StuReadDetailFragment;
import com.ralrato.teacher.fragment.lesson.StuSetUpNameFragment;
import com.ralrato.teacher.fragment.lesson.StuTotalTaskFragment;

public class ClassStuActivity extends BaseActivity {

    private FragmentTransaction transaction;

    @Override
    public String getPageName() {
        return "个人主页的fragemnt的activity的基类";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activit_class_stu;
    }

    @Override
    protected void init() {
        // This single transaction is committed in switchFragment, so switchFragment can run only
        // once per transaction.
        transaction = getSupportFragmentManager().beginTransaction();

        Intent intent = getIntent();
        // The tag must be present, because a switch on a null String throws NullPointerException.
        String tag = intent.getStringExtra("tag");
        switchFragment(tag);

    }

    /**
     * @param tag intent得到的标记
     */
    private void switchFragment(String tag) {

        // Each fragment is added under its own tag name. A tag that matches no case commits an
        // empty transaction and leaves the frame empty.
        switch (tag) {
            case "setupName":
                transaction.replace(R.id.class_stu_frame, new StuSetUpNameFragment(),
                        "setupName"); // 给班级中的学生起名字
                break;
            case "checkSC":
                NewStuBookCircleFragment newStuBookCircleFragment = new NewStuBookCircleFragment();
                Bundle bundle = new Bundle();
                // Only the "checkSC" fragment gets arguments: "param" with the value "1".
                bundle.putString("param", "1");
                newStuBookCircleFragment.setArguments(bundle);

                transaction.replace(R.id.class_stu_frame, newStuBookCircleFragment, "checkSC");
                break;

            case "totalTask":  // 任务汇总
                transaction.replace(R.id.class_stu_frame, new StuTotalTaskFragment(), "totalTask");
                break;
            case "bookDetail":
                transaction.replace(R.id.class_stu_frame, new StuReadDetailFragment(), "bookDetail");
                break;
        }

        // 提交事务
        transaction.commit();
    }
}
