/*
 * Shows a dialog whose body is a WebView page with two caller-defined buttons below it, assembled
 * through the nested Builder. The Builder collects texts, listeners, cancel flags and a main and a
 * fallback url. create() then inflates the layout, adds a fresh WebView, applies the flags and
 * starts loading. If the main page of a network url fails, the client loads the fallback url once,
 * and the button row appears once a page finishes without a main-frame error. Dismissal destroys
 * the WebView before the event reaches the caller's listener.
 */
package com.ralrato.teacher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralrato.teacher.R;

public class PromptDialog extends Dialog {
    public PromptDialog(@NonNull Context context) {
        super(context, R.style.PromptDialogStyle);
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The argument sets only outside-touch cancelling; back-key cancelling stays at Dialog's
     * default.
     */
    public PromptDialog(Context context, boolean cancelable) {
        this(context);
        setCanceledOnTouchOutside(cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {
        /**
         * Both flags are applied to the dialog in create(), overriding earlier settings on it.
         * Back-key cancelling defaults to on and outside-touch cancelling to off.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;
        private Context context;
        private CharSequence leftText;
        private CharSequence rightText;
        private PromptDialog dialog;
        private String url;
        /**
         * Built in create() and set back to null once the dialog is dismissed and the WebView
         * destroyed.
         */
        private WebView webView;
        private String fallbackUrl;
        // set when the main url is a network url; cleared once the fallback url has been loaded
        private boolean fallbackLoaded = false;
        private DialogInterface.OnDismissListener dismissListener;
        private View.OnClickListener leftClickListener;
        private View.OnClickListener rightClickListener;

        public Builder(Context context) {
            dialog = new PromptDialog(context);
            this.context = context;
        }

        public Builder(Context context, int theme) {
            dialog = new PromptDialog(context, theme);
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFallbackUrl(String fallbackUrl) {
            this.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setLeftClickListener(View.OnClickListener leftClickListener) {
            this.leftClickListener = leftClickListener;
            return this;
        }

        public Builder setRightClickListener(View.OnClickListener rightClickListener) {
            this.rightClickListener = rightClickListener;
            return this;
        }

        public PromptDialog create() {
            if (dialog == null) return null;
            View root = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
            FrameLayout container = root.findViewById(R.id.container);
            View layoutBtn = root.findViewById(R.id.layout_btn);
            TextView leftBtn = root.findViewById(R.id.tv_left);
            TextView rightBtn = root.findViewById(R.id.tv_right);
            // A new WebView is built on each create() and added to the container in code.
            webView = new WebView(context);
            webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            webView.setWebViewClient(new WebViewClient() {
                // Per-load error state: cleared whenever a page starts and set only by main-frame
                // errors, so onPageFinished can tell a failed page from a loaded one.
                private boolean hasError = false;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The buttons stay hidden while a failed page is shown. For example, when a
                    // network url fails, hasError becomes true and the fallback load begins. Its
                    // onPageStarted clears hasError, and if the fallback finishes cleanly the
                    // button row becomes visible.
                    if (layoutBtn != null) layoutBtn.setVisibility(hasError ? View.GONE : View.VISIBLE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    hasError = false;
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (!request.isForMainFrame()) return;
                    hasError = true;
                    // This overload also fires for failed subresources, which are ignored here so
                    // only a main page failure can trigger the fallback. The flag is cleared before
                    // loading, so the fallback is tried at most once and a failing fallback cannot
                    // loop.
                    if (fallbackLoaded && !TextUtils.isEmpty(fallbackUrl)) {
                        fallbackLoaded = false;
                        view.loadUrl(fallbackUrl);
                    }
                }
            });
            container.addView(webView);
            // Null texts are shown as empty labels.
            leftBtn.setText(leftText == null ? "" : leftText);
            rightBtn.setText(rightText == null ? "" : rightText);
            // The buttons only forward taps to the caller's listeners and never dismiss the
            // dialog, so a listener that should close it must dismiss it itself. With no listener
            // set, a tap does nothing.
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (leftClickListener != null) leftClickListener.onClick(v);
                }
            });
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rightClickListener != null) rightClickListener.onClick(v);
                }
            });
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setContentView(root);
            // Replaces any dismiss listener on the dialog with one that first destroys the WebView
            // and empties the container, then passes the PromptDialog itself to the caller's
            // listener. The null check keeps a later dismiss callback from touching the destroyed
            // WebView.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (webView != null) {
                        webView.destroy();
                        container.removeAllViews();
                        webView = null;
                    }
                    if(dismissListener != null) dismissListener.onDismiss(Builder.this.dialog);
                }
            });
            if (webView != null) {
                // Set before loadUrl so the error callback can read it. An http or https url
                // allows one fallback try; any other scheme, such as a file url, disables it.
                fallbackLoaded = URLUtil.isNetworkUrl(url);
                webView.loadUrl(url);
            }
            return dialog;
        }

        /**
         * Builds and shows the dialog in one call, and returns null without showing anything when
         * create() returns null.
         */
        public PromptDialog show() {
            PromptDialog dialog = create();
            if(dialog != null) dialog.show();
            return dialog;
        }
    }
}
