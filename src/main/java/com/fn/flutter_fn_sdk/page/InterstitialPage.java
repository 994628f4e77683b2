/*
 * Loads an interstitial ad for the position id stored by showAd and maps its callbacks to plugin
 * events. Caching becomes onAdLoaded and opening becomes onAdPresent. Exposure, click and close
 * keep their matching names.
 */
package com.fn.flutter_fn_sdk.page;

import android.app.Activity;
import android.util.Log;

import com.fn.sdk.api.interstitial.FnInterstitialAd;
import com.fn.sdk.api.interstitial.FnInterstitialAdListener;

import io.flutter.plugin.common.MethodCall;

public class InterstitialPage extends BaseAdPage implements FnInterstitialAdListener {
    private final String TAG = InterstitialPage.class.getSimpleName();

    @Override
    public void loadAd(Activity activity, MethodCall call) {
        // The MethodCall is ignored, so showAd may pass null for this page. A new FnInterstitialAd
        // is created on each load, and no reference to it is kept.
        new FnInterstitialAd().loadAd(activity, posId, this);
    }

    @Override
    public void onCached() {
        Log.i(TAG, "onCached");
        sendEvent("onAdLoaded");
    }

    @Override
    public void onOpen() {
        Log.i(TAG, "onOpen");
        sendEvent("onAdPresent");
    }

    @Override
    public void onExposure() {
        Log.i(TAG, "onExposure");
        sendEvent("onAdExposure");
    }

    @Override
    public void onClick() {
        Log.i(TAG, "onClick");
        sendEvent("onAdClicked");
    }

    @Override
    public void onClose() {
        Log.i(TAG, "onClose");
        sendEvent("onAdClosed");
    }

    @Override
    public void onError(int adError, String s, String s1) {
        Log.d(TAG, "onError adError:" + adError + "s:" + s + "s1:" + s1);
        // The third string from the SDK is only logged; the error event carries the code and the
        // first message.
        sendErrorEvent(adError, s);
    }
}
