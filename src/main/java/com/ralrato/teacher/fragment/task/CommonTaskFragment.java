/*
 * Shows one page of students' reading-task progress inside CheckReadTaskDetailActivity, taking its
 * presenter and current page index from that activity. showList fills a RecyclerView adapter. Each
 * row shows avatar, read time and speed, progress, test results and a status that a teacher can
 * switch from unfinished to done when mode is not 1. A TaskStatusEvent, received on the main
 * thread, updates the affected row and rebroadcasts a CheckReadTaskEvent tagged with the current
 * page. Row and avatar taps open student detail screens, and subclasses add the empty-state
 * handling.
 */
package com.ralrato.teacher.fragment.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.RecyclerLayoutHelper;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.CheckReadTaskEvent;
import com.ralrato.teacher.bean.StuReadingBean;
import com.ralrato.teacher.bean.TaskStatusEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.listener.RefreshListener;
import com.ralrato.teacher.presenter.TaskRequester;
import com.ralrato.teacher.ui.CheckReadTaskDetailActivity;
import com.ralrato.teacher.ui.StuPHPagerActivity;
import com.ralrato.teacher.ui.StuReadNoteListActivity;
import com.ralrato.teacher.ui.StuReadTaskDetailActivity;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.TaskStatusUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class CommonTaskFragment extends BaseEventBusFragment {

    @BindView(R.id.task_recyclerview)
    RecyclerView taskRecyclerview;
    private StudentAdapter adapter;
    private CheckReadTaskDetailActivity detailActivity;
    @BindView(R.id.emptylayout)
    public EmptyLayout emptyLayout;
    private TaskRequester presenter;
    /**
     * Read in requestStatusChange and each time a row binds; 1 makes every row's status read-only.
     * Set it before data is shown, because rows already bound keep the look of the old mode until
     * they are bound again.
     */
    private int mode;
    private final String tipPrefix="练习状态只能修改一次，确认将";
    private final String tipSuffix="的练习状态改为已完成吗？";

    public CommonTaskFragment() {
    }


   public void setMode(int mode){
       this.mode=mode;
   }

   /**
    * Replaces the whole adapter list, then scrolls to the given position. The empty layout is
    * hidden first, and subclasses show it again for a null or empty list.
    */
   public void showList(List<StuReadingBean.StuReading.Stuitem> list,int position){
       emptyLayout.hide();
       adapter.setNewData(list);
       taskRecyclerview.scrollToPosition(position);
   }

    @Override
    protected void initData() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_common;
    }

    @Override
    protected void initView(View view) {
        // The cast ties this fragment to CheckReadTaskDetailActivity, and any other host throws
        // ClassCastException here. The presenter and getCurrentPage both come from that activity.
        detailActivity = (CheckReadTaskDetailActivity) getActivity();
        presenter = detailActivity.getPresenter();
        RecyclerLayoutHelper.setupVerticalList(getActivity(), 16, taskRecyclerview);
        // Starts with no rows; showList supplies the data later.
        adapter = new StudentAdapter(null);
        taskRecyclerview.setAdapter(adapter);
        // Child clicks fire only for views registered with addOnClickListener in bindItem, which
        // here is just the portrait.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StuReadingBean.StuReading.Stuitem stuitem = (StuReadingBean.StuReading.Stuitem) adapter.getData().get(position);
                int studentId = stuitem.getStudentId();
                if (view.getId() == R.id.item_read_task_image_portrait) {
                    Intent intent = new Intent(getActivity(), StuPHPagerActivity.class);
                    Bundle bundle = new Bundle();
                    // The int id is widened and stored as a long.
                    bundle.putLong("studentId", studentId);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                StuReadingBean.StuReading.Stuitem itemInfo = (StuReadingBean.StuReading.Stuitem) adapter.getData().get(position);
                // End time and plan id come from the static TeaContactInfo rather than from the
                // row, so every student on the page gets the same values.
                String stuEndTime = TeaContactInfo.getEndTime();
                long planId = TeaContactInfo.getPlanId();
                int bookId = itemInfo.getBookId();
                int studentId = itemInfo.getStudentId();
                Intent intent = new Intent(getActivity(), StuReadTaskDetailActivity.class);
                intent.putExtra("studentId", studentId);
                intent.putExtra("bookId", bookId);
                intent.putExtra("endTime", stuEndTime);
                intent.putExtra("userId", itemInfo.getUserId());
                // The plan id is sent as a String, so 42 becomes "42".
                intent.putExtra("planId", planId + "");
                intent.putExtra("realName", itemInfo.getRealName());
                intent.putExtra("headImgUrl", itemInfo.getHeadImgUrl());
                intent.putExtra("totalReadTime",itemInfo.getTotalReadTime());
                startActivity(intent);
            }
        });
    }

    /**
     * Called after the teacher confirms in the dialog, with the row's adapter position at that
     * moment. In mode 1 it returns before reading any data.
     */
    protected void requestStatusChange( final int position) {
        if(mode==1){//模式1下不能修改状态
            return;
        }
        StuReadingBean.StuReading.Stuitem itemInfo = adapter.getData().get(position);
        int bookId = itemInfo.getBookId();
        long planId = TeaContactInfo.getPlanId();
        int studentId = itemInfo.getStudentId();
        presenter.setStudentReadStatus(getActivity(), getActivity(), bookId, planId, 2, studentId,token,"3",position);
    }

    /**
     * Runs on the main thread because it edits adapter data and redraws the list. For type 1,
     * TaskStatusUtils.getStatusKey turns the event's status into a key, which is stored on the
     * item at event.getPosition(). Type 2 redraws every row without changing any item, and other
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangeStausEvent(TaskStatusEvent event) {
        int type = event.getType();
        if (type == 1) {//修改单个
            int position = event.getPosition();
            String status = TaskStatusUtils.getStatusKey(event.getStatus());
            StuReadingBean.StuReading.Stuitem totalItemInfo = adapter.getData().get(position);
            totalItemInfo.setStatus(status);
            adapter.setData(position,totalItemInfo);
            adapter.notifyDataSetChanged();
            int currentPage = detailActivity.getCurrentPage();
            // The position is also recorded as the total position when the current page is 0, and
            // as the ongoing position when it is 2. On any other page only the constructor's
            // position is set. Example: page 2 and position 5 call setOnGoingPosition(5).
            CheckReadTaskEvent checkReadTaskEvent = new CheckReadTaskEvent(position);
            if(currentPage==0){//全部
                checkReadTaskEvent.setTotalPosition(position);
            }else if(currentPage==2){//进行中
                checkReadTaskEvent.setOnGoingPosition(position);
            }
            EventBus.getDefault().post(checkReadTaskEvent);

        } else if (type == 2) {//修改全部
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * Binds each Stuitem to lv_item_read_task, with convert delegating to bindItem.
     */
    class StudentAdapter extends BaseQuickAdapter<StuReadingBean.StuReading.Stuitem, BaseViewHolder> {

        public StudentAdapter(@Nullable List<StuReadingBean.StuReading.Stuitem> data) {
            super(R.layout.lv_item_read_task, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, StuReadingBean.StuReading.Stuitem item) {
            bindItem(helper, item);
        }

        /**
         * Rows are recycled, so each branch below must set or clear every view state it touches.
         * Otherwise a reused row keeps values from the item it showed before.
         */
        protected void bindItem(final BaseViewHolder holder, final StuReadingBean.StuReading.Stuitem itemInfo) {
            ImageView imagePortrait = holder.getView(R.id.item_read_task_image_portrait);
            holder.addOnClickListener(R.id.item_read_task_image_portrait);
            TextView tvReadTimeSpeed = holder.getView(R.id.tv_read_time);
            ProgressBar progressbarNormal = holder.getView(R.id.item_read_task_progressbar_normal);
            ProgressBar progressbarAbnormal = holder.getView(R.id.item_read_task_progressbar);
            LinearLayout llStatus = holder.getView(R.id.ll_status_1);
            final ExpandableLayout expandableLayout= holder.getView(R.id.expandable_status);
            final TextView tvTaskStatus = holder.getView(R.id.tv_task_status);
            TextView tvStatus = holder.getView(R.id.item_read_task_text_status);
            final ImageView ivStatus = holder.getView(R.id.iv_status);
            //设置完成状态
            String status = itemInfo.getStatus();
            // A null or empty status clears only the text, not the color. tvStatus shows the
            // current status and tvTaskStatus the opposite choice offered in the dropdown. done
            // and supplementary offer unfinished, while unFinished offers done. A status matching
            // no case leaves both views as they were.
            if(status==null||TextUtils.isEmpty(status)){
                tvStatus.setText("");
            }else{
                switch (status) {
                    case "done":
                        tvStatus.setText("已完成");
                        tvStatus.setTextColor(Color.parseColor("#9DA3A8"));
                        tvTaskStatus.setText("未完成");
                        tvTaskStatus.setTextColor(Color.parseColor("#FF6477"));
                        break;
                    case "unFinished":
                        tvStatus.setText("未完成");
                        tvStatus.setTextColor(Color.parseColor("#FF6477"));
                        tvTaskStatus.setText("已完成");
                        tvTaskStatus.setTextColor(Color.parseColor("#9DA3A8"));
                        break;
                    case "supplementary":
                        tvStatus.setText("已完成(补交)");
                        tvStatus.setTextColor(Color.parseColor("#9DA3A8"));
                        tvTaskStatus.setText("未完成");
                        tvTaskStatus.setTextColor(Color.parseColor("#FF6477"));
                        break;
                }
            }


            // Collapses any dropdown left open by the row's previous item before deciding whether
            // this one may open.
            if (expandableLayout.isExpanded()) {
                expandableLayout.collapse(true);
                ivStatus.setImageResource(R.mipmap.icon_gray_down);
            }
            // Only unFinished rows outside mode 1 get a clickable dropdown. Tapping llStatus
            // toggles it and flips the arrow icon to match.
            if(mode!=1){
                if("unFinished".equals(status)){//当前状态为未完成时提供点击
                    llStatus.setBackgroundResource(R.drawable.shape_bac_white_up_stroke_979797);
                    ivStatus.setVisibility(View.VISIBLE);
                    llStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (expandableLayout.isExpanded()) {
                                expandableLayout.collapse(true);
                                ivStatus.setImageResource(R.mipmap.icon_gray_down);
                            } else {
                                expandableLayout.expand(true);
                                ivStatus.setImageResource(R.mipmap.icon_gray_up);
                            }
                        }
                    });
                    // Tapping the offered status asks for confirmation, showing the student's name
                    // followed by 同学. On confirm, the holder's adapter position at that moment,
                    // not the one at bind time, picks the item.
                    tvTaskStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String realName = itemInfo.getRealName();
                            String tip=realName+"同学";
                            DialogHelper2.showPracticeStatusConfirm(getActivity(), tip, new RefreshListener() {
                                @Override
                                public void onConfirm() {
                                    requestStatusChange(holder.getAdapterPosition());
                                }
                            });
                        }
                    });
                }else{
                    // Clears the background, the arrow and both listeners, so a recycled row that
                    // was unFinished does not stay tappable.
                    ivStatus.setVisibility(View.INVISIBLE);
                    llStatus.setBackgroundResource(0);
                    llStatus.setOnClickListener(null);
                    llStatus.setClickable(false);
                    tvTaskStatus.setOnClickListener(null);
                }
            } else{
                // In mode 1 only the arrow and the background are reset.
                ivStatus.setVisibility(View.INVISIBLE);
                llStatus.setBackgroundResource(0);
            }


            GlideUtils.loadImage(itemInfo.getHeadImgUrl(), imagePortrait, R.mipmap.icon_default_potrait);
            holder.setText(R.id.item_read_task_text_name, itemInfo.getRealName());
            // Shows the formatted total read time, four spaces, then the speed cut to an int. For
            // example, 123.9 becomes "123字/分钟".
            tvReadTimeSpeed.setText(DateUtils.formatDurationChinese(itemInfo.getTotalReadTime()) + "    " + (int) itemInfo.getReadSpeed() + "字/分钟");
            //设置进度条值
            double percent = itemInfo.getPercent();
            // An isAbnormal of 1 shows the abnormal bar and hides the normal one with GONE, and
            // any other value does the reverse. The bar takes percent truncated, so 57.8 gives 57,
            // while the percent label uses DecimalFormatUtils on the full value.
            if (itemInfo.getIsAbnormal() == 1) {//异常
                progressbarNormal.setVisibility(View.GONE);
                progressbarAbnormal.setVisibility(View.VISIBLE);
                progressbarAbnormal.setProgress((int) percent);
            } else {
                progressbarNormal.setVisibility(View.VISIBLE);
                progressbarAbnormal.setVisibility(View.GONE);
                progressbarNormal.setProgress((int) percent);
            }
            holder.setText(R.id.item_read_task_text_percent, DecimalFormatUtils.format(percent) + "%");
            //设置答题数据
            LinearLayout llTest = holder.getView(R.id.ll_test);
            int rightNum = itemInfo.getRightNum();
            int totalNum = itemInfo.getTotalNum();
            // With no questions the test block is hidden, but its texts are still set below.
            if (totalNum == 0) {
                llTest.setVisibility(View.GONE);
            } else {
                llTest.setVisibility(View.VISIBLE);
            }
            boolean isPass = itemInfo.isPass();
            double rate = itemInfo.getRate();
            // A pass shows a fixed label; otherwise the raw double rate is concatenated, so 85.5
            // gives "正确率：85.5%".
            if (isPass) {
                holder.setText(R.id.tv_test_rate, "通过测试");
            } else {
                holder.setText(R.id.tv_test_rate, "正确率：" + rate + "%");
            }
            // For example, 7 right out of 10 shows "7/10".
            holder.setText(R.id.tv_test_num, rightNum + "/" + totalNum);
        }

    }

    private void openNoteList(int bookId,int studentId,int notePosition){
        TeaContactInfo.setStudentId(studentId);
        BaseApplication.globalParams.put("bookId",bookId);
        BaseApplication.globalParams.put("notePosition",notePosition);
        ActivityUtils2.startActivity(getActivity(),StuReadNoteListActivity.class);

    }

}
