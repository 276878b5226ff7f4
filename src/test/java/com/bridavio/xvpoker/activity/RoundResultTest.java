/*
 * Plays table rounds to their settlement and checks what follows: coins per side, titles, the boss
 * seated when the coins reach a level's bar, the level-up screen, the result dialog and the
 * lobby's labels. openTable sets coins and level, opens the table from the lobby and waits for
 * phase 1. Next, seat deals and makes the player landlord, then waits for phase 5. finish makes a
 * seat play out, and await polls the phone until the next state shows.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.LevelProgress;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.hand.GameLogic;
import com.bridavio.xvpoker.hand.SeatManager;
import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.SeatPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/**
 * Round results as the table settles them: coins and titles, the bosses, the level-up screen, the
 * result dialog and the lobby's updates. The table is opened from the lobby's quick start; a round
 * is brought to its end through GameLogic's own steps (assignLandlord seats the players as the
 * bidding's end does, settleRound settles as the last card played does), with the player as
 * landlord.
 */
@RunWith(RobolectricTestRunner.class)
public class RoundResultTest {
    private final Phone phone = new Phone();
    private final PlayerProfile player = PlayerProfile.init(phone.app);
    private final LevelProgress progress = LevelProgress.init(phone.app);
    private final int coins = player.readCoins();
    private LobbyActivity lobby;
    private GameLogic game;

    /** The singletons outlive a test: the level, all-pass and the coins are put back for the next. */
    @After
    public void closeAll() {
        phone.closeAll();
        progress.getPrefs().edit().putBoolean(LevelProgress.ALL_PASS, false).commit();
        progress.setLevel(1);
        player.setCoins(coins);
    }

    /**
     * All-pass is cleared and the level written before launch, so neither an earlier pass nor an
     * earlier level carries into the table.
     */
    private void openTable(int coins, int savedLevel) throws InterruptedException {
        player.setCoins(coins);
        progress.getPrefs().edit().putBoolean(LevelProgress.ALL_PASS, false).commit();
        progress.setLevel(savedLevel);
        GameLogic.clearBoard(); // as the last table's quit left it
        phone.launch();
        phone.tap(850, 140);
        lobby = (LobbyActivity) phone.top();
        // Quick start; the engine is taken from GameActivity's static field, then the wait lasts
        // until the table is on top in its first phase.
        phone.tap(480, 435);
        game = GameActivity.gameEngine;
        await(() -> phone.top() instanceof GameActivity && GameLogic.phase == 1);
    }

    /** A new deal's board and hole cards, then the player takes the landlord's seat and the others sit down. */
    private void seat() throws Exception {
        GameLogic.clearBoard();
        game.dealer.shuffle();
        game.dealer.dealCards(3);
        // Seat 1 is the player's: the tests compare seats[1]'s coins with the profile's.
        GameLogic.landlordSeat = 1;
        game.assignLandlord();
        await(() -> GameLogic.phase == 5);
    }

