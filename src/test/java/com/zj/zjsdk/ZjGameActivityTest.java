/*
 * Tests ZjGameActivity, the WebView page that runs a zj H5 game, under Robolectric. The tests
 * cover how AdzjsdkPlugin's H5 ad starts it, the URL and Referer it loads, how back and up move
 * through page history or leave the game, and how file-chooser results reach the page. Intents
 * come either from the plugin through ZjH5Ad or straight from gameFor. Each test opens the
 * activity with open and inspects its WebView through its Robolectric shadow. Leaving the game
 * shows up as a ZJSDK_Message broadcast with event gameExit, which ZjH5Ad turns into onGameExit
 * for the Dart side.
 */
package com.zj.zjsdk;

import static com.melladex.lebonongye.Host.END;
import static com.melladex.lebonongye.Host.names;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.evvenor.plugin.adzjsdk.AdzjsdkPlugin;
import com.melladex.lebonongye.Host;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ZjGameActivityTest {
    private static final String PARAMETERS = "uid=u7&nickname=Mia&avatar=http%%3A%%2F%%2Favatar.test%%2Fmia.png"
            + "&integral=1000&ext=null&deviceid=%s&ptype=android&appId=com.melladex.lebonongye&adId=h5-1";

    /**
     * Builds the extras ZjH5Ad puts on its intent, apart from ext, with the fixed device id d1, so
     * a test can open the page without the plugin. The url extra picks the page.
     */
    private static Intent gameFor(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), ZjGameActivity.class)
                .putExtra("uId", "u7").putExtra("uName", "Mia").putExtra("uAvatar", "http://avatar.test/mia.png")
                .putExtra("uIntegral", 1000).putExtra("deviceid", "d1").putExtra("adId", "h5-1")
                .putExtra("url", url).putExtra("appId", "com.melladex.lebonongye").putExtra("ptype", "android");
    }

    /**
     * setup runs create, start and resume, so the page's first load has already been requested
     * when this returns, and the tests read it straight away.
     */
    private static ZjGameActivity open(Intent intent) {
        return Robolectric.buildActivity(ZjGameActivity.class, intent).setup().get();
    }

    /**
     * shadowOf gives the Robolectric shadow, which records loaded URLs, extra headers, goBack
     * calls and the chrome client the activity set.
     */
    private static ShadowWebView web(ZjGameActivity game) {
        return shadowOf((android.webkit.WebView) game.findViewById(R.id.zj_gm_webView));
    }

    /**
     * Calls onKeyDown directly instead of dispatching the event, so only the activity's own key
     * handling is tested.
     */
    private static void pressBack(ZjGameActivity game) {
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void h5AdOpensTheGameForTheUserAndLeavingItReachesDartAsGameExit() {
        Host host = new Host();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdzjsdkPlugin plugin = new AdzjsdkPlugin();
        plugin.onAttachedToEngine(host.binding(activity));
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
        // The listener below is added after this call; that is early enough, because the only
        // expected event comes later, when back is pressed.
        host.call("flutter_adzj_plugin/method", "loadH5contentAd", Host.args("adId", "h5-1", "userId", "u7",
                "username", "Mia", "userhead", "http://avatar.test/mia.png", "_channelId", "11"));
        List<Object> events = host.listen("flutter_adzj_plugin/event_11");

        // ZjH5Ad starts the game from the attached activity, so that activity's shadow holds the
        // intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZjGameActivity.class.getName(), started.getComponent().getClassName());
        // The Dart call passes no integral, so 1000 is set on the Java side. The url extra is
        // empty, which makes the page fall back to the default home page asserted below.
        assertEquals(asList("u7", "Mia", "http://avatar.test/mia.png", 1000, "h5-1", ""),
                asList(started.getStringExtra("uId"), started.getStringExtra("uName"), started.getStringExtra("uAvatar"),
                        started.getIntExtra("uIntegral", 0), started.getStringExtra("adId"), started.getStringExtra("url")));
        // The device id is not chosen by the test, so it is read back from the intent and
        // formatted into the expected query.
        String deviceId = started.getStringExtra("deviceid");
        ZjGameActivity game = open(started);
        assertEquals("https://static.sdk.example/game/bpbtz-default/home.html?" + String.format(PARAMETERS, deviceId),
                web(game).getLastLoadedUrl());

        // With no page history, back leaves the game. Idling lets the gameExit broadcast reach
        // ZjH5Ad's receiver and the resulting onGameExit reach the event list.
        pressBack(game);
        Host.idleFor(0);
        assertEquals(asList("onGameExit", END), names(events));
    }

    @Test
    public void aGivenUrlGetsTheUsersParametersAfterQuestionMarkOrAmpersandAndIsItsOwnReferer() {
        String page = "https://game.test/play";
        for (String url : asList(page, page + "?level=2")) {
            ShadowWebView web = web(open(gameFor(url)));
            String expected = url + (url.contains("?") ? "&" : "?") + String.format(PARAMETERS, "d1");
            assertEquals(expected, web.getLastLoadedUrl());
            // The same full URL, query included, is sent as the Referer header of that load.
            assertEquals(expected, web.getLastAdditionalHttpHeaders().get("Referer"));
        }
    }

    @Test
    public void backFollowsThePageHistoryAndUpWithoutHistoryExitsTheGame() {
        ZjGameActivity game = open(gameFor(""));
        // This only changes what the shadow reports to canGoBack; no real history exists.
        web(game).setCanGoBack(true);
        pressBack(game);
        // Volume up is not back, so it must neither go back nor leave; the asserts below cover
        // both key presses together.
        game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(1, web(game).getGoBackInvocations());
        // No broadcast at this point means neither key press sent gameExit.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertFalse(game.isFinishing());

        web(game).setCanGoBack(false);
        // With no history, the up (home) item is handled, sends the gameExit broadcast and
        // finishes the activity, the same way out that back takes in the first test.
        assertTrue(game.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("ZJSDK_Message", broadcasts.get(0).getAction());
        assertEquals("gameExit", broadcasts.get(0).getStringExtra("event"));
        assertTrue(game.isFinishing());
    }

    @Test
    public void aChosenFileOrSeveralOrNoneReachThePagesCallbackOnce() {
        ZjGameActivity game = open(gameFor(""));
        ShadowWebView web = web(game);
        List<Uri[]> received = new ArrayList<>();
        // received::add records every value the page gets, null included, so the list's size
        // counts the calls.
        ValueCallback<Uri[]> callback = received::add;
        Uri one = Uri.parse("content://files/1");
        Uri two = Uri.parse("content://files/2");
        // A multi-select result carries its URIs in ClipData rather than in the intent's data
        // field; this one holds two.
        ClipData several = ClipData.newRawUri("files", one);
        several.addItem(new ClipData.Item(two));
        Intent pickedSeveral = new Intent();
        pickedSeveral.setClipData(several);
        // One result per round: a single URI in the data field, two URIs in clip data, and null
        // for a cancelled chooser.
        Intent[] results = {new Intent().setData(one), pickedSeveral, null};
        for (Intent result : results) {
            web.getWebChromeClient().onShowFileChooser(null, callback, null);
            ShadowActivity.IntentForResult chooser = shadowOf(game).getNextStartedActivityForResult();
            // The chooser is started for result with request code 12, so its result is routed back
            // to the activity.
            assertEquals(12, chooser.requestCode);
            // A null result is delivered as RESULT_CANCELED and the others as RESULT_OK.
            shadowOf(game).receiveResult(chooser.intent, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            assertNull(game.webViewSetting.e);
        }
        // Three rounds give three calls in order: [one], [one, two], and null for the cancel, so
        // even a cancelled chooser answers the page exactly once.
        assertEquals(3, received.size());
        assertArrayEquals(new Uri[] {one}, received.get(0));
        assertArrayEquals(new Uri[] {one, two}, received.get(1));
        assertNull(received.get(2));
    }
}
