package com.ralrato.teacher.utils;

import android.app.Activity;
import android.view.View;

import com.example.zhouwei.library.b_2;

/**
 * 类介绍:
 * filename:PopupHelper
 */

public class PopupHelper {

    /**
     * Each call overwrites this, so it holds only the most recently built popup.
     */
    private static b_2 popup;

    public static void showPopup(Activity activity,View popupView, View source){

        popup = new b_2
                .a_2(activity)
                .a(popupView)    //布局layout
                .f(true)
                .a(0.7f)                             //背景颜色
                .a()
                .a(source,0,20);
    }
}
