/*
 * Manages the reader's popup toolbars over one anchor view: a top bar, a bottom bar, a small
 * "more" bubble above the bottom bar, a top-right "more" menu, a detail-settings bar and a
 * directory preview bar. Each bar is inflated once in the constructor and wrapped in its own
 * PopupWindow, so later calls only show or dismiss those windows. A single state field drives
 * toggleToolbars. Hidden goes to shown and shown goes back to hidden, while a pending detail or
 * preview state is turned into its shown form by the next toggle. Auto-hide is a Handler message
 * that callers post and remove, and isToolbarShowing answers from a flag kept by the state switch
 * rather than from the windows.
 */
package com.dangdang.reader.dread.view.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.PubReadActivity;
import com.dangdang.reader.dread.config.ReaderConfig;
import com.dangdang.reader.dread.core.epub.EpubCore;
import com.dangdang.reader.dread.data.ReaderDataSource;
import com.dangdang.reader.dread.view.ReaderView;
import com.dangdang.reader.view.ToolbarPopupWindow;
import com.dangdang.zframework.utils.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReaderToolbarManager {

    private View anchorView;
    private Context context;
    /**
     * Set by showPreview; onPageSelected does nothing until it is true.
     */
    private boolean previewActive;
    /**
     * True while any bar set counts as up, including the detail and preview states where the
     * bottom bar itself is dismissed.
     */
    private boolean toolbarShowing;
    private TopToolbar topToolbar;
    private PopupWindow topPopup;
    private BottomToolbar bottomToolbar;
    private PopupWindow bottomPopup;
    private BottomMorePopView bottomMorePopView;
    private PopupWindow morePopup;
    private DetailSettingToolbar detailToolbar;
    private PopupWindow detailPopup;
    private DirPreviewToolbar previewToolbar;
    private PopupWindow previewPopup;
    private EpubCore.EpubPageListener pageListener;
    private LinearLayout moreLayout;
    private PopupWindow moreTopPopup;

    /**
     * Detail and preview come in pairs: the plain state is a request set before toggling, and
     * switchState turns it into the matching shown state.
     */
    public static final int STATE_HIDDEN = 1;
    private static final int STATE_SHOWN = 2;
    private static final int STATE_DETAIL = 3;
    private static final int STATE_DETAIL_SHOWN = 4;
    private static final int STATE_PREVIEW = 5;
    private static final int STATE_PREVIEW_SHOWN = 6;

    private int state;
    private View.OnClickListener clickListener;
    /**
     * Status bar height, or 0 when the status bar is hidden; keeps the top bar and top-right menu
     * below the status bar.
     */
    private int topOffset;
    /**
     * Added to the more bubble's vertical offset only when the toolbar is pinned.
     */
    private int bottomExtraOffset;
    private int topToolbarHeight;
    private int bottomToolbarHeight;
    private InputMethodManager inputMethodManager;
    private ReaderView readerView;
    private ReaderDataSource readerData;
    /**
     * Starts false, so showMorePopup does nothing until setMorePopupEnabled(true) is called.
     */
    private boolean morePopupEnabled = false;

    /**
     * 工具栏操作动作监听器
     */
    private ToolbarActionListener toolbarListener = new ToolbarActionListener() {


        @Override
        public void onToggleRequested() {
            // Goes through toggleToolbars, so any error in the state switch is printed and
            // swallowed.
            toggleToolbars();
        }

        @Override
        public void onMoreClicked() {
            //显示“更多设置”工具栏
            state = STATE_DETAIL;
            // Setting STATE_DETAIL first makes the toggle take the detail branch: the main bars
            // are dismissed, the detail bar is shown and the state ends at STATE_DETAIL_SHOWN.
            onToggleRequested();
        }

        @Override
        public void onPageSelected(int position) {
            if (previewActive) {
                ReaderDataSource.PageInfo pageInfo = readerData.getPageInfo(position);
                previewToolbar.setCurrentPosition(pageInfo);
                // The Y offset of bottomToolbarHeight puts the preview bar directly above the
                // bottom bar, which is left showing.
                previewPopup.showAtLocation(anchorView,
                        Gravity.BOTTOM, 0, bottomToolbarHeight);

                // Only the top-side windows and the more bubble are hidden here; state and
                // toolbarShowing are not changed.
                moreTopPopup.dismiss();
                topPopup.dismiss();
                cancelAutoHide();
                dismissMorePopup();
                ((Activity) context).getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            }
        }

        @Override
        public void onPreviewPage(int position) {
            // Unlike onPageSelected, this does not check previewActive.
            ReaderDataSource.PageInfo pageInfo = readerData.getPageInfo(position);
            previewToolbar.showPreviewPage(pageInfo, position);
        }

        @Override
        public void onDismissPreview() {
            previewPopup.dismiss();
        }
    };
    private Handler handler;

    private static final int MSG_AUTO_HIDE = 1;

    public ReaderToolbarManager(Context context, View anchorView, ReaderDataSource readerData) {
        this.context = context;
        this.anchorView = anchorView;
        this.readerData = readerData;
        // The handler holds only a weak reference, so delayed messages still queued do not keep
        // this manager alive.
        this.handler = new ToolbarHandler(this);

        previewActive = false;
        initViews();
    }


    /**
     * 初始化
     */
    private void initViews() {
        // When the status bar is visible, the top bar is shown lower by its height.
        int offset;
        if (DeviceUtil.isStatusBarHidden()) {
            offset = 0;
        } else {
            DeviceUtil.init();
            offset = DeviceUtil.getStatusBarHeight(context);
        }
        topOffset = offset;
        LayoutInflater inflater = LayoutInflater.from(context);
        Resources res = context.getResources();
        topToolbar = (TopToolbar) inflater.inflate(R.layout.reader_top_toolbar, null);
        topPopup = new ToolbarPopupWindow(topToolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        topToolbarHeight = res.getDimensionPixelSize(R.dimen.reader_top_toolbar_height);
        // This height is also used as the Y offset of the top-right more menu.
        topPopup.setHeight(topToolbarHeight);

        bottomMorePopView = (BottomMorePopView) inflater.inflate(R.layout.reader_bottom_more_pop_window, null);
        morePopup = new ToolbarPopupWindow(bottomMorePopView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        dismissMorePopup();
        bottomToolbar = (BottomToolbar) inflater.inflate(R.layout.reader_bottom_toolbar, null);
        bottomToolbar.setToolbarListener(toolbarListener);
        bottomPopup = new ToolbarPopupWindow(bottomToolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottomPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        bottomToolbarHeight = res.getDimensionPixelSize(R.dimen.reader_bottom_toolbar_height);
        bottomPopup.setHeight(bottomToolbarHeight);

        detailToolbar = (DetailSettingToolbar) inflater.inflate(R.layout.reader_detail_toolbar, null);
        detailPopup = new ToolbarPopupWindow(detailToolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        detailPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // The detail bar's height comes from its own dimension; it is shown at the bottom with no
        // offset.
        detailPopup.setHeight(res.getDimensionPixelSize(R.dimen.reader_detail_toolbar_height));

        previewToolbar = (DirPreviewToolbar) inflater
                .inflate(R.layout.reader_preview_toolbar, null);
        previewPopup = new ToolbarPopupWindow(previewToolbar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // No height is set here; showPreview sets it depending on whether there are pages.
        previewPopup.setAnimationStyle(R.style.mypopwindow_anim_style);

        moreLayout = (LinearLayout) inflater.inflate(R.layout.reader_top_toolbar_more, null);
        moreTopPopup = new ToolbarPopupWindow(moreLayout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        moreTopPopup.setAnimationStyle(R.style.mypopwindow_anim_style);

        // Every manager starts hidden, so the first toggle shows the top and bottom bars.
        state = STATE_HIDDEN;
    }

    /**
     * @Description : 底部工具栏是否显示
     */
    public boolean isBottomToolbarShowing() {
        // Reads the real window, unlike isToolbarShowing: in the detail state the flag is true but
        // this returns false.
        return bottomPopup.isShowing();
    }

    public void toggleToolbars() {
        try {
            // Each branch assigns state last, so if a step throws, the state stays as it was while
            // some windows may already have changed.
            switchState();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void switchState() {
        // Stops running animations on the bar views before their windows are shown or dismissed.
        topToolbar.clearAnimation();
        bottomToolbar.clearAnimation();
        detailToolbar.clearAnimation();
        moreLayout.clearAnimation();

        switch (state) {
            // The context must be an Activity that has a parent Activity.
            // FLAG_FORCE_NOT_FULLSCREEN is added to the parent's window only while the main bars
            // show, and it is cleared in every other branch.
            case STATE_HIDDEN:
                ((Activity) context).getParent().getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                topPopup.showAtLocation(anchorView, Gravity.TOP, 0, topOffset);
                bottomPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

                // A pinned toolbar drops any pending auto-hide message so the bars stay up.
                if (ReaderConfig.getInstance().isToolbarPinned()) {
                    removeHideMessage();
                }
                showMorePopup();
                toolbarShowing = true;
                state = STATE_SHOWN;
                break;

            case STATE_SHOWN:
                ((Activity) context).getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                moreTopPopup.dismiss();
                topPopup.dismiss();
                bottomPopup.dismiss();
                cancelAutoHide();
                dismissMorePopup();
                toolbarShowing = false;
                state = STATE_HIDDEN;
                break;

            case STATE_DETAIL:
                ((Activity) context).getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                moreTopPopup.dismiss();
                topPopup.dismiss();
                bottomPopup.dismiss();
                cancelAutoHide();
                dismissMorePopup();
                // Stays true because the detail bar replaces the main bars rather than hiding the
                // toolbar.
                toolbarShowing = true;

                detailPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
                state = STATE_DETAIL_SHOWN;
                break;

            case STATE_DETAIL_SHOWN:
                ((Activity) context).getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // Only the detail window needs dismissing, because the main bars were already
                // closed when this state was entered.
                detailPopup.dismiss();
                toolbarShowing = false;
                state = STATE_HIDDEN;
                break;

            case STATE_PREVIEW:
                ((Activity) context).getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                moreTopPopup.dismiss();
                topPopup.dismiss();
                bottomPopup.dismiss();
                cancelAutoHide();
                dismissMorePopup();
                toolbarShowing = true;
                onStateEntered();
                state = STATE_PREVIEW_SHOWN;
                break;

            case STATE_PREVIEW_SHOWN:
                ((Activity) context).getParent().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                // No window is dismissed in this branch; only the window flag, the showing flag
                // and the state are reset.
                toolbarShowing = false;
                state = STATE_HIDDEN;
                break;

            default:
                break;
        }
    }


    public void onToolbarVisibility(boolean isVisable, boolean showAnim) {
    }

    public void onStateEntered() {

    }


    /**
     * Static nested handler with a weak reference to the manager; once the manager is collected,
     * incoming messages are ignored.
     */
    private static class ToolbarHandler extends Handler {
        private final WeakReference<ReaderToolbarManager> readerToolbarManagerWeakReference;

        ToolbarHandler(ReaderToolbarManager readerToolbarManager) {
            this.readerToolbarManagerWeakReference = new WeakReference<ReaderToolbarManager>(readerToolbarManager);
        }

        @Override
        public void handleMessage(Message msg) {
            ReaderToolbarManager readermanager = readerToolbarManagerWeakReference.get();
            if (readermanager == null) {
                return;
            }
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case MSG_AUTO_HIDE:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public void cancelAutoHide() {
        handler.removeMessages(MSG_AUTO_HIDE);
    }


    /**
     * Same effect as cancelAutoHide and clearPendingHide: it removes every queued MSG_AUTO_HIDE.
     */
    public void removeHideMessage() {
        handler.removeMessages(MSG_AUTO_HIDE);
    }

    public void dismissMorePopup() {
        morePopup.dismiss();
    }

    public void showMorePopup() {
        if (morePopupEnabled) {
            // Offsets are in dp scaled by density and truncated to int. For example, with density
            // 2.0 and a 100 px bottom bar (not pinned), x = 45 px and y = 100 + 20 = 120 px from
            // the bottom left.
            int offsetY = bottomToolbarHeight;

            if (ReaderConfig.getInstance().isToolbarPinned()) {
                offsetY += bottomExtraOffset;
            }

            morePopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.LEFT, (int) (22.5 * DeviceUtil.getDensity()),
                    offsetY + (int) (10.0F * DeviceUtil.getDensity()));
        }
    }

    public void toggleTopMore() {
        if (moreTopPopup.isShowing()) {
            moreTopPopup.dismiss();
        } else {
            // Anchored top-right, just under the top bar: y = topOffset + topToolbarHeight.
            moreTopPopup.showAtLocation(anchorView, Gravity.RIGHT | Gravity.TOP, 0, topOffset + topToolbarHeight);

        }

    }

    public void scheduleAutoHide() {
        // A hide message is queued only while isToolbarShowing is false, with a 2000 ms delay.
        if (isToolbarShowing()) {
            return;
        }
        handler.sendEmptyMessageDelayed(MSG_AUTO_HIDE, 2000L);
    }


    /**
     * @Title: bindListeners
     * @Description: 绑定各工具栏的监听器
     */
    public void bindListeners(View.OnClickListener btnListener,
                              View.OnClickListener fontClickListener, View.OnClickListener bgClickListener,
                              SeekBar.OnSeekBarChangeListener lightSeekListener, ProgressChangeListener progressListener,
                              PubReadActivity.MarkListener markListener, PubReadActivity.FollowListener followListener, SeekBar.OnSeekBarChangeListener seekBarLineSpacingChangeListener,
                              View.OnClickListener onFontSpaceClickListener, View.OnClickListener md_read_mode_rb_click) {
        // The same button listener is shared by the top bar, bottom bar, more bubble and both
        // top-more items, so it has to tell buttons apart by the clicked view.
        topToolbar.setButtonClickListener(btnListener);
        topToolbar.setMarkListener(markListener);
        topToolbar.setFollowListener(followListener);

        bottomToolbar.setButtonClickListener(btnListener);
        bottomToolbar.setOnProgressBarChangeListener(progressListener);
        bottomMorePopView.setButtonClickListener(btnListener);
        detailToolbar.setFontClickListener(fontClickListener);
        detailToolbar.setLightSeekListener(lightSeekListener);
        detailToolbar.setBgClickListener(bgClickListener);
        // The detail bar gets the same action listener as the bottom bar, so its actions go
        // through the same state switch.
        detailToolbar.setToolbarListener(this.toolbarListener);
        moreLayout.findViewById(R.id.read_top_more_share).setOnClickListener(btnListener);
        moreLayout.findViewById(R.id.read_top_more_stoptraining).setOnClickListener(btnListener);
        this.clickListener = btnListener;
    }

    public void setPageListener(EpubCore.EpubPageListener listener) {
        this.pageListener = listener;
    }

    /**
     * @Description : 是否弹出工具栏
     * @return : boolean true:弹出 false:消失
     */
    public boolean isToolbarShowing() {
        // Reports the flag kept by switchState and resetState, not whether any window is actually
        // visible.
        return toolbarShowing;
    }


    public interface ProgressChangeListener {
        void onProgressChanged(int progress);
    }

    /**
     * Implemented by the toolbarListener field and handed to the bottom and detail toolbars; its
     * callbacks drive the state switch and the preview bar.
     */
    public interface ToolbarActionListener {
        void onToggleRequested();

        void onMoreClicked();

        void onPageSelected(int position);

        void onPreviewPage(int position);

        void onDismissPreview();
    }

    /**
     * 重置底部操作栏
     *
     * @Title: resetBottomToolbar
     */
    public void resetBottomToolbar() {
        bottomToolbar.reset();
    }

    /**
     * 展示预览
     *
     * @Title: showPreview
     */
    public void showPreview() {
        // Turns on the preview handling in onPageSelected and puts the bottom bar into preview
        // mode.
        previewActive = true;
        bottomToolbar.enterPreviewMode();
        List<ReaderDataSource.PageInfo> pageList = readerData.getPageInfoList();
        // A null or empty page list gives the preview window the single-item height; otherwise it
        // gets the full preview height. The list is passed on as it is, even when null.
        if (pageList != null && pageList.size() > 0) {
            previewPopup.setHeight(context.getResources().getDimensionPixelSize(R.dimen.reader_preview_toolbar_height));
        } else {
            previewPopup.setHeight(context.getResources().getDimensionPixelSize(R.dimen.reader_preview_toolbar_item_height));
        }
        previewToolbar.setPageInfoList(pageList);
    }

    public void updateProgress(int progress, int curPage) {
        bottomToolbar.setProgress(progress, curPage);
        // The current page number is also passed to the preview bar as its page size.
        previewToolbar.setPageSize(curPage);
    }

    public void setBottomProgress(int curPage, int pageIndex) {
        bottomToolbar.setPageIndex(curPage, pageIndex);
    }

    public void clearPendingHide() {
        handler.removeMessages(MSG_AUTO_HIDE);
    }

    public void setMorePopAlpha(float alpha) {
        if (bottomMorePopView != null) {
            bottomMorePopView.setContentAlpha(alpha);
        }
    }

    public boolean isMorePopupEnabled() {
        return morePopupEnabled;
    }

    public void setMorePopupEnabled(boolean morePopupEnabled) {
        this.morePopupEnabled = morePopupEnabled;
    }

    private void toggleSoftInput() {
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void resetState() {
        // Only the bookkeeping is reset; open windows are left as they are, and the next toggle
        // takes the hidden branch and shows the main bars.
        toolbarShowing = false;
        state = STATE_HIDDEN;
    }
}
