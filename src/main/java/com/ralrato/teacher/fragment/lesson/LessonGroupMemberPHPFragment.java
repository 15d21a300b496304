/*
 * Shows one group member's profile page to a teacher and lets the teacher grant or revoke the
 * student's social-circle permission. initView reads the studentId argument and asks
 * ClassGroupPresenter for the homepage. The presenter answers through the StuPHInfoView callbacks:
 * showPHInfo or showError for the load, and showPHStatus for a permission change. These callbacks
 * share the permission int, the loaded info bean and originalPermission. The switch only changes
 * state after a successful reply, and back() compares the bean with originalPermission to decide
 * whether to post a LessonDetailEvent. The static TeaContactInfo holds a name override and the
 * current student id, and onDestroy clears the override.
 */
package com.ralrato.teacher.fragment.lesson;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.CategoryStellarAdapter;
import com.ralrato.teacher.adapter.ReadRecoderAdapter;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.event.LessonDetailEvent;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.ui.CheckStuTotalTaskUI;
import com.ralrato.teacher.ui.ClassStuActivity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralrato.teacher.view.StuPHInfoView;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.StuPHInfoBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.shitou.googleplay.lib.randomlayout.StellarMap;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程 小组成员 学生个人主页
 */

public class LessonGroupMemberPHPFragment extends BaseEventBusFragment implements StuPHInfoView {
    @BindView(R.id.base_head_title)
    TextView baseHeadTitle;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    @BindView(R.id.class_ph_text_name)
    TextView classPhTextName;
    @BindView(R.id.class_ph_text_class)
    TextView classPhTextClass;
    @BindView(R.id.class_ph_text_nickname)
    TextView classPhTextNickname;
    @BindView(R.id.class_ph_image_portrait)
    CircleImageView classPhImagePortrait;
    @BindView(R.id.class_ph_text_level)
    TextView classPhTextLevel;
    @BindView(R.id.class_ph_swith_ps)
    Switch classPhSwithPs;
    @BindView(R.id.class_stu_detail_linear_setup_name)
    LinearLayout classStuDetailLinearSetupName;
    @BindView(R.id.class_stu_detail_linear_check_social_circle)
    LinearLayout classStuDetailLinearCheckSocialCircle;
    @BindView(R.id.class_stu_detail_linear_total_task)
    LinearLayout classStuDetailLinearTotalTask;
    @BindView(R.id.class_ph_text_week_read_time)
    TextView classPhTextWeekReadTime;
    @BindView(R.id.class_ph_text_read_time)
    TextView classPhTextReadTime;
    @BindView(R.id.class_ph_text_have_read_num)
    TextView classPhTextHaveReadNum;
    @BindView(R.id.class_ph_text_read_book_num)
    TextView classPhTextReadBookNum;
    @BindView(R.id.class_stu_text_read_book_detail)
    TextView classStuTextReadBookDetail;
    @BindView(R.id.class_stu_linear_read_book_record)
    LinearLayout classStuLinearReadBookRecord;
    @BindView(R.id.class_stu_rlv_read_book_record)
    RecyclerView recyclerView;
    @BindView(R.id.class_stu_fl)
    FrameLayout frameLayout;
    @BindView(R.id.fl_tv_no_data)
    TextView flTvNoData;
    @BindView(R.id.ll_admin)
    LinearLayout llAdmin;
    @BindView(R.id.view_admin)
    View viewAdmin;
    @BindView(R.id.view_real_name)
    View viewRealName;

