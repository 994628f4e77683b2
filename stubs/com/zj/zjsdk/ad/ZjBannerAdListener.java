// Stand-in for the zj ad SDK's banner listener.
package com.zj.zjsdk.ad;

public interface ZjBannerAdListener {
    void onZjAdLoaded();

    void onZjAdError(ZjAdError error);

    void onZjAdShow();

    void onZjAdClosed();

    void onZjAdClicked();
}
