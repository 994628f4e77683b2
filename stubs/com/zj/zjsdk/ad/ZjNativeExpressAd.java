// Stand-in for the zj ad SDK's native express ad: shows the placeholder in its container.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjNativeExpressAd {
    private final Activity activity;
    private final String adId;
    private final ZjNativeExpressAdListener listener;
    private final ViewGroup container;

    public ZjNativeExpressAd(Activity activity, String adId, ZjNativeExpressAdListener listener,
            ViewGroup container) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
        this.container = container;
    }

    /** The placeholder fills its container whatever the size. */
    public void setSize(ZjSize size) {
    }

    public void loadAd() {
        StandIn.answer(adId, container, listener::onZjAdError, () -> {
            container.addView(StandIn.placeholder(activity));
            listener.onZjAdLoaded();
            listener.onZjAdShow();
        });
    }
}
