/*
 * Checks the settings screen's three toggles: each click flips and saves a preference, redraws its
 * box and changes behaviour at once, and the saved values carry into the next app start. @Before
 * removes the three keys so every toggle starts at its default, on. @After repeats that and resets
 * SoundManager's static volume, so a test after starts with all settings on and effects at 15.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Vibrator;
import android.view.View;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.SoundSettings;
import com.bridavio.xvpoker.render.SoundManager;
import com.bridavio.xvpoker.view.AnimationSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

/** The settings screen (SetActivity) and what its three toggles govern. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Phone phone;
    private SoundSettings settings;

    @Before
    public void everySettingOn() {
        phone = new Phone();
        settings = (SoundSettings) ComponentRegistry.getInstance().get("setData");
        settings.getPrefs().edit().remove("music").remove("effect").remove("vibrates").commit();
    }

    @After
    public void closeAllAndTurnEverySettingOn() {
        phone.closeAll();
        everySettingOn();
        SoundManager.setVolume(15);
    }

    @Test
    public void theTableOpensSettingsWhoseVibrationGovernsBombsAndRocketsAndBackReturnsToTheTable() throws Exception {
        phone.launch();
        phone.tap(850, 140);    // Start
        phone.tap(480, 435);    // quick start
        // A second of phone time for the table to come up.
        phone.settle(1000);
        GameActivity table = (GameActivity) phone.top();
        AnimationSurfaceView animation = table.findViewById(R.id.animation);
        Vibrator vibrator = (Vibrator) table.getSystemService(Context.VIBRATOR_SERVICE);

        phone.tap(548, 35);     // the table's settings hotspot
        assertTrue(phone.top() instanceof SetActivity);
        phone.click("vibrate_check");
        assertFalse(settings.getPrefs().getBoolean("vibrates", true));
        // Off is drawn with check and on with uncheck, as each pair of checks here shows.
        assertShows(R.drawable.check, "vibrate_check");
        phone.back();
        assertEquals(table, phone.top());
        animation.playZhadanAnimation();
        // With vibration off the bomb animation leaves no vibration pattern behind.
        assertNull(shadowOf(vibrator).getPattern());

        phone.tap(548, 35);
        phone.click("vibrate_check");
        assertTrue(settings.getPrefs().getBoolean("vibrates", false));
        assertShows(R.drawable.uncheck, "vibrate_check");
        phone.back();
        animation.playZhadanAnimation();
        // Back on, playZhadanAnimation vibrates with {100, 400} and playHuoAnimation with {0,
        // 400}.
        assertArrayEquals(new long[] {100, 400}, shadowOf(vibrator).getPattern());
        animation.playHuoAnimation();
        assertArrayEquals(new long[] {0, 400}, shadowOf(vibrator).getPattern());
    }

    @Test
    public void musicAndEffectTogglesFlipSaveRedrawAndAct() throws Exception {
        phone.open(new Intent(phone.app, SetActivity.class));
        assertShows(R.drawable.uncheck, "music_check");
        assertShows(R.drawable.uncheck, "effect_check");
        // The first pass turns music off and the second on; the default given to getBoolean is the
        // opposite value, so a missing key fails the check.
        for (boolean on : new boolean[] {false, true}) {
            phone.click("music_check");
            assertEquals(on, settings.getPrefs().getBoolean("music", !on));
            assertShows(on ? R.drawable.uncheck : R.drawable.check, "music_check");
            // The music player's volume follows at once: 0 when off, 1 when on.
            assertEquals(on ? 1f : 0f, shadowOf(CardApplication.musicPlayer).getLeftVolume(), 0f);
        }
        int streamVolume = 7;   // the phone's media volume, of 15
        ((AudioManager) phone.app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, streamVolume, 0);
        // Each click plays the menu sound at the effect volume that the click before it set.
        float[] heard = new float[4];
        for (int i = 0; i < 4; i++) {
            phone.click("effect_check");
            heard[i] = lastMenuSound().leftVolume;
            assertEquals(i % 2 == 1, settings.getPrefs().getBoolean("effect", i % 2 == 0));
            assertShows(i % 2 == 1 ? R.drawable.uncheck : R.drawable.check, "effect_check");
        }
        // heard[0] is left out, being at the volume set before the loop. The clicks turning
        // effects on play at 0, and the one between them at the stream's 7 out of 15.
        assertArrayEquals(new float[] {0, streamVolume / 15f, 0}, new float[] {heard[1], heard[2], heard[3]}, 0f);
    }

    @Test
    public void theSavedSettingsAreWhatTheNextStartUses() throws Exception {
        phone.open(new Intent(phone.app, SetActivity.class));
        phone.click("music_check");
        phone.click("effect_check");
        phone.closeAll();

        // A new process: no music player yet, effects at SoundManager's starting volume.
        CardApplication.musicPlayer = null;
        SoundManager.setVolume(15);
        // onCreate reads the saved settings: music starts silent and effects play at 0.
        phone.app.onCreate();
        assertEquals(0f, shadowOf(CardApplication.musicPlayer).getLeftVolume(), 0f);
        CardApplication.getSoundManager().playResource(R.raw.special_menu, 1, 0);
        assertEquals(0f, lastMenuSound().leftVolume, 0f);
        phone.open(new Intent(phone.app, SetActivity.class));
        assertShows(R.drawable.check, "music_check");
        assertShows(R.drawable.check, "effect_check");
        // Vibration was never touched, so it still shows as on.
        assertShows(R.drawable.uncheck, "vibrate_check");
    }

    private void assertShows(int drawable, String idName) {
        View check = phone.top().findViewById(phone.app.getResources().getIdentifier(idName, "id", phone.app.getPackageName()));
        assertEquals(drawable, shadowOf(check.getBackground()).getCreatedFromResId());
    }

    private static ShadowSoundPool.Playback lastMenuSound() {
        List<ShadowSoundPool.Playback> played = shadowOf(CardApplication.getSoundManager().soundPool).getResourcePlaybacks(R.raw.special_menu);
        // The latest special_menu playback; if none was played, get(-1) throws.
        return played.get(played.size() - 1);
    }
}
