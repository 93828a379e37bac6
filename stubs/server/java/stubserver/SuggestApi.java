// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** S1 community name suggestions. */
public final class SuggestApi {
	/** Communities with their city. */
	private static final List<JsonObject> COMMUNITIES = new ArrayList<JsonObject>();

	private SuggestApi() {
	}

	public static void register() {
		for (JsonElement e : Seed.load("communities.json").getAsJsonArray()) {
			COMMUNITIES.add(e.getAsJsonObject());
		}
		PlatformServer.route("/suggest/comm", SuggestApi::suggest);
	}

	/** S1: up to 10 names containing wd, in the city unless it is empty or 其它城市. */
	private static Object suggest(Request r) {
		String wd = r.p("wd").trim();
		String city = r.p("city").trim();
		boolean anyCity = city.isEmpty() || "其它城市".equals(city);
		JsonArray data = new JsonArray();
		for (JsonObject c : COMMUNITIES) {
			if (data.size() == 10) {
				break;
			}
			if ((anyCity || city.equals(c.get("city").getAsString())) && c.get("comm").getAsString().contains(wd)) {
				JsonObject item = new JsonObject();
				for (String k : new String[] {"comm", "code", "county", "buz_sec"}) {
					item.addProperty(k, c.get(k).getAsString());
				}
				data.add(item);
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("status", 0);
		o.add("data", data);
		return o.toString();
	}
}
