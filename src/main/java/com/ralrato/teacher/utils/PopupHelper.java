/*
 * Shows a custom view as a dropdown 20 px below a source view with the background dimmed to 0.7
 * alpha, keeping the latest popup in a static field.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.view.View;

import com.example.zhouwei.library.CustomPopWindow;

/**
 * 类介绍:
 * filename:PopupHelper
 */

public class PopupHelper {

    private static CustomPopWindow popup;

    public static void showPopup(Activity activity,View popupView, View source){

        popup = new CustomPopWindow
                .PopupWindowBuilder(activity)
                .setView(popupView)    //布局layout
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)                             //背景颜色
                .create()
                .showAsDropDown(source,0,20);
    }
}
