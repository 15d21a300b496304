/*
 * Screen for confirming an aloud-reading assignment before it is posted. initViews reads the
 * lesson, paragraphs and task type from the fragment arguments, fills the summary labels, and
 * starts with a count of 1 and an end date of today. The target class or group is kept in originId
 * and copied into the shared BaseConstants store. A ClassBeans event handled by onMessage replaces
 * that target, and a TimeSelectEvent handled by onSelectDateEvent replaces the end date. The
 * reduce and add buttons and the text box together hold the repetition count, and confirmArrange
 * sends all of this in one POST, swapping in PlanFinishFragment on success.
 */
package com.ralrato.teacher.fragment.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.event.TimeSelectEvent;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacher.view.LoadingDialog;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.GsonUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AloudConfirmFragment extends BaseEventBusFragment {
    @BindView(R.id.confirm_image_back)
    ImageView confirmImageBack;
    @BindView(R.id.confirm_text_grade)
    TextView confirmTextGrade;
    @BindView(R.id.confirm_image_grade)
    ImageView confirmImageGrade;
    @BindView(R.id.confirm_text_time)
    TextView confirmTextTime;
    @BindView(R.id.confirm_image_time)
    ImageView confirmImageTime;
    @BindView(R.id.confirm_text_task)
    TextView confirmTextTask;
    @BindView(R.id.confirm_image_task)
    ImageView confirmImageTask;
    @BindView(R.id.confirm_image_reduce)
    ImageView confirmImageReduce;
    @BindView(R.id.confirm_text_num)
    EditText confirmTextNum;
    @BindView(R.id.confirm_image_add)
    ImageView confirmImageAdd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private String dayOfWeek;
    private long lessonId;
    private String lessonName;
    /**
     * A value of 1 means a lesson with chosen paragraphs, labelled with the title plus either 全部
     * or the paragraph list, and only then does aloudParagraph open its dialog; 2 shows the lesson
     * name alone; the value is also sent as the request's type field.
     */
    private int taskType;
    private int count;
    private boolean isTotal;
    private String paragraphIds;
    /**
     * Id of the chosen class when the BaseConstants type is 1 or of the chosen group when it is 2;
     * confirmArrange sends it as classIds or groupIds to match.
     */
    private String originId;
    private String today;
    /**
     * End day as yyyy-MM-dd text; it starts equal to today, and confirmArrange appends 23:59 so
     * the deadline falls at the end of that day.
     */
    private String endDate;
    private LoadingDialog loadingDialog;
    private int selectAll;

    @Override
    public String getPageName() {
        return "布置朗读练习页面";
    }

    @OnClick(R.id.confirm_image_back)
    void back() {
        // Pops this fragment synchronously, returning to whatever screen put it on the back stack.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick({R.id.confirm_text_grade, R.id.confirm_image_grade})
    void grade() {
        // classList and groupList are inherited fields, and originId is the current selection.
        GradeClassUtils.showClassPickerWithGroups(getActivity(), classList, groupList, originId);
    }

    /**
     * Applies a picked class or group: the label always takes the new name, but ids are written to
     * BaseConstants only when the id or the type changed. Example: moving from class id A (type 1)
     * to group id A (type 2) still counts as a change because the type differs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans classBeans) {

        DialogUtils.dismissDialog();
        String classGrade = classBeans.getClassGrade();
        int type = classBeans.getType();
        confirmTextGrade.setText(classGrade);
        String id = "";
        // The old type has to be read before setType overwrites it, or the type check below could
        // never see a switch.
        int oldType = BaseConstants.getType();
        BaseConstants.setType(type);
        // Types other than 1 and 2 leave id empty, which still differs from any non-empty originId
        // and so is stored.
        if (type == 1) {
            id = classBeans.getClassId();
        } else if (type == 2) {
            id = classBeans.getGroupId();
        }
        if (!id.equals(originId) || type != oldType) {
            originId = id;
            if (type == 1) {
                BaseConstants.setClassId(originId);
            } else if (type == 2) {
                BaseConstants.setGroupId(originId);
            }
            BaseConstants.setOriginId(originId);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aloud_confirm;
    }

    protected void initListener() {

    }

    @Override
    protected void initViews(View view) {
        //取出缓存班级ID
        originId = BaseConstants.getOriginId();
        //lessonName  paragraphIds taskType isTotal（是否是全部）
        Bundle arguments = getArguments();
        lessonName = arguments.getString("lessonName");
        paragraphIds = arguments.getString("paragraphIds");
        lessonId = arguments.getLong("lessonId");
        taskType = arguments.getInt("taskType");
        isTotal = arguments.getBoolean("isTotal");
        // selectAll records whether the whole lesson was chosen; a partial choice shows the
        // paragraph id string followed by 段.
        if (taskType == 1) {
            if (isTotal) {
                selectAll = 1;
                confirmTextTask.setText("《" + lessonName + "》 " + "全部");
            } else {
                selectAll = 0;
                confirmTextTask.setText("《" + lessonName + "》" + paragraphIds + "段");
            }
        } else if (taskType == 2) {
            confirmTextTask.setText(lessonName);
        }
        String gradeName = getDisplayName();
        confirmTextGrade.setText(gradeName);


        dayOfWeek = DateUtils.getCurrentDateTime();
        //次数
        count = 1;
        confirmTextTime.setText("今天");
        // today is kept apart from endDate so the date picker receives both and onSelectDateEvent
        // can tell whether the picked day is today.
        today = DateUtils.getTodayDate();
        endDate = today;
    }

    @OnClick({R.id.confirm_text_time, R.id.confirm_image_time})
    void time() {
        GradeClassUtils.showDatePicker(getActivity(), today, endDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDateEvent(TimeSelectEvent selectEvent) {
        // Only events with code 1 carry a date; any other code leaves endDate and the label as
        // they were.
        if (selectEvent.getCode() == 1) {
            endDate = selectEvent.getMsg();
            // Picking today again restores the 今天 label; any other day is parsed with the
            // yyyy-MM-dd pattern so its weekday name can follow it in parentheses.
            if (today.equals(endDate)) {
                confirmTextTime.setText("今天 ");
            } else {
                String pattern = "yyyy-MM-dd";
                Date date = DateUtils.parseDateWithPattern(endDate, pattern);
                String weekDay = DateUtils.getWeekDayName(date);
                confirmTextTime.setText(endDate + "(" + weekDay + ")");
            }
        }
    }


    /**
     * 显示所选段落
     */
    @OnClick({R.id.confirm_text_task, R.id.confirm_image_task})
    void aloudParagraph() {
        // Task type 2 has no paragraphs, so only type 1 opens the dialog, using the same 段 suffix
        // as the task label.
        if (taskType == 1) {
            DialogUtils.showParagraphDialog(getActivity(), lessonName, paragraphIds + "段");
        }
    }

    /**
     * Lowers the count read from the text box but never below 1, turning the minus icon gray
     * whenever the result is 1. Example: the box shows 3, so count becomes 2 with the normal icon;
     * a second tap gives 1 and the gray icon; a third tap leaves 1 and rewrites nothing.
     */
    @OnClick(R.id.confirm_image_reduce)
    void reduce() {
        try {
            count = Integer.parseInt(confirmTextNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty or unreadable field keeps the last count.
        }
        if (count == 1) {
            confirmImageReduce.setImageResource(R.mipmap.reduce_gray);
        } else {
            count--;
            if (count == 1) {
                confirmImageReduce.setImageResource(R.mipmap.reduce_gray);
            } else {
                confirmImageReduce.setImageResource(R.mipmap.reduce);
            }
            confirmTextNum.setText(count + "");
        }
    }


    /**
     * Raises the count read from the box and restores the normal minus icon, since starting from 1
     * or more the count is now above 1. Example: 1 becomes 2 and the gray icon turns normal.
     */
    @OnClick(R.id.confirm_image_add)
    void add() {
        try {
            count = Integer.parseInt(confirmTextNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty or unreadable field keeps the last count.
        }
        count++;
        confirmTextNum.setText(count + "");
        confirmImageReduce.setImageResource(R.mipmap.reduce);
    }


    /**
     * 确定布置
     */
    @OnClick(R.id.btn_confirm)
    void confirmArrange() {
        // The count sent is whatever the text box holds, or the last count when it holds no
        // number, so a typed value skips the minimum of 1 that reduce keeps.
        try {
            count = Integer.parseInt(confirmTextNum.getText().toString().trim());
        } catch (NumberFormatException e) {
            // An empty or unreadable field keeps the last count.
        }
        // Form fields for the batch request; every value is sent as a string, so the numbers are
        // converted by joining them with an empty string.
        Map<String, String> map = new HashMap<>();
        // The type comes from BaseConstants, which onMessage updates, so the id goes under
        // classIds for 1 or groupIds for 2, and any other type sends neither key.
        int type = BaseConstants.getType();
        if (type == 1) {
            map.put("classIds", originId);
        } else if (type == 2) {
            map.put("groupIds", originId);
        }
        map.put("endTime", endDate + " 23:59");
        map.put("paragraphs", paragraphIds);
        map.put("resourcesId", lessonId + "");
        map.put("times", count + "");
        // token is an inherited field.
        map.put("token", token);
        map.put("type", taskType + "");
        String url = Constants.lemon_url + Constants.addBatch;
        // The loading dialog is shown before the request and dismissed first in both onSuccess and
        // onFailure; onFinish does nothing, so those two callbacks own the dismissal.
        PopupDialogs.showNetDialog(getActivity());
        TeacherApi.postWithParamsAlt(this, getActivity(), url, map, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                // A response reporting success opens the finish page and sets
                // NewHomeFragment.needRefresh; otherwise the server's errmsg is shown and the form
                // stays as filled in.
                if (baseResponseBean.isSuccess()) {
                    FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    PlanFinishFragment planFinishFragment = new PlanFinishFragment();
                    FragmentTabHelper.swapFragment(fragmentTransaction, AloudConfirmFragment.this, planFinishFragment, "plan");
                    NewHomeFragment.needRefresh = true;
                } else {
                    ToastHelper.showToast(getActivity(), baseResponseBean.getErrmsg());
                }
            }

            @Override
            public void onFailure(String error) {
                PopupDialogs.dismissDialog();
                // The error text from the listener is shown unchanged.
                ToastHelper.showToast(getActivity(), error);
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
