/*
 * Base fragment that fills a carousel from a list of banner entries and routes a tapped banner to
 * an in-app screen chosen by the entry's type. Subclasses supply the strip layout, the carousel
 * and a placeholder image through abstract getters. bindViews copies these views into the same
 * fields that view binding fills. showBanners then either handles the empty case (placeholder
 * shown or whole strip hidden) or configures and starts the carousel with a click listener that
 * calls openBanner. onStart and onStop resume and pause autoplay in step with the fragment.
 */
package com.ralrato.teacher.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ralrato.book.helper.BookNavigator;
import com.ralrato.book.ui.NewBookListActivity;
import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacher.loader.SpannerBannerLoader;
import com.ralrato.teacher.ui.H5Activity;
import com.ralrato.teacher.ui.MasterReadingUI;
import com.ralrato.teacher.utils.AppActivityManager;
import com.ralrato.teacher.utils.LogUtils2;
import com.ralrato.teacherbase.bean.Proxy;
import com.ralrato.teacherbase.bean.TeaContactInfo;
import com.ralrato.teacherbase.util.ActivityUtils2;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public abstract class BannerFragment extends BaseEventBusFragment {


    @BindView(R.id.banner)
    public Banner banner;

    @BindView(R.id.banner_iv)
    public ImageView bannerIv;

    @BindView(R.id.banner_ll)
    public LinearLayout bannerll;

    /**
     * When true, an empty list reveals the placeholder image and leaves the strip as it is. When
     * false, the whole banner layout is hidden instead.
     */
    public boolean showImageWhenEmpty=true;

    /**
     * Overwrites the three view fields with whatever the subclass getters return, so it must run
     * before showBanners whenever those fields were not set by view binding.
     */
    public void bindViews(){
        bannerll=getBannerLayout();
        banner=getBanner();
        bannerIv=getBannerImageView();
    }

    protected abstract LinearLayout getBannerLayout();
    protected abstract Banner getBanner();
    protected abstract ImageView getBannerImageView();

    public void showBanners(final List<SpannerBean.RetobjBean> banners) {

        // If the placeholder image view is null, the method does nothing, even when the carousel
        // and layout exist.
        if (bannerIv != null) {

            if (banners == null || banners.size() == 0) {
                if (showImageWhenEmpty){
                    bannerIv.setVisibility(View.VISIBLE);
                }else {
                    bannerll.setVisibility(View.GONE);
                }

            } else {

                // Non-empty case: the placeholder is hidden and the strip is forced visible, which
                // undoes an earlier empty call that hid it.
                bannerIv.setVisibility(View.GONE);
                bannerll.setVisibility(View.VISIBLE);
                banner.setBannerStyle(1);
                banner.setIndicatorGravity(6);
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.isAutoPlay(true);
                banner.setDelayTime(2000);
                // The carousel hands each RetobjBean passed to setImages to SpannerBannerLoader,
                // which draws it.
                banner.setImageLoader(new SpannerBannerLoader());

                //设置图片集合
                banner.setImages(banners);

                //banner设置方法全部调用完毕时最后调用
                banner.start();
                // The callback captures the final list, so a position always indexes the same list
                // that is on screen.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        openBanner(banners,position);
                    }
                });
            }

        }

    }

    /**
     * Puts the entry's title and url in a bundle and picks a screen by type. Type 1 opens the H5
     * page with query parameters appended, 2 opens book detail for typeId, 3 opens the book list
     * with typeId as bookDanId, and 5 opens the master reading screen. Any other type opens the H5
     * page with the plain url. A position outside the list throws.
     */
    protected void openBanner(List<SpannerBean.RetobjBean> banners, int position) {

        SpannerBean.RetobjBean retobjBean = banners.get(position);
        int type = retobjBean.getType();
        int typeId = retobjBean.getTypeId();
        String title = retobjBean.getTitle();
        String url = retobjBean.getUrl();

        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);

        // For type 1 the query's type code depends on which of two known hosts the request base
        // URL matches: 1 for the first, 2 for the second, 0 otherwise. For example, url "x/y" on
        // the second host becomes "x/y?type=2&platform=3&userId=" plus the user id.
        if (type == 1) {
            String requestUrl = Proxy.getRequestUrl();
            int code = 0;
            if (requestUrl.equals("http://teacher-api.example:80")) {
                code = 1;
            } else if (requestUrl.equals("http://203.0.113.10:3200")) {
                code = 2;
            }

            url += "?type=" + code + "&platform=3&userId=" + TeaContactInfo.getUserId();
            // Replaces the plain url stored above, so the H5 page receives the url with
            // parameters.
            bundle.putString("url", url);
            AppActivityManager.getInstance().startActivityWithTagAndBundle(getActivity(), "other", H5Activity.class, bundle);
        } else if (type == 2) {
            BookNavigator.openBookDetail(getActivity(), typeId);
        } else if (type == 3) {
            Bundle bb = new Bundle();
            bb.putInt("bookDanId", typeId);
            ActivityUtils2.startActivityWithOptionalBundle(getActivity(), null, NewBookListActivity.class, bb);
        } else if (type == 5) {//大师共读
            ActivityUtils2.startActivity(getActivity(), MasterReadingUI.class);
        }else {
            AppActivityManager.getInstance().startActivityWithTagAndBundle(getActivity(), "other", H5Activity.class, bundle);
        }
        // For type 1 the logged url includes the appended query.
        LogUtils2.e("url = " + url);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Skipped when no carousel view has been set yet.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }
}
