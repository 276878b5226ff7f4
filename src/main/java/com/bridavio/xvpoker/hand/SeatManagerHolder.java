/*
 * Holds one shared SeatManager, created when this class first initializes.
 */
package com.bridavio.xvpoker.hand;

class SeatManagerHolder
{
	static SeatManager instance = new SeatManager();
}
