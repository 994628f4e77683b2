// Stand-in for the zj ad SDK's interstitial listener.
package com.zj.zjsdk.ad;

public interface ZjInterstitialAdListener {
    void onZjAdClosed();

    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdError(ZjAdError error);
}
