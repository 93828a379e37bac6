/*
 * Maps a numeric rating string to a level: above 4 is "good", 3 to 4 is "normal", above 0 and
 * below 3 is "bad", and anything else, including unparsable text, is "no".
 */
package com.jalnedex.leader.util;

public class ScoreLevel {
	// good, normal, bad, no
	public static String getRatingLevel(String ratingStr) {
		String level = "no";

		if (!CommonUtil.isEmpty(ratingStr)) {
			double rating = CommonUtil.parseDoubleOr(ratingStr, 0);

			if (rating > 4) {
				level = "good";
			} else if (rating >= 3) {
				level = "normal";
			} else if (rating < 3 && rating > 0) {
				level = "bad";
			} else {
				level = "no";
			}
		}

		return level;
	}
}
