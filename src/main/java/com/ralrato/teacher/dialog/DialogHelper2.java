/*
 * Builds and shows the app's small modal dialogs on an Activity: confirm/cancel prompts, plain
 * messages, a toast-like notice, a push-reminder prompt and an uninstall notice. Each show method
 * inflates a layout, fills its texts, wires its buttons, sets the window width to three quarters
 * of the screen and shows it. Every show method stores its dialog in the shared static field, and
 * the buttons close it through cancle(), so only the most recently shown dialog is tracked.
 * Confirm actions report back either by posting an EventBus event or by calling a RefreshListener.
 */
package com.ralrato.teacher.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.book.helper.ScreenUtils;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.RemidePubshEvent;
import com.ralrato.teacher.bean.reading.TipsConfirmEvent;
import com.ralrato.teacher.listener.RefreshListener;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacher.utils.ClickDebouncer;

import org.greenrobot.eventbus.EventBus;

public class DialogHelper2 {

    /**
     * Holds the dialog from the latest show call. Each show method overwrites it, and cancle()
     * dismisses and clears it, so it is null when nothing is tracked. Because it is static, it
     * keeps the Activity-bound dialog reachable until cancle() runs.
     */
    private static Dialog dialog;
    /**
     * Reset to 0 by showRemindPush and changed only by that dialog's checkbox listener. The
     * confirm button posts whatever value the field holds at click time.
     */
    private static int remindFlag;//消息推送设置  1提示家长 0不提示家长

    /***
     *@Description 带确认/取消按钮的提示窗口，确认时发送TipsConfirmEvent
     * @param mContext 上下文对象
     * @param title 提示窗口的标题
     * @param content 提示窗口的提示内容
     * @param isTitle 是否显示标题
     * @param confirm 确定按钮的文字 为空则使用默认
     * @param cancel 取消按钮的文字 为空则使用默认
     * @param type  触发的类型
     */
    public static void showTipsWithEvent(final Activity mContext, String title, String content, boolean isTitle, String confirm, String cancel, final int type) {
        // Outside taps are ignored here. The back key can still cancel the dialog, because only
        // the outside-touch flag is changed and Dialog stays cancelable by default.
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_item_tips, null);
        TextView tips_tv_title = (TextView) view.findViewById(R.id.tips_tv_title);
        TextView tips_tv_content = (TextView) view.findViewById(R.id.tips_tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_item_tips_cancel);
        if (isTitle) {
            tips_tv_title.setVisibility(View.VISIBLE);
        } else {
            tips_tv_title.setVisibility(View.GONE);
        }
        // A null or empty confirm or cancel text leaves the layout's own button label in place.
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        tips_tv_title.setText(title);
        tips_tv_content.setText(content);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm button goes through ClickDebouncer. When it refuses the click,
                // nothing is posted and the dialog stays open. Subscribers tell prompts apart by
                // the type carried in TipsConfirmEvent.
                if (ClickDebouncer.isClickAllowed()) {
                    EventBus.getDefault().post(new TipsConfirmEvent(type));
                    cancle();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling posts nothing, so subscribers only hear about confirmations.
                cancle();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // The width is three quarters of the screen width, truncated to whole pixels. A 1080 px
        // screen gives 810, and a 1366 px screen gives 1024.5, stored as 1024.
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }


    /***
     *@Description 带确认/取消按钮的提示窗口，确认时回调
     * @param mContext 上下文对象
     * @param title 提示窗口的标题
     * @param content 提示窗口的提示内容
     * @param isTitle 是否显示标题
     * @param confirm 确定按钮的文字 为空则使用默认
     * @param cancel 取消按钮的文字 为空则使用默认
     */
    public static void showTipsWithCallback(final Activity mContext, String title, String content, boolean isTitle, String confirm, String cancel, final RefreshListener refreshListener) {
        // Uses the same layout and the same text and visibility rules as showTipsWithEvent. Only
        // the confirm action differs: it calls refreshListener instead of posting an event.
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_item_tips, null);
        TextView tips_tv_title = (TextView) view.findViewById(R.id.tips_tv_title);
        TextView tips_tv_content = (TextView) view.findViewById(R.id.tips_tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_item_tips_cancel);
        if (isTitle) {
            tips_tv_title.setVisibility(View.VISIBLE);
        } else {
            tips_tv_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tv_confirm.setText(confirm);
        }
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        tips_tv_title.setText(title);
        tips_tv_content.setText(content);

