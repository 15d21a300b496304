/*
 * Converts between dp and pixels using the display density of the context's resources, reads the
 * screen width and height in pixels, and opens the soft keyboard for an EditText. dpToPx and
 * dipToPx forward to dp2px.
 */
package com.ralrato.teacherbase.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 and then truncating rounds positive values to the nearest pixel; e.g. 10dp at
        // density 2.75 is 27.5 + 0.5, which gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // e.g. 100px at density 3.0 is 33.33 + 0.5, which truncates to 33dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 屏幕宽度(像素)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(像素)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽度(像素), 取自窗口的显示区域
     */
    public static int getScreenSize(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * 弹出软键盘
     */
    public static void showSoftInput(Context context, EditText editText) {
        // The view is made focusable first, since requestFocus returns false on a view that cannot
        // take focus, and the keyboard attaches to the focused view.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a request that the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
