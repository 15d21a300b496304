package com.ralrato.teacher.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.support.AppTestBase;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.dao.DbManager;

import backend.Db;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, register a teacher account, reset a forgotten password, switch the class
 * or group, from the app's start, against the replacement back end; the SMS codes are read from
 * its table verifyCodes.
 */
public class AccountJobsTest extends AppTestBase {

    /** The first class the server lists becomes the current target; the session is stored. */
    @Test
    public void logInOpensTheMainScreenWithTheTeachersClasses() {
        LoginActivity login = openLogin();
        type(login, R.id.login_et_phone, "13800000000");
        type(login, R.id.login_et_password, "123456");
        click(login, "登录");

        assertTrue(next(login) instanceof MainActivity);
        Map<String, Object> teacher = backend().db().find("teachers", "phone", "13800000000");
        assertEquals(teacher.get("token"), TeaContactInfo.getToken());
        List<Map<String, Object>> classes = backend().db().where("classes", "teacherId", teacher.get("userId"));
        assertEquals(classes.size(), DbManager.getInstance().getClassInfos(TeaContactInfo.getUserId()).size());
        assertEquals(String.valueOf(classes.get(0).get("classId")), BaseConstants.getOriginId());
        assertEquals(1, BaseConstants.getType());
    }

    /** The password length rule, the server's message for a wrong password and errcode 18. */
    @Test
    public void logInShowsWhyItFails() {
        LoginActivity login = openLogin();
        type(login, R.id.login_et_phone, "13800000000");
        type(login, R.id.login_et_password, "12");
        click(login, "登录");
        assertEquals("密码格式不正确,密码长度为3~16位!", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_et_password, "654321");
        click(login, "登录");
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        type(login, R.id.login_et_phone, "13900000002");
        type(login, R.id.login_et_password, "abc123");
        click(login, "登录");
        waitUntil(() -> "账号资料未完善，请先完善资料".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TeaContactInfo.getToken().isEmpty());
    }

    /** A token the server no longer takes (errcode 3) brings the login screen back. */
    @Test
    public void anExpiredTokenBringsTheLoginScreenBack() {
        MainActivity main = loginAs("13800000000", "123456");
        Map<String, Object> teacher = backend().db().find("teachers", "phone", "13800000000");
        backend().db().newToken(teacher);
        click(main, "我的");

        LoginActivity login = next(main);
        type(login, R.id.login_et_phone, "13800000000");
        type(login, R.id.login_et_password, "123456");
        click(login, "登录");
        waitUntil(login::isFinishing);
        assertEquals(teacher.get("token"), TeaContactInfo.getToken());
    }

    /** A new phone: code, account, profile (pickers fed by the server), then the sales contacts. */
    @Test
    public void registerATeacherAccount() {
        LoginActivity login = openLogin();
        type(login, R.id.login_et_phone, "13911112222");
        click(login, "注册账号");
        RegistAccountUI regist = next(login);

        click(regist, "《用户协议》");
        Intent agreement = shadowOf(regist).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("protocol", agreement.getStringExtra("tag"));

        click(regist, "获取验证码");
        type(regist, R.id.edit_input_veriCode, sentCode("13911112222"));
        type(regist, R.id.edit_input_psw, "abc12345");
        click(regist, "下一步");
        CompleteMeterialUI profile = next(regist);

        pick(profile, "省份", "北京市");
        pick(profile, "城市", "北京市");
        pick(profile, "城区", "海淀区");
        pick(profile, "学校列表", "海淀区育英小学");
        pick(profile, "年级", "三年级");
        pick(profile, "班级", "5班");
        type(profile, R.id.edt_name, "王老师");
        click(profile, "提交");
        RegistCompleteUI done = next(profile);

        assertTrue(texts(done).contains("王经理：010-61230001"));
        Map<String, Object> teacher = backend().db().find("teachers", "phone", "13911112222");
        assertEquals("王老师", teacher.get("realName"));
        assertEquals(md5("abc12345"), teacher.get("password"));
        assertNotNull(backend().db().find("classes", "teacherId", teacher.get("userId"), "schoolId", 2L, "grade", 3L, "classNum", 5L));
    }

