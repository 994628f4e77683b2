/*
 * Builds one banner platform view for each view id Flutter asks for. It passes the decoded
 * creation params and the plugin's shared PluginDelegate to the view.
 */
package com.fn.flutter_fn_sdk.page;

import android.content.Context;

import com.fn.flutter_fn_sdk.PluginDelegate;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

/**
 * Creates AdBannerView instances from creation params decoded by StandardMessageCodec.
 */
public class AdBannerViewFactory extends PlatformViewFactory {
    private final PluginDelegate pluginDelegate;

    public AdBannerViewFactory(PluginDelegate pluginDelegate) {
        // StandardMessageCodec turns Dart's creation params, a map here, into the args object that
        // create receives.
        super(StandardMessageCodec.INSTANCE);
        this.pluginDelegate = pluginDelegate;
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        return new AdBannerView(context, viewId, (Map<String, Object>) args, pluginDelegate);
    }
}
