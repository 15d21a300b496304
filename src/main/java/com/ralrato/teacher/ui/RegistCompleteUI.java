/*
 * Shows the pending-review screen after registration. It sets a fixed tip message and, when the
 * "response" extra is present, fills a list with the sales contacts read from that JSON. If the
 * extra is missing or empty, it shows the tip as a toast and closes both this screen and
 * RegistAccountUI. The inner adapter puts each prepared "name：phone" string into one row.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dangdang.reader.utils.Utils;
import com.ralrato.book.base.BaseBookActivity;
import com.ralrato.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class RegistCompleteUI extends BaseBookActivity {

    /**
     * Used both as the on-screen tip and as the toast shown when no response arrives.
     */
    private final String tipMessage = "非常感谢您注册星河学堂教师端，请耐心等待审核，您也可以联系我们的区域销售，快速获得使用体验。";      //需要展示的提示信息
    @BindView(R.id.complete_iv_back)
    ImageView completeIvBack;
    @BindView(R.id.conplete_teacher_icon)
    ImageView conpleteTeacherIcon;
    @BindView(R.id.complete_tv_review)
    TextView completeTvReview;
    @BindView(R.id.complete_tv_tips)
    TextView completeTvTips;
    @BindView(R.id.manager_contact_recycler)
    RecyclerView recyclerView;

    /*
    * 返回按钮
    * */
    @OnClick(R.id.complete_iv_back)
    void back() {
        // Also closes any open RegistAccountUI, so going back does not return to the registration
        // form.
        ActivityUtils.finishActivity(RegistAccountUI.class);
        finish();
    }

    @Override
    protected void initViews() {
        completeTvTips.setText(tipMessage);
        String contents = getIntent().getStringExtra("response");
        // Covers both a missing extra and an empty string, as when RegistAccountUI starts this
        // screen without a bundle.
        if (TextUtils.isEmpty(contents)) {
            ToastUtils.showShort(tipMessage);
            back();
        } else {
            List<String> strings = new ArrayList<>();
            // "retobj" may be a single object or an array. For any other value, including a
            // missing key, the list stays empty and the RecyclerView shows no rows.
            Object retObj = JSON.parseObject(contents).get("retobj");
            String phone;
            String contact;
            if (retObj instanceof JSONObject) {
                JSONObject data = JSON.parseObject(contents).getJSONObject("retobj");
                phone = data.getString("phone");
                contact = data.getString("salemanName");
                // Only entries with a phone are listed. For example, salemanName "X" and phone
                // "123" become "X：123", and a missing name appears as the text null.
                if (!TextUtils.isEmpty(phone)) {
                    strings.add(contact + "：" + phone);
                }
            } else if (retObj instanceof JSONArray) {
                JSONArray retobj = JSON.parseObject(contents).getJSONArray("retobj");
                for (int i = 0; i < retobj.size(); i++) {
                    JSONObject data = retobj.getJSONObject(i);
                    phone = data.getString("phone");
                    contact = data.getString("salemanName");
                    if (!TextUtils.isEmpty(phone)) {
                        strings.add(contact + "：" + phone);
                    }
                }
            }
            // The layout manager is set before the adapter, so the list is laid out as soon as it
            // has data.
            Utils.setRecyclerViewLayoutManager(this, 1, recyclerView);
            ManagerContactAdapter adapter = new ManagerContactAdapter(strings);
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.ui_regist_complete;
    }

    @Override
    public String getPageName() {
        return "注册完成审核";
    }

    public class ManagerContactAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public ManagerContactAdapter(@Nullable List<String> data) {
            super(R.layout.rlv_item_manager_contact, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // Each row's text is the whole prepared string; no further formatting is done.
            bindContact(helper, item);
        }

        protected void bindContact(BaseViewHolder helper, String item) {
            helper.setText(R.id.complete_tv_manager_contact, item);
        }
    }
}
