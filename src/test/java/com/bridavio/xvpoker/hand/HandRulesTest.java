/*
 * Checks the card rules the table uses to judge a selection, and how the computer's analyzer
 * splits a hand into groups. The static helper cards() turns value notation into a sorted Vector
 * of SuitCount. selection() also passes that Vector through GameLogic.arrangeVector, as the table
 * does. values() turns a card list back into notation, so orders can be compared as strings. Each
 * test runs a table of rows through HandAnalyzer, and HintAndComputerPlayTest imports the same
 * three helpers.
 */
package com.bridavio.xvpoker.hand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridavio.xvpoker.model.HandType;
import com.bridavio.xvpoker.model.Suit;
import com.bridavio.xvpoker.model.SuitCount;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Hand types and beating, as the table checks a selection: the touched cards are ordered by
 * GameLogic.arrangeVector (SeatManager.updateHandCards), then HandAnalyzer.classify and beats
 * decide whether Play lights (GameSurfaceView, GameLogic.playHand).
 */
public class HandRulesTest {

    /** Cards by value: 3..10, J, Q, K, A, 2, sj (small joker), bj (big joker); suits differ per value. */
    static Vector cards(String values) {
        Vector v = new Vector();
        // Indexed by card value (3 to 17), this counts how many cards of each value were made so
        // far, so repeats of a value get successive suit ordinals: "9 9 9" gets ordinals 0, 1 and
        // 2.
        int[] used = new int[18];
        // Trimming and splitting on runs of spaces lets rows use any spacing; an empty string
        // still yields one empty token, which the next check skips, so cards("") is an empty
        // Vector.
        for (String s : values.trim().split(" +")) {
            if (s.isEmpty()) {
                continue;
            }
            // Maps a token to its value: sj is 16, bj is 17 and 2 is 15; J to A take 11 to 14 from
            // their place in "JQKA" (K gives 11 + 2 = 13); anything else, such as "10", is parsed
            // as a number.
            int count = s.equals("sj") ? 16 : s.equals("bj") ? 17 : s.equals("2") ? 15
                    : "JQKA".indexOf(s) >= 0 ? 11 + "JQKA".indexOf(s) : Integer.parseInt(s);
            // Jokers take their own suits and leave the used counts untouched.
            Suit suit = count == 16 ? Suit.SMALL_JOKER : count == 17 ? Suit.JOKER : Suit.fromOrdinal(used[count]++);
            v.add(new SuitCount(suit, count));
        }
        // Sorting makes the result independent of the order in which a row lists its cards.
        CardDeck.sortCards(v);
        return v;
    }

    /** The cards' values in their order, in the notation of cards(). */
    static String values(List list) {
        // Inverse of cards(): values 11 to 14 index back into "JQKA" (13 - 11 = 2 gives K). The
        // list's own order is kept, so tests see whatever order arrangeVector or the engine chose.
        // An empty list gives "", which the hint tables use for a pass.
        StringBuilder b = new StringBuilder();
        for (Object o : list) {
            int c = ((SuitCount) o).getCount();
            b.append(b.length() > 0 ? " " : "").append(c == 16 ? "sj" : c == 17 ? "bj" : c == 15 ? "2"
                    : c > 10 ? String.valueOf("JQKA".charAt(c - 11)) : String.valueOf(c));
        }
        return b.toString();
    }

    static Vector selection(String values) {
        // The order arrangeVector gives is the order classify and beats receive at the table.
        return GameLogic.arrangeVector(cards(values));
    }

    @Test
    public void selectionsAreClassifiedAsTheirHandTypeAndAnythingElseIsRefused() {
        // Each row holds a selection and its expected type, where c0 means refused. The refused
        // rows sit beside near misses: a four-card run, a run through 2, two pairs set against
        // three consecutive pairs, and triples of 5 and 7, which are not consecutive.
        Object[][] table = {
                {"7", HandType.c},
                {"9 9", HandType.c2},
                {"Q Q Q", HandType.c3},
                {"5 9 9 9", HandType.c31},
                {"Q Q 7 7 7", HandType.c32},
                {"3 4 5 6 7", HandType.c123},
                {"9 10 J Q K A", HandType.c123},
                {"3 3 4 4 5 5", HandType.c1122},
                {"5 5 5 6 6 6", HandType.c111222},
                {"5 5 5 6 6 6 9 J", HandType.c11122234},
                {"7 7 7 8 8 8 9 9 9 3 4 K", HandType.c11122234},
                {"5 5 5 6 6 6 9 9 J J", HandType.c1112223344},
                {"K 9 9 9 9 4", HandType.c411},
                {"9 9 9 9 K K 4 4", HandType.c422},
                {"8 8 8 8", HandType.c4},
                {"sj bj", HandType.c4},
                {"5 6", HandType.c0},
                {"2 sj", HandType.c0},
                {"5 5 6", HandType.c0},
                {"3 3 4 4", HandType.c0},
                {"3 4 5 6", HandType.c0},
                {"3 4 5 6 8", HandType.c0},
                {"J Q K A 2", HandType.c0},
                {"9 7 7 7 5", HandType.c0},
                {"3 3 5 5 7 7", HandType.c0},
                {"5 5 5 7 7 7", HandType.c0},
                {"5 5 5 6 6 6 9 9", HandType.c0},
                {"3 4 5 6 7 7 8", HandType.c0},
        };
        for (Object[] row : table) {
            assertEquals((String) row[0], row[1], HandAnalyzer.classify(selection((String) row[0])));
        }
    }

