// Stand-in for the zj ad SDK's reward video: loads, then plays through to its reward and close.
package com.zj.zjsdk.ad;

import android.app.Activity;

import java.util.UUID;

public class ZjRewardVideoAd {
    private final Activity activity;
    private final String adId;
    private final ZjRewardVideoAdListener listener;

    public ZjRewardVideoAd(Activity activity, String adId, ZjRewardVideoAdListener listener) {
        this.activity = activity;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.answer(adId, activity, listener::onZjAdError, () -> listener.onZjAdLoaded(adId));
    }

    public void showAD() {
        String tradeId = UUID.randomUUID().toString();
        StandIn.post(() -> {
            listener.onZjAdShow();
            listener.onZjAdVideoComplete();
            listener.onZjAdTradeId(tradeId, adId, true);
            listener.onZjAdReward(tradeId);
            listener.onZjAdClose();
        }, 0);
    }
}
