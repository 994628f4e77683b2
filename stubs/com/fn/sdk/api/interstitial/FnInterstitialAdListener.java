// Stand-in for the fn ad SDK's interstitial listener.
package com.fn.sdk.api.interstitial;

public interface FnInterstitialAdListener {
    void onCached();

    void onOpen();

    void onExposure();

    void onClick();

    void onClose();

    void onError(int code, String message, String detail);
}
