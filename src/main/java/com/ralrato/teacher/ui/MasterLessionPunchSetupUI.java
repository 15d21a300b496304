/*
 * Punch settings screen with one switch for the lesson whose id arrives in the intent. The switch
 * starts from the static MasterReadingClassDetailUI.isCourseStarted flag. Tapping it asks
 * PresenterFacade.updateNeedConfirm to send the lesson id, the last known code and the token. The
 * reply comes back as a LessionPunchSwitchBean event on the main thread, which sets both the
 * switch and that shared flag from the returned code.
 */
package com.ralrato.teacher.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.reading.LessionPunchSwitchBean;
import com.ralrato.teacher.presenter.PresenterFacade;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 打卡设置页面
 */
public class MasterLessionPunchSetupUI extends BaseEventActivity {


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



    @BindView(R.id.punch_switch)
    Switch punchSwitch;
    /**
     * Taken from the "lessionId" extra; it is 0 when the extra is missing.
     */
    private int lessionId;
    private PresenterFacade presenter;

    @Override
    protected void initView() {
        baseTvTitle.setText("打卡设置");

        //获取传递过来的课程Id
        lessionId = getIntent().getIntExtra("lessionId", 0);
        presenter = new PresenterFacade();

        // The initial state comes only from the static flag; the presenter is not asked during
        // initView().
        if(!MasterReadingClassDetailUI.isCourseStarted) {
            punchSwitch.setChecked(false);
        } else {
            punchSwitch.setChecked(true);
        }

    }

    /**
     * Starts at 0 and changes only when an event arrives, so the first tap sends 0.
     */
    private int punchCode;//打卡code

    @OnClick(R.id.punch_switch)
    void needParentConfirm() {
        // token is not declared in this class, so it comes from the base activity. The switch has
        // already toggled on screen before this runs, and onConfirmEvent later sets it from the
        // reply.
        presenter.updateNeedConfirm(this, lessionId, punchCode, token);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmEvent(LessionPunchSwitchBean bean) {

        // A null event is ignored, so the switch keeps whatever state the tap gave it.
        if (bean == null) {

            return;
        }
        punchCode = bean.getCode();
        // Code 0 means off and any other value means on. For example, a reply with code 1 checks
        // the switch and sets the shared flag to true, and the detail screen then reads true.
        if (punchCode == 0) {
            //打卡已关闭
            punchSwitch.setChecked(false);
            MasterReadingClassDetailUI.isCourseStarted = false;
        }
        else {
            //打卡已开启
            punchSwitch.setChecked(true);
            MasterReadingClassDetailUI.isCourseStarted = true;
        }
}

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }



    /**
     * 获取布局文件Id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.ui_class_punch_setup;
    }

    @Override
    public String getPageName() {
        return "打卡设置";
    }




}
