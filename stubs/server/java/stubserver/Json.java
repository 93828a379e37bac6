// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/** What the endpoints share: reading stored values, building answers, numbers and pages. */
final class Json {
	private Json() {
	}

	/** The value as text: "" when missing or null, objects and arrays as JSON text. */
	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** A new object with these keys of from, as text. */
	static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			o.addProperty(k, str(from, k));
		}
		return o;
	}

	/** The answer {key: value}. */
	static JsonObject answer(String key, String value) {
		JsonObject o = new JsonObject();
		o.addProperty(key, value);
		return o;
	}

	/** The number in s, or 0 when it is none. */
	static double number(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Page `page` (0-based number, "" = 0) of the items, 10 a page; none when page is no page number. */
	static <T> List<T> page(List<T> items, String page) {
		int n;
		try {
			n = page.isEmpty() ? 0 : Integer.parseInt(page.trim());
		} catch (NumberFormatException e) {
			return Collections.emptyList();
		}
		return n < 0 || n > items.size() / 10 ? Collections.<T>emptyList()
				: items.subList(n * 10, Math.min(items.size(), n * 10 + 10));
	}
}
