/*
 * Wraps one screen-filling PopupWindow around a layout inflated from the given id; subclasses fill
 * in that view, then showBelow and dismiss open and close the window.
 */
package com.ralrato.book.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup {
    private PopupWindow popupWindow;
    Activity activity;

    public BasePopup(Activity activity, int layoutId) {
        this.activity = activity;
        //创建一个popuwindow
        popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        View contentView = View.inflate(activity, layoutId, null);
        // Runs from this constructor, before the subclass's own constructor body and field
        // initializers, so subclass fields are not yet set when it is called.
        initContentView(contentView);
        //设置contentView
        popupWindow.setContentView(contentView);
        //设置外部不可触摸
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected abstract void initContentView(View contentView);

    public void showBelow(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
