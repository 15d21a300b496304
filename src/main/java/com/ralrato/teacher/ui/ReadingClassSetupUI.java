/*
 * Lets a teacher pick classes, a reading period and whether to push to parents, then starts a
 * course for one lesson plan. initView reads the book name, token and lesson id from the intent,
 * and builds one grade bean per grade from classList for the grade list adapter. Class choices
 * arrive as GradeClickEvent and fill selectedCount, selectedNameList and selectedClasses.
 * startClass checks these before showing a confirm dialog, and confirming it calls
 * submitLessonPlan. The request's outcome comes back as either CourseStartFinishEvent, which opens
 * the finish page, or AddLessonPlanErrorBean, which shows a toast.
 */
package com.ralrato.teacher.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralrato.book.helper.GradeConverter2;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.ReadingGradeAdapter;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.AddLessonPlanErrorBean;
import com.ralrato.teacher.bean.CourseStartFinishEvent;
import com.ralrato.teacher.bean.LessionGradeBean;
import com.ralrato.teacher.bean.event.GradeClickEvent;
import com.ralrato.teacher.dialog.DialogHelper;
import com.ralrato.teacher.fragment.home.NewHomeFragment;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：开启课程设置页面，选择要布置课程的班级，周期，用时事件
 */
public class ReadingClassSetupUI extends BaseEventActivity {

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
	@BindView(R.id.rlv_grade)
	RecyclerView rlvGrade;
	@BindView(R.id.tv_grade_select_num)
	TextView tvGradeSelectNum;
	@BindView(R.id.base_view)
	View baseView;
	@BindView(R.id.iv_time_1)
	ImageView ivTime1;
	@BindView(R.id.ll_time_1)
	LinearLayout llTime1;
	@BindView(R.id.iv_time_2)
	ImageView ivTime2;
	@BindView(R.id.ll_time_2)
	LinearLayout llTime2;
	@BindView(R.id.iv_time_3)
	ImageView ivTime3;
	@BindView(R.id.edt_time)
	EditText edtTime;
	@BindView(R.id.ll_time_3)
	LinearLayout llTime3;
	@BindView(R.id.parent_switch)
	Switch parentSwitch;
	@BindView(R.id.tv_start_class)
	TextView tvStartClass;
	private ReadingGradeAdapter gradeAdapter;
	/**
	 * Holds 1, 2 or 3 for one week, two weeks or a custom day count; only the time methods change
	 * it, and submitLessonPlan maps it to a day string.
	 */
	private int timeOption;//时间选项，默认选择第一个
	/**
	 * Set from GradeClickEvent's code; startClass will not go on while it is zero or less, and
	 * above 3 the dialog text gets a count suffix.
	 */
	private int selectedCount;//班级选择的数量
	private List<String> selectedNameList;//所选班级的名字
	private PresenterFacade requestService;
	private String bookName;//书名
	private List<ClassInfo> selectedClasses;//班级实体集合
	private List<LessionGradeBean> gradeList;//年级列表集合
	private int lessonId;//教案的id
	/**
	 * 1 means push to parents and 0 means do not; the value is sent as is with the start request.
	 */
	private int publishToParent; //是否推送到家长端
	String selectedNames = "";//将所选择的班级名字拼接起来
	/**
	 * Refilled by submitLessonPlan from selectedClasses just before each request.
	 */
	private ArrayList<String> classIds;

