/*
 * Holds the single PlayerProfile, created when this class first loads.
 */
package com.bridavio.xvpoker.data;

class PlayerProfileHolder  {

	static PlayerProfile instance = new PlayerProfile();

}
