package com.ralrato.teacher.api2;

import android.app.Activity;

import com.ralrato.book.callback2.LoadListener;
import com.ralrato.teacher.api.TeacherApi;
import com.ralrato.teacherbase.bean.Constants;

/**
 * 账户相关的请求
 *
 */
public class AccountApi {

    /**
     * 发送验证码
     *
     * @param context
     * @param type
     * @param phone
     * @param listener
     */
    public void sendVerifyCode(Activity context, int type, String phone, LoadListener listener) {
        // The Activity also serves as the key, and the numeric type is sent as a string in the
        // type position, e.g. 2 becomes "2".
        TeacherApi.checkUserType(context, context, Constants.lemon_url + Constants.sendVericode, type + "", phone, listener);
    }

    /**
     * 注销账号
     *
     * @param context
     * @param code     验证码
     * @param userId
     * @param token
     * @param listener
     */
    public void cancelAccount(Activity context, String code, long userId, String token, LoadListener listener) {
        TeacherApi.verifyCode(context, Constants.lemon_url + Constants.cancelAccount, code, userId, token, listener);
    }

    /**
     * 设置密码
     *
     * @param context
     * @param verificationCode 验证码
     * @param loginPwd         用户密码
     * @param userPhone        用户手机号
     * @param listener
     */
    public void setPassword(Activity context, String verificationCode, String loginPwd,
                            String userPhone, LoadListener listener) {
        // This uses the same registerAccount call and setPassword endpoint as
        // UserAuthApiImpl.setPassword, but takes no key.
        TeacherApi.registerAccount(context, Constants.lemon_url + Constants.setPassword, verificationCode, loginPwd, userPhone, listener);
    }

    /**
     * 注册账号
     *
     * @param context
     * @param userPhone        用户手机号
     * @param verificationCode 验证码
     * @param userType         用户类型
     * @param loginPwd         用户密码
     * @param listener
     */
    public void register(Activity context, String userPhone, String verificationCode,
                         int userType, String loginPwd, LoadListener listener) {
        // Registration goes through loginWithCheckCode with the register endpoint, and userType is
        // forwarded unchanged.
        TeacherApi.loginWithCheckCode(context, Constants.lemon_url + Constants.register,
                userPhone, verificationCode, userType, loginPwd, listener);
    }

    /**
     * 校验用户名是否可用 true:可用
     *
     * @param context
     * @param userName
     * @param loadListener
     */
    public void checkUserNameAvailable(Activity context, String userName, LoadListener loadListener) {
        // Per the doc above, a true result means the name is available; the request uses
        // requestVerifyCode against selfServiceCheckUserName.
        TeacherApi.requestVerifyCode(context, Constants.lemon_url + Constants.selfServiceCheckUserName, userName, loadListener);
    }

}
