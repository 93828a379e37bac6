// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** A5 leader view, A6 leader field update, A7 price templates. */
public final class LeaderApi {
	/** Fields the app changes through A6. */
	private static final Set<String> EDITABLE = new HashSet<String>(Arrays.asList("Deco_Leader_Mail",
			"Deco_Leader_HomeTown", "Deco_Leader_Company", "Deco_Leader_WorkCity", "Deco_Leader_SocialId",
			"Deco_Leader_WorkYear", "Deco_Leader_SelfDesc", "Deco_Leader_Name", "Deco_Leader_HeadPhoto"));
	/** leader id -> the A5 fields, in seed order. */
	private static final Map<String, JsonObject> LEADERS = new LinkedHashMap<String, JsonObject>();

	private LeaderApi() {
	}

	/** The leader's current record (live object; callers must not change it), or null. */
	public static JsonObject leader(String leaderId) {
		synchronized (PlatformServer.LOCK) {
			return LEADERS.get(leaderId);
		}
	}

	public static void register() {
		for (JsonObject l : Seed.objects(Seed.load("leaders.json"))) {
			LEADERS.put(l.get("Deco_Leader_Id").getAsString(), l);
		}
		PlatformServer.route("/leader/view/", LeaderApi::view);
		PlatformServer.route("/leader/update/json", LeaderApi::update);
		PlatformServer.route("/leader/updateTemplate/json", LeaderApi::updateTemplate);
	}

	/** A5: /leader/view/{LEADID}/json. */
	private static Object view(Request r) {
		JsonObject l = LEADERS.get(r.seg(2));
		if (l == null || !"json".equals(r.seg(3))) {
			return Json.answer("status", "error").toString();
		}
		JsonObject o = Json.answer("status", "success");
		o.add("leaders", l.deepCopy());
		return o.toString();
	}

	/** A6. */
	private static Object update(Request r) {
		JsonObject l = LEADERS.get(r.p("Deco_Leader_Id"));
		boolean changed = false;
		if (l != null) {
			for (Map.Entry<String, String> p : r.params.entrySet()) {
				if (EDITABLE.contains(p.getKey())) {
					l.addProperty(p.getKey(), p.getValue());
					changed = true;
				}
			}
		}
		if (changed) {
			l.addProperty("Deco_Leader_UpdTime", Clock.now());
		}
		return Json.answer("result", changed ? "success" : "fail").toString();
	}

	/** A7: stores the whole template list verbatim. */
	private static Object updateTemplate(Request r) {
		JsonObject l = LEADERS.get(r.p("Deco_Leader_Id"));
		boolean ok = l != null && r.params.containsKey("Deco_Leader_PriceTemplate");
		if (ok) {
			l.addProperty("Deco_Leader_PriceTemplate", r.p("Deco_Leader_PriceTemplate"));
			l.addProperty("Deco_Leader_UpdTime", Clock.now());
		}
		return Json.answer("result", ok ? "success" : "fail").toString();
	}
}
