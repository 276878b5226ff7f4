package com.bridavio.xvpoker.render;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helpers for dates stored as "yyyy-MM-dd" strings.
 */

public class DateUtil {

	/**
	 * Returns the first date minus the second in whole days, rounded to the nearest day so that a
	 * daylight-saving change between them does not count. A first date seven days after the second
	 * gives 7. A parse failure gives -1, the same as a first date one day earlier.
	 */
	public static int daysBetween(String beforeDate, String afterDate) {

		int daysDiff;
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		try {
			Date before = format.parse(beforeDate);
			Date after = format.parse(afterDate);

			long beforeDateTimeLong = before.getTime();
			long afterDateTimeLong = after.getTime();

			daysDiff = (int) Math.round((beforeDateTimeLong - afterDateTimeLong) / (60 * 60 * 24 * 1000.0));

		} catch (Exception exception) {
			daysDiff = -1;
		}
		return daysDiff;
	}

	/**
	 * Today's date in the default time zone, in the same pattern daysBetween parses.
	 */
	public static String currentDate() {

		Date currentTime = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		String dateString = formatter.format(currentTime);
		return dateString;
	}

}
