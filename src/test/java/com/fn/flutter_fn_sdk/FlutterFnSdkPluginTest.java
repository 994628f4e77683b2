/*
 * Robolectric tests of the fn ad plugin through Host. attach() connects the plugin to a fresh
 * activity and listens once on its single shared event channel, so every event of a test lands in
 * one list of maps carrying posId and action. actions() checks that each event belongs to the
 * expected placement and returns the action names in order. splash() drives showSplashAd, checks
 * the intent it starts and builds the splash page from that intent.
 */
package com.fn.flutter_fn_sdk;

import static com.melladex.lebonongye.Host.args;
import static com.melladex.lebonongye.Host.idleFor;
import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fn.flutter_fn_sdk.page.AdSplashActivity;
import com.melladex.lebonongye.Host;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.platform.PlatformView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlutterFnSdkPluginTest {
    private static final String METHOD = "flutter_fn_sdk/method";
    private final Host host = new Host();
    private Activity activity;
    private List<Object> events;

    @Before
    public void attach() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterFnSdkPlugin plugin = new FlutterFnSdkPlugin();
        plugin.onAttachedToEngine(host.binding(activity));
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
        // Listening before any test call matters, because AdEventHandler drops events while no
        // sink is set.
        events = host.listen("flutter_fn_sdk/event");
    }

    private List<Object> actions(String posId) {
        List<Object> actions = new ArrayList<>();
        for (Object event : events) {
            // Fails on any event with another posId, so events from different ads cannot mix
            // unnoticed.
            assertEquals(posId, ((Map<?, ?>) event).get("posId"));
            actions.add(((Map<?, ?>) event).get("action"));
        }
        return actions;
    }

    private AdSplashActivity splash(String posId, String logo) {
        // showSplashAd answers true at once. The page itself comes from the intent recorded on the
        // activity's shadow.
        assertEquals(singletonList(true), host.call(METHOD, "showSplashAd", args("posId", posId, "logo", logo)));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdSplashActivity.class.getName(), started.getComponent().getClassName());
        // Both extras must pass through unchanged, empty strings included.
        assertEquals(asList(posId, logo), asList(started.getStringExtra("posId"), started.getStringExtra("logo")));
        // Builds and resumes the page from the recorded intent, as the system would have.
        return Robolectric.buildActivity(AdSplashActivity.class, started).setup().get();
    }

    @Test
    public void splashPageShowsTheAppsLogoSwallowsBackAndClosesWithItsEvents() {
        AdSplashActivity page = splash("splash-9", "ic_launcher");
        ImageView logo = page.findViewById(R.id.splash_ad_logo);
        assertEquals(View.VISIBLE, logo.getVisibility());
        // The logo name ic_launcher must resolve to the mipmap resource of that name.
        assertEquals(R.mipmap.ic_launcher, shadowOf(logo.getDrawable()).getCreatedFromResId());
        // Back is pressed down and up, and further down the page must still be open: back is
        // swallowed.
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Running due tasks loads the ad into the container. Three more seconds then close the
        // page, after loaded, exposure and closed.
        idleFor(0);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.splash_ad_container)).getChildCount());
        assertFalse(page.isFinishing());
        idleFor(3);
        assertTrue(page.isFinishing());
        assertEquals(asList("onAdLoaded", "onAdExposure", "onAdClosed"), actions("splash-9"));
    }

    @Test
    public void splashPageHidesAnEmptyLogoAndAnErrorFinishesIt() {
        // With an empty logo the logo view is GONE. An empty posId makes the load fail, which
        // finishes the page.
        AdSplashActivity page = splash("", "");
        assertEquals(View.GONE, page.findViewById(R.id.splash_ad_logo).getVisibility());
        idleFor(0);
        assertTrue(page.isFinishing());
        assertEquals(singletonList("onAdError"), actions(""));
        // The single event is the error map, and its errCode is 5001.
        assertEquals(5001, ((Map<?, ?>) events.get(0)).get("errCode"));
    }

    @Test
    public void bannerViewShowsTheAdInItsFrameUntilDisposed() {
        Map<String, Object> params = args("posId", "banner-3");
        // The creation params carry posId. The view's root is the frame the ad goes into.
        PlatformView view = host.create("flutter_fn_sdk/banner", 4, params, activity);
        idleFor(0);
        assertEquals(1, ((ViewGroup) view.getView()).getChildCount());
        assertEquals(asList("onAdLoaded", "onAdExposure"), actions("banner-3"));
        view.dispose();
        // After dispose the frame is empty again.
        assertEquals(0, ((ViewGroup) view.getView()).getChildCount());
    }

    @Test
    public void interstitialAndRewardVideoSendTheirEventsAndTheRewardCarriesTheCallersData() {
        assertEquals(singletonList(true), host.call(METHOD, "showInterstitialAd", args("posId", "inter-5")));
        idleFor(0);
        assertEquals(asList("onAdLoaded", "onAdPresent", "onAdExposure", "onAdClosed"), actions("inter-5"));

        // Clears the shared list so that actions() sees only the reward video's events.
        events.clear();
        host.call(METHOD, "showRewardVideoAd", args("posId", "reward-6", "userId", "u6", "customData", "gold=5"));
        idleFor(0);
        assertEquals(asList("onAdLoaded", "onAdPresent", "onAdExposure", "onAdComplete", "onAdReward", "onAdClosed"),
                actions("reward-6"));
        // Index 4 is the onAdReward event; it carries the userId and customData given in the call.
        Map<?, ?> reward = (Map<?, ?>) events.get(4);
        assertEquals(asList("u6", "gold=5"), asList(reward.get("userId"), reward.get("customData")));
        // The trans id is checked by its length only, 36 characters.
        assertEquals(36, ((String) reward.get("transId")).length());
        assertEquals(singletonList(Host.NOT_IMPLEMENTED), host.call(METHOD, "showFullScreenAd", args()));
    }
}
