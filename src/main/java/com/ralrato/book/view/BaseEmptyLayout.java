/*
 * A LinearLayout that inflates a shared child layout of loading, empty and error panels, and shows
 * at most one of them at a time or hides itself entirely. Each show method records a ViewState in
 * the public state field, makes the container visible, hides all three panels, then reveals one
 * and fills in its text, image and retry listener. The child views are looked up in
 * onFinishInflate, so every show method depends on that having run first.
 */
package com.ralrato.book.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.book.R;

/**
 * des:封装的view类
 */
public class BaseEmptyLayout extends LinearLayout {
    /**
     * Last state requested through the show and hide methods. It is null until the first call, and
     * only STATE_LOADING, STATE_NO_DATA, STATE_HIDE_LAYOUT and STATE_ERROR are ever assigned in
     * this class.
     */
    public ViewState state;
    /**
     * Kept only for the LayoutInflater in initView.
     */
    private Context context;

    private View loadingView;
    private TextView loadingInfoText;

    private View errorView;
    private ImageView errorImage;
    private TextView errorInfoText;
    private Button errorButton;
    private View emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    /**
     * Callers read these through state; setStateAsServiceError and showErrorWithMessage record
     * STATE_ERROR, not a service-specific value.
     */
    public enum ViewState {
        /**
         * loading....
         */
        STATE_LOADING,
        /**
         * 空数据 --》 提示语
         */
        STATE_NO_DATA,
        /**
         * 隐藏布局
         */
        STATE_HIDE_LAYOUT,
        /**
         * 请求异常（参数等请求错误）
         */
        STATE_ERROR,
        /**
         * 无网络
         */
        STATE_NO_NETWORK,
        /**
         * 服务请求超时
         */
        STATE_SERVICE_TIMEOUT,
        /**
         * 服务器异常
         */
        STATE_SERVICE_ERROR
    }




    /**
     * When the view is built in code, the framework does not call onFinishInflate, so it is called
     * here by hand to fill the child fields. Without it every field stays null and the first show
     * method would throw a NullPointerException.
     */
    public BaseEmptyLayout(Context context) {
        super(context);
        this.context = context;
        initView();
        onFinishInflate();

    }

    /**
     * Used when the view is declared in XML; the inflater calls onFinishInflate after this view is
     * inflated, and that fills the child fields.
     */
    public BaseEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views as children of this LinearLayout,
        // which is what lets the later findViewById calls find them.
        LayoutInflater.from(context).inflate(R.layout.emptyview_root_layout,this );

    }
    /**
     * findViewById returns null for an id missing from emptyview_root_layout, which would only
     * show up later as a NullPointerException in a show method.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.loadingView = findViewById(R.id.emptyview_view_loading);
        this.loadingInfoText = (TextView) findViewById(R.id.emptyview_loading_info_tv);

        this.errorView = findViewById(R.id.emptyview_view_error);
        this.errorImage = (ImageView) findViewById(R.id.emptyview_error_image);
        this.errorInfoText = (TextView) findViewById(R.id.emptyview_error_txt_info);
        this.errorButton = (Button) findViewById(R.id.emptyview_error_btn);

        this.emptyView = findViewById(R.id.emptyview_view_empty);
        this.emptyImage = (ImageView) findViewById(R.id.empty_iv_nodata);
        this.emptyText = (TextView) findViewById(R.id.empty_tv_nodata);
    }

    //一次性全部隐藏
    private void hideAllViews() {
        // GONE rather than INVISIBLE, so hidden panels take no space in the LinearLayout.
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    //隐藏整个布局
    public void hideLayout() {
        // Only the container is hidden and the panel visibilities are left as they were; each show
        // method resets them itself.
        state = ViewState.STATE_HIDE_LAYOUT;
        setVisibility(View.GONE);
    }

    //显示loading布局
    public void showLoading() {
        state = ViewState.STATE_LOADING;
        setStateAsLoading("加载中...");
    }

    /**
     * Making the container visible first undoes an earlier hideLayout; loadingInfo replaces
     * whatever the loading panel showed before.
     */
    public void setStateAsLoading(String loadingInfo) {
        this.state = ViewState.STATE_LOADING;
        setVisibility(View.VISIBLE);
        hideAllViews();
        loadingView.setVisibility(View.VISIBLE);
        this.loadingInfoText.setText(loadingInfo);
    }

    //显示空布局
    public void showEmptyWithDetail(String detailStr, int resId) {
        // A null or empty detail, or a resId of 0, keeps the text or image already set, so a
        // customization persists into later showEmpty calls. For example,
        // showEmptyWithDetail(null, 0) behaves exactly like showEmpty.
        if (!TextUtils.isEmpty(detailStr))
            emptyText.setText(detailStr);//人为定制提示 显示详情提示
        if (resId != 0)
            this.emptyImage.setImageResource(resId);//人为定制提示图

        showEmpty();
    }

    //第一次默认显示空布局
    public void showEmpty() {
        state = ViewState.STATE_NO_DATA;
        setVisibility(View.VISIBLE);
        hideAllViews();
        emptyView.setVisibility(View.VISIBLE);
    }
    //显示请求数据异常   -- 参数错误 等情况
    public void showError(@DrawableRes int resId, String info, String retryString, final OnClickListener onRetryListener) {
        state = ViewState.STATE_ERROR;
        setVisibility(VISIBLE);
        hideAllViews();
        this.errorView.setVisibility(VISIBLE);
        this.errorImage.setImageResource(resId);
        this.errorInfoText.setText(info);
        this.errorButton.setText(retryString);
        this.errorButton.setOnClickListener(onRetryListener);
    }

    //显示服务器异常
    public void setStateAsServiceError(final OnClickListener onRetryListener) {
        // Both wrappers use the same network-failure icon and retry label and differ only in the
        // info text.
        showError(R.drawable.icon_network_failure, "网络请求异常", "重新加载", onRetryListener);
    }
    //显示特定的服务器异常
    public void showErrorWithMessage(String message, final OnClickListener onRetryListener) {
        showError(R.drawable.icon_network_failure, message, "重新加载", onRetryListener);
    }
}
