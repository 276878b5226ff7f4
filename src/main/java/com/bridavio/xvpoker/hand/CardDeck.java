/*
 * Holds one shared deck of 54 cards, reached through getInstance, and splits it into three sorted
 * piles plus three cards set aside. The expected call order is buildDeck, shuffle, dealCards, then
 * sortPiles. cards and holeCards are static, so every CardDeck shares them.
 */
package com.bridavio.xvpoker.hand;

import com.bridavio.xvpoker.model.Suit;
import com.bridavio.xvpoker.model.SuitCount;

import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Random;
import java.util.RandomAccess;
import java.util.Vector;

public class CardDeck {
    public static List cards = new Vector();
    public static Vector holeCards = new Vector();
    /**
     * Each slot is filled by dealCards; sortPiles sorts the first `players` slots.
     */
    public Vector[] piles = new Vector[3];

    CardDeck() {
    }

    public static CardDeck getInstance() {
        return DeckHolder.instance;
    }

    public static void sortCards(Vector vector) {
        Collections.sort(vector, new CardComparator());
    }

    public void dealCards(int players) {
        for (int i = 0; i < players; i++) {
            piles[i] = new Vector();
        }

        int i;
        // Deals all but the last three cards round-robin. With 54 cards, indices 0 to 50 go to
        // piles 0, 1 and 2 in turn, giving 17 cards each.
        for (i = 0; i < this.cards.size() - 3; ++i) {
            this.piles[i % 3].add(this.cards.get(i));
        }

        // the last three cards are kept aside
        for (i = this.cards.size() - 3; i < this.cards.size(); ++i) {
            // For a 54-card deck these are indices 51 to 53.
            this.holeCards.add(this.cards.get(i));
        }

    }

    public void buildDeck() {
        this.cards = new Vector();

        // Ranks 3 to 15 in each of the four suits give 52 cards; the two jokers, ranked 16 and 17,
        // bring the total to 54.
        for (int j = 3; j <= 15; ++j) {
            for (int i = 0; i < 4; ++i) {
                SuitCount card = new SuitCount(Suit.fromOrdinal(i), j);
                this.cards.add(card);
            }
        }

        this.cards.add(new SuitCount(Suit.SMALL_JOKER, 16));
        this.cards.add(new SuitCount(Suit.JOKER, 17));
    }

    public void sortPiles(int players) {
        for (int i = 0; i < players; ++i) {
            sortCards(this.piles[i]);
        }

    }

    /**
     * Fisher-Yates shuffle of the shared list in place.
     */
    public void shuffle() throws Exception {
        if (this.cards == null) {
            throw new Exception("Cardlist is null, please check card`s init method");
        } else {
            Random rnd = new Random();
            if (cards instanceof RandomAccess) {
                for (int i = cards.size() - 1; i > 0; i--) {
                    // nextInt(i + 1) picks from 0 to i, so a card may stay where it is. set
                    // returns the old value at i, which is then written back at index.
                    int index = rnd.nextInt(i + 1);
                    SuitCount temp = (SuitCount) cards.set(i, cards.get(index));
                    cards.set(index, temp);
                }
            } else {
                // For lists without fast indexed access, shuffles a copy in an array and writes it
                // back through the iterator in order.
                Object arr[] = cards.toArray();
                for (int i = arr.length - 1; i > 0; i--) {
                    int index = rnd.nextInt(i + 1);
                    Object temp = arr[index];
                    arr[index] = arr[i];
                    arr[i] = temp;
                }
                int i = 0;
                ListIterator it = cards.listIterator();
                while (it.hasNext()) {
                    it.next();
                    it.set(arr[i++]);
                }
            }
        }
    }
}
