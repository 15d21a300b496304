/*
 * Shows the teacher's "我的" page with shortcuts to other screens. The page holds the avatar, name,
 * school, student and class counts, coin balance and an unread-message badge. initViews starts a
 * teacher-info request through TeacherPresenter, using the inherited userId and token. Either
 * reply, onTeacherInfo or showError, hides the loading layout, enables the letter icon and fills
 * the views. The values shown come from DbManager, BaseConstants and classList, not from the reply
 * itself. The message count that refreshUserInfo writes to BaseConstants is what onResume later
 * shows on the badge.
 */
package com.ralrato.teacher.fragment.lemon;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.bean.TeaInfoView;
import com.ralrato.teacher.presenter.TeacherPresenter;
import com.ralrato.teacher.ui.LemonBaseActivity;
import com.ralrato.teacher.ui.LemonModifyInfoUI;
import com.ralrato.teacher.ui.MineReadingCourseDownloadUI;
import com.ralrato.teacher.ui.ReChargeActivity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.GlideUtils;
import com.ralrato.teacher.utils.LoginDataSaver;
import de.hdodenhof.circleimageview.CircleImageView;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;

public class LemonFragment extends BaseFragment implements TeaInfoView {

    /**
     * When true at onResume, the views are refilled from DbManager before the badge is updated. It
     * is public and static, so every instance shares one value; initViews sets it to false.
     */
    public static boolean needRefresh = false;
    ImageView letterIcon;
    CircleImageView avatarView;         //老师头像
    TextView nameText;           //老师姓名
    TextView schoolText;       //学校名称
    TextView studentNumText;   //学生数量
    TextView classNumText;     //班级数量
    TextView messageNumText;   //消息数量
    EmptyLayout emptyLayout;   //加载动画
    TextView coinNumText;      //虚拟币数量


    private TeacherPresenter lemonPresenter;
    /**
     * The last message count that refreshUserInfo read from DbManager.
     */
    private int messageCount;

    @Override
    protected void prepareView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon;
    }


    @Override
    protected void initViews(View view) {
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#3889FF"));

        emptyLayout = (EmptyLayout) view.findViewById(R.id.lemon_emptyLayout);
        nameText = (TextView) view.findViewById(R.id.lemon_text_name);
        avatarView = (CircleImageView) view.findViewById(R.id.lemon_image_portrait);
        schoolText = (TextView) view.findViewById(R.id.lemon_text_school);
        studentNumText = (TextView) view.findViewById(R.id.lemon_text_student_num);
        classNumText = (TextView) view.findViewById(R.id.lemon_text_class_num);
        messageNumText = (TextView) view.findViewById(R.id.lemon_text_message_num);
        letterIcon = (ImageView) view.findViewById(R.id.lemon_image_letter);
        coinNumText = (TextView) view.findViewById(R.id.tv_coin_num);
        // Disabled until the first teacher-info reply or error, so the letter screen cannot be
        // opened while loading.
        letterIcon.setEnabled(false);

        lemonPresenter = new TeacherPresenter(this);
        needRefresh = false;
        // This starts the teacher info request.
        loadTeacherInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs first so that, when it does run, the badge below reads the count it has
        // just stored in BaseConstants.
        if (needRefresh)
            refreshUserInfo();
        int messageNum = BaseConstants.getMessageNum();
        // A count of zero or less hides the badge.
        if (messageNum > 0) {
            messageNumText.setVisibility(View.VISIBLE);
            messageNumText.setText(messageNum + "");
        } else {
            messageNumText.setVisibility(View.GONE);
        }
    }

    private void loadTeacherInfo() {
        lemonPresenter.loadTeacherInfo(getActivity(), userId, token);
    }


    /**
     * LoginDataSaver.updateLoginData gets the fresh teacher, yet refreshUserInfo reads from
     * DbManager, not from this argument.
     */
    @Override
    public void onTeacherInfo(LoginBean.Teacher teacher) {
        emptyLayout.dismiss();
        //更新一下userInfo
        LoginDataSaver.updateLoginData(teacher);
        letterIcon.setEnabled(true);
        refreshUserInfo();
    }

    /**
     * On failure the error message is not shown, and the page still displays whatever DbManager
     * already holds.
     */
    @Override
    public void showError(int errCode, String errMsg) {
        emptyLayout.dismiss();
        letterIcon.setEnabled(true);
        refreshUserInfo();
    }

    /**
     * Fills the profile views from stored values: coin count, name, avatar, school, student count,
     * class count and message badge.
     */
    private void refreshUserInfo() {
        coinNumText.setText(DbManager.getInstance().getCurrentCoin() + "");
        //姓名和性别
        String realName = DbManager.getInstance().getCurrentRealName();
        int sex = DbManager.getInstance().getCurrentSex();
        nameText.setText(realName);
        //更换图片
        String headImgUrl = DbManager.getInstance().getCurrentHeadImgUrl();
        DbManager.getInstance().setCurrentHeadImgUrl(headImgUrl);
        //如果没有头像选头像
        if (TextUtils.isEmpty(headImgUrl)) {
            if (sex == 2)
                avatarView.setImageResource(R.mipmap.nv);
            else
                avatarView.setImageResource(R.mipmap.nan);
        }
        //有图片的头像
        else {
            GlideUtils.loadImage(headImgUrl, avatarView, R.mipmap.icon_default_potrait);
        }

        //学校名
        String schoolName = DbManager.getInstance().getCurrentSchoolName();
        schoolText.setText(schoolName);
        //学生数
        int studentNum = DbManager.getInstance().getCurrentStudentNum();
        studentNumText.setText(studentNum + "");
        //班级数
        int size = classList.size();
        classNumText.setText(size + "");
        //消息中心
        messageCount = DbManager.getInstance().getCurrentMessageNum();
        if (messageCount > 0) {
            messageNumText.setVisibility(View.VISIBLE);
            messageNumText.setText(messageCount + "");
        } else {
            messageNumText.setVisibility(View.GONE);
        }
        //更新之前消息数量
        BaseConstants.setMessageNum(messageCount);
    }


    @OnClick(R.id.lemon_image_letter)
    void letter() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "letter", LemonBaseActivity.class);
    }

    @OnClick(R.id.lemon_image_modify)
    void modify() {
        ActivityUtils2.startActivity(getActivity(), LemonModifyInfoUI.class);
    }

    @OnClick(R.id.lemon_image_notice)
    void notice() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "orders", LemonBaseActivity.class);

    }

    @OnClick(R.id.lemon_image_setting)
    void setting() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "setting", LemonBaseActivity.class);

    }

    @OnClick(R.id.lemon_image_feedback)
    void feedback() {
        //意见反馈
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "feedback", LemonBaseActivity.class);
    }


    @OnClick(R.id.tv_recharge)
    void recharge() {
        //充值
        AppActivityManager.getInstance().startActivityByClass(getActivity(), ReChargeActivity.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * If PopupDialogs has an open dialog, it is dismissed; only when none is open does this start
     * MainActivity.
     */
    public void dismissDialogOrBackToMain() {
        if (PopupDialogs.currentDialog != null) {
            PopupDialogs.dismissDialog();
        } else {
            MainActivity.start((Context) getActivity());
        }
    }
    @OnClick(R.id.lemon_ll_download)
    void onMinedownLoad() {
        ActivityUtils2.startActivity(getActivity(), MineReadingCourseDownloadUI.class);
    }
    @Override
    public String getPageName() {
        return "我的";
    }
}
