/*
 * Hosts one banner ad as a Flutter platform view. The constructor opens an event channel for this
 * view id, inflates the banner layout and starts loading into its container. The SDK's banner
 * callbacks are sent to Dart as maps keyed by event, closing or an error ends the stream, and
 * dispose detaches the stream handler.
 */
package com.evvenor.plugin.adzjsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.platform.PlatformView;

import java.util.HashMap;
import java.util.Map;

public class BannerAdView implements PlatformView {

    private static final String TAG = "AdzjsdkPlugin";
    /**
     * Final and shared by the stream handler and the banner listener; the handler fills in the
     * Dart sink when Dart starts listening.
     */
    private final ChannelSink mEventSink = new ChannelSink();
    private final EventChannel eventChannel;
    private View mView;
    private ViewGroup viewGroup;
    private Activity activity;

    public BannerAdView(@NonNull Context context, Activity activity, BinaryMessenger messenger, int id,
                        String adId, int width, int height) {
        // The view id makes the channel name unique per view: for example, view 3 listens on
        // flutter_adzj_plugin/banner_event_3.
        eventChannel = new EventChannel(messenger, "flutter_adzj_plugin/banner_event_" + id);
//声明接收数据接口,声明一个事件接收器
        eventChannel.setStreamHandler(
                new EventChannel.StreamHandler() {
                    @Override
                    public void onListen(Object o, EventSink eventSink) {
                        //sink用于发射事件： sink.success(event) 发射成功事件 ; sink.error(error)，发射一个失败事件
                        mEventSink.sink = eventSink;
                    }

                    @Override
                    public void onCancel(Object o) {
                    }
                }
        );


        LayoutInflater mInflater = LayoutInflater.from(activity);
        // Inflated with no parent, so the root is returned unattached; getView hands it to
        // Flutter, which places it.
        View v = mInflater.inflate(R.layout.activity_banner, null, false);

        FrameLayout layout = v.findViewById(R.id.bannerContainer);

        this.mView = v;
        this.activity = activity;
        viewGroup = layout;
        // Called last, after viewGroup is set, because loadBanner hands that container to the SDK.
        loadBanner(adId);
    }
    /**
     * Held in a field so the banner object stays referenced for the life of this view.
     */
    ZjBannerAd bannerAd;
    private void loadBanner(String adId) {

// 创建横幅广告对象
        bannerAd = new ZjBannerAd(this.activity, adId, new ZjBannerAdListener() {
            @Override
            public void onZjAdLoaded() {
                Map<String, Object> event = new HashMap<>();
                event.put("event", "onZjAdLoaded");
                mEventSink.success(event);
            }

            @Override
            public void onZjAdShow() {
                Map<String, Object> event = new HashMap<>();
                event.put("event", "onZjAdShow");
                mEventSink.success(event);
            }

            @Override
            public void onZjAdClicked() {
                Map<String, Object> event = new HashMap<>();
                event.put("event", "onZjAdClicked");
                mEventSink.success(event);
            }

            @Override
            public void onZjAdClosed() {
                Map<String, Object> event = new HashMap<>();
                event.put("event", "onZjAdClosed");
                mEventSink.success(event);
                // Closing ends the stream, as does the error below; load, show and click events
                // leave it open.
                mEventSink.endOfStream();
            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {
                Map<String, Object> event = new HashMap<>();
                event.put("event", "onZjAdError");
                event.put("code", zjAdError.getErrorCode());
                event.put("message", zjAdError.getErrorMsg());
                mEventSink.success(event);
                mEventSink.endOfStream();
            }
        });

// 设置横幅容器
        bannerAd.setBannerContainer(viewGroup);

        bannerAd.setRefresh(0);
// 加载广告
        bannerAd.loadAD();

    }

    private void finish() {

    }

    @Override
    public View getView() {
        Log.e(TAG, "onMethodCall:call.method111=getView");
        return mView;
    }

    @Override
    public void dispose() {
        Log.e(TAG, "onMethodCall.dispose");
        // Removing the handler stops the channel from answering listen requests for this view id.
        eventChannel.setStreamHandler(null);
    }
}
