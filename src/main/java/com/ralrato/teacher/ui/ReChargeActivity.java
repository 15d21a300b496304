/*
 * Loads the list of recharge options from the server and shows it in a three-column grid. The
 * chosen option's index, amount and coin count are kept in fields for the order. The recharge
 * button calls recharge, which sets tradeType to 2 when the WeChat app is installed and to 1 when
 * it is not. createOrder then posts the order form, and startPayment either shows a QR-code dialog
 * or sends a PayReq through the WeChat SDK. The chosen option's coins are saved under "payCoin" in
 * SpUtils, and onResume adds them to the user's balance when the shared Constants.isPaySuccess
 * flag is set; init and onPause clear that flag.
 */
package com.ralrato.teacher.ui;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrato.book.decoration.SpaceItemDecoration;
import com.ralrato.book.helper.PopupDialogs;
import com.ralrato.book.http.HttpRequests;
import com.ralrato.teacher.R;
import com.ralrato.teacher.adapter.RechargeAdapter;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.BaseResponseBean;
import com.ralrato.teacher.bean.PayInfoBean;
import com.ralrato.teacher.bean.PayListBean;
import com.ralrato.teacher.dialog.DialogHelper2;
import com.ralrato.teacher.fragment.lemon.LemonFragment;
import com.ralrato.teacher.utils.DialogUtils;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.callback.LoadCallback;
import com.ralrato.teacherbase.callback.SyncCallback;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.ralrato.teacherbase.util.DecimalFormatUtils;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.ralrato.teacherbase.view.EmptyLayout;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 充值页面*
 */

public class ReChargeActivity extends BaseActivity {

