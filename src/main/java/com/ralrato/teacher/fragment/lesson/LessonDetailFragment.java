/*
 * Shows one class's students as a three-column grid under a header with the teacher's portrait,
 * name, class code and expiry, and lets the teacher copy or renew the code, open a student's page,
 * or pick students to remove. Data comes in through the StudentListView callbacks that
 * ClassGroupPresenter invokes: showStudents fills the list, showClassCode updates the code,
 * onStudentsDeleted trims it, and showError offers a retry. Per-student checkbox visibility and
 * checked state live in DownloadStateCache, keyed by student id, and bindItem reads them. editStu,
 * the item click handler and onStudentsDeleted keep editMode, selectedCount and selectedStudents
 * in step. Removal goes through a tips dialog whose confirmation comes back as a TipsConfirmEvent
 * on EventBus.
 */
package com.ralrato.teacher.fragment.lesson;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.helper.RecyclerLayoutHelper;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseRecyclerViewFragment;
import com.ralrato.teacher.bean.NewLessonInfoBean;
import com.ralrato.teacher.bean.StudentBean;
import com.ralrato.teacher.bean.event.LessonDetailEvent;
import com.ralrato.teacher.bean.event.RefreshGroupAndClassCodeEvent;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.presenter.ClassGroupPresenter;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.view.StudentListView;
import com.ralrato.teacherbase.util.DownloadStateCache;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LessonDetailFragment extends BaseRecyclerViewFragment<StudentBean.Student.StudentItem> implements StudentListView {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.class_text_remove)
    TextView classTextRemove;
    @BindView(R.id.class_text_title)
    TextView classTextTitle;
    @BindView(R.id.class_text_cancle)
    TextView classTextCancle;
    @BindView(R.id.base_iv_back)
    ImageView ivBack;

    /**
     * Created in createAdapter; it holds the loaded students with the header view in front of
     * them.
     */
    private ClassStuInfoAdapter stuInfoAdapter;

    private int editMode;// 1-非编辑模式 2-编辑模式

    /**
     * The "no student" block inside the header, shown when the first page is empty or the last
     * student is removed.
     */
    LinearLayout noStudentLayout;

    private TextView classCodeText;

    private TextView validTimeText;

    private ClassGroupPresenter presenter;

    /**
     * Kept in step with the header text so that copyClassCode puts the code currently shown on the
     * clipboard.
     */
    private String classCode;

    private String validTime;

    private int classId;

    private NewLessonInfoBean.RetobjBean.RowsBean lessonInfo;

    /**
     * Must stay equal to selectedStudents.size(). The click handler, editStu and onStudentsDeleted
     * change both together.
     */
    private int selectedCount;

    private List<StudentBean.Student.StudentItem> selectedStudents;

    private String gradeName;
    private int classNum;

    /**
     * Row index taken from the arguments and sent back unchanged in the
     * RefreshGroupAndClassCodeEvent.
     */
    private int position;

    /**
     * Data index of the student whose page was last opened; a LessonDetailEvent with code 2
     * renames the item at this index.
     */
    private int clickedPosition;


    @Override
    public String getPageName() {
        return "班级详情页";
    }


    @Override
    protected EmptyLayout createEmptyLayout() {
        return emptyLayout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_and_learning_group_detail;
    }


    @Override
    protected void initView(View view) {

        Bundle arguments = getArguments();
        // Without arguments there is no lesson to show, so the host activity is closed, and the
        // return keeps the rest of setup from reading null arguments.
        if (arguments == null) {
            getActivity().finish();
            ToastUtils2.showToast(getActivity(), "基础参数为null");
            return;
        }
        ivBack.setVisibility(View.VISIBLE);
        editMode = 1;
        selectedStudents = new ArrayList<>();
        position = arguments.getInt("position");
        String lessonInfoStr = arguments.getString("lessonInfo");

        // Every field shown by this screen (classId, grade, class number) comes from this JSON row
        // passed in by the caller.
        lessonInfo = JSON.parseObject(lessonInfoStr, NewLessonInfoBean.RetobjBean.RowsBean.class);

        classId = lessonInfo.getClassId();

        int grade = lessonInfo.getGrade();

        classNum = lessonInfo.getClassNum();


        // The grade code is turned into a string for GradeClassUtils, and the title reads grade
        // name + class number + "班".
        gradeName = GradeClassUtils.gradeCodeToName(grade + "");

        classTextTitle.setText(gradeName + classNum + "班");


        // Checkbox states are keyed only by student id, so entries left over from another screen
        // would otherwise show checkboxes on a fresh list.
        DownloadStateCache.clearAll();

        presenter = new ClassGroupPresenter(this);

        // Page size sent to loadStudentList.
        pageSize = 30;

        setLoadMoreEnabled(false);

        initView(getActivity());

    }


    /**
     * 初始化布局管理器
     *
     * @param activity
     */
    @Override
    public void initLayoutManager(Activity activity) {
        // Three columns; the other numbers are passed on to RecyclerLayoutHelper unchanged.
        RecyclerLayoutHelper.setupGridList(getActivity(), 3, 8, 6, recyclerView);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // Starts with no data; setData fills it once showStudents receives the list.
        stuInfoAdapter = new ClassStuInfoAdapter(null);
        if (stuInfoAdapter.getHeaderLayoutCount() == 0) {
            // The header is inflated here, so classCodeText, validTimeText and noStudentLayout are
            // set once the adapter exists, before any presenter callback writes to them.
            View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_class_teacher_info, null);
            initHeaderView(headerView);
            stuInfoAdapter.setHeaderView(headerView);
        }
        return (stuInfoAdapter);
    }


    /**
     * 初始化头部信息
     *
     * @param headerView
     */
    private void initHeaderView(View headerView) {
        noStudentLayout = (LinearLayout) headerView.findViewById(R.id.ll_no_student);

        ImageView portraitImg = (ImageView) headerView.findViewById(R.id.class_image_portrait);
        // The header shows the signed-in teacher from userInfo, not anything from the lesson
        // arguments.
        String headImgUrl = userInfo.getHeadImgUrl();

        GlideUtils.loadImage(headImgUrl, portraitImg, R.mipmap.icon_default_potrait);

        TextView nameTextView = (TextView) headerView.findViewById(R.id.class_text_name);

        String realName = userInfo.getRealName();

        nameTextView.setText(realName);

        classCodeText = (TextView) headerView.findViewById(R.id.class_text_code);

        validTimeText = (TextView) headerView.findViewById(R.id.class_text_limit_time);

        headerView.findViewById(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyClassCode();
            }
        });

        headerView.findViewById(R.id.class_text_reset_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetClassCode();
            }
        });

    }


    /**
     * 复制班级代码
     */
    private void copyClassCode() {
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        // 将文本内容放到系统剪贴板里。
        ClipData clipData = ClipData.newPlainText("Label", "班级代码：" + classCode + ", 有效期至：" + validTime);

        clipboard.setPrimaryClip(clipData);
        ToastUtils2.showToast(getActivity(), "复制成功");

    }


    /**
     * 重置班级代码
     */
    private void resetClassCode() {
        // On success the presenter calls showClassCode with the new code and expiry.
        presenter.createClassCode(getActivity(), classId, token);
    }

    /**
     * 展示班级代码信息
     */
    @Override
    public void showClassCode(String code, String time) {
        // The new code replaces the old one both in the field and in the header, so a later copy
        // uses it.
        classCode = code;

        classCodeText.setText("班级代码: " + classCode);

        validTime = time;

        validTimeText.setText("有效期至：" + validTime);

        // 刷新班级集合信息
        RefreshGroupAndClassCodeEvent refreshGroupAndClassCodeEvent = new RefreshGroupAndClassCodeEvent(1);
        refreshGroupAndClassCodeEvent.setPosition(position);
        refreshGroupAndClassCodeEvent.setNewCode(classCode);
        refreshGroupAndClassCodeEvent.setEndTime(validTime);
        EventBus.getDefault().post(refreshGroupAndClassCodeEvent);
    }


    /**
     * Inner (non-static) class, so its click handler can reach the fragment's selection fields and
     * title buttons directly.
     */
    public class ClassStuInfoAdapter extends BaseQuickAdapter<StudentBean.Student.StudentItem, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder helper, StudentBean.Student.StudentItem item) {
            bindItem(helper, item);
        }

        public ClassStuInfoAdapter(@Nullable List<StudentBean.Student.StudentItem> data) {
            super(R.layout.rlv_item_class_stu_info, data);
        }

        protected void bindItem(BaseViewHolder holder, StudentBean.Student.StudentItem item) {
            LinearLayout parentLinear = holder.getView(R.id.item_class_linear);
            // Starts from the normal background so that a recycled row that was selected before
            // does not keep the highlight.
            parentLinear.setBackgroundResource(R.drawable.shape_class_linear_normal);

            holder.setText(R.id.item_class_text_level, "lv" + item.getLevel());

            TextView adminFlag = holder.getView(R.id.item_class_text_admin);

            // Any nonzero isAdmin shows the admin badge.
            if (item.getIsAdmin() == 0) {
                adminFlag.setVisibility(View.GONE);
            } else {
                adminFlag.setVisibility(View.VISIBLE);
            }

            holder.setText(R.id.item_class_text_name, item.getStudentName());

            ImageView portrait = holder.getView(R.id.item_class_image_portrait);

            String headImgUrl = item.getHeadImgUrl();

            int sex = item.getSex();

            // When sex is 2 the nv image is used, both with no URL and as Glide's placeholder;
            // otherwise the default portrait is used without a URL and nan as the placeholder with
            // one.
            if (TextUtils.isEmpty(headImgUrl)) {
                if (sex == 2) {
                    portrait.setImageResource(R.mipmap.nv);
                } else {
                    portrait.setImageResource(R.mipmap.icon_default_potrait);
                }

            } else {
                if (sex == 2) {
                    GlideUtils.loadImage(headImgUrl, portrait, R.mipmap.nv);
                } else {
                    GlideUtils.loadImage(headImgUrl, portrait, R.mipmap.nan);
                }

            }


            ImageView image = holder.getView(R.id.item_class_image_choose);


            // 如果是编辑模式，则勾选可见
            int firstState = DownloadStateCache.getFirstState(item.getStudentId());

            if (firstState == 1) {
                image.setVisibility(View.VISIBLE);
                parentLinear.setBackgroundResource(R.drawable.shape_class_linear_select);
            } else {
                image.setVisibility(View.GONE);
            }

            int secondState = DownloadStateCache.getSecondState(item.getStudentId());

            if (secondState == 1) {
                image.setImageResource(R.mipmap.choose_click);
            } else {
                image.setImageResource(R.mipmap.choose);
                parentLinear.setBackgroundResource(R.drawable.shape_class_linear_normal);
            }


            // Read at bind time; because the header sits in front of the data, this is one more
            // than the item's index in getData().
            final int currentPosition = holder.getAdapterPosition();

            parentLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // 判断是点击item后（进行移除处理）还是 查看主页（跳转至LessonGroupMemberPHPFragment）
                    if (classTextRemove.getVisibility() == View.VISIBLE) {

                        // 点击操作 选中标记 移除数目增加 选中数组增加
                        if (DownloadStateCache.getSecondState(item.getStudentId()) == 0) {

                            image.setImageResource(R.mipmap.choose_click);

                            DownloadStateCache.putSecondState(item.getStudentId(), 1);

                            parentLinear.setBackgroundResource(R.drawable.shape_class_linear_select);

                            selectedCount++;

                            selectedStudents.add(item);

                        } else {
                            // 取消选择
                            image.setImageResource(R.mipmap.choose);
                            DownloadStateCache.putSecondState(item.getStudentId(), 0);
                            parentLinear.setBackgroundResource(R.drawable.shape_class_linear_normal);
                            selectedCount--;
                            selectedStudents.remove(item);
                        }

                        // 设置移除显示


                        if (selectedCount == 0) {
                            classTextRemove.setText("移除");
                        } else {
                            classTextRemove.setText("移除(" + selectedCount + ")");
                        }


                    } else {

                        openStudentDetail(item, currentPosition);

                    }

                }
            });


        }

    }


    @Override
    protected void loadData() {
        // Uses the current page and pageSize fields; showError's retry calls this again with the
        // same values.
        presenter.loadStudentList(getActivity(), classId, page, pageSize, token);
    }


    @Override
    public void showStudents(StudentBean.Student student) {


        // The code and expiry fields are updated on every response, but the header texts are only
        // rewritten while page is at most 2.
        classCode = student.getClassCode();

        validTime = student.getValidTime();


        if (page <= 2) {
            classCode = student.getClassCode();
            classCodeText.setText("班级代码: " + classCode);

            validTime = student.getValidTime();
            validTimeText.setText("有效期至：" + validTime);
        }


        int total = student.getTotal();

        List<StudentBean.Student.StudentItem> classList = student.getClassList();

        // On the first page an empty list shows the "no student" block and returns early, so
        // setData is not called and the edit button keeps its earlier state; a non-empty list
        // turns on the edit button and adds the total to the title.
        if (page == 1) {

            if (classList == null || classList.size() == 0) {
                emptyLayout.hide();
                noStudentLayout.setVisibility(View.VISIBLE);
                return;
            } else {
                classTextCancle.setEnabled(true);
                classTextCancle.setVisibility(View.VISIBLE);
                noStudentLayout.setVisibility(View.GONE);
                classTextTitle.setText(gradeName + classNum + "班(" + total + ")");
            }

        }


        // A reload during edit mode marks the new items with first state 1, so their checkboxes
        // appear straight away.
        if (editMode == 2) {
            // 是编辑状态下
            for (StudentBean.Student.StudentItem studentItem : classList) {
                studentItem.setChecked(1);
                DownloadStateCache.putFirstState(studentItem.getStudentId(), 1);
            }
        }

        setData(classList);

    }

    /**
     * 打开学生主页
     */
    private void openStudentDetail(StudentBean.Student.StudentItem item, int position) {
        LogUtils.e(item);
        long studentId = item.getStudentId();
        // Subtracts the header row to turn the adapter position into the data index used later by
        // onLessonDetailEvent.
        clickedPosition = position - 1;
        Bundle bundle = new Bundle();
        bundle.putLong("studentId", studentId);
        LessonGroupMemberPHPFragment fragment = new LessonGroupMemberPHPFragment();
        // The student id in the bundle is the only data handed to the member page.
        FragmentTabHelper.addFragment(getActivity(), "learningGroupMemberPHP", fragment, this, bundle);
    }


    /**
     * 编辑学生
     */
    @OnClick(R.id.class_text_cancle)
    void editStu() {

        List<StudentBean.Student.StudentItem> data = stuInfoAdapter.getData();
        switch (editMode) {
            // Entering edit mode shows every loaded item's checkbox unchecked and hides the back
            // button so that only "取消" leaves the mode.
            case 1:
                // 当前为非编辑进入编辑
                editMode = 2;
                classTextCancle.setText("取消");
                classTextRemove.setVisibility(View.VISIBLE);
                ivBack.setVisibility(View.GONE);

                // 遍历设置
                for (StudentBean.Student.StudentItem item : data) {
                    long studentId = item.getStudentId();
                    DownloadStateCache.putFirstState(studentId, 1);
                    DownloadStateCache.putSecondState(studentId, 0);
                }

                break;

            // Leaving edit mode resets the count and list together and hides the checkboxes; the
            // checked flags are left as they are, and entering again clears them.
            case 2:
                // 当前为编辑返回非编辑
                editMode = 1;
                classTextCancle.setText("移除学生");
                classTextRemove.setText("移除");
                classTextRemove.setVisibility(View.GONE);
                ivBack.setVisibility(View.VISIBLE);
                selectedCount = 0;
                selectedStudents.clear();

                for (StudentBean.Student.StudentItem item : data) {
                    DownloadStateCache.putFirstState(item.getStudentId(), 0);
                }

                break;
            default:

                break;
        }
        // Rebinds every row so that bindItem picks up the changed cache states.
        stuInfoAdapter.notifyDataSetChanged();

    }


    /**
     * 移除学生
     */
    @OnClick(R.id.class_text_remove)
    void removeStu() {

        // 点击后要先提示到底要不要删除num个人
        // 如果是0人，不可移除
        if (selectedCount == 0) {
            ToastUtils2.showToast(getActivity(), "请选择需要删除的学生");
        } else {
            DialogHelper2.showTipsWithEvent(getActivity(), "", "确定要删除这些学生吗?", false, "确认", "取消", 12);
        }
    }

    /**
     * 监听删除学生事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveStuEvent(TipsConfirmEvent e) {
        switch (e.getCode()) {
            // Builds a comma list and drops the trailing comma, e.g. ids 5 and 9 give "5,9," and
            // then "5,9".
            case 12:
                String ids = "";
                for (StudentBean.Student.StudentItem studentItem : selectedStudents) {
                    ids += (studentItem.getStudentId() + ",");
                }
                ids = ids.substring(0, ids.length() - 1);
                presenter.deleteStudent(getActivity(), ids, token);
                break;
            default:
                break;

        }
    }


    /**
     * 展示删除学生后的布局
     */
    @Override
    public void onStudentsDeleted() {

        // 将list集合中的移除
        stuInfoAdapter.getData().removeAll(selectedStudents);
        stuInfoAdapter.notifyDataSetChanged();
        // 更新界面，如果最后的条数为0 ，则显示没有学生文字
        selectedStudents.clear();
        selectedCount = 0;
        classTextRemove.setText("移除");
        // Once the list is empty the screen leaves edit mode, hides both edit buttons and brings
        // back the back arrow.
        if (stuInfoAdapter.getData().size() == 0) {
            noStudentLayout.setVisibility(View.VISIBLE);
            editMode = 1;
            classTextCancle.setText("移除学生");
            classTextCancle.setVisibility(View.GONE);
            classTextRemove.setVisibility(View.GONE);
            ivBack.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLessonDetailEvent(LessonDetailEvent e) {

        switch (e.getCode()) {

            // Code 1 shows the loading state and reloads the whole list.
            case 1:
                // 刷新班级信息
                emptyLayout.showLoading();
                refresh();
                break;
            case 2:
                String realName = e.getRealName();

                // Code 2 renames the student at clickedPosition, the row last opened through
                // openStudentDetail.
                StudentBean.Student.StudentItem studentItem = stuInfoAdapter.getData().get(clickedPosition);
                studentItem.setStudentName(realName);

                stuInfoAdapter.notifyDataSetChanged();
                break;
            default:

                break;
        }

    }

    @Override
    public void showError(int code, String message) {

        emptyLayout.showError();

        // Retry calls loadData with the same page and pageSize.
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadData();
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        getActivity().finish();
    }
}
