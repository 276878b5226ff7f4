/*
 * Drives the lucky wheel opened from the lobby: labels and rules, a free spin, a refused spin, and
 * a paid spin from the tap through the wheel's turn to the prize show and back. openWheel sets the
 * profile's coins and the LuckyWheel's free spins and spin count before tapping the lobby's
 * button, so the screen opens with those values. Private fields of WheelView and StarShowView are
 * read by reflection to check where the wheel stops and what the show counts. The last three tests
 * build the show and the wheel directly to check their running loops and pointer bitmap.
 */
package com.bridavio.xvpoker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.data.LuckyWheel;
import com.bridavio.xvpoker.data.LuckyWheelTest;
import com.bridavio.xvpoker.data.PlayerProfile;
import com.bridavio.xvpoker.view.StarShowView;
import com.bridavio.xvpoker.view.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The lucky wheel from the lobby's Wheel button: its screen, spins, settling, prize show and close. */
@RunWith(RobolectricTestRunner.class)
public class WheelActivityTest {
    // the wheel's centre (its start button) and the close button on the 960x640 screen
    private static final int WHEEL_X = 283, WHEEL_Y = 353, CLOSE_X = 930, CLOSE_Y = 33;

    /**
     * Launched as each test object is built; the coins read below are written back after each
     * test.
     */
    private final Phone phone = new Phone().launch();
    private final LuckyWheel data = LuckyWheel.getInstance(phone.app);
    private final PlayerProfile player = PlayerProfile.init(phone.app);
    private final int coins = player.readCoins();
    private WheelActivity wheel;

    @After
    public void restore() {
        player.setCoins(coins);
        phone.closeAll();
    }

    private void openWheel(int coins, int free, int count) throws InterruptedException {
        // Start comes first to reach the lobby; the values are set after that and before the
        // wheel's button at (773, 560).
        phone.tap(850, 140);
        player.setCoins(coins);
        data.setFreeCount(free);
        data.currentCount = count;
        phone.tap(773, 560);
        wheel = (WheelActivity) phone.top();
    }

    /** Waits for that screen on top (the prize show steps as the phone draws it). */
    private void waitFor(Class<? extends Activity> top) throws InterruptedException {
        // At most 15 s of phone time in 100 ms settles, then fails naming the class on top.
        for (int ms = 0; ms < 15000 && !top.isInstance(phone.top()); ms += 100) {
            phone.settle(100);
        }
        assertEquals(top, phone.top().getClass());
    }

    /**
     * Depth-first walk collecting the text of every TextView under the view.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private void assertLabels(int coins, int free, int count) {
        List<String> texts = texts(wheel.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.toString(), texts.contains("当前银两:" + coins));
        // Exact strings, spaces included, so any change to a label's wording fails these checks.
        assertTrue(texts.toString(), texts.contains("    当前免费局数:" + free + "局    玩一次消耗:1000银两"));
        assertTrue(texts.toString(), texts.contains("当前局数：" + count + "/20"));
    }

    private void assertLobbyCoins(int coins) {
        assertEquals(" " + coins, wheel.lobbyHandler.activity.coinsText.getText().toString());
    }

    @Test
    public void screenShowsTheLabelsAndRulesAndCloseGoesBackToTheLobby() throws Exception {
        openWheel(3000, 2, 7);
        assertLabels(3000, 2, 7);
        List<String> texts = texts(wheel.getWindow().getDecorView(), new ArrayList<String>());
        assertTrue(texts.contains("规则说明"));
        assertTrue(texts.stream().anyMatch(text -> text.startsWith("每日可以免费赠送1次大转盘机会\n")));

        phone.tap(CLOSE_X, CLOSE_Y);
        assertEquals(LobbyActivity.class, phone.top().getClass());
    }

    @Test
    public void aFreeSpinIsUsedBeforeCoins() throws Exception {
        openWheel(3000, 2, 7);
        phone.tap(WHEEL_X, WHEEL_Y);
        // The free spin drops 2 to 1 and counts the spin, 7 to 8, with the coins untouched.
        assertLabels(3000, 1, 8);
        assertEquals(1, data.freeCount);
        phone.tap(CLOSE_X, CLOSE_Y);
    }

    @Test
    public void tooFewCoinsAndNoFreeSpinShowsTheDialogWhoseOkClosesTheWheel() throws Exception {
        // 999 is one short of a spin's 1000 coins, and no free spin is left.
        openWheel(999, 0, 7);
        phone.tap(WHEEL_X, WHEEL_Y);
        assertEquals(999, player.readCoins());
        assertEquals("您的金币不足", ((TextView) phone.dialog().findViewById(R.id.message)).getText().toString());
        phone.click("positiveButton");
        assertEquals(LobbyActivity.class, phone.top().getClass());
    }

    /** The twentieth spin is paid and banks a free spin, which the prize show tells of. */
    @Test
    public void aPaidSpinSettlesOnTheDrawnSlotCreditsItAndItsShowClosesByItself() throws Exception {
        openWheel(5000, 0, 19);
        ShadowSoundPool sounds = shadowOf(wheel.soundManager.soundPool);
        // Only plays made by this spin count.
        sounds.clearPlayed();
        phone.tap(WHEEL_X, WHEEL_Y);
        // 5000 minus 1000 is 4000; spin 19 becomes 20 and the free count goes from 0 to 1.
        assertLabels(4000, 1, 20);
        assertLobbyCoins(4000);
        // The shadow pool is told the roll sound has loaded before the check that it was played.
        sounds.notifyResourceLoaded(R.raw.slot_roll, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.slot_roll));

