/*
 * Shows a teacher one student's profile page. initData() asks StuPhInfoPresenter to load data for
 * the studentId intent extra. The result arrives on the main thread in onPHPInfoEvent(), and
 * bindInfo() then fills in the name, class, level, reading times, recent books and a category map.
 * The switch changes a permission: swithClick() picks the grant or cancel URL from
 * permissionState, ClassStuPresenter sends it, and showResult() updates permissionState, the
 * switch and the cached phInfo. onResume() binds the cached phInfo again, and several rows open
 * other screens.
 */
package com.ralrato.teacher.ui;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.book.view.BaseEmptyLayout;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.CategoryStellarAdapter;
import com.ralrato.teacher.adapter.ReadRecoderAdapter;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.StuSupportBean;
import com.ralrato.teacher.presenter.ClassStuPresenter;
import com.ralrato.teacher.presenter.StuPhInfoPresenter;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.classStu.ClassStuView;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.StuPHInfoBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.shitou.googleplay.lib.randomlayout.StellarMap;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 班级学生个人主页
 */
public class StuPHPagerActivity extends BaseEventActivity implements ClassStuView {
    @BindView(R.id.base_head_title)
    TextView baseHeadTitle;
    @BindView(R.id.class_ph_text_name)
    TextView classPhTextName;    // 学生名字
    @BindView(R.id.class_ph_text_class)
    TextView classPhTextClass;    // 班级
    @BindView(R.id.class_ph_text_nickname)
    TextView classPhTextNickname;    // 昵称
    @BindView(R.id.class_ph_text_level)
    TextView classPhTextLevel;   // 等级
    @BindView(R.id.class_ph_text_have_read_num)
    TextView classPhTextHaveReadNum;    // 读过多少本书
    @BindView(R.id.class_ph_image_portrait)
    ImageView imagePortrait;    // 头像
    @BindView(R.id.class_ph_text_week_read_time)
    TextView classPhTextWeekReadTime;   // 本周阅读时长

    @BindView(R.id.class_ph_text_read_time)
    TextView classPhTextReadTime;    // 累计阅读时长
    @BindView(R.id.class_ph_text_read_book_num)
    TextView classPhTextReadBookNum;    // 阅读多少本书

    @BindView(R.id.class_stu_rlv_read_book_record)
    RecyclerView recyclerView;
    @BindView(R.id.class_ph_swith_ps)
    Switch classPhSwithPs;     // 授权开关
    @BindView(R.id.class_stu_linear_read_book_record)
    LinearLayout linearReadRecord;     // 读书记录
    @BindView(R.id.class_stu_text_read_book_detail)
    TextView textBookDetail;    //阅读明细

    @BindView(R.id.class_stu_fl)
    FrameLayout frameLayout;
    @BindView(R.id.fl_tv_no_data)
    TextView textFLNoData; // 书籍类型统计为 0 的时候显示
    /**
     * Starts as the intent extra, or 0 when that is absent, and is replaced by the id in the
     * loaded data on each bind; later permission requests use the replaced value.
     */
    private long studentId;    // 学生id
    /**
     * 0 means not granted and any other value means granted; it decides which URL swithClick()
     * sends and which state the switch is forced back to.
     */
    private int permissionState;     //  权限状态
    /**
     * Given this activity, which implements ClassStuView including showResult().
     */
    private ClassStuPresenter permissionPresenter;

    @BindView(R.id.emptylayout)
    BaseEmptyLayout emptyLayout;

    /**
     * A new map is built each time categories are shown; the previous one leaves with the frame's
     * children.
     */
    private StellarMap bookCategoryMap;

    private StuPhInfoPresenter infoPresenter;

    /**
     * Null until the first info event; showResult() writes the new permission into it so a later
     * rebind keeps the switch in step.
     */
    private StuPHInfoBean.RetobjBean phInfo;

