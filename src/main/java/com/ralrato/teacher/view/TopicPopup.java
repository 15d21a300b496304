/*
 * Floating topic-discussion button placed at the bottom-right of a window. Tapping it posts a
 * TopicPopEvent with code 1 on the default EventBus instead of calling back directly, so whichever
 * subscriber is registered there handles it. createPopup must run before show, because show uses
 * the popupWindow field without a null check, while dismiss works even if no popup was ever
 * created. isShowing reports a flag set only by show and dismiss, not the PopupWindow's own state.
 */
package com.ralrato.teacher.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.TopicPopEvent;

import org.greenrobot.eventbus.EventBus;

public class TopicPopup {
    /**
     * Stays null until createPopup builds it.
     */
    private PopupWindow popupWindow;

    /**
     * Set by show and cleared by dismiss.
     */
    private boolean showing;

    /**
     * 创建Popup
     *
     * @param context
     */
    public void createPopup(Activity context) {
        //填充布局
        View view = LayoutInflater.from(context).inflate(R.layout.window_topic, null, false);
        final TextView topic = (TextView) view.findViewById(R.id.window_tv_topic);
        // The newline splits the label across two lines.
        topic.setText("话题\n讨论");
        topic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicPopEvent topicPopEvent = new TopicPopEvent();
                topicPopEvent.setCode(1);
                topicPopEvent.setMsg("话题");
                // Only the event is posted; what happens next is decided by subscribers on the
                // default bus.
                EventBus.getDefault().post(topicPopEvent);
            }
        });
        //配置PopupWindow,设置长宽
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Not focusable, so key input stays with the activity underneath.
        popupWindow.setFocusable(false);//不获取焦点
        // Touches outside the popup do not dismiss it.
        popupWindow.setOutsideTouchable(false);
    }

    /**
     * 显示的方法,需要传入anchor,就是依附在哪里
     *
     * @param view
     */
    public void show(View view) {
        //显示在右下角,x,y轴不偏移
        popupWindow.showAtLocation(view, Gravity.RIGHT | Gravity.BOTTOM, 0, 0);
        // The flag is raised only after showAtLocation returns.
        showing = true;
    }

    /**
     * Popup消失
     */
    public void dismiss() {

        // The null check lets dismiss be called before createPopup.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        // The flag is cleared even when there was no popup to dismiss.
        showing = false;
    }

    /**
     * 是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return showing;
    }

}
