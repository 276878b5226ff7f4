/*
 * Holds the single LuckyWheel, created when this class is first initialized.
 */
package com.bridavio.xvpoker.data;

class WheelHolder {
	static LuckyWheel instance = new LuckyWheel();
}
