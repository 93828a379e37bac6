// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** M1 supplier groups and M2 their materials (seed only). */
public final class AccessoryApi {
	private static final String[] GROUP_KEYS = {"Deco_AccGroup_Id", "Deco_AccGroup_Name", "Deco_AccGroup_City",
			"Deco_AccGroup_Contact", "Deco_AccGroup_ContactPhone", "Deco_AccGroup_CretTime", "Deco_AccGroup_Type"};
	private static final String[] MATERIAL_KEYS = {"Deco_Accessory_Id", "Deco_Accessory_Name", "Deco_Accessory_Brand",
			"Deco_Accessory_Category", "Deco_Accessory_WorkType", "Deco_Accessory_Spec", "Deco_Accessory_Env",
			"Deco_Accessory_Price", "Deco_Accessory_Unit", "Deco_Accessory_Producer", "Deco_Accessory_Comments",
			"Deco_Accessory_CretTime"};
	/** Groups (internal key Deco_AccGroup_Owner: the leader of a Type "1" group). */
	private static final List<JsonObject> GROUPS = new ArrayList<JsonObject>();
	/** Materials (internal key Deco_Accessory_AccGroup_Id). */
	private static final List<JsonObject> MATERIALS = new ArrayList<JsonObject>();

	private AccessoryApi() {
	}

	public static void register() {
		JsonObject seed = Seed.load("accessories.json").getAsJsonObject();
		GROUPS.addAll(Seed.objects(seed.get("groups")));
		MATERIALS.addAll(Seed.objects(seed.get("materials")));
		PlatformServer.route("/leader/getAccList", AccessoryApi::groups);
		PlatformServer.route("/accessory_public/getAccDetailByGroupIdAndCat", AccessoryApi::materials);
	}

	/** M1: the platform groups (withSys=1) and the leader's own. */
	private static Object groups(Request r) {
		String leaderId = r.p("id");
		boolean withSys = "1".equals(r.p("withSys"));
		JsonArray arr = new JsonArray();
		for (JsonObject g : GROUPS) {
			boolean platform = "0".equals(Json.str(g, "Deco_AccGroup_Type"));
			boolean own = !leaderId.isEmpty() && leaderId.equals(Json.str(g, "Deco_AccGroup_Owner"));
			if (platform && withSys || own) {
				arr.add(Json.pick(g, GROUP_KEYS));
			}
		}
		JsonObject data = new JsonObject();
		data.add("templates", arr);
		JsonObject o = Json.answer("status", "0");
		o.add("data", data);
		return o.toString();
	}

	/** M2: the group's materials of that category and trade. */
	private static Object materials(Request r) {
		JsonArray arr = new JsonArray();
		for (JsonObject m : MATERIALS) {
			if (Json.str(m, "Deco_Accessory_AccGroup_Id").equals(r.p("groupId"))
					&& Json.str(m, "Deco_Accessory_Category").equals(r.p("cat"))
					&& Json.str(m, "Deco_Accessory_WorkType").equals(r.p("workType"))) {
				arr.add(Json.pick(m, MATERIAL_KEYS));
			}
		}
		JsonObject o = Json.answer("status", "0");
		o.add("data", arr);
		return o.toString();
	}
}
