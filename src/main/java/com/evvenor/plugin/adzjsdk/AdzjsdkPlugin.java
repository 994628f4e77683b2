/*
 * Connects Dart code to the ad SDK. Calls on the method channel start reward-video, H5-content,
 * interstitial or content-list requests, and each request sends its SDK callbacks to Dart as map
 * events on an event channel named after the caller's channel id. Each activity attach and
 * reattach reruns initializePlugin, which rebinds the method handler and either registers the four
 * ad view factories or gives them the new activity. The reward path keeps one progress dialog and
 * an isLoad flag across requests, so a second reward load cannot start while one is loading. The
 * method call is answered at once, and the ad's outcome follows as events.
 */
package com.evvenor.plugin.adzjsdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.zj.zjsdk.ZjH5ContentListener;
import com.zj.zjsdk.ZjUser;
import com.zj.zjsdk.ad.ZjAdError;
import com.zj.zjsdk.ad.ZjH5Ad;
import com.zj.zjsdk.ad.ZjInterstitialAd;
import com.zj.zjsdk.ad.ZjInterstitialAdListener;
import com.zj.zjsdk.ad.ZjRewardVideoAd;
import com.zj.zjsdk.ad.ZjRewardVideoAdListener;
import com.zj.zjsdk.core.DeviceId.ZjDeviceId;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.EventChannel.EventSink;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * The v1 path uses the static plugin instance. The fields below are overwritten on every attach,
 * so they hold the values from the latest attach.
 */
public class AdzjsdkPlugin implements FlutterPlugin, ActivityAware, MethodCallHandler {
  private static final String TAG = "AdzjsdkPlugin";
  private BinaryMessenger mBinaryMessenger;
  private MethodChannel channel;
  private Context applicationContext;
  private Activity activity;
  private FlutterPluginBinding pluginBinding;
  /**
   * This is the registry the factories were last registered with. Comparing against it tells a
   * first attach from a repeat one.
   */
  private PlatformViewRegistry viewRegistry;
  /**
   * The four factories are kept so a repeat attach can give them the new activity without
   * registering them again.
   */
  private SplashAdViewFactory splashAdViewFactory;
  private ADViewFactory adViewFactory;
  private BannerAdViewFactory bannerAdViewFactory;
  private NativeExpressAdViewFactory nativeExpressAdViewFactory;
  // Entry point for the v1 embedding of Android.
  public static void registerWith(Registrar registrar) {
    // Registration needs an Activity.
    if (registrar.activity() == null) {
      return;
    }

    // Goes through the static singleton, so repeated v1 registrations reuse one instance and its
    // registry check.
    plugin.initializePlugin(
            registrar.context(), registrar.activity(), registrar.messenger(), registrar.platformViewRegistry());
  }


