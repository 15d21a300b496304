/*
 * Base activity that most reader screens extend, adding shared setup, error and prompt views,
 * loading state, swipe-to-close and status bar tinting. Setup runs in init(), which builds the
 * handler, presenter and managers and then configures swipe-back and the translucent status bar;
 * onPostCreate() then needs the swipe helper and applies the tint. Network results come back
 * through a handler that keeps only a weak reference to the activity and sends them to
 * onRefreshMessage or onUpdateMessage. Prompt views are cached per parent layout and reused, and
 * their buttons pass clicks to the activity's hooks and then down the whole fragment tree.
 */
package com.dangdang.reader.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dangdang.debug.EventBusHelper;
import com.dangdang.reader.R;
import com.dangdang.reader.c.purchase.CommentManager;
import com.dangdang.reader.network.ErrorInfo;
import com.dangdang.reader.network.NetResult;
import com.dangdang.reader.presenter.ActivityPresenter;
import com.dangdang.reader.utils.AccountManager;
import com.dangdang.reader.utils.ConfigManager;
import com.dangdang.reader.utils.DangdangConfig;
import com.dangdang.reader.utils.ImageConfig;
import com.dangdang.reader.view.PromptLayout;
import com.dangdang.reader.view.ReaderLoadingDialog;
import com.dangdang.zframework.BaseActivity;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.utils.ClickUtils;
import com.dangdang.zframework.utils.TintManager;
import com.dangdang.zframework.utils.ToastUtils2;
import com.dangdang.zframework.network.image.ImageLoader2;
import com.dangdang.zframework.view.LoadingDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

public abstract class BaseReaderActivity extends BaseActivity implements SwipeBackActivityBase {

    /**
     * Root view of the layout given to setContentView; showLoading, resetContent and
     * restoreContent act on it, and the handler hides loading on it.
     */
    protected ViewGroup   contentView;
    public static final int MODE_LOADING = 2;
    public static final int MODE_LOAD_MORE = 3;
    /**
     * Cleared by the handler on each message it gets, whether or not the message carries a result.
     */
    protected boolean loading = false;

    private SwipeBackActivityHelper swipeHelper;
    /**
     * Default resource id that prompt views are placed below when a caller passes no anchor of its
     * own; 0 means no default.
     */
    private int anchorId;


    /**
     * One PromptLayout per parent layout, keyed by the parent's hashCode, so repeated error or
     * prompt calls on the same parent reuse one view instead of stacking new ones.
     */
    private SparseArray<PromptLayout> promptViews = new SparseArray<PromptLayout>();

    /**
     * Static, so the value set by the activity whose init() ran last applies to the handlers of
     * every activity.
     */
    private static boolean sDebugMode;
    /**
     * Holds the activity weakly so that pending messages don't keep a finished activity in memory;
     * once it has been collected, messages are dropped.
     */
    static class WeakActivityHandler extends Handler{
        private final WeakReference<BaseReaderActivity> activityRef;

