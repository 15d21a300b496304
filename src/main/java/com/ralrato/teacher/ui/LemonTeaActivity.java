/*
 * Starts a fragment transaction in init, reads the "tag" extra and lets handleTag choose the
 * content by tag before committing. No case adds a fragment, so the commit is empty.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseActivity;

public class LemonTeaActivity extends BaseActivity {
    private Intent intent;
    private FragmentTransaction transaction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_teacher;
    }

    @Override
    protected void init() {
        transaction = getSupportFragmentManager().beginTransaction();
        this.intent = this.getIntent();
        String tag = intent.getStringExtra("tag");
        handleTag(tag);
    }

    /**
     * 根据不同的tag 处理不同的页面显示逻辑
     */
    private void handleTag(String tag) {
        // A switch on a String throws NullPointerException when the tag is null, so callers must
        // always pass the "tag" extra.
        switch (tag) {
            case "noteDetail":

                break;
            default:
                break;
        }
        transaction.commit();
    }
}
