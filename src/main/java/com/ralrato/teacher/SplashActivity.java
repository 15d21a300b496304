/*
 * Shows a two-page guide with dot indicators on first launch, then opens the main screen.
 * getLayoutId reads a stored flag and, when it is 1, starts MainActivity and finishes at once;
 * otherwise init builds the pages, the adapter and one dot per page. Swiping moves the selected
 * dot and shows the start text only on the last page. Tapping start or skip stores the flag as 1,
 * so later launches go straight to the main screen.
 */
package com.ralrato.teacher;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.teacher.adapter.SplashAdapter;
import com.ralrato.teacher.base.BaseActivity;
import com.ralrato.teacherbase.util.DensityUtils;
import com.ralrato.teacherbase.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师端引导页
 */
public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.splash_viewpager)
    ViewPager splashViewpager;
    @BindView(R.id.splash_linear_point)
    LinearLayout splashLinearPoint;
    @BindView(R.id.splash_text_start)
    TextView splashTextStart;

    /**
     * Guide page views in display order; indicator dot i belongs to page i.
     */
    private List<View> pages;

    /**
     * Read by index in initViewPager, so it needs at least as many entries as pages built there.
     */
    int[] imageResIds = new int[]{
            R.mipmap.splash_first, R.mipmap.splash_second,
    };

    @Override
    protected int getLayoutId() {
        Window window = getWindow();
        // requestWindowFeature only works if it is called before the content view is set, so this
        // must stay ahead of any setContentView call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 已经看过引导页则直接进入主页
        int splash = SpUtils.getInt("splash",0);
        // The flag reads 0 when it was never stored; only start() writes 1.
        if(splash ==1){
            MainActivity.start(this);
            finish();
        }
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        initViewPager();
    }

    private void initViewPager() {
        pages = new ArrayList<>();

        View view1 = View.inflate(this, R.layout.item_splash_first, null);
        ImageView image1 = view1.findViewById(R.id.item_spalsh_first_image_icon);
        image1.setImageResource(imageResIds[0]);
        pages.add(view1);


        View view2 = View.inflate(this, R.layout.item_splash_second, null);
        ImageView image2 = view2.findViewById(R.id.item_spalsh_second_image_icon);
        image2.setImageResource(imageResIds[1]);
        pages.add(view2);


        // 设置Adapter
        SplashAdapter adapter = new SplashAdapter(pages);
        splashViewpager.setAdapter(adapter);

        // 设置OnPageChangeListener
        splashViewpager.addOnPageChangeListener(this);

        // 创建指示器View
        createPageIndicators();
    }

    // 创建指示器View
    private void createPageIndicators() {
        // 删除所有指示器View
        splashLinearPoint.removeAllViews();
        // Every dot shares these params: a 10dp square with an 8dp gap on its right.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(SplashActivity.this, 10),
                DensityUtils.dpToPx(SplashActivity.this, 10)
        );
        params.rightMargin = DensityUtils.dpToPx(SplashActivity.this, 8);

        // With one page or none, no dots are made.
        if (pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                View view = new View(this);
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.shape_splash_point_select);
                } else {
                    view.setBackgroundResource(R.drawable.shape_splash_point_normal);
                }
                view.setLayoutParams(params);
                splashLinearPoint.addView(view);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Walks one dot per page; e.g. selecting position 1 of 2 marks the second dot as selected
        // and the first as normal.
        for (int i = 0; i < pages.size(); i++) {
            View view = splashLinearPoint.getChildAt(i);
            if (i == position) {
                view.setBackgroundResource(R.drawable.shape_splash_point_select);
            } else {
                view.setBackgroundResource(R.drawable.shape_splash_point_normal);
            }
        }
        // The start text shows only on the last page (position 1 with two pages) and hides again
        // when the user swipes back.
        if (position == pages.size() - 1) {
            splashTextStart.setVisibility(View.VISIBLE);
        } else {
            splashTextStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.splash_text_start, R.id.splash_text_skip})
    void start() {
        // Storing 1 makes getLayoutId skip the guide on later launches.
        SpUtils.putInt("splash",1);
        MainActivity.start(SplashActivity.this);
        finish();
    }

    @Override
    public String getPageName() {
        return "教师端引导页";
    }

}
