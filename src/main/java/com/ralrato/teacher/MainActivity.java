/*
 * Hosts the teacher app's main screen, a bottom bar of five tabs whose clicks swap one fragment
 * into a frame, with login gating and an agreement prompt. init reads the stored login state: with
 * none it opens the login screen and finishes; otherwise it moves any pending login result from
 * preferences into the database, derives the grade and starting class or group from the stored
 * classes, shows the home tab and, until accepted, the agreement dialog. currentTab and
 * currentFragment are shared by the tab handlers, updateFragment and onKeyDown, so the back key
 * reaches whichever fragment is shown. EventBus status codes 101 and 102 slide linearStatusbar out
 * and back in, with the subscription made in onResume and dropped in onDestroy.
 */
package com.ralrato.teacher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ralrato.book.bean.BookConstans;
import com.ralrato.book.config.AppConstants;
import com.ralrato.book.fragment.BookShelfHomeFragment;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacher.bean.StatusCode;
import com.ralrato.teacher.dialog.PromptDialog;
import com.ralrato.teacher.fragment.lemon.LemonFragment;
import com.ralrato.teacher.fragment.lesson.NewLessonGradeFragment;
import com.ralrato.teacher.fragment.read.NewBookCircleFragment;
import com.ralrato.teacher.navigation.FragmentTabHelper;
import com.ralrato.teacher.ui.LoginActivity;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacherbase.bean.BaseConstants;
import com.ralrato.teacherbase.bean.ClassInfo;
import com.ralrato.teacherbase.bean.Constants;
import com.ralrato.teacherbase.bean.LoginBean;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.bean.UserInfo;
import com.ralrato.teacherbase.dao.DbManager;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.GsonUtils;
import com.ralrato.teacherbase.util.HandlerUtils;
import com.ralrato.teacherbase.util.SpUtils;
import com.ralrato.teacherbase.util.ToastUtils2;
import com.tencent.bugly.beta.Beta;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class MainActivity extends BaseActivity {

    @BindView(R.id.home_image_home)
    ImageView homeImageHome;
    @BindView(R.id.home_text_home)
    TextView homeTextHome;
    @BindView(R.id.home_image_bookcity)
    ImageView homeImageBookcity;
    @BindView(R.id.home_text_bookcity)
    TextView homeTextBookcity;
    @BindView(R.id.home_image_read)
    ImageView homeImageRead;
    @BindView(R.id.home_text_read)
    TextView homeTextRead;
    @BindView(R.id.home_image_class)
    ImageView homeImageClass;
    @BindView(R.id.home_text_class)
    TextView homeTextClass;
    @BindView(R.id.home_image_lemon)
    ImageView homeImageLemon;
    @BindView(R.id.home_text_lemon)
    TextView homeTextLemon;

    @BindView(R.id.home_linear_statusbar)
    LinearLayout linearStatusbar;
    /**
     * Key of the selected tab, one of home, bookcity, read, class or lemon; it is set before each
     * updateFragment call and compared by the click handlers to skip reselecting the current tab.
     */
    private String currentTab;
    private FragmentTransaction fragmentTransaction;
    /**
     * Fragment last placed in the frame; onKeyDown picks its back behaviour by this object's type.
     */
    private Fragment currentFragment;

    /**
     * True only during the 1500 ms window after a first back press, in which a second press
     * finishes the activity.
     */
    private boolean exitPending;

    /**
     * Copy of the isLogin preference read in init; 0 means no user is logged in.
     */
    private int loginState;
    /**
     * Set back to null by the dialog's dismiss listener, so showAgreementDialog builds a new
     * dialog on its next call.
     */
    private PromptDialog agreementDialog;

    @Override
    protected int getLayoutId() {
        // Besides giving the layout, asks AppActivityManager to finish its first and second
        // activity lists and then adds this activity to the first list.
        AppActivityManager.getInstance().finishFirstActivities();
        AppActivityManager.getInstance().finishSecondActivities();
        AppActivityManager.getInstance().addFirstActivity(this);
        return R.layout.activity_main;
    }

    /**
     * Launches the activity through AppActivityManager rather than a direct intent.
     */
    public static void start(Context context) {
        AppActivityManager.getInstance().startActivityByClass(context, MainActivity.class);
    }



    /**
     * The order matters: the grade and starting origin are read from stored classes only after a
     * pending login result has been written to the database.
     */
    @Override
    protected void init() {
        StatusBarUtil.setColor(this, Color.parseColor("#3889FF"));

        int screenWidth = DensityUtils.px2dp(this, DensityUtils.getScreenWidth(this));
        Log.d("tag", "screenWidth = " + screenWidth);

        // Marks the app as running; onDestroy sets this back to 1.
        BaseConstants.isExit = 0;
        // Clears the shared tab fragment cache, when it exists, before any tab is shown.
        if (FragmentTabHelper.fragmentCache != null) {
            FragmentTabHelper.fragmentCache.clear();
        }
        exitPending = false;

        loginState = SpUtils.getInt("isLogin", 0);
        // Not logged in: open the login screen and finish, so none of the tab setup below runs.
        if (loginState == 0) {
            AppActivityManager.getInstance().startActivityByClass(this, LoginActivity.class);
            finish();
        } else {
            // 如果是刚登录，保存用户信息
            String loginResult = SpUtils.getString("loginResult", "");
            // The login result JSON is stored only when a login has just happened; it is parsed
            // here once, copied into the database and then blanked, so later launches skip this
            // block.
            if (!TextUtils.isEmpty(loginResult)) {
                // 解析成功，保存用户信息以及对应的班级信息
                LoginBean loginBean = GsonUtils.getGson().fromJson(loginResult, LoginBean.class);
                LoginBean.Teacher teacher = loginBean.getRetobj();
                int coin = teacher.getCoin();
                String headImgUrl = teacher.getHeadImgUrl();
                String phone = teacher.getPhone();
                String realName = teacher.getRealName();
                int schoolId = teacher.getSchoolId();
                String schoolName = teacher.getSchoolName();
                int sex = teacher.getSex();
                int studentNum = teacher.getStudentNum();
                String token = teacher.getToken();
                long userId = teacher.getUserId();
                // 将userID和token保存起来
                SpUtils.putLong("teaUserId", userId);
                SpUtils.putString("teaToken", token);

                String userName = teacher.getUserName();
                // 保存user
                UserInfo userInfo = new UserInfo();
                userInfo.setCoin(coin);
                userInfo.setHeadImgUrl(headImgUrl);
                userInfo.setPhone(phone);
                userInfo.setRealName(realName);
                userInfo.setSchoolId(schoolId);
                userInfo.setSchoolName(schoolName);
                userInfo.setSex(sex);
                userInfo.setStudentNum(studentNum);
                userInfo.setToken(token);
                userInfo.setUserId(userId);
                userInfo.setUserName(userName);

                DbManager.getInstance().saveUser(userInfo);

                // 保存班级
                List<ClassInfo> classList = teacher.getClassList();
                // Each class is stamped with the teacher's user id before it is saved, which ties
                // the saved rows to that user for the lookup by user id below.
                for (ClassInfo classInfo : classList) {
                    classInfo.setUserId(userId);
                    DbManager.getInstance().saveClassInfo(classInfo);
                }
                SpUtils.putString("loginResult", "");
            }

            // Reads the classes back from the database instead of using the parsed list, so this
            // also works on launches that have no pending login result.
            classList = DbManager.getInstance().getClassInfos(TeaContactInfo.getUserId());
            // 设置年级
            if (classList != null && classList.size() > 0) {
                // The first class's grade string becomes the global grade, for example "3" gives
                // 3; with no classes the grade is 0, and a non-numeric grade string makes parseInt
                // throw NumberFormatException.
                BookConstans.grade = Integer.parseInt(classList.get(0).getGrade());
            } else {
                BookConstans.grade = 0;
            }
            // 设置柠檬果园默认地址
            AppConstants.defaultValue = Constants.lemon_url;
            // 保存到用户信息
            Constants.isSaveLoginInfo = true;

            // Only when no origin id is stored yet: the first class becomes the origin with type
            // 1, otherwise the first group with type 2; with neither, nothing is set.
            if (TextUtils.isEmpty(BaseConstants.getOriginId())) {
                // 获取初始班级或者教研组
                if (classList != null && classList.size() > 0) {
                    //设置班级ID
                    String classId = classList.get(0).getClassId();
                    BaseConstants.setClassId(classId);
                    BaseConstants.setOriginId(classId);
                    BaseConstants.setType(1);
                } else if (groupList != null && groupList.size() > 0) {
                    // 注意设置教研组Id
                    String groupId = groupList.get(0).getGroupId();
                    BaseConstants.setGroupId(groupId);
                    BaseConstants.setOriginId(groupId);
                    BaseConstants.setType(2);
                }
            }
            currentTab = "home";
            // On this branch loginState is non-zero, so the home tab is always shown here.
            if (loginState != 0) {
                updateFragment();
            }
            //判断弹框
            boolean showAgreementDialog = SpUtils.getBoolean("user_agreement_show", false);
            if (!showAgreementDialog) {
                showAgreementDialog();
            }
        }
    }

    @Override
    public String getPageName() {
        return "教师端首页";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Asks Bugly's Beta module to check for an app upgrade each time the activity becomes
        // visible.
        Beta.checkUpgrade(false, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // EventBus throws if an already registered subscriber registers again, and onResume runs
        // many times per instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A new transaction is begun on each call because a committed transaction cannot be reused;
     * every tab is reset to the unselected look, the tab matching currentTab is highlighted, and
     * its fragment replaces the frame's content. An unknown key falls back to the home tab's look
     * and fragment.
     */
    public void updateFragment() {
        // 每次都进行事务处理
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        resetTabIcons();
        currentFragment = FragmentTabHelper.getFragment(currentTab);
        // 替换标志
        switch (currentTab) {
            case "home":
                homeImageHome.setImageResource(R.mipmap.home_click_3x);
                homeTextHome.setTextColor(getResources().getColor(R.color.tab_text_select_color));
                break;
            case "bookcity":
                homeImageBookcity.setImageResource(R.mipmap.bookcity_select);
                homeTextBookcity.setTextColor(getResources().getColor(R.color.tab_text_select_color));
                break;
            case "read":
                homeImageRead.setImageResource(R.mipmap.read_click_3x);
                homeTextRead.setTextColor(getResources().getColor(R.color.tab_text_select_color));
                break;
            case "class":
                homeImageClass.setImageResource(R.mipmap.class_click_3x);
                homeTextClass.setTextColor(getResources().getColor(R.color.tab_text_select_color));
                break;
            case "lemon":
                homeImageLemon.setImageResource(R.mipmap.lemon_click_3x);
                homeTextLemon.setTextColor(getResources().getColor(R.color.tab_text_select_color));
                break;
            default:
                // 默认是home页
                homeImageHome.setImageResource(R.mipmap.home_click_3x);
                homeTextHome.setTextColor(getResources().getColor(R.color.tab_text_select_color));
                currentFragment = FragmentTabHelper.getFragment("home");
                break;
        }
        // replace removes whatever fragment the frame held before adding this one.
        fragmentTransaction.replace(R.id.home_frame, currentFragment);
        fragmentTransaction.commit();
    }

    /**
     * Gives every tab its normal icon and the unselected text colour, so exactly one tab ends up
     * highlighted after updateFragment.
     */
    private void resetTabIcons() {
        homeImageHome.setImageResource(R.mipmap.home_3x);
        homeImageBookcity.setImageResource(R.mipmap.bookcity_normal);
        homeImageRead.setImageResource(R.mipmap.read_3x);
        homeImageClass.setImageResource(R.mipmap.class_3x);
        homeImageLemon.setImageResource(R.mipmap.lemon_3x);

        homeTextHome.setTextColor(getResources().getColor(R.color.home_read_report_detail_color));
        homeTextBookcity.setTextColor(getResources().getColor(R.color.home_read_report_detail_color));
        homeTextRead.setTextColor(getResources().getColor(R.color.home_read_report_detail_color));
        homeTextClass.setTextColor(getResources().getColor(R.color.home_read_report_detail_color));
        homeTextLemon.setTextColor(getResources().getColor(R.color.home_read_report_detail_color));
    }

    /**
     * The label, icon and container of each tab all lead here; tapping the tab that is already
     * shown returns early, so its fragment is not replaced again. The other four tab handlers
     * follow the same pattern.
     */
    @OnClick({R.id.home_text_home, R.id.home_image_home, R.id.home_linear_home})
    void home() {
        if (currentTab.equals("home")) {
            return;
        }
        currentTab = "home";
        updateFragment();
    }

    @OnClick({R.id.home_text_bookcity, R.id.home_image_bookcity, R.id.home_linear_bookcity})
    void bookcity() {
        if (currentTab.equals("bookcity")) {
            return;
        }
        currentTab = "bookcity";
        updateFragment();
    }

    @OnClick({R.id.home_text_read, R.id.home_image_read, R.id.home_linear_read})
    void read() {
        if (currentTab.equals("read")) {
            return;
        }
        currentTab = "read";
        updateFragment();
    }

    @OnClick({R.id.home_text_class, R.id.home_image_class, R.id.home_linear_class})
    void classroom() {
        if (currentTab.equals("class")) {
            return;
        }
        currentTab = "class";
        updateFragment();
    }

    @OnClick({R.id.home_text_lemon, R.id.home_image_lemon, R.id.home_linear_lemon})
    void lemon() {
        if (currentTab.equals("lemon")) {
            return;
        }
        currentTab = "lemon";
        updateFragment();
    }

    /**
     * Delivered on the main thread because it changes views. Code 101 slides the bar down 200 px
     * over 500 ms and sets it GONE when the animation ends; code 102 makes it visible and slides
     * it from 200 px back to 0; any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("ResourceType")
    public void onEventBusMain(StatusCode statusCode) {
        switch (statusCode.getCode()) {
            case 101:
                // 向下移出的动画，结束后view的Visibility为Gone
                ObjectAnimator xAnimator1 = new ObjectAnimator();
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(linearStatusbar, "translationX", 0,
                        0);
                ObjectAnimator yAnimator1 = new ObjectAnimator();
                ObjectAnimator yAnimator2 = ObjectAnimator.ofFloat(linearStatusbar, "translationY", 0,
                        200);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(animator1, yAnimator2);
                animatorSet1.setDuration(500);
                animatorSet1.start();
                animatorSet1.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        linearStatusbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                break;
            case 102:
                // 向上移回的动画，并显示view
                ObjectAnimator xAnimator = new ObjectAnimator();
                ObjectAnimator animator = ObjectAnimator.ofFloat(linearStatusbar, "translationX", 0,
                        0);
                ObjectAnimator yAnimator = new ObjectAnimator();
                ObjectAnimator yAnimator3 = ObjectAnimator.ofFloat(linearStatusbar, "translationY",
                        200, 0);
                AnimatorSet animatorSet2 = new AnimatorSet();
                animatorSet2.playTogether(animator, yAnimator3);
                animatorSet2.setDuration(500);
                animatorSet2.start();
                // Visibility is restored as the slide-in starts, so the movement can be seen.
                linearStatusbar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onResume and marks the app as exited.
        EventBus.getDefault().unregister(this);
        BaseConstants.isExit = 1;
        // Dismisses a dialog still showing so it does not outlive its window; any exception from
        // dismiss is caught and printed instead of crashing the teardown.
        try {
            if (agreementDialog != null) {
                agreementDialog.dismiss();
                agreementDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back key-down is handled here; every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        // 先判断第一个fragment(书架)
        if (currentFragment instanceof BookShelfHomeFragment) {
            ((BookShelfHomeFragment) currentFragment).backOrRefresh();
            return true;
        }

        if (currentFragment instanceof NewBookCircleFragment) {
            ((NewBookCircleFragment) currentFragment).backToMain();
            return true;
        }

        if (currentFragment instanceof NewLessonGradeFragment) {
            ((NewLessonGradeFragment) currentFragment).backToMain();
            return true;
        }

        if (currentFragment instanceof LemonFragment) {
            ((LemonFragment) currentFragment).dismissDialogOrBackToMain();
            return true;
        }

        // For any other fragment, the first press shows a toast and arms exitPending for 1500 ms;
        // a second press inside that window finishes. Example: presses at 0 ms and 1000 ms exit,
        // while presses at 0 ms and 2000 ms only show the toast again.
        if (exitPending) {
            finish();
        } else {
            ToastUtils2.show(this,"再按一次退出");
            exitPending = true;
            HandlerUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 1500);
        }
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 判断是否登录
        int i = SpUtils.getInt("isLogin", 0);
        if (i != 0) {
            currentTab = "home";
            updateFragment();
        }
    }

    /**
     * Builds the dialog once, loading a remote page with a bundled asset page as fallback. It
     * cannot be cancelled by back or an outside touch, so only its buttons close it: cancel
     * finishes the activity, confirm dismisses it and records acceptance. The dismiss listener
     * clears the field so a later call builds a fresh dialog.
     */
    private void showAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new PromptDialog.Builder(this)
                    .setUrl("http://webview.reader.example/teacher.html")
                    .setFallbackUrl("file:///android_asset/ningmengteacher.html")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setLeftText(getText(R.string.cancle))
                    .setLeftClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setRightText(getText(R.string.confirm))
                    .setRightClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (agreementDialog != null) {
                                agreementDialog.dismiss();
                            }

                            SpUtils.putBoolean("user_agreement_show", true);
                        }
                    })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            agreementDialog = null;
                        }
                    })
                    .show();
        }

        // Shows again a dialog that exists but is not currently showing.
        if ( agreementDialog != null && !agreementDialog.isShowing()) {
            agreementDialog.show();
        }
    }
}
