/*
 * Holds the single CardDeck created when this class is first loaded.
 */
package com.bridavio.xvpoker.hand;

class DeckHolder {
    static CardDeck instance = new CardDeck();
}
