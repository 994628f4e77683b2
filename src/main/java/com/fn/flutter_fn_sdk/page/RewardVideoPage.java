/*
 * Loads a rewarded video ad for the position id set by showAd and tags the request with a user id
 * and custom data from the Flutter method call. Listener callbacks are turned into plugin events.
 * The reward callback sends an AdRewardEvent that pairs the transaction id with that same user id
 * and custom data.
 */
package com.fn.flutter_fn_sdk.page;

import android.app.Activity;
import android.util.Log;

import com.fn.flutter_fn_sdk.event.AdRewardEvent;
import com.fn.sdk.api.reward.FnRewardAd;
import com.fn.sdk.api.reward.FnRewardAdListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import io.flutter.plugin.common.MethodCall;

public class RewardVideoPage extends BaseAdPage implements FnRewardAdListener {
    private static final String TAG = RewardVideoPage.class.getSimpleName();
    private RewardVideoAD rvad;
    private String customData;
    private String userId;

    @Override
    public void loadAd(Activity activity, MethodCall call) {
        // call must not be null here. Missing arguments come back as null and are passed to the
        // SDK unchanged.
        customData = call.argument("customData");
        userId = call.argument("userId");
        FnRewardAd rewardAd = new FnRewardAd();
        rewardAd.setUserId(userId);
        rewardAd.setExtraInfo(customData);
        rewardAd.loadAd(activity, posId, this);
    }

    @Override
    public void onLoaded() {
        Log.i(TAG, "onLoaded");
        sendEvent("onAdLoaded");
    }

    @Override
    public void onCached() {
        // Caching sends no event; onAdLoaded comes from onLoaded instead.
        Log.i(TAG, "onCached");
    }

    @Override
    public void onShow() {
        Log.i(TAG, "onOpen");
        sendEvent("onAdPresent");
    }

    @Override
    public void onExpose() {
        Log.i(TAG, "onExposure");
        sendEvent("onAdExposure");
    }

    @Override
    public void onReward(String transId) {
        Log.i(TAG, "onReward " + transId);

        // customData and userId are the fields saved by the latest loadAd, so a reward reports the
        // values of the most recent load on this page.
        sendEvent(new AdRewardEvent(posId, "onAdReward", transId, customData, userId));
    }

    @Override
    public void onClick() {
        Log.i(TAG, "onClick");
        sendEvent("onAdClicked");
    }

    @Override
    public void onComplete() {
        Log.i(TAG, "onComplete");
        sendEvent("onAdComplete");
    }

    @Override
    public void onClose() {
        Log.i(TAG, "onClose");
        sendEvent("onAdClosed");
    }

    @Override
    public void onError(int adError, String s, String s1) {
        Log.d(TAG, "onError adError:" + adError + "s:" + s + "s1:" + s1);
        sendErrorEvent(adError, s);
    }
}
