/*
 * Key listener that turns a released Enter key into a call to onEnterPressed, which subclasses
 * implement.
 */
package com.ralrato.teacher.listener;

import android.view.KeyEvent;
import android.view.View;

import com.ralrato.teacher.utils.LogUtils2;

/**
 * 类名：EnterKeyListener
 * 功能：控制键盘上的enter按键的作用
 */

public abstract class EnterKeyListener implements View.OnKeyListener {
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtils2.d("","");
        // Only ACTION_UP triggers it, so one press runs once; that event is consumed, while
        // key-down and other keys pass through.
        if (event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_ENTER == keyCode) {
            onEnterPressed();
            return true;
        } else {
            return false;
        }
    }
    protected abstract void onEnterPressed();
}
