/*
 * Receives callbacks from the WeChat open SDK on top of the Umeng share callback activity.
 * Responses of type 5 record their outcome in the shared Constants.isPaySuccess flag, every other
 * response goes to the superclass, and each response then closes the activity.
 */
package com.ralrato.teacher.wxapi;

import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.LogUtils2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

    public void launchApp(WXMediaMessage mediaMessage) {
        if (mediaMessage != null) {
            // Opens the app's own launch activity whenever a message is given; the message content
            // is never read.
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
            //直接跳转到app首页
        }
    }

    public void handleAppExtendObject(WXMediaMessage appEx) {
        if (appEx == null || appEx.mediaObject == null || !(appEx.mediaObject instanceof WXAppExtendObject)) {
            return;
        }
        WXAppExtendObject appExtend = (WXAppExtendObject) appEx.mediaObject;
    }

    @Override
    public void onResp(BaseResp resp) {
        // Type 5 is handled here instead of by the superclass; errCode 0 counts as success and any
        // other code as failure.
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
                LogUtils2.print("成功");
                Constants.isPaySuccess = true;
            } else {
                LogUtils2.print("失败");
                Constants.isPaySuccess = false;
            }
        } else {
            super.onResp(resp);
        }
        LogUtils2.print("微信支付结果 errCode:" + resp.errCode + "resp.getType:" + resp.getType());
        finish();
    }


    @Override
    public void onReq(BaseReq req) {
    }

}