    /** The seat plays its last card. */
    private void finish(int seat) {
        // The given seat becomes the last leader, and settleRound then settles with it as the one
        // out first.
        GameLogic.lastLeader = seat;
        GameLogic.turn = -1;
        game.settleRound(seat, HandType.c);
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        // At most 150 settles of 100 ms, 15 s of phone time; the check after the loop turns a
        // timeout into a failure named "timed out".
        for (int t = 0; t < 150 && !done.getAsBoolean(); t++) {
            phone.settle(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private void awaitNewRound() throws InterruptedException {
        // A new round has begun once the table is on top, no dialog shows and the phase is back to
        // 1.
        await(() -> phone.top() instanceof GameActivity && phone.dialog() == null && GameLogic.phase == 1);
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private OpenLevelActivity awaitLevelUp() throws InterruptedException {
        await(() -> phone.top() instanceof OpenLevelActivity);
        return (OpenLevelActivity) phone.top();
    }

    private Dialog awaitResult(String message, int third) throws InterruptedException {
        await(() -> phone.dialog() != null);
        Dialog dialog = phone.dialog();
        assertEquals("恭喜您", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(message, ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        // The middle button is passed in: contun_buttomsm while a level is left, back_lobby after
        // the last.
        assertEquals(R.drawable.again_buttomsm, background(dialog.findViewById(R.id.positiveButton)));
        assertEquals(third, background(dialog.findViewById(R.id.negativeButton)));
        assertEquals(R.drawable.small_erro, background(dialog.findViewById(R.id.closeButton)));
        return dialog;
    }

    @Test
    public void settledRoundSavesCoinsAndTitleAndTheLobbyShowsThem() throws Exception {
        openTable(549900, 2);
        seat();
        int left = SeatManager.seats[0].getCoins();
        int right = SeatManager.seats[2].getCoins();
        finish(1);
        awaitNewRound();
        // level 2's base 5 times the multiplier 15, doubled for the landlord; each farmer pays 75
        assertEquals(550050, player.readCoins());
        assertEquals(550050, SeatManager.seats[1].getCoins());
        assertEquals(left - 75, SeatManager.seats[0].getCoins());
        assertEquals(right - 75, SeatManager.seats[2].getCoins());
        // 550050 is past 550001, the lowest coins for this title in the title table.
        assertEquals("大地主", player.getTitle());

        // Back asks before leaving the table; its positive button quits to the lobby.
        phone.back();
        phone.click("positiveButton");
        assertTrue(phone.top() == lobby);
        assertEquals(" 大地主", lobby.nameText.getText().toString());
        assertEquals(" 550050", lobby.coinsText.getText().toString());
    }

    @Test
    public void bossSitsInWhenTheCoinsReachTheLevelsBar() throws Exception {
        openTable(500000, 1);
        seat();
        // 500000 is exactly level 1's bar, and reaching it is enough.
        assertTrue(GameLogic.levelUp);
        SeatPlayer boss = SeatManager.seats[game.challengerSeat];
        assertEquals("胡傻子", boss.getName());
        assertEquals("touxiang6.png", boss.getAvatar());
        assertEquals("掌柜", boss.getTitle());
        assertEquals(70000, boss.getCoins());
    }

    @Test
    public void computerSeatsSettleInANormalRoundAfterABossRound() throws Exception {
        openTable(500000, 1);
        seat();
        finish(0); // the boss round lost: 499880 coins, under level 1's bar
        awaitNewRound();
        seat();
        assertFalse(GameLogic.levelUp);
        int left = SeatManager.seats[0].getCoins();
        int right = SeatManager.seats[2].getCoins();
        finish(1);
        awaitNewRound();
        // After the boss round the computer seats are charged again, 60 each, as in the first row
        // of the coin table.
        assertEquals(left - 60, SeatManager.seats[0].getCoins());
        assertEquals(right - 60, SeatManager.seats[2].getCoins());
    }

    @Test
    public void bossBeatenOpensTheLevelUpScreenWhereContinueAndAgainRestartPlay() throws Exception {
        openTable(1000000, 1);
        seat();
        finish(1);
        OpenLevelActivity levelUp = awaitLevelUp();
        // The screen shows the level just beaten, while the saved level is already the next one.
        assertEquals(1, levelUp.level);
        assertEquals(2, progress.getLevel());

        phone.tap(588, 488); // Continue
        awaitNewRound();
        // progress.level is the level in play and getLevel the highest saved; Continue plays the
        // newly opened level 2.
        assertEquals(2, progress.level);
        seat();
        assertEquals("张员外", SeatManager.seats[game.challengerSeat].getName());
        finish(1);
        assertEquals(2, awaitLevelUp().level);
        assertEquals(3, progress.getLevel());

        phone.tap(370, 488); // Again
        awaitNewRound();
        // Again replays the level just beaten, 2, though 3 is saved.
        assertEquals(2, progress.level);
    }

    @Test
    public void levelUpScreensCloseQuitsTheTableToTheLobbyWithTheNewLevelOpen() throws Exception {
        openTable(500000, 1);
        seat();
        finish(1);
        awaitLevelUp();
        phone.tap(853, 136); // close
        await(() -> phone.top() == lobby);
        // The lobby counts level 2 as reached once the table quits.
        assertEquals(2, lobby.levelReached);
        assertEquals(R.drawable.bipai, background(lobby.tabBipai));
    }

    @Test
    public void resultDialogRetriesContinuesAndCloses() throws Exception {
        // 10000000 reaches every bar and level 4 is saved, so beating level 2 or 3 brings the
        // result dialog rather than the level-up screen.
        openTable(10000000, 4);
        progress.level = 2; // as the lobby's tab 2 starts it
        seat();
        finish(1);
        awaitResult("通过第2关", R.drawable.contun_buttomsm);
        // Positive replays, so the level stays 2.
        phone.click("positiveButton");
        awaitNewRound();
        assertEquals(2, progress.level);

        seat();
        finish(1);
        awaitResult("通过第2关", R.drawable.contun_buttomsm);
        // Negative continues to the next level.
        phone.click("negativeButton");
        awaitNewRound();
        assertEquals(3, progress.level);

        seat();
        finish(1);
        awaitResult("通过第3关", R.drawable.contun_buttomsm);
        // Close quits to the lobby, with the saved level still 4.
        phone.click("closeButton");
        await(() -> phone.top() == lobby);
        assertNull(phone.dialog());
        assertEquals(4, progress.getLevel());
    }

    @Test
    public void lastBossBeatenPassesAllAndTheResultDialogGoesBackToTheLobby() throws Exception {
        openTable(10000000, 4);
        assertFalse(progress.isAllPass());
        seat();
        assertEquals("神医李", SeatManager.seats[game.challengerSeat].getName());
        finish(1);
        awaitResult("恭喜你成功通关，新功能即将上线哦~~", R.drawable.back_lobby);
        assertEquals(4, progress.getLevel());
        assertTrue(progress.isAllPass());
        phone.click("negativeButton");
        await(() -> phone.top() == lobby);
        // Once all is passed, the lobby's reached level is one past the last, 5.
        assertEquals(5, lobby.levelReached);
    }

    @Test
    public void coinsFollowTheMultiplierTheLevelsBaseAndTheSide() throws Exception {
        phone.launch();
        phone.tap(850, 140);
        game = GameLogic.getInstance(phone.app);
        // Traced: row 2 at multiplier 30 with seat 0, a farmer, out first pays each farmer 150 and
        // takes 300 from the landlord player; in row 3 landlord seat 0 goes out first and wins 180
        // while the player and seat 2 lose 90 each.
        int[][] rows = {
            // saved level, multiplier, landlord, seat out first -> player, seat 0, seat 2
            {1, 15, 1, 1, 120, -60, -60},
            {2, 30, 1, 0, -300, 150, 150},
            {3, 15, 0, 0, -90, 180, -90},
            {4, 60, 2, 1, 480, 480, -960},
        };
        for (int[] row : rows) {
            progress.setLevel(row[0]);
            player.setCoins(100000);
            // With levelUp off and the challenger set to seat 1, the player's seat, no boss takes
            // part; coins reset to 100000 so each row starts alike.
            GameLogic.levelUp = false;
            game.challengerSeat = 1;
            GameLogic.multiplier = row[1];
            GameLogic.landlordSeat = row[2];
            int left = SeatManager.seats[0].getCoins();
            int right = SeatManager.seats[2].getCoins();
            finish(row[3]);
            assertEquals(100000 + row[4], player.readCoins());
            assertEquals(left + row[5], SeatManager.seats[0].getCoins());
            assertEquals(right + row[6], SeatManager.seats[2].getCoins());
        }
    }

    @Test
    public void titlesAndBossBarsFollowTheCoins() {
        Object[][] titles = {
            {0, "乞丐"}, {1000, "乞丐"}, {1001, "短工"}, {2500, "短工"}, {2501, "长工"},
            {550000, "小地主 "}, {550001, "大地主"}, {15000001, "至尊"},
        };
        for (Object[] row : titles) {
            // Title bounds are inclusive at the top: 1000 still has the first title and 1001 the
            // next.
            assertEquals(row[1], player.titleForCoins((Integer) row[0]));
        }
        int[] bars = {500000, 1000000, 5000000, 10000000};
        for (int level = 1; level <= 4; level++) {
            // Each bar is reached at exactly its value and not one coin below; level 5 has no bar
            // that any int reaches.
            assertFalse(progress.reachesThreshold(level, bars[level - 1] - 1));
            assertTrue(progress.reachesThreshold(level, bars[level - 1]));
        }
        assertFalse(progress.reachesThreshold(5, Integer.MAX_VALUE));
    }
}
