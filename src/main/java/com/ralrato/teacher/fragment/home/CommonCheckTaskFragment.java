/*
 * Base screen for a paged, pull-to-refresh list of tasks; subclasses supply setUpBeforeViews and
 * fetchData. Every fetch reads the shared pageIndex and pageSize and must answer through
 * onTasksLoaded or onLoadError. A pull resets pageIndex to 1, a load-more keeps it, and
 * onTasksLoaded advances it after each non-empty page. Tapping a task opens either the guided
 * reading course screen or the task detail through TaskNavigator.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.decoration.VerticalSpaceItemDecoration;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.GoingTaskBean;
import com.ralrato.teacher.ui.MasterReadingClassDetailUI;
import com.ralrato.teacher.utils.TaskNavigator;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要用于公共部分代码提取
 */
public abstract class CommonCheckTaskFragment extends BaseFragment {

    public List<GoingTaskBean.GongTask.TaskBean> taskList;
    /**
     * Created in initRecyclerView; subclasses may call its setMode to choose how the marker and
     * time lines are drawn.
     */
    public CheckTaskAdapter adapter;

    @BindView(R.id.ongoing_emptyLayout)
    public EmptyLayout emptyLayout;
    @BindView(R.id.rlv_ongoing_task)
    SwipeMenuRecyclerView swipeRecyclerView;
    @BindView(R.id.ongoing_task_pullToRefresh)
    SwipeRefreshLayout refreshLayout;
    public int pageIndex = 1;                       // 页数--第一次加载进来的时候需要到第一页
    public int pageSize = 12;                       // 每页12条数据
    /**
     * True only while the current page-1 load came from reloadFirstPage; onTasksLoaded then uses
     * it to stop the pull spinner on a non-empty first page.
     */
    private boolean isRefreshing = false;           //是否需要刷新
    /**
     * Denominator of the "finished/total" text on each row; it stays 0 until setTotalCount is
     * called, and rows bound earlier keep the old value until they are bound again.
     */
    private int totalCount;                         // 完成人数的总数

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    @Override
    protected void prepareView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ongoing_task;
    }

    /**
     * Order matters: the subclass hook runs first, then the adapter is created, and then
     * reloadFirstPage starts the first fetch. onTasksLoaded needs the adapter to exist.
     */
    @Override
    protected void initViews(View v) {
        setUpBeforeViews();

        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        taskList.clear();
        emptyLayout.showLoading();
        initRecyclerView();
        reloadFirstPage();
    }

    protected abstract void setUpBeforeViews();

    /**
     * It must load page pageIndex of pageSize items and report back through onTasksLoaded or
     * onLoadError.
     */
    public abstract void fetchData();

    // 初始化下拉刷新和上拉加载
    private void initRecyclerView() {
        // Resets paging so a recreated view starts at page 1 with 12 items per page; rows are
        // spaced 10 dp apart.
        isRefreshing = false;
        pageIndex = 1;
        pageSize = 12;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        VerticalSpaceItemDecoration decoration = new VerticalSpaceItemDecoration();
        decoration.setSpacing(DensityUtils.dp2px((Context) getActivity(), 10.0F));
        swipeRecyclerView.setLayoutManager(linearLayoutManager);
        swipeRecyclerView.addItemDecoration(decoration);
        adapter = new CheckTaskAdapter();
        swipeRecyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });

        swipeRecyclerView.setLoadMoreView(new LoadMoreFooterView(BaseApplication.getAppContext()));
        // Load-more requests go to loadMore, which fetches the current pageIndex without resetting
        // it.
        swipeRecyclerView.setLoadMoreListener(new SwipeMenuRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                onTaskItemClick(adapter1, view, position);
            }
        });
    }


    // 跳转到作业的详情界面
    protected void onTaskItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // The bean comes from the adapter's own data, so position indexes only what has been
        // loaded so far.
        GoingTaskBean.GongTask.TaskBean taskBean = (GoingTaskBean.GongTask.TaskBean) adapter1.getData().get(position);
        // Type 3 opens the guided reading course screen; the batch id is narrowed to int as
        // "planId", and the title wraps the lesson name in 《》 before the course label.
        if (taskBean.getType() == 3) {   // 导读课程
            Bundle bundle = new Bundle();
            bundle.putInt("planId", (int) taskBean.getBatchId());
            bundle.putInt("round", taskBean.getRound());
            bundle.putInt("courseType", 1);
            bundle.putString("lessonTitle", "《" + taskBean.getLessonName() + "》导读课程");
            bundle.putString("book_name", taskBean.getLessonName());
            ActivityUtils2.startActivityWithBundle(getActivity(), MasterReadingClassDetailUI.class, bundle);

        } else {//其他类型作业
            // checkTaskType is written by bindItem when the row is drawn: 1 (mode 1) becomes
            // isOnGoing 1, 2 becomes isOnGoing 0, and any other value leaves isOnGoing as it was.
            int checkTaskType = taskBean.getCheckTaskType();
            if (checkTaskType == 1) {
                taskBean.setIsOnGoing(1);
            } else if (checkTaskType == 2) {
                taskBean.setIsOnGoing(0);
            }
            taskBean.setPosition(position);
            // The tapped position is stored on the bean and in the app-wide BaseConstants before
            // the detail screen opens.
            BaseConstants.setCheckTaskPosition(position);
            TaskNavigator.openTaskDetail(getActivity(), taskBean);
        }
    }



    // 刷新第一页数据
    public void reloadFirstPage() {
        // pageIndex returns to 1 before fetchData so the request is for the first page; both
        // initViews and pull-to-refresh come through here.
        pageIndex = 1;
        isRefreshing = true;
        emptyLayout.showLoading();
        refreshLayout.setRefreshing(true);
        // 获取数据
        fetchData();
    }

    /**
     * pageIndex is left alone, because onTasksLoaded has already advanced it past the last page
     * received.
     */
    private void loadMore() {
        isRefreshing = false;
        fetchData();
    }

    /**
     * With pageSize 12, a first page of 12 replaces the data, keeps load-more open and sets
     * pageIndex to 2. A second page of 5 is appended, marks the list complete and sets pageIndex
     * to 3. An empty later page only finishes load-more. A null list counts as empty.
     */
    public void onTasksLoaded(List<GoingTaskBean.GongTask.TaskBean> data) {
        // 获取到数据
        emptyLayout.showContent();
        int size = data == null ? 0 : data.size();
        if (size == 0) { // 代表数据为空
            // An empty first page clears the old rows so a refresh that returns nothing leaves no
            // earlier tasks on screen, then shows the empty state in place of the content shown
            // above.
            if (pageIndex == 1) {   // 代表第一页数据也是空
                refreshLayout.setRefreshing(false);
                adapter.setNewData(new ArrayList<GoingTaskBean.GongTask.TaskBean>());
                emptyLayout.showEmpty();
            } else {
                // 没有更多数据
                swipeRecyclerView.loadMoreFinish(true, false);
            }
        } else {                // 不为空
            if (pageIndex == 1) {
                // The spinner is stopped here only for loads from reloadFirstPage; a page-1 load
                // started another way, such as the error retry, leaves it as it is.
                if (isRefreshing) refreshLayout.setRefreshing(false);
                adapter.setNewData(data);
            } else {
                adapter.addData(data);
            }
            // 下面用来判断是否加载全部了

            if (size < pageSize) { // 加载全部
                swipeRecyclerView.loadMoreFinish(false, false);
            } else {            // 没有加载全部
                swipeRecyclerView.loadMoreFinish(false, true);
            }
            pageIndex++;
        }
    }

    public void onLoadError(int errno, String msg) {
        refreshLayout.setRefreshing(false);
        emptyLayout.showError();
        // The retry calls fetchData directly, so it repeats the same pageIndex, which the failed
        // request did not advance.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                fetchData();
            }
        });
    }

    /**
     * 任务适配器
     */
    class CheckTaskAdapter extends BaseQuickAdapter<GoingTaskBean.GongTask.TaskBean,BaseViewHolder> {
        /**
         * 1 hides the unread marker and shows elapsed time on guided courses; any other value,
         * including the default 0, shows the marker for unchecked tasks and the average score.
         */
        private int mode;

        public CheckTaskAdapter() {
            super(R.layout.item_check_task, new ArrayList<GoingTaskBean.GongTask.TaskBean>());
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoingTaskBean.GongTask.TaskBean item) {
            bindItem(helper, item);
        }

        /**
         * Each visibility and text is set on every bind because holders are reused; binding also
         * writes checkTaskType back into the bean, which onTaskItemClick reads later.
         */
        protected void bindItem(BaseViewHolder helper, GoingTaskBean.GongTask.TaskBean item) {
            //     标题
            String lessonName = item.getLessonName();
            if (!TextUtils.isEmpty(lessonName)) {
                // Only the text before the first dot is kept, so "Unit1.Lesson" becomes "Unit1"; a
                // null or empty name falls back to the default label.
                if (lessonName.contains(".")) {
                    lessonName = lessonName.substring(0, lessonName.indexOf("."));
                }
            } else {
                lessonName = "阅读练习";
            }
            helper.setText(R.id.item_check_task_text_name, lessonName);
            ImageView imgNoCheck = helper.getView(R.id.item_check_task_image_no_check);
            int checked = item.getChecked();
            if (mode == 1) {
                item.setCheckTaskType(1);
                imgNoCheck.setVisibility(View.INVISIBLE);
            } else { // 未批阅的展示标记
                imgNoCheck.setVisibility(View.VISIBLE);
                item.setCheckTaskType(2);
                if (checked == 1) {
                    imgNoCheck.setVisibility(View.INVISIBLE);
                } else {
                    imgNoCheck.setVisibility(View.VISIBLE);
                }
            }
            // 截止时间需要格式化一下
            String endTimeAfterFormat = DateUtils.formatDate(DateUtils.parseDateWithPattern(item.getEndTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd") + "截止";
            helper.setText(R.id.item_check_task_text_endtime, endTimeAfterFormat);
            // 其它组件还有类型
            TextView tvComplete = helper.getView(R.id.item_check_task_text_complete);
            TextView tvCompletePercent = helper.getView(R.id.item_check_task_text_complete_percent);
            ImageView imgTaskType = helper.getView(R.id.item_check_task_image_icon);
            ImageView imgBookIcon = helper.getView(R.id.item_check_task_image_book_icon);
            TextView tvRedPoint = helper.getView(R.id.tv_red_point);
            TextView tvEndTime = helper.getView(R.id.item_check_task_text_endtime);
            tvComplete.setVisibility(View.VISIBLE);
            tvCompletePercent.setText("完成人数：");
            tvRedPoint.setVisibility(View.GONE);
            tvComplete.setText(item.getFinishedCount() + "/" + totalCount);
            // 设置类型
            imgTaskType.setVisibility(View.GONE);
            imgBookIcon.setVisibility(View.GONE);
            int type = item.getType();
            if (type == 1) {   // 朗读
                imgTaskType.setVisibility(View.VISIBLE);
                imgTaskType.setImageResource(R.mipmap.read_aloud_3x);
            } else if (type == 2) {
                imgTaskType.setVisibility(View.VISIBLE);
                imgTaskType.setImageResource(R.mipmap.task_read_3x);
            } else if (type == 3) {   // 导读
                imgBookIcon.setVisibility(View.VISIBLE);
                ImageLoader2.loadImage(item.getCoverUrl(), imgBookIcon, R.mipmap.book_default_cover);
                String timeAgo = "";
                String createtime = item.getCreatetime();
                try {
                    timeAgo = DateUtils.getTimeAgo(DateUtils.getTimeMillis(createtime, "yyyy-MM-dd HH:mm:ss"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                tvComplete.setVisibility(View.GONE);
                String percent = item.getFinishPercent() + "%";
                tvCompletePercent.setText("完成进度：" + percent);
                int noScoreNum = item.getNoScoreNum();
                if (noScoreNum == 0) {
                    tvRedPoint.setVisibility(View.GONE);
                } else {
                    tvRedPoint.setVisibility(View.VISIBLE);
                    tvRedPoint.setText(noScoreNum + "");
                }
                if (mode == 1) {
                    tvEndTime.setText("进行时间：" + timeAgo);
                } else {
                    tvEndTime.setText("平均得分：" + item.getAvgScore());
                }

            }
        }
    }



    //    上拉加载
    static final class LoadMoreFooterView extends LinearLayout implements View.OnClickListener, SwipeMenuRecyclerView.LoadMoreView {

        private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener;
        private ConstraintLayout mConstraintLayout;

        public LoadMoreFooterView(Context context) {
            super(context);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            setGravity(Gravity.CENTER);
            setVisibility(GONE);
            int height = DensityUtils.getScreenHeight(BaseApplication.getAppContext());
            setMinimumHeight((int) (0.1 * height));
            inflate(context, R.layout.layout_fotter_loadmore, this);

            mConstraintLayout = findViewById(R.id.constrnt_loading);
            setOnClickListener(this);
        }

        @Override
        public void onLoading() {
            setVisibility(VISIBLE);
            mConstraintLayout.setVisibility(VISIBLE);
        }

        @Override
        public void onLoadFinish(boolean dataEmpty, boolean hasMore) {
            // With nothing more to load, the footer stays visible with the loading group hidden,
            // whether or not the last page was empty; while more remains, it is hidden.
            if (!hasMore) {//显示已经加载全部
                setVisibility(VISIBLE);
                if (dataEmpty) {
                    mConstraintLayout.setVisibility(GONE);
                } else {
                    mConstraintLayout.setVisibility(GONE);
                }
            } else {                        // 此时还可以上拉加载
                setVisibility(GONE);
            }

        }

        @Override
        public void onWaitToLoadMore(SwipeMenuRecyclerView.LoadMoreListener loadMoreListener) {
            // The listener is kept so a tap on the footer can request the next page; taps before
            // this call do nothing.
            this.mLoadMoreListener = loadMoreListener;
            setVisibility(VISIBLE);
            mConstraintLayout.setVisibility(VISIBLE);
        }

        @Override
        public void onLoadError(int errorCode, String errorMessage) {
            setVisibility(GONE);
            mConstraintLayout.setVisibility(GONE);

        }


        @Override
        public void onClick(View v) {
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        }
    }

}
