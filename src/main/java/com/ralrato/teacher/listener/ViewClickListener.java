/*
 * Reports a clicked view together with its position.
 */
package com.ralrato.teacher.listener;

import android.view.View;

/**
 * 类名：ViewClickListener
 */

public interface ViewClickListener {
    void onViewClicked(View view, int pos);
}
