package com.bridavio.xvpoker.model;

/**
 * One card: its suit and, as count, its value: 3 to 13 for 3 to K, 14 for A, 15 for 2, 16 and 17
 * for the small and big joker.
 *
 */
public class SuitCount {

    private Suit suit;
    private int count;

    public SuitCount(Suit suit, int count) {
       this.suit = suit;
       this.count = count;
    }

    public Suit getSuit() {
        return suit;
    }

    public int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object obj) {
        // Equal when count and suit both match; enum suits compare by identity.
        if (!(obj instanceof SuitCount)) {
            return false;
        }
        SuitCount o = (SuitCount) obj;
        return this.getCount() == o.getCount() &&
           this.getSuit().equals(o.getSuit());
    }
}
