/*
 * Drives the whole app through the Phone harness: it launches, taps into the table, then taps the
 * bet panel's buttons found by position. Meanwhile it reads GameLogic, SeatManager and
 * GameSurfaceView statics and pixels of the rendered screen. Setup leaves each test at the table
 * with the Ready button alone, and teardown leaves through the exit dialog and requires the
 * game-loop thread to have ended. Tests replace seat hands directly to force particular plays, and
 * poll with waitFor between taps because the game moves on its own thread. Watch inspects every
 * frame the animation surface posts.
 */
package com.bridavio.xvpoker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import com.bridavio.xvpoker.CardApplication;
import com.bridavio.xvpoker.Phone;
import com.bridavio.xvpoker.R;
import com.bridavio.xvpoker.activity.GameActivity;
import com.bridavio.xvpoker.activity.LobbyActivity;
import com.bridavio.xvpoker.activity.SetActivity;
import com.bridavio.xvpoker.hand.CardDeck;
import com.bridavio.xvpoker.hand.GameLogic;
import com.bridavio.xvpoker.hand.ScreenLayout;
import com.bridavio.xvpoker.hand.SeatManager;
import com.bridavio.xvpoker.model.Suit;
import com.bridavio.xvpoker.model.SuitCount;
import com.bridavio.xvpoker.render.SoundManager;
import com.bridavio.xvpoker.stubs.ShadowBitmapSurfaceView;
import com.bridavio.xvpoker.view.layout.BetPanel;
import com.bridavio.xvpoker.view.layout.Bounds;
import com.bridavio.xvpoker.view.layout.GroupPanel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

