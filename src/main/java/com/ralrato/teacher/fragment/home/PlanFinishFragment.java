/*
 * Shows the screen that follows a successful reading-plan submit, since ReadPlanFragment swaps to
 * it, and lets the teacher choose where to go next. The click handlers are wired by
 * PlanFinishFragment_ViewBinding. The back image pops the back stack. The continue button opens
 * LemonBaseActivity with "task","task". The check button finishes the secondary activities and
 * then opens the same activity with "check","task". The plan-finish button sets
 * NewHomeFragment.needRefresh and returns to MainActivity.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.ui.LemonBaseActivity;
import com.ralrato.teacher.utils.AppActivityManager;

public class PlanFinishFragment extends BaseFragment {
    @BindView(R.id.base_head_image_back)
    ImageView baseHeadImageBack;
    @BindView(R.id.base_head_title)
    TextView baseHeadTitle;
    @BindView(R.id.finish_title)
    RelativeLayout finishTitle;
    @BindView(R.id.finish_image)
    ImageView finishImage;
    @BindView(R.id.finish_text)
    TextView finishText;
    @BindView(R.id.finish_btn_continu)
    Button finishBtnContinu;
    @BindView(R.id.finish_btn_check_task)
    Button finishBtnCheckTask;
    Unbinder unbinder2;

    @OnClick(R.id.base_head_image_back)
    void back() {
        // popBackStackImmediate pops synchronously, so the previous fragment is back before this
        // handler returns.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick(R.id.finish_btn_continu)
    void continuPlan() {
        AppActivityManager.getInstance().startActivityWithTagAndSign(getActivity(),"task","task", LemonBaseActivity.class);
    }

    @OnClick(R.id.finish_btn_check_task)
    void checkTask() {
        // The secondary activities are finished before the new activity starts, so it does not
        // open on top of them.
        AppActivityManager.getInstance().finishSecondActivities();
        AppActivityManager.getInstance().startActivityWithTagAndSign(getActivity(),"check","task", LemonBaseActivity.class);
    }

    @Override
    public String getPageName() {
        return "布置练习结束页面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_plan_finish;
    }

    /**
     * Has no view setup: every view and click handler is bound through the ViewBinding class.
     */
    @Override
    protected void initViews(View view) {


    }


    protected void initData() {

    }

    @OnClick(R.id.plan_finish_btn)
    void backmain() {
        // The static flag is set before the activity switch, so it is already raised when
        // MainActivity starts.
        NewHomeFragment.needRefresh = true;
        AppActivityManager.getInstance().finishSecondActivities();
        MainActivity.start((Context) getActivity());
    }
}
