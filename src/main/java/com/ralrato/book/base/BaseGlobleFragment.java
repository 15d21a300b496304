/*
 * Fragment base that listens to layout passes of its content view and reports, through two
 * abstract callbacks, whether a virtual navigation bar is showing. initRootView must run before
 * onResume, because onResume adds the listener to rootView and onPause removes it, so reports
 * arrive only while the fragment is resumed. Each layout pass checks the display again and calls
 * exactly one callback, so subclasses may get the same answer many times in a row.
 */
package com.ralrato.book.base;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public abstract class BaseGlobleFragment extends BaseBookEventFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    protected abstract View getContentView();

    private View rootView;

    public void initRootView() {
        // rootView stays null until this is called, and onResume would then throw on it.
        rootView = getContentView();
    }

    @Override
    public void onResume() {
        super.onResume();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // removeGlobalOnLayoutListener is the older, deprecated name of
        // removeOnGlobalLayoutListener and removes the same listener that onResume added.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }


    /**
     * 判断虚拟导航栏是否显示
     *
     * @param activity
     * @return true：显示；false：未显示
     */
    public boolean hasNavigationBar(Activity activity) {
        // On API 17 and above, the bar counts as shown when the real height or width differs from
        // the usable one. For example, 1920 against 1794 returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager windowManager = activity.getWindowManager();
            Display d = windowManager.getDefaultDisplay();
            Point realDisplaySize = new Point();
            Point displaySize = new Point();
            d.getSize(displaySize);
            d.getRealSize(realDisplaySize);
            int realHeight = realDisplaySize.y;
            int displayHeight = displaySize.y;
            return realHeight != displayHeight || realDisplaySize.x != displaySize.x;
        } else {
            // Below API 17 there is no real size to compare with, so a bar is assumed when the
            // device has neither a permanent menu key nor a back key.
            boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            return !hasMenuKey && !hasBackKey;
        }
    }

    protected abstract void onNavigationBarShown();

    protected abstract void onNavigationBarHidden();

    @Override
    public void onGlobalLayout() {
        if (hasNavigationBar(getActivity())) {
            onNavigationBarShown();
        } else {
            onNavigationBarHidden();
        }
    }
}
