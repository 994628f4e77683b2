// Stand-in for the fn ad SDK's reward video listener.
package com.fn.sdk.api.reward;

public interface FnRewardAdListener {
    void onLoaded();

    void onCached();

    void onShow();

    void onExpose();

    void onReward(String transId);

    void onClick();

    void onComplete();

    void onClose();

    void onError(int code, String message, String detail);
}
