/*
 * Creates a BannerAdView for each banner platform view Flutter requests, passing the shared
 * messenger and the activity the plugin set most recently.
 */
package com.evvenor.plugin.adzjsdk;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class BannerAdViewFactory extends PlatformViewFactory {

    private final BinaryMessenger messenger;
    /**
     * This is the activity of the latest attach. The plugin sets it again on each reattach.
     */
    public Activity mActivity;

    public BannerAdViewFactory(BinaryMessenger messenger, Activity activity){
        super(StandardMessageCodec.INSTANCE);
        this.messenger = messenger;
        this.mActivity = activity;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {

        // The standard codec decodes args into a map. adId, width and height must be present, and
        // width and height must arrive as doubles, because an integer decodes to Integer and the
        // Double cast throws.
        Map<String, Object> sp = (Map<String, Object>)args;
        String adId = (String)sp.get("adId");
        float width = (float)(double)(Double)sp.get("width");
        float height = (float)(double)(Double)sp.get("height");
        // The int casts truncate, so for example a width of 320.6 reaches the view as 320.
        return new BannerAdView(context, mActivity, messenger, viewId, adId, (int)width, (int)height);
    }
}
