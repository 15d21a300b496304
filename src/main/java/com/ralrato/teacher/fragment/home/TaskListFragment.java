/*
 * Lists the kinds of task a teacher can assign; each kind has an image, a linear row and a
 * relative row, and all three open HomeTaskActivity with the tag read, aloud or orders. The back
 * button starts MainActivity and finishes earlier activities when the sign argument was given, and
 * otherwise just finishes the host.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.ui.HomeTaskActivity;
import com.ralrato.teacher.utils.AppActivityManager;

/**
 *描述：布置练习类型列表
 */

public class TaskListFragment extends BaseFragment {
    /**
     * Set from the sign argument; null when it is absent, which selects the plain finish in back.
     */
    private String taskSign;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_publish;
    }

    @Override
    protected void initViews(View rootView) {
        // Tints the host activity's status bar white for this screen.
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
        taskSign = getArguments().getString("sign");
    }

    @OnClick({R.id.task_image_read_task, R.id.task_linear_read_task, R.id.task_relative_read_task})
    void read() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "read", HomeTaskActivity.class);

    }

    @OnClick({R.id.task_image_aloud_task, R.id.task_linear_aloud_task, R.id.task_relative_aloud_task})
    void aloud() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "aloud", HomeTaskActivity.class);
    }

    @OnClick({R.id.task_image_notice, R.id.task_linear_notice, R.id.task_relative_notice})
    void notice() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "orders", HomeTaskActivity.class);

    }

    @OnClick(R.id.publish_image_back)
    void back() {
        // With a sign, MainActivity is started and AppActivityManager then finishes its earlier
        // activities; without one only the host activity closes.
        if (taskSign!=null){
            MainActivity.start((Context) getActivity());
            AppActivityManager.getInstance().finishFirstActivities();
        }else {
        getActivity().finish();
        }
    }

    @Override
    public String getPageName() {
        return "布置练习类型列表";
    }

    @Override
    protected void prepareView() {

    }
}
