/*
 * Dispatches the plugin's method calls by name. Each known method either starts the splash
 * activity or shows an interstitial or reward video on the activity held in the public field, then
 * answers true. Any other name gets notImplemented.
 */
package com.fn.flutter_fn_sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.fn.flutter_fn_sdk.page.AdSplashActivity;
import com.fn.flutter_fn_sdk.page.InterstitialPage;
import com.fn.flutter_fn_sdk.page.RewardVideoPage;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * Handles the plugin's method calls on the attached activity.
 */
public class PluginDelegate implements MethodChannel.MethodCallHandler {
    public Activity activity;

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        // Read once for every method. A missing posId is passed on as null.
        String posId = call.argument("posId");
        switch (call.method) {
            case "showSplashAd":
                Intent intent = new Intent(activity, AdSplashActivity.class);
                intent.putExtra("posId", posId);
                intent.putExtra("logo", (String) call.argument("logo"));
                activity.startActivity(intent);
                break;
            case "showInterstitialAd":
                new InterstitialPage().showAd(activity, posId, call);
                break;
            case "showRewardVideoAd":
                new RewardVideoPage().showAd(activity, posId, call);
                break;
            default:
                result.notImplemented();
                // Returning here skips the success(true) below, so Dart gets one answer per call.
                return;
        }
        // Sent as soon as the ad is started. What the ad then does reaches Dart as events on the
        // plugin's event channel.
        result.success(true);
    }
}
