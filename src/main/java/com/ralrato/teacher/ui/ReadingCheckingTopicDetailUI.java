/*
 * Shows the student replies to one reading-check topic in a list and lets the teacher like,
 * star-rate and comment on each one. initData reads the topic identifiers from the launching
 * Intent, sets up the adapter and asks PresenterFacade for the topic detail. Results and errors
 * come back as EventBus events that either refill the list or show a retry layout. A row click
 * stores selectedPosition, and onTopicClickBackEvent later uses it to find the bean to update, so
 * a row click must come before that event. The public static flags shouldRefresh and dataChanged
 * control reloading on resume and mark that a rating was applied.
 */
package com.ralrato.teacher.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.base.BaseBookEventActivity;
import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.CourseTopicClickEvent;
import com.ralrato.teacher.bean.ReadingCheckingTopicDetailBean;
import com.ralrato.teacher.bean.ReadingCheckingTopicDetailErrorBean;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadingCheckingTopicDetailUI extends BaseBookEventActivity {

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
    @BindView(R.id.rl_base_ui)
    RelativeLayout rlBaseUi;
    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptylayout;
    @BindView(R.id.tv_un_replay_num)
    TextView tvUnReplayNum;
    @BindView(R.id.rlv_topic_detail)
    RecyclerView rlvTopicDetail;
    @BindView(R.id.tv_topic_check_head_title)
    TextView tvTopicTitle;
    @BindView(R.id.tv_topic_check_head_num)
    TextView tvTopicIndex;

    /**
     * Request parameters taken from the launching Intent in initData and passed unchanged to the
     * presenter on every load and submit.
     */
    private String token;
    private long userId;
    private String firstClassId;
    private int planId;
    private int lessonDetailId;
    private PresenterFacade topicPresenter;
    private String topicPlanId;
    private ReadingCheckingTopicDetailAdapter topicAdapter;
    /**
     * Zero-based index of this topic, received from the Intent; the header shows it one-based.
     */
    private int position;

    /**
     * Adapter index of the last row whose child view was clicked; -1 until the first click.
     */
    private int selectedPosition = -1;
    private String topicTitle;

    /**
     * onResume reloads the detail while this is true; initData resets it to false.
     */
    public static boolean shouldRefresh = false;
    /**
     * Set to true only after a star rating event has been applied; initData resets it to false.
     */
    public static boolean dataChanged = false;

    /**
     * Reloads the list on resume only when shouldRefresh has been set, so returning from another
     * screen does not always trigger a request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (shouldRefresh) {
            loadTopicDetail();
        }
    }

    @Override
    protected void initData() {

        baseTvTitle.setText("话题详情");
        // Clears both static flags so values left over from an earlier instance do not cause an
        // extra reload.
        shouldRefresh=false;
        dataChanged=false;
        Intent intent = getIntent();
        token = intent.getStringExtra("token");
        topicPlanId = intent.getStringExtra("topicPlanId");
        // A missing planId or lessonDetailId extra becomes 0 and is still sent with every request.
        planId = intent.getIntExtra("planId", 0);
        lessonDetailId = intent.getIntExtra("lessonDetailId", 0);
        firstClassId = intent.getStringExtra("firstClassid");
        topicTitle = intent.getStringExtra("title");
        position = intent.getIntExtra("position", 0);

        tvTopicTitle.setText(topicTitle);
        userId = TeaContactInfo.getUserId();
        // Converts the zero-based position to the displayed number, for example position 0 shows
        // as 1.
        tvTopicIndex.setText((position + 1) + "");

        Utils.setRecyclerViewLayoutManager(this, 1, rlvTopicDetail);
        topicAdapter = new ReadingCheckingTopicDetailAdapter();
        rlvTopicDetail.setAdapter(topicAdapter);
        // Binds the adapter to the RecyclerView so the adapter can reach the row views it creates.
        topicAdapter.bindToRecyclerView(rlvTopicDetail);

        topicPresenter = new PresenterFacade();
        loadTopicDetail();

        // The loading state stays visible until onTopicDetailEvent or onTopicDetailErrorEvent
        // hides it.
        emptylayout.showLoading();

        topicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                // Stores the clicked row so that the later click-back event and the post-reload
                // scroll can find it.
                selectedPosition = position;
                List<ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean> data = adapter.getData();
                ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean getTopicInfoBean = data.get(position);
                int topicCommentid = getTopicInfoBean.getTopicCommentid();
                int studentId = getTopicInfoBean.getStudentId();
                // The current star value, where 0 means not yet rated, selects which confirmation
                // message submitScoreWithConfirm shows.
                int star = getTopicInfoBean.getStar();
                String common = getTopicInfoBean.getCommon();
                switch (view.getId()) {
                    case R.id.iv_tea_like:
                        // Sends the like toggle to the server; the local like state changes only
                        // when a code 1 CourseTopicClickEvent arrives.
                        topicPresenter.confirmTopicComment(ReadingCheckingTopicDetailUI.this, topicCommentid, userId, token);
                        break;
                    // Has no break, so tapping the write icon falls through and opens the same
                    // comment editor as the modify link.
                    case R.id.iv_write_comment:

                    case R.id.tv_top_check_head_modify_comment:
                        // A lessonStatus of 2 blocks editing and only shows a message; no screen
                        // is opened.
                        if (MasterReadingClassDetailUI.lessonStatus == 2) {
                            DialogHelper2.showMessage(ReadingCheckingTopicDetailUI.this, "本轮课程已结束，不能再修改点评");
                            return;
                        }

                        String realName = getTopicInfoBean.getReal_name();
                        String content = getTopicInfoBean.getContent();
                        int currentStar = getTopicInfoBean.getStar();
                        // Turns a null common into an empty string so the editor always receives a
                        // non-null value.
                        if (TextUtils.isEmpty(common)) common = "";
                        Bundle bundle = new Bundle();
                        bundle.putString("real_name", realName);
                        bundle.putString("content", content);
                        bundle.putString("common", common);
                        bundle.putString("token", token);
                        bundle.putInt("star", currentStar);
                        bundle.putInt("topicCommentid", topicCommentid);
                        bundle.putInt("studentId", studentId);
                        bundle.putInt("planId", planId);
                        bundle.putInt("lessonDetailId", lessonDetailId);
                        // Opens the comment editor with the reply's text, current star and request
                        // ids. The list is not refreshed here; it reloads on resume only if
                        // shouldRefresh is set.
                        ActivityUtils2.startActivityWithBundle(ReadingCheckingTopicDetailUI.this, ReadingTopicAddTeaCommentUI.class, bundle);
                        break;
                    // Each of the five star views submits its own score from 1 to 5 after
                    // confirmation; for example, tapping the third star submits 3.
                    case R.id.image_start_1:
                        submitScoreWithConfirm(1, star, topicCommentid, studentId, common);
                        break;
                    case R.id.image_start_2:
                        submitScoreWithConfirm(2, star, topicCommentid, studentId, common);
                        break;
                    case R.id.image_start_3:
                        submitScoreWithConfirm(3, star, topicCommentid, studentId, common);
                        break;
                    case R.id.image_start_4:
                        submitScoreWithConfirm(4, star, topicCommentid, studentId, common);
                        break;
                    case R.id.image_start_5:
                        submitScoreWithConfirm(5, star, topicCommentid, studentId, common);
                        break;
                    // Tapping the like count does the same as tapping the like icon.
                    case R.id.tv_top_check_head_praise_num:
                        topicPresenter.confirmTopicComment(ReadingCheckingTopicDetailUI.this, topicCommentid, userId, token);
                        break;
                }
            }
        });


    }


    /**
     * Asks for confirmation before submitting score for the reply. The star argument only picks
     * the message: 0 means a first rating, and any other value means a change.
     */
    private void submitScoreWithConfirm(final int score, int star, final int topicCommentId, final int studentId, final String common) {
        String mess = (star == 0 ? "确认要对当前回复进行评分吗?" : "确认要修改当前评分吗?");

        DialogUtils.showTipsDialog(ReadingCheckingTopicDetailUI.this, mess, new LoadListener() {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(String message) {
                // Checks the lesson status again when the user confirms, because the status is
                // read at that moment rather than when the dialog opened.
                if (MasterReadingClassDetailUI.lessonStatus == 2) {
                    DialogHelper2.showMessage(ReadingCheckingTopicDetailUI.this, "本轮课程已结束，不能再修改点评");
                    return;
                }
                // Sends the new score together with the existing teacher comment. The list is
                // updated only when the resulting click-back event arrives.
                topicPresenter.submitStarRating(ReadingCheckingTopicDetailUI.this, topicCommentId, score, common, studentId, planId, lessonDetailId, token, false);
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * Has no threadMode, so EventBus calls it on the thread that posted the event. It acts on the
     * row stored in selectedPosition.
     */
    @Subscribe
    public void onTopicClickBackEvent(CourseTopicClickEvent clickEvent) {
        int code = clickEvent.getCode();
        ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean bean = topicAdapter.getData().get(selectedPosition);

        switch (code) {

            // Flips the local like state. For example, isOwnLike 0 with likeCount 4 becomes 1 and
            // 5, and isOwnLike 1 with likeCount 5 becomes 0 and 4.
            case 1://like
                int isOwnLike = bean.getIsOwnLike();
                int likeCount = bean.getLikeCount();
                if (isOwnLike == 0) {
                    isOwnLike = 1;
                    likeCount++;
                    ToastUtils2.showToast(this, "点赞成功");
                } else {
                    isOwnLike = 0;
                    likeCount--;
                    ToastUtils2.showToast(this, "取消点赞");
                }
                bean.setIsOwnLike(isOwnLike);
                bean.setLikeCount(likeCount);

                break;
            case 2:


                break;
            // Applies the new star to the local bean so the row shows it at once, marks
            // dataChanged, and then reloads the whole list from the server.
            case 3://give mark
                bean.setStar(clickEvent.getStar());
                topicAdapter.getData().set(selectedPosition, bean);

                dataChanged = true;

                loadTopicDetail();
                break;
        }
        // Redraws every row after any code, including codes with no handling branch.
        topicAdapter.notifyDataSetChanged();

    }

    /**
     * Requests the topic detail for this topic and class, sending userId as a string and the order
     * argument "desc". The reply arrives through onTopicDetailEvent or onTopicDetailErrorEvent.
     */
    private void loadTopicDetail() {
        topicPresenter.loadCheckingTopicDetail(ReadingCheckingTopicDetailUI.this, topicPlanId, firstClassId, userId + "", "desc", planId, token);

    }

    /**
     * Runs on the main thread. It hides the loading layout and any popup dialog, updates the
     * unrated-replies label and replaces the list contents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDetailEvent(ReadingCheckingTopicDetailBean.RetobjBean retobjBean) {
        emptylayout.hideLayout();
        PopupDialogs.dismissDialog();
        ReadingCheckingTopicDetailBean.RetobjBean.GetNotCheckTopicByTopicPlanIdBean getNotCheckTopicByTopicPlanId = retobjBean.getGetNotCheckTopicByTopicPlanId();
        int count = getNotCheckTopicByTopicPlanId.getCount();
        // With a count of 0 the unrated label is hidden; otherwise it shows the count, for example
        // 3 unrated replies.
        if (count == 0) {
            tvUnReplayNum.setVisibility(View.GONE);
        } else {
            tvUnReplayNum.setVisibility(View.VISIBLE);
            tvUnReplayNum.setText("还有" + count + "个回复未评分");
        }
        List<ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean> getTopicInfo = retobjBean.getGetTopicInfo();
        // A null or empty reply list overrides the label and shows the no-comments text, even when
        // count was 0 and the label had just been hidden.
        if (getTopicInfo == null || getTopicInfo.size() == 0) {
            tvUnReplayNum.setVisibility(View.VISIBLE);
            tvUnReplayNum.setText("暂无评论");
        }
        // Replaces the adapter's whole data list with the server's list.
        topicAdapter.setNewData(getTopicInfo);
        topicAdapter.notifyDataSetChanged();

        // After a reload started by a row action, scrolls back to the row that was acted on.
        if (selectedPosition != -1) {
            rlvTopicDetail.smoothScrollToPosition(selectedPosition);
        }
    }

    /**
     * Shows the error layout with a retry handler that switches back to loading and repeats the
     * same request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTopicDetailErrorEvent(ReadingCheckingTopicDetailErrorBean errorBean) {
        emptylayout.hideLayout();
        emptylayout.showErrorWithMessage("", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emptylayout.showLoading();
                loadTopicDetail();
            }
        });
    }


    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ui_reading_checking_topic_detail;
    }

    @Override
    public String getPageName() {
        return "阅读检查/话题列表/话题详情";
    }

    /**
     * Renders one reply per row: avatar, name, text, star rating with its label, teacher comment,
     * like state, like count and relative time. It also registers the child views whose clicks
     * reach the listener set in initData.
     */
    public class ReadingCheckingTopicDetailAdapter extends BaseQuickAdapter<ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean, BaseViewHolder> {

        public ReadingCheckingTopicDetailAdapter() {
            // Starts with an empty list; onTopicDetailEvent fills it later through setNewData.
            super(R.layout.item_topic_check_layout, new ArrayList<ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean>());
        }

        @Override
        protected void convert(BaseViewHolder helper, ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean item) {
            bindTopicInfo(helper, item);
        }

        protected void bindTopicInfo(BaseViewHolder holder, ReadingCheckingTopicDetailBean.RetobjBean.GetTopicInfoBean item) {

            String head_img_key = item.getHead_img_key();
            GlideUtils.loadImage(head_img_key, (CircleImageView) holder.getView(R.id.img_topic_check_head_icon), R.mipmap.icon_default_potrait);

            holder.setText(R.id.tv_topic_check_head_name, item.getReal_name());
            holder.setText(R.id.tv_topic_check_head_content, item.getContent());

            ImageView startimg1 = holder.getView(R.id.image_start_1);
            ImageView startimg2 = holder.getView(R.id.image_start_2);
            ImageView startimg3 = holder.getView(R.id.image_start_3);
            ImageView startimg4 = holder.getView(R.id.image_start_4);
            ImageView startimg5 = holder.getView(R.id.image_start_5);

            // Clears all five stars first because row views are reused, so a row would otherwise
            // keep stars from an earlier item.
            startimg1.setSelected(false);
            startimg2.setSelected(false);
            startimg3.setSelected(false);
            startimg4.setSelected(false);
            startimg5.setSelected(false);

            int star = item.getStar();
            // Selects the first star count stars, for example a star value of 3 lights the first
            // three. A value of 0 or above 5 lights none.
            switch (star) {
                case 1:
                    startimg1.setSelected(true);
                    break;
                case 2:
                    startimg1.setSelected(true);
                    startimg2.setSelected(true);
                    break;
                case 3:
                    startimg1.setSelected(true);
                    startimg2.setSelected(true);
                    startimg3.setSelected(true);
                    break;
                case 4:
                    startimg1.setSelected(true);
                    startimg2.setSelected(true);
                    startimg3.setSelected(true);
                    startimg4.setSelected(true);
                    break;
                case 5:
                    startimg1.setSelected(true);
                    startimg2.setSelected(true);
                    startimg3.setSelected(true);
                    startimg4.setSelected(true);
                    startimg5.setSelected(true);
                    break;
            }
            // Picks the label text and color from the same star value. Values 1 and 2 share one
            // color, values 4 and 5 share another, and any other value shows the prompt to rate.
            if (star == 1) {
                holder.setText(R.id.tv_topic_check_head_click_score, "要加油");
                holder.setTextColor(R.id.tv_topic_check_head_click_score, Color.parseColor("#FF3558"));
            } else if (star == 2) {
                holder.setText(R.id.tv_topic_check_head_click_score, "不够好");
                holder.setTextColor(R.id.tv_topic_check_head_click_score, Color.parseColor("#FF3558"));
            } else if (star == 3) {
                holder.setText(R.id.tv_topic_check_head_click_score, "还可以");
                holder.setTextColor(R.id.tv_topic_check_head_click_score, Color.parseColor("#000000"));
            } else if (star == 4) {
                holder.setText(R.id.tv_topic_check_head_click_score, "棒棒哒");
                holder.setTextColor(R.id.tv_topic_check_head_click_score, Color.parseColor("#14DC7D"));
            } else if (star == 5) {
                holder.setText(R.id.tv_topic_check_head_click_score, "棒极了");
                holder.setTextColor(R.id.tv_topic_check_head_click_score, Color.parseColor("#14DC7D"));
            } else {
                holder.setText(R.id.tv_topic_check_head_click_score, "点击评星");
                holder.setTextColor(R.id.tv_topic_check_head_click_score, Color.parseColor("#9B9B9B"));
            }


            TextInputEditText edtTeaComment = holder.getView(R.id.edt_top_check_head);
            TextView tvModify = holder.getView(R.id.tv_top_check_head_modify_comment);
            ImageView ivWriteComment = holder.getView(R.id.iv_write_comment);
            // Hides both comment actions before choosing one, so a reused row never shows both.
            tvModify.setVisibility(View.GONE);
            ivWriteComment.setVisibility(View.GONE);

            String common = item.getCommon();
            // With no teacher comment, only the write icon is shown. With a comment, the comment
            // text and the modify link are shown.
            if (TextUtils.isEmpty(common)) {
                edtTeaComment.setVisibility(View.GONE);
                ivWriteComment.setVisibility(View.VISIBLE);
            } else {
                edtTeaComment.setText("老师点评：" + common);
                edtTeaComment.setVisibility(View.VISIBLE);
                tvModify.setVisibility(View.VISIBLE);
            }

            // These child ids, together with the five stars below, are the only row views whose
            // clicks reach the OnItemChildClickListener.
            holder.addOnClickListener(R.id.iv_write_comment);
            holder.addOnClickListener(R.id.tv_top_check_head_praise_num);
            holder.addOnClickListener(R.id.iv_tea_like);
            holder.addOnClickListener(R.id.tv_top_check_head_modify_comment);


            if (item.getIsOwnLike() == 0) {
                holder.setImageResource(R.id.iv_tea_like, R.mipmap.like);
            } else {
                holder.setImageResource(R.id.iv_tea_like, R.mipmap.like_click);
            }


            String createtime = item.getCreatetime();
            // createtime must be a decimal number string, or parseLong throws. It is passed with
            // the current millisecond time to build the relative time text.
            long longTime = Long.parseLong(createtime);
            long now = System.currentTimeMillis();
            String relativeTimeAgo = DateUtils.getRelativeTimeAgo(longTime, now);
            holder.setText(R.id.tv_topic_check_head_time, relativeTimeAgo);

            holder.addOnClickListener(R.id.image_start_1);
            holder.addOnClickListener(R.id.image_start_2);
            holder.addOnClickListener(R.id.image_start_3);
            holder.addOnClickListener(R.id.image_start_4);
            holder.addOnClickListener(R.id.image_start_5);

            // Shows the like count as plain text; the code 1 click-back event adjusts it locally
            // by one.
            int count = item.getLikeCount();
            holder.setText(R.id.tv_top_check_head_praise_num, count + "");

        }
    }

}
