/*
 * Placeholder layout built on BaseEmptyLayout. showError shows a network-failure state with a
 * retry button and forwards taps on it to a listener that can be set at any time. hide,
 * showContent and dismiss all call hideLayout.
 */
package com.ralrato.teacherbase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralrato.book.R;
import com.ralrato.book.view.BaseEmptyLayout;

/**
 * 加载中/空数据/加载失败的占位布局, 失败时点"重新加载"回调 OnRetryClickListener
 */
public class EmptyLayout extends BaseEmptyLayout {
    /**
     * May stay null; it is read only when the button is tapped.
     */
    private OnRetryClickListener onRetryClickListener;

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.onRetryClickListener = listener;
    }

    /**
     * 显示加载失败, 点击重新加载时回调监听
     */
    public void showError() {
        // The click handler looks up the listener at tap time, so a listener set after showError
        // still gets the retry, and a tap with no listener does nothing.
        showError(R.drawable.icon_network_failure, "网络请求异常", "重新加载", new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            }
        });
    }

    /**
     * 隐藏占位布局, 显示内容
     */
    public void hide() {
        hideLayout();
    }

    public void showContent() {
        hideLayout();
    }

    public void dismiss() {
        hideLayout();
    }
}
