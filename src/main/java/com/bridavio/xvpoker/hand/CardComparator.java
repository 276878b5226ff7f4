/*
 * Orders card groups by count, highest first, and breaks ties by ascending suit code.
 */
package com.bridavio.xvpoker.hand;

import com.bridavio.xvpoker.model.SuitCount;

import java.util.Comparator;

class CardComparator implements Comparator {
    public int compareCards(SuitCount c1, SuitCount c2) {
        // For example, counts 4 and 2 give -1. With equal counts, suit codes 1 and 3 give -1,
        // codes 3 and 1 give 1, and equal codes give 0.
        return c1.getCount() > c2.getCount() ? -1 : (c1.getCount() == c2.getCount() && c1.getSuit().getCode() <= c2.getSuit().getCode() ? (c1.getSuit().getCode() == c2.getSuit().getCode() ? 0 : -1) : 1);
    }

    @Override
    public int compare(Object arg0, Object arg1) {
        SuitCount c1 = (SuitCount) arg0;
        SuitCount c2 = (SuitCount) arg1;
        return this.compareCards(c1, c2);
    }
}