        // refreshListener is called without a null check, so callers must pass a non-null
        // listener.
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isClickAllowed()) {
                    // cancle() runs before the callback, so a dialog that the callback opens
                    // through this class stays open.
                    cancle();
                    refreshListener.onConfirm();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * @Description 确认将练习状态改为已完成
     */
    public static void showPracticeStatusConfirm(final Activity mContext, String name, final RefreshListener refreshListener) {
        // Uses its own confirm layout with the title hidden and the layout's default button
        // labels. The content sentence embeds name, so a null name is shown as the text "null".
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_item_tips_confirm, null);
        TextView tips_tv_title = (TextView) view.findViewById(R.id.tips_tv_title);
        TextView tips_tv_content = (TextView) view.findViewById(R.id.tips_tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_item_tips_cancel);

        tips_tv_title.setVisibility(View.GONE);
        tips_tv_content.setText("练习状态只能修改一次，确认将" + name + "的练习状态改为已完成吗？");

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickDebouncer.isClickAllowed()) {
                    cancle();
                    refreshListener.onConfirm();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }

    /***
     *@Description 仅显示提示文字，点击确认关闭的提示窗口
     */
    public static void showMessage(final Activity mContext, String content) {
        // Single-button variant: confirm only closes the dialog, and the back key can also cancel
        // it.
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_tips_show, null);
        TextView tips_tv_content = (TextView) view.findViewById(R.id.tips_tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        tips_tv_content.setText(content);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }


    public static void showToast(Activity mContext, String message) {
        // Has no buttons and no timer, so it stays on screen until cancle() is called or the back
        // key cancels it.
        dialog = new Dialog(mContext, R.style.translucentStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_toast_tip, null);
        TextView item = (TextView) view.findViewById(R.id.tv_content);
        item.setText(message);
        dialog.setContentView(view);
        final Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.TOP);
        // With TOP gravity, params.y pushes the window down from the top edge by 60dp converted to
        // pixels.
        params.y = DensityUtils.dp2px(mContext, 60f);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }

    public static void showRemindPush(final Activity mContext, String title, String msg) {
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.dialog_item_remide_push, null);
        // Reset before the checkbox listener is attached, so a choice made in an earlier reminder
        // dialog does not carry over. The box's starting state from the layout does not fire the
        // listener, so the flag changes only when the user toggles the box.
        remindFlag = 0;
        TextView tips_tv_title = (TextView) view.findViewById(R.id.tips_tv_title);
        TextView tips_tv_content = (TextView) view.findViewById(R.id.tips_tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_dialog_item_tips_cancel);
        CheckBox cb_parent_setup = (CheckBox) view.findViewById(R.id.cb_parent_setup);
        cb_parent_setup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    remindFlag = 1;
                } else {
                    remindFlag = 0;
                }
            }
        });
        tips_tv_title.setText(title);
        tips_tv_content.setText(msg);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the flag as it stands at click time. Checking the box once posts
                // RemidePubshEvent(1); checking and then unchecking it posts 0.
                EventBus.getDefault().post(new RemidePubshEvent(remindFlag));
                cancle();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling posts no event, whatever the checkbox state.
                cancle();

            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * @Description 展示微信卸载信息
     */
    public static void showUninstallWx(final Activity mContext, String wx_tips, String wx_money, String wx_url) {
        // Unlike the other dialogs, this one leaves outside-touch and back-key cancelling at the
        // style's and Dialog's defaults and wires no buttons. It therefore closes only through
        // those defaults or through cancle(). Only the tips and money texts are filled in.
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        View view = View.inflate(mContext, R.layout.dialog_uninstall_wx, null);
        TextView tv_wx_tips = (TextView) view.findViewById(R.id.tv_wx_tips);
        TextView tv_wx_money = (TextView) view.findViewById(R.id.tv_wx_money);
        ImageView iv_wx_zxing = (ImageView) view.findViewById(R.id.iv_wx_zxing);
        tv_wx_tips.setText(wx_tips);
        tv_wx_money.setText(wx_money);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * 不可屏蔽按钮提示窗口
     */
    public static void showNonCancelableMessage(final Activity mContext, String message) {
        dialog = new Dialog(mContext, R.style.readloadingStyle);
        dialog.setCanceledOnTouchOutside(false);
        // With both flags off, neither the back key nor an outside tap closes this dialog; only
        // the confirm button or a cancle() call does.
        dialog.setCancelable(false);
        View view = View.inflate(mContext, R.layout.dialog_tips_show, null);
        TextView tips_tv_content = (TextView) view.findViewById(R.id.tips_tv_content);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_dialog_item_tips_confirm);
        tips_tv_content.setText(message);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancle();
            }
        });

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = (int) (ScreenUtils.getScreenWidth(mContext) * 0.75);
        window.setAttributes(params);
        dialog.show();
    }

    /**
     * 取消dialog
     */
    public static void cancle() {
        // The null check makes repeated calls harmless, and clearing the field means a later call
        // cannot dismiss the same dialog twice. Because the field is shared, a call from any
        // dialog's button closes whichever dialog was shown last.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
