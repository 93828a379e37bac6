// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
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
		COMMUNITIES.addAll(Seed.objects(Seed.load("communities.json")));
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
				data.add(Json.pick(c, "comm", "code", "county", "buz_sec"));
			}
		}
		JsonObject o = new JsonObject();
		o.addProperty("status", 0);
		o.add("data", data);
		return o.toString();
	}
}
