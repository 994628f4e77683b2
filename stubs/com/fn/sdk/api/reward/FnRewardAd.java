// Stand-in for the fn ad SDK's reward video: loads, plays to the end and rewards with a new
// trans id, then closes.
package com.fn.sdk.api.reward;

import android.app.Activity;

import com.fn.sdk.api.StandIn;

import java.util.UUID;

public class FnRewardAd {
    private String userId;
    private String extraInfo;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void loadAd(Activity activity, String posId, FnRewardAdListener listener) {
        StandIn.answer(posId, activity, listener::onError, () -> {
            listener.onLoaded();
            listener.onCached();
            listener.onShow();
            listener.onExpose();
            listener.onComplete();
            listener.onReward(UUID.randomUUID().toString());
            listener.onClose();
        });
    }
}
