/*
 * Checks under Robolectric that the app starts as CardApplication with its three registry entries
 * present, that the launcher intent resolves to WelcomeActivity, and that a single touch release
 * at (850, 140) on the welcome screen starts LobbyActivity.
 */
package com.bridavio.xvpoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bridavio.xvpoker.activity.LobbyActivity;
import com.bridavio.xvpoker.activity.WelcomeActivity;
import com.bridavio.xvpoker.data.ComponentRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsFromTheLauncherAndStartOpensTheLobby() {
        Application app = RuntimeEnvironment.getApplication();
        // The app class is checked first, because the registry entries that follow are expected to
        // exist from the moment the application is created.
        assertEquals(CardApplication.class, app.getClass());
        ComponentRegistry registry = ComponentRegistry.getInstance();
        assertNotNull(registry.get("setData"));
        assertNotNull(registry.get("loginData"));
        assertNotNull(registry.get("playerData"));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so it is ready for input.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();

        long now = SystemClock.uptimeMillis();
        // Only ACTION_UP is sent, with no DOWN before it, so the welcome screen is expected to act
        // on the release alone at its Start point.
        welcome.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 850, 140, 0));
        // Robolectric records started intents instead of launching them, so the next screen is
        // read from the shadow's queue.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LobbyActivity.class.getName(), next.getComponent().getClassName());
    }
}
