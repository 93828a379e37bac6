// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

/** One endpoint: String = JSON 200, byte[] = image 200, Reply = as given, null = 404. */
public interface Endpoint {
	Object handle(Request r) throws Exception;
}
