/*
 * Connects ReChargeActivity's annotated view fields and click methods to the views found under a
 * source view, and later disconnects them. The one-argument constructor uses the window's decor
 * view as that source. Each required lookup fails if its id is missing, and the error message
 * names the field or method involved. The three clickable views are kept in fields so that unbind
 * can remove their listeners.
 */
package com.ralrato.teacher.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.ralrato.teacherbase.view.EmptyLayout;

public class ReChargeActivity_ViewBinding implements Unbinder {

    private ReChargeActivity target;
    /**
     * Views that carry click listeners. They are held only so that unbind can detach them.
     */
    private View view2131298017;
    private View view2131297665;
    private View view2131298470;

    @UiThread
    public ReChargeActivity_ViewBinding(ReChargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReChargeActivity_ViewBinding(final ReChargeActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from the source tree, so a layout
        // missing any bound view fails when binding starts.
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptylayout, "field 'emptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.recharge_iv_back, "field 'rechargeIvBack' and method 'back'");
        target.rechargeIvBack = Utils.castView(view, R.id.recharge_iv_back, "field 'rechargeIvBack'", ImageView.class);
        view2131298017 = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so back() runs once per
        // burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvDescInfo = Utils.findRequiredViewAsType(source, R.id.tv_desc_info, "field 'tvDescInfo'", TextView.class);
        target.tvTtps = Utils.findRequiredViewAsType(source, R.id.tv_ttps, "field 'tvTtps'", TextView.class);
        target.textPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'textPayMoney'", TextView.class);
        target.imageZhiFuBao = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao, "field 'imageZhiFuBao'", ImageView.class);
        target.imageWeiXin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'imageWeiXin'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pay_tv_recharge, "field 'textRecharge' and method 'recharge'");
        target.textRecharge = Utils.castView(view, R.id.pay_tv_recharge, "field 'textRecharge'", TextView.class);
        view2131297665 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge();
            }
        });

        // The record link has a click handler but no field, so only its listener is stored for
        // unbind.
        view = Utils.findRequiredView(source, R.id.tv_recharge_record, "method 'record'");
        view2131298470 = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.record();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReChargeActivity target = this.target;
        // Binding can be cleared only once; a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped first, so a call made during cleanup hits the guard above.
        this.target = null;

        target.emptyLayout = null;
        target.rechargeIvBack = null;
        target.recyclerview = null;
        target.tvDescInfo = null;
        target.tvTtps = null;
        target.textPayMoney = null;
        target.imageZhiFuBao = null;
        target.imageWeiXin = null;
        target.textRecharge = null;

        // Listeners are removed, so the views no longer call into the activity after unbind.
        view2131298017.setOnClickListener(null);
        view2131298017 = null;
        view2131297665.setOnClickListener(null);
        view2131297665 = null;
        view2131298470.setOnClickListener(null);
        view2131298470 = null;
    }
}
