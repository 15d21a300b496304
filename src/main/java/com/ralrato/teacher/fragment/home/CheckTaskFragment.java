/*
 * Hosts two pages of practice tasks, ongoing and finished, in a ViewPager with sliding tabs, under
 * a header showing the current class or group name. Count events (TotalTaskInfoEvent and TaskNum)
 * rebuild both tab titles with the latest counts and show a dot when unchecked tasks exist. A
 * ClassBeans event switches the current class or group, stores it in BaseConstants and reloads
 * both pages, while TaskCheckedBean and TaskDeleteEvent events update a single page. The pager
 * adapter refreshes the page fields in instantiateItem so events reach the instances actually
 * attached.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.dangdang.reader.base.BaseReaderGroupFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.TaskCheckedBean;
import com.ralrato.teacher.bean.TaskDeleteEvent;
import com.ralrato.teacher.bean.TaskNum;
import com.ralrato.teacher.bean.event.TotalTaskInfoEvent;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 检查练习(包括进行中和已结束)
 */
public class CheckTaskFragment extends BaseEventBusFragment {


    public TextView gradeText;

    private ViewPager viewPager;
    /**
     * Titles without counts, used until the first count event replaces them.
     */
    private String[] tabTitles = new String[]{"进行中", "已结束"};
    /**
     * The three counts persist across events: a type 1 event updates only ongoingCount, a type 2
     * event only the other two, so titles always combine the latest of each.
     */
    public int ongoingCount;
    public int completeCount;
    public int uncheckedCount;
    private List<Fragment> fragments;
    /**
     * Static so other classes can reach the grade row and empty layout; onDestroyView clears them
     * only while they still point into this fragment's view.
     */
    public static LinearLayout gradeLayout;
    public static EmptyLayout emptyLayout;
    private SlidingTabLayout tabLayout;
    private CompleteTaskFragment completeFragment;
    private OnGoingTaskFragment ongoingFragment;
    private TaskPagerAdapter pagerAdapter;
    private String source;
    private String originId;

    @Override
    protected void prepareView() {

    }


    @Override
    protected void initViews(View view) {
        //设置状态栏为指定的颜色（蓝色）
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#3889FF"));
        originId = BaseConstants.getOriginId();
        // "task" when opened after publishing or deleting a practice: back then returns home.
        source = getArguments().getString("sign");
        fragments = new ArrayList<>();

        gradeText = view.findViewById(R.id.check_task_text_grade);
        viewPager = view.findViewById(R.id.task_viewpager);
        tabLayout = view.findViewById(R.id.tablayout);
        gradeLayout = view.findViewById(R.id.ll_grade_more);
        emptyLayout = view.findViewById(R.id.empty_layout);
        //默认显示本班的年级名
        String className = getDisplayName();
        gradeText.setText(className);
        //班级点击切换禁用
        gradeLayout.setEnabled(false);

        // Counts restart at zero so a recreated view does not show counts from an earlier one.
        ongoingCount = 0;
        completeCount = 0;
        uncheckedCount = 0;
        //设置两页内容界面
        ongoingFragment = (OnGoingTaskFragment) OnGoingTaskFragment.instantiate(getActivity(), OnGoingTaskFragment.class.getName());
        completeFragment = (CompleteTaskFragment) CompleteTaskFragment.instantiate(getActivity(), CompleteTaskFragment.class.getName());
        fragments.add(ongoingFragment);
        fragments.add(completeFragment);

        // The child fragment manager makes the two pages belong to this fragment.
        pagerAdapter = new TaskPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }



