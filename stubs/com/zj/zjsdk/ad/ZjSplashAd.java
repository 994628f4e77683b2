// Stand-in for the zj ad SDK's splash: shows the placeholder once its container is in a window,
// then ticks over after the given seconds; a container that reaches no window by then times out.
package com.zj.zjsdk.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class ZjSplashAd {
    private final Activity activity;
    private final ZjSplashAdListener listener;
    private final String adId;
    private final long millis;
    private boolean settled;

    public ZjSplashAd(Activity activity, ZjSplashAdListener listener, String adId, int seconds) {
        this.activity = activity;
        this.listener = listener;
        this.adId = adId;
        this.millis = seconds * 1000L;
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandIn.answer(adId, container, listener::onZjAdError, () -> {
            container.post(() -> {
                if (settled) {
                    return;
                }
                settled = true;
                container.addView(StandIn.placeholder(activity));
                listener.onZjAdLoaded();
                listener.onZjAdShow();
                StandIn.post(listener::onZjAdTickOver, millis);
            });
            StandIn.post(() -> {
                if (!settled) {
                    settled = true;
                    listener.onZjAdLoadTimeOut();
                }
            }, millis);
        });
    }
}
