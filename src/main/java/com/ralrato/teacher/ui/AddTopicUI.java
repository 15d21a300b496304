/*
 * Screen where a teacher types a discussion topic. It then either hands the text straight back to
 * the calling screen, or sends it to the server and publishes the saved topic for
 * MasterLessionTopicSetupUI to pick up. complete() chooses the route from lessonCourse. In the
 * server route, the reply arrives later as an AddCourseTopicEvent. onAddTopicBackEvent() then
 * builds the topic bean from the text that complete() saved and closes the screen.
 */
package com.ralrato.teacher.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.bean.reading.AddCourseTopicEvent;
import com.ralrato.teacher.bean.reading.LessionTopicSetupBean;
import com.ralrato.teacher.presenter.PresenterFacade;
import com.ralrato.teacherbase.app.BaseApplication;
import com.ralrato.teacherbase.util.ToastUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 添加讨论话题的界面
 */
public class AddTopicUI extends BaseEventActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_word_num)
    TextView tvWordNum;

    @BindView(R.id.btn_complete)
    Button btnComplete;

    /**
     * 0 means no course: the topic is returned with setResult instead of being sent to the server.
     */
    private int lessonCourse;

    /**
     * Zero-based slot from the caller. It is stored and sent as position + 1, so slot 0 becomes
     * topic position 1.
     */
    private int position;

    private PresenterFacade topicPresenter;

    /**
     * Kept in a field because onAddTopicBackEvent() needs the same text after the server replies.
     */
    private String topicContent;

    /**
     * Not checked on this screen; it is only forwarded to addCourseTopic().
     */
    private int wordsLimit;

    public static final int REQUEST_ADD_TOPIC = 0x42;

    public static final int RESULT_ADD_TOPIC = 0x43;

    @Override
    public int getLayoutId() {
        return R.layout.ui_add_topic;
    }

    @Override
    protected void init() {
        // A missing extra reads as 0. With no "lessionCourse" extra, complete() takes the local
        // setResult route.
        Intent intent = getIntent();
        lessonCourse = intent.getIntExtra("lessionCourse", 0);
        position = intent.getIntExtra("position", 0);
        wordsLimit = intent.getIntExtra("wordsLimit", 0);
        topicPresenter = new PresenterFacade();

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter is always shown against 100. For example, 99 characters show
                // "99/100" with no toast, while 100 characters show "100/100" and a toast. The
                // toast repeats on every edit while the length stays at 100 or more.
                int textLenght = editable.length();
                tvWordNum.setText(textLenght + "/" + 100);
                if (textLenght >= 100) {
                    // The toast appears near the top, a quarter of the screen height down: 480 px
                    // on a 1920 px tall screen.
                    ToastUtils2.showToastAt(AddTopicUI.this, "最多只能输入100字", Gravity.TOP, ScreenUtils.getScreenHeight((Context) AddTopicUI.this) / 4);
                }

            }
        });

    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_complete)
    void complete() {
        topicContent = etContent.getText().toString();
        // isEmpty only rejects null or a zero-length string, so text made only of spaces passes.
        if (TextUtils.isEmpty(topicContent)) {
            ToastUtils2.showToast(this, "请输入话题内容");
            return;
        }

        if (lessonCourse == 0) {
            // The HomeTaskActivity target only makes up the result intent. The caller reads
            // "topicContent" from it in its activity-result callback.
            Intent intent = new Intent(this, HomeTaskActivity.class);
            intent.putExtra("topicContent", topicContent);
            setResult(RESULT_ADD_TOPIC, intent);
            back();
        } else {
            // userId and token are inherited fields. The server's answer comes back through
            // onAddTopicBackEvent(), and until then the screen stays open.
            topicPresenter.addCourseTopic(this, lessonCourse, topicContent, position + 1, userId, wordsLimit, token);
        }


    }

    /**
     * 把添加的话题内容显示在列表中
     *
     * @param event topicId
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddTopicBackEvent(AddCourseTopicEvent event) {
        int topicId = event.getTopicId();


        // The bean is marked as chosen and default, with the same one-based position that was sent
        // to the server.
        LessionTopicSetupBean.RetobjBean.TopicsBean setUpTopicBean = new LessionTopicSetupBean.RetobjBean.TopicsBean();
        setUpTopicBean.setPosition(position + 1);
        setUpTopicBean.setIsDefault(1);
        setUpTopicBean.setUserId((int) userId);
        setUpTopicBean.setTopicId(topicId);
        setUpTopicBean.setTitle(topicContent);
        setUpTopicBean.setChoice(true);

        // The bean is passed through the application-wide parameter map rather than an intent.
        // needRefresh tells the setup screen to reload once this screen finishes.
        BaseApplication.putGlobalParam("setUpTopicBean", setUpTopicBean);

        MasterLessionTopicSetupUI.needRefresh = true;
        back();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }




    @Override
    public String getPageName() {
        return "添加话题页面";
    }


}