    @BindView(R.id.recharge_iv_back)
    ImageView rechargeIvBack;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_pay_money)
    TextView textPayMoney;
    @BindView(R.id.iv_zhifubao)
    ImageView imageZhiFuBao;
    @BindView(R.id.iv_weixin)
    ImageView imageWeiXin;
    @BindView(R.id.pay_tv_recharge)
    TextView textRecharge;

    /**
     * Amount in hundredths of a yuan, as sent to the server. updatePayMoney divides it by 100
     * for display, so 600 shows as 6.0元.
     */
    private int money;
    /**
     * Set by recharge just before createOrder. It is 2 when the WeChat app is installed and 1 when
     * it is not; it is sent as the "tradeType" form field, and startPayment uses it to choose
     * between the SDK request and the QR-code dialog.
     */
    private int tradeType;
    private RechargeAdapter adapter;
    /**
     * The chosen option's index, sent as the "index" form field. It starts as the first option's
     * index and is replaced on each grid tap.
     */
    private int index;
    /**
     * Coins of the chosen option. Each time it changes it is also written to SpUtils "payCoin", so
     * that onResume can credit it after a payment.
     */
    private int totalCoin;
    @BindView(R.id.emptylayout)
    EmptyLayout emptyLayout;
    @BindView(R.id.tv_desc_info)
    TextView tvDescInfo;
    @BindView(R.id.tv_ttps)
    TextView tvTtps;

    private final String tipDelay = "2.充值到账可能有时间延迟，若扣款后1小时以上仍未到账，请致电我们的客服：400-0000-000";
    private final String tipRatio = "1.充值比例：1元=100柠檬币，柠檬币不能退还；";
    /**
     * Message for the QR-code dialog that startPayment shows when tradeType is 1.
     */
    private final String tipInstallWeChat = "请安装微信后再进行支付\n或请亲友扫描下方二维码支付";
    private int selectedIndex;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void init() {

        tvDescInfo.setText(tipDelay);
        // Colors the ratio tip from character index 2 to the end, so the leading "1." keeps the
        // default text color.
        SpannableStringBuilder builder = DecimalFormatUtils.getColorText(tipRatio, Color.parseColor("#FF6477"), 2, tipRatio.length());
        tvTtps.setText(builder);
        selectedIndex = 1;
        // Clears the shared flag, so that onResume credits no coins from a flag left set before
        // this screen opened.
        Constants.isPaySuccess = false;
        loadPayList();
    }

    /**
     * 填充充值数据*
     */
    private void showRechargeOptions(List<PayListBean.RetobjBean> list) {
        // The caller passes only a non-empty list, so get(0) always has an element. The first
        // option is preselected: its amount, coins and index fill the fields before any tap.
        int firstMoney = list.get(0).getMoney();
        totalCoin = list.get(0).getTotalCoin();
        SpUtils.putInt("payCoin", totalCoin);
        money = firstMoney;
        updatePayMoney(firstMoney);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration();
        spaceItemDecoration.setSpace(26);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.addItemDecoration(spaceItemDecoration);
        adapter = new RechargeAdapter(R.layout.rlv_item_recharge_money, list);
        recyclerview.setAdapter(adapter);
        index = list.get(0).getIndex();
        // Each tap moves the highlight. It then copies the tapped option's money, index and coins
        // into the fields that createOrder reads, and overwrites the saved payCoin.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                //更新选中项
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
                PayListBean.RetobjBean retobjBean = (PayListBean.RetobjBean) adapter1.getData().get(position);
                int money1 = retobjBean.getMoney();
                updatePayMoney(money1);
                index = retobjBean.getIndex();
                money = money1;
                totalCoin = retobjBean.getTotalCoin();
                SpUtils.putInt("payCoin", totalCoin);
            }
        });
    }

    private void updatePayMoney(int money1) {
        // Integer hundredths divided by 100.0 gives a double, so 1990 shows as "支付金额 ：19.9元" and
        // 600 shows as 6.0.
        textPayMoney.setText("支付金额 ：" + money1 / 100.0 + "元");
    }

    /**
     * 获取充值服务列表*
     */
    public void loadPayList() {

        // A failed server reply, or a successful reply with no options, closes the screen because
        // there is nothing to choose. A network error shows the empty layout's error state, whose
        // retry calls this method again.
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        HttpRequests.getRequestWithCode(this, Constants.lemon_url + Constants.getPayList, map, new LoadCallback() {
            @Override
            public void onSuccess(String response) {
                emptyLayout.hide();
                // The same JSON is parsed twice: first into the shared envelope for the success
                // flag and error message, then into PayListBean for the option list.
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(response, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    PayListBean payListBean = GsonUtils.getGson().fromJson(response, PayListBean.class);
                    List<PayListBean.RetobjBean> retobj = payListBean.getRetobj();
                    if (retobj == null || retobj.size() == 0) {
                        finish();
                        return;
                    }
                    showRechargeOptions(retobj);
                } else {
                    ToastUtils2.show(ReChargeActivity.this, baseResponseBean.getErrmsg());
                    finish();
                }

            }

            @Override
            public void onError(int code, String result) {
                emptyLayout.showError();
                // The retry listener is set again on every error, and each retry starts a fresh
                // request.
                emptyLayout.setOnRetryClickListener(new EmptyLayout.OnRetryClickListener() {
                    @Override
                    public void onRetryClick() {
                        loadPayList();
                    }
                });
            }
        });
    }

    @OnClick(R.id.tv_recharge_record)
    void record() {
        ActivityUtils2.startActivity(this, ReChargeRecordActivity.class);
    }

    /**
     * 微信充值
     **/
    @OnClick(R.id.pay_tv_recharge)
    void recharge() {
        // Defaults to in-app SDK payment. If isWXAppInstalled reports no app, tradeType falls back
        // to 1, which makes startPayment show a QR code that someone else can scan.
        tradeType = 2;
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        boolean wxAppInstalled = api.isWXAppInstalled();
        if (!wxAppInstalled) {
            //微信未安装
            tradeType = 1;
        }
        createOrder();
        // The button is disabled until a result arrives, so repeated taps cannot post several
        // orders. resetRechargeButton enables it again on an order error, after the QR dialog, and
        // in every onResume.
        textRecharge.setBackgroundResource(R.drawable.shape_pay_bac_selcet);
        textRecharge.setEnabled(false);
    }

    /**
     * 重置支付方式选中状态*/
    private void resetPayIcons() {
        imageZhiFuBao.setImageResource(R.mipmap.icon_check_normal);
        imageWeiXin.setImageResource(R.mipmap.icon_check_normal);
    }


    /**
     * 创建充值订单*/
    public void createOrder() {
        // Builds the order form from the fields set by the grid and by recharge. "type" is always
        // "1", and "money" stays in hundredths, as it came from the option list.
        Map<String, String> map = new HashMap<>();
        map.put("userId", TeaContactInfo.getUserId() + "");
        map.put("type", "1");
        map.put("index", index + "");
        map.put("money", money + "");
        map.put("token", token);
        map.put("tradeType", tradeType + "");
        String url = Constants.lemon_url + Constants.recharge;
        // A progress dialog that the user cannot cancel. It is closed on a network error or a
        // failed reply, before the QR dialog, and in onResume. On the SDK path onResume is its
        // only close point, after returning from the WeChat app.
        PopupDialogs.showNetDialog(this);
        PopupDialogs.currentDialog.setCancelable(false);
        HttpRequests.postFormRequest(this, url, map, new SyncCallback() {
            @Override
            public void onError(int resultCode, String msg, String data) {
                emptyLayout.hide();
                PopupDialogs.dismissDialog();
                resetRechargeButton();
                ToastUtils2.show(ReChargeActivity.this, msg);
            }

            @Override
            public void onSuccess(String data) {
                emptyLayout.hide();
                BaseResponseBean baseResponseBean = GsonUtils.getGson().fromJson(data, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    PayInfoBean payInfoBean = GsonUtils.getGson().fromJson(data, PayInfoBean.class);
                    PayInfoBean.RetobjBean payInfo = payInfoBean.getRetobj();
                    // On success the progress dialog is left open here. startPayment closes it on
                    // the QR-code path; otherwise onResume closes it.
                    startPayment(payInfo);
                } else {
                    resetRechargeButton();
                    PopupDialogs.dismissDialog();
                    ToastUtils2.show(ReChargeActivity.this, baseResponseBean.getErrmsg());
                }
            }


        });
    }

    /**
     * 启动微信支付或弹出微信支付二维码*/
    private void startPayment(PayInfoBean.RetobjBean payInfo) {
        // In the QR-code path the dialog shows the amount as "￥" plus money / 100.0, so 600
        // becomes ￥6.0元, together with the code URL from the order reply.
        if (tradeType == 1) {
            //微信未安装
            PopupDialogs.dismissDialog();
            // 微信二维码弹出
            DialogHelper2.showUninstallWx(this, tipInstallWeChat, "￥" + money / 100.0 + "元", payInfo.getCodeUrl());
            // 恢复支付按钮状态
            resetRechargeButton();
        } else {
            // The app is registered with APP_ID before sendReq. Every PayReq field except appId
            // and packageValue comes from the server's order reply, and the server's sign is
            // passed through unchanged. packageValue is fixed to "Sign=WXPay".
            IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
            api.registerApp(Constants.APP_ID);
            String noncestr = payInfo.getNoncestr();
            String partnerid = payInfo.getPartnerid();
            String prepayid = payInfo.getPrepayid();
            String sign = payInfo.getSign();
            String timestamp = payInfo.getTimestamp();
            List<NameValuePair> signParams = new LinkedList<>();
            signParams.add(new BasicNameValuePair("appid", Constants.APP_ID));
            signParams.add(new BasicNameValuePair("noncestr", noncestr));
            signParams.add(new BasicNameValuePair("package", "Sign=WXPay"));
            signParams.add(new BasicNameValuePair("partnerid", partnerid));
            signParams.add(new BasicNameValuePair("prepayid", prepayid));
            signParams.add(new BasicNameValuePair("timestamp", timestamp));

            PayReq req = new PayReq();
            req.appId = Constants.APP_ID;
            req.partnerId = partnerid;
            req.prepayId = prepayid;
            req.packageValue = "Sign=WXPay";
            req.nonceStr = noncestr;
            req.timeStamp = timestamp;
            req.sign = sign;

            // sendReq hands the request to the WeChat app and gives no payment result here. This
            // screen learns of success only through Constants.isPaySuccess when it resumes.
            api.sendReq(req);

        }
    }


    @OnClick(R.id.recharge_iv_back)
    void back() {
        finish();
    }


    @Override
    public String getPageName() {
        return "充值";
    }

    /**
     * 支付成功后更新柠檬币*/
    @Override
    protected void onResume() {
        // When the flag is set, the saved payCoin is added to the user's coin count; for example
        // 500 coins plus payCoin 600 gives 1100. The new total is stored in the database and under
        // "lemoncoin", LemonFragment is marked for refresh and the finish dialog is shown. payCoin
        // is then zeroed, so the same purchase is not credited again.
        super.onResume();
        if (Constants.isPaySuccess) {
            int payCoin = SpUtils.getInt("payCoin", 0);
            int nowCoin = userInfo.getCoin() + payCoin;
            DbManager.getInstance().setCurrentCoin(nowCoin);
            LemonFragment.needRefresh = true;
            SpUtils.putInt("lemoncoin", nowCoin);
            DialogUtils.showPayFinishDialog(this, nowCoin);
            SpUtils.putInt("payCoin", 0);
        }
        // Runs on every resume, because returning from the WeChat app leaves the button disabled
        // and the progress dialog open.
        resetRechargeButton();
        PopupDialogs.dismissDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag on pause means it is read only by the resume that follows the payment.
        Constants.isPaySuccess = false;
    }

    /**
     * 重置充值状态*/
    private void resetRechargeButton() {
        // Puts the recharge button back to its normal background and makes it clickable again.
        textRecharge.setBackgroundResource(R.drawable.shape_btn_bac_normal);
        textRecharge.setEnabled(true);
    }


}
