// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Server time in the app's format. */
public final class Clock {
	private Clock() {
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
