/*
 * Settings screen. Each entry opens another screen, sends the logout broadcast, or runs the
 * account cancellation flow through a code dialog. Cancellation goes in three steps: the dialog
 * asks AccountPresenter to send a code to the user's phone, onCodeSent resets the dialog, and the
 * sure button passes the typed code with the stored user id and token to cancelAccount. Errors
 * from either request come back through showError as a toast.
 */
package com.ralrato.teacher.fragment.lemon;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacher.R;
import com.ralrato.teacher.base.BaseFragment;
import com.ralrato.teacher.dialog.SmsCodeDialog;
import com.ralrato.teacher.presenter.AccountPresenter;
import com.ralrato.teacher.ui.LemonBaseActivity;
import com.ralrato.teacher.ui.MineModifyPasswordUI;
import com.ralrato.teacher.ui.MyOrdersActivity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.view.DataLoadView;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.ToastUtils2;

/**
 * 设置: 修改密码, 我的订单, 关于我们, 注销账号, 退出登录
 */
public class SettingFragment extends BaseFragment implements DataLoadView {

    /**
     * Created on the first cancellation tap and reused afterwards, so its two listeners are
     * attached only once.
     */
    private SmsCodeDialog smsCodeDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lemon_setting;
    }

    @Override
    protected void initViews(View view) {
        // Paints the status bar white while this screen is shown.
        StatusBarUtil.setColor(getActivity(), Color.parseColor("#FFFFFF"));
    }

    @OnClick(R.id.setting_iv_back)
    void back() {
        getActivity().finish();
    }

    @OnClick(R.id.setting_tv_password)
    void modifyPassword() {
        ActivityUtils2.startActivity(getActivity(), MineModifyPasswordUI.class);
    }

    @OnClick(R.id.setting_tv_orders)
    void orders() {
        ActivityUtils2.startActivity(getActivity(), MyOrdersActivity.class);
    }

    @OnClick(R.id.setting_tv_about)
    void about() {
        AppActivityManager.getInstance().startActivityWithTag(getActivity(), "about", LemonBaseActivity.class);
    }

    /**
     * 注销账号: 先向账号手机发验证码, 确定后凭验证码注销并退出登录
     */
    @OnClick(R.id.setting_tv_cancellation)
    void cancellation() {
        // The null check keeps later taps from building a second dialog with duplicate listeners.
        if (smsCodeDialog == null) {
            smsCodeDialog = new SmsCodeDialog(getActivity());
            smsCodeDialog.setOnSendSmsCodeClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new AccountPresenter is built on each tap, with this fragment as its
                    // DataLoadView. The result therefore comes back to onCodeSent or showError
                    // here.
                    new AccountPresenter(SettingFragment.this).sendVerifyCode(getActivity(), 2, userInfo.getPhone());
                }
            });
            smsCodeDialog.setOnSureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is read from the dialog at the moment of the tap. The user id and
                    // token come from TeaContactInfo, not from userInfo.
                    new AccountPresenter(SettingFragment.this).cancelAccount(getActivity(), smsCodeDialog.getInputCode(),
                            TeaContactInfo.getUserId(), TeaContactInfo.getToken());
                }
            });
        }
        smsCodeDialog.show();
    }

    /**
     * 退出登录: 由 LoginoutReceiver 清除登录信息并回到登录页
     */
    @OnClick(R.id.setting_tv_logout)
    void logout() {
        // setPackage limits delivery to receivers inside this app's own package, so other apps
        // can't receive the logout broadcast.
        getActivity().sendBroadcast(new Intent("action.loginout").setPackage(getActivity().getPackageName()));
    }

    /**
     * 验证码已发送
     */
    @Override
    public void onCodeSent() {
        smsCodeDialog.reset();
    }

    @Override
    public void showError(int errno, String message) {
        ToastUtils2.show(getActivity(), message);
    }

    @Override
    public String getPageName() {
        return "设置";
    }
}
