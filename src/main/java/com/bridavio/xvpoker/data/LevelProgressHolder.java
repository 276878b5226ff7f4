/*
 * Holds the single LevelProgress, created when this class first loads.
 */
package com.bridavio.xvpoker.data;

class LevelProgressHolder  {

	static LevelProgress instance = new LevelProgress();

}
