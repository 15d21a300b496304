/*
 * Base activity for this module's screens. onCreate inflates the subclass layout, binds views with
 * ButterKnife, sets a white status bar and only then calls initViews, so bound views are ready
 * there. Touch dispatch hides the soft keyboard when a finger lifts outside the focused EditText,
 * and every event is still delivered as usual.
 */
package com.ralrato.book.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.teacherbase.base.BaseDataActivity;

public abstract class BaseBookActivity extends BaseDataActivity {
    public abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, or the bound views would not be found.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"));
        initViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, so the keyboard closes once per tap; the event still goes to
        // super so the tapped view receives it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View v = getCurrentFocus();
            if (shouldHideInput(v, event)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go to the window's views first and fall back to the activity's
        // onTouchEvent when none consumed them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in the window; a null or non-EditText focus gives false. Example: an EditText at (40, 300)
     * sized 600x100 spans x 40..640 and y 300..400, so a touch at (100, 450) returns true. Edges
     * count as outside, so x = 40 also returns true.
     */
    public boolean shouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};//获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if ((event.getX() > left && event.getX() < right) && (event.getY() > top && event.getY() < bottom)) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