    @Test
    public void aPlayBeatsTheSameTypeAndLengthHigherAndBombsAndTheRocketBeatTheRest() {
        // Rows read play, table, expected. Only the same type and length can beat. The main group
        // decides rather than the kicker, so 4 4 4 3 beats 3 3 3 A. A bomb beats a single or a
        // straight, and the joker pair beats the bomb of 2s.
        Object[][] table = {
                {"8", "7", true},
                {"7", "7", false},
                {"9 9", "8 8", true},
                {"9 9", "8", false},
                {"K K K", "Q Q Q", true},
                {"4 5 6 7 8", "3 4 5 6 7", true},
                {"4 5 6 7 8 9", "3 4 5 6 7", false},
                {"4 4 5 5 6 6", "3 3 4 4 5 5", true},
                {"4 4 5 5 6 6 7 7", "3 3 4 4 5 5", false},
                {"6 6 6 7 7 7", "5 5 5 6 6 6", true},
                {"4 4 4 3", "3 3 3 A", true},
                {"3 3 3 A", "4 4 4 5", false},
                {"8 8 8 3 3", "7 7 7 A A", true},
                {"6 6 6 7 7 7 3 4", "5 5 5 6 6 6 9 J", true},
                {"6 6 6 7 7 7 3 3 4 4", "5 5 5 6 6 6 9 9 J J", true},
                {"8 8 8 7 7 7 4 3", "6 6 6 5 5 5 K Q", true},
                {"5 5 5 6 6 6 K Q", "7 7 7 8 8 8 3 4", false},
                {"K K K K 3 4", "Q Q Q Q A 2", true},
                {"K K K K 3 3 4 4", "Q Q Q Q A A 2 2", true},
                {"3 3 3 3", "2", true},
                {"3 3 3 3", "10 J Q K A", true},
                {"A A", "3 3 3 3", false},
                {"9 9 9 9", "8 8 8 8", true},
                {"8 8 8 8", "9 9 9 9", false},
                {"sj bj", "2 2 2 2", true},
                {"2 2 2 2", "sj bj", false},
        };
        for (Object[] row : table) {
            Vector play = selection((String) row[0]);
            Vector onTable = selection((String) row[1]);
            // Only the table's cards are classified; beats receives that type and judges the play
            // against it.
            HandType type = HandAnalyzer.classify(onTable);
            assertEquals(row[0] + " over " + row[1], row[2], HandAnalyzer.beats(play, onTable, type));
        }
    }

    /** The computer seats choose their plays from these groups (GameLogic.pickCardsForLead, pickCardsToBeat). */
    @Test
    public void theComputersAnalysisPutsEachCardOfItsHandInOneGroup() {
        // The last three hands each put 6 inside a run while also holding the 6 four, three or two
        // times.
        String[] hands = {
                "A A A A 3 K",
                // straights through a value held four, three and two times
                "3 4 5 6 6 6 6 7 K",
                "3 4 5 6 6 6 7 K",
                "3 4 5 6 6 7 K",
        };
        for (String hand : hands) {
            Vector cards = cards(hand);
            // A new analyzer is created for each hand.
            HandAnalyzer analyzer = HandAnalyzer.create();
            analyzer.setCards(cards);
            List grouped = new ArrayList();
            // Each group is a SuitCount array, and all seven kinds of group are flattened into one
            // list.
            for (Vector groups : new Vector[] {analyzer.getQuads(), analyzer.getTripleChains(), analyzer.getPairChains(),
                    analyzer.getSingleChains(), analyzer.getTriples(), analyzer.getPairs(), analyzer.getSingles()}) {
                for (Object group : groups) {
                    grouped.addAll(Arrays.asList((SuitCount[]) group));
                }
            }
            // Equal size plus containment means every card landed in exactly one group. A card
            // placed twice would push the size up unless another card was dropped, and a dropped
            // card fails containsAll.
            assertEquals(hand, cards.size(), grouped.size());
            assertTrue(hand, grouped.containsAll(cards));
        }
    }
}
