/*
 * Renders a class's task rows in two styles chosen by task type. Types 1 and 2 show an icon with
 * the end date and a finished/total count. Type 3 shows a book cover, a completion percentage, a
 * badge with the unscored count, and either the running time or the average score. state 1 marks
 * tasks in progress and also hides the unchecked marker, while totalCount is the class size shown
 * after the slash. getView reuses the holder stored in the row's tag, and updateTasks replaces the
 * list and the class size together before redrawing.
 */
package com.ralrato.teacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.ImageLoader2;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.GoingTaskBean;

import java.text.ParseException;
import java.util.List;

/**
 * des:任务管理adapter  2种样式
 */
public class CheckTaskAdapter extends BaseAdapter {
    /**
     * The task list is kept as passed in. getCount counts null as zero rows, but getItem and
     * getView index the list directly.
     */
    List<GoingTaskBean.GongTask.TaskBean> tasks;
    LayoutInflater inflater;
    //1:表示 进行中
    int state;
    //班级的总人数
    int totalCount;

    /**
     * @param context
     * @param tasks
     * @param state     1:表示 进行中
     * @param totalCount 班级的总人数
     */
    public CheckTaskAdapter(Context context, List<GoingTaskBean.GongTask.TaskBean> tasks, int state, int totalCount) {
        this.tasks = tasks;
        this.state = state;
        this.totalCount=totalCount;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tasks == null ? 0 : tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_check_task, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoingTaskBean.GongTask.TaskBean task = tasks.get(position);
        String lessionName = task.getLessonName();
        if (!TextUtils.isEmpty(lessionName)) {
            // Only the text before the first dot is shown, so "Unit 3.pdf" becomes "Unit 3". An
            // empty or null name falls back to the "阅读练习" label instead.
            if (lessionName.contains(".")) {
                lessionName = lessionName.substring(0, lessionName.indexOf("."));
            }
        } else {
            lessionName = "阅读练习";
        }
        /**
         * 已批阅或进行中时隐藏未批阅标记
         */
        if (task.getChecked()==1 || state == 1) {
            holder.imagCheck.setVisibility(View.INVISIBLE);
        }else {
            // Both branches set visibility, because a recycled row may still show the marker from
            // another task.
            holder.imagCheck.setVisibility(View.VISIBLE);
        }

        //设置课程名
        holder.textName.setText(lessionName);
        //结束时间
        String endTime = task.getEndTime();
        // The end time has to arrive in the "yyyy-MM-dd HH:mm:ss" form. Only its date part is
        // kept, and the deadline suffix is appended next.
        String endTimeStr = DateUtils.formatDate(DateUtils.parseDateWithPattern(endTime,"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd");
        holder.textEndTime.setText(endTimeStr+"截止");

        holder.textCompleteNum.setVisibility(View.VISIBLE);
        holder.tvCompletePercent.setText("完成人数：");
        //查看完成人次
        holder.textCompleteNum.setText(task.getFinishedCount()+ "/" + totalCount);

        // All optional views are reset to GONE before the type check, so a row recycled from
        // another type does not keep its icon, cover or badge. Each branch then shows only what it
        // needs.
        holder.imageView.setVisibility(View.GONE);
        holder.bookImageView.setVisibility(View.GONE);
        holder.tvRedPoint.setVisibility(View.GONE);

        int type = task.getType();  //任务类型
        // Task types other than 1, 2 and 3 keep both images hidden and show only the name, end
        // date and count.
        if (type == 1) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.mipmap.read_aloud_3x);
        } else if (type == 2) {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setImageResource(R.mipmap.task_read_3x);
        } else if (type == 3) {
            // Besides the cover, a type 3 row overwrites the end-date text set above with the
            // running time or the average score, depending on state.
            holder.bookImageView.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(task.getCoverUrl(),
                    holder.bookImageView,
                    R.mipmap.book_default_cover
            );
            String createtime=task.getCreatetime();
            String enduseTime="";
           // createtime is parsed into milliseconds and turned into a relative-time string. If
           // parsing fails, the trace is printed and enduseTime stays empty, so the in-progress
           // text shows its label with nothing after it.
           try {
               long startTimeMills=DateUtils.getTimeMillis(createtime,"yyyy-MM-dd HH:mm:ss");
               enduseTime= DateUtils.getTimeAgo(startTimeMills);
           }catch (ParseException e){
               e.printStackTrace();
           }
            // For type 3 the finished/total count is hidden, and the percent label carries the
            // progress instead; for example, 40 becomes "完成进度：40%".
            holder.textCompleteNum.setVisibility(View.GONE);

            //完成进度
            int completeNum = task.getFinishPercent();

            String completeNumStr = completeNum+"%";
            holder.tvCompletePercent.setText("完成进度："+completeNumStr);
            /**
             * 评分 getNoScoreNum 未评分红点数量
             */
           int  redNum=task.getNoScoreNum();
            // Zero hides the badge. Any other value, including a negative one, is shown as its
            // number.
            if (redNum==0){
                holder.tvRedPoint.setVisibility(View.GONE);
            }else {
                holder.tvRedPoint.setVisibility(View.VISIBLE);
                holder.tvRedPoint.setText(redNum+"");
            }


            //进行中
            if (state == 1) {
                //只显示 进行时间
                holder.textEndTime.setText("进行时间："+enduseTime);
            } else {
                //平均得分 getAvgScore
                holder.textEndTime.setText("平均得分："+task.getAvgScore());
            }
        }
        return convertView;
    }

    public void updateTasks(List<GoingTaskBean.GongTask.TaskBean> tasks, int totalCount) {
        this.tasks = tasks;
        // The class size is replaced together with the list because every count text reads
        // "finished/totalCount".
        this.totalCount=totalCount;
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        @BindView(R.id.item_check_task_image_icon)
        ImageView imageView;
        @BindView(R.id.item_check_task_image_book_icon)
        ImageView bookImageView;
        @BindView(R.id.item_check_task_text_name)
        TextView textName;
        @BindView(R.id.item_check_task_text_endtime)
        TextView textEndTime;

        @BindView(R.id.item_check_task_text_complete)
        TextView textCompleteNum;

        @BindView(R.id.item_check_task_image_no_check)
        ImageView imagCheck;

        @BindView(R.id.item_check_task_text_complete_percent)
        TextView tvCompletePercent;

        @BindView(R.id.tv_red_point)
        TextView tvRedPoint;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
