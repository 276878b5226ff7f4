/*
 * Holds the single LoginRewardManager, created when this class first loads.
 */
package com.bridavio.xvpoker.data;

class LoginRewardHolder  {

	static LoginRewardManager instance = new LoginRewardManager();

}