    /**
     * Page index sent with the homepage request. It is set to 0 in initView and never changed
     * here, so a retry reloads the same page.
     */
    private int pageNo;
    /**
     * Starts as the studentId argument and is then replaced by the id the server returns. That
     * returned id is the one sent with permission changes.
     */
    private long studentId;
    private ClassGroupPresenter presenter;
    /**
     * Comes from the loaded profile and is sent with every permission change, so it is 0 until
     * showPHInfo has run.
     */
    private int classId;
    // 0 代表 无社交圈权限  1 代表有权限
    private int permission;
    /**
     * Last loaded profile. It is null until showPHInfo runs, which is why back() null-checks it
     * before comparing permissions.
     */
    private StuPHInfoBean.RetobjBean info;
    /**
     * Permission value as loaded. back() compares the bean's current value against it, so it must
     * not be touched by showPHStatus.
     */
    private int originalPermission;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_learning_group_member_php;
    }

    @Override
    protected void initView(View mView) {
        Bundle arguments = getArguments();
        //有参数  必须获取到
        if (arguments == null) {
            back();
            return;
        }
        pageNo = 0;
        studentId = arguments.getLong("studentId");
        presenter = new ClassGroupPresenter(this);
        baseHeadTitle.setText("个人主页");

        loadData();
    }

    private void loadData() {
        presenter.loadStudentHomepage(getActivity(), studentId, pageNo, token);
    }

    @Override
    public void showPHInfo(StuPHInfoBean.RetobjBean info) {
        // Hides the overlay, including an error state left by showError, now that data has
        // arrived.
        emptylayout.hide();
        this.info = info;
        originalPermission = info.getPermissionOfdelSocialCircleCommentAndModifyPersonalInfo();

        classId = info.getClassId();
        studentId = info.getStudentId();
        // Publishes the id to the shared TeaContactInfo, narrowed from long to int.
        TeaContactInfo.setStudentId((int) studentId);

        //学生是否加入班级
        boolean joinClass = info.isJoinClass();
        if (joinClass) {
            //加入班级
            //学校班级
            classPhTextClass.setVisibility(View.VISIBLE);
            String schoolName = info.getSchoolName();
            int grade = info.getGrade();
            int classNum = info.getClassNum();
            // The grade number is passed as a string, e.g. grade 3 becomes "3", and mapped to its
            // display name. The label then reads school name, grade name, class number and the
            // class suffix.
            String gradeCode = GradeClassUtils.gradeCodeToName(grade + "");
            classPhTextClass.setText(schoolName + " " + gradeCode + classNum + "班");
            //获取社交圈限权限
            permission = info.getPermissionOfdelSocialCircleCommentAndModifyPersonalInfo();
            if (permission == 0) {
                classPhSwithPs.setChecked(false);
            } else {
                classPhSwithPs.setChecked(true);
            }
            // Snaps the switch back to whatever permission holds each time its checked state
            // changes, so a tap does not visibly flip it. The real change happens only in
            // showPHStatus, after the server replies. Calling setChecked with the state the switch
            // already has does not fire the listener again, so this cannot loop.
            classPhSwithPs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (permission == 0) {
                        classPhSwithPs.setChecked(false);
                    } else {
                        classPhSwithPs.setChecked(true);
                    }
                }
            });
        } else {
            //没加入班级
            classPhTextClass.setVisibility(View.INVISIBLE);
            llAdmin.setVisibility(View.GONE);
            viewAdmin.setVisibility(View.GONE);
            classStuDetailLinearSetupName.setVisibility(View.GONE);
            viewRealName.setVisibility(View.GONE);
        }

        //获取真实姓名
        String stuRealName = info.getRealName();
        String stuName = TeaContactInfo.getStuName();
        // A non-empty name override in TeaContactInfo wins over the server's real name. onDestroy
        // empties it so the next profile falls back to the server value.
        if (TextUtils.isEmpty(stuName)) {
            classPhTextName.setText(stuRealName);
        } else {
            classPhTextName.setText(stuName);
        }
        //获取昵称
        String nickName = info.getNickName();
        classPhTextNickname.setText("昵称 : " + nickName);
        //学生头像
        GlideUtils.loadImage(info.getHeadImgUrl(), classPhImagePortrait, R.mipmap.icon_default_potrait);
        //学生等级
        int level = info.getLevel();
        classPhTextLevel.setText("lv" + level);

        long weekTime = info.getTotalReadingTimeInWeek();
        // Zero shows the "none" text. Any non-zero time for which DateUtils.formatHoursMinutes
        // returns an empty string shows the under-a-minute text instead. The total read time below
        // follows the same three cases.
        if (weekTime == 0) {
            classPhTextWeekReadTime.setText("暂无");
        } else {
            String stringWeekTime = DateUtils.formatHoursMinutes(weekTime);
            if (TextUtils.isEmpty(stringWeekTime)) {
                classPhTextWeekReadTime.setText("不足1分钟");
            } else {
                classPhTextWeekReadTime.setText(stringWeekTime);
            }
        }
        long totalReadTime = info.getTotalReadTime();
        if (totalReadTime == 0) {
            classPhTextReadTime.setText("暂无");
        } else {
            String stringTotalReadTime = DateUtils.formatHoursMinutes(totalReadTime);
            if (TextUtils.isEmpty(stringTotalReadTime)) {
                classPhTextReadTime.setText("不足1分钟");
            } else {
                classPhTextReadTime.setText(stringTotalReadTime);
            }
        }

        int haveBeenReadBooksNum = info.getHaveBeenReadBooksNum();
        classPhTextHaveReadNum.setText(haveBeenReadBooksNum + "本");

        int totalBooksNum = info.getTotalBooksNum();
        classPhTextReadBookNum.setText(totalBooksNum + "本");


        List<StuPHInfoBean.RetobjBean.RecentReadingBooksListBean> recentReadingBooks = info.getRecentReadingBooksList();
        // A null list skips the whole section, leaving the recycler untouched. An empty list still
        // goes through showRecentBooks and gets the placeholder view.
        if (recentReadingBooks != null) {
            showRecentBooks(recentReadingBooks);
        }

        List<StuPHInfoBean.RetobjBean.BookCategoryBean> bookCategories = info.getBookCategory();
        // Passed as-is because showBookCategories handles null itself.
        showBookCategories(bookCategories);
    }

    @SuppressLint("DefaultLocale")
    private void showRecentBooks(List<StuPHInfoBean.RetobjBean.RecentReadingBooksListBean> recentReadingBooks) {

        // The LinearLayout is hidden and emptied; the books are shown in recyclerView instead.
        classStuLinearReadBookRecord.setVisibility(View.GONE);

        int dataSize = recentReadingBooks.size();
        classStuLinearReadBookRecord.removeAllViews();
        classStuLinearReadBookRecord.setOrientation(LinearLayout.HORIZONTAL);
        ReadRecoderAdapter adapter = new ReadRecoderAdapter(recentReadingBooks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the bean from the adapter's own data at the clicked position and opens
                // that book's detail page by its bookId.
                StuPHInfoBean.RetobjBean.RecentReadingBooksListBean bookBean = (StuPHInfoBean.RetobjBean.RecentReadingBooksListBean) adapter.getData().get(position);
                int bookId = bookBean.getBookId();
                //跳转到图书详情
                BookNavigator.openBookDetail(getActivity(), bookId);
            }
        });

        // With no books, the detail link is hidden and the adapter shows a centred placeholder in
        // place of rows.
        if (dataSize < 1) {
            classStuTextReadBookDetail.setVisibility(View.GONE);
            TextView textView = new TextView(getActivity());
            textView.setText("暂无阅读数据!");
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, 0, 0, SizeUtils.dp2px(22));
            adapter.setEmptyView(textView);
            // Layout params are read only after setEmptyView, because a freshly created TextView
            // has no layout params until it is added to a parent.
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = SizeUtils.dp2px(92);
            textView.setLayoutParams(layoutParams);

        } else {
            classStuTextReadBookDetail.setVisibility(View.VISIBLE);
        }

    }

    private void showBookCategories(List<StuPHInfoBean.RetobjBean.BookCategoryBean> bookCategories) {
        // Cleared first so that a reload replaces the previous map instead of stacking a second
        // one.
        frameLayout.removeAllViews();
        if (bookCategories == null || bookCategories.size() == 0) {
            flTvNoData.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else {
            flTvNoData.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            StellarMap stellarMap = new StellarMap(getActivity());
            stellarMap.setInnerPadding(18, 18, 18, 18);
            stellarMap.setAdapter(new CategoryStellarAdapter(getActivity(), bookCategories));
            stellarMap.setGroup(0, false);
            stellarMap.setRegularity(18, 18);
            frameLayout.addView(stellarMap);
        }

    }

    @OnClick(R.id.class_ph_swith_ps)
    void swithClick() {
        // With permission 0 the request grants, otherwise it cancels; e.g. permission 1 posts to
        // lemon_url + cancelPer. The tap itself leaves permission unchanged, because the
        // checked-change listener reverts the switch.
        String url = permission == 0 ? Constants.lemon_url + Constants.grantPer : Constants.lemon_url + Constants.cancelPer;
        requestPermissionChange(url);
    }

    private void requestPermissionChange(String url) {
        presenter.submitForm(getActivity(), url, classId, studentId, token, userId);
    }

    @Override
    public void showPHStatus(int status, String msg) {
        // Status 1 flips the stored permission, status 0 restores the switch to the old value and
        // shows the server message, and any other status is ignored.
        if (status == 1) {
            //返回成功
            if (permission == 0) {
                //表示状态要改为1
                permission = 1;
                classPhSwithPs.setChecked(true);
                // Updating the bean is what lets back() detect a difference from
                // originalPermission.
                info.setPermissionOfdelSocialCircleCommentAndModifyPersonalInfo(1);
                ToastUtils2.showToast(getActivity(), "已成功授权!");
            } else {
                //表示状态要改为0
                permission = 0;
                classPhSwithPs.setChecked(false);
                info.setPermissionOfdelSocialCircleCommentAndModifyPersonalInfo(0);
                ToastUtils2.showToast(getActivity(), "已取消授权!");
            }
            //  通知学生信息已更改
            TeaContactInfo.isStuInfoChange = true;

        } else if (status == 0) {
            //返回失败
            if (permission == 0) {
                //表示状态还为0
                permission = 0;
                // Re-asserts the old state in case the switch was left showing the other position.
                classPhSwithPs.setChecked(false);
            } else {
                //表示状态还要为1
                permission = 1;
                classPhSwithPs.setChecked(true);
            }
            ToastHelper.showToast(getActivity(), msg);
        }
    }

    @OnClick(R.id.class_stu_detail_linear_setup_name)
    void setupName() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "setupName", ClassStuActivity.class);
    }

    @OnClick(R.id.class_stu_detail_linear_check_social_circle)
    void checkSC() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "checkSC", ClassStuActivity.class);


    }

    @OnClick(R.id.class_stu_detail_linear_total_task)
    void totalTask() {
        ActivityUtils2.startActivity(getActivity(), CheckStuTotalTaskUI.class);
    }

    @OnClick(R.id.class_stu_text_read_book_detail)
    void readBookDetail() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "bookDetail", ClassStuActivity.class);

    }

    @Override
    public void showError(int code, String msg) {
        emptylayout.showError();
        // Retry repeats the same request with the current studentId and pageNo.
        emptylayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonDetailEvent(LessonDetailEvent event) {
        // Only code 2 is handled here. It shows the new name directly, without touching
        // TeaContactInfo. Code 1 is what back() posts.
        if (event.getCode() == 2) {
            String name = event.getRealName();
            classPhTextName.setText(name);
        }
    }

    @OnClick(R.id.base_head_image_back)
    void back() {
        // Posts only when the net permission differs from the loaded one. For example, loading 0
        // and granting gives 1, which posts the event. Granting and then cancelling returns to 0,
        // which posts nothing.
        if (info != null && originalPermission != info.getPermissionOfdelSocialCircleCommentAndModifyPersonalInfo()) {
            EventBus.getDefault().post(new LessonDetailEvent(1));
        }
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除起名字的覆盖, 下一个学生的主页显示服务器的姓名
        TeaContactInfo.setStuName("");
    }

    @Override
    public String getPageName() {
        return "学生小组成员个人主页";
    }
}
