/*
 * Share popup that inflates layout_pop_share_main and sends taps on its five share-target icons to
 * one listener supplied by the caller. The cancel text dismisses the popup itself. Because all
 * five icons share that one listener, the listener has to tell the targets apart by view id. None
 * of the code here dismisses the popup after a share tap, and showing it is left to the caller
 * through PopupWindow's show methods.
 */
package com.ralrato.teacher.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrato.teacher.R;

/**
 * 分享弹窗
 */
public class SharePopup extends PopupWindow {


    /**
     * Also sizes the popup to fill its parent, makes it focusable, applies the bottom slide
     * animation, and sets a translucent black background that dims the screen behind the panel.
     */
    public SharePopup(Context context, View.OnClickListener clickListener) {
        // Inflated with no parent, so the layout's root params are ignored; the popup's own width
        // and height are set further down.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_pop_share_main, null);
        ImageView imgWx = (ImageView) view.findViewById(R.id.img_layout_share_wx);
        ImageView imgWxf = (ImageView) view.findViewById(R.id.img_layout_share_wxf);
        ImageView imgQq = (ImageView) view.findViewById(R.id.img_layout_share_qq);
        ImageView imgQQZoon = (ImageView) view.findViewById(R.id.img_layout_share_qq_zone);
        ImageView imgCopyLink = (ImageView) view.findViewById(R.id.img_layout_share_copy_link);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_layout_share_cancel);


        // The same listener is attached to every share icon; only cancel gets its own handler.
        imgWx.setOnClickListener(clickListener);
        imgWxf.setOnClickListener(clickListener);
        imgQq.setOnClickListener(clickListener);
        imgQQZoon.setOnClickListener(clickListener);
        imgCopyLink.setOnClickListener(clickListener);
        //取消按钮点击
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this popup.
                dismiss();
            }
        });
        //设置弹窗的View
        this.setContentView(view);
        //设置弹窗的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹窗的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置弹窗可点击
        this.setFocusable(true);
        //设置弹窗动画效果
        this.setAnimationStyle(R.style.popup_bottom_anim);
        //实例化一个ColorDrawable颜色为半透明

        ColorDrawable dw = new ColorDrawable(0xB0000000);
        //设置弹窗的背景
        this.setBackgroundDrawable(dw);

    }
}