  /**
   * Runs on every activity attach and reattach. Each run replaces the method call handler. The
   * registry keeps the first factory under each view type, so a registry that has them already only
   * hands the new activity to those factories.
   */
  private void initializePlugin(
          Context context,
          Activity activity,
          BinaryMessenger messenger,
          PlatformViewRegistry platformViewRegistry) {
    this.activity = activity;
    this.applicationContext = context;
    this.mBinaryMessenger = messenger;
    channel = new MethodChannel(mBinaryMessenger, "flutter_adzj_plugin/method");
    channel.setMethodCallHandler(this);

    // On the first call viewRegistry is still null, so a non-null registry falls through to
    // registration. After that, the same registry means the factories already exist and only their
    // activity needs updating.
    if (platformViewRegistry == viewRegistry) {
      splashAdViewFactory.mActivity = adViewFactory.mActivity = bannerAdViewFactory.mActivity =
              nativeExpressAdViewFactory.mActivity = activity;
      return;
    }
    // Stored before registering, so the next attach with this registry takes the early return.
    viewRegistry = platformViewRegistry;
    platformViewRegistry.registerViewFactory(
            "flutter_adzj_plugin/splash", splashAdViewFactory = new SplashAdViewFactory(mBinaryMessenger, activity));
    platformViewRegistry.registerViewFactory(
            "flutter_adzj_plugin/ADView", adViewFactory = new ADViewFactory(mBinaryMessenger, activity));
    platformViewRegistry.registerViewFactory(
            "flutter_adzj_plugin/banner", bannerAdViewFactory = new BannerAdViewFactory(mBinaryMessenger, activity));
    platformViewRegistry.registerViewFactory("flutter_adzj_plugin/native_express",
            nativeExpressAdViewFactory = new NativeExpressAdViewFactory(mBinaryMessenger, activity));
  }
  public AdzjsdkPlugin() {}
  /**
   * Static singleton used only by registerWith. It is created during class initialization, which
   * happens before registerWith can run.
   */
  private static final AdzjsdkPlugin plugin = new AdzjsdkPlugin();
  @Override
  public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
    // Kept so the activity callbacks can read the context, messenger and view registry from it.
    pluginBinding = flutterPluginBinding;
  }



  @Override
  public void onMethodCall(@NonNull MethodCall call, @NonNull Result result) {
    Log.e(TAG, "onMethodCall: call.method==" + call.method);
    // adId is read for every method and is null when the argument is absent.
    String adId = call.argument("adId");
    switch (call.method){
      case "showRewardVideoAd":
        Log.e(TAG, "onMethodCall: call.argument(userId)==" + call.argument("userId"));
        // Appending an empty string turns any _channelId into text. For example, 7 becomes "7" and
        // a missing one becomes "null", so the channel is named flutter_adzj_plugin/event_7 or
        // flutter_adzj_plugin/event_null.
        loadReward(adId, call.argument("_channelId") + "");
        break;
      case "loadH5contentAd":
        // The same conversion applies to userId, username and userhead, so absent values reach the
        // SDK as the text "null".
        loadH5contentAd(adId, call.argument("userId") + "", call.argument("username") + "",
                call.argument("userhead") + "", call.argument("_channelId") + "");
        break;
      case "loadInterstitalAd":
        loadInterstitalAd(adId, call.argument("_channelId") + "");
        break;
      case "loadVideocontentAd":
        startContent(adId);
        break;
      default:
        result.notImplemented();
        // Returning here makes notImplemented the only reply; falling through would answer the
        // call a second time with success.
        return;
    }
    // Answered once the request is started; its outcome arrives as events.
    result.success(null);
  }

  /**
   * Needs an attached activity, because the field is null between a detach and the next attach.
   * ContentListActivity reads adId back from the zj_adId extra.
   */
  private void startContent(String adId){
    Intent intent = new Intent(activity,ContentListActivity.class);
    intent.putExtra("zj_adId",adId);
    activity.startActivity(intent);
  }

  /**
   * These fields are shared by every reward request. isLoad is set while one loads, so another
   * request waits for it; onZjAdLoaded, onZjAdShowError, onZjAdClose and onZjAdError all clear it.
   */
  ZjRewardVideoAd zjRewardVideoAd = null;
  boolean isLoad = false;
  /**
   * Only showPb and cancel touch this dialog. The reward path opens it, and both the reward and
   * interstitial paths close it.
   */
  private ProgressDialog pb;
  /**
   * Creates the dialog on the current activity only when none exists, so a repeat call shows the
   * same one again.
   */
  private void showPb(){
    if(pb == null) pb = new ProgressDialog(activity);
    pb.setMessage("加载中...");
    pb.show();
  }

  /**
   * Nulling the field after cancelling makes the next showPb build a fresh dialog on whichever
   * activity is attached then.
   */
  private void cancel(){
    if(pb != null){
      pb.cancel();
      pb = null;
    }
  }

  /**
   * Starts one reward-video load and shows the ad as soon as it loads. Each SDK callback is sent
   * as a map with an event key, plus id, code or message where the callback supplies them.
   */
  private void loadReward(String adId, String channelId) {
    // The stream handler is bound before the isLoad check, so a call that returns early still
    // gets a channel of its own, which sends nothing.
    final ChannelSink eventSink = new ChannelSink();
    EventChannel eventChannel = new EventChannel(mBinaryMessenger, "flutter_adzj_plugin/event_" + channelId);
//声明接收数据接口,声明一个事件接收器
    eventChannel.setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventSink sink) {
                //sink用于发射事件： sink.success(event) 发射成功事件 ; sink.error(error)，发射一个失败事件
                eventSink.sink = sink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );

    Log.e(TAG, "onZjAdLoaded.isLoad=" + isLoad);
    // A request that arrives while another is loading is dropped here, before the dialog opens, so
    // only the first load's callbacks produce events.
    if(isLoad){
      return;
    }

    Log.e(TAG, "onMethodCall: call.loadReward==");
    showPb();
    // onZjAdLoaded shows the ad through this field rather than a local, so the field must still
    // hold this ad when the load completes. The isLoad guard keeps later calls from replacing it
    // until then.
    zjRewardVideoAd = new ZjRewardVideoAd(this.activity, adId, new ZjRewardVideoAdListener() {
      @Override
      public void onZjAdTradeId(String s, String s1, boolean b) {
        Log.d("test", "onZjAdTradeId.s=" + s);
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("id", s);
        event.put("event", "onZjAdTradeId");
        eventSink.success(event);
      }

      @Override
      public void onZjAdLoaded(String s) {
        Log.e(TAG, "onZjAdLoaded");
        // The flag is cleared and the dialog closed before showAD, so a new reward request can
        // start once this ad is on screen.
        isLoad = false;
        cancel();
        zjRewardVideoAd.showAD();
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("id", s);
        event.put("event", "onZjAdLoaded");
        eventSink.success(event);
      }

      @Override
      public void onZjAdVideoCached() {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdVideoCached");
        eventSink.success(event);
      }

      @Override
      public void onZjAdShow() {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdShow");
        eventSink.success(event);
      }

      @Override
      public void onZjAdShowError(ZjAdError zjAdError) {

        isLoad = false;
        cancel();
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdError");
        event.put("code", zjAdError.getErrorCode());
        event.put("message", zjAdError.getErrorMsg());
        eventSink.success(event);
        eventSink.endOfStream();
      }


      @Override
      public void onZjAdClick() {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdClick");
        eventSink.success(event);

      }

      @Override
      public void onZjAdVideoComplete() {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdVideoComplete");
        eventSink.success(event);
      }

      @Override
      public void onZjAdReward(String s) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("id", s);
        event.put("event", "onZjAdReward");
        eventSink.success(event);
      }

      @Override
      public void onZjAdClose() {
        isLoad = false;
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdClose");
        eventSink.success(event);
        eventSink.endOfStream();
      }

      @Override
      public void onZjAdExpose() {

      }

      @Override
      public void onZjAdError(ZjAdError zjAdError) {
        isLoad = false;
        cancel();
        // Unlike the show-error path, a load error is also shown to the user as a short toast with
        // the SDK message.
        Toast.makeText(activity, zjAdError.getErrorMsg(), Toast.LENGTH_SHORT).show();
        Log.d("main", "zjAdError=" + zjAdError.getErrorCode() + ",,msg==" + zjAdError.getErrorMsg());

        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdError");
        event.put("code", zjAdError.getErrorCode());
        event.put("message", zjAdError.getErrorMsg());
        eventSink.success(event);
        eventSink.endOfStream();
      }
    });

    // Set after the ad object exists and before loadAd, so a callback fired during loadAd already
    // finds the flag set and can clear it.
    isLoad = true;
    zjRewardVideoAd.loadAd();
  }

  /**
   * Builds the SDK user from the Dart arguments and passes it, with adId, to an H5 ad whose
   * callbacks become events. Unlike the reward path there is no dialog and no load guard, so every
   * call builds a new ad.
   */
  private void loadH5contentAd(String adId, String userId, String username, String userhead, String channelId) {
    // The device id is read through the current activity, so this path also needs one attached.
    ZjUser user = new ZjUser(userId, username, userhead, 1000,
            ZjDeviceId.getDeviceId(activity));

    final ChannelSink eventSink = new ChannelSink();
    EventChannel eventChannel = new EventChannel(mBinaryMessenger, "flutter_adzj_plugin/event_" + channelId);
//声明接收数据接口,声明一个事件接收器
    eventChannel.setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventSink sink) {
                //sink用于发射事件： sink.success(event) 发射成功事件 ; sink.error(error)，发射一个失败事件
                eventSink.sink = sink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );

    ZjH5Ad zjAd = new ZjH5Ad(this.activity, user, new ZjH5ContentListener() {
      // The SDK has two reward callbacks: this one, taking a user and an int, is sent as
      // onZjAdRewardFinish, and the string one below is sent as onZjAdReward. The int is not
      // forwarded.
      @Override
      public void onZjAdReward(ZjUser zjUser, int i) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdRewardFinish");
        eventSink.success(event);
      }

      @Override
      public void onIntegralNotEnough(ZjUser zjUser, int i) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onIntegralNotEnough");
        eventSink.success(event);
      }

      @Override
      public void onIntegralExpend(ZjUser zjUser, int i) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onIntegralExpend");
        eventSink.success(event);
      }

      @Override
      public void onFinishTasks(ZjUser zjUser, int i) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onFinishTasks");
        eventSink.success(event);
      }

      // Game exit is the only callback here that ends the stream; every other callback leaves it
      // open.
      @Override
      public void onGameExit(ZjUser zjUser) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onGameExit");
        eventSink.success(event);
        eventSink.endOfStream();
      }

      @Override
      public void onZjAdReward(String s) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdReward");
        eventSink.success(event);
      }

      @Override
      public void onZjAdLoaded(String s) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdLoaded");
        eventSink.success(event);
      }

      @Override
      public void onZjAdTradeId(String s) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("id", s);
        event.put("event", "onZjAdTradeId");
        eventSink.success(event);
      }

      @Override
      public void onZjAdClick() {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("event", "onZjAdClick");
        eventSink.success(event);
      }

      @Override
      public void onZjUserBehavior(String s) {
        Map<String, Object> event = new HashMap<String, Object>();
        event.put("id", s);
        event.put("event", "onZjUserBehavior");
        eventSink.success(event);
      }
    }, adId);
  }


  /**
   * Loads an interstitial ad and shows it from onZjAdLoaded. Closing or an error ends the event
   * stream.
   */
  private void loadInterstitalAd(String adId, String channelId) {
    final ChannelSink eventSink = new ChannelSink();
    EventChannel eventChannel = new EventChannel(mBinaryMessenger, "flutter_adzj_plugin/event_" + channelId);
//声明接收数据接口,声明一个事件接收器
    eventChannel.setStreamHandler(
            new EventChannel.StreamHandler() {
              @Override
              public void onListen(Object o, EventSink sink) {
                //sink用于发射事件： sink.success(event) 发射成功事件 ; sink.error(error)，发射一个失败事件
                eventSink.sink = sink;
              }

              @Override
              public void onCancel(Object o) {

              }
            }
    );

    // The listener shows its own ad, even if a later call has replaced the field.
    final ZjInterstitialAd[] thisAd = new ZjInterstitialAd[1];
    // A one-slot array is used because the anonymous listener is created inside the constructor
    // call, before any local could hold the result, and a captured local must be effectively
    // final.
    zjInterstitialAd = thisAd[0] =
            new ZjInterstitialAd(this.activity, adId, new ZjInterstitialAdListener() {

              @Override
              public void onZjAdClosed() {
                Map<String, Object> event = new HashMap<String, Object>();
                event.put("event", "onZjAdClosed");
                eventSink.success(event);
                eventSink.endOfStream();
              }

              @Override
              public void onZjAdLoaded() {
                // This path never opens the dialog. Because the dialog field is shared, cancel
                // closes one that a reward load may have left showing.
                cancel();
                thisAd[0].showAd();

                Map<String, Object> event = new HashMap<String, Object>();
                event.put("event", "onZjAdLoaded");
                eventSink.success(event);
              }

              @Override
              public void onZjAdShow() {
                Map<String, Object> event = new HashMap<String, Object>();
                event.put("event", "onZjAdShow");
                eventSink.success(event);
              }

              @Override
              public void onZjAdClicked() {
                Map<String, Object> event = new HashMap<String, Object>();
                event.put("event", "onZjAdClicked");
                eventSink.success(event);
              }

              @Override
              public void onZjAdError(ZjAdError zjAdError) {
                cancel();
                Map<String, Object> event = new HashMap<String, Object>();
                event.put("event", "onZjAdError");
                event.put("code", zjAdError.getErrorCode());
                event.put("message", zjAdError.getErrorMsg());
                eventSink.success(event);
                eventSink.endOfStream();
              }
            });
    // Reads the field just assigned on this thread, so it loads the ad built above.
    zjInterstitialAd.loadAd();
  }

  /**
   * Holds the most recent interstitial; each call overwrites it, which is why the listener uses
   * thisAd instead.
   */
  ZjInterstitialAd zjInterstitialAd = null;
  @Override
  public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    // Cleared on engine detach. The activity callbacks read this binding, so they depend on the
    // engine being attached.
    pluginBinding = null;
  }

  /**
   * Reads the context, messenger and registry from the binding stored in onAttachedToEngine, which
   * Flutter calls before any activity attach.
   */
  @Override
  public void onAttachedToActivity(@NonNull ActivityPluginBinding binding) {
    // Repeats the setup with the new activity.
    initializePlugin(
            pluginBinding.getApplicationContext(),
            binding.getActivity(),
            pluginBinding.getBinaryMessenger(),
            pluginBinding.getPlatformViewRegistry());
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {
    // Only the plugin's own field is cleared. The view factories keep the old activity until a
    // reattach gives them the new one.
    this.activity = null;
  }

  @Override
  public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding binding) {
    // Takes the same path as a first attach; with the registry unchanged, initializePlugin only
    // swaps the activity in the factories.
    initializePlugin(pluginBinding.getApplicationContext(), binding.getActivity(),
            pluginBinding.getBinaryMessenger(), pluginBinding.getPlatformViewRegistry());
  }

  @Override
  public void onDetachedFromActivity() {
    // As with the config-change detach, the factories are left holding the previous activity.
    this.activity = null;
  }

}
