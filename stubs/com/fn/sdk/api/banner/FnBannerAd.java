// Stand-in for the fn ad SDK's banner: shows the placeholder in the container it is given.
package com.fn.sdk.api.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.api.StandIn;

public class FnBannerAd {
    public void loadAd(Activity activity, ViewGroup container, String posId, FnBannerAdListener listener) {
        StandIn.answer(posId, container, listener::onError, () -> {
            container.addView(StandIn.placeholder(container.getContext()));
            listener.onReceive();
            listener.onExposure();
        });
    }
}
