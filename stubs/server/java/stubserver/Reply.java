// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/** A full answer: status, content type, body and extra headers. */
public final class Reply {
	public final int status;
	public final String contentType;
	public final byte[] body;
	public final Map<String, String> headers = new LinkedHashMap<String, String>();

	public Reply(int status, String contentType, byte[] body) {
		this.status = status;
		this.contentType = contentType;
		this.body = body == null ? new byte[0] : body;
	}

	public Reply header(String name, String value) {
		headers.put(name, value);
		return this;
	}
}
