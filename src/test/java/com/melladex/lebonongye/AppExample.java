/*
 * Runs every plugin of the app once in one Robolectric session and prints what comes back instead
 * of asserting. run() attaches the zj, fn and face-service plugins to one activity through a
 * shared Host, then calls their methods, creates each ad view type and runs the main looper for
 * five seconds. Then it prints every answer and event list in the order each was recorded, and
 * each activity that was started.
 */
package com.melladex.lebonongye;

import static com.melladex.lebonongye.Host.args;
import static com.melladex.lebonongye.Host.idleFor;
import static java.util.Arrays.asList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.evvenor.plugin.adzjsdk.AdzjsdkPlugin;
import com.fn.flutter_fn_sdk.FlutterFnSdkPlugin;
import com.sylatix.plugin_face_service.plugin_face_service.PluginFaceServicePlugin;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: plays the Flutter engine for the app's three plugins, under Robolectric with
 * MyApplication as the Application, and prints what comes back. Run it alone with
 * `mvn -B -q test -Dtest=AppExample`; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    private final Host host = new Host();
    /**
     * A LinkedHashMap keeps entries in insertion order, so the printout follows the run. It holds
     * the live lists that Host returns, so events arriving during the final idleFor(5) still show
     * up.
     */
    private final Map<String, List<Object>> answers = new LinkedHashMap<>();

    /** Calls a zj method, listens on the event channel it names, then runs the main looper. */
    private void zj(String method, Map<String, Object> args) {
        // The key is channel name plus method, so each zj call keeps its own answer list.
        answers.put("flutter_adzj_plugin/method " + method, host.call("flutter_adzj_plugin/method", method, args));
        // Only calls that name a _channelId get an event stream. Listening right after the call
        // and before idling catches all of its events.
        if (args.containsKey("_channelId")) {
            String events = "flutter_adzj_plugin/event_" + args.get("_channelId");
            answers.put(events, host.listen(events));
        }
        idleFor(0);
    }

    @Test
    public void run() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // All three plugins share one Host, so their channels and view types sit in one messenger
        // and one registry.
        for (FlutterPlugin plugin : asList(new AdzjsdkPlugin(), new FlutterFnSdkPlugin(), new PluginFaceServicePlugin())) {
            plugin.onAttachedToEngine(host.binding(activity));
            ((ActivityAware) plugin).onAttachedToActivity(new ActivityPluginBinding(activity));
        }
        zj("showRewardVideoAd", args("adId", "reward-1", "userId", "u1", "_channelId", "1"));
        zj("loadH5contentAd", args("adId", "h5-1", "userId", "u1", "username", "Mia", "userhead",
                "https://avatar.test/mia.png", "_channelId", "2"));
        zj("loadInterstitalAd", args("adId", "inter-1", "_channelId", "3"));
        // No _channelId, so nothing is listened to; any page this starts appears among the started
        // screens at the end.
        zj("loadVideocontentAd", args("adId", "content-1"));
        // Not a zj method, so its answer is notImplemented.
        zj("loadFullScreenAd", args());

        // The listen comes before the fn calls, since the fn event handler drops events while no
        // sink is set.
        answers.put("flutter_fn_sdk/event", host.listen("flutter_fn_sdk/event"));
        for (String method : asList("showSplashAd", "showInterstitialAd", "showRewardVideoAd")) {
            // The same args go to all three fn methods, each reading the keys it uses.
            answers.put("flutter_fn_sdk/method " + method, host.call("flutter_fn_sdk/method", method,
                    args("posId", "fn-1", "logo", "ic_launcher", "userId", "u1", "customData", "gold=5")));
        }
        answers.put("plugin_face_service startFaceService", host.call("plugin_face_service", "startFaceService",
                args("faceId", "face-1", "agreementNo", "order-1", "openApiAppId", "app-1", "openApiNonce", "nonce-1",
                        "userId", "u1", "userSign", "sign-1", "keyLicence", "licence-1")));

        // One params map for all five view types: zj views read adId, the fn banner reads posId.
        Map<String, Object> params = args("adId", "view-1", "posId", "fn-banner-1", "width", 360.0, "height", 200.0);
        // ++id increments before use, so the views get ids 11 to 15: splash 11, banner 12,
        // native_express 13, ADView 14, fn banner 15.
        int id = 10;
        for (String type : asList("flutter_adzj_plugin/splash", "flutter_adzj_plugin/banner",
                "flutter_adzj_plugin/native_express", "flutter_adzj_plugin/ADView", "flutter_fn_sdk/banner")) {
            host.create(type, ++id, params, activity);
            String channel = type + "_event_" + id;
            // Listens only where the view registered a channel named type_event_id; types with no
            // such channel are skipped.
            if (host.messenger.getMessageHandler(channel) != null) {
                answers.put(channel, host.listen(channel));
            }
        }
        // ADView_14 is the ADView created in the loop. Its load gets empty args, so no id.
        answers.put("flutter_adzj_plugin/ADView_14 load", host.call("flutter_adzj_plugin/ADView_14", "load", args()));
        // Five seconds is longer than the splash's three-second run, so its close also gets
        // recorded.
        idleFor(5);

        answers.forEach((channel, lines) -> lines.forEach(line -> System.out.println(channel + ": " + line)));
        // Drains the started intents recorded on the application's shadow until none is left,
        // printing each one's class and extras.
        for (Intent screen; (screen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("screen started: " + screen.getComponent().getClassName() + " " + screen.getExtras());
        }
    }
}
