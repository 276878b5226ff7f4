package com.bridavio.xvpoker.model;

/**
 * Encapsulates how many of a given suit we have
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
