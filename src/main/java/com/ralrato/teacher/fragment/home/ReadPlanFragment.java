/*
 * Lets a teacher assign one book as a reading plan to a class or group, with an end date, a guide
 * title and content, and optional topics. initViews takes the book from the "readPlan" argument,
 * fills in the book details, and starts the end date at today and the target at BaseConstants'
 * origin id. Picked classes and dates arrive as EventBus events handled on the main thread. Topics
 * come back from AddTopicUI through onActivityResult. Each of these updates fields that addplan
 * later reads. addplan posts everything to the add-read-plan endpoint and, on success, swaps in
 * PlanFinishFragment and sets NewHomeFragment.needRefresh.
 */
package com.ralrato.teacher.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.helper.DateUtils;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacher.base.BaseEventBusFragment;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.ClassBeans;
import com.ralrato.teacher.bean.ReadBookResBean;
import com.ralrato.teacher.bean.event.TimeSelectEvent;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.ui.AddTopicUI;
import com.ralrato.teacher.ui.BookQuestionListUI;
import com.ralrato.teacher.utils.ClickDebouncer;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.GradeClassUtils;
import com.ralrato.teacher.utils.ToastHelper;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.LogUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadPlanFragment extends BaseEventBusFragment {

    @BindView(R.id.plan_detail_text_book_name)
    TextView bookDetailTextBookName;
    @BindView(R.id.plan_detail_text_book_author)
    TextView bookDetailTextBookAuthor;
    @BindView(R.id.plan_detail_text_desc)
    TextView itemBookDetailTextDesc;
    @BindView(R.id.plan_detail_image_icon)
    ImageView bookDetailImageIcon;
    @BindView(R.id.plan_detail_image_back)
    ImageView bookDetailImageBack;
    @BindView(R.id.plan_book_text_grade)
    TextView textGrade;
    @BindView(R.id.plan_book_text_time)
    TextView textTime;
    @BindView(R.id.plan_detail_text_cancle)
    TextView textCancle;
    @BindView(R.id.plan_login_btn)
    Button loginBtn;
    @BindView(R.id.plan_detail_text_voice)
    TextView bookDetailTextVoice;
    @BindView(R.id.plan_detail_text_question)
    TextView tvQuestion;
    @BindView(R.id.plan_detail_text_grade)
    TextView bookDetailTextGrade;
    /**
     * 书的语种
     */
    @BindView(R.id.plan_detail_text_language)
    TextView bookDetailTextLanguage;
    @BindView(R.id.read_tv_guide_title)
    EditText etGuideTitle;
    @BindView(R.id.read_tv_guide_content)
    EditText dtGuideContent;
    @BindView(R.id.ll_topic)
    LinearLayout llTopic;
    @BindView(R.id.guide_tv_word_num)
    TextView tvGuideWordNum;
    /**
     * Book passed under "readPlan"; it must be set before showBookInfo reads it.
     */
    private ReadBookResBean.RetobjBean.RowsBean readBook;
    /**
     * Copied from readBook in showBookInfo; used by the question list, book detail, topic screen
     * and the submit request.
     */
    private long bookId;
    private FragmentTransaction fragmentTransaction;
    //开始日期
    private String today;
    /**
     * End date as yyyy-MM-dd; it starts as today, the date picker replaces it, and addplan appends
     * 23:59.
     */
    private String endDate;
    /**
     * Id of the chosen class or group, matching BaseConstants.getType(); seeded from BaseConstants
     * and replaced in onMessage.
     */
    private String originId;
    /**
     * Topic texts in the order added, kept in step with the rows in llTopic.
     */
    private List<String> topicTitles;

    @Override
    protected void initViews(View view) {
        originId = BaseConstants.getOriginId();
        //初始化日期,结束日期默认为今天
        endDate = DateUtils.getTodayDate();
        today = DateUtils.getTodayDate();
        textTime.setText("今天");
        topicTitles = new ArrayList<>();
        textGrade.setText(getDisplayName());
        // The fragment must be created with the book stored under "readPlan", because showBookInfo
        // dereferences it directly.
        readBook = getArguments().getParcelable("readPlan");
        showBookInfo();
        etGuideTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable etable) {
                int length = etable.length();
                // Warns each time the text changes while it is 20 characters or longer, placing
                // the toast a quarter of the screen height below the top.
                if (length >= 20)
                    ToastUtils2.showToastAt(getActivity(), "公告标题不得多于20字", Gravity.TOP, ScreenUtils.getScreenHeight((Context) getActivity()) / 4);
            }
        });
        dtGuideContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable etable) {
                int length = etable.length();
                // Counter reads e.g. "37/100"; the warning starts at 100.
                tvGuideWordNum.setText(length + "/100");
                if (length >= 100)
                    ToastUtils2.showToastAt(getActivity(), "公告内容不得多于100字", Gravity.TOP, ScreenUtils.getScreenHeight((Context) getActivity()) / 4);
            }
        });
    }

    private void showBookInfo() {
        // The grade number is turned into a string before lookup, e.g. 3 becomes "3".
        String gradeName = GradeClassUtils.gradeCodeToName(readBook.getGrade() + "");
        bookId = readBook.getBookId();
        String iconUrl = readBook.getCoverUrl();
        GlideUtils.loadImage(iconUrl, bookDetailImageIcon, R.mipmap.book_default_cover);
        String bookname = readBook.getBookName();
        bookDetailTextBookName.setText(bookname);
        String author = readBook.getAuthor();
        bookDetailTextBookAuthor.setText(author);
        bookDetailTextGrade.setText(gradeName);
        int lang = readBook.getLang();
        // Codes other than 1, 2 or 3 fall back to this default.
        String stringLang = "中文";
        switch (lang) {
            case 1:
                stringLang = "中文";
                break;
            case 2:
                stringLang = "英语";
                break;
            case 3:
                stringLang = "双语";
                break;
        }
        bookDetailTextLanguage.setText(stringLang);
        int media = readBook.getMedia();
        // Any media code other than 1 leaves this default.
        String stringMedia = "无声";
        switch (media) {
            case 1:
                stringMedia = "有声";
                break;
            case 2:
                stringMedia = "无声";
                break;
        }
        bookDetailTextVoice.setText(stringMedia);
        String desc = readBook.getIntroduction();
        itemBookDetailTextDesc.setText(desc);
        // The question link is shown only when the book's flag is non-zero.
        if (readBook.getIsHaveQuestion() == 0) {
            tvQuestion.setVisibility(View.GONE);
        } else {
            tvQuestion.setVisibility(View.VISIBLE);
        }
        tvQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bookId field when clicked and hands it to BookQuestionListUI as a long
                // under "bookId".
                openQuestionList(bookId);
            }
        });
    }

    private void openQuestionList(long bookId) {
        Bundle bundle = new Bundle();
        bundle.putLong("bookId", bookId);
        ActivityUtils2.startActivityWithBundle(getActivity(), BookQuestionListUI.class, bundle);

    }

    @OnClick({R.id.plan_detail_image_back, R.id.plan_detail_text_cancle})
    void back() {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
    }

    @OnClick({2131297671, 2131297669})
    void grade() {
        // Opens the class/group picker; the choice comes back through onMessage.
        GradeClassUtils.showClassPickerWithGroups(getActivity(), classList, groupList, originId);
    }

    /**
     * 选择班级
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(ClassBeans beans) {
        DialogUtils.dismissDialog();
        String className = beans.getClassGrade();
        textGrade.setText(className);
        int type = beans.getType();
        int oldType = BaseConstants.getType();
        // The new type is stored before the same-choice check, so it changes even when the method
        // returns early.
        BaseConstants.setType(type);
        //先记录一下
        String str;
        // Type 1 uses the class id; any other type uses the group id.
        if (type == 1) {
            str = beans.getClassId();
        } else {
            str = beans.getGroupId();
        }
        //判断是不是原始班级
        if (str.equals(originId) && type == oldType)
            return;
        // Example: picking group "12" while class "12" is selected gets past the check, because
        // the type differs.
        originId = str;
        //持久化
        if (type == 1)
            BaseConstants.setClassId(originId);
        else if (type == 2)
            BaseConstants.setGroupId(originId);
        //赋新值
        BaseConstants.setOriginId(originId);
    }

    @OnClick({2131297672, 2131297670})
    void time() {
        // The picker starts at today and opens at the current end date. The result arrives in
        // onSelectDateEvent.
        GradeClassUtils.showDatePicker(getActivity(), today, endDate);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDateEvent(TimeSelectEvent event) {
        // Only code 1 carries a date; other codes leave endDate and the label unchanged.
        if (event.getCode() == 1) {
            endDate = event.getMsg();
            // A date other than today shows as the date followed by its weekday name in
            // parentheses.
            if (today.equals(endDate)) {
                textTime.setText("今天 ");
            } else {
                String week = DateUtils.getWeekDayName(DateUtils.parseDateWithPattern(endDate, "yyyy-MM-dd"));
                textTime.setText(endDate + "(" + week + ")");
            }
        }
    }

    @OnClick(R.id.plan_login_btn)
    void addplan() {
        //获取参数
        String guideTitle = etGuideTitle.getText().toString().trim();
        // The title is trimmed but the content is sent as typed.
        String guideContent = dtGuideContent.getText().toString();
        LogUtils2.d("ReadPlanFragment", "guideContent = " + guideContent);

        // Topics are joined with commas, e.g. ["a","b"] gives "a,b" once the substring drops the
        // trailing comma; with no topics an empty string is sent.
        String strTitles = "";
        if (topicTitles != null && topicTitles.size() > 0) {
            for (String str : topicTitles) {
                strTitles = strTitles + str + ",";
            }
            strTitles = strTitles.substring(0, strTitles.length() - 1);
        }
        LogUtils2.d("ReadPlanFragment", "topicTitles = " + strTitles);


        Map<String, String> map = new HashMap<>();
        map.put("bookId", bookId + "");
        // Only one of classIds or groupIds is sent, chosen by the stored type; any other type
        // sends neither.
        int type = BaseConstants.getType();
        if (type == 1) {
            map.put("classIds", originId);
        } else if (type == 2) {
            map.put("groupIds", originId);
        }
        // The deadline is the end of the chosen day.
        map.put("endTime", endDate + " 23:59");
        map.put("token", token);
        map.put("title", guideTitle);
        map.put("content", guideContent);
        map.put("topicTitles", strTitles);
        String requestUrl = Constants.lemon_url + Constants.addReadPlan;
        // The dialog is dismissed in onSuccess and in onFailure; onFinish does nothing.
        PopupDialogs.showNetDialog(getActivity());
        TeacherApi.postWithParamsAlt(this, getActivity(), requestUrl, map, new LoadListener() {
            @Override
            public void onSuccess(String result) {
                PopupDialogs.dismissDialog();
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(result, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    //布置成功
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    // The swap uses the tag "plan".
                    FragmentTabHelper.swapFragment(fragmentTransaction, ReadPlanFragment.this, new PlanFinishFragment(), "plan");
                    //通知更新界面
                    NewHomeFragment.needRefresh = true;
                } else {
                    // Only error code 5 shows the server message; other failed responses show
                    // nothing.
                    if (baseResponseBean.getErrcode() == 5) {
                        ToastHelper.showToast(getActivity(), baseResponseBean.getErrmsg());
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                PopupDialogs.dismissDialog();
                ToastHelper.showToast(getActivity(), e);
            }

            @Override
            public void onFinish() {

            }
        });

    }

    @OnClick(R.id.plan_detail_image_icon)
    void enterBookDetail() {
        // bookId is narrowed to int for the navigator.
        BookNavigator.openBookDetail(getActivity(), (int) bookId);
    }

    /**
     * 添加话题
     */
    @OnClick({2131297366, 2131296792})
    void addTopic() {
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", (int) bookId);
        // originId must be numeric here, because it is parsed as an int; the topic screen's result
        // returns under request code 66.
        int classId = Integer.parseInt(originId);
        bundle.putInt("classId", classId);
        Intent intent = new Intent(getActivity(), AddTopicUI.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 66);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with data is accepted, since the result code is not checked, and its
        // "topicContent" is added to the list and as a row.
        if (requestCode == 66 && data != null) {
            Bundle bundle = data.getExtras();
            String content = bundle.getString("topicContent");
            //添加
            topicTitles.add(content);
            addTopicView(content);
        }
    }

    /**
     * Inflates one topic row with a 15dp bottom margin and appends it to llTopic; the remove icon
     * captures this row and its text.
     */
    private void addTopicView(final String  topicText) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = DensityUtils.dp2px((Context) getActivity(), 15.0F);
        final View topicView = View.inflate(getActivity(), R.layout.rlv_item_topic, null);
        EditText etTopic = (EditText) topicView.findViewById(R.id.et_topic);
        etTopic.setText(topicText);
        ImageView ivRemoveTopic = (ImageView) topicView.findViewById(R.id.iv_reduce_topic);
        ivRemoveTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmRemoveTopic(topicView,topicText);
            }
        });
        topicView.setLayoutParams(layoutParams);
        llTopic.addView(topicView);
    }

    private void confirmRemoveTopic(final View topicView,final String  topicText) {
        // Repeated taps are gated by ClickDebouncer. Confirming the dialog removes the row, and
        // the failure callback only dismisses the dialog.
        if (ClickDebouncer.isClickAllowed()){
            DialogUtils.showTipsDialog(getActivity(), "确认删除该话题吗?", new LoadListener() {
                @Override
                public void onSuccess(String result) {
                    removeTopicView(topicView,topicText);

                }

                @Override
                public void onFailure(String e) {
                    DialogUtils.dismissDialog();
                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    private void removeTopicView(View topicView,String  topicText) {
        llTopic.removeView(topicView);
        // remove(Object) drops the first equal string, so with duplicate topics the list matches
        // the rows by count, not by position.
        topicTitles.remove(topicText);
        ToastUtils2.showToast(getActivity(),"该话题已删除！");
    }

    @Override
    public String getPageName() {
        return "发布阅读练习页面";
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_read_plan;
    }
}
