/*
 * Lets a teacher pick up to ten classes or groups, a plan length and a publish switch, then starts
 * a reading lesson plan for them. Grid taps toggle each ClassBeans item's isSelect flag and keep
 * selectedCount, selectedClasses and selectedClassNames in step. startClass validates the input,
 * builds a summary string and opens a confirm dialog whose callback runs submitClassList, which
 * sends comma-joined class and group ids through the presenter. Results come back as EventBus
 * events. CourseStartFinishEvent marks the home page for refresh and opens the finish screen.
 * AddLessonPlanErrorBean becomes a toast, naming the clashing classes for error codes 14 and 15.
 */
package com.ralrato.teacher.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.book.decoration.HorSpaceItemDecoration;
import com.ralrato.book.helper.GradeConverter2;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.AddLessonPlanErrorBean;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.CourseStartFinishEvent;
import com.ralrato.teacher.dialog.DialogHelper;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialReadingClassSetupUI extends BaseEventActivity {
    @BindView(R.id.base_iv_back)
    ImageView baseIvBack;
    @BindView(R.id.base_view)
    View baseView;
    @BindView(R.id.base_tv_title)
    TextView baseTvTitle;
    @BindView(R.id.base_tv_subtitle)
    TextView baseTvSubtitle;
    @BindView(R.id.base_iv_subFunc)
    ImageView baseIvSubFunc;
    @BindView(R.id.base_rl_head)
    RelativeLayout baseRlHead;
    @BindView(R.id.tv_grade_select_num)
    TextView tvGradeSelectNum;
    @BindView(R.id.rlv_grade)
    RecyclerView rlvGrade;
    @BindView(R.id.iv_time_1)
    ImageView ivTime1;
    @BindView(R.id.iv_time_2)
    ImageView ivTime2;
    @BindView(R.id.iv_time_3)
    ImageView ivTime3;
    @BindView(R.id.tv_start_class)
    TextView tvStartClass;

    private List<ClassBeans> classList;
    private List<ClassBeans> selectedClasses;
    /**
     * Number of grid items currently marked. The click handler moves it together with
     * selectedClasses and selectedClassNames and never takes it above 10. startClass refuses to
     * continue while it is 0.
     */
    private int selectedCount;  // 已近选择的

    @Override
    protected int getLayoutId() {
        return R.layout.ui_reading_class_setup;
    }

    @Override
    public String getPageName() {
        return "开启课程设置页面";
    }

    @BindView(R.id.ll_time_1)
    LinearLayout llTime1;
    @BindView(R.id.ll_time_2)
    LinearLayout llTime2;
    @BindView(R.id.ll_time_3)
    LinearLayout llTime3;
    @BindView(R.id.edt_time)
    EditText edtTime;
    @BindView(R.id.parent_switch)
    Switch parentSwitch;
    private GradeAdapter2 adapter;
    private List<String> selectedClassNames;
    private PresenterFacade presenter;
    private int lessonId;
    private String bookName;
    /**
     * Plan-length option. submitClassList turns 1 into "7" and 2 into "14", and 3 means the day
     * count typed into edtTime.
     */
    private int timeType; // 1 、 2、 3
    /**
     * Mirrors parentSwitch: 1 while it is checked, 0 otherwise. It is sent as is to
     * addLessonPlans.
     */
    private int publishFlag;  // 0、 1


    @Override
    protected void initData() {
        AppActivityManager.getInstance().addActiveActivity(this);
        baseTvTitle.setText("课程设置");
        selectedCount = 0;
        bookName = getIntent().getStringExtra("book_name");
        // token and lessonId come from the launching intent and are later passed to
        // addLessonPlans. lessonId falls back to 0 when the "lessionId" extra is absent.
        token = getIntent().getStringExtra("token");
        lessonId = getIntent().getIntExtra("lessionId", 0);
        rlvGrade.setLayoutManager(new GridLayoutManager(BaseApplication.getAppContext(), 3));
        HorSpaceItemDecoration itemDecoration = new HorSpaceItemDecoration();
        itemDecoration.setHorizontalSpace(DensityUtils.dpToPx(BaseApplication.getAppContext(), 15.0F));
        // Horizontal spacing is converted from 15 dp to pixels, while the vertical spacing is
        // passed as a bare 18.
        itemDecoration.setVerticalSpace(18);
        rlvGrade.addItemDecoration(itemDecoration);
        timeType = 1;
        publishFlag = 0;
        // The day field stays disabled while option 1 is the default. Only time3 enables it.
        edtTime.setEnabled(false);
        presenter = new PresenterFacade();
        selectedClasses = new ArrayList<>();
        selectedClassNames = new ArrayList<>();
        // The grid items are built from classInfos and gradeCodes. Each item carries its label,
        // its selection flag and whether it is a class or a group.
        classList = GradeClassUtils.buildClassBeans(classInfos, gradeCodes);
        adapter = new GradeAdapter2(classList);
        rlvGrade.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the outer adapter field rather than the callback parameter. Both
                // refer to the same GradeAdapter2 set just above.
                ClassBeans item = (ClassBeans) MaterialReadingClassSetupUI.this.adapter.getData().get(position);
                int isSelect = item.getIsSelect();
                String classGrade = item.getClassGrade();
                if (isSelect == 0) {  // 之前没有选中
                    // Caps the selection at ten. With 10 already chosen, an eleventh unselected
                    // tap leaves that item unmarked and shows a toast instead.
                    if (selectedCount < 10) {
                        item.setIsSelect(1);  // 表示选中
                        selectedCount++;
                        selectedClassNames.add(classGrade);
                        selectedClasses.add(item);
                    } else {
                        ToastUtils2.show(BaseApplication.getAppContext(), "最多选择10个班级！");
                        selectedCount = 10;
                    }
                } else {
                    item.setIsSelect(0);
                    selectedCount--;
                    // Deselecting removes the first equal label and the item itself, so the
                    // counter and both lists shrink together.
                    selectedClassNames.remove(classGrade);
                    selectedClasses.remove(item);
                }
                // A full refresh makes bindItem repaint every cell's colors, and the counter text
                // shows the new total.
                MaterialReadingClassSetupUI.this.adapter.notifyDataSetChanged();
                tvGradeSelectNum.setText(selectedCount + "");
            }
        });

        // The switch starts from the detail screen's static isCourseStarted flag. publishFlag is
        // set by hand because the change listener is attached only afterwards, so setChecked here
        // does not reach it.
        if (MasterReadingClassDetailUI.isCourseStarted) {
            parentSwitch.setChecked(true);
            publishFlag = 1;
        } else {
            parentSwitch.setChecked(false);
            publishFlag = 0;

        }
        parentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    publishFlag = 1;
                } else {
                    publishFlag = 0;
                }
            }
        });
    }

    @OnClick(R.id.base_iv_back)
    void back() {
        finish();
    }


    @OnClick(R.id.ll_time_1)
    void time1() {
        // Tapping the option that is already chosen does nothing. Otherwise all marks are cleared
        // and this one is marked.
        if (timeType != 1) {
            resetTimeIcons();
            ivTime1.setImageResource(R.mipmap.icon_gender_select);
            timeType = 1;
        }
    }


    @OnClick(R.id.ll_time_2)
    void time2() {
        if (timeType != 2) {
            resetTimeIcons();
            ivTime2.setImageResource(R.mipmap.icon_gender_select);
            timeType = 2;
        }
    }

    @OnClick(R.id.ll_time_3)
    void time3() {
        if (timeType != 3) {
            resetTimeIcons();
            ivTime3.setImageResource(R.mipmap.icon_gender_select);
            timeType = 3;
            // Option 3 is the only option that enables the day field, and resetTimeIcons disables
            // it again when another option is picked.
            edtTime.setEnabled(true);
        }
    }

    private void resetTimeIcons() {
        ivTime1.setImageResource(R.mipmap.icon_gender);
        ivTime2.setImageResource(R.mipmap.icon_gender);
        ivTime3.setImageResource(R.mipmap.icon_gender);
        edtTime.setEnabled(false);
    }

    @OnClick(R.id.tv_start_class)
    void startClass() {
        // The checks run in order: at least one selection, then, only for option 3, a non-empty,
        // numeric, positive day count. For example, "abc" fails parsing and "0" is refused.
        if (selectedCount <= 0) {
            ToastUtils2.show(this, "请选择班级或小组");
            return;
        }
        if (timeType == 3) {
            String time = edtTime.getText().toString().trim();
            if (TextUtils.isEmpty(time)) {
                ToastUtils2.show(this, "尚未填写计划天数");
                return;
            }
            int days;
            try {
                days = Integer.parseInt(time);
            } catch (NumberFormatException e) {
                ToastUtils2.show(this, "计划天数填写有误");
                return;
            }
            if (days <= 0) {
                ToastUtils2.show(this, "课程计划天数必须大于0");
                return;
            }
        }
        // Joins the labels with full-width commas and trims the last one. With A, B, C and D
        // chosen, this gives "A，B，C，D等4个班级". The count suffix is added only above three
        // selections.
        selectedNames = "";
        for (String name : selectedClassNames) {
            selectedNames = selectedNames + name + "，";
        }

        if (selectedNames.endsWith("，")) {
            selectedNames = selectedNames.substring(0, selectedNames.length() - 1);
        }
        if (selectedCount > 3) {
            selectedNames = selectedNames + "等" + selectedCount + "个班级";
        }
        // The dialog shows the joined labels and the book title. Confirming it calls
        // submitClassList.
        DialogHelper.showStartClassDialog(this, selectedNames, "开启《" + bookName + "》导读课", new ItemEventListener() {
            @Override
            public void onItemEvent(int code, String message) {
                submitClassList(code, message);
            }
        });
    }


    private void submitClassList(int code, String message) {
        String classIds = "";
        String groupIds = "";
        // Type 1 items contribute a class id and type 2 items a group id, each followed by a
        // comma. Items of any other type are skipped.
        for (ClassBeans bean : selectedClasses) {
            int type = bean.getType();
            if (type == 1) {
                classIds = classIds + bean.getClassId() + ",";
            } else if (type == 2) {
                groupIds = groupIds + bean.getGroupId() + ",";
            }
        }
        String timeStr = "1";
        if (timeType == 1) {
            timeStr = "7";
        } else if (timeType == 2) {
            timeStr = "14";
        } else if (timeType == 3) {
            // Option 3 re-reads the day field here, so the text sent is whatever the field holds
            // at submit time.
            timeStr = edtTime.getText().toString().trim();
        }
        boolean haveClassId = !TextUtils.isEmpty(classIds);
        boolean haveGroupId = !TextUtils.isEmpty(groupIds);
        String classIds2 = "", groupIds2 = "";
        int connectionType;
        // The trailing comma is trimmed, for example "12,34," becomes "12,34". connectionType is 3
        // when both kinds of id are present, 1 for classes only and 2 for groups only.
        if (haveClassId) {
            classIds2 = classIds.substring(0, classIds.length() - 1);
            if (haveGroupId) {
                groupIds2 = groupIds.substring(0, groupIds.length() - 1);
                connectionType = 3;
            } else {
                connectionType = 1;
            }
        } else {
            connectionType = haveGroupId ? 2 : 1;
            groupIds2 = groupIds.substring(0, groupIds.length() - 1);
        }
        presenter.addLessonPlans(this, classIds2, groupIds2, timeStr, lessonId,
                publishFlag, planDate, token, connectionType);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartCourseFinishedEvent(CourseStartFinishEvent event) {
        // Builds the label list for the finish screen, joined with ", " rather than the full-width
        // comma used in the dialog.
        String publishClasses = "";
        for (String className : selectedClassNames) {
            publishClasses = publishClasses + className + ", ";
        }
        if (publishClasses.endsWith(", ")) {
            publishClasses = publishClasses.substring(0, publishClasses.length() - 2);
        }
        // 发布成功后，就需要通知首页刷新数据
        NewHomeFragment.needRefresh = true;
        int lessonPlanId = event.getLessonPlanId();
        Bundle bundle = new Bundle();
        bundle.putString("book_name", bookName);
        bundle.putString("publishClass", publishClasses);
        bundle.putInt("lessonPlanId", lessonPlanId);
        // finish only schedules this screen to close, so the finish screen can still be started
        // from this context right after.
        finish();
        ActivityUtils2.startActivityWithBundle(this, PublishClassFinshUI.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishLessionErrorEvent(AddLessonPlanErrorBean bean) {
        int errorCode = bean.getErrorCode();
        // errResponse is parsed as JSON, and each object in its "retobj" array supplies a classId
        // that getClassLabel turns into a label. Two clashing ids therefore give "label1, label2"
        // followed by "的" and the server's message.
        if (errorCode == 14 || errorCode == 15) {  // 表示 有重复的班级
            String errResponse = bean.getErrResponse();
            JSONObject jsonObject = JSON.parseObject(errResponse);
            // 获取数组
            JSONArray retobj = jsonObject.getJSONArray("retobj");
            String className = "";
            for (int i = 0; i < retobj.size(); i++) {
                JSONObject obj = retobj.getJSONObject(i);
                int classId = obj.getIntValue("classId");
                className = className + getClassLabel(classId + "") + ", ";
            }
            if (className.endsWith(", ")) {
                className = className.substring(0, className.length() - 2);
            }
            ToastUtils2.show(this, className + "的" + bean.getErrorMsg());

        } else {
            ToastUtils2.show(this, bean.getErrorMsg());
        }
    }

    String selectedNames = "";

    /**
     * Scans every entry in classInfos, and the last one whose id matches wins. The grade is parsed
     * as an integer level, turned into a grade name and joined with the class number and "班". An
     * unknown id returns an empty string.
     */
    public String getClassLabel(String classIdTarget) {
        String className = "";
        for (ClassInfo classInfo : classInfos) {
            String classId = classInfo.getClassId();
            if (classIdTarget.equals(classId)) {
                String grade = classInfo.getGrade();
                String classNum = classInfo.getClassNum();
                String gradeName = GradeConverter2.levelToGradeName(Integer.parseInt(grade));
                className = gradeName + classNum + "班";
            }
        }
        return className;
    }

    /**
     * Grid adapter whose cell look follows each item's isSelect flag. It is redrawn through
     * notifyDataSetChanged after every tap.
     */
    private class GradeAdapter2 extends BaseQuickAdapter<ClassBeans, BaseViewHolder> {
        public GradeAdapter2(@Nullable List<ClassBeans> data) {
            super(R.layout.rlv_item_grade, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClassBeans item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, ClassBeans bean) {
            helper.setText(R.id.book_tv_grade, bean.getClassGrade());
            // isSelect 1 gives white text on the blue shape. Any other value gives grey text on
            // the light shape.
            if (bean.getIsSelect() == 1) {
                helper.setTextColor(R.id.book_tv_grade, Color.WHITE);
                helper.setBackgroundRes(R.id.book_tv_grade, R.drawable.shape_bac_blue_cor_5);
            } else {
                helper.setTextColor(R.id.book_tv_grade, Color.parseColor("#9B9B9B"));
                helper.setBackgroundRes(R.id.book_tv_grade, R.drawable.shape_bac_f3f3f3_cor_5);
            }
        }
    }




}