	/**
	 * 获取布局
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.ui_reading_class_setup;
	}

	/**
	 * 初始化界面和数据
	 */
	@Override
	protected void initView() {
		AppActivityManager.getInstance().addActiveActivity(this);
		baseTvTitle.setText("课程设置");
		bookName = getIntent().getStringExtra("book_name");
		token = getIntent().getStringExtra("token");
		// If the extra is missing, lessonId stays 0, and that 0 is still sent with the start
		// request.
		lessonId = getIntent().getIntExtra("lessionId", 0);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rlvGrade.setLayoutManager(linearLayoutManager);
		timeOption = 1;
		selectedCount = 0;
		publishToParent = 0;
		// The custom day box stays disabled until the third time option is picked.
		edtTime.setEnabled(false);
		//生成年级班级数据
		buildGradeList();
		//年级班级列表
		gradeAdapter = new ReadingGradeAdapter(gradeList);
		requestService = new PresenterFacade();
		rlvGrade.setAdapter(gradeAdapter);
		//根据课程详情页的状态决定是否默认推送给家长
		if (MasterReadingClassDetailUI.isCourseStarted) {
			parentSwitch.setChecked(true);
			publishToParent = 1;
		} else {
			parentSwitch.setChecked(false);
			publishToParent = 0;
		}
		//推送发生改变
		parentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					publishToParent = 1;
				} else {
					publishToParent = 0;
				}
			}
		});
	}

	/**
	 * 生成年级班级数据
	 */
	private void buildGradeList() {
		gradeList = new ArrayList<>();
		String temp = "";
		// Only a grade equal to the previous entry's grade is skipped, so there is one bean per
		// grade only when classList has entries of the same grade next to each other.
		for (ClassInfo classInfo : classList) {
			String grade = classInfo.getGrade();
			if (temp.equals(grade)) {
				continue;
			}
			LessionGradeBean bean = new LessionGradeBean();
			bean.setBeanList(getClassesByGrade(grade));
			bean.setGrade(grade);
			gradeList.add(bean);
			temp = grade;
		}
		// Grades are compared as numbers, so a grade "2" sorts before "10".
		Collections.sort(gradeList, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return compareGrades((LessionGradeBean) o1, (LessionGradeBean) o2);
			}

			public int compareGrades(LessionGradeBean a, LessionGradeBean b) {
				// Integer.parseInt throws NumberFormatException for a grade that is not a plain
				// integer, so every grade in classList must be numeric for the sort to finish.
				return Integer.compare(Integer.parseInt(a.getGrade()), Integer.parseInt(b.getGrade()));
			}
		});
	}

	/**
	 * 通过年级获取该年级的班级集合
	 */
	private List<ClassInfo> getClassesByGrade(String grade) {
		List<ClassInfo> gradeList = new ArrayList<>();
		for (ClassInfo classInfo : classList) {
			// Each matching class has its select flag cleared, so every class starts unselected
			// when the list is built; the local list shadows the gradeList field.
			if (grade.equals(classInfo.getGrade())) {
				classInfo.setIsSelect(0);
				gradeList.add(classInfo);
			}
		}
		return gradeList;
	}

	/**
	 * 选择年级和班级完成事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSelectGradeEvent(GradeClickEvent event) {
		// The event's code is used as the number of selected classes and shown in the counter; the
		// names and ClassInfo list replace the previous selection whole.
		int code = event.getCode();
		selectedNameList = event.getDataList();
		selectedCount = code;
		tvGradeSelectNum.setText(code + "");
		selectedClasses = event.getClassList();
	}

	/**
	 * 返回
	 */
	@OnClick(R.id.base_iv_back)
	void back() {
		finish();
	}

	/**
	 * 时间选择一周
	 */
	@OnClick(R.id.ll_time_1)
	void time1() {
		// Picking the option already selected does nothing; otherwise all three icons are reset
		// before this one is marked.
		if (timeOption != 1) {
			resetTimeOptions();
			ivTime1.setImageResource(R.mipmap.icon_gender_select);
			timeOption = 1;
		}
	}

	/**
	 * 时间选择两周
	 */
	@OnClick(R.id.ll_time_2)
	void time2() {
		if (timeOption != 2) {
			resetTimeOptions();
			ivTime2.setImageResource(R.mipmap.icon_gender_select);
			timeOption = 2;
		}
	}

	/**
	 * 时间选择自定义
	 */
	@OnClick(R.id.ll_time_3)
	void time3() {
		if (timeOption != 3) {
			resetTimeOptions();
			ivTime3.setImageResource(R.mipmap.icon_gender_select);
			timeOption = 3;
			// Only this option enables the day box; resetTimeOptions disables it again when
			// another option is picked.
			edtTime.setEnabled(true);
		}
	}

	/**
	 * 重置时间种类
	 */
	private void resetTimeOptions() {
		ivTime1.setImageResource(R.mipmap.icon_gender);
		ivTime2.setImageResource(R.mipmap.icon_gender);
		ivTime3.setImageResource(R.mipmap.icon_gender);
		edtTime.setEnabled(false);
	}

	/**
	 * 提交发布班级时间的选择
	 */
	@OnClick(R.id.tv_start_class)
	void startClass() {
		if (selectedCount <= 0) {
			ToastUtils2.showToast(ReadingClassSetupUI.this, "请选择班级");
			return;
		}
		// The custom count is checked here and read again in submitLessonPlan; for example "abc"
		// fails parsing, "0" fails the range check and "5" passes.
		if (timeOption == 3) {
			String dayString = edtTime.getText().toString().trim();
			if (TextUtils.isEmpty(dayString)) {
				ToastUtils2.showToast(ReadingClassSetupUI.this, "尚未填写计划天数");
				return;
			} else {
				int days;
				try {
					days = Integer.parseInt(dayString);
				} catch (NumberFormatException e) {
					ToastUtils2.showToast(ReadingClassSetupUI.this, "计划天数格式不正确");
					return;
				}
				if (days <= 0) {
					ToastUtils2.showToast(ReadingClassSetupUI.this, "课程计划天数必须大于0");
					return;
				}
			}
		}
		//获取班级的名字
		if (selectedNameList == null || selectedNameList.size() == 0) {
			return;
		}
		selectedNames = "";
		// Names are joined with a full-width comma and the trailing one is cut. For example, names
		// A, B, C, D with count 4 give "A，B，C，D等4个班级", while three or fewer classes show only the
		// names.
		for (String string : selectedNameList) {
			selectedNames = selectedNames + string + "，";
		}
		if (selectedNames.endsWith("，")) {
			selectedNames = selectedNames.substring(0, selectedNames.length() - 1);
		}
		if (selectedCount > 3) {
			selectedNames = selectedNames + "等" + selectedCount + "个班级";
		}
		// The listener passes the dialog's code and message to submitLessonPlan, which does not
		// read them.
		DialogHelper.showStartClassDialog(ReadingClassSetupUI.this, selectedNames, "开启《" + bookName + "》导读课", new ItemEventListener() {
			@Override
			public void onItemEvent(int code, String msg) {
				//点击确定提交班级，时间和是否推送到家长段信息
				submitLessonPlan(code, msg);
			}
		});

	}

	/**
	 * 发布班级，时间和是否推送到家长段信息
	 */
	private void submitLessonPlan(int code, String msg) {
		classIds = new ArrayList<>();
		// selectedClasses comes from the last GradeClickEvent; startClass has already required a
		// positive selectedCount before the dialog that leads here.
		for (ClassInfo classInfo : selectedClasses) {
			classIds.add(classInfo.getClassId());
		}
		String days = "1";
		// Options 1 and 2 send the fixed strings "7" and "14"; option 3 sends the trimmed box text
		// that startClass validated.
		if (timeOption == 1) {
			days = "7";
		} else if (timeOption == 2) {
			days = "14";
		} else if (timeOption == 3) {
			days = edtTime.getText().toString().trim();
		}
		//开始课程的请求
		requestService.startCourse(ReadingClassSetupUI.this, classIds.toString(), days, lessonId, publishToParent, userId, token);
	}


	/**
	 * 开启课程完成事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onStartCourseFinishedEvent(CourseStartFinishEvent event) {
		String publishClass = "";
		// Each class becomes grade name, class number and 班; the names are joined by ", " and the
		// trailing separator is removed, so two classes give "<grade1><num1>班, <grade2><num2>班".
		for (ClassInfo classInfo : selectedClasses) {
			String grade = GradeClassUtils.gradeCodeToName(classInfo.getGrade());
			String classNum = classInfo.getClassNum();
			String fullName = grade + classNum + "班";
			publishClass += fullName + ", ";
		}
		if (publishClass.endsWith(", ")) {
			publishClass = publishClass.substring(0, publishClass.length() - 2);
		}
		// Sets NewHomeFragment.needRefresh, then closes this page and opens the finish page with
		// the book name, the joined class names and the lesson plan id taken from the event.
		NewHomeFragment.needRefresh = true;

		int lessonPlanId = event.getLessonPlanId();
		Bundle bundle = new Bundle();
		bundle.putString("book_name", bookName);
		bundle.putString("publishClass", publishClass);
		bundle.putInt("lessonPlanId", lessonPlanId);
		finish();
		ActivityUtils2.startActivityWithBundle(this, PublishClassFinshUI.class, bundle);
	}

	/**
	 * 发布失败事件
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onPublishLessionErrorEvent(AddLessonPlanErrorBean event) {
		int errorCode = event.getErrorCode();
		// For error codes 14 and 15 the raw response is parsed, and the classId of each entry in
		// its retobj array is turned into a class name, so the toast lists those classes before
		// the error message.
		if (errorCode == 14 || errorCode == 15) {
			String errResponse = event.getErrResponse();
			JSONObject errObj = JSON.parseObject(errResponse);
			JSONArray jsonArray = errObj.getJSONArray("retobj");
			String errorTip = "";
			for (int i = 0; i < jsonArray.size(); i++) {
				JSONObject obj = jsonArray.getJSONObject(i);
				int classId = obj.getIntValue("classId");
				// The classId is read as an int and turned back into a string so getClassNameById
				// can compare it with getClassId; an id with no match adds an empty name.
				errorTip = errorTip + getClassNameById(classId + "") + ", ";
			}
			if (errorTip.endsWith(", ")) {
				errorTip = errorTip.substring(0, errorTip.length() - 2);
			}
			ToastUtils2.showToast(ReadingClassSetupUI.this, errorTip + "的" + event.getErrorMsg());
		} else {
			String errorMsg = event.getErrorMsg();
			ToastUtils2.showToast(ReadingClassSetupUI.this, errorMsg);
		}
	}

	/**
	 * 通过classid返回班级的标准班级名
	 */
	public String getClassNameById(String classId) {
		// Scans all of classList and keeps the last match, returning "" when nothing matches; the
		// grade is parsed as an int for GradeConverter2.levelToGradeName, unlike
		// onStartCourseFinishedEvent, which uses GradeClassUtils.gradeCodeToName.
		String fullName = "";
		for (ClassInfo classInfo : classList) {
			if (classId.equals(classInfo.getClassId())) {
				String grade = classInfo.getGrade();
				String classNum = classInfo.getClassNum();
				fullName = GradeConverter2.levelToGradeName(Integer.parseInt(grade)) + classNum + "班";
			}
		}
		return fullName;
	}

	/**
	 * 页面名称
	 */
	@Override
	public String getPageName() {
		return "开启课程设置页面";
	}
}
