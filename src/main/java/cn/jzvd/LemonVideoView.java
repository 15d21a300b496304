/*
 * Video player view that swaps the player's mobile-network confirmation dialog for one whose
 * message can be set from outside. A tip passed to setMobileDataDialogTip is read each time
 * showWifiDialog runs, so a change shows up on the next dialog. When no tip is set, the string
 * resource is used. Confirming reports the start event and starts playback; cancelling clears the
 * floating screen.
 */
package cn.jzvd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 课程视频播放器：JzvdStd 加上设置加载地址和移动网络提示语（可带视频大小）
 */
public class LemonVideoView extends JzvdStd {

    /**
     * 移动网络下开始播放前弹框里的提示语；为空时用播放器自带的提示
     */
    private volatile String mobileDataDialogTip;

    public LemonVideoView(Context context) {
        super(context);
    }

    public LemonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置要加载的视频地址（普通窗口，无标题）；同一地址再次设置时播放器不变
     */
    public void settLoadUrl(String url) {
        // Empty title and normal-window mode, so only the address differs between calls.
        setUp(url, "", SCREEN_WINDOW_NORMAL);
    }

    /**
     * 设置移动网络提示语，可在后台线程中调用，下次弹框时生效
     */
    public void setMobileDataDialogTip(String tip) {
        mobileDataDialogTip = tip;
    }

    @Override
    public void showWifiDialog() {
        // Reads the volatile field once, so the emptiness check and the message use the same value
        // even if another thread changes the tip meanwhile.
        String tip = mobileDataDialogTip;
        tip = TextUtils.isEmpty(tip)
                ? getResources().getString(R.string.tips_not_wifi) : tip;
        new AlertDialog.Builder(getContext())
                .setMessage(tip)
                .setPositiveButton(R.string.tips_not_wifi_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onEvent(JZUserActionStd.ON_CLICK_START_WIFIDIALOG);
                        startVideo();
                        WIFI_TIP_DIALOG_SHOWED = true;
                    }
                })
                .setNegativeButton(R.string.tips_not_wifi_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        clearFloatScreen();
                    }
                })
                .create()
                .show();
    }
}
