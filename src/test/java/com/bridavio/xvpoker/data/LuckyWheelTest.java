package com.bridavio.xvpoker.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridavio.xvpoker.render.DateUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wheel's rules: free spins per level and day, the 20-spin bank, the weighted draw and its slot. */
@RunWith(RobolectricTestRunner.class)
public class LuckyWheelTest {
    /** The wheel's face (share_lottery) from the pointer round: slot k shows FACE[k], k * 18 degrees on. */
    public static final int[] FACE = {2000, 900, 800, 400, 600, 1400, 700, 300, 100000, 30000,
            16000, 1100, 1800, 4000, 1000, 8000, 1600, 500, 1200, 12000};

    private final LuckyWheel wheel = LuckyWheel.getInstance(RuntimeEnvironment.getApplication());
    private final LevelProgress progress = LevelProgress.init(RuntimeEnvironment.getApplication());
    private final PlayerProfile player = PlayerProfile.init(RuntimeEnvironment.getApplication());
    private final int coins = player.readCoins();

    @After
    public void restore() {
        progress.getPrefs().edit().putBoolean(LevelProgress.ALL_PASS, false).commit();
        progress.setLevel(1);
        player.setCoins(coins);
        wheel.reset();
    }

    @Test
    public void aNewDayGrantsTheLevelsFreeSpinsOnce() {
        // level (5 = all passed), free spins a day
        int[][] table = {{1, 1}, {2, 3}, {3, 4}, {4, 5}, {5, 6}};
        progress.getPrefs().edit().putBoolean(LevelProgress.ALL_PASS, false).commit();
        for (int[] row : table) {
            progress.setLevel(row[0]);
            wheel.saveLastWheelTime("2000-01-01");
            wheel.refreshDaily();
            assertEquals("level " + row[0], row[1], wheel.freeCount);
            assertEquals(DateUtil.currentDate(), wheel.getLastWheelTime());
        }
        wheel.setFreeCount(0);
        wheel.refreshDaily();
        assertEquals(0, wheel.freeCount);
    }

    @Test
    public void everyTwentiethSpinIsPaidAndBanksAFreeSpinThatTheNextUses() {
        player.setCoins(5000);
        wheel.setFreeCount(0);
        wheel.currentCount = 18;
        // currentCount, freeCount and coins after each spin
        int[][] table = {{19, 0, 4000}, {20, 1, 3000}, {1, 0, 3000}};
        for (int[] row : table) {
            assertTrue(wheel.startSpin());
            assertEquals(row[0], wheel.currentCount);
            assertEquals(row[1], wheel.freeCount);
            assertEquals(row[2], player.readCoins());
        }
    }

    @Test
    public void theDrawIsWeightedAndItsSlotShowsItsPrize() {
        // roll of 1..10000, prize index: each prize takes the rolls up to its cumulative weight
        int[][] rolls = {{1, 0}, {2, 1}, {11, 1}, {12, 2}, {5191, 14}, {5192, 15}, {8911, 18}, {8912, 19}, {10000, 19}};
        for (int[] roll : rolls) {
            assertEquals("roll " + roll[0], roll[1], wheel.findSlot(roll[0]));
        }
        for (int index = 0; index < 20; index++) {
            wheel.rewardIndex = index;
            assertEquals("prize " + index, wheel.getPrize(), FACE[(Integer) wheel.indexMap.get(index)]);
        }
    }
}
