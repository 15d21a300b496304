/*
 * Adds hiding the soft keyboard to DensityUtils' methods.
 */
package com.ralrato.book.helper;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ralrato.teacherbase.util.DensityUtils;

/**
 * 同 DensityUtils, 另可收起软键盘
 */
public class ScreenUtils extends DensityUtils {

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is found through the given view's window token. The flag 0 hides it however
        // it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
