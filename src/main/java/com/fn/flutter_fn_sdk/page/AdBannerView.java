/*
 * Hosts a banner ad inside a Flutter platform view. The constructor reads the position id from the
 * creation params and hands it to showAd, which stores it and then calls loadAd to have FnBannerAd
 * fill the FrameLayout returned by getView. Banner listener callbacks are forwarded as named
 * events through the base class, and dispose empties the container.
 */
package com.fn.flutter_fn_sdk.page;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.fn.flutter_fn_sdk.PluginDelegate;
import com.fn.sdk.api.banner.FnBannerAd;
import com.fn.sdk.api.banner.FnBannerAdListener;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

class AdBannerView extends BaseAdPage implements PlatformView, FnBannerAdListener {
    private final String TAG = AdBannerView.class.getSimpleName();
    private final FrameLayout frameLayout;
    private int id;
    private final PluginDelegate pluginDelegate;
    private Map<String, Object> params;
    private FnBannerAd bannerAd;

    /**
     * Loading starts during construction, using the plugin delegate's activity. A params map
     * without "posId" gives a null position id. No MethodCall is passed, so loadAd must not read
     * call.
     */
    AdBannerView(Context context, int id, Map<String, Object> params, PluginDelegate pluginDelegate) {
        this.id = id;
        this.pluginDelegate = pluginDelegate;
        this.params = params;
        this.frameLayout = new FrameLayout(context);
        String adPosId = (String) this.params.get("posId");
        showAd(this.pluginDelegate.activity, adPosId, null);
    }

    @Override
    public View getView() {
        return frameLayout;
    }

    @Override
    public void dispose() {
        disposeAd();
    }

    @Override
    public void loadAd(Activity activity, MethodCall call) {
        bannerAd = new FnBannerAd();
        // posId here is the field that showAd sets, not a value read from params, so this works
        // only after showAd has stored it.
        bannerAd.loadAd(activity, frameLayout, posId, this);
    }

    /**
     * Only the child views are removed; the bannerAd reference is left in place.
     */
    private void disposeAd() {
        frameLayout.removeAllViews();
    }

    @Override
    public void onReceive() {
        Log.i(TAG, "onExposure");
        sendEvent("onAdLoaded");
    }

    @Override
    public void onExposure() {
        Log.i(TAG, "onExposure");
        sendEvent("onAdExposure");
    }

    @Override
    public void onClicked() {
        Log.i(TAG, "onClick");
        sendEvent("onAdClicked");
    }

    @Override
    public void onClosed() {
        Log.i(TAG, "onClose");
        sendEvent("onAdClosed");
    }

    @Override
    public void onError(int adError, String s, String s1) {
        Log.d(TAG, "onError adError:" + adError + "s:" + s + "s1:" + s1);
        // Only the code and the first message reach the event; the second string is logged and
        // then dropped.
        sendErrorEvent(adError, s);
    }
}