    /** The server's errcode 17 (registered) and 18 (profile incomplete), and the password rule. */
    @Test
    public void registerSendsKnownPhonesOnAndChecksThePassword() {
        LoginActivity login = openLogin();
        type(login, R.id.login_et_phone, "13800000000");
        click(login, "注册账号");
        RegistAccountUI regist = next(login);
        click(regist, "获取验证码");
        RegistCompleteUI registered = next(regist);
        assertTrue(texts(registered).contains("王经理：010-61230001"));

        type(regist, R.id.edit_input_phone, "13900000002");
        click(regist, "获取验证码");
        CompleteMeterialUI incomplete = next(regist);
        assertEquals(2, incomplete.getIntent().getIntExtra("userId", 0));

        type(regist, R.id.edit_input_phone, "13911112222");
        type(regist, R.id.edit_input_veriCode, "123456");
        type(regist, R.id.edit_input_psw, "abcdefgh");
        click(regist, "下一步");
        assertEquals("密码长度6~16位，必须包含数字和字母!", ShadowToast.getTextOfLatestToast());
        assertTrue(backend().db().where("teachers", "phone", "13911112222").isEmpty());
    }

    /** A code sent to the phone sets a new password, which signs the teacher in. */
    @Test
    public void resetAForgottenPassword() {
        LoginActivity login = openLogin();
        type(login, R.id.login_et_phone, "13800000000");
        click(login, "忘记密码");
        ForgetPswActivity forget = next(login);
        click(forget, "获取验证码");
        type(forget, R.id.forget_edit_input_veriCode, sentCode("13800000000"));
        type(forget, R.id.forget_edit_input_psw, "654321");
        click(forget, "提交");

        assertTrue(next(forget) instanceof MainActivity);
        Map<String, Object> teacher = backend().db().find("teachers", "phone", "13800000000");
        assertEquals(md5("654321"), teacher.get("password"));
        assertEquals(teacher.get("token"), TeaContactInfo.getToken());
    }

    /**
     * The class chip of 检查练习 picks among the classes and groups stored at sign-in; the pick
     * is stored as the current target and the lists reload for it. (A phone-sized screen, so the
     * picker shows all three rows.)
     */
    @Test
    @Config(qualifiers = "w360dp-h780dp")
    public void switchTheClassOrGroup() {
        MainActivity main = loginAs("13800000000", "123456");
        click(main, "更多");
        LemonBaseActivity check = next(main);
        pickTarget(check, "三年级2班");
        Map<String, Object> teacher = backend().db().find("teachers", "phone", "13800000000");
        Map<String, Object> classTwo = backend().db().find("classes", "teacherId", teacher.get("userId"), "grade", 3L, "classNum", 2L);
        assertEquals(1, BaseConstants.getType());
        assertEquals(String.valueOf(classTwo.get("classId")), BaseConstants.getOriginId());
        pickTarget(check, "阅读兴趣小组");

        Map<String, Object> group = backend().db().find("groups", "groupName", "阅读兴趣小组");
        assertEquals(2, BaseConstants.getType());
        assertEquals(String.valueOf(group.get("groupId")), BaseConstants.getOriginId());
        long ongoing = backend().db().where("batches", "groupId", group.get("groupId")).stream()
                .filter(batch -> Db.millis(String.valueOf(batch.get("endTime"))) > System.currentTimeMillis()).count();
        waitUntil(() -> texts(check).contains("进行中(" + ongoing + ")"));
    }

    /**
     * Opens the class chip once the lists have loaded (it is disabled while they load) and picks;
     * returns once both lists have answered, so the next pick's counts can't meet this one's.
     */
    private void pickTarget(Activity activity, String target) {
        View chip = activity.findViewById(R.id.ll_grade_more);
        waitUntil(() -> chip.isEnabled() && requestsDone());
        chip.performClick();
        click(activity, target);
        click(activity, "确定");
        waitUntil(() -> texts(activity).contains(target) && requestsDone());
    }

    /** Opens a picker row, chooses the item (waiting for the server's list) and confirms. */
    private void pick(Activity activity, String row, String item) {
        click(activity, row);
        waitUntil(() -> texts(activity).contains("确定"));
        click(activity, item);
        click(activity, "确定");
    }

    /** The code the server sent this phone (it prints it too; no SMS leaves this machine). */
    private String sentCode(String phone) {
        waitUntil(() -> !backend().db().where("verifyCodes", "userName", phone).isEmpty());
        return String.valueOf(backend().db().find("verifyCodes", "userName", phone).get("code"));
    }

    private static String md5(String text) {
        try {
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new java.math.BigInteger(1, digest));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
