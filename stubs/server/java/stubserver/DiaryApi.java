// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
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
		DIARIES.addAll(Seed.objects(seed.get("diaries")));
		COMMENTS.addAll(Seed.objects(seed.get("comments")));
		PlatformServer.route("/project_public/listDiary", DiaryApi::diary);
		PlatformServer.route("/comment/listCommentsBase/", DiaryApi::comments);
	}

	/** The entries of the project whose projKey is projId, newest (timeKey) first; none for an unknown project. */
	private static List<JsonObject> ofProject(List<JsonObject> all, String projKey, String timeKey, String projId) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (ProjectApi.project(projId) != null) {
			for (JsonObject e : all) {
				if (Json.str(e, projKey).equals(projId)) {
					found.add(e);
				}
			}
		}
		found.sort(Comparator.comparing((JsonObject e) -> Json.str(e, timeKey)).reversed());
		return found;
	}

	/** D1: every entry of the project, newest first. */
	private static Object diary(Request r) {
		JsonArray arr = new JsonArray();
		for (JsonObject d : ofProject(DIARIES, "Deco_Score_Proj_Id", "Deco_Score_Time", r.p("prjId"))) {
			arr.add(d.deepCopy());
		}
		JsonObject o = Json.answer("status", "success");
		o.add("diary", arr);
		return o.toString();
	}

	/** D2: /comment/listCommentsBase/{PROJID}, page fromIndex of 10, newest first; total counts them all. */
	private static Object comments(Request r) {
		List<JsonObject> found = ofProject(COMMENTS, "Deco_Comment_Object_Id", "Deco_Comment_Time", r.seg(2));
		JsonArray arr = new JsonArray();
		for (JsonObject c : Json.page(found, r.p("fromIndex"))) {
			arr.add(c.deepCopy());
		}
		JsonObject result = new JsonObject();
		result.addProperty("total", String.valueOf(found.size()));
		result.add("comments", arr);
		JsonObject o = Json.answer("status", "success");
		o.add("result", result);
		return o.toString();
	}
}