    @OnClick(R.id.ll_grade_more)
    void gradeMore() {
        // The chosen class or group comes back as a ClassBeans event handled by
        // onMessage(ClassBeans).
        GradeClassUtils.showClassPickerWithGroups(getActivity(), classList, groupList, originId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans classBeans) {
        DialogUtils.dismissDialog();
        // type 1 selects a class id, any other value the group id.
        int type = classBeans.getType();
        int oldType = BaseConstants.getType();
        BaseConstants.setType(type);
        //1取班级id，否则取群组id
        String newId;
        if (type == 1) {
            newId = classBeans.getClassId();
        } else {
            newId = classBeans.getGroupId();
        }
        // Reloads only when the id or the type changed, so picking the current class again just
        // closes the dialog.
        if (!newId.equals(originId) || type != oldType) {
            originId = newId;
            if (type == 1) {
                // A type other than 1 or 2 leaves both stored ids alone but still updates
                // originId.
                BaseConstants.setClassId(originId);

            } else if (type == 2) {
                BaseConstants.setGroupId(originId);
            }
            BaseConstants.setOriginId(originId);
            String classGrade = classBeans.getClassGrade();
            gradeText.setText(classGrade);
            // Clearing the sent flags lets each page report its counts again after reloading;
            // needRefresh marks the home page for a refresh.
            ongoingFragment.initRecyclerView();
            ongoingFragment.setTotalEventSent(false);
            completeFragment.initRecyclerView();
            completeFragment.setEventSent(false);
            NewHomeFragment.needRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskInfoEvent(TotalTaskInfoEvent event) {
        int type = event.getTaskStatus();
        // Example: ongoing event with 3, then finished event with 5 and 2 unchecked gives "进行中(3)"
        // and "已结束(5)" with a dot of 2.
        if (type == 1) {
            ongoingCount = event.getOngoingCount();
        } else if (type == 2) {
            completeCount = event.getCompleteNum();
            uncheckedCount = event.getUncheckedNum();
        }
        // Only a positive count shows the dot; a zero count leaves the tab as it is.
        if (uncheckedCount > 0) {
            tabLayout.showDot(uncheckedCount);
        }
        tabTitles = new String[]{"进行中(" + ongoingCount + ")", "已结束(" + completeCount + ")"};
        // setViewPager rebuilds the tabs from the new titles; the current tab is read back and
        // reapplied so the visible page does not change.
        tabLayout.setViewPager(viewPager, tabTitles);
        int select = tabLayout.getCurrentTab();
        viewPager.setCurrentItem(select);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ongoingFragment = null;
        completeFragment = null;
        fragments = null;
        // A newer list may own the statics by now; clear them only while they are this view's.
        if (getView() != null && gradeLayout == getView().findViewById(R.id.ll_grade_more)) {
            gradeLayout = null;
            emptyLayout = null;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TaskNum taskNum) {

        // Same handling as onTaskInfoEvent, keyed on taskType instead of taskStatus.
        int type = taskNum.getTaskType();
        if (type == 1) {
            ongoingCount = taskNum.getOngoingCount();
        } else if (type == 2) {
            completeCount = taskNum.getCompleteNum();
            uncheckedCount = taskNum.getUncheckedNum();
        }


        if (uncheckedCount > 0) {
            tabLayout.showDot(uncheckedCount);
        }

        tabTitles = new String[]{"进行中(" + ongoingCount + ")", "已结束(" + completeCount + ")"};
        tabLayout.setViewPager(viewPager, tabTitles);
        int select = tabLayout.getCurrentTab();
        viewPager.setCurrentItem(select);

    }

    /**
     * 阅读练习任务批改更新同步
     *
     * @param taskCheckedBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(TaskCheckedBean taskCheckedBean) {
        int position = taskCheckedBean.getPosition();
        //已结束页面更新
        completeFragment.markTaskChecked(position);
    }



    @OnClick(R.id.check_task_image_back)
    void checkback() {


        // Any non-null sign goes home through MainActivity; otherwise back pops the stack, or
        // finishes the activity when the stack is empty.
        if (source != null) {

            MainActivity.start((Context) getActivity());
        } else {
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() == 0) {
                getActivity().finish();
            } else {
                getActivity().getSupportFragmentManager().popBackStack();
            }

        }
    }

    public SlidingTabLayout getTabLayout() {
        return tabLayout;
    }


    /**
     * 每删除一个任务刷新
     *
     * @param taskDeleteEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskDeleteEvent(TaskDeleteEvent taskDeleteEvent) {
        if (taskDeleteEvent.getCode() == 1) {
            ongoingFragment.initRecyclerView();
        }
    }

    @Override
    public String getPageName() {
        return "首页/检查练习列表";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_check_task;
    }


    /**
     * Serves the two pages from fragments and titles from tabTitles.
     */
    public class TaskPagerAdapter extends BaseReaderGroupFragment.FragmentPagerAdapter {

        public TaskPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super may hand back a fragment already held by the manager instead of the one from
            // getItem, so the fields are replaced with the returned item.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                ongoingFragment = (OnGoingTaskFragment) item;
            } else {
                completeFragment = (CompleteTaskFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Reads tabTitles at call time, so titles follow the newest array set by the count
            // events.
            return tabTitles[position];
        }

        public void updateTitle(int index, String title) {
            // An out-of-range index is ignored.
            if (index >= 0 && index < tabTitles.length) {
                tabTitles[index] = title;
                notifyDataSetChanged();
            }
        }
    }
}
