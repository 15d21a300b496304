package com.ralrato.teacher.mine;

import android.app.Activity;
import android.app.Instrumentation;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralrato.teacher.R;
import com.ralrato.teacher.wxapi.WXPayEntryActivity;
import com.ralrato.teacherbase.dao.DbManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J38 recharge coins with WeChat Pay and see the records; J40 settings. */
public class RechargeAndSettingsTest extends MineTestSupport {

    private static long number(Object value) {
        return Long.parseLong(String.valueOf(value));
    }

    /** 我的 › 充值, the 18-yuan option chosen, 立即充值. */
    private Activity recharge18(Activity main) {
        click(main, "充值");
        Activity recharge = next(main);
        waitUntil(() -> texts(recharge).contains("18.0元"));
        click(recharge, "18.0元");
        assertTrue(texts(recharge).contains("支付金额 ：18.0元"));
        click(recharge, "立即充值");
        return recharge;
    }

    /**
     * The app hands its order to WeChat and goes to the background; WeChat answers; the recharge
     * screen comes back.
     */
    private Map<String, Object> payInWeChat(Activity recharge, boolean paid) {
        waitUntil(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        PayReq req = WeChatApp.payRequest(recharge);
        Map<String, Object> order = backend().db().find("payOrders", "prepayid", req.prepayId);
        assertEquals(0L, number(order.get("status")));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(recharge);
        if (paid) {
            backend().db().markPaid(order.get("orderId"));
        }
        WXPayEntryActivity result = Robolectric.buildActivity(WXPayEntryActivity.class,
                WeChatApp.answer(req, backend().db())).setup().get();
        assertTrue(result.isFinishing());
        instrumentation.callActivityOnResume(recharge);
        return order;
    }

    @Test
    public void aPaidWeChatRechargeCreditsItsCoinsAndShowsInTheRecords() {
        WeChatApp.install();
        Activity main = openMine();
        long coins = number(teacher().get("coin"));
        Activity recharge = recharge18(main);
        Map<String, Object> order = payInWeChat(recharge, true);

        assertEquals(1800L, number(order.get("money")));
        long now = coins + number(order.get("coin"));
        assertEquals(now, number(teacher().get("coin")));
        waitUntil(() -> texts(recharge).contains(now + "柠檬币"));
        assertEquals(now, DbManager.getInstance().getCurrentCoin());

        click(recharge, "充值记录");
        Activity records = next(recharge);
        waitUntil(() -> texts(records).contains(order.get("payTime")));
        assertTrue(texts(records).contains("+18.0元"));
    }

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

    @Test
    public void withoutWeChatTheOrderIsForAQrCodeAndTheCodesOwnDialogShows() {
        Activity main = openMine();
        Activity recharge = recharge18(main);
        waitUntil(() -> texts(recharge).contains("请安装微信后再进行支付\n或请亲友扫描下方二维码支付"));
        assertTrue(texts(recharge).contains("￥18.0元"));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        Map<String, Object> order = backend().db().table("payOrders").get(backend().db().table("payOrders").size() - 1);
        assertEquals(1L, number(order.get("tradeType")));
        assertEquals(0L, number(order.get("status")));
    }
}