/** The card table as the player plays it, opened from the lobby's quick start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableTest {
    /**
     * The colour that assertDrawn and plain() take as the bare table: a pixel of this colour at a
     * box's centre counts as nothing drawn there.
     */
    private static final int TABLE = 0xFF2E6B3A;
    private Phone phone;
    private GroupPanel table;

    @Before
    public void openTheTable() throws Exception {
        phone = new Phone().launch();
        // These are fixed screen points for the lobby and its quick start. settle then gives
        // GameActivity time to open before renderer, the table's layout, is read.
        phone.tap(850, 140);
        phone.tap(480, 435);
        phone.settle(1500);
        assertEquals(GameActivity.class, phone.top().getClass());
        table = GameActivity.renderer;
    }

    @After
    public void leaveTheTable() throws Exception {
        // With no dialog up, back brings up the exit dialog; an open dialog is confirmed directly,
        // so a test may end with or without one.
        if (phone.top() instanceof GameActivity) {
            if (phone.dialog() == null) {
                phone.back();
            }
            phone.click("positiveButton");
        }
        phone.closeAll();
        // Checked after closing, so a loop thread left behind by one test fails that test rather
        // than a later one.
        assertGameLoopEnds();
    }

    @Test
    public void readyDealsAndAWholeDealIsPlayedToTheNextRound() throws Exception {
        Bitmap screen = phone.screen();
        assertDrawn(screen, table.getTablePanel());
        for (Object card : table.getTablePanel().getItems()) {
            assertDrawn(screen, (Bounds) card);
        }
        assertDrawn(screen, table.getLeftPotPanel().getChipSlot());
        assertDrawn(screen, table.getRightPotPanel().getChipSlot());
        assertDrawn(screen, table.getBetPanel().getHeaderSlot());
        // Before the deal the panel offers a single button, Ready.
        assertEquals(1, buttons());
        assertDrawn(screen, button(1));

        // Loaded first so that its first play is recorded.
        listen(R.raw.special_dispatch);
        tap(button(1));
        waitFor(() -> GameLogic.phase == 3, 4000);
        for (int seat = 0; seat < 3; seat++) {
            // Three hands of 17 plus the 3 hole cards make 54 cards.
            assertEquals(17, SeatManager.seats[seat].getRecords().size());
        }
        assertEquals(3, CardDeck.holeCards.size());
        // Comparing seat 1's hand with a sorted copy shows the hand is kept in sortCards order.
        Vector hand = new Vector(SeatManager.seats[1].getRecords());
        CardDeck.sortCards(hand);
        assertEquals(hand, SeatManager.seats[1].getRecords());
        assertTrue(sounds().wasResourcePlayed(R.raw.special_dispatch));
        screen = phone.screen();
        List cards = table.getBetPanel().getRightCardList().getItems();
        assertEquals(17, cards.size());
        for (Object card : cards) {
            assertDrawn(screen, (Bounds) card);
        }
        assertDrawn(screen, table.getLeftPotPanel().getChipList());
        assertDrawn(screen, table.getRightPotPanel().getChipList());

        // Call and grab when asked, then hint and play; the computer seats move by themselves.
        boolean over = false;
        boolean passed = false;
        boolean resultMusic = false;
        // The result frames dim the whole animation surface, which no other animation does.
        Watch result = new Watch(R.id.animation, frame -> frame.getPixel(0, 639) == 0x96000000);
        // A deal gets 150 seconds; the loop ends only once the deal is over and phase is back at
        // 1.
        long end = System.currentTimeMillis() + 150000;
        while (!over || GameLogic.phase != 1) {
            assertTrue("the deal does not end", System.currentTimeMillis() < end);
            // In phase 3, the second of two buttons is tapped every time, so seat 1 keeps calling
            // and grabbing.
            if (!over && GameLogic.phase == 3 && GameSurfaceView.inputEnabled && buttons() == 2) {
                tap(button(2));
            } else if (!over && GameLogic.phase == 5 && GameLogic.turn == 1 && GameSurfaceView.inputEnabled) {
                // When seat 0's last action is 5, its indicator beside the left pot cards must be
                // drawn.
                if (SeatManager.seats[0].getLastAction() == 5) {
                    assertDrawn(phone.screen(), ScreenLayout.createLeftIndicator(table.getLeftPotPanel().getPotCards(), 2));
                }
                // Four buttons mean pass is offered. Pass is taken once per deal and must move the
                // turn without taking any card from seat 1.
                if (buttons() == 4 && !passed) {
                    // Pass is offered once a computer seat has a play to beat
                    int held = SeatManager.seats[1].getRecords().size();
                    tap(button(1));
                    assertNotEquals(1, GameLogic.turn);
                    assertEquals(held, SeatManager.seats[1].getRecords().size());
                    passed = true;
                    // continue skips the end-of-deal check for this pass.
                    continue;
                }
                // Otherwise the second-last button gives a hint, and the last button plays it only
                // if the turn is still seat 1's. A hint that passes has already moved the turn.
                tap(button(buttons() - 1));
                if (GameLogic.turn == 1 && GameSurfaceView.inputEnabled) {
                    tap(button(buttons()));
                }
            } else {
                phone.settle(50);
            }
            // Phase 5 with turn -1 marks the end of the deal. This can hold over several
            // iterations, so the music check is or-ed in.
            if (GameLogic.phase == 5 && GameLogic.turn == -1) {
                over = true;
                // the winner's side: both computer seats' hands are out, the loser's on the table
                assertTrue(SeatManager.seats[0].getRecords().isEmpty());
                assertTrue(SeatManager.seats[2].getRecords().isEmpty());
                // Music that plays but does not loop is taken as the one-off result music; looping
                // music afterwards marks the return to normal.
                resultMusic |= CardApplication.musicPlayer.isPlaying() && !CardApplication.musicPlayer.isLooping();
            }
        }
        assertTrue(passed);
        assertTrue(resultMusic);
        assertTrue(result.seen());
        // After the deal, Ready returns alone with input on, the looping music is back, and a game
        // loop is still alive.
        waitFor(() -> buttons() == 1 && GameSurfaceView.inputEnabled, 3000);
        assertTrue(CardApplication.musicPlayer.isLooping());
        assertNotNull(loop());
    }

    @Test
    public void nobodyBiddingDealsAgainAndEachCallOrGrabRaisesTheMultiplier() throws Exception {
        // lastLeader 1 is set before Ready, as toTheLead also does.
        GameLogic.lastLeader = 1;
        tap(button(1));
        waitFor(() -> GameLogic.phase == 3 && GameSurfaceView.inputEnabled, 4000);
        assertEquals(2, buttons());
        // Low cards first: seats 0 and 2 see no high card and pass.
        for (int seat : new int[] {0, 2}) {
            // Reversing each sorted list puts that hand's low cards at the front.
            java.util.Collections.reverse(SeatManager.seats[seat].getRecords());
        }
        // Preloads every clip the bidding will play.
        listen(R.raw.man_no_order, R.raw.man_no_rob, R.raw.man_order, R.raw.man_rob3);
        tap(button(1));
        // Phase 1 with one button again means the deal was thrown in, and seat 1's hand is
        // emptied.
        waitFor(() -> GameLogic.phase == 1 && buttons() == 1, 4000);
        assertTrue(sounds().wasResourcePlayed(R.raw.man_no_order));
        assertTrue(sounds().wasResourcePlayed(R.raw.man_no_rob));
        assertTrue(SeatManager.seats[1].getRecords().isEmpty());
        // A Ready tap in the 300 ms while the new deal's table is drawn is lost (the last frame
        // clears the deal's redraw).
        phone.settle(500);

        GameLogic.lastLeader = 1;
        tap(button(1));
        waitFor(() -> GameLogic.phase == 3 && GameSurfaceView.inputEnabled, 4000);
        // Seat 2 takes the high cards of both computer seats, so it grabs and seat 0 does not.
        Vector both = new Vector(SeatManager.seats[0].getRecords());
        both.addAll(SeatManager.seats[2].getRecords());
        CardDeck.sortCards(both);
        SeatManager.seats[2].setRecords(new Vector(both.subList(0, 17)));
        SeatManager.seats[0].setRecords(new Vector(both.subList(17, 34)));
        // The header panel's image is kept so the test can show that it changes with each grab.
        Bitmap before = label();
        // Cleared so the call's clip is seen as played by this tap.
        sounds().clearPlayed();
        tap(button(2));
        assertTrue(sounds().wasResourcePlayed(R.raw.man_order));
        waitFor(() -> GameLogic.turn == 1 && GameSurfaceView.inputEnabled, 5000);
        // 2 and 4 are the last actions the engine records for seat 2's grab and for seat 0 not
        // grabbing.
        assertEquals(2, SeatManager.seats[2].getLastAction());
        assertEquals(4, SeatManager.seats[0].getLastAction());
        // the opening call keeps 15, seat 2's grab doubles it
        assertEquals(30, GameLogic.multiplier);
        assertTrue(sounds().wasResourcePlayed(R.raw.man_no_rob));
        Bitmap grabbed = label();
        assertFalse(grabbed.sameAs(before));
        assertEquals(2, buttons());

        // Seat 1 grabs back: 30 doubles to 60, seat 1 becomes landlord and leads, and it holds its
        // 17 cards plus the 3 hole cards.
        tap(button(2));
        assertTrue(sounds().wasResourcePlayed(R.raw.man_rob3));
        waitFor(() -> GameLogic.phase == 5 && GameSurfaceView.inputEnabled, 5000);
        assertEquals(60, GameLogic.multiplier);
        assertFalse(label().sameAs(grabbed));
        assertEquals(1, GameLogic.landlordSeat);
        assertEquals(1, GameLogic.turn);
        assertTrue(SeatManager.seats[1].getRecords().containsAll(CardDeck.holeCards));
        assertEquals(20, SeatManager.seats[1].getRecords().size());
        assertEquals(3, buttons());
    }

    @Test
    public void touchingAndDraggingChooseCardsAndTheButtonsPlayThem() throws Exception {
        toTheLead();
        // Twenty cards, so the hand sizes below are checked against 20.
        SeatManager.seats[1].setRecords(cards(17, 16, 15, 15, 14, 13, 13, 12, 11, 10, 9, 8, 8, 7, 6, 5, 4, 3, 3, 3));
        // Button 1 is tapped before any card is located; it is the same button that later empties
        // the selection.
        tap(button(1));
        List hand = SeatManager.seats[1].getRecords();
        List cards = table.getBetPanel().getRightCardList().getItems();
        Bounds second = (Bounds) cards.get(1);
        Bitmap lowered = crop(phone.screen(), second);
        // Each tap lands 5 px in from a card's left edge and 100 px down. The first tap selects
        // only that card and changes its pixels; a second tap deselects it and restores the
        // original picture.
        phone.tap(second.getX() + 5, second.getY() + 100);
        assertEquals(List.of(hand.get(1)), SeatManager.seats[1].getSelected());
        assertFalse(crop(phone.screen(), second).sameAs(lowered));
        phone.tap(second.getX() + 5, second.getY() + 100);
        assertTrue(SeatManager.seats[1].getSelected().isEmpty());
        assertTrue(crop(phone.screen(), second).sameAs(lowered));

        // Dragging from card 1 to card 5 selects all five cards in between.
        choose(1, 5);
        List chosen = SeatManager.seats[1].getSelected();
        assertTrue(chosen.size() == 5 && chosen.containsAll(hand.subList(1, 6)));
        // The five dragged cards are not accepted as a play, so seat 1 keeps 20 cards and the
        // turn.
        tap(button(3));
        assertEquals(20, hand.size());
        assertEquals(1, GameLogic.turn);
        tap(button(1));
        assertTrue(SeatManager.seats[1].getSelected().isEmpty());

        // The hint's selection is played as it is: the hand shrinks by its size and the played
        // pile equals it.
        tap(button(2));
        List hint = new Vector(SeatManager.seats[1].getSelected());
        assertFalse(hint.isEmpty());
        tap(button(3));
        assertEquals(20 - hint.size(), hand.size());
        assertEquals(hint, SeatManager.seats[1].getPlayed());
        assertDrawn(phone.screen(), table.getBetPanel().getLeftCardList());
    }

    @Test
    public void planesBombsRocketsAndTheLastCardsHaveTheirEffects() throws Exception {
        toTheLead();
        // Seat 1's 14 cards hold both jokers, four 9s, and the plane's triples and extra cards;
        // seats 0 and 2 are cut to 2 and 7 cards.
        SeatManager.seats[1].setRecords(cards(17, 16, 9, 9, 9, 9, 4, 4, 4, 3, 3, 3, 6, 5));
        SeatManager.seats[0].setRecords(cards(8, 7));
        SeatManager.seats[2].setRecords(cards(8, 7, 10, 11, 12, 13, 14));
        tap(button(1));
        Vibrator vibrator = (Vibrator) phone.top().getSystemService(Context.VIBRATOR_SERVICE);
        // Each row gives the first and last card dragged, the clip expected, and the vibration
        // pattern expected. The pattern is null for the plane, which does not double the
        // multiplier.
        Object[][] plays = {
            {6, 13, R.raw.man_feiji, null},
            {2, 5, R.raw.man_zhadan, new long[] {100, 400}},
            {0, 1, R.raw.man_wangzha, new long[] {0, 400}},
        };
        int multiplier = GameLogic.multiplier;
        MediaPlayer normal = CardApplication.musicPlayer;
        for (Object[] play : plays) {
            // Computer seats play between rows, so each row waits for seat 1's turn.
            waitFor(() -> GameLogic.turn == 1 && GameSurfaceView.inputEnabled, 8000);
            choose((Integer) play[0], (Integer) play[1]);
            sounds().clearPlayed();
            // Created before the tap, since the animation draws during it.
            Watch animation = new Watch(R.id.animation, TableTest::anyDrawn);
            tap(button(3));
            assertTrue(sounds().wasResourcePlayed((Integer) play[2]));
            phone.settle(500);
            assertTrue("no animation after " + play[2], animation.seen());
            if (play[3] != null) {
                // The bomb and the rocket each double the multiplier.
                multiplier *= 2;
                assertEquals(multiplier, GameLogic.multiplier);
                assertTrue(java.util.Arrays.equals((long[]) play[3], shadowOf(vibrator).getPattern()));
            } else {
                // seat 0 answers with one or two cards left: the alarm, and the tense music in a new
                // player, the normal one released
                waitFor(() -> sounds().wasResourcePlayed(R.raw.alarm), 8000);
                assertFalse(GameSurfaceView.allowExcitingMusic);
                // END on the old player means it was released.
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(normal).getState());
                // after the blinking the name, title and coins are written again beside the avatar
                phone.settle(600);
                Bounds avatar = table.getLeftPotPanel().getChipSlot();
                Paint text = new Paint();
                text.setTextSize(ScreenLayout.textSize);
                Paint.FontMetrics font = text.getFontMetrics();
                // This is the baseline of the third text line beside the avatar. The first
                // baseline is the avatar's top minus ascent, and each further line adds descent
                // minus ascent. With a top of 100, ascent -20 and descent 5, that is 100 + 20 + 50
                // = 170.
                int third = (int) (avatar.getY() - font.ascent + 2 * (font.descent - font.ascent));
                int half = ScreenLayout.textSize / 2;
                // A 40 px strip half a text size high, just above that baseline and right of the
                // avatar, must differ from bare table.
                Bitmap coins = crop(phone.screen(), new Bounds(avatar.getX() + avatar.getWidth(), third - half, 40, half));
                assertFalse(coins.sameAs(plain(coins)));
            }
        }
        // the rocket was the last card: the player's side won
        assertEquals(-1, GameLogic.turn);
        assertEquals(1, GameLogic.lastLeader);
    }

    @Test
    public void backAndTheStatusBarAskBeforeLeavingAndSettingsOpenOverTheTable() throws Exception {
        // The exit and settings spots are the table panel's primary and footer panels.
        Bounds exit = table.getTablePanel().getPrimaryPanel();
        Bounds settings = table.getTablePanel().getFooterPanel();
        // the bar's picture marks both spots, each in its own colour
        Bitmap bar = phone.screen();
        int exitColour = bar.getPixel(exit.getX() + 6, exit.getY() + 8);
        int settingsColour = bar.getPixel(settings.getX() + 6, settings.getY() + 8);
        // The screen is sampled 6 and 8 px into each spot and 10 px left of the exit spot; three
        // different colours show that both spots are marked.
        int plainColour = bar.getPixel(exit.getX() - 10, exit.getY() + 8);
        assertTrue(exitColour != settingsColour && exitColour != plainColour && settingsColour != plainColour);
        // Back and the exit spot raise the same confirmation; the negative button dismisses it and
        // the table stays.
        phone.back();
        assertEquals("确定要退出游戏吗？", dialogMessage());
        phone.click("negativeButton");
        assertNull(phone.dialog());
        tap(exit);
        assertEquals("确定要退出游戏吗？", dialogMessage());
        phone.click("negativeButton");
        assertEquals(GameActivity.class, phone.top().getClass());

        // Settings opens SetActivity over the table; back returns to the table and Ready still
        // deals.
        tap(settings);
        assertEquals(SetActivity.class, phone.top().getClass());
        phone.back();
        assertEquals(GameActivity.class, phone.top().getClass());
        tap(button(1));
        waitFor(() -> GameLogic.phase == 3, 4000);

        phone.back();
        // Confirming returns to the lobby and the loop ends; teardown then finds no GameActivity
        // and skips its dialog.
        phone.click("positiveButton");
        assertEquals(LobbyActivity.class, phone.top().getClass());
        assertNull(phone.dialog());
        assertGameLoopEnds();
    }

    @Test
    public void aBombStillAnimatesAfterThePhoneLeavesTheTableAndComesBack() throws Exception {
        // The app is left and reopened first; a bomb played afterwards must still post animation
        // frames.
        phone.leaveAndReturn();
        toTheLead();
        SeatManager.seats[1].setRecords(cards(9, 9, 9, 9, 5));
        tap(button(1));
        choose(0, 3);
        Watch animation = new Watch(R.id.animation, TableTest::anyDrawn);
        tap(button(3));
        phone.settle(500);
        assertTrue(animation.seen());
    }

    @Test
    public void twoClipsAskedForBeforeEitherLoadsEachPlayOnceLoaded() {
        SoundManager sound = SoundManager.getInstance(null);
        sounds().clearPlayed();
        // Both clips are requested before either load is reported; once both loads report, each
        // clip must have played, not just the later one.
        sound.playResource(R.raw.man_sidaier, 1, 0);
        sound.playResource(R.raw.man_sidailiangdui, 1, 0);
        sounds().notifyResourceLoaded(R.raw.man_sidaier, true);
        sounds().notifyResourceLoaded(R.raw.man_sidailiangdui, true);
        assertTrue(sounds().wasResourcePlayed(R.raw.man_sidaier));
        assertTrue(sounds().wasResourcePlayed(R.raw.man_sidailiangdui));
    }

    /** The app left and opened again twice, the second time while the table is drawn anew. */
    @Test
    public void aSurfaceMadeAgainHasOneGameLoop() throws Exception {
        // The surface view is removed and put back at its own index twice, with only 100 ms
        // between.
        View surface = phone.top().findViewById(R.id.view3d);
        ViewGroup parent = (ViewGroup) surface.getParent();
        int index = parent.indexOfChild(surface);
        for (int k = 0; k < 2; k++) {
            parent.removeView(surface);
            parent.addView(surface, index);
            phone.settle(100);
        }
        phone.settle(1000);
        // After settling, exactly one live GameLoopThread must remain, and Ready must still deal.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof GameLoopThread && t.isAlive()).count());
        tap(button(1));
        waitFor(() -> GameLogic.phase == 3, 4000);
    }

    private void toTheLead() throws Exception {
        GameLogic.lastLeader = 1;
        tap(button(1));
        // Allows 15 s to reach seat 1's lead, taking every call or grab on the way.
        long end = System.currentTimeMillis() + 15000;
        while (!(GameLogic.phase == 5 && GameLogic.turn == 1 && GameSurfaceView.inputEnabled)) {
            assertTrue(System.currentTimeMillis() < end);
            if (GameLogic.phase == 3 && GameSurfaceView.inputEnabled && buttons() == 2) {
                tap(button(2));
            } else {
                phone.settle(50);
            }
        }
        // Seat 1's lead offers three buttons.
        assertEquals(3, buttons());
    }

    /** Drags across the hand from card first to card last. */
    private void choose(int first, int last) throws InterruptedException {
        List cards = table.getBetPanel().getRightCardList().getItems();
        Bounds from = (Bounds) cards.get(first);
        Bounds to = (Bounds) cards.get(last);
        // Both ends of the drag use the same 5 and 100 px offsets as the single-card taps.
        phone.drag(from.getX() + 5, from.getY() + 100, to.getX() + 5, to.getY() + 100);
    }

    private static Vector cards(int... counts) {
        Vector cards = new Vector();
        // Same suit assignment as HandRulesTest.cards: each repeat of a value takes the next suit
        // ordinal, and jokers take their own suits.
        int[] suit = new int[18];
        for (int count : counts) {
            cards.add(new SuitCount(count == 16 ? Suit.SMALL_JOKER : count == 17 ? Suit.JOKER : Suit.fromOrdinal(suit[count]++), count));
        }
        CardDeck.sortCards(cards);
        return cards;
    }

    private String dialogMessage() {
        return ((android.widget.TextView) phone.dialog().findViewById(R.id.message)).getText().toString();
    }

    private int buttons() {
        return table.getBetPanel().getItemList().getItems().size();
    }

    private Bounds button(int key) {
        // Keys count from 1, so button(buttons()) is the last button.
        return (Bounds) table.getBetPanel().getItemList().getItems().get(key - 1);
    }

    private void tap(Bounds bounds) throws InterruptedException {
        phone.tap(bounds.getX() + bounds.getWidth() / 2, bounds.getY() + bounds.getHeight() / 2);
    }

    private void waitFor(BooleanSupplier condition, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            // The failure message records phase, turn and input, the state the wait depended on.
            assertTrue("timed out in phase " + GameLogic.phase + ", turn " + GameLogic.turn + ", input "
                    + GameSurfaceView.inputEnabled, System.currentTimeMillis() < end);
            phone.settle(50);
        }
    }

    /** Robolectric's sound pool never reports a load as done, so a clip's first play is lost: load them first. */
    private void listen(int... clips) {
        for (int clip : clips) {
            // Each clip is played once to start its load; clearPlayed then drops these plays so
            // later checks see only the game's own.
            SoundManager.getInstance(null).playResource(clip, 1, 0);
        }
        sounds().clearPlayed();
    }

    private ShadowSoundPool sounds() {
        return shadowOf(SoundManager.getInstance(null).soundPool);
    }

    private Bitmap label() {
        return crop(phone.screen(), table.getTablePanel().getHeaderPanel());
    }

    /**
     * Watches a surface from its own thread, reading the stand-in's bitmap as it is drawn, since an
     * animation with no pauses draws and clears it within a tap.
     */
    /** Checks each frame the view's surface posts, so that none is missed however fast it goes. */
    private class Watch {
        private final ShadowBitmapSurfaceView surface;
        /**
         * volatile because the post callback sets it on the drawing thread while the test thread
         * reads it.
         */
        private volatile boolean seen;

        Watch(int view, java.util.function.Predicate<Bitmap> sign) {
            surface = Shadow.extract(phone.top().findViewById(view));
            // Or-ed, so once a frame matches, later frames cannot clear it.
            surface.setOnPost(frame -> seen |= sign.test(frame));
        }

        boolean seen() {
            // Detaches the callback before reading, so frames from later steps do not count.
            surface.setOnPost(null);
            return seen;
        }
    }

    private static Bitmap crop(Bitmap screen, Bounds b) {
        return Bitmap.createBitmap(screen, b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    private static Bitmap plain(Bitmap like) {
        // A bitmap of the same size and config filled with the table colour, for comparing a crop
        // against.
        Bitmap plain = Bitmap.createBitmap(like.getWidth(), like.getHeight(), like.getConfig());
        plain.eraseColor(TABLE);
        return plain;
    }

    private static void assertDrawn(Bitmap screen, Bounds b) {
        // Only the centre pixel is compared with the table colour.
        assertNotEquals(TABLE, screen.getPixel(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2));
    }

    private static boolean anyDrawn(Bitmap frame) {
        for (int y = 0; y < frame.getHeight(); y += 8) {
            for (int x = 0; x < frame.getWidth(); x += 8) {
                // Alpha is the top byte, read unsigned. Every eighth pixel in each direction is
                // sampled, so a mark thinner than 8 px may fall between samples.
                if (frame.getPixel(x, y) >>> 24 != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertGameLoopEnds() throws InterruptedException {
        Thread loop = loop();
        if (loop != null) {
            // Waits up to 6 s for the loop to finish on its own.
            loop.join(6000);
        }
        assertFalse("the game loop outlives the table", loop != null && loop.isAlive());
    }

    private static Thread loop() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Returns the first live GameLoopThread found, or null when none is running.
            if (thread instanceof GameLoopThread && thread.isAlive()) {
                return thread;
            }
        }
        return null;
    }
}
