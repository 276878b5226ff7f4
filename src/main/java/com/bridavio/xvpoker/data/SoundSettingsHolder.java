/*
 * Holds the single SoundSettings, created when this class first loads.
 */
package com.bridavio.xvpoker.data;

class SoundSettingsHolder  {

	static SoundSettings instance = new SoundSettings();

}
