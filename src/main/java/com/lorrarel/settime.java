/*
 * Supplies one fixed timestamp string in year-month-day hour:minute:second form.
 */
package com.lorrarel;

public class settime {
	/**
	 * Returns the same constant on every call; no clock is read.
	 */
	public String getsettime(){
		return "2018-10-29 13:00:00";
	}
}
