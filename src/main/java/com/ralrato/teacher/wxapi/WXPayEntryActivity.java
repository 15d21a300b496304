/*
 * Handles WeChat SDK results that arrive by intent, turning them into the shared
 * Constants.isPaySuccess flag before finishing. onCreate builds the API handle and passes it the
 * launching intent, onNewIntent does the same for later intents, and the SDK then calls onReq or
 * onResp on this object.
 */
package com.ralrato.teacher.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.util.LogUtils2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pay_result);
		
		wxApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID);

        wxApi.handleIntent(getIntent(), this);

    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see this delivery rather than
		// the one that created the activity.
		setIntent(intent);
        wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
        LogUtils2.log("type = "+req.getType());
	}

	@Override
	public void onResp(BaseResp resp) {
        if (resp.getType() == 5) {
            if (resp.errCode == 0) {
				LogUtils2.print("成功");
    			Constants.isPaySuccess = true;
            } else {
				LogUtils2.print("失败");
    			Constants.isPaySuccess = false;
            }
        } else {
			// Responses of any type other than 5 clear the flag here instead of being passed on.
			Constants.isPaySuccess = false;
        }
		LogUtils2.print("微信支付结果 errCode:"+resp.errCode+"resp.getType:"+resp.getType());
		finish();
	}
}
