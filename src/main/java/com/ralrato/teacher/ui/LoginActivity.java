/*
 * Runs the teacher login screen: it fills in the last saved phone number, checks the phone and
 * password locally, and passes valid input to LoginPresenter2, which reports back through the
 * TeacherView callbacks showTeacher or showError. On success it stores the teacher's id, token and
 * phone, starts MainActivity once, picks the first class (or else the first group) as the current
 * scope, and closes. Until the user agreement has been accepted, a non-cancelable agreement dialog
 * is shown first, and refusing it closes the screen. Holding the logo still for three seconds
 * opens a server picker whose choice is applied through Proxy.handleType.
 */
package com.ralrato.teacher.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.helper.PreferenceUtils;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseEventActivity;
import com.ralrato.teacher.dialog.PromptDialog;
import com.ralrato.teacher.listener.ItemEventListener;
import com.ralrato.teacher.presenter.LoginPresenter2;
import com.ralrato.teacher.utils.LoginDataSaver;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacher.view.TeacherView;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.GroupInfo;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.bean.Proxy;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.util.HandlerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseEventActivity implements TeacherView {
    private LoginPresenter2 loginPresenter;
    
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_iv_delete)
    ImageView loginIvDelete;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;
    @BindView(R.id.login_tv_forget_psw)
    TextView loginTvForgetPsw;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    /**
     * Filled from serverNames in initServerList; the long-press picker reads serverNames directly.
     */
    private List<String> serverList;
    /**
     * Index of the active server in serverNames, seeded from the current request URL and updated
     * by the picker; it is also passed to the picker as the preselected row.
     */
    private int serverType;
    private String[] serverNames = {"本地服务器(一)", "本地服务器(二)", "本地服务器(三)", "测试服", "正式服"};
    private PromptDialog agreementDialog;
    /**
     * Reset on every ACTION_DOWN and read by longPressRunnable, so only the current touch decides
     * whether the picker opens.
     */
    private boolean touchMoved;
    private boolean touchReleased;
    /**
     * Position of the last ACTION_DOWN, used as the origin for the 10-pixel move threshold.
     */
    private int downX ;
    private int downY ;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        serverList = new ArrayList<>();
        initServerList();
        // Proxy.handleUrl maps the URL in use back to a server index, so the picker opens on the
        // server already active.
        serverType = Proxy.handleUrl(Proxy.getRequestUrl());

        loginPresenter = new LoginPresenter2(this);

        //如果Sp中已经记录过用户的手机号则自动填充
        String phone = SpUtils.getString("userPhone", "");
        loginEtPhone.setText(phone);
        // Puts the cursor after the prefilled number; with no saved phone the default "" gives
        // position 0.
        loginEtPhone.setSelection(phone.length());


        //设置触摸，用来改换服务器
        ivLogo.setOnTouchListener(touchListener);

        //检查用户使用协议是否同意，若已同意则不再显示
        if (!SpUtils.getBoolean("user_agreement_show", false)) {
            showAgreementDialog();
        } else {
            checkSdkVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try{
            // The dismiss listener may already have nulled the field, so the check avoids a second
            // dismiss.
            if(null != agreementDialog) {
                agreementDialog.dismiss();
                agreementDialog = null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化服务配置列表
     */
    private void initServerList() {
        for (String name : serverNames) {
            serverList.add(name);
        }
    }


    //登录button方法
    @OnClick(R.id.login_btn)
    void login() {
        String phone = loginEtPhone.getText().toString().trim();
        String password = loginEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(this, "手机号码不能为空!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils2.show(this, "密码不能为空!");
            return;
        }
        // The length is counted after trim, so "  abc  " counts as 3 and passes, while "ab" (2) or
        // any 17-character password is rejected before the presenter is called.
        int pswLength = password.length();
        if (pswLength < 3 || pswLength > 16) {
            ToastUtils2.show(this, "密码格式不正确,密码长度为3~16位!");
            return;
        }
        loginPresenter.login(this, phone, password);
    }

    /**
     * 登录成功后回调方法
     *
     * @param teacher 登录后返回的教师数据
     */
    @Override
    public void showTeacher(LoginBean.Teacher teacher) {
        BookConstans.userId = (int) teacher.getUserId();
        BookConstans.token = teacher.getToken();
        LoginDataSaver.saveLoginData(teacher, true);
        SpUtils.putString("userPhone", teacher.getPhone());

        // MainActivity is started only while the isLogin preference is 0, and the flag is set to 1
        // first; later logins just finish this screen and return to what lies beneath it.
        if(PreferenceUtils.getInt("isLogin",0) == 0) {
            PreferenceUtils.putInt("isLogin",1);
            MainActivity.start((Context) this);
        }
        List<ClassInfo> classList = teacher.getClassList();
        List<GroupInfo> groupList = teacher.getGroupList();
        // A class takes precedence over a group: the first class id becomes both class and origin
        // id with type 1, else the first group id becomes group and origin id with type 2. If both
        // lists are null or empty, BaseConstants is left unchanged.
        if (classList != null && classList.size() > 0) {
            String classId = classList.get(0).getClassId();
            BaseConstants.setClassId(classId);
            BaseConstants.setOriginId(classId);
            BaseConstants.setType(1);
        } else if (groupList != null && groupList.size() > 0) {
            String groupId = groupList.get(0).getGroupId();
            BaseConstants.setGroupId(groupId);
            BaseConstants.setOriginId(groupId);
            BaseConstants.setType(2);
        }

        finish();
    }


    /**
     * 登录错误
     */
    @Override
    public void showError(int errno, String message) {
        ToastUtils2.show(this, message);

    }


    /**
     * position indexes serverNames; the label argument is not used.
     */
    private void onServerSelected(int position, String charSequence) {
        serverType = position;
        Proxy.handleType(serverType);
    }

    @Override
    public String getPageName() {
        return "登录";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }


    //注册账号方法
    @OnClick(R.id.login_text_regist_acount)
    void registAccount() {
        String phone = loginEtPhone.getText().toString().trim();

        Bundle bundle = new Bundle();
        // The register screen always receives a "phone" entry, empty when nothing was typed.
        bundle.putString("phone", TextUtils.isEmpty(phone) ? "" : phone);
        ActivityUtils2.startActivityWithBundle(this, RegistAccountUI.class, bundle);
    }

    //忘记密码方法
    @OnClick(R.id.login_tv_forget_psw)
    void forgetPassword() {
        String phone = loginEtPhone.getText().toString().trim();
        // Unlike registration, password recovery needs a phone number, so an empty field stops
        // here with a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils2.show(this, "请先输入手机号码");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        ActivityUtils2.startActivityWithBundle(this, ForgetPswActivity.class, bundle);
    }

    //清空手机号码
    @OnClick(R.id.login_iv_delete)
    void clearPhone() {
        loginEtPhone.setText("");
    }


    //长按登录页Logo弹出服务器选择，滑动或抬起则取消
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Coordinates are relative to the logo view and truncated to whole pixels.
            int eventAX = (int) event.getX();
            int eventAY = (int) event.getY();

            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    downX =eventAX;
                    downY =eventAY;

                    touchMoved=false;//设置触摸没有移动过
                    touchReleased =false;//设置触摸没有抬起过

                    // Schedules the picker for 3000 ms later; an UP or a large enough MOVE before
                    // then removes it.
                    HandlerUtils.getHandler().postDelayed(longPressRunnable,3000);
                    break;
                case MotionEvent.ACTION_UP:
                    touchReleased=true;//设置触摸抬起了
                    HandlerUtils.getHandler().removeCallbacks(longPressRunnable);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The touchMoved guard means only the first move past 10 pixels on either axis
                    // cancels. Example: down at (50,50), move to (62,52) gives dx 12, which is
                    // over 10, so the long press is cancelled.
                    if (!touchMoved&&(Math.abs(downX-eventAX)>10 || Math.abs(downY-eventAY)>10)){
                        touchMoved=true; //设置触摸滑动了
                        HandlerUtils.getHandler().removeCallbacks(longPressRunnable);
                    }
                    break;
            }
            // Returning true for ACTION_DOWN is what keeps the later MOVE and UP events coming to
            // this listener.
            return true ;//消费事件，不再继续传递
        }
    };

    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Rechecking the flags means a touch that has already moved or lifted shows no picker,
            // even if the runnable still fires.
            if (!touchMoved && !touchReleased) {
                DialogUtils.showOptionPicker(LoginActivity.this, serverType, Arrays.asList(serverNames), new ItemEventListener() {
                    @Override
                    public void onItemEvent(int flag, String content) {
                        onServerSelected(flag,content);
                    }
                });
            }
        }
    };

    /**
     * 检测sdk版本
     */
    private void checkSdkVersion() {
        int sdkVersion = Build.VERSION.SDK_INT;
    }

    /**
     * 显示用户协议对话框
     */
    private void showAgreementDialog() {
        // An existing dialog is reused; the field is cleared only by the dismiss listener or
        // onDestroy.
        if (agreementDialog == null) {
            agreementDialog = new PromptDialog.Builder(LoginActivity.this)
                    .setUrl("http://webview.reader.example/teacher_agreement.html")
                    .setFallbackUrl("file:///android_asset/ningmengteacher.html")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setLeftText(getText(R.string.cancle))
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                // Refusing the agreement closes the login screen without saving
                                // the flag, so the dialog appears again on the next launch.
                                LoginActivity.this.finish();
                        }
                    })
                    .setRightText(getText(R.string.confirm))
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (agreementDialog != null)
                                agreementDialog.dismiss();
                            // Persisting the flag makes initView skip the dialog on later
                            // launches.
                            SpUtils.putBoolean("user_agreement_show", true);
                            checkSdkVersion();
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // Clearing the reference lets the next call build a fresh dialog and
                            // keeps onDestroy from dismissing a dialog that is already gone.
                            agreementDialog = null;
                        }
                    }).create();
        }


        if (agreementDialog != null && !agreementDialog.isShowing())
            agreementDialog.show();
    }
}
