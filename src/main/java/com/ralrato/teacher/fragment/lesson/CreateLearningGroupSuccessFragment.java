/*
 * Shown after a learning group has been created. Leaving it, either by the back arrow or by a host
 * calling onBackPressed, posts LessonAndGroupEvent(1) on the default EventBus and then finishes
 * the hosting activity.
 */
package com.ralrato.teacher.fragment.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.event.LessonAndGroupEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 创建新的学习组 成功
 */
public class CreateLearningGroupSuccessFragment extends BaseFragment {

    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_learning_group_seccess;
    }

    @Override
    protected void initViews(View view) {
        baseTvTitle.setText("创建学习组");
        // The back arrow is made visible here explicitly, since back() is the only exit this
        // screen offers.
        baseIvBack.setVisibility(View.VISIBLE);
    }
    @OnClick(R.id.base_iv_back)
    void back() {
        // The event is posted before finish(), so subscribers are told while this activity is
        // still closing.
        EventBus.getDefault().post(new LessonAndGroupEvent(1));
        getActivity().finish();
    }

    /**
     * This is not an override: the host must call it, and it routes the system back key through
     * back() so the event is still posted.
     */
    public void onBackPressed() {
        back();
    }


    @Override
    public String getPageName() {
        return "创建学习小组成功";
    }
}
