/*
 * Shows a splash ad as soon as the platform view is constructed and reports its lifecycle to Dart
 * over an event channel keyed by the view id. Each SDK callback becomes a map whose "event" key
 * names what happened. The timeout, close and error events are followed by end of stream. Unlike
 * the banner view, the layout is inflated and the fetch starts in the constructor, not in getView.
 */
package com.evvenor.plugin.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjSplashAd;
import com.zj.zjsdk.ad.ZjSplashAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class SplashAdView implements PlatformView {
    private static final String TAG = "AdzjsdkPlugin";
    ZjSplashAd zjSplashAd;
    private View mView;
    private Activity activity;
    private FrameLayout mLinearLayout;
    /**
     * One sink wrapper is created per view and shared by every callback, and only its inner sink
     * is replaced when Dart listens.
     */
    private final ChannelSink mEventSink = new ChannelSink();
    private final EventChannel eventChannel;
    private ViewGroup viewGroup;

    public SplashAdView(Context context, Activity activity, BinaryMessenger messenger, int id, String codeId, int width, int height) {
        // The id suffix matches the channel name that Dart must listen on for this particular
        // splash view.
        eventChannel = new EventChannel(messenger, "flutter_adzj_plugin/splash_event_" + id);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink events) {
                Log.d("test", "Zj.onlistener");
                // The sink is set only once Dart starts listening. Every ad callback below writes
                // to it, so what the SDK reports before that is dropped.
                mEventSink.sink = events;
            }

            @Override
            public void onCancel(Object arguments) {
                Log.d("test", "Zj.onlistener,onCancel");
            }
        });
        this.activity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_splash, null, false);
        FrameLayout splash_container = view.findViewById(R.id.splash_container);
        this.mView = view;

        this.viewGroup = splash_container;

        // Loading starts here, after viewGroup is assigned, because fetchAndShowIn is given
        // viewGroup, which would still be null before the lines above.
        loadSplash(codeId);
    }

    private void loadSplash(String codeId) {

        zjSplashAd = new ZjSplashAd(activity, new ZjSplashAdListener() {
            @Override
            public void onZjAdLoaded() {

                Map<String, String> map = new HashMap<>();
                map.put("event", "onZjAdLoaded");
                mEventSink.success(map);
            }

            // A timeout reuses the onZjAdError event name with code "0" and a fixed message, so
            // Dart receives it through the same path as an SDK failure.
            @Override
            public void onZjAdLoadTimeOut() {
                Map<String, String> map = new HashMap<>();
                map.put("event", "onZjAdError");
                map.put("code", "0");
                map.put("message", "onZjAdLoadTimeOut");
                mEventSink.success(map);
                mEventSink.endOfStream();
            }


            @Override
            public void onZjAdShow() {
                Map<String, String> map = new HashMap<>();
                map.put("event", "onZjAdShow");
                mEventSink.success(map);
            }

            @Override
            public void onZjAdClicked() {
                Map<String, String> map = new HashMap<>();
                map.put("event", "onZjAdClicked");
                mEventSink.success(map);
            }

            // Both the end of the countdown and a dismissal map to "onZjAdClosed", so Dart cannot
            // tell them apart from the event alone.
            @Override
            public void onZjAdTickOver() {
                Map<String, String> map = new HashMap<>();
                map.put("event", "onZjAdClosed");
                mEventSink.success(map);
                mEventSink.endOfStream();
            }

            @Override
            public void onZjAdDismissed() {
                Map<String, String> map = new HashMap<>();
                map.put("event", "onZjAdClosed");
                mEventSink.success(map);
                mEventSink.endOfStream();
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                Log.d("test", "onZjAdError");
                // The error is posted to the container's queue with a 1000 ms delay, so the map is
                // built and sent on the main thread one second later.
                viewGroup.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("event", "onZjAdError");
                        // This map carries the SDK's error code as returned, not as a string,
                        // which is why the map is typed Map<String, Object>.
                        map.put("code", zjAdError.getErrorCode());
                        map.put("message", zjAdError.getErrorMsg());
                        mEventSink.success(map);
                        mEventSink.endOfStream();
                    }
                }, 1000);
            }
        }, codeId, 3);
        zjSplashAd.fetchAndShowIn(viewGroup);
    }

    @Override
    public View getView() {
        // Both branches return mView, which the constructor assigns, so the log line runs only if
        // inflation produced null.
        if (mView != null) {
            return mView;
        } else
            Log.e(TAG, "onMethodCall:call.method111=" + "getView");
        return mView;
    }

    @Override
    public void dispose() {
        Log.e(TAG, "onMethodCall.dispose");
        // Removing the stream handler detaches this view's event channel from Dart listeners.
        eventChannel.setStreamHandler(null);

    }

    private void finish() {

    }
}
