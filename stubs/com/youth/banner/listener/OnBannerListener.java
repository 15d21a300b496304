// Stand-in for youth banner 1.4.x (com.youth.banner:banner), which the registry does not serve.
package com.youth.banner.listener;

/** Told which image of the banner was tapped. */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
