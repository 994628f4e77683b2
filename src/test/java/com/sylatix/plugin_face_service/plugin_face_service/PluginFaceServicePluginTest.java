/*
 * Runs PluginFaceServicePlugin under Robolectric and calls startFaceService on the
 * plugin_face_service channel through Host, checking every answer that comes back. Each test first
 * attaches the plugin to the engine and then to a live activity. The shared helper sends a fixed
 * set of verification values and lets the caller choose only userSign. The answers must be a
 * single JSON result, a single login error, or errors once no activity is attached.
 */
package com.sylatix.plugin_face_service.plugin_face_service;

import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melladex.lebonongye.Host;

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PluginFaceServicePluginTest {
    private final Host host = new Host();
    private final PluginFaceServicePlugin plugin = new PluginFaceServicePlugin();

    @Before
    public void attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The engine binding comes first and the activity binding second, as Flutter does; the
        // last test removes only the activity half, so the channel stays registered.
        plugin.onAttachedToEngine(host.binding(activity));
        plugin.onAttachedToActivity(new ActivityPluginBinding(activity));
    }

    private List<Object> startFaceService(String userSign) {
        List<Object> answers = host.call("plugin_face_service", "startFaceService", Host.args("faceId", "face-1",
                "agreementNo", "order-42", "openApiAppId", "app-7", "openApiNonce", "nonce-3", "userId", "user-9",
                "userSign", userSign, "keyLicence", "licence-text"));
        // WbCloudFaceVerifySdk posts both its login answer and its result to the main looper,
        // which is why the helper idles before returning the list.
        Host.idleFor(0);
        return answers;
    }

    @Test
    public void startFaceServiceAnswersOnceWithTheVerificationResultAsJson() {
        List<Object> answers = startFaceService("sign-5");
        // Exactly one answer is required, so a result that was also reported as an error, or
        // reported twice, fails here.
        assertEquals(1, answers.size());
        JsonObject result = JsonParser.parseString((String) answers.get(0)).getAsJsonObject();
        assertTrue(result.get("isSuccess").getAsBoolean());
        assertEquals("order-42", result.get("orderNo").getAsString());
        assertEquals("user-9", result.get("userId").getAsString());
    }

    @Test
    public void aFailedLoginAnswersItsErrorOnce() {
        // A single space counts as blank, because the login check trims each value. The check goes
        // in order faceId, agreementNo, openApiAppId, openApiAppVersion, openApiNonce, userId,
        // userSign, so userSign is the first blank value found, giving code 41001 and "userSign is
        // blank".
        assertEquals(singletonList("error 41001 userSign is blank"), startFaceService(" "));
    }

    @Test
    public void withoutAnActivityTheCallAnswersAnErrorAndOtherMethodsAreNotImplemented() {
        plugin.onDetachedFromActivity();
        // With the activity detached the call is still routed and answered, now with NO_ACTIVITY;
        // an unknown method such as stopFaceService answers not implemented, even with null
        // arguments.
        assertEquals(singletonList("error NO_ACTIVITY No activity is attached"), startFaceService("sign-5"));
        assertEquals(singletonList(Host.NOT_IMPLEMENTED), host.call("plugin_face_service", "stopFaceService", null));
    }
}
