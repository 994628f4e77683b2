/*
 * Robolectric tests for two screens of the test app. The first activity turns its intent extras
 * into a view intent for an ad-wall list, adds a title and a title-bar colour, and finishes once
 * stopped. The second checks that the splash activity reaches RESUMED.
 */
package com.callarex.adtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdTestScreensTest {
    @Test
    public void duoYouOpensTheAdWallListForTheUserAndFinishesOnStop() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DuoYouActivity.class)
                .putExtra("appid", "dy-app-1").putExtra("appsecret", "secret-1").putExtra("oaid", "oaid-1")
                .putExtra("userid", "player-8").putExtra("adType", "2");
        // setup() runs create, start and resume, and the list intent must already have been
        // started by the time it returns.
        ActivityController<DuoYouActivity> controller = Robolectric.buildActivity(DuoYouActivity.class, intent).setup();

        // Takes the intent recorded on the application's shadow. Each extra must come back under
        // its own query parameter, and appid is renamed to appId.
        Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Uri list = wall.getData();
        assertEquals(Intent.ACTION_VIEW, wall.getAction());
        assertEquals("dy-app-1", list.getQueryParameter("appId"));
        assertEquals("player-8", list.getQueryParameter("userId"));
        assertEquals("2", list.getQueryParameter("adType"));
        assertEquals("oaid-1", list.getQueryParameter("oaid"));
        assertEquals("示例乐园", wall.getStringExtra("title"));
        // The colour travels as the resource id, not as a resolved colour value.
        assertEquals(R.color.colorPrimary, wall.getIntExtra("titleBarColor", 0));

        // Pause then stop, with no destroy, is enough for the activity to be finishing.
        controller.pause().stop();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void splashActivityOpens() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(Lifecycle.State.RESUMED, splash.getLifecycle().getCurrentState());
    }
}
