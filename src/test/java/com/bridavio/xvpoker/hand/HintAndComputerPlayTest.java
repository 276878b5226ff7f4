/*
 * Exercises GameLogic's Hint and computer-turn logic without the view, by setting the shared
 * static state the engine reads: SeatManager.seats, GameLogic.turn and GameLogic.landlordSeat.
 * Each case loads hands and table plays with the HandRulesTest helpers and calls showHint or
 * playComputerTurn. It then reads the seat's selection or played cards back as value notation. The
 * engine and the seats are shared across rows and tests, so every case first overwrites the state
 * it depends on. A result that is not a pass is rechecked with classify and beats.
 */
package com.bridavio.xvpoker.hand;

import static com.bridavio.xvpoker.hand.HandRulesTest.cards;
import static com.bridavio.xvpoker.hand.HandRulesTest.selection;
import static com.bridavio.xvpoker.hand.HandRulesTest.values;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.SeatPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Vector;

/**
 * The Hint button (GameLogic.showHint, as GameSurfaceView calls it with the engine's cardDisplay)
 * and the computer seats' plays (GameLogic.playComputerTurn, as GameSurfaceView.dealTurn calls it).
 */
@RunWith(RobolectricTestRunner.class)
public class HintAndComputerPlayTest {
    private final GameLogic engine = GameLogic.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void hintOffersTheSmallestPlayThatBeatsStepsUpOnEachPressAndPassesWhenNothingBeats() {
        // Columns after the first two are successive presses. Against an 8, the hand 3 5 9 K 2
        // offers 9, then K, then 2, then wraps back to 9. Straights and pairs come back in
        // descending order, and a hand with nothing higher than an A passes.
        String[][] table = {
                // seat 1's hand, seat 0's play on the table, then what each press offers ("" = pass)
                {"3 5 9 K 2", "8", "9", "K", "2", "9"},
                {"4 4 9 9 J J", "10 10", "J J"},
                {"9 9 9 Q Q Q", "10 10 10", "Q Q Q"},
                {"4 5 6 7 8 9", "3 4 5 6 7", "8 7 6 5 4", "9 8 7 6 5", "8 7 6 5 4"},
                {"7 7 7 3 K", "5 5 5 9", "7 7 7 3"},
                {"7 7 7 3 3 K", "5 5 5 9 9", "7 7 7 3 3"},
                {"3 3 4 4 5 5 6 6 7 7 8 8 K", "4 4 5 5 6 6", "7 7 6 6 5 5", "8 8 7 7 6 6", "7 7 6 6 5 5"},
                {"3 3 3 4 4 4 7 7 7 8 8 8 K", "5 5 5 6 6 6", "8 8 8 7 7 7"},
                {"7 7 7 8 8 8 4 J Q", "5 5 5 6 6 6 3 9", "8 8 8 7 7 7 4 J"},
                {"7 7 7 8 8 8 4 4 J J Q", "5 5 5 6 6 6 3 3 9 9", "8 8 8 7 7 7 4 4 J J"},
                {"8 8 8 8 4 J Q", "6 6 6 6 3 9", "8 8 8 8 4 J"},
                {"8 8 8 8 4 4 J J Q", "6 6 6 6 3 3 9 9", "8 8 8 8 4 4 J J"},
                {"5 5 5 5 9 9 9 9 3", "6 6 6 6", "9 9 9 9"},
                {"3 sj bj", "2 2 2 2", "bj sj"},
                {"3 3 3 3 5", "A", "3 3 3 3"},
                {"3 5 7", "A", ""},
        };
        for (String[] row : table) {
            // Passing first, as seat 1 would, ends the last hint cycle.
            engine.beginRound(engine.cardDisplay);
            // Seat 1 holds the hand, seat 0's play is the one to beat, and seat 2's play is left
            // empty.
            SeatPlayer[] seats = SeatManager.seats;
            seats[1].setRecords(cards(row[0]));
            Vector onTable = selection(row[1]);
            seats[0].setPlayed(onTable);
            seats[2].setPlayed(new Vector());
            // Hint works for the seat whose turn it is, so seat 1 must have it.
            GameLogic.turn = 1;
            // Presses start at column 2; press - 1 numbers them from 1 in the failure message.
            for (int press = 2; press < row.length; press++) {
                engine.showHint(engine.cardDisplay);
                Vector offered = seats[1].getSelected();
                String what = row[0] + " against " + row[1] + ", press " + (press - 1);
                assertEquals(what, row[press], values(offered));
                // An empty offer means the hint passed for seat 1, so the turn has moved on to
                // seat 2.
                if (row[press].isEmpty()) {
                    assertEquals(what, 2, GameLogic.turn);
                } else {
                    // Play lights for the offer (GameSurfaceView's check).
                    assertNotEquals(what, HandType.c0, HandAnalyzer.classify(offered));
                    assertTrue(what, HandAnalyzer.beats(offered, onTable, HandAnalyzer.classify(onTable)));
                }
            }
        }
    }

