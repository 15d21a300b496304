/*
 * Converts between dp, sp and pixels and reads screen size and density, in two styles. The methods
 * without arguments use system display metrics read once when the class loads, while methods
 * taking a Context or Activity read that context's current metrics. Screen width and height come
 * from the window manager of the application context held by BuglyApp. screenDensity stays 0 until
 * initScreenDensity runs.
 */
package com.ralrato.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.ralrato.teacher.app.BuglyApp;

public class ScreenUtils
{
    private ScreenUtils()
    {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Resources.getSystem reflects the system display, and these values are read once at class
     * load and never refreshed.
     */
    private static Resources systemResources = Resources.getSystem();
    private static int densityDpi = systemResources.getDisplayMetrics().densityDpi;
    private static float scaledDensity = systemResources.getDisplayMetrics().scaledDensity;

    public static int getDensityDpi()
    {
        return densityDpi;
    }

    /**
     * dp转化成为像素值
     */
    public static int dp2px(float dpValue)
    {
        // densityDpi / 160 is the dp scale. At 480 dpi, 10 dp becomes 10 * 3 + 0.5 = 30.5, cut to
        // 30 px; the added 0.5 rounds positive values to nearest.
        final float scale = densityDpi / 160f;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 像素值转化为dp
     */
    public static int px2dp(float pxValue)
    {
        // The inverse scale: at 480 dpi, 31 px gives 31 / 3 + 0.5 = 10.83, cut to 10 dp.
        final float scale = 160f / densityDpi;
        return (int) (pxValue * scale + 0.5f);
    }

    /**
     * sp转化为像素值
     */
    public static int sp2px(float spValue)
    {
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * 像素值转化为sp
     */
    public static int px2sp(float pxValue)
    {
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    /**
     * 获取屏幕的宽度，单位是像素(px)
     */
    public static int getScreenWidth()
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) BuglyApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取屏幕的高度，单位是像素(px)
     */
    public static int getScreenHeight()
    {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) BuglyApp.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Unlike dp2px, the cast truncates without rounding, so 10.9 px becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static int spToPx(Context context, float sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    public static float pxToDp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.density;
    }

    public static float pxToDpWithOffset(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / (metrics.density + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return px / metrics.scaledDensity;
    }

    public static float scaleByDensity(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales relative to a density of 3: at density 3 the value is returned unchanged, and at
        // density 2 a value of 30 becomes 20.
        return dp * (metrics.density / 3);
    }

    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }


    public static float screenDensity = 0;
    /**
     * The context must be an Activity, because it is cast to one to reach its window manager.
     */
    public static void initScreenDensity(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenDensity = metrics.density;
    }
}
