// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

/** Placeholder until its own endpoints are written. */
public final class DiaryApi {
	public static void register() {
	}
}
