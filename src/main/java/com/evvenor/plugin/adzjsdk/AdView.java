/*
 * Hosts a banner ad inside a Flutter platform view and takes commands from Dart over a method
 * channel named after the view id. getView inflates the layout once and keeps its container, and
 * loadBanner later hands that container to the ad SDK as the banner's parent, so the view must
 * exist before Dart sends "load". The other known commands are answered with a null result, and
 * unknown ones are reported as not implemented.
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
import com.zj.zjsdk.ad.ZjBannerAd;
import com.zj.zjsdk.ad.ZjBannerAdListener;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformView;

import java.util.Map;

public class AdView implements PlatformView, MethodChannel.MethodCallHandler {


    private static final String TAG = "AdzjsdkPlugin";
    private final MethodChannel channel;
    private View mView;
    private Activity activity;
    private FrameLayout mLinearLayout;
    private ViewGroup viewGroup;
    ZjBannerAd bannerAd;

    public AdView(Context context, Activity activity, BinaryMessenger messenger, int id, Map<String, Object> params) {
        // The id suffix gives each embedded view its own channel, so two banners on screen do not
        // receive each other's calls.
        channel = new MethodChannel(messenger, "flutter_adzj_plugin/ADView_" + id);
        channel.setMethodCallHandler(this);
        this.activity = activity;
    }


    /**
     * Each call builds a new banner object and overwrites bannerAd, so repeated "load" calls do
     * not reuse the earlier instance.
     */
    private void loadBanner() {
        bannerAd = new ZjBannerAd(activity, "YOUR_BANNER_AD_ID", new ZjBannerAdListener() {
            @Override
            public void onZjAdLoaded() {

            }

            @Override
            public void onZjAdError(ZjAdError zjAdError) {

            }

            @Override
            public void onZjAdShow() {

            }

            @Override
            public void onZjAdClosed() {

            }

            @Override
            public void onZjAdClicked() {

            }
        });

        bannerAd.setBannerContainer(viewGroup);
        bannerAd.setRefresh(60);
        bannerAd.loadAD();
    }


    @Override
    public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
        Log.e(TAG, "onMethodCall:call.method=" + call.method);
        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + android.os.Build.VERSION.RELEASE);
                break;
            case "load": {// 加载广告
                Log.e(TAG, "onMethodCall: 广告ID" + call.argument("id"));
                loadBanner();
                result.success(null);
                break;
            }
            case "show": {
                result.success(null);
                break;
            }
            case "play": {
                result.success(null);
                break;
            }
            case "pause": {
                result.success(null);
                break;
            }
            default:
                // notImplemented makes the Dart side throw a MissingPluginException instead of
                // receiving a silent null.
                result.notImplemented();
        }
    }

    @Override
    public View getView() {
        // Caching the inflated view means Flutter's repeated getView calls return the same
        // container the banner was attached to.
        if (mView != null) {
            return mView;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_splash, null, false);
        FrameLayout splash_container = view.findViewById(R.id.splash_container);
        this.mView = view;
        viewGroup = splash_container;
        Log.e(TAG, "onMethodCall:call.method111=" + "getView");
        return view;
    }

    @Override
    public void dispose() {
        Log.e(TAG, "onMethodCall.dispose");
        // Clearing the handler stops calls on this id's channel from reaching a view that has been
        // disposed.
        channel.setMethodCallHandler(null);

    }

    private void finish() {

    }
}
