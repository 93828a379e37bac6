// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * C1 project audit data, C2 audit configuration and C3 check files (made by supervisors; seed only). C2 and C3
 * answer unknown versions and files with 404, since the device caches any 200 body.
 */
public final class AuditApi {
	/** Project id -> {"version", "data"}. */
	private static final Map<String, JsonObject> AUDITS = new LinkedHashMap<String, JsonObject>();
	/** Version -> configuration document. */
	private static final Map<String, JsonObject> CONFIGS = new LinkedHashMap<String, JsonObject>();
	/** Version -> file name -> file document. */
	private static final Map<String, JsonObject> FILES = new LinkedHashMap<String, JsonObject>();

	private AuditApi() {
	}

	public static void register() {
		JsonObject seed = Seed.load("audits.json").getAsJsonObject();
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("projects").entrySet()) {
			AUDITS.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("configurations").entrySet()) {
			CONFIGS.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("files").entrySet()) {
			FILES.put(e.getKey(), e.getValue().getAsJsonObject());
		}
		PlatformServer.route("/audit/get_check_data/", AuditApi::checkData);
		PlatformServer.route("/audit/configuration/", AuditApi::configuration);
		PlatformServer.route("/audit/get_file/", AuditApi::file);
	}

	/** C1: /audit/get_check_data/{PROJID}. A project without audits yet gets every check "not started". */
	private static Object checkData(Request r) {
		String projId = r.seg(2);
		JsonObject project = ProjectApi.project(projId);
		if (project == null) {
			return Json.answer("status", "1").toString();
		}
		JsonObject audit = AUDITS.get(projId);
		if (audit == null) {
			audit = notStarted(Json.str(project, "product"));
			AUDITS.put(projId, audit);
		}
		JsonObject o = Json.answer("status", "0");
		o.addProperty("version", Json.str(audit, "version"));
		o.add("data", audit.getAsJsonObject("data").deepCopy());
		return o.toString();
	}

	/** C2: /audit/configuration/{VERSION}. */
	private static Object configuration(Request r) {
		JsonObject config = r.seg(3).isEmpty() ? CONFIGS.get(r.seg(2)) : null;
		if (config == null) {
			return null;
		}
		JsonObject o = Json.answer("status", "0");
		o.add("data", config.deepCopy());
		return o.toString();
	}

	/** C3: /audit/get_file/{VERSION}/{FILE}. */
	private static Object file(Request r) {
		JsonObject files = FILES.get(r.seg(2));
		JsonElement file = files == null || !r.seg(4).isEmpty() ? null : files.get(r.seg(3));
		if (file == null || !file.isJsonObject()) {
			return null;
		}
		JsonObject o = Json.answer("status", "0");
		o.add("data", file.deepCopy());
		return o.toString();
	}

	/** Audit data of the newest configuration with every check of the product and the security check at "0". */
	private static JsonObject notStarted(String product) {
		if (product.isEmpty()) {
			product = "A";
		}
		String version = null;
		for (String v : CONFIGS.keySet()) {
			if (version == null || versionNumber(v) > versionNumber(version)) {
				version = v;
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("Deco_ProjAudit_Product", product);
		JsonObject phase = CONFIGS.get(version).getAsJsonObject("phase");
		JsonArray checks = phase.getAsJsonObject("construction").getAsJsonObject("check_list").getAsJsonArray(product);
		JsonArray fields = new JsonArray();
		if (checks != null) {
			fields.addAll(checks);
		}
		if (phase.has("security")) {
			fields.add(phase.getAsJsonObject("security").getAsJsonObject("check_list"));
		}
		for (JsonElement check : fields) {
			String field = Json.str(check.getAsJsonObject(), "field");
			data.addProperty(field + "Status", "0");
			data.addProperty(field + "Time", "");
			data.addProperty(field + "Submitter", "");
			data.addProperty(field + "Detail", "");
		}
		JsonObject audit = new JsonObject();
		audit.addProperty("version", version);
		audit.add("data", data);
		return audit;
	}

	/** "v1.10" -> 1.1 as the app reads it; unreadable gives 0. */
	private static double versionNumber(String version) {
		try {
			return Double.parseDouble(version.substring(1));
		} catch (RuntimeException e) {
			return 0;
		}
	}
}
