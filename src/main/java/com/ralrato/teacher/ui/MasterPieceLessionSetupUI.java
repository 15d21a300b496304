/*
 * Course settings screen: getLayoutId names the layout, and initData sets the title and reads two
 * ids from the launching intent, relying on the view fields already being bound. Clicks on the
 * punch and topic rows open their settings screens with planId in a Bundle. The class row only
 * shows a toast, and back finishes the activity. onResume sets the parent confirmation label from
 * a static flag on MasterReadingClassDetailUI.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

public class MasterPieceLessionSetupUI extends BaseEventActivity {


    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.base_view_line)
    View baseViewLine;
    @BindView(R.id.ll_punch_setup)
    LinearLayout llPunchSetup;
    @BindView(R.id.view_divide_1)
    View viewDivide1;
    @BindView(R.id.ll_topic_setup)
    LinearLayout llTopicSetup;
    @BindView(R.id.view_divide_2)
    View viewDivide2;
    @BindView(R.id.ll_class_setup)
    LinearLayout llClassSetup;
    @BindView(R.id.view_divide_3)
    View viewDivide3;
    @BindView(R.id.tv_parent_setup)
    TextView tvParentSetup;
    /**
     * Both ids default to 0 when the intent has no such extra.
     */
    private int lessionId;
    private int planId;


    @Override
    protected int getLayoutId() {
        return R.layout.ui_lession_setup_list;
    }


    @Override
    protected void initData() {
        baseTvTitle.setText("课程设置");
        // getIntExtra returns the 0 default instead of throwing when the extra is missing, so this
        // screen opens even without ids.
        lessionId = getIntent().getIntExtra("lessionId", 0);
        planId = getIntent().getIntExtra("planId", 0);
    }

    @OnClick(R.id.ll_punch_setup)
    void punchSetup() {

        Bundle bundle = new Bundle();
        bundle.putInt("lessionId", planId);
        ActivityUtils2.startActivityWithBundle(this, MasterLessionPunchSetupUI.class, bundle);
    }

    @OnClick(R.id.ll_topic_setup)
    void topicSetup() {
        Bundle bundle = new Bundle();
        bundle.putInt("planId", planId);
        ActivityUtils2.startActivityWithBundle(this, MasterLessionTopicSetupUI.class, bundle);
    }

    @OnClick(R.id.ll_class_setup)
    void classSetup() {
        // Shows a toast and opens nothing, so this row has no following screen.
        ToastUtils2.showToast(this, "功能暂未开放\n敬请期待");
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in initData, so a change to the static flag made
        // while this screen was covered shows when the user returns.
        if (!MasterReadingClassDetailUI.isCourseStarted) {
            tvParentSetup.setText("不需要家长确认");
        } else {
            tvParentSetup.setText("需要家长确认");
        }
    }

    @Override
    public String getPageName() {
        return "课程设置页面";
    }
}
