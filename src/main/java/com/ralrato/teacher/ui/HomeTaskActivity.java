/*
 * Hosts one of several fragments in the lemon_base_frame container, chosen by the intent's "tag"
 * extra, and registers itself with AppActivityManager on start. Each tag replaces the container's
 * content in a single transaction that is committed at the end of switchFragment.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.fragment.home.AloudTaskFragment;
import com.ralrato.teacher.fragment.home.NewReadTaskFragment;
import com.ralrato.teacher.fragment.home.NoticeTaskFragment;
import com.ralrato.teacher.fragment.home.ReadPlanFragment;
import com.ralrato.teacher.utils.AppActivityManager;

/**
 * 作用是用来放置fragment,而不是网页
 */
public class HomeTaskActivity extends BaseActivity {

    private FragmentTransaction transaction;
    private Intent intent;

    @Override
    protected void init() {
        // Registers this activity with AppActivityManager through both the first and the second
        // list.
        AppActivityManager.getInstance().addFirstActivity(this);
        AppActivityManager.getInstance().addSecondActivity(this);

        intent = getIntent();
        switchFragment(intent.getStringExtra("tag"));
    }

    private void switchFragment(String context) {
        //开启事务
        transaction = getSupportFragmentManager().beginTransaction();
        // A null tag throws NullPointerException here; "checkReadTaskDetail" and any unknown tag
        // commit an empty transaction, leaving the container empty.
        switch (context) {
            case "read": //我的阅读
                transaction.replace(R.id.lemon_base_frame, new NewReadTaskFragment(), "read");
                break;
            case "aloud": //我的朗读
                transaction.replace(R.id.lemon_base_frame, new AloudTaskFragment(), "aloud");
                break;

            case "orders": //我的通知
                transaction.replace(R.id.lemon_base_frame, new NoticeTaskFragment(), "orders");
                break;

            case "readBookDetail": //图书详情的   阅读计划详情,朗读计划详情
                // The book comes from the "BOOK" parcelable and is handed to ReadPlanFragment
                // under "readPlan"; if the extra is missing, null is stored.
                ReadBookResBean.RetobjBean.RowsBean book = getIntent().getParcelableExtra("BOOK");
                int tag = intent.getIntExtra("bookType", 0);
                ReadPlanFragment readPlanFragment = new ReadPlanFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("readPlan", book);
                readPlanFragment.setArguments(bundle);
                transaction.replace(R.id.lemon_base_frame, readPlanFragment, "readPlan");
                break;

            case "checkReadTaskDetail":
                break;
        }
        transaction.commit();
    }

    /**
     * Returns a fresh, uncommitted transaction each call; the caller must add its changes and
     * commit it.
     */
    public FragmentTransaction newTransaction() {
        //开启事务
        return getSupportFragmentManager().beginTransaction();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_base;
    }

    @Override
    public String getPageName() {
        return "阅读练习,朗读练习,公告,阅读练习图书详情的fragment的Activity基类";
    }
}
