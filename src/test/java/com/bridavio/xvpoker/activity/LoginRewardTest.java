/*
 * Checks the daily login reward end to end: how an app start advances or restarts the
 * consecutive-day count, how DateUtil counts days across a clock change, how much a claim pays,
 * and how the bonus screen draws, pays and refuses a second claim. Every test works on the
 * LoginRewardManager fetched in @Before and sets each value it reads before acting. Dates go in as
 * yyyy-MM-dd strings from daysAgo, the same form the manager hands back. The screen test drives
 * the lobby through Phone's taps at fixed screen points.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.ComponentRegistry;
import com.bridavio.xvpoker.data.LoginRewardManager;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.render.AssetsUtil;
import com.bridavio.xvpoker.render.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * The daily login reward. DateUtil reads the JVM's clock (new Date()), which Robolectric's
 * clock does not move, so the tests move the saved dates back by whole days instead.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRewardTest {
    private LoginRewardManager login;

    @Before
    public void findTheLoginData() {
        login = (LoginRewardManager) ComponentRegistry.getInstance().get("loginData");
    }

    /**
     * Formats today minus the given days in the default time zone, in the form getLoginDayTime is
     * compared against, so daysAgo(0) is today.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void eachStartCountsConsecutiveDaysAndAMissedDayStartsAgain() {
        CardApplication app = (CardApplication) RuntimeEnvironment.getApplication();
        // {days since the last start (-1: none), login days before, login days after, claimed days after}
        int[][] rows = {{1, 3, 4, 2}, {0, 4, 4, 2}, {2, 4, 1, 0}, {-1, 0, 1, 0}};
        // Traced: a start yesterday with 3 days gives 4 and keeps 2 claimed; a start already made
        // today leaves 4; a two-day gap restarts at 1 and clears the claimed count; no saved date
        // starts at 1 with none claimed.
        for (int[] row : rows) {
            login.setLoginDayTime(row[0] < 0 ? null : daysAgo(row[0]));
            login.setLoginDayCount(row[1]);
            login.setRewardDayCount(2);
            app.onCreate();
            assertEquals("login days after " + row[0], row[2], login.getLoginDayCount());
            assertEquals("claimed days after " + row[0], row[3], login.getRewardDayCount());
            assertEquals(daysAgo(0), login.getLoginDayTime());
        }
    }

    @Test
    public void daysAcrossTheClockChangeCountWhole() {
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));    // clocks go forward on 2024-03-31
        try {
            // In this zone the day of the change has 23 hours, so cutting elapsed time into whole
            // 24-hour units would give 0 and 6; the expected 1 and 7 count calendar days, with the
            // later date first.
            assertEquals(1, DateUtil.daysBetween("2024-04-01", "2024-03-31"));
            assertEquals(7, DateUtil.daysBetween("2024-04-03", "2024-03-27"));
        } finally {
            // Restored in finally so a failed assertion does not leave the rest of the run on
            // Berlin time.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theClaimPaysEveryLoginDayNotYetClaimed() {
        // {login days, claimed days, coins}
        int[][] rows = {{1, 0, 200}, {3, 1, 1200}, {7, 7, 0}, {9, 5, 11000}, {10, 8, 6000}};
        for (int[] row : rows) {
            // Each row pays the days after the claimed count up to the login count: 3/1 pays days
            // 2 and 3 for 1200, 10/8 pays days 9 and 10 for 6000, and 7/7 has none left, so 0.
            login.setLoginDayCount(row[0]);
            login.setRewardDayCount(row[1]);
            assertEquals(row[0] + "/" + row[1], row[2], login.getPendingReward());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theBonusScreenShowsTheDaysPaysOnceADayAndUpdatesTheLobby() throws Exception {
        PlayerProfile player = (PlayerProfile) ComponentRegistry.getInstance().get("playerData");
        Phone phone = new Phone().launch();
        login.setLoginDayCount(3);
        login.setRewardDayCount(1);
        login.setRewardDayTime(daysAgo(1));
        player.setCoins(2000);
        player.updateTitle();
        phone.tap(850, 140);    // Start
        LobbyActivity lobby = (LobbyActivity) phone.top();

        phone.tap(525, 560);    // the lobby's login-reward button
        // The one paid day, the two unpaid login days and the four days not yet reached each get
        // their own picture.
        assertTiles(phone, "yilingqu", "color_02", "color_03", "gray_04", "gray_05", "gray_06", "gray_07");
        phone.tap(479, 468);    // claim
        assertDialog(phone, "恭喜您", "获得1200金币");
        // 2000 plus 1200 for days 2 and 3, the same sum the claim table gives for 3/1.
        assertEquals(3200, player.readCoins());
        assertEquals(" 3200", lobby.coinsText.getText().toString());
        assertEquals(" 长工", lobby.nameText.getText().toString());
        phone.click("positiveButton");
        assertEquals(lobby, phone.top());

        phone.tap(525, 560);
        assertTiles(phone, "yilingqu", "yilingqu", "yilingqu", "gray_04", "gray_05", "gray_06", "gray_07");
        phone.tap(479, 468);
        assertDialog(phone, "提示", "今日奖励已领取");
        assertEquals(3200, player.readCoins());
        phone.click("positiveButton");
        phone.tap(525, 560);
        phone.tap(810, 102);    // close
        assertEquals(lobby, phone.top());
        phone.closeAll();
        player.getPrefs().edit().remove(PlayerProfile.COINS).commit();    // the starting coins, for the tests after
        player.updateTitle();
    }

    /** The day tiles are the screen's 4th, 6th, ... views, each followed by its day label. */
    private static void assertTiles(Phone phone, String... names) {
        ViewGroup screen = phone.top().findViewById(R.id.baseLayout);
        for (int day = 1; day <= 7; day++) {
            // Index 1 + 2 * day puts day 1 at child 3 and day 7 at 15; sameAs compares pixels,
            // which needs the NATIVE graphics mode of the one test calling this.
            BitmapDrawable tile = (BitmapDrawable) screen.getChildAt(1 + 2 * day).getBackground();
            assertTrue("day " + day, tile.getBitmap().sameAs(AssetsUtil.loadAssetBitmap(phone.app, names[day - 1] + ".png")));
        }
    }

    private static void assertDialog(Phone phone, String title, String message) {
        Dialog dialog = phone.dialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
    }
}
