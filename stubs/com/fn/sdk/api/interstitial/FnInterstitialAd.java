// Stand-in for the fn ad SDK's interstitial: caches, opens, is seen and closes.
package com.fn.sdk.api.interstitial;

import android.app.Activity;

import com.fn.sdk.api.StandIn;

public class FnInterstitialAd {
    public void loadAd(Activity activity, String posId, FnInterstitialAdListener listener) {
        StandIn.answer(posId, activity, listener::onError, () -> {
            listener.onCached();
            listener.onOpen();
            listener.onExposure();
            listener.onClose();
        });
    }
}
