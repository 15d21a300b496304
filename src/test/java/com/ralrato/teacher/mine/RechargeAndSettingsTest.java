/*
 * Drives the teacher app's 我的 tab through coin recharge and the settings screens against the
 * replacement back end, checking both what the screens show and the rows its db holds. The
 * recharge tests share one path: recharge18 picks the 18-yuan option and submits it. payInWeChat
 * then reads the pay request the app handed to the WeChat package, optionally settles that order
 * in the db, and plays WeChat's answer back through WXPayEntryActivity before resuming the
 * recharge screen. Only tests that call WeChatApp.install get that path; without it the test
 * expects a QR-code order. smsCode reads the verification code straight from the verifyCodes
 * table, and the password and account-cancelling tests type it back in.
 */
package com.ralrato.teacher.mine;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralrato.book.ui.BookDetailActivity2;
import com.ralrato.teacher.MainActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.ui.H5Activity;
import com.ralrato.teacher.ui.LoginActivity;
import com.ralrato.teacher.wxapi.WXPayEntryActivity;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacher.utils.Md5Util;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recharge coins with WeChat Pay and see the records; settings. */
public class RechargeAndSettingsTest extends MineTestSupport {

    /**
     * Turns any back-end value whose text is a whole number into a long, so an Integer 1800 and
     * the String "1800" both give 1800L and one assertEquals serves either; a null value becomes
     * "null" and throws NumberFormatException.
     */
    private static long number(Object value) {
        return Long.parseLong(String.valueOf(value));
    }

    /** 我的 › 充值, the 18-yuan option chosen, 立即充值. */
    private Activity recharge18(Activity main) {
        click(main, "充值");
        Activity recharge = next(main);
        // The options appear only after the screen has loaded them, and click fails when no
        // visible view shows the text, so the test waits for the option first.
        waitUntil(() -> texts(recharge).contains("18.0元"));
        click(recharge, "18.0元");
        // Picking the option must update the amount line before paying; otherwise the order could
        // be made for another amount.
        assertTrue(texts(recharge).contains("支付金额 ：18.0元"));
        click(recharge, "立即充值");
        return recharge;
    }