    /**
     * Holds the last URL sent, so showResult() can tell a grant from a cancel by comparing it with
     * the grant URL.
     */
    String permissionUrl = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_stu_detail;
    }

    @Override
    protected void initData() {
        baseHeadTitle.setText("个人主页");
        // getLongExtra falls back to 0 when the intent carries no studentId.
        studentId = getIntent().getLongExtra("studentId", 0);
        permissionPresenter = new ClassStuPresenter(this);
        infoPresenter = new StuPhInfoPresenter();
        // The loading state stays on screen until onPHPInfoEvent() hides it.
        emptyLayout.showLoading();
        infoPresenter.loadStuPhInfo(this, this, studentId, token, userId);
    }


    /**
     * 接收事件通知  获取学生个人主页信息
     *
     * @param retobjBean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPHPInfoEvent(StuPHInfoBean.RetobjBean retobjBean) {
        // Cached so onResume() and showResult() can work from it without another load.
        phInfo = retobjBean;
        emptyLayout.hideLayout();
        bindInfo();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the stored name means the next profile page shows its realName unless a name is
        // set again.
        TeaContactInfo.setStuName("");
    }

    /**
     * 返回页面时重新绑定数据
     */
    @Override
    public void onResume() {
        super.onResume();
        // phInfo is null until the first event arrives, so there is nothing to bind yet. Rebinding
        // picks up values changed while away, such as the name in TeaContactInfo or the permission
        // saved by showResult().
        if (phInfo != null) {
            bindInfo();

        }
    }


    /**
     * 数据绑定
     */
    private void bindInfo() {
        // The id from the data replaces the intent value and is also stored in TeaContactInfo.
        studentId = phInfo.getStudentId();
        TeaContactInfo.setStudentId((int) studentId);

        String realName = phInfo.getRealName();
        String stuName = TeaContactInfo.getStuName();

        // A non-empty name held in TeaContactInfo is shown instead of realName.
        if (TextUtils.isEmpty(stuName)) {
            classPhTextName.setText(realName);
        } else {
            classPhTextName.setText(stuName);
        }


        String schoolName = phInfo.getSchoolName();
        int grade = phInfo.getGrade();
        int classNum = phInfo.getClassNum();


        // The grade code is passed as a string, and the label joins the school, a space, the grade
        // name, the class number and 班; for class 2 it ends in 2班.
        String gradeName = GradeClassUtils.gradeCodeToName("" + grade);

        classPhTextClass.setText(schoolName + " " + gradeName + classNum + "班");


        String nickName = phInfo.getNickName();
        classPhTextNickname.setText("昵称 : " + nickName);

        GlideUtils.loadImage(phInfo.getHeadImgUrl(), imagePortrait, R.mipmap.icon_default_potrait);
        int level = phInfo.getLevel();
        classPhTextLevel.setText("lv" + level);

        permissionState = phInfo.getPermissionOfdelSocialCircleCommentAndModifyPersonalInfo();
        // 是否授权: 0 不授权, 1 授权
        if (permissionState == 0) {
            classPhSwithPs.setChecked(false);
        } else {
            classPhSwithPs.setChecked(true);
        }

        // Any user flip is put back to match permissionState, so the visible state changes only
        // through showResult(). The request itself is sent by swithClick().
        classPhSwithPs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 开关状态只随授权结果变化
                if (permissionState == 0) {
                    classPhSwithPs.setChecked(false);
                } else {
                    classPhSwithPs.setChecked(true);
                }
            }
        });


        // 本周阅读时长
        long weekReadTime = phInfo.getTotalReadingTimeInWeek();
        // 当无数据的时候   显示 ：暂无
        if (weekReadTime == 0) {
            classPhTextWeekReadTime.setText("暂无");
        } else {
            // An empty result for a nonzero time is labelled as less than one minute.
            String s = DateUtils.formatHoursMinutes(weekReadTime);
            if (TextUtils.isEmpty(s)) {
                classPhTextWeekReadTime.setText("不足1分钟");
            } else {
                classPhTextWeekReadTime.setText(s);
            }
        }


        // 累计阅读时长
        long totalReadTime = phInfo.getTotalReadTime();

        // Same three-way rule as the weekly time: zero, an empty formatted value, or the formatted
        // value.
        if (totalReadTime == 0) {
            classPhTextReadTime.setText("暂无");
        } else {
            String s = DateUtils.formatHoursMinutes(totalReadTime);
            if (TextUtils.isEmpty(s)) {
                classPhTextReadTime.setText("不足1分钟");
            } else {
                classPhTextReadTime.setText(s);
            }
        }


        int haveBeenReadBooksNum = phInfo.getHaveBeenReadBooksNum();

        classPhTextHaveReadNum.setText(haveBeenReadBooksNum + "本");

        int totalBooksNum = phInfo.getTotalBooksNum();

        classPhTextReadBookNum.setText(totalBooksNum + "本");


        // 最近书籍条目

        List<StuPHInfoBean.RetobjBean.RecentReadingBooksListBean> recentBooksBeanList = phInfo.getRecentReadingBooksList();

        // A null list leaves the recent-books area as it was, while an empty list reaches
        // showRecentBooks(), which shows the empty view.
        if (recentBooksBeanList != null) {
            showRecentBooks(recentBooksBeanList);
        }

        // 已读类型

        List<StuPHInfoBean.RetobjBean.BookCategoryBean> bookCategory = phInfo.getBookCategory();
        // A null or empty list is handled inside showBookCategories() by showing the no-data text.
        showBookCategories(bookCategory);
    }


    //开关的监听
    @OnClick(R.id.class_ph_swith_ps)
    void swithClick() {

        // Requests the opposite of the current state: grant when it is 0, cancel otherwise. The
        // listener set in bindInfo() holds the switch back, so it changes only when showResult()
        // reports success.
        if (permissionState == 0) {
            permissionUrl = Constants.lemon_url + Constants.grantPer;
        } else {
            permissionUrl = Constants.lemon_url + Constants.cancelPer;
        }
        requestPermissionChange(permissionUrl);
    }

    private void requestPermissionChange(String url) {
        // The class id comes from BaseConstants, not from the loaded profile data.
        permissionPresenter.submitStuInfo(this, this, url, BaseConstants.getClassId(), studentId, token, userId);
    }

    @Override
    public void showResult(int resultCode, String msg) {
        // Code 1 is success. Comparing permissionUrl with the grant URL decides the new state,
        // which goes into the field, the switch and phInfo so that onResume() keeps it. setChecked
        // here fires the listener, which now reads the new permissionState and agrees with it.
        if (resultCode == 1) {
            if ((Constants.lemon_url + Constants.grantPer).equals(permissionUrl)) {
                permissionState = 1;
                classPhSwithPs.setChecked(true);
                phInfo.setPermissionOfdelSocialCircleCommentAndModifyPersonalInfo(1);
                ToastUtils2.showToast(this, "已成功授权!");
            } else {
                permissionState = 0;
                classPhSwithPs.setChecked(false);
                phInfo.setPermissionOfdelSocialCircleCommentAndModifyPersonalInfo(0);
                ToastUtils2.showToast(this, "已取消授权!");
            }
            // Set only on success, so a failed request leaves this shared flag unchanged.
            TeaContactInfo.isStuInfoChange = true;
        } else if (resultCode == 0) {
            if (permissionState == 0) {
                permissionState = 0;
                classPhSwithPs.setChecked(false);
            } else {
                permissionState = 1;
                classPhSwithPs.setChecked(true);
            }
            ToastHelper.showToast(this, msg);
        }
    }


    // 以星空图展示已读书籍类型, 无数据时显示提示
    private void showBookCategories(List<StuPHInfoBean.RetobjBean.BookCategoryBean> beanList) {
        // Clearing first means at most one map is present when bindInfo() runs again from
        // onResume().
        frameLayout.removeAllViews();
        if (beanList == null || beanList.size() == 0) {
            textFLNoData.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            return;
        }
        textFLNoData.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        bookCategoryMap = new StellarMap(this);
        bookCategoryMap.setInnerPadding(18, 18, 18, 18);
        bookCategoryMap.setAdapter(new CategoryStellarAdapter(this, beanList));
        bookCategoryMap.setGroup(0, false);
        bookCategoryMap.setRegularity(18, 18);
        frameLayout.addView(bookCategoryMap);

    }


    @OnClick(R.id.class_stu_detail_linear_setup_name)
    void setupName() {
        // Each of these rows opens ClassStuActivity with a different tag string; the total-task
        // row opens CheckStuTotalTaskUI instead.
        AppActivityManager.getInstance().startActivityWithTag(this, "setupName", ClassStuActivity.class);
    }

    @OnClick(R.id.class_stu_detail_linear_check_social_circle)
    void checkSC() {
        AppActivityManager.getInstance().startActivityWithTag(this, "checkSC", ClassStuActivity.class);
    }

    @OnClick(R.id.class_stu_detail_linear_total_task)
    void totalTask() {
        ActivityUtils2.startActivity(this, CheckStuTotalTaskUI.class);
    }

    @OnClick(R.id.class_stu_text_read_book_detail)
    void readBookDetail() {
        AppActivityManager.getInstance().startActivityWithTag(this, "bookDetail", ClassStuActivity.class);
    }

    @OnClick(R.id.base_head_image_back)
    void back() {
        finish();
    }

    @SuppressLint("DefaultLocale")
    private void showRecentBooks(List<StuPHInfoBean.RetobjBean.RecentReadingBooksListBean> recentBooksBeanList) {

        // linearReadRecord is hidden and emptied. The books appear in recyclerView instead, which
        // gets a new horizontal adapter on every bind.
        linearReadRecord.setVisibility(View.GONE);
        int length = recentBooksBeanList.size();
        linearReadRecord.removeAllViews();
        linearReadRecord.setOrientation(LinearLayout.HORIZONTAL);

        ReadRecoderAdapter adapter = new ReadRecoderAdapter(recentBooksBeanList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's own data at the clicked position, and its
                // bookId opens the book detail page.
                StuPHInfoBean.RetobjBean.RecentReadingBooksListBean o = (StuPHInfoBean.RetobjBean.RecentReadingBooksListBean) adapter.getData().get(position);
                int bookId = o.getBookId();
                BookNavigator.openBookDetail(StuPHPagerActivity.this, bookId);
            }
        });


        // With no books, the detail link is hidden, and a centred text with 22dp of bottom padding
        // becomes the adapter's empty view.
        if (length < 1)

        {
            textBookDetail.setVisibility(View.GONE);

            TextView emptyView = new TextView(this);

            emptyView.setText("暂无阅读数据!");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setPadding(0, 0, 0, ScreenUtils.dp2px(this, 22f));

            adapter.setEmptyView(emptyView);

            // 修改空视图的高度
            ViewGroup.LayoutParams layoutParams1 = emptyView.getLayoutParams();
            layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams1.height = ScreenUtils.dp2px(this, 92f);
            emptyView.setLayoutParams(layoutParams1);

        } else

        {
            textBookDetail.setVisibility(View.VISIBLE);

        }


    }


    /**
     * Both ClassStuView callbacks are left empty because this page has no comment or support list
     * to update.
     */
    @Override
    public void onCommentAdded(int position, String json) {

    }

    @Override
    public void onSupportLoaded(StuSupportBean.StuSupport data) {
    }

    @Override
    public String getPageName() {
        return "个人主页";
    }
}
