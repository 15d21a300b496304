package com.ralrato.teacher.mine;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The WeChat app on the test phone, which the real WeChat SDK in the app talks to. Installed, it
 * takes the app's pay request and answers it as WeChat does, by starting the app's
 * wxapi.WXPayEntryActivity with a PayResp. WeChat Pay is billing: it answers "paid" (errCode 0)
 * only for an order that the test itself settled in the replacement (Db.markPaid); every other
 * order is answered unpaid (errCode -2, the user left the payment).
 */
final class WeChatApp {
    static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    /** Installs WeChat, with the pay screen it names to the SDK in its metadata. */
    static void install() {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                PACKAGE + ".plugin.base.stub.WXPayEntryActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The pay request the app handed to WeChat (the last screen the app started). */
    static PayReq payRequest(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("the app started nothing", intent);
        assertEquals(PACKAGE, intent.getComponent().getPackageName());
        PayReq req = new PayReq();
        req.fromBundle(intent.getExtras());
        return req;
    }

    /**
     * WeChat's answer to the request: the intent it starts in the app, paid only when the
     * replacement's order with this prepay id is paid.
     */
    static Intent answer(PayReq req, Db db) {
        Map<String, Object> order = db.find("payOrders", "prepayid", req.prepayId);
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.extData = req.extData;
        resp.errCode = order != null && Db.same(order.get("status"), 1) ? 0 : -2;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");

        Context app = RuntimeEnvironment.getApplication();
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=" + req.appId;
        args.bundle = bundle;
        MMessageActV2.send(weChat, args);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