    @Test
    public void computerLeadsAPlaneWithPairsAndTheGameGoesOn() {
        SeatPlayer[] seats = SeatManager.seats;
        // With no landlord and an empty played pile on every seat, seat 0 leads freely.
        GameLogic.landlordSeat = -1;
        GameLogic.turn = 0;
        seats[0].setRecords(cards("5 5 5 6 6 6 9 9 J J K K"));
        for (SeatPlayer seat : seats) {
            seat.setPlayed(new Vector());
        }
        // A lead passes null and -1 in the places where the answering test passes seat 2's play
        // and 2.
        engine.playComputerTurn(seats[0], null, seats[2], seats[1], -1);
        List played = seats[0].getPlayed();
        assertEquals(HandType.c1112223344, HandAnalyzer.classify(played));
        // Ten of the twelve cards go out as two triples with two pairs, leaving only K K, and the
        // turn passes to seat 1.
        assertEquals("6 6 6 5 5 5 J J 9 9", values(played));
        assertEquals("K K", values(seats[0].getRecords()));
        assertEquals(1, GameLogic.turn);
    }

    @Test
    public void computerLeadsItsHighestSingleWhenTheLandlordBeforeItHasOneCardLeft() {
        SeatPlayer[] seats = SeatManager.seats;
        // Seat 2 is the landlord and holds a single 4.
        GameLogic.landlordSeat = 2;
        GameLogic.turn = 0;
        seats[0].setRecords(cards("3 5 K sj bj"));
        seats[2].setRecords(cards("4"));
        seats[1].setRecords(cards("3 4 5 6 7 8 9 10 J"));
        for (SeatPlayer seat : seats) {
            seat.setPlayed(new Vector());
        }
        engine.playComputerTurn(seats[0], null, seats[2], seats[1], -1);
        // The expected lead is K, not the lowest single 3 and not a joker from sj bj.
        assertEquals("K", values(seats[0].getPlayed()));
    }

    @Test
    public void computerAnswersWithAPlayThatBeatsTheTableOrPasses() {
        // Columns are seat 0's hand, seat 2's play and seat 0's answer. The rows include a higher
        // bomb over a bomb, a bomb over a lone A, and a triple of 6 taken from four 6s while a
        // straight also runs through 6.
        String[][] table = {
                // seat 0's hand, seat 2's play it answers, what seat 0 plays ("" = pass)
                {"3 5 9 K", "8", "9"},
                {"3 9 9 9 K", "5 5", "9 9"},
                {"4 5 6 7 8 K", "3 4 5 6 7", "8 7 6 5 4"},
                {"5 5 6 6 7 7 K", "3 3 4 4 5 5", "7 7 6 6 5 5"},
                {"8 8 8 4 K", "5 5 5 9", "8 8 8 4"},
                {"8 8 8 4 4 K", "5 5 5 9 9", "8 8 8 4 4"},
                {"9 9 9 9 3 K", "6 6 6 6", "9 9 9 9"},
                {"5 5 5 5 3", "A", "5 5 5 5"},
                {"A A A A 3 K", "6 6 6 6", "A A A A"},
                {"3 4 5 6 6 6 6 7 K", "5 5 5", "6 6 6"},
                {"3 4 6", "2", ""},
        };
        for (String[] row : table) {
            SeatPlayer[] seats = SeatManager.seats;
            GameLogic.landlordSeat = -1;
            GameLogic.turn = 0;
            seats[0].setRecords(cards(row[0]));
            seats[0].setPlayed(new Vector());
            Vector last = selection(row[1]);
            seats[2].setPlayed(last);
            // Seat 2 is down to three cards, so seat 0 plays at full strength.
            seats[2].setRecords(cards("3 4 5"));
            // The play being answered and seat index 2 are passed together.
            engine.playComputerTurn(seats[0], last, seats[2], seats[1], 2);
            List played = seats[0].getPlayed();
            assertEquals(row[0] + " against " + row[1], row[2], values(played));
            if (!row[2].isEmpty()) {
                // getPlayed gives a List, which is copied into a Vector for beats.
                assertTrue(row[0] + " against " + row[1], HandAnalyzer.beats(new Vector(played), last, HandAnalyzer.classify(last)));
            }
            // Whether seat 0 played or passed, the turn moves to seat 1.
            assertEquals(1, GameLogic.turn);
        }
    }
}