        waitFor(WheelDialogActivity.class);
        // The prize taken from LuckyWheelTest.FACE at the drawn index must match getPrize.
        int prize = LuckyWheelTest.FACE[data.targetIndex];
        assertEquals(prize, data.getPrize());
        Field rotation = WheelView.class.getDeclaredField("rotation");
        rotation.setAccessible(true);
        Field wheelView = WheelActivity.class.getDeclaredField("wheelView");
        wheelView.setAccessible(true);
        WheelView view = (WheelView) wheelView.get(wheel);
        // 20 slots of 18 degrees make 360, so the wheel rests at the target slot's angle, whole
        // turns aside.
        assertEquals(data.targetIndex * 18, rotation.getInt(view) % 360);
        assertEquals(4000 + prize, player.readCoins());

        WheelDialogActivity show = (WheelDialogActivity) phone.top();
        // The show counts to the prize and shows its text.
        assertEquals(prize, show.dialogView.beginListener.getCountValue());
        assertTrue(show.dialogView.beginListener.isTextVisible());
        waitFor(WheelActivity.class);
        // The show closed by itself after at least 20 steps of its counter.
        assertTrue(show.counter >= 20);
        assertLabels(4000 + prize, 1, 20);
        assertLobbyCoins(4000 + prize);
        assertEquals(" " + player.titleForCoins(4000 + prize), wheel.lobbyHandler.activity.nameText.getText().toString());

        // the next spin's turn (slots of 18 degrees) starts from the slot the pointer rests on
        int turn = view.beginListener.getPrizeIndex() * 18;
        assertEquals(data.targetIndex * 18, (rotation.getInt(view) + turn) % 360);
        phone.tap(CLOSE_X, CLOSE_Y);
    }

    /** The show's thread starts the show when its screen resumes, however late that comes. */
    @Test
    public void theShowStartsHoweverLateItsScreenResumes() throws Exception {
        Intent intent = new Intent(phone.app, WheelDialogActivity.class).putExtra("coin", 800);
        ActivityController<WheelDialogActivity> controller = Robolectric.buildActivity(WheelDialogActivity.class, intent).create();
        // The show's thread runs for 300 ms before its screen resumes.
        Thread.sleep(300);
        controller.start().resume();
        Thread.sleep(300);
        StarShowView show = controller.get().dialogView;
        // The show's loop is stopped before the count set from the coin extra is read.
        show.running = false;
        Field count = StarShowView.class.getDeclaredField("countValue");
        count.setAccessible(true);
        assertEquals(800, count.getInt(show));
    }

    /** Laid out once, by its first layout pass alone, the prize show still plays to its end. */
    @Test
    public void aShowLaidOutOnceEnds() throws Exception {
        StarShowView show = new StarShowView(phone.app);
        // One layout call only, at the show's 527 by 546 size.
        show.layout(0, 0, 527, 546);
        show.startShow();
        Canvas canvas = new Canvas(Bitmap.createBitmap(527, 546, Bitmap.Config.ARGB_8888));
        for (int ms = 0; ms < 5000 && show.running; ms += 20) {
            Thread.sleep(20);
            show.draw(canvas);
        }
        // Read before the flag is cleared; clearing it stops the show even when it did not end.
        boolean ended = !show.running;
        show.running = false;
        assertTrue(ended);
    }

    /** A wheel as big as its pointer's picture (456 px, on a screen 642 px tall) keeps that picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aWheelAsBigAsItsPictureKeepsIt() throws Exception {
        WheelView view = new WheelView(phone.app);
        // Stopped so its loop does not run during the check.
        view.running = false;
        // 456 is the pointer picture's own size.
        view.applyLayoutParams(new ViewGroup.LayoutParams(456, 456));
        Field pointer = WheelView.class.getDeclaredField("pointerBitmap");
        pointer.setAccessible(true);
        // a recycled picture would crash the next draw
        assertFalse(((Bitmap) pointer.get(view)).isRecycled());
    }
}
