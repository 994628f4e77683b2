// Stand-in for the fn ad SDK's splash listener.
package com.fn.sdk.api.splash;

public interface FnSplashAdListener {
    void onClose();

    void onClick();

    void onExposure();

    void onLoaded();

    void onError(int code, String message, String detail);
}
