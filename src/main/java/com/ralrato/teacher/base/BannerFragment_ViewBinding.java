/*
 * Butter Knife binding for BannerFragment. The constructor looks up the strip layout, carousel and
 * placeholder image by id in the given view and assigns them to the fragment; it fails if any is
 * missing or has the wrong type. unbind clears those fields and drops the target reference.
 */
package com.ralrato.teacher.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrato.teacher.R;
import com.youth.banner.Banner;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  @UiThread
  public BannerFragment_ViewBinding(BannerFragment target, View source) {
    this.target = target;

    target.bannerll = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'bannerll'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerIv = Utils.findRequiredViewAsType(source, R.id.banner_iv, "field 'bannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerFragment target = this.target;
    // A second unbind throws, because the first call already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerll = null;
    target.banner = null;
    target.bannerIv = null;
  }
}
