// Stand-in for nukc StateView 1.x (com.github.nukc.stateview:library), which the registry does not serve.
package com.github.nukc.stateview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers the content with a loading, empty or retry view, or steps aside (GONE) to show the
 * content. Each state shows the layout set for it, or a plain default. A tap on the retry view
 * calls the retry listener.
 */
public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private int loadingResource;
    private int emptyResource;
    private int retryResource;
    private OnRetryClickListener retryClickListener;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setVisibility(GONE);
    }

    /**
     * Puts the view and a new StateView over it into a FrameLayout that takes the view's place in
     * its parent, and returns the StateView.
     */
    public static StateView inject(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            throw new IllegalStateException("StateView.inject needs a view that has a parent");
        }
        int index = parent.indexOfChild(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        parent.removeView(view);
        FrameLayout wrapper = new FrameLayout(view.getContext());
        wrapper.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        StateView stateView = new StateView(view.getContext());
        wrapper.addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(wrapper, index, params);
        return stateView;
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public void setEmptyResource(int emptyResource) {
        this.emptyResource = emptyResource;
    }

    public void setRetryResource(int retryResource) {
        this.retryResource = retryResource;
    }

    public void showContent() {
        removeAllViews();
        setVisibility(GONE);
    }

    public void showLoading() {
        if (loadingResource != 0) {
            show(inflate(loadingResource));
        } else {
            show(new ProgressBar(getContext()));
        }
    }

    public void showEmpty() {
        show(emptyResource != 0 ? inflate(emptyResource) : text("暂无数据"));
    }

    public void showRetry() {
        View retryView = retryResource != 0 ? inflate(retryResource) : text("加载失败，点击重试");
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryClickListener != null) {
                    retryClickListener.onRetryClick();
                }
            }
        });
        show(retryView);
    }

    private View inflate(int layoutResource) {
        return LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
    }

    private TextView text(String message) {
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextColor(Color.DKGRAY);
        return textView;
    }

    /** An inflated layout keeps its own layout parameters; a default view is centred. */
    private void show(View stateView) {
        removeAllViews();
        if (stateView.getLayoutParams() != null) {
            addView(stateView);
        } else {
            addView(stateView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setVisibility(VISIBLE);
    }
}
