package com.ralrato.teacher.report;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrato.teacher.support.AppTestBase;

/** Signing in from the launcher, and finding a view or a list row by what it shows. */
abstract class ReportTestSupport extends AppTestBase {

    /** Signs in from the launcher as teacher 13800000000 (AppTestBase.loginAs), the home tab loaded. */
    Activity signIn() {
        return loginAs("13800000000", "123456");
    }

    /** The row of the list that shows this text somewhere in it. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
