// Stand-in for the zj ad SDK's native express listener.
package com.zj.zjsdk.ad;

public interface ZjNativeExpressAdListener {
    void onZjAdLoaded();

    void onZjAdShow();

    void onZjAdClicked();

    void onZjAdClosed();

    void onZjAdError(ZjAdError error);
}
