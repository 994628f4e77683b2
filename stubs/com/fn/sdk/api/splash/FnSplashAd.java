// Stand-in for the fn ad SDK's splash: shows the placeholder in the container it is given for
// three seconds, then closes.
package com.fn.sdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.fn.sdk.api.StandIn;

public class FnSplashAd {
    public void loadAd(Activity activity, ViewGroup container, String posId, FnSplashAdListener listener) {
        StandIn.answer(posId, container, listener::onError, () -> {
            container.addView(StandIn.placeholder(activity));
            listener.onLoaded();
            listener.onExposure();
            StandIn.post(listener::onClose, 3000);
        });
    }
}
