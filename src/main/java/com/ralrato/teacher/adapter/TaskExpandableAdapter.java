/*
 * Shows a student's tasks as an expandable list. Each group row is one task, and its children are
 * the task's read-aloud recordings. getGroupView shows the task type, the first reading record's
 * book progress, note count, deadline and status. getChildView shows each recording's play, like,
 * duration and star state. All clicks go to the TaskClickListener set through
 * setOnTaskClickListener and carry group or child positions. The caller is expected to change the
 * data and then call setGroups to redraw.
 */
package com.ralrato.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.AloudTaskRecordBean;
import com.ralrato.teacher.bean.StuReadDetailBean;
import com.ralrato.teacher.bean.StuTotalTaskBean;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.TaskStatusUtils;
import com.ralrato.teacher.helper.SocialViewBuilder;

import java.util.List;

public class TaskExpandableAdapter extends BaseExpandableListAdapter {

    Activity activity;
    List<StuTotalTaskBean.StuTaskBean.TotalTaskBean> groups;

    public TaskExpandableAdapter(Activity activity, List<StuTotalTaskBean.StuTaskBean.TotalTaskBean> groups) {
        this.activity = activity;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        // The groups list must not be null here, or the list view throws when it asks for the
        // count.
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Calls size() without a null check, so every task must carry a non-null recording list.
        return groups.get(groupPosition).getReadAloudRecordList().size();

    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition)
                .getReadAloudRecordList().get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the list changes.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, final boolean b, View convertView, final ViewGroup viewGroup) {
        // The holder caches every lookup on first inflation, so findViewById runs only once per
        // created group view.
        final GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();

            convertView = LayoutInflater.from(activity).inflate(R.layout.ex_lv_item_stu_total_task, viewGroup, false);

            holder.spinnerText = (TextView) convertView.findViewById(R.id.lv_item_total_task_spinner);
            holder.nameText = (TextView) convertView.findViewById(R.id.lv_item_total_task_text_name);
            holder.doneNumText = (TextView) convertView.findViewById(R.id.lv_item_total_task_text_done_num);

            //类型
            holder.typeImage = (ImageView) convertView.findViewById(R.id.lv_item_total_task_image_type);
            holder.typeText = (TextView) convertView.findViewById(R.id.lv_item_total_task_text_type);
            holder.noteText = (TextView) convertView.findViewById(R.id.lv_item_total_task_text_note);
            holder.endTimeText = (TextView) convertView.findViewById(R.id.lv_item_total_task_text_endtime);
            //书籍进度
            holder.bookLayout = (LinearLayout) convertView.findViewById(R.id.lv_item_total_task_linear_book);
            holder.coverImage = (ImageView) convertView.findViewById(R.id.lv_item_total_task_image_book_cover);
            holder.bookFrame = (FrameLayout) convertView.findViewById(R.id.lv_item_total_task_book_frame);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.lv_item_total_task_book_pb);
            holder.abnormalProgressBar = (ProgressBar) convertView.findViewById(R.id.lv_item_total_task_book_pb_abnormal);
            holder.readTimeText = (TextView) convertView.findViewById(R.id.lv_item_total_task_book_readtime);
            holder.readSpeedText = (TextView) convertView.findViewById(R.id.lv_item_total_task_book_readspeed);
            //朗读任务录音
            holder.aloudIcon = (ImageView) convertView.findViewById(R.id.iv_aloud_icon);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        if (groups == null || groups.size() < 0) {
            return convertView;
        }
        final StuTotalTaskBean.StuTaskBean.TotalTaskBean totalTaskBean = groups.get(groupPosition);
        // Type 1 is a read-aloud task: it hides the notes label and shows the recording icon only
        // when recordings exist. Every other type is treated as a reading task. INVISIBLE rather
        // than GONE keeps the icon's space, so rows stay aligned.
        if (totalTaskBean.getType() == 1) {
            holder.typeText.setText("朗读练习");
            holder.typeImage.setImageResource(R.mipmap.stu_aloud_icon);
            holder.noteText.setVisibility(View.GONE);
            List<AloudTaskRecordBean> aloudList = totalTaskBean.getReadAloudRecordList();
            if (aloudList != null && aloudList.size() > 0) {
                holder.aloudIcon.setVisibility(View.VISIBLE);
            } else {
                holder.aloudIcon.setVisibility(View.INVISIBLE);
            }

        } else {
            holder.typeText.setText("阅读练习");
            holder.typeImage.setImageResource(R.mipmap.stu_read_icon);
            holder.noteText.setVisibility(View.VISIBLE);
            holder.aloudIcon.setVisibility(View.INVISIBLE);
        }

        List<StuReadDetailBean.StuReadDetail> detailList = totalTaskBean.getReadRecordList();
        if (detailList != null && detailList.size() > 0) {
            holder.bookLayout.setVisibility(View.VISIBLE);
            int index = 0;
            // Only the first reading record is shown, even if the task has several.
            StuReadDetailBean.StuReadDetail detail = detailList.get(index);
            int abnormal = detail.getIsAbnormal();
            double progress = detail.getProgress();
            // When the record is flagged abnormal (1), the alternate progress bar is shown. The
            // hidden bar is reset to 0, so a recycled row never carries a stale value. Progress is
            // truncated by the int cast, so 45.8 is drawn as 45.
            if (abnormal == 1) {
                holder.progressBar.setVisibility(View.GONE);
                holder.abnormalProgressBar.setVisibility(View.VISIBLE);
                holder.progressBar.setProgress(0);
                holder.abnormalProgressBar.setProgress((int) progress);
            } else {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.abnormalProgressBar.setVisibility(View.GONE);
                holder.abnormalProgressBar.setProgress(0);
                holder.progressBar.setProgress((int) progress);
            }

            String coverUrl = detail.getCoverUrl();

            GlideUtils.loadImage(coverUrl, holder.coverImage, R.mipmap.book_default_cover);
            String readTime = DateUtils.formatDurationChinese(detail.getDuration());
            holder.readTimeText.setText(readTime);
            double readSpeed = detail.getReadSpeed();
            holder.readSpeedText.setText(readSpeed + "字/分钟");

            final long bookId = detail.getBookId();
            holder.bookLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The long book id is narrowed to int for the navigator.
                    BookNavigator.openBookDetail(activity, (int) bookId);
                }
            });
        } else {
            holder.bookLayout.setVisibility(View.GONE);
        }

        //任务名称
        holder.nameText.setText(totalTaskBean.getLessonName());
        holder.doneNumText.setText(totalTaskBean.getFinishedCount() + "人完成");
        int notesNum = totalTaskBean.getNotesNum();
        holder.noteText.setText(notesNum + "条笔记");
        //笔记监听
        if (notesNum > 0) {
            holder.noteText.setPaintFlags(holder.noteText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.noteText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onNotesClick(groupPosition);
                }
            });
        } else {
            holder.noteText.setPaintFlags(holder.noteText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            holder.noteText.setOnClickListener(null);
            holder.noteText.setClickable(false);
        }
        holder.endTimeText.setText(totalTaskBean.getEndTime() + "截止");
        String status = totalTaskBean.getStatus();
        // A non-empty status is mapped to display text and made clickable. The status view itself
        // is handed to the listener together with the group position. An empty or null status
        // clears the text and the click handling.
        if (status != null && !TextUtils.isEmpty(status)) {
            String spinnerStatus = TaskStatusUtils.getStatusText(status);
            holder.spinnerText.setText(spinnerStatus);
            holder.spinnerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener == null) return;
                    listener.onStatusClick(holder.spinnerText, groupPosition);

                }
            });
        } else {
            holder.spinnerText.setText("");
            holder.spinnerText.setOnClickListener(null);
            holder.spinnerText.setClickable(false);
        }
        return convertView;

    }

    static class GroupViewHolder {
        TextView spinnerText;
        TextView nameText;
        TextView doneNumText;
        /*---类型---*/
        ImageView typeImage;
        TextView typeText;
        TextView noteText;
        TextView endTimeText;
        /*----书籍进度---*/
        LinearLayout bookLayout;
        ImageView coverImage;
        FrameLayout bookFrame;
        ProgressBar progressBar;
        ProgressBar abnormalProgressBar;
        TextView readTimeText;
        TextView readSpeedText;

        ImageView aloudIcon;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are just positions, matching hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups because only the child position is used.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable, so the list's own child click handling is skipped. All
        // interaction goes through the listeners on the child's inner views.
        return false;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.ex_lv_item_aloud_task_child, parent, false);
            childViewHolder = new ChildViewHolder();

            //子节点根布局
            childViewHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ex_lv_child_linear_root);
            //点赞图标
            childViewHolder.likeIcon = (ImageView) convertView.findViewById(R.id.ex_lv_child_task_image_like);
            //点赞数量
            childViewHolder.supportNumText = (TextView) convertView.findViewById(R.id.ex_lv_child_task_text_support_num);

            //播放图标
            childViewHolder.playIcon = (ImageView) convertView.findViewById(R.id.ex_lv_child_task_image_play);
            //星级布局
            childViewHolder.scoreLayout = (LinearLayout) convertView.findViewById(R.id.ex_lv_child_task_linear_score);
            //点赞布局
            childViewHolder.likeLayout = (LinearLayout) convertView.findViewById(R.id.ex_lv_child_task_linear_like);
            //时长
            childViewHolder.durationText = (TextView) convertView.findViewById(R.id.ex_lv_child_task_text_duration);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        //记录当前点击属于哪个父节点和子节点，方便记录点赞状态
        convertView.setTag(R.layout.ex_lv_item_aloud_task_parent, groupPosition);
        convertView.setTag(R.layout.ex_lv_item_aloud_task_child, childPosition);

        //子节点数据
        final AloudTaskRecordBean childBean = groups.get(groupPosition).getReadAloudRecordList()
                .get(childPosition);
        //播放状态
        int playType = childBean.getPlayType();
        // A play type of 0 shows the stop-style icon; any other value shows the play icon.
        if (playType == 0) {
            childViewHolder.playIcon.setImageResource(R.mipmap.oval_stop);
        } else {
            childViewHolder.playIcon.setImageResource(R.mipmap.oval_play);
        }
        //点赞状态
        final int recordId = childBean.getRecordId();
        int teaLike = childBean.getTeaLike();
        // A zero teacher-like count shows the hollow like icon; any other value shows the
        // highlighted one.
        if (teaLike == 0) {
            childViewHolder.likeIcon.setImageResource(R.mipmap.like);
        } else {
            childViewHolder.likeIcon.setImageResource(R.mipmap.like_click);
        }

        final int likeCount = childBean.getStuLikeCount();

        // A zero like count keeps the number's space but hides it, since INVISIBLE is used rather
        // than GONE.
        if (likeCount > 0) {
            childViewHolder.supportNumText.setVisibility(View.VISIBLE);
        } else {
            childViewHolder.supportNumText.setVisibility(View.INVISIBLE);
        }
        childViewHolder.supportNumText.setText(likeCount + "");
        //长按
        childViewHolder.likeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onChildSelect(likeCount, recordId);
                }
                // Returning true consumes the long press, so the normal like click does not also
                // fire after it.
                return true;
            }
        });
        //点赞
        childViewHolder.likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener == null) return;
                listener.onChildLikeClick(groupPosition, childPosition, recordId);
            }
        });
        final String recordUrl = childBean.getRecordUrl();
        childViewHolder.playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener == null) return;
                listener.onChildPlayClick(groupPosition, childPosition, recordUrl);
            }
        });

        /*---------初始化音频时长和星级-------*/
        //时长
        long time = childBean.getTime();
        int playTime = childBean.getPlayTime();
        // The played duration is used when it is positive; otherwise the recording's own time is
        // shown. For example, a play time of 0 with a time of 75 formats 75.
        String duration = DateUtils.formatClock(playTime>0?playTime:time);
        childViewHolder.durationText.setText(duration + "");

        //星级
        childViewHolder.scoreLayout.removeAllViews();
        int star = childBean.getStar();

        if (star > 0) {
            SocialViewBuilder.getInstance().showStars(activity, star, childViewHolder.scoreLayout);
        }

        return convertView;
    }

    static class ChildViewHolder {
        LinearLayout rootLayout;
        ImageView likeIcon;
        TextView supportNumText;
        ImageView playIcon;
        LinearLayout scoreLayout;
        LinearLayout likeLayout;
        TextView durationText;
    }

    public void setGroups(List<StuTotalTaskBean.StuTaskBean.TotalTaskBean> totalTaskBeans) {
        // The reference is replaced rather than copied. Both group and child rows are redrawn from
        // the new list.
        this.groups = totalTaskBeans;
        notifyDataSetChanged();
    }

    private TaskClickListener listener;

    public void setOnTaskClickListener(TaskClickListener listener){

        this.listener = listener;
    }

    public interface TaskClickListener {
        void onNotesClick(int position); //点击笔记

        void onStatusClick(TextView spinnerStatus, int position); //点击状态

        /**
         * Reports both positions, so the caller can update that recording's like state, plus the
         * record id it needs to identify the recording.
         */
        void onChildLikeClick(int groupPosition, int childPosition, int recordId);

        void onChildPlayClick(int groupPosition, int childPosition, String recordUrl);

        /**
         * Fired on a long press of the like area, carrying the current like count and record id.
         */
        void onChildSelect(int likeCount, int recordId);
    }

}
