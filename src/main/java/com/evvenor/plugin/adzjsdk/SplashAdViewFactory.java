/*
 * Builds a SplashAdView for each Flutter platform view request, decoding the creation arguments
 * with the standard message codec and passing on the activity and messenger stored at
 * construction.
 */
package com.evvenor.plugin.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class SplashAdViewFactory extends PlatformViewFactory {
    public Activity mActivity;
    private final BinaryMessenger messenger;

    public SplashAdViewFactory(BinaryMessenger messenger, Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.mActivity = activity;
    }

    @Override
    public PlatformView create(Context context, int id, Object args) {
        // Expects a map with an adId string and width and height as doubles; a missing size fails
        // on unboxing and an integer value fails the Double cast.
        Map<String, Object> paramsMap = (Map<String, Object>) args;
        String adId = (String) paramsMap.get("adId");
        float width = ((Double) paramsMap.get("width")).floatValue();
        float height = ((Double) paramsMap.get("height")).floatValue();
        // Sizes are truncated toward zero by the int casts, so 199.7 becomes 199.
        return new SplashAdView(context, mActivity, messenger, id, adId,(int)width,(int)height);
    }

}
