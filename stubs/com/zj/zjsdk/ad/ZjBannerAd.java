// Stand-in for the zj ad SDK's banner: shows the placeholder in the container it is given.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjBannerAd {
    private final Activity activity;
    private final String adId;
    private final ZjBannerAdListener listener;
    private ViewGroup container;

    public ZjBannerAd(Activity activity, String adId, ZjBannerAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void setBannerContainer(ViewGroup container) {
        this.container = container;
    }

    /** The stand-in shows one banner and does not refresh it. */
    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        StandIn.answer(adId, container, listener::onZjAdError, () -> {
            container.addView(StandIn.placeholder(activity));
            listener.onZjAdLoaded();
            listener.onZjAdShow();
        });
    }
}
