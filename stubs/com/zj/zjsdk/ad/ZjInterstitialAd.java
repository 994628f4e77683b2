// Stand-in for the zj ad SDK's interstitial: loads, then shows and closes.
package com.zj.zjsdk.ad;

import android.app.Activity;

public class ZjInterstitialAd {
    private final Activity activity;
    private final String adId;
    private final ZjInterstitialAdListener listener;

    public ZjInterstitialAd(Activity activity, String adId, ZjInterstitialAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.answer(adId, activity, listener::onZjAdError, listener::onZjAdLoaded);
    }

    public void showAd() {
        StandIn.post(() -> {
            listener.onZjAdShow();
            listener.onZjAdClosed();
        }, 0);
    }
}
