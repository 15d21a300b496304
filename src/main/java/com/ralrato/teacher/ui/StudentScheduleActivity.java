/*
 * Shows how far each class and its students have got in one reading plan, and lets the teacher
 * send reminders to students who have not finished. initView reads planId and token from the
 * intent and asks the presenter for per-class percentages. That result arrives through EventBus in
 * onClassEvent, which fills the class list, the all-class footer and the class-name picker, then
 * requests the student rows. onStudentEvent updates the class list, the unfinished count and the
 * remind button for the selected picker entry: entry 0 means all classes, and entry n means
 * classList entry n-1. Choosing a class resets the student list and reloads it for that classId,
 * and a confirmed remind records the classId so the button stays grey for it.
 */
package com.ralrato.teacher.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.helper.GradeConverter2;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.MasterClassPercentBean;
import com.ralrato.teacher.bean.MasterClassPercentErrorBean;
import com.ralrato.teacher.bean.MasterCourseStudentInfoBean;
import com.ralrato.teacher.bean.RemidePubshEvent;
import com.ralrato.teacher.bean.RemindPushEvent;
import com.ralrato.teacher.bean.masterCourseStudentInfoErrorBean;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.model.DataHelper;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.ChineseNumberUtil;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentScheduleActivity extends BaseEventActivity {
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;


    @BindView(R.id.rv_student_schedule_class)
    RecyclerView rv_class;
    @BindView(R.id.rv_student_schedule_student)
    SwipeMenuRecyclerView rv_student;
    @BindView(R.id.tv_student_schedule_all_class)
    TextView tv_allClass;
    @BindView(R.id.tv_student_schedule_not_complete_num)
    TextView tv_notCompleteNum;
    @BindView(R.id.img_student_schedule_all_class)
    ImageView img_allClass;
    private ClassAdapter classAdapter;
    private StudentAdapter studentAdapter;
    /**
     * token and planId come from the launching intent and are passed on to every presenter
     * request.
     */
    private String token;
    private int planId;
    /**
     * classId 0 stands for all classes. It is sent as a string in both the student and the remind
     * requests.
     */
    private int classId;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollView;
    private PresenterFacade presenter;
    /**
     * Per-class results from the last onClassEvent. Entry i here matches picker entry i+1.
     */
    private List<MasterClassPercentBean.RetobjBean> classList;
    private List<MasterCourseStudentInfoBean.RetobjBean.RowsBean> studentRows;
    private DataHelper dataHelper;
    /**
     * Count of unfinished students shown in the remind dialog and sent with the remind request. It
     * covers either all classes or only the selected one.
     */
    private int  notCompleteCount;
    /**
     * Picker labels: entry 0 is the all-classes label, and each later entry is built from the
     * grade and class number of classList in the same order.
     */
    private List<String> classNames;
    @BindView(R.id.tv_student_schedule_class_foot_class)
    TextView tv_footClass;
    @BindView(R.id.tv_student_schedule_class_foot_student_num)
    TextView tv_footStudentNum;
    @BindView(R.id.tv_student_schedule_class_foot_read)
    TextView tv_footRead;
    @BindView(R.id.tv_student_schedule_class_foot_complete)
    TextView tv_footComplete;
    @BindView(R.id.tv_student_schedule_send_message)
    TextView tvStuRemind;
    @BindView(R.id.cl_student_schedule_class_foot)
    ConstraintLayout cl_classFoot;

    /**
     * Static, and read in the click handler. true keeps the remind button from opening its dialog
     * (grey look); false lets it open (blue look).
     */
    public static boolean canRemind;
    private final String helpText = "阅读进度：学生阅读书籍的进度。\n" +
            "完成进度：学生回复话题和完成评测的进度。";
    /**
     * One page of 500 rows is requested, and pageIndex is reset to 1 before each load, so only the
     * first page is fetched.
     */
    private int pageSize = 500;
    private int pageIndex = 1;
    /**
     * Running sums filled by updateFooterStats: each class's percentage times its student count,
     * used to form the student-weighted averages.
     */
    private double totalReadWeighted = 0d;
    private double totalFinishWeighted = 0d;
    private int totalStudents = 0;
    private int totalNoFinish = 0;
    /**
     * 0 selects all classes; any other value n selects classList entry n-1.
     */
    private int selectedClassIndex = 0;
    /**
     * Class ids reminded while this screen is open. A 0 in the list means a remind was sent for
     * all classes.
     */
    private final List<Integer> remindedClassIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_schedule;
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        com.jaeger.library.StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        baseTvTitle.setText("学员进度");




        baseIvSubFunc.setVisibility(View.VISIBLE);
        baseIvSubFunc.setImageResource(R.mipmap.icon_wenhao);

        Intent intent = getIntent();
        planId = intent.getIntExtra("planId",0);
        token = intent.getStringExtra("token");

        Utils.setRecyclerViewLayoutManager(this,1,rv_class);
        classAdapter = new ClassAdapter();

        rv_class.setAdapter(classAdapter);

        Utils.setRecyclerViewLayoutManager(this,1,rv_student);
        studentAdapter = new StudentAdapter();

        rv_student.setAdapter(studentAdapter);
        presenter = new PresenterFacade();
        loadClassData();
        // The loading view stays up until the first student response calls showContent.
        emptyLayout.showLoading();
        studentRows = new ArrayList<>();
        dataHelper = new DataHelper();
        pageIndex = 1;
        studentAdapter.openLoadAnimation(4);
        selectedClassIndex = 0;
        classNames = new ArrayList<>();


        // A disabled view does not pass touches to its OnTouchListener, so the help stays inactive
        // until onStudentEvent enables the icon.
        baseIvSubFunc.setEnabled(false);
        baseIvSubFunc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The help text is shown only while the finger is down: ACTION_DOWN opens it and
                // ACTION_UP cancels it.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        DialogHelper2.showToast(StudentScheduleActivity.this, helpText);
                        break;
                    case MotionEvent.ACTION_UP:
                        DialogHelper2.cancle();
                        break;
                }
                // Returning true consumes the gesture, so later events, including ACTION_UP, keep
                // reaching this listener.
                return true;
            }
        });
    }

    /**
     * A class counts as reminded if its own id, or 0 for a remind to all classes, is in
     * remindedClassIds. After reminding classId 0, every class returns true.
     */
    private boolean isRemindSent(MasterClassPercentBean.RetobjBean bean) {
        return remindedClassIds.contains(0) || remindedClassIds.contains(bean.getClassId());
    }

    private void reloadStudents() {
        loadStudentData();
    }

    @Override
    public String getPageName() {
        return "班级学生名著导读完成情况页面";
    }


    private void loadClassData() {
        presenter.loadClassPercent(StudentScheduleActivity.this,planId,token);
    }
     //班级列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClassEvent(MasterClassPercentBean bean) {
        classList = bean.getRetobj();
        // The button starts grey, and the loop below turns it blue as soon as one class has
        // isRemind 0.
        canRemind = true;
        tvStuRemind.setBackgroundResource(R.drawable.student_schedule_send_message);
        tvStuRemind.setTextColor(Color.parseColor("#9da3a8"));
        // With a single class, the all-class footer and the picker arrow are hidden.
        if(classList.size()==1){
            cl_classFoot.setVisibility(View.GONE);
            img_allClass.setVisibility(View.GONE);
        }else{
            cl_classFoot.setVisibility(View.VISIBLE);
            img_allClass.setVisibility(View.VISIBLE);
        }
        // Stops at the first class with isRemind 0, since one such class is enough to enable the
        // remind button.
        for(MasterClassPercentBean.RetobjBean classBean:classList){
            int isRemind = classBean.getIsRemind();
            if(isRemind==0){
                canRemind = false;
                tvStuRemind.setBackgroundResource(R.drawable.selector_student_schedule_send_message);
                tvStuRemind.setTextColor(Color.parseColor("#3889FF"));
                break;
            }
        }
        // Totals are built here because onStudentEvent reads totalNoFinish for the all-classes
        // view.
        updateFooterStats();
        classAdapter.setNewData(classList);
        if (classList != null && classList.size() > 0) {
            MasterClassPercentBean.RetobjBean retobjBean = classList.get(selectedClassIndex);
            // Student rows are requested for the current classId, which is 0 on the first load.
            loadStudentData();
            // Picker entry 0 is the all-classes label. One label per class follows in classList
            // order, so entry n lines up with classList entry n-1.
            classNames.add("全部班级");
            for (MasterClassPercentBean.RetobjBean classBean : classList) {
                int grade = classBean.getGrade();
                int classX = classBean.getClassX();
                String s = GradeConverter2.levelToGradeName(grade) + classX + "班";
                classNames.add(s);
            }
        } else {
            loadStudentData();
        }
    }

    /**
     * 班级列表加权值
     */
    private void updateFooterStats() {
        int classListSize = classList.size();

        // Each class adds its percentages multiplied by its student count, so bigger classes weigh
        // more. For example, 40 students at 50% and 10 at 100% give read sums of 2000 + 1000 =
        // 3000 over 50 students, an average of 60%.
        for (MasterClassPercentBean.RetobjBean retobj:classList) {

            double classReadPercent = retobj.getClassReadPercent();//班级阅读进度
            double finishPercent = retobj.getFinishPercent();//班级完成进度
            int studentNum = retobj.getStudentNum();
            int noFinishNum = retobj.getNoFinishNum();

            //阅读进度的总进度
            totalReadWeighted = totalReadWeighted + classReadPercent*studentNum;
            //班级完成的总进度
            totalFinishWeighted = totalFinishWeighted +finishPercent*studentNum;
            //学生总数
            totalStudents = totalStudents + studentNum;
            //未完成学生人数
            totalNoFinish = totalNoFinish + noFinishNum;
        }

        //全部班级班底展示
        tv_footStudentNum.setText(""+totalStudents);
        // If the student total is 0, the percentages show as 0.
        double readPercent = totalStudents == 0 ? 0d : ChineseNumberUtil.round2(totalReadWeighted/totalStudents);
        // The weighted average is passed through ChineseNumberUtil.round2 before it is shown with
        // a percent sign.
        tv_footRead.setText(readPercent + "%");
        double finishPercent = totalStudents == 0 ? 0d : ChineseNumberUtil.round2(totalFinishWeighted/totalStudents);
        tv_footComplete.setText(finishPercent + "%");

        // notCompleteCount starts as the all-class total, matching the default all-classes
        // selection.
        notCompleteCount = totalNoFinish;

    }

    /**
     * classId is sent as text, and 0 asks for students of all classes. The answer comes back
     * through onStudentEvent or the student error event.
     */
    private  void  loadStudentData(){
        presenter.loadClassProgress(StudentScheduleActivity.this,planId,pageSize,pageIndex,""+classId,token);

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentEvent(MasterCourseStudentInfoBean.RetobjBean bean) {
        // A successful student load hides the loading view and enables the help icon.
        emptyLayout.showContent();
        baseIvSubFunc.setEnabled(true);
        // All-classes view: the full class list is shown again. The button turns blue only if some
        // class has isRemind 0 and has not been reminded on this screen.
        if(selectedClassIndex==0){
            tv_notCompleteNum.setText(totalNoFinish+"人");
            notCompleteCount =totalNoFinish;
            classAdapter.setNewData(classList);
            canRemind = true;
            tvStuRemind.setBackgroundResource(R.drawable.student_schedule_send_message);
            tvStuRemind.setTextColor(Color.parseColor("#9da3a8"));

            for(MasterClassPercentBean.RetobjBean classBean:classList){
                int isRemind = classBean.getIsRemind();
                if(isRemind==0 && !isRemindSent(classBean)){
                    canRemind = false;
                    tvStuRemind.setBackgroundResource(R.drawable.selector_student_schedule_send_message);
                    tvStuRemind.setTextColor(Color.parseColor("#3889FF"));
                    break;
                }
            }

            // No unfinished students overrides the loop: there is nothing to remind, so the button
            // goes grey.
            if(totalNoFinish==0){
                canRemind = true;
                tvStuRemind.setBackgroundResource(R.drawable.student_schedule_send_message);
                tvStuRemind.setTextColor(Color.parseColor("#9da3a8"));
            }

            cl_classFoot.setVisibility(classList.size()==1 ? View.GONE : View.VISIBLE);
        }else{
            // Picker entry n maps to classList entry n-1. For example, choosing the second class
            // (entry 2) reads classList.get(1).
            MasterClassPercentBean.RetobjBean retobj = classList.get(selectedClassIndex-1);
            int noFinishNum = retobj.getNoFinishNum();
            tv_notCompleteNum.setText(noFinishNum+"人");
            notCompleteCount = noFinishNum;

           int isRemind =  retobj.getIsRemind();
           if(isRemind==0 && !isRemindSent(retobj)){
               canRemind = false;
               tvStuRemind.setBackgroundResource(R.drawable.selector_student_schedule_send_message);
               tvStuRemind.setTextColor(Color.parseColor("#3889FF"));
           }else{
               canRemind = true;
               tvStuRemind.setBackgroundResource(R.drawable.student_schedule_send_message);
               tvStuRemind.setTextColor(Color.parseColor("#9da3a8"));
           }

            // Only the selected class is shown in the class list, and the all-class footer is
            // hidden.
            List<MasterClassPercentBean.RetobjBean> singleClass = new ArrayList<>();
            singleClass.add(classList.get(selectedClassIndex-1));
            classAdapter.setNewData(singleClass);
            cl_classFoot.setVisibility(View.GONE);

            // Zero unfinished students in this class leaves nothing to remind, whatever isRemind
            // says, so the button goes grey.
            if(noFinishNum==0){
                canRemind = true;
                tvStuRemind.setBackgroundResource(R.drawable.student_schedule_send_message);
                tvStuRemind.setTextColor(Color.parseColor("#9da3a8"));
            }
        }



        // The rows replace the list rather than being appended, which fits the single-page load.
        List<MasterCourseStudentInfoBean.RetobjBean.RowsBean> rows = bean.getRows();
        studentAdapter.setNewData(rows);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRequestErrorEvent(MasterClassPercentErrorBean e) {
        // Retrying a class-list failure repeats the class request, whose success then also reloads
        // the students.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadClassData();
            }
        });
    }
    /*
     * 学生列表：加载失败
     * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentEvent(masterCourseStudentInfoErrorBean e) {
        // Retry reloads only the students, using the classId and pageIndex already set.
        emptyLayout.showError();
        emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                loadStudentData();
            }
        });
    }


    @OnClick({R.id.base_iv_back, R.id.tv_student_schedule_send_message, R.id.ll_grade_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_iv_back:
                finish();
                break;
            case R.id.tv_student_schedule_send_message:
                // canRemind true means no remind is due, so the click is ignored.
                if(canRemind){
                    return;
                }
                // The dialog shows notCompleteCount for the current selection.
                DialogHelper2.showRemindPush(this, "提醒", "确定给未完成的" + notCompleteCount+ "位同学发消息提醒？");
                break;
            case R.id.ll_grade_list:
                // The picker opens only with more than one class, matching the arrow that is
                // hidden for a single class. It starts on the current selectedClassIndex.
                if (classList.size() > 1) {
                    DialogUtils.showOptionPicker(this, selectedClassIndex, classNames, new ItemEventListener() {
                        @Override
                        public void onItemEvent(int position, String content) {
                            selectClass(position, content);
                        }
                    });
                }
                break;

        }
    }

    /**
     * Maps a picker position to classId: position 0 gives 0 for all classes, and position n takes
     * the id of classList entry n-1. The student list is emptied and reloaded from page 1, and the
     * count and button are updated in onStudentEvent.
     */
    private void selectClass(int position, String content) {
        selectedClassIndex = position;
        String className = classNames.get(selectedClassIndex);
        tv_allClass.setText(className);
        if (selectedClassIndex == 0) {
            classId = 0;
        } else {
            classId = classList.get(selectedClassIndex-1).getClassId();
        }
        studentAdapter.setNewData(null);
        pageIndex = 1;
        loadStudentData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RemidePubshEvent pushparent) {
        int isPushParent = pushparent.getIsPushParent();
        presenter.remindPush(StudentScheduleActivity.this,planId,""+classId,isPushParent,token,notCompleteCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemindPublishEvent(RemindPushEvent pushremind) {
        // Records the current classId as reminded so later onStudentEvent passes keep the button
        // grey for it. With classId 0, this covers every class through isRemindSent.
        canRemind = true;
        remindedClassIds.add(classId);
        tvStuRemind.setBackgroundResource(R.drawable.student_schedule_send_message);
        tvStuRemind.setTextColor(Color.parseColor("#9da3a8"));
    }

    /**
     * One row per class: the grade name plus class number, the student count, and the read and
     * finish percentages as received.
     */
    private class ClassAdapter extends BaseQuickAdapter<MasterClassPercentBean.RetobjBean, BaseViewHolder> {

        public ClassAdapter() {
            // Starts with no data; onClassEvent and onStudentEvent supply the list through
            // setNewData.
            super(R.layout.item_student_schedule_class_layout, null);

        }

        @Override
        protected void convert(BaseViewHolder helper, MasterClassPercentBean.RetobjBean item) {
            bindClass(helper, item);
        }

        protected void bindClass(BaseViewHolder helper, MasterClassPercentBean.RetobjBean bean) {
            int grade = bean.getGrade();
            int classX = bean.getClassX();
            helper.setText(R.id.item_tv_student_schedule_class, GradeConverter2.levelToGradeName(grade) + classX + "班");
            helper.setText(R.id.item_tv_student_schedule_student_num, bean.getStudentNum() + "");
            helper.setText(R.id.item_tv_student_schedule_read, bean.getClassReadPercent() + "%");
            helper.setText(R.id.item_tv_student_schedule_complete, bean.getFinishPercent() + "%");

        }
    }

    /**
     * One row per student: the finish bar and its colour, head image, name, and read, topic and
     * question percentages.
     */
    private class StudentAdapter extends BaseQuickAdapter<MasterCourseStudentInfoBean.RetobjBean.RowsBean, BaseViewHolder> {

        public StudentAdapter() {
            super(R.layout.item_student_schedule_student_layout, null);

        }

        @Override
        protected void convert(BaseViewHolder helper, MasterCourseStudentInfoBean.RetobjBean.RowsBean item) {
            bindStudent(helper, item);
        }

        protected void bindStudent(BaseViewHolder helper, MasterCourseStudentInfoBean.RetobjBean.RowsBean item) {
            ProgressBar pro_bar = helper.getView(R.id.pro_bar_item_student_schedule_complete);
            double finishPercent = item.getFinishPercent();
            helper.setText(R.id.tv_item_student_schedule_student_complete_num, item.getFinishPercent() + "%");
            // 90 is the dividing line: 89.9 gets the unfinished bar and yellow text, while 90 gets
            // the finished bar and green text.
            if (finishPercent < 90) {
                pro_bar.setProgressDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.progress_student_drawable_not_complete_bg));
            } else {
                pro_bar.setProgressDrawable(ContextCompat.getDrawable(BaseApplication.getAppContext(), R.drawable.progress_student_drawable_complete_bg));
            }
            if (finishPercent < 90) {
                helper.setTextColor(R.id.tv_item_student_schedule_student_complete_num, Color.parseColor("#ffb90b"));
            } else {
                helper.setTextColor(R.id.tv_item_student_schedule_student_complete_num, Color.parseColor("#15C488"));
            }
            // The cast drops the fraction, so 89.9 fills the bar to 89.
            pro_bar.setProgress((int) finishPercent);
            CircleImageView img_head = helper.getView(R.id.img_item_student_schedule_student_head);
            GlideUtils.loadImage(item.getHeadImgUrl(), img_head, R.mipmap.icon_default_potrait);
            helper.setText(R.id.tv_item_student_schedule_student_name, item.getReadName());
            // The read, topic and question percentages are shown as received, with a percent sign
            // appended.
            helper.setText(R.id.tv_item_student_schedule_student_read_num, item.getReadingPercent() + "%");
            helper.setText(R.id.tv_item_student_schedule_student_topic_num, item.getTopicPercent() + "%");
            helper.setText(R.id.tv_item_student_schedule_student_evaluation_num, item.getQuesionPercent() + "%");
        }
    }
}
