// Stand-in for com.compat.view.ViewHelper (a view-property helper): sets a view's pivot point.
package com.compat.view;

import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }
}
