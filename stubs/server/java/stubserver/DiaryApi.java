// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** D1 project diary and D2 project comments (made by owners and supervisors; seed only). */
public final class DiaryApi {
	private static final List<JsonObject> DIARIES = new ArrayList<JsonObject>();
	private static final List<JsonObject> COMMENTS = new ArrayList<JsonObject>();

	private DiaryApi() {
	}

	public static void register() {
		JsonObject seed = Seed.load("diaries.json").getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("diaries")) {
			DIARIES.add(e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("comments")) {
			COMMENTS.add(e.getAsJsonObject());
		}
		PlatformServer.route("/project_public/listDiary", DiaryApi::diary);
		PlatformServer.route("/comment/listCommentsBase/", DiaryApi::comments);
	}

	/** D1: every entry of the project, newest first. */
	private static Object diary(Request r) {
		String projId = r.p("prjId");
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (ProjectApi.project(projId) != null) {
			for (JsonObject d : DIARIES) {
				if (ProjectApi.str(d, "Deco_Score_Proj_Id").equals(projId)) {
					found.add(d);
				}
			}
		}
		found.sort(Comparator.comparing((JsonObject d) -> ProjectApi.str(d, "Deco_Score_Time")).reversed());
		JsonArray arr = new JsonArray();
		for (JsonObject d : found) {
			arr.add(d.deepCopy());
		}
		JsonObject o = new JsonObject();
		o.addProperty("status", "success");
		o.add("diary", arr);
		return o.toString();
	}

	/** D2: /comment/listCommentsBase/{PROJID}, page fromIndex of 10, newest first; total counts them all. */
	private static Object comments(Request r) {
		String projId = r.seg(2);
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (ProjectApi.project(projId) != null) {
			for (JsonObject c : COMMENTS) {
				if (ProjectApi.str(c, "Deco_Comment_Object_Id").equals(projId)) {
					found.add(c);
				}
			}
		}
		found.sort(Comparator.comparing((JsonObject c) -> ProjectApi.str(c, "Deco_Comment_Time")).reversed());
		int page;
		try {
			page = r.p("fromIndex").isEmpty() ? 0 : Integer.parseInt(r.p("fromIndex").trim());
		} catch (NumberFormatException e) {
			page = -1;
		}
		JsonArray arr = new JsonArray();
		for (int i = page * 10; page >= 0 && i < found.size() && i < page * 10 + 10; i++) {
			arr.add(found.get(i).deepCopy());
		}
		JsonObject result = new JsonObject();
		result.addProperty("total", String.valueOf(found.size()));
		result.add("comments", arr);
		JsonObject o = new JsonObject();
		o.addProperty("status", "success");
		o.add("result", result);
		return o.toString();
	}
}
