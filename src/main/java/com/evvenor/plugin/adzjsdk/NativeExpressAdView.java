/*
 * Hosts an express native ad inside a Flutter platform view and reports its lifecycle back to
 * Dart. The constructor opens an event channel whose name ends with the view id, inflates a layout
 * whose banner container becomes the ad's parent, then starts loading the ad at once. Each SDK
 * callback becomes a map with an "event" key sent through the shared sink holder, and close or
 * error also ends the stream. Flutter displays the inflated layout through getView, and dispose
 * detaches the stream handler.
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
import com.zj.zjsdk.ad.ZjNativeExpressAd;
import com.zj.zjsdk.ad.ZjNativeExpressAdListener;
import com.zj.zjsdk.ad.ZjSize;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class NativeExpressAdView implements PlatformView {
    private static final String TAG = "AdzjsdkPlugin";
    private View mView;
    private Activity activity;
    /**
     * Created up front so every SDK callback has a target, while its sink field is only filled in
     * onListen.
     */
    private final ChannelSink mEventSink = new ChannelSink();
    private final EventChannel eventChannel;
    private ViewGroup viewGroup;

    public NativeExpressAdView(Context context, Activity activity, BinaryMessenger messenger, int id, String adId, int width,
            int height) {

        // Ad events are forwarded to Flutter through a per-view event channel
        eventChannel = new EventChannel(messenger,
                "flutter_adzj_plugin/native_express_event_" + id);
        eventChannel.setStreamHandler(new EventChannel.StreamHandler() {
            @Override
            public void onListen(Object arguments, EventChannel.EventSink eventSink) {
                // onCancel leaves this sink in place, so later events still go to the last
                // listener.
                mEventSink.sink = eventSink;
            }

            @Override
            public void onCancel(Object arguments) {

            }
        });

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent because the Flutter engine attaches the returned view itself
        // through getView.
        View view = inflater.inflate(R.layout.activity_banner, null, false);
        FrameLayout container = view.findViewById(R.id.bannerContainer);
        mView = view;
        this.activity = activity;

        // Must be assigned before loadNativeExpressAd, which passes this container to the ad
        // constructor; calling the load first would hand it null.
        this.viewGroup = container;
        loadNativeExpressAd(adId, width, height);
    }

    private void loadNativeExpressAd(String adId, int width, int height) {
        ZjNativeExpressAd zjNativeExpressAd = new ZjNativeExpressAd(activity, adId, new ZjNativeExpressAdListener() {

            @Override
            public void onZjAdLoaded() {
                Map<String,Object> params = new HashMap<>();
                params.put("event","onZjAdLoaded");
                mEventSink.success(params);
            }

            @Override
            public void onZjAdShow() {
                Map<String,Object> params = new HashMap<>();
                params.put("event","onZjAdShow");
                mEventSink.success(params);
            }

            @Override
            public void onZjAdClicked() {
                Map<String,Object> params = new HashMap<>();
                params.put("event","onZjAdClicked");
                mEventSink.success(params);
            }

            @Override
            public void onZjAdClosed() {
                Map<String,Object> params = new HashMap<>();
                params.put("event","onZjAdClosed");
                mEventSink.success(params);
                // A closed ad ends the stream, so Dart gets no further events from this view.
                mEventSink.endOfStream();
            }

            @Override
            public void onZjAdError(ZjAdError adError) {
                Map<String,Object> params = new HashMap<>();
                params.put("event","onZjAdError");
                // The SDK's error code and message travel alongside the event name so Dart can
                // tell failures apart.
                params.put("code",adError.getErrorCode());
                params.put("message",adError.getErrorMsg());
                mEventSink.success(params);

                mEventSink.endOfStream();
            }
        }, viewGroup);
        // Width and height arrive already truncated to whole numbers by the factory.
        zjNativeExpressAd.setSize(new ZjSize(width, height));
        zjNativeExpressAd.loadAd();
    }

    @Override
    public View getView() {
        Log.e(TAG, "onMethodCall:call.method111=getView");

        return mView;
    }

    @Override
    public void dispose() {
        Log.e(TAG, "onMethodCall.dispose");
        // Removing the handler stops new listeners on this view's channel once Flutter disposes
        // it.
        eventChannel.setStreamHandler(null);
    }

    private void finish() {
    }
}
