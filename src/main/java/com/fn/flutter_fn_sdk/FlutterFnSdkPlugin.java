/*
 * Wires the plugin into a Flutter engine. On attach it registers a method channel whose calls go
 * to one shared PluginDelegate, an event channel served by the AdEventHandler singleton, and a
 * banner view factory that holds the same delegate. The activity callbacks then keep the
 * delegate's activity field set to the current activity, or null while none is attached, so method
 * calls and banner views read whichever activity is current when they run.
 */
package com.fn.flutter_fn_sdk;

import androidx.annotation.NonNull;

import com.fn.flutter_fn_sdk.event.AdEventHandler;
import com.fn.flutter_fn_sdk.page.AdBannerViewFactory;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

/**
 * Sets up the method channel "flutter_fn_sdk/method", the event channel "flutter_fn_sdk/event"
 * and the view type "flutter_fn_sdk/banner", and keeps PluginDelegate's activity current.
 */
public class FlutterFnSdkPlugin implements FlutterPlugin, ActivityAware {
    /**
     * One delegate per plugin instance, shared by the method channel and the banner factory, so
     * each activity set below reaches both.
     */
    private final PluginDelegate pluginDelegate = new PluginDelegate();

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        new MethodChannel(binding.getBinaryMessenger(), "flutter_fn_sdk/method").setMethodCallHandler(pluginDelegate);
        new EventChannel(binding.getBinaryMessenger(), "flutter_fn_sdk/event").setStreamHandler(AdEventHandler.getInstance());
        binding.getPlatformViewRegistry().registerViewFactory("flutter_fn_sdk/banner", new AdBannerViewFactory(pluginDelegate));
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
        pluginDelegate.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        // Null between a configuration-change detach and the reattach below, which supplies the
        // recreated activity.
        pluginDelegate.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
        pluginDelegate.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        pluginDelegate.activity = null;
    }
}
