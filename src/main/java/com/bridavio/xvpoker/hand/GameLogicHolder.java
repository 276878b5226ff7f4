/*
 * Holds one shared GameLogic, created when this class first initializes.
 */
package com.bridavio.xvpoker.hand;

class GameLogicHolder
{
	static GameLogic instance = new GameLogic();
}