        WeakActivityHandler(BaseReaderActivity activity) {
            activityRef = new WeakReference<BaseReaderActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final BaseReaderActivity activity = activityRef.get();
            if(activity == null){
                return;
            }
            try {
                // 收到请求结果后隐藏加载状态
                if(sDebugMode){
                    activity.hideLoading(activity.contentView);
                }
                // Reset before the type check, so even a message without a NetResult ends the
                // loading state.
                activity.loading = false;
                if (msg == null || !(msg.obj instanceof NetResult)) {
                    return;
                }
                // Only what codes 101 and 102 are sent to the subclass hooks; any other code
                // carrying a NetResult just reaches the base Handler.
                switch (msg.what) {
                    case 101: {
                        activity.onRefreshMessage(msg);
                        break;
                    }
                    case 102: {
                        activity.onUpdateMessage(msg);
                        break;
                    }
                }
                super.handleMessage(msg);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    final int  maxCount=10;
    protected ActivityPresenter  presenter;
    protected CommentManager     serviceManager;
    protected AccountManager     accountManager;
    protected ConfigManager      configManager;

    protected Handler      handler;
    protected Context      context;
    protected String className;
    protected boolean hasFlag;

    protected TintManager tintManager;

    protected boolean isLoadingShown() {
        return false;
    }

    protected void onItemSelected(int itemId) {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 申请数据
     */
    protected void onLoadData() {

    }

    @Override
    protected void init() {
        super.init();
        className = this.getClass().getName();
        context = this;
        // The handler must exist before requests are made, because results are delivered through
        // it to onRefreshMessage and onUpdateMessage.
        setLoadingStyle(LoadingStyle.ProgressBar);

        handler = new WeakActivityHandler(this);

        // Set after the handler is created and before any message can arrive, so handleMessage
        // sees the current value.
        sDebugMode = isDebugEnabled();

        presenter = new ActivityPresenter(this);
        serviceManager = CommentManager.getInstance(this);
        Context appContext = getApplicationContext();
        accountManager = new AccountManager(appContext);
        configManager = new ConfigManager(appContext);

        // Paired with the reversed animations in finish(), so the screen leaves the way it came
        // in.
        if (hasTransitionAnimation()) {
            overridePendingTransition(R.anim.book_review_activity_in, R.anim.book_review_group_activity_out);
        }

        // Creates swipeHelper, which onPostCreate(), findViewById() and getSwipeBackLayout() all
        // use, so init() has to run before them.
        initSwipeBack();
        initStatusBar();
    }

    private void initSwipeBack() {
        swipeHelper = new SwipeBackActivityHelper(this);
        swipeHelper.onActivityCreate();

        // 设置划动关闭
        float density = getResources().getDisplayMetrics().density;
        // Converts a 10dp edge to pixels, rounded to the nearest pixel: at density 2.0 it gives
        // (int)(20 + 0.5) = 20, at density 2.75 it gives (int)(27.5 + 0.5) = 28.
        getSwipeBackLayout().setEdgeSize((int)(10 * density + 0.5f));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // Subclasses turn the gesture off by overriding isGestureEnabled(); the edge is still set
        // up either way.
        setSwipeBackEnable(isGestureEnabled());
    }

    private void initStatusBar() {
        if (!isImmersiveSupported()) {
            return;
        }

        // A second version check that matches isImmersiveSupported(), so a subclass that overrides
        // it to return true still won't set the flag below API 19.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
    }

    public boolean isImmersiveSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    protected int getTitleBgColor() {
        return R.color.title_bg;
    }

    /**
     * translucent statusBar
     *
     * @param add true = add translucent, false = clear translucent
     */
    @TargetApi(19)
    protected void setTranslucentStatus(boolean add) {
        Window window = getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        if (add) {
            // Sets or clears only the translucent-status bit and leaves the other window flags
            // unchanged.
            attrs.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        } else {
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        window.setAttributes(attrs);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflating here rather than in the superclass lets inflateContentView record the root in
        // contentView and apply the system-window fitting first.
        super.setContentView(inflateContentView(layoutResId));
    }

    @Override
    public void setContentView(View view) {
        contentView = (ViewGroup) view;
        setFitsSystemWindows(view);
        super.setContentView(view);
    }

    private View inflateContentView(int layoutResId) {
        // With no parent the root's own layout params are dropped, and the root's type must be a
        // ViewGroup or the cast on the next line throws.
        View view = LayoutInflater.from(this).inflate(layoutResId, null);
        contentView = (ViewGroup) view;
        setFitsSystemWindows(contentView);
        return view;
    }

    @TargetApi(14)
    public void setFitsSystemWindows(View rootView) {
        // Both checks are needed: the platform must support translucent status and the subclass
        // must not have opted out, or the root is left as it is.
        if (isImmersiveSupported() && isFitsSystemWindows()) {
            rootView.setFitsSystemWindows(true);
        }
    }

    /**
     * 子类可采用该方法
     *
     * @return
     */
    protected boolean isFitsSystemWindows() {
        return true;
    }

    @Override
    public void finish() {
        super.finish();

        if (hasTransitionAnimation()) {
            overridePendingTransition(R.anim.book_review_group_activity_in, R.anim.book_review_activity_out);
        }
        // Cancels any toast this activity still shows, so it doesn't outlive the closed screen.
        ToastUtils2.cancel(this);
    }

    protected boolean hasTransitionAnimation() {
        return true;
    }

    protected void loadBookCover(ImageView imageView, String coverUri, int defaultId, String size) {
        // The cover URL is first turned into a URL for the size given, then loaded with defaultId
        // shown until the image arrives.
        String imageUri = ImageConfig.getBookCoverBySize(coverUri, size);
        ImageLoader2.getInstance().display(imageUri, imageView, defaultId);
    }

    public void showToast(String text) {
        ToastUtils2.showToast(context, text);
    }

    public void showToast(int resId) {
        ToastUtils2.showToast(context, resId);
    }

    protected void logDebug(String msg) {
        Logger.debug(getClass().getSimpleName(), msg);
    }

    protected void logError(String msg) {
        Logger.error(getClass().getSimpleName(), msg);
    }

    protected void setAnchorId(int id) {
        this.anchorId = id;
    }

    /**
     * 显示NetResult中的默认错误
     *
     * @param parent
     * @param result
     * @param anchor
     */
    protected void showErrorView(RelativeLayout parent, NetResult result, int anchor) {
        View errorView = createErrorView(parent, result);
        // No view is created when the parent, the result or its error info is missing, so nothing
        // is added.
        if (errorView == null) return;
        addPromptView(parent, errorView, anchor);
    }

    protected View createErrorView(RelativeLayout parent, NetResult result) {
        if ( parent == null || result == null || result.getErrorInfo() == null) {
            return null;
        }
        ErrorInfo info = result.getErrorInfo();
        int iconId = R.drawable.icon_error_server;
        int promptId = R.string.error_server;
        int btnId = R.string.refresh;
        // Error codes map to prompts as follows: "9998" shows the no-network icon and text, "408"
        // shows the same icon with the timeout text, and any other code shows the server error;
        // the button always reads refresh.
        if ("9998".equals(info.errorCode)) {
            iconId = R.drawable.icon_error_no_net;
            promptId = R.string.error_no_net;
        } else if ("408".equals(info.errorCode)) {
            iconId = R.drawable.icon_error_no_net;
            promptId = R.string.error_net_time_out;
        }
        // promptClickListener is passed as the caller's listener too, so the refresh button goes
        // through the shared dispatch to the activity and its fragments.
        return createPromptView(parent, iconId, promptId, btnId, promptClickListener);
    }

    /**
     * Same code-to-prompt mapping as createErrorView but with the small icons, and not added to
     * any parent.
     */
    protected View createSmallErrorView(RelativeLayout parent, NetResult result) {
        if ( parent == null || result == null || result.getErrorInfo() == null) {
            return null;
        }
        ErrorInfo info = result.getErrorInfo();
        int iconId = R.drawable.icon_error_server_small;
        int promptId = R.string.error_server;
        int btnId = R.string.refresh;
        if ("9998".equals(info.errorCode)) {
            iconId = R.drawable.icon_error_no_net_small;
            promptId = R.string.error_no_net;
        } else if ("408".equals(info.errorCode)) {
            iconId = R.drawable.icon_error_no_net_small;
            promptId = R.string.error_net_time_out;
        }
        return createPromptView(parent, iconId, promptId, btnId, promptClickListener);
    }

    /**
     * 显示默认错误
     *
     * @param parent
     * @param result
     */
    protected void showDefaultError(RelativeLayout parent, NetResult result) {
        // An anchor of 0 falls back to anchorId, or fills the parent if none is set.
        showErrorView(parent, result, 0);
    }

    /**
     * 显示提示
     *
     * @param parent
     * @param iconId
     * @param content
     * @param btnId
     */
    protected void showPrompt(RelativeLayout parent, int iconId, int content, int btnId) {
        showPrompt(parent, iconId, content, btnId, null, 0);
    }

    protected void showPrompt(RelativeLayout parent, int iconId, int content, int btnId, View.OnClickListener clickListener, int anchor) {
        // Returns before anything is built, since a prompt is cached against its parent.
        if (parent == null) return;

        View promptView = createPromptView(parent, iconId, content, btnId, clickListener);
        addPromptView(parent, promptView, anchor);
    }

    protected void showPromptWithIcon(RelativeLayout parent, int iconShowResId, int iconHideResId, int content, int btnId, View.OnClickListener clickListener) {
        if (parent == null) return;

        View promptView = createPromptViewWithIcon(parent, iconShowResId, iconHideResId, content, btnId, clickListener);
        addPromptView(parent, promptView, 0);
    }

    /**
     * 添加显示View
     *
     * @param parentView
     * @param promptView
     * @param anchor     展示在哪个控件的底下，0表示使用默认锚点
     */
    protected void addPromptView(RelativeLayout parentView, View promptView, int anchor) {
        if (parentView == null || promptView == null) {
            return;
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // A positive anchor from the caller wins over anchorId; for example with anchor 0 and
        // anchorId set to a title bar id, the prompt sits below the title bar; with both 0 it
        // covers the whole parent.
        if (anchor > 0) {
            params.addRule(RelativeLayout.BELOW, anchor);
        } else if (anchorId > 0) {
            params.addRule(RelativeLayout.BELOW, anchorId);
        }
        parentView.addView(promptView, params);
    }

    protected View createPromptView(RelativeLayout parentView, int iconId, int promptId, int btnTextId, View.OnClickListener clickListener) {
        if (parentView == null) {
            return null;
        }

        // Looked up by the parent's hash code, so a second call for the same parent updates the
        // cached layout in place.
        PromptLayout promptLayout = promptViews.get(parentView.hashCode(), null);
        if (promptLayout == null) {
            // 传入promptClickListener作为默认的按钮的点击事件
            promptLayout = new PromptLayout(this);
            promptLayout.setup(iconId, promptId, btnTextId, clickListener, promptClickListener);
            promptViews.put(parentView.hashCode(), promptLayout);
        } else {
            promptLayout.update(iconId, promptId, btnTextId, clickListener, promptClickListener);
        }
        // A view can have only one parent, and addView throws if it already has one, so the cached
        // view is detached from where it was last shown first.
        if (promptLayout.getView().getParent() != null) {
            ((ViewGroup) promptLayout.getView().getParent()).removeView(promptLayout.getView());
        }
        // Made visible again because the reused view may have been hidden since it was last shown.
        promptLayout.getView().setVisibility(View.VISIBLE);
        return promptLayout.getView();
    }

    protected View createPromptViewWithIcon(RelativeLayout parentView, int iconShowResId, int iconHideResId, int promptId, int btnTextId, View.OnClickListener clickListener) {
        if (parentView == null) {
            return null;
        }

        PromptLayout promptLayout = promptViews.get(parentView.hashCode(), null);
        if (promptLayout == null) {
            promptLayout = new PromptLayout(this);
            promptLayout.setup(iconShowResId, iconHideResId, promptId, btnTextId, clickListener, promptClickListener);
            promptViews.put(parentView.hashCode(), promptLayout);
        } else {
            promptLayout.update(iconShowResId, iconHideResId, promptId, btnTextId, clickListener, promptClickListener);
        }
        if (promptLayout.getView().getParent() != null) {
            ((ViewGroup) promptLayout.getView().getParent()).removeView(promptLayout.getView());
        }
        promptLayout.getView().setVisibility(View.VISIBLE);
        return promptLayout.getView();
    }

    /**
     * Same reuse and detach steps as createPromptViewWithIcon, plus an extra text resource passed
     * to the layout.
     */
    protected View createPromptViewWithExtra(RelativeLayout parentView, int iconShowResId, int iconHideResId, int promptId,
                                             int extraId, int btnTextId, View.OnClickListener clickListener) {
        if (parentView == null) {
            return null;
        }

        PromptLayout promptLayout = promptViews.get(parentView.hashCode(), null);
        if (promptLayout == null) {
            promptLayout = new PromptLayout(this);
            promptLayout.setup(iconShowResId, iconHideResId, promptId, extraId, btnTextId, clickListener, promptClickListener);
            promptViews.put(parentView.hashCode(), promptLayout);
        } else {
            promptLayout.update(iconShowResId, iconHideResId, promptId, extraId, btnTextId, clickListener, promptClickListener);
        }
        if (promptLayout.getView().getParent() != null) {
            ((ViewGroup) promptLayout.getView().getParent()).removeView(promptLayout.getView());
        }
        promptLayout.getView().setVisibility(View.VISIBLE);
        return promptLayout.getView();
    }

    protected void removePromptView(RelativeLayout parentView) {
        if (parentView == null) {
            return;
        }

        PromptLayout promptLayout = promptViews.get(parentView.hashCode(), null);
        if (promptLayout == null || promptLayout.getView() == null) {
            return;
        }
        // Dropping the cache entry means the next prompt for this parent builds a new PromptLayout
        // instead of updating this one.
        promptViews.remove(parentView.hashCode());
        parentView.removeView(promptLayout.getView());
    }

    public void resetContent(){
        if(contentView == null){
            return;
        }
        // showLoading is the overridden one below, so any prompt on a RelativeLayout root is
        // removed before loading is shown.
        showLoading(contentView, -1);
    }

    public void restoreContent(){
        if(contentView == null){
            return;
        }
        // Calls the superclass directly to take down the loading view that resetContent put up.
        super.hideLoading(contentView);
    }

    @Override
    public void showLoading(ViewGroup contentView, int loadingLayoutId) {
        if(contentView == null){
            return;
        }
        // Only RelativeLayout parents can hold prompts added by addPromptView, so only they can
        // have one to remove here.
        if(contentView instanceof RelativeLayout){
            removePromptView((RelativeLayout)contentView);
        }
        super.showLoading(contentView, loadingLayoutId);
    }

    /**
     * Walks the fragment tree depth first, calling onPromptClick on each BaseReaderFragment and
     * then going into the child fragments of each BaseReaderGroupFragment; a fragment of both
     * types gets both.
     */
    private void onFragmentsShow(List<Fragment> lists) {
        if (lists == null || lists.size() <= 0) {
            return;
        }

        for (Fragment fragment : lists) {
            if (fragment instanceof BaseReaderFragment) {
                ((BaseReaderFragment) fragment).onPromptClick();
            }
            if (fragment instanceof  BaseReaderGroupFragment) {
                List<Fragment> childFragments = ((BaseReaderGroupFragment) fragment).getChildFragmentManager().getFragments();
                onFragmentsShow(childFragments);
            }
        }
    }

    private void onFragmentsHide(List<Fragment> lists) {
        // Null or empty lists, such as a group with no children, end the recursion.
        if (lists == null || lists.size() <= 0) {
            return;
        }

        for (Fragment fragment : lists) {
            // BaseReaderFragments at every level get onLeftClick.
            if (fragment instanceof BaseReaderFragment) {
                ((BaseReaderFragment) fragment).onLeftClick();
            }
            if (fragment instanceof  BaseReaderGroupFragment) {
                List<Fragment> childFragments = ((BaseReaderGroupFragment) fragment).getChildFragmentManager().getFragments();
                onFragmentsHide(childFragments);
            }
        }
    }

    private void onFragmentsRefresh(List<Fragment> lists) {
        if (lists == null || lists.size() <= 0) {
            return;
        }

        for (Fragment fragment : lists) {
            // BaseReaderFragments at every level get onRightClick.
            if (fragment instanceof BaseReaderFragment) {
                ((BaseReaderFragment) fragment).onRightClick();
            }
            if (fragment instanceof  BaseReaderGroupFragment) {
                List<Fragment> childFragments = ((BaseReaderGroupFragment) fragment).getChildFragmentManager().getFragments();
                onFragmentsRefresh(childFragments);
            }
        }
    }

    public boolean isLoggedIn() {
        // Uses the account manager made in init(), so it can't be called before init() runs.
        return accountManager.isLogin();
    }

    protected ViewGroup getContentView() {
        return contentView;
    }

    /**
     * Created with the instance, so it is not null by the time init() or any prompt creation uses
     * it.
     */
    private View.OnClickListener promptClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Quick repeated taps are ignored, so a single retry can't fire twice.
            if (ClickUtils.isFastClick()) {
                return;
            }

            // Read once before the branch, so each button covers the fragments attached right now.
            List<Fragment> childFragments = getSupportFragmentManager().getFragments();
            int id = v.getId();
            if (id == R.id.prompt_btn) {
                // The activity's own hook runs before the fragments' hooks for the same button.
                onPromptClick();
                // 下面中的任何一个点击事件均触发通过当前Activity的FragmentManager触发当前的所有Fragment的相应的方法
                onFragmentsShow(childFragments);
            } else if (id == R.id.left_btn) {
                onLeftClick();
                onFragmentsHide(childFragments);
            } else if (id == R.id.right_btn) {
                onRightClick();
                onFragmentsRefresh(childFragments);
            }
        }
    };

    protected void onPromptClick() {
    }

    protected void onLeftClick() {

    }

    protected void onRightClick() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Exceptions thrown while dispatching are printed, and the event is reported as
            // handled by returning true.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    @Override
    protected LoadingDialog createLoadingDialog(int resId) {
        // Uses the reader's own dialog type in place of the framework default; the resource id
        // becomes its message.
        ReaderLoadingDialog dialog = new ReaderLoadingDialog(this);
        dialog.setMessage(resId);
        return dialog;
    }

    public boolean isDebugEnabled(){
        return true;
    }

    public void switchFragment(int id, Fragment fromFragment, Fragment toFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // A fragment not yet added is added to the container id given, and one already added is
        // just shown, so it keeps its state; fromFragment is hidden in both cases.
        if (!toFragment.isAdded()) {
            // commitAllowingStateLoss lets the switch happen even after the activity's state has
            // been saved, where a plain commit would throw.
            ft.hide(fromFragment).add(id, toFragment).commitAllowingStateLoss();
        } else {
            ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
        }
    }

    /**
     * Called by the handler for what code 101 when the message carries a NetResult; empty unless a
     * subclass overrides it.
     */
    public void onRefreshMessage(Message message) {
    }

    /**
     * Called by the handler for what code 102 when the message carries a NetResult; empty unless a
     * subclass overrides it.
     */
    public void onUpdateMessage(Message message) {
    }

    @Override
    public void sendBroadcast(Intent intent) {
        if (intent == null) {
            // A null intent is ignored, so nothing is sent.
            return;
        }

        // 非系统广播只发给本应用
        boolean isSystemBroadCast = intent.getBooleanExtra("is_system_broadcast", false);
        if (!isSystemBroadCast) {
            intent.setPackage(getPackageName());
        }

        super.sendBroadcast(intent);
    }

    @Override
    protected void onPauseHook() {
    }

    @Override
    protected void onResumeHook() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs after the superclass has paused, so subclasses overriding onPauseHook see the
        // paused state.
        onPauseHook();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeHook();

        // The event bus is used only in the develop environment, and it is registered in onCreate,
        // resumed here and unregistered in onDestroy.
        if(DangdangConfig.isDevelopEnv()){
            EventBusHelper.getInstance(this).resume(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            if(DangdangConfig.isDevelopEnv()){
                EventBusHelper.getInstance(this).register(this);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // If creation fails, the error is printed and the activity closes instead of crashing.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(DangdangConfig.isDevelopEnv()){
            EventBusHelper.getInstance(this).unregister(this);
        }
    }

    protected boolean isGestureEnabled() {
        return true;
    }

    // ====================================== swipe back =================================
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Needs swipeHelper from init(), so it fails if init() has not run by the post-create
        // step.
        swipeHelper.onPostCreate();

        tintManager = new TintManager(this);
        // The status bar is tinted only when the root fits system windows, and the color comes
        // from getTitleBgColor(), which subclasses can override.
        tintManager.setStatusBarTintEnabled(isFitsSystemWindows());
        tintManager.setStatusBarTintResource(getTitleBgColor());
    }

    @Override
    public View findViewById(int id) {
        View view =  super.findViewById(id);
        if (view != null) {
            return view;
        }

        // Views not found in the activity's window are then looked up through the swipe helper,
        // which wraps the content in its own layout.
        return swipeHelper.findViewById(id);
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean isGestureEnabled) {
        // Turns the drag gesture on or off; the left edge set up in initSwipeBack stays
        // configured.
        getSwipeBackLayout().setEnableGesture(isGestureEnabled);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Launch errors, such as no activity able to handle the intent, are printed and swallowed,
        // so the caller carries on as if nothing had been started.
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Same handling as startActivityForResult: a failed launch is printed and swallowed
        // instead of crashing the activity.
        try {
            super.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
