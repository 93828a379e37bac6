// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One incoming call: path and the merged query and form parameters. */
public final class Request {
	public final String path;
	public final Map<String, String> params;
	private final List<String> segs;

	public Request(String path, String rawQuery, byte[] formBody) {
		this.path = path;
		Map<String, String> m = new LinkedHashMap<String, String>();
		parse(rawQuery, m);
		if (formBody != null && formBody.length > 0) {
			parse(new String(formBody, StandardCharsets.ISO_8859_1), m);
		}
		this.params = Collections.unmodifiableMap(m);
		List<String> s = new ArrayList<String>();
		for (String part : path.split("/")) {
			if (!part.isEmpty()) {
				s.add(part);
			}
		}
		this.segs = s;
	}

	/** Parameter value, or "" when missing. */
	public String p(String name) {
		String v = params.get(name);
		return v == null ? "" : v;
	}

	/** The i-th path segment (0-based), or "" when there is none. */
	public String seg(int i) {
		return i >= 0 && i < segs.size() ? segs.get(i) : "";
	}

	/** Text whose chars are raw bytes (ISO-8859-1) or already Unicode: "a=b&c=d" into the map, UTF-8 decoded. */
	private static void parse(String text, Map<String, String> into) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = decode(eq < 0 ? pair : pair.substring(0, eq));
			String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
			into.put(k, v);
		}
	}

	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				out.write(' ');
			} else if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
				out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
				i += 2;
			} else if (c <= 0xFF) {
				out.write(c);
			} else {
				int end = Character.isHighSurrogate(c) && i + 1 < s.length() ? i + 2 : i + 1;
				byte[] b = s.substring(i, end).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
				i = end - 1;
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(char c) {
		if (c >= '0' && c <= '9') {
			return c - '0';
		}
		if (c >= 'a' && c <= 'f') {
			return c - 'a' + 10;
		}
		if (c >= 'A' && c <= 'F') {
			return c - 'A' + 10;
		}
		return -1;
	}
}