    /**
     * The app hands its order to WeChat and goes to the background; WeChat answers; the recharge
     * screen comes back.
     */
    private Map<String, Object> payInWeChat(Activity recharge, boolean paid) {
        // The app hands its order to WeChat only after its order request answers; peek waits
        // without consuming, leaving the intent for payRequest to take.
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        PayReq req = WeChatApp.payRequest(recharge);
        Map<String, Object> order = backend().db().find("payOrders", "prepayid", req.prepayId);
        // A new order starts at status 0; WeChatApp.answer reports paid (errCode 0) only for
        // status 1.
        assertEquals(0L, number(order.get("status")));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing mirrors the app going to the background while WeChat is in front, so the resume
        // below runs whatever the screen does on coming back, as on a device.
        instrumentation.callActivityOnPause(recharge);
        if (paid) {
            // Settling must come before the answer is built, because answer reads the order's
            // status at that moment: paid gives errCode 0, unpaid keeps status 0 and gives -2.
            backend().db().markPaid(order.get("orderId"));
        }
        // setup runs the entry activity's whole start-up on the intent WeChat's SDK started, and
        // it must finish itself after handling the response.
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatApp.answer(req, backend().db())).setup().get();
        assertTrue(result.isFinishing());
        instrumentation.callActivityOnResume(recharge);
        return order;
    }

    /**
     * Paid path: the teacher's coins on the server, on the recharge screen and in the app's local
     * DbManager must all rise by the order's coin value.
     */
    @Test
    public void aPaidWeChatRechargeCreditsItsCoinsAndShowsInTheRecords() {
        WeChatApp.install();
        Activity main = openMine();
        long coins = number(teacher().get("coin"));
        Activity recharge = recharge18(main);
        Map<String, Object> order = payInWeChat(recharge, true);

        // The 18.0元 option is stored as money 1800, a hundred units per yuan.
        assertEquals(1800L, number(order.get("money")));
        // Expected total is the balance before plus what the order grants: with 50 coins before
        // and an order of 180, the server, the "230柠檬币" text and DbManager must all read 230.
        long now = coins + number(order.get("coin"));
        assertEquals(now, number(teacher().get("coin")));
        waitUntil(() -> texts(recharge).contains(now + "柠檬币"));
        assertEquals(now, DbManager.getInstance().getCurrentCoin());

        // The new record is found by the order's own payTime and shown as +18.0元.
        click(recharge, "充值记录");
        Activity records = next(recharge);
        waitUntil(() -> texts(records).contains(order.get("payTime")));
        assertTrue(texts(records).contains("+18.0元"));
    }

    /**
     * Unpaid path: WeChat answers -2, so neither the server, the local db nor the screen may show
     * the credited total.
     */
    @Test
    public void anUnpaidOrderCreditsNothing() {
        WeChatApp.install();
        Activity main = openMine();
        long coins = number(teacher().get("coin"));
        Activity recharge = recharge18(main);
        Map<String, Object> order = payInWeChat(recharge, false);

        assertEquals(0L, number(order.get("status")));
        assertEquals(coins, number(teacher().get("coin")));
        assertEquals(coins, DbManager.getInstance().getCurrentCoin());
        assertFalse(texts(recharge).contains((coins + number(order.get("coin"))) + "柠檬币"));
    }

    /**
     * No WeChat package is installed here, so the app must start nothing and fall back to its
     * QR-code dialog showing the amount.
     */
    @Test
    public void withoutWeChatTheOrderIsForAQrCodeAndTheCodesOwnDialogShows() {
        Activity main = openMine();
        Activity recharge = recharge18(main);
        waitUntil(() -> texts(recharge).contains("请安装微信后再进行支付\n或请亲友扫描下方二维码支付"));
        assertTrue(texts(recharge).contains("￥18.0元"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        // The order just made is the last row of payOrders; tradeType 1 marks it as the QR-code
        // kind.
        Map<String, Object> order = backend().db().table("payOrders").get(backend().db().table("payOrders").size() - 1);
        assertEquals(1L, number(order.get("tradeType")));
        assertEquals(0L, number(order.get("status")));
    }

    /** The SMS code the replacement sent to the teacher's phone (it has no SMS gateway). */
    private String smsCode() {
        // The code row appears only once the app's request reaches the back end; find returns null
        // until then, so the wait avoids a NullPointerException on the next line.
        waitUntil(() -> backend().db().find("verifyCodes", "userName", "13800000000") != null);
        return backend().db().find("verifyCodes", "userName", "13800000000").get("code").toString();
    }

    /**
     * Changes the password with an SMS code, checks the session still works, logs out, and signs
     * in with the new password.
     */
    @Test
    public void changeThePasswordByCodeThenLogOutAndSignInWithIt() {
        Activity main = openMine();
        click(main, "设置");
        Activity settings = next(main);
        click(settings, "修改密码");
        Activity password = next(settings);
        // The phone field is filled in with the signed-in teacher's number.
        assertEquals("13800000000", ((TextView) password.findViewById(R.id.forget_edit_input_phone)).getText().toString());
        click(password, "获取验证码");
        ((EditText) password.findViewById(R.id.forget_edit_input_veriCode)).setText(smsCode());
        ((EditText) password.findViewById(R.id.forget_edit_input_psw)).setText("654321");
        click(password, "确定");
        waitUntil(password::isFinishing);
        // The back end must now hold the same MD5 of the new password that the app's Md5Util
        // produces, so the old one no longer matches.
        assertEquals(Md5Util.encodeMd5("654321", "utf-8", false), teacher().get("password"));

        // still signed in: the next request answers with the session the app has
        click(settings, "我的订单");
        Activity orders = next(settings);
        waitUntil(() -> texts(orders).contains("夏洛的网"));
        // Orders is finished and destroyed as a back press would do, so the logout below runs from
        // settings alone.
        close(orders);

        // log out: the stored session is gone and the app shows the login screen
        click(settings, "退出登录");
        Activity home = next(settings);
        assertEquals(MainActivity.class, home.getClass());
        // Logging out starts MainActivity, which in turn opens the login screen, and settings
        // finishes.
        LoginActivity login = next(home);
        assertTrue(settings.isFinishing());
        assertEquals("", TeaContactInfo.getToken());
        // Signing in on that login screen with the new password proves the change reached the back
        // end.
        signIn(login, "654321");
    }

    /**
     * My orders lists the seed teacher's (userId 1) book order and leads through its detail to the
     * book page; About shows the version and opens the user agreement in H5Activity.
     */
    @Test
    public void ordersOpenTheirBookAndAboutShowsTheVersion() {
        Activity main = openMine();
        click(main, "设置");
        Activity settings = next(main);

        click(settings, "我的订单");
        Activity orders = next(settings);
        Map<String, Object> order = backend().db().find("bookOrders", "userId", 1);
        waitUntil(() -> texts(orders).contains("夏洛的网"));
        // Each order row shows its creation time, its price as coins and the 已完成 state, all taken
        // from the seeded row.
        assertTrue(texts(orders).containsAll(Arrays.asList(order.get("createtime"), order.get("coin") + "柠檬币", "已完成")));
        click(orders, "夏洛的网");
        Activity detail = next(orders);
        assertTrue(texts(detail).containsAll(Arrays.asList("作者 ：E.B.怀特", order.get("coin") + "柠檬币", "已完成")));
        click(detail, "夏洛的网");
        Activity book = next(detail);
        assertEquals(BookDetailActivity2.class, book.getClass());
        waitUntil(() -> texts(book).contains("夏洛的网"));

        click(settings, "关于我们");
        Activity about = next(settings);
        assertTrue(texts(about).contains("当前版本: 1.0"));
        click(about, "用户协议");
        Activity protocol = next(about);
        assertEquals(H5Activity.class, protocol.getClass());
        // The agreement page is told which content to show by the "tag" extra.
        assertEquals("protocol", protocol.getIntent().getStringExtra("tag"));

    }

    /** 注销账号: the code goes to the account's phone; a wrong one keeps the account, the right one closes it and signs out. */
    @Test
    public void cancellingTheAccountTakesItsCodeThenSignsOut() {
        Activity main = openMine();
        click(main, "设置");
        Activity settings = next(main);
        click(settings, "注销账号");
        // The countdown text 重新获取( appearing below shows the code request went through.
        click(settings, "获取验证码");
        String code = smsCode();
        // Compared as text, so a numeric or string type column both pass.
        assertEquals("2", backend().db().find("verifyCodes", "userName", "13800000000").get("type").toString());
        waitUntil(() -> texts(settings).stream().anyMatch(text -> text.startsWith("重新获取(")));
        click(settings, "确定");
        // Confirming with nothing typed must be rejected by the app with a toast, before any
        // request is sent.
        assertTrue(ShadowToast.showedToast("请输入验证码"));

        ((EditText) view(R.id.et_input)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed just before is made to differ from the real one: 000000, or 111111 when
        // the real code is 000000.
        click(settings, "确定");
        waitUntil(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the teacher's account in place.
        assertNotNull(teacher());

        ((EditText) view(R.id.et_input)).setText(code);
        click(settings, "确定");
        // The right code deletes the account and, as with logout, goes through MainActivity to the
        // login screen.
        Activity home = next(settings);
        assertEquals(MainActivity.class, home.getClass());
        LoginActivity login = next(home);
        assertNull(teacher());
        type(login, R.id.login_et_phone, "13800000000");
        type(login, R.id.login_et_password, "123456");
        click(login, "登录");
        // The cancelled account's old credentials must now be refused.
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
