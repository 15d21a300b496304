/*
 * Turns an Enter key release on the attached view into one onEnterPressed call and consumes that
 * event.
 */
package com.ralrato.book.callback2;

import android.view.KeyEvent;
import android.view.View;

/**
 * 监听EditText的回车键
 */
public abstract class EnterKeyListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up is handled, so each press fires once; the Enter key-down and all other
        // keys return false and pass through.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (KeyEvent.KEYCODE_ENTER == keyCode) {
                onEnterPressed();
                return true;
            }
        }
        return false;
    }

    /**
     * 回车键抬起时触发此方法
     */
    protected abstract void onEnterPressed();
}
