/*
 * Runs the SMS code check step: a dialog with a code field, a send-code link that counts down for
 * 60 seconds, and cancel and confirm buttons. getDialog builds the AnimatedDialog lazily and wires
 * the buttons to listeners that callers register. reset starts the countdown, and dismissDialog
 * stops it and restores the send link. getInputCode returns the typed code after confirm passes
 * the empty check.
 */
package com.ralrato.teacher.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.base.animation.AnimatedDialog;
import com.ralrato.teacher.base.animation.AnimationType;
import com.ralrato.teacher.utils.ToastHelper;

/**
 * @class describe 发送验证码弹窗
 */
public class SmsCodeDialog {

    private Context context;
    private AnimatedDialog dialog;
    private CountDownTimer countDownTimer;
    private EditText codeInput;
    private TextView statusView;
    private OnClickListener sureClickListener;
    private OnClickListener sendSmsCodeListener;

    public SmsCodeDialog(Context context) {
        this.context = context;
    }

    /**
     * The dialog and input views are built once, but the click listeners are attached on every
     * call, replacing the earlier ones.
     */
    public AnimatedDialog getDialog() {
        if (dialog == null) {
            dialog = AnimatedDialog.getInstance(context);
            //设置点击外部和返回键是否可以取消Dialog
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            //设置Dialog动画
            dialog.setAnimationType(AnimationType.Fall)
                    // 设置布局文件
                    .setLayout(R.layout.dialog_account_cancellation_verification)
                    // 设置时长
                    .setDuration(1)
                    //设置显示的位置
                    .setGravity(Gravity.CENTER);

            codeInput = (EditText) dialog.findViewById(R.id.et_input);
            statusView = (TextView) dialog.findViewById(R.id.tv_status);
        }
        //设置请求发验证码点击事件
        statusView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendSmsCodeListener != null) {
                    sendSmsCodeListener.onClick(v);
                }
            }
        });
        // These views are looked up again on each call, not cached like the input and status
        // views.
        TextView cancelView = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView confirmView = (TextView) dialog.findViewById(R.id.tv_confirm);
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        confirmView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank code shows a toast and stops here, so the sure listener never
                // runs.
                if (!validateInput()) {
                    return;
                }
                if (sureClickListener != null) {
                    sureClickListener.onClick(v);
                }
            }
        });
        return dialog;
    }

    public void show() {
        getDialog().show();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The countdown is stopped even if no dialog was ever built, so the send link is always
        // ready again when the dialog is next shown.
        stopCountDown();
    }

    public void release() {
        if (dialog != null) {
            dialog.dismiss();
            // After release, the next getDialog or show builds a completely new dialog with new
            // views.
            dialog.release();
            dialog = null;
        }
    }

    public boolean isShowing() {
        if (dialog == null) {
            return false;
        } else {
            return dialog.isShowing();
        }
    }

    /**
     * 检查输入的验证码是否有效
     */
    private boolean validateInput() {
        if (codeInput == null) {
            return false;
        }
        String content = codeInput.getText().toString().trim();
        // 判断输入是否为空
        if (TextUtils.isEmpty(content)) {
            ToastHelper.showToastWithResId(context, R.string.please_enter_sms_code);
            return false;
        }
        return true;
    }

    /**
     * 清空输入
     */
    public void clearInput() {
        if (codeInput != null) {
            codeInput.setText("");
        }
    }

    /**
     * 获取输入验证码
     *
     * @return String
     */
    public String getInputCode() {
        if (codeInput == null) {
            return "";
        }
        return codeInput.getText().toString().trim();
    }


    public void setOnSendSmsCodeClickListener(OnClickListener listener) {
        sendSmsCodeListener = listener;
    }

    public void setOnSureClickListener(OnClickListener onSureClickListener) {
        this.sureClickListener = onSureClickListener;
    }

    /**
     * 开始倒计时
     */
    public void reset() {
        // statusView only exists after getDialog has run, so calling reset before show runs the
        // timer without changing any label.
        startCountDown();
        clearInput();
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The timer runs 60 s with a tick every 400 ms, and CountDownTimer ticks once right away,
        // so the link is disabled at once. Seconds come from integer division, for example 59600
        // ms left gives 59, so the label ends in (59S).
        countDownTimer = new CountDownTimer(60 * 1000, 400) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (statusView != null) {
                    statusView.setEnabled(false);
                    statusView.setText(String.format(
                            "%s%s%d%s",
                            statusView.getResources().getString(
                                    R.string.request_sms_code_again),
                            "(", millisUntilFinished / 1000, "S)"));
                }
            }

            @Override
            public void onFinish() {
                // On a normal finish only the label is restored; the timer reference is left as it
                // is until the next start or stop.
                resetSendButton();
            }
        }.start();
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        // Cancelling stops any later onTick calls, which would otherwise disable the link again
        // after it is restored below.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (statusView != null) {
            statusView.setText(statusView.getResources().getString(
                    R.string.request_sms_code_hint));
            statusView.setAlpha(1f);
            statusView.setEnabled(true);
        }
    }

    /**
     * 重置发送按钮
     */
    private void resetSendButton() {
        // Does the same label reset as stopCountDown but leaves the timer alone, because it is
        // called from the timer's own onFinish.
        if (statusView != null) {
            statusView.setText(statusView.getResources().getString(
                    R.string.request_sms_code_hint));
            statusView.setAlpha(1f);
            statusView.setEnabled(true);
        }
    }
}
