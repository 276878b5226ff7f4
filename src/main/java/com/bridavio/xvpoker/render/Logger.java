/*
 * Sends error messages to the Android log while the static enabled flag is set.
 */
package com.bridavio.xvpoker.render;

import android.util.Log;

public class Logger {

	private static boolean enabled = true;

	public static void logError(String tag, String msg) {
		if (enabled) Log.e(tag, msg);
	}
}
