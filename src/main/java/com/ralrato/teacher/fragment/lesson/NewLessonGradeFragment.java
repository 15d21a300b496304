/*
 * Shows the main 班级 tab: a paged list mixing classes (type 1) and learning groups (type 2), with a
 * card for the new-application count and a create-group entry. loadData asks ClassGroupPresenter
 * for a page. showNewLessonInfo updates the badge, stores the group count and passes the rows to
 * setData, while showError picks which EmptyLayout to use from the page number. Tapping a row
 * opens LessonParentActivity with that row as JSON and records its position. EventBus subscribers
 * later patch rows in place (head image, name, class code) or reload the list, so positions must
 * still match the current rows.
 */
package com.ralrato.teacher.fragment.lesson;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseRecyclerViewFragment;
import com.ralrato.teacher.bean.NewLessonInfoBean;
import com.ralrato.teacher.bean.event.LessonAndGroupEvent;
import com.ralrato.teacher.bean.event.ModifyGroupNameEvent;
import com.ralrato.teacher.bean.event.RefreshGroupAndClassCodeEvent;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.ui.LessonParentActivity;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.view.NewLessonInfoView;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页——班级：班级和学习组列表
 */
public class NewLessonGradeFragment extends BaseRecyclerViewFragment<NewLessonInfoBean.RetobjBean.RowsBean>
        implements NewLessonInfoView {
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Despite its name, this field holds the count badge bound to tv_new_apply_num.
     */
    @BindView(R.id.tv_new_apply_num)
    TextView getTvNewApplyText;
    @BindView(R.id.iv_new_apply_icon)
    ImageView ivNewApplyIcon;
    @BindView(R.id.tv_new_apply_text)
    TextView tvNewApplyText;
    @BindView(R.id.card_view_1)
    CardView cardView;
    @BindView(R.id.iv_create_learning_group_icon)
    ImageView ivCreateLearningGroupIcon;
    @BindView(R.id.tv_create_learning_group_text)
    TextView tvCreateLearningGroupText;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    /**
     * This one is handed to the base class for list states. emptyLayout covers the page for errors
     * on the first pages.
     */
    @BindView(R.id.data_empty_layout)
    EmptyLayout dataEmptyLayout;

    private LessonGradeAndLearningGroupAdapter lessonAdapter;
    private ClassGroupPresenter presenter;
    // 保存点击的条目位置
    private int clickedPosition;
    // 已创建的学习组数量，用来判断学习组最多创建20个
    private int groupCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_lesson_grade;
    }

    @Override
    protected void initView(View view) {
        // A main tab has nowhere to go back to, so the back icon is hidden.
        baseIvBack.setVisibility(View.GONE);
        baseTvTitle.setText("班级");
        presenter = new ClassGroupPresenter(this);
        initView(getActivity());
    }




    protected void onRefreshComplete() {

    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        lessonAdapter = new LessonGradeAndLearningGroupAdapter(null);
        return lessonAdapter;
    }

    @Override
    protected EmptyLayout createEmptyLayout() {
        // List loading and empty states use dataEmptyLayout, not the page-wide emptyLayout.
        return dataEmptyLayout;
    }

    @Override
    protected void loadData() {
        presenter.loadClassList(getActivity(), page, pageSize, token);
    }

    @Override
    public void showNewLessonInfo(NewLessonInfoBean.RetobjBean result) {
        emptyLayout.hide();
        // For page values up to 2, the card with the apply count and create entry is made visible.
        if (page <= 2) {
            emptyLayout.hide();
            cardView.setVisibility(View.VISIBLE);
        }

        int newApplications = result.getNewApplications();
        // The badge is capped: 150 shows "99+", 99 shows "99", and 0 or less hides it.
        if (newApplications > 0) {
            getTvNewApplyText.setVisibility(View.VISIBLE);
            if (newApplications > 99) {
                getTvNewApplyText.setText("99+");
            } else {
                getTvNewApplyText.setText(newApplications + "");
            }
        } else {
            getTvNewApplyText.setVisibility(View.GONE);
        }
        // Kept for createLearningGroup's limit check.
        groupCount = result.getGroupCount();
        setData(result.getRows());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // Saved so the image and name events can update this row when the detail page reports
        // back.
        clickedPosition = position;
        NewLessonInfoBean.RetobjBean.RowsBean rowsBean = lessonAdapter.getData().get(position);
        // 传递过去是班级还是学习组 1、班级 2、学习组
        int type = rowsBean.getType();
        Bundle bundle = new Bundle();
        // The whole row goes over as a fastjson string. The same position is sent under both
        // "groupIndex" and "position".
        bundle.putString("lessonInfo", JSON.toJSONString(rowsBean));
        bundle.putInt("groupIndex", position);
        bundle.putInt("position", position);
        // Type 1 opens LessonParentActivity tagged "Lesson" and type 2 opens it tagged
        // "LearningGroup". Any other type opens nothing.
        switch (type) {
            case 1:
                // 如果是班级
                ActivityUtils2.startActivityWithOptionalBundle(getActivity(), "Lesson", LessonParentActivity.class,
                        bundle);
                break;
            case 2:
                // 如果是学习组
                ActivityUtils2.startActivityWithOptionalBundle(getActivity(), "LearningGroup", LessonParentActivity
                        .class, bundle);
                break;
        }
    }

    @Override
    public void showError(int code, String error) {
        // When page is 2 or less, the error covers the whole page through emptyLayout; later pages
        // show it in dataEmptyLayout. Both retry by calling loadData.
        if (page <= 2) {
            emptyLayout.showError();
            emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    loadData();
                }
            });
        } else {
            dataEmptyLayout.showError();
            dataEmptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                @Override
                public void onRetryClick() {
                    loadData();
                }
            });
        }
    }

    @OnClick({R.id.iv_new_apply_icon, R.id.tv_new_apply_text})
    void newApply() {
        // The icon and the text share this handler and open the application list page.
        ActivityUtils2.startActivityWithTag(getActivity(), "newApply", LessonParentActivity.class);
    }

    @OnClick({R.id.iv_create_learning_group_icon, R.id.tv_create_learning_group_text})
    void createLearningGroup() {
        // 检测学习组是否达到20个
        if (groupCount >= 20) {
            ToastUtils2.showToast(getActivity(), "学习组数已达到上限");
            return;
        }
        ActivityUtils2.startActivityWithTag(getActivity(), "createLearningGroup", LessonParentActivity.class);
    }

    /**
     * Delivered on the main thread because every branch touches views. Codes 1, 3 and 4 show
     * loading and reload the list, code 2 replaces the head image of the last tapped row, and
     * other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateGroupSuccessEvent(LessonAndGroupEvent event) {
        int code = event.getCode();
        switch (code) {
            case 1:
                dataEmptyLayout.showLoading();
                refresh();
                break;
            case 2:
                String imgUrl = event.getImgUrl();
                // The event carries no position, so this relies on clickedPosition from the last
                // row tap.
                lessonAdapter.getData().get(clickedPosition).setHeadUrl(imgUrl);
                lessonAdapter.notifyDataSetChanged();
                break;
            case 3:
                dataEmptyLayout.showLoading();
                refresh();
                break;
            case 4://刷新新申请人数
                dataEmptyLayout.showLoading();
                refresh();
                break;
        }
    }

    /**
     * Renames the last tapped row with the name ModifyLearningGroupNameFragment posts after a
     * successful save. Rebinding shows it as the group title.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyGroupNameEvent(ModifyGroupNameEvent event) {
        String groupName = event.getGroupName();
        lessonAdapter.getData().get(clickedPosition).setTitle(groupName);
        lessonAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageName() {
        return "主页——班级";
    }

    /**
     * Closes an open PopupDialogs dialog first; only when none is open does it start MainActivity.
     */
    public void backToMain() {
        if (PopupDialogs.currentDialog != null) {
            PopupDialogs.dismissDialog();
        } else {
            MainActivity.start((Context) getActivity());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefrehClassCodeEvent(RefreshGroupAndClassCodeEvent event) {
        // Unlike the other subscribers, this one takes the row position from the event rather than
        // from clickedPosition.
        int position = event.getPosition();
        String newCode = event.getNewCode();
        String endTime = event.getEndTime();
        NewLessonInfoBean.RetobjBean.RowsBean rowsBean = lessonAdapter.getData().get(position);
        rowsBean.setClassCode(newCode);
        // Both the new class code and its new end date are written into the row, then every row is
        // rebound.
        rowsBean.setValidTime(endTime);
        lessonAdapter.notifyDataSetChanged();

    }


    public class LessonGradeAndLearningGroupAdapter extends BaseQuickAdapter<NewLessonInfoBean.RetobjBean.RowsBean,
            BaseViewHolder> {
        public LessonGradeAndLearningGroupAdapter(@Nullable List<NewLessonInfoBean.RetobjBean.RowsBean> data) {
            super(R.layout.rlv_item_lesson_grade_and_learning_group, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, NewLessonInfoBean.RetobjBean.RowsBean item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, NewLessonInfoBean.RetobjBean.RowsBean class_) {

            TextView tvLessonDate = (TextView) helper.getView(R.id.tv_lesson_end_time);
            // 1、班级  2、学习组
            int rowType = class_.getType();
            // Type 1 rows show the grade, class number, validity date, class code and a fixed
            // class icon. Type 2 rows hide the date and show the group title, group code and head
            // image.
            switch (rowType) {
                case 1:
                    // 班级
                    tvLessonDate.setVisibility(View.VISIBLE);
                    int grade = class_.getGrade();
                    int classNum = class_.getClassNum();
                    // For grade 3 and classNum 2, the title is GradeClassUtils' name for the
                    // string "3" followed by "2班".
                    helper.setText(R.id.tv_lesson_grade, GradeClassUtils.gradeCodeToName(grade +
                            "") + classNum + "班");
                    tvLessonDate.setText("有效期至: " + class_.getValidTime());
                    helper.setImageResource(R.id.iv_lesson_type, R.mipmap.icon_class_home_class_grade);
                    String classCode = class_.getClassCode();
                    // A null code leaves just the label, so "班级代码：" is shown with nothing after
                    // it.
                    helper.setText(R.id.tv_lesson_code, "班级代码：" + (classCode == null ? "" : classCode));
                    break;
                case 2:
                    tvLessonDate.setVisibility(View.GONE);
                    // 学习组
                    helper.setText(R.id.tv_lesson_grade, class_.getTitle());
                    String groupCode = class_.getGroupCode();
                    ImageView ivLessonType = (ImageView) helper.getView(R.id.iv_lesson_type);
                    // The group's head image is loaded through GlideUtils, which is also given the
                    // group icon resource.
                    GlideUtils.loadImage(class_.getHeadUrl(), ivLessonType, R.mipmap.icon_class_home_group);
                    helper.setText(R.id.tv_lesson_code, "小组代码：" + (groupCode == null ? "" : groupCode));
                    break;
            }
        }
    }
}
