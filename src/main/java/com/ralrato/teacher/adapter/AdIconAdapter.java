/*
 * Pages a list of prebuilt image views as a banner carousel. Each page loads the cover of the
 * banner entry at the same index and, when tapped, posts a click event with that index on the
 * default EventBus. views and bannerList are matched by position, so bannerList needs at least as
 * many entries as views.
 */
package com.ralrato.teacher.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.ralrato.teacher.R;
import com.ralrato.teacher.bean.SpannerBean;
import com.ralrato.teacher.bean.event.SpannerClickEvent;
import com.ralrato.teacher.utils.GlideUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 广告适配器
 */
public class AdIconAdapter extends PagerAdapter {

    List<View> views;
    Activity activity;

    public AdIconAdapter(Activity activity,List<View> views, List<SpannerBean.RetobjBean> bannerList) {
        this.activity = activity;
        this.views=views;
        this.bannerList = bannerList;
    }

    List<SpannerBean.RetobjBean> bannerList;

    @Override
    public int getCount() {
        // A null views list gives zero pages.
        return views==null?0:views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv= (ImageView) views.get(position);

        GlideUtils.loadImage(bannerList.get(position).getCover(), iv, R.mipmap.banner);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SpannerClickEvent(position));
            }
        });


        // addView throws if the child still has a parent, so an image view left attached from an
        // earlier pass is detached first; this empties that whole old parent rather than removing
        // only this view.
        ViewParent vp = iv.getParent();
        if (vp != null){
            ViewGroup parent = (ViewGroup)vp;
            parent.removeAllViews();
        }
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
