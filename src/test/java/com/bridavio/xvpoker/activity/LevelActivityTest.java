/*
 * Tests the level screen reached from the lobby's first tab. The decree animation must finish
 * before any story text exists, and the story then fades in. The start tap opens a game at level
 * 1, and close returns to the lobby and ends the animator thread. A separate test draws DecreeView
 * directly at two small screen sizes to check that its animation still completes.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.display.ScreenSize;
import com.bridavio.xvpoker.view.DecreeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class LevelActivityTest {

    /** Lobby's first tab, then the decree opens as the display draws it; the story waits for it. */
    private static LevelActivity openFromTab(Phone phone) throws InterruptedException {
        phone.launch().tap(850, 140);
        phone.tap(120, 250);
        LevelActivity level = (LevelActivity) phone.top();
        // The first tab is expected to open level 1.
        assertEquals(1, level.level);
        int frames = 0;
        // The test steps 50 ms at a time, and while the decree animates chapterTitle must stay
        // null, so the story is only built once isFinished turns true.
        while (!level.decreeView.isFinished()) {
            assertNull(level.chapterTitle);
            phone.settle(50);
            frames++;
        }
        // More than 50 frames of 50 ms means the decree ran for over 2.5 s, so it really animated
        // rather than finishing at once.
        assertTrue(frames > 50);
        phone.settle(300);
        return level;
    }

    @Test
    public void storyFadesInAndStartPlaysThatLevel() throws InterruptedException {
        Phone phone = new Phone();
        LevelActivity level = openFromTab(phone);
        phone.settle(2800);
        assertEquals("第一关 涌斗", level.chapterTitle.getText().toString());
        // Alpha 255 on both texts means the fade-in reached full opacity within the 2.8 s waited.
        assertEquals(255, Color.alpha(level.chapterTitle.getCurrentTextColor()));
        assertEquals(255, Color.alpha(level.eventText.getCurrentTextColor()));

        // The stale 3 is planted to show that starting resets lobbyData.level to this screen's
        // level, 1.
        level.lobbyData.level = 3; // left from an earlier game
        phone.tap(480, 430);
        assertTrue(phone.top() instanceof GameActivity);
        assertTrue(level.isFinishing());
        assertEquals(1, level.lobbyData.level);
        phone.closeAll();
    }

    @Test
    public void closeGoesBackToTheLobbyAndEndsTheAnimator() throws InterruptedException {
        Phone phone = new Phone();
        LevelActivity level = openFromTab(phone);
        Thread animator = null;
        // The animator is found by scanning every live thread's stack for a LevelAnimator frame.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement e : t.getStackTrace()) {
                if (e.getClassName().equals(LevelAnimator.class.getName())) {
                    animator = t;
                }
            }
        }

        // Each level's sentence names its boss and the coins at which reachesThreshold brings him in.
        PlayerProfile profile = (PlayerProfile) ComponentRegistry.getInstance().get("playerData");
        for (int k = 1; k <= 4; k++) {
            level.level = k;
            // For levels 1 to 4 the story is rebuilt at alpha 255, and its first number n must be
            // the exact threshold: reached at n coins but not at n - 1.
            level.buildStory(255);
            String story = level.eventText.getText().toString();
            Matcher coins = Pattern.compile("\\d+").matcher(story);
            assertTrue(coins.find());
            int n = Integer.parseInt(coins.group());
            assertTrue(story, level.lobbyData.reachesThreshold(k, n) && !level.lobbyData.reachesThreshold(k, n - 1));
            // Profile names are trimmed before the search, so padding around a stored name does
            // not break the match.
            assertTrue(story, story.contains(((String) profile.characters.get(k)).trim()));
        }

        phone.tap(858, 107);
        assertTrue(phone.top() instanceof LobbyActivity);
        // The test waits up to 3 s after close for the thread to exit, then isAlive tells whether
        // it ended.
        animator.join(3000);
        assertFalse(animator.isAlive());
        phone.closeAll();
    }

    /** At 480x320 the right cap keeps its picture's size; at 240x160 the banner is narrow. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDecreeOpensOnSmallScreens() {
        // After each qualifier change ScreenSize.init is run again, so the new DecreeView and the
        // canvas use that size.
        for (String size : new String[] {"+w480dp-h320dp", "+w240dp-h160dp"}) {
            RuntimeEnvironment.setQualifiers(size);
            ScreenSize.init(RuntimeEnvironment.getApplication());
            DecreeView decree = new DecreeView(RuntimeEnvironment.getApplication());
            Canvas canvas = new Canvas(Bitmap.createBitmap(ScreenSize.width, ScreenSize.height, Bitmap.Config.ARGB_8888));
            // The loop allows up to 300 draws, and a decree still unfinished at a size fails with
            // that size as the message.
            for (int frame = 0; frame < 300 && !decree.isFinished(); frame++) {
                decree.draw(canvas);
            }
            assertTrue(size, decree.isFinished());
        }
    }
}
