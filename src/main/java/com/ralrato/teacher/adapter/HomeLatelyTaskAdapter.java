/*
 * Binds recent homework entries on the teacher home screen and picks one of two row blocks by the
 * item's type code. Codes 1 and 2 show the task block with a type badge, and code 3 shows the
 * shared-reading block with round, elapsed time, completion percent and an unscored-count badge.
 * Name and finished/total counts are set for every item, and any other type leaves both blocks
 * hidden.
 */
package com.ralrato.teacher.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.TeaHomeBean;

import java.text.ParseException;
import java.util.List;

public class HomeLatelyTaskAdapter extends BaseQuickAdapter<TeaHomeBean.RetobjBean.HomeWorkListBean, BaseViewHolder> {
    public HomeLatelyTaskAdapter(int layoutResId, @Nullable List<TeaHomeBean.RetobjBean.HomeWorkListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeaHomeBean.RetobjBean.HomeWorkListBean item) {
        renderTask(helper, item);
    }

    protected void renderTask(BaseViewHolder helper, TeaHomeBean.RetobjBean.HomeWorkListBean item) {
        int type = item.getType();

        LinearLayout taskLayout = helper.getView(R.id.ll_task);
        RelativeLayout guideRead = helper.getView(R.id.ll_book_guide_read);
        // Both blocks are hidden first because rows are recycled; without this a view last used
        // for another type would keep showing its old block.
        taskLayout.setVisibility(View.GONE);
        guideRead.setVisibility(View.GONE);
        TextView typeTv = helper.getView(R.id.lately_iv_task_type);
        helper.setText(R.id.lately_tv_task_name, item.getName());
        helper.setText(R.id.lately_tv_task_complete_num, item.getFinishNum() + "");
        helper.setText(R.id.lately_tv_task_total_num, "/" + item.getTotalStudentNum());
        if (type == 2) {//阅读任务
            taskLayout.setVisibility(View.VISIBLE);
            typeTv.setText("阅读练习");
            typeTv.setBackgroundResource(R.drawable.shape_home_read_task_bac);
        } else if (type == 1) {//朗读任务
            taskLayout.setVisibility(View.VISIBLE);
            typeTv.setText("朗读练习");
            typeTv.setBackgroundResource(R.drawable.shape_home_aloud_task_bac);
        } else if (type == 3) {//好书共读
            guideRead.setVisibility(View.VISIBLE);
            helper.setText(R.id.guide_read_book_name, item.getName());
            int round = item.getRound();
            // Round 1 shows no suffix; round 3, for example, shows " - 第3轮".
            if (round == 1) {
                helper.setText(R.id.guide_read_round, "");
            } else {
                helper.setText(R.id.guide_read_round, " - 第" + round + "轮");
            }
            String createtime = item.getCreatetime();//获取阅读任务的发布时间的字符串
            String minAgo = "";
            // A parse failure is only logged and leaves minAgo empty, so the row shows the prefix
            // with no time.
            try {
                minAgo = DateUtils.getTimeAgo(DateUtils.getTimeMillis(createtime, "yyyy-MM-dd HH:mm:ss"));//获取发布时间距离现在的文字说明
            } catch (ParseException e) {
                e.printStackTrace();
            }
            helper.setText(R.id.guide_read_time, "进行时间：" + minAgo);
            double percent = item.getFinishPercent();
            helper.setText(R.id.guide_read_percent, percent + "%");
            // Below 90 the value is amber, and from 90 up it is green: 89.5 is amber, 90.0 green.
            // The double is printed as is, so 50 shows as "50.0%".
            if (percent < 90) {
                helper.setTextColor(R.id.guide_read_percent
                        , Color.parseColor("#ffb90b"));
            } else {
                helper.setTextColor(R.id.guide_read_percent
                        , Color.parseColor("#15C488"));
            }

            TextView redPointTv = helper.getView(R.id.tv_red_point);
            int noScoreNum = item.getNoScoreNum();
            // Visibility is set both ways because a recycled view keeps whatever visibility it had
            // before.
            if (noScoreNum == 0) {
                redPointTv.setVisibility(View.GONE);
            } else {
                redPointTv.setVisibility(View.VISIBLE);
                redPointTv.setText("" + noScoreNum);
            }
        }
    }
}
