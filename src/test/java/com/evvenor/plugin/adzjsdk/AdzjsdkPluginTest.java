/*
 * Robolectric tests of the zj ad plugin, driven through Host. attach() gives every test a resumed
 * activity with the plugin attached through the v2 embedding. Tests then call the method channel
 * or create platform views, listen on the event channel that a call or view registers, and run the
 * main looper so the ad library's callbacks fire. The order matters: the channel exists after the
 * call, the test listens, and only the later idle delivers events. Streams are compared by their
 * "event" names, with END marking the close.
 */
package com.evvenor.plugin.adzjsdk;

import static com.melladex.lebonongye.Host.END;
import static com.melladex.lebonongye.Host.NOT_IMPLEMENTED;
import static com.melladex.lebonongye.Host.args;
import static com.melladex.lebonongye.Host.idleFor;
import static com.melladex.lebonongye.Host.names;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.ViewGroup;

import com.melladex.lebonongye.Host;
import com.melladex.lebonongye.MyApplication;
import com.zj.zjsdk.ZjSdkManager;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry.Registrar;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewRegistry;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdzjsdkPluginTest {
    /**
     * Method channel name that both embeddings must register.
     */
    private static final String METHOD = "flutter_adzj_plugin/method";
    /**
     * Indexed by the tests: 0 is splash, 1 is ADView, 2 is banner and 3 is native_express. The
     * banner test relies on index equalling the view id for 2 and 3.
     */
    private static final String[] VIEW_TYPES = {"flutter_adzj_plugin/splash",
            "flutter_adzj_plugin/ADView", "flutter_adzj_plugin/banner", "flutter_adzj_plugin/native_express"};
    private final Host host = new Host();
    private final AdzjsdkPlugin plugin = new AdzjsdkPlugin();
    private Activity activity;

    @Before
    public void attach() {
        // A fresh activity per test, taken through setup() so that platform views, dialogs and
        // toasts have a resumed activity to use.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onAttachedToEngine(host.binding(activity));
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
    }

    private static void idle() {
        // Zero seconds runs only the tasks already due, not delayed ones such as the splash
        // countdown or the one-second error delay.
        idleFor(0);
    }

    private static Registrar registrar(Host host, Activity activity) {
        // A v1 Registrar over the given Host, so registerWith can be run once with an activity and
        // once with null.
        return new Registrar() {
            public Activity activity() {
                return activity;
            }

            public Context context() {
                return RuntimeEnvironment.getApplication();
            }

            public BinaryMessenger messenger() {
                return host.messenger;
            }

            public PlatformViewRegistry platformViewRegistry() {
                return host.views;
            }
        };
    }

    /**
     * A shown ad is detected by counting the children of a container inside the view; 1 means the
     * ad's view was added.
     */
    private int adsIn(PlatformView view, int containerId) {
        return ((ViewGroup) view.getView().findViewById(containerId)).getChildCount();
    }

    @Test
    public void bothEmbeddingsRegisterTheChannelAndViewTypesOnlyWithAnActivity() {
        // A separate Host keeps the v1 registration apart from the v2 one that attach() made on
        // host.
        Host v1 = new Host();
        AdzjsdkPlugin.registerWith(registrar(v1, activity));
        for (Host attached : asList(host, v1)) {
            assertNotNull(attached.messenger.getMessageHandler(METHOD));
            for (String type : VIEW_TYPES) {
                assertNotNull(attached.views.getFactory(type));
            }
        }
        Host noActivity = new Host();
        // With a null activity, registerWith must register nothing: no method handler and not even
        // the first view factory.
        AdzjsdkPlugin.registerWith(registrar(noActivity, null));
        assertNull(noActivity.messenger.getMessageHandler(METHOD));
        assertNull(noActivity.views.getFactory(VIEW_TYPES[0]));
    }

    @Test
    public void viewsOfAReattachedPluginUseTheNewActivity() {
        // Detaching for a configuration change and reattaching with a recreated activity must
        // switch every view type to the new activity as its view context, not the one from
        // attach().
        plugin.onDetachedFromActivityForConfigChanges();
        Activity recreated = Robolectric.buildActivity(Activity.class).setup().get();
        plugin.onReattachedToActivityForConfigChanges(new ActivityPluginBinding(recreated));
        for (String type : VIEW_TYPES) {
            PlatformView view = host.create(type, 20, args("adId", "a", "width", 1.0, "height", 1.0), recreated);
            assertSame(recreated, view.getView().getContext());
        }
    }

    @Test
    public void theAppsApplicationSetsUpTheAdSdk() {
        // Robolectric must run with MyApplication as the Application, and the ad SDK must already
        // be initialised when a test starts.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ZjSdkManager.getInstance().isInitialised());
    }

    @Test
    public void rewardVideoShowsProgressUntilLoadedThenPlaysToTheEndOfTheStream() {
        // The call answers null at once. The ad's progress comes on flutter_adzj_plugin/event_
        // plus the given _channelId, here event_7.
        assertEquals(singletonList(null),
                host.call(METHOD, "showRewardVideoAd", args("adId", "reward-1", "userId", "u1", "_channelId", "7")));
        List<Object> events = host.listen("flutter_adzj_plugin/event_7");
        // A progress dialog is showing before the looper runs and is dismissed once the ad has
        // loaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The full order up to the close: loaded, shown, video complete, trade id, reward, closed,
        // then END.
        assertEquals(asList("onZjAdLoaded", "onZjAdShow", "onZjAdVideoComplete", "onZjAdTradeId",
                "onZjAdReward", "onZjAdClose", END), names(events));
        assertEquals("reward-1", ((Map<?, ?>) events.get(0)).get("id"));
        // Events 3 and 4, the trade id and the reward, must carry the same id.
        assertEquals(((Map<?, ?>) events.get(3)).get("id"), ((Map<?, ?>) events.get(4)).get("id"));
    }

    @Test
    public void rewardVideoErrorIsToastedAndSentThenTheStreamEnds() {
        // An empty adId fails with code 4002. The failure is shown as a toast, the dialog is
        // dismissed, and the stream gets one error event and END.
        host.call(METHOD, "showRewardVideoAd", args("adId", "", "_channelId", "8"));
        List<Object> events = host.listen("flutter_adzj_plugin/event_8");
        idle();
        assertEquals("ad id is empty", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The error map holds only event, code and message, with code as an integer.
        assertEquals(asList(args("event", "onZjAdError", "code", 4002, "message", "ad id is empty"), END), events);
    }

    @Test
    public void overlappingInterstitialsEachShowOnceLoadedAndAnErrorEndsItsStream() {
        // Two loads overlap, on channels 9 and 10. The second has no adId and errors on its own
        // stream, while the first still loads, shows and closes.
        assertEquals(singletonList(null), host.call(METHOD, "loadInterstitalAd", args("adId", "inter-1", "_channelId", "9")));
        List<Object> events = host.listen("flutter_adzj_plugin/event_9");
        host.call(METHOD, "loadInterstitalAd", args("_channelId", "10"));
        List<Object> failed = host.listen("flutter_adzj_plugin/event_10");
        idle();
        assertEquals(asList("onZjAdLoaded", "onZjAdShow", "onZjAdClosed", END), names(events));
        assertEquals(asList("onZjAdError", END), names(failed));
    }

    @Test
    public void videoContentOpensTheFeedPageWhichNeedsItsAdId() {
        // No _channelId here, so the call registers no event stream to listen to; its effect is
        // the started page.
        assertEquals(singletonList(null), host.call(METHOD, "loadVideocontentAd", args("adId", "content-1")));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentListActivity.class.getName(), started.getComponent().getClassName());
        // The adId reaches the page as the zj_adId extra.
        assertEquals("content-1", started.getStringExtra("zj_adId"));
        Activity page = Robolectric.buildActivity(ContentListActivity.class, started).setup().get();
        // A page built without that extra adds nothing to main_frame_layout but must not finish.
        Activity bare = Robolectric.buildActivity(ContentListActivity.class).setup().get();
        idle();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.main_frame_layout)).getChildCount());
        assertEquals(0, ((ViewGroup) bare.findViewById(R.id.main_frame_layout)).getChildCount());
        assertFalse(bare.isFinishing());
    }

    @Test
    public void anotherMethodIsNotImplemented() {
        // A name the handler does not know is answered with notImplemented.
        assertEquals(singletonList(NOT_IMPLEMENTED), host.call(METHOD, "loadFullScreenAd", args()));
    }

    @Test
    public void splashViewShowsTheAdThenClosesAfterItsSeconds() {
        // View id 1 gives the event channel splash_event_1.
        PlatformView view = host.create(VIEW_TYPES[0], 1, args("adId", "splash-1", "width", 360.0, "height", 640.0), activity);
        List<Object> events = host.listen("flutter_adzj_plugin/splash_event_1");
        idle();
        assertEquals(1, adsIn(view, R.id.splash_container));
        assertEquals(asList("onZjAdLoaded", "onZjAdShow"), names(events));
        // Three more seconds close the splash and end its stream.
        idleFor(3);
        assertEquals(asList("onZjAdLoaded", "onZjAdShow", "onZjAdClosed", END), names(events));
    }

    @Test
    public void splashErrorReachesDartASecondLaterAndATimeoutAsCodeZero() {
        // View 2 fails on its empty adId. View 4 fails the same way, but nobody listens to it, and
        // its error must not reach view 2's list.
        host.create(VIEW_TYPES[0], 2, args("adId", "", "width", 360.0, "height", 640.0), activity);
        List<Object> events = host.listen("flutter_adzj_plugin/splash_event_2");
        host.create(VIEW_TYPES[0], 4, args("adId", "", "width", 1.0, "height", 1.0), activity);
        idle();
        assertTrue(events.isEmpty());
        // The error is held for about a second: idle() delivers nothing and idleFor(1) delivers
        // it.
        idleFor(1);
        assertEquals(asList(args("event", "onZjAdError", "code", 4002, "message", "ad id is empty"), END), events);

        // Never put into a window, the splash can't show before its seconds run out.
        host.views.getFactory(VIEW_TYPES[0]).create(activity, 3, args("adId", "splash-1", "width", 1.0, "height", 1.0));
        // View 3 was created through the factory and not added to the window, so after three
        // seconds it reports a load timeout.
        List<Object> timedOut = host.listen("flutter_adzj_plugin/splash_event_3");
        idleFor(3);
        // The timeout code is the string "0", unlike the integer 4002 of a load error.
        assertEquals(asList(args("event", "onZjAdError", "code", "0", "message", "onZjAdLoadTimeOut"), END), timedOut);
    }

    @Test
    public void bannerAndNativeExpressViewsShowTheAdInTheirContainerAndSendTheirEvents() {
        // id is both the VIEW_TYPES index (2 banner, 3 native_express) and the view id, so the
        // channels are banner_event_2 and native_express_event_3.
        for (int id = 2; id <= 3; id++) {
            PlatformView view = host.create(VIEW_TYPES[id], id, args("adId", "view-1", "width", 320.7, "height", 50.0), activity);
            String channel = VIEW_TYPES[id] + "_event_" + id;
            List<Object> events = host.listen(channel);
            // Nobody listens to this one's error.
            host.create(VIEW_TYPES[id], id + 10, args("adId", "", "width", 1.0, "height", 1.0), activity);
            idle();
            assertEquals(1, adsIn(view, R.id.bannerContainer));
            assertEquals(asList("onZjAdLoaded", "onZjAdShow"), names(events));
            // Disposing a view must unregister its event channel.
            view.dispose();
            assertNull(host.messenger.getMessageHandler(channel));
        }
    }

    @Test
    public void adViewChannelLoadsTheBannerAndAnswersItsMethods() {
        // ADView takes empty params and gets a method channel named ADView_ plus its view id, not
        // an _event_ channel.
        PlatformView view = host.create(VIEW_TYPES[1], 5, args(), activity);
        String channel = "flutter_adzj_plugin/ADView_5";
        assertEquals(singletonList("Android " + Build.VERSION.RELEASE), host.call(channel, "getPlatformVersion", null));
        // load takes the ad id under "id", not "adId".
        assertEquals(singletonList(null), host.call(channel, "load", args("id", "banner-1")));
        idle();
        assertEquals(1, adsIn(view, R.id.splash_container));
        for (String method : asList("show", "play", "pause")) {
            assertEquals(singletonList(null), host.call(channel, method, null));
        }
        // stop is the one method of the four tried here that is not implemented.
        assertEquals(singletonList(NOT_IMPLEMENTED), host.call(channel, "stop", null));
        view.dispose();
        assertNull(host.messenger.getMessageHandler(channel));
    }
}
