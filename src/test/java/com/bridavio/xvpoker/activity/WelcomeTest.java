/*
 * Checks the welcome screen: each of the three bands at x 850 opens a notice with its own title
 * and a shared message that OK closes, taps outside the bands change nothing, and Back stops the
 * music and closes the screen.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The welcome screen's bands and Back (the Start band: AppStartTest). */
@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {

    @Test
    public void bandsShowTheirNoticeOkClosesItAndTapsElsewhereDoNothing() throws Exception {
        Phone phone = new Phone().launch();
        Object[][] bands = {{250, "更多游戏"}, {360, "免费注册"}, {480, "找回游戏"}};
        for (Object[] band : bands) {
            // Each band is tapped at its own height, and the dialog must then exist for the next
            // lines.
            phone.tap(850, (Integer) band[0]);
            Dialog dialog = phone.dialog();
            assertEquals(band[1], ((TextView) dialog.findViewById(R.id.title)).getText().toString());
            assertEquals("暂未开放", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
            phone.click("positiveButton");
            assertNull(phone.dialog());
        }
        // Left of the bands, in the gap between two bands, below the last one.
        int[][] elsewhere = {{700, 140}, {850, 200}, {850, 560}, {400, 300}};
        for (int[] at : elsewhere) {
            phone.tap(at[0], at[1]);
            assertNull(phone.dialog());
            // None of these taps started another screen.
            assertNull(shadowOf(phone.app).getNextStartedActivity());
            assertEquals(WelcomeActivity.class, phone.top().getClass());
        }
    }

    @Test
    public void backStopsTheMusicAndLeaves() throws Exception {
        Phone phone = new Phone().launch();
        assertTrue(CardApplication.musicPlayer.isPlaying());
        phone.back();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(CardApplication.musicPlayer).getState());
        // After Back, no screen is left on top.
        assertNull(phone.top());
    }
}
