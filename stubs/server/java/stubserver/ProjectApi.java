// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import static stubserver.Json.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * P1-P6 projects, B8-B10 project images and the project side of B7 (addPost). Posts are the single source of a
 * project's post list, post count and cover.
 */
public final class ProjectApi {
	/** Keys of a P1 list entry, in the order sent (the computed ones and posts are added). */
	private static final String[] LIST_KEYS = {"Deco_Proj_Id", "Deco_Proj_Deco_Leader_Id", "Deco_Proj_Deco_User_Id",
			"Deco_Proj_City", "Deco_Proj_Soc", "Deco_Proj_Owner", "Deco_Proj_OwnerPhone", "Deco_Proj_HouseType",
			"Deco_Proj_Area", "Deco_Proj_Categ", "Deco_Proj_Style", "Deco_Proj_Stat", "Deco_Proj_Desc",
			"Deco_Proj_CrtTime", "Deco_Proj_UpdTime", "Deco_ProjAudit_Source", "Proj_status"};
	/** Fields P3 and P4 take from the form. */
	private static final String[] FORM_KEYS = {"Deco_Proj_City", "Deco_Proj_Soc", "Deco_Proj_Owner",
			"Deco_Proj_OwnerPhone", "Deco_Proj_Categ", "Deco_Proj_HouseType", "Deco_Proj_Style", "Deco_Proj_Stat",
			"Deco_Proj_Area", "Deco_Proj_Desc"};
	/** Keys of a post in a P1 entry. */
	private static final String[] POST_KEYS = {"Deco_Post_Id", "Deco_Post_Deco_Proj_Id", "Deco_Post_ImgURL",
			"Deco_Post_Type", "Deco_Pos_Desc", "Deco_Post_PostTime"};
	/** Project id -> stored project (deleted ones stay, with DeleteTag "1"). */
	private static final Map<String, JsonObject> PROJECTS = new LinkedHashMap<String, JsonObject>();
	private static final List<JsonObject> POSTS = new ArrayList<JsonObject>();
	private static int lastProjectId;
	private static int lastPostId;

	private ProjectApi() {
	}

	public static void register() {
		JsonObject seed = Seed.load("projects.json").getAsJsonObject();
		for (JsonObject p : Seed.objects(seed.get("projects"))) {
			PROJECTS.put(str(p, "Deco_Proj_Id"), p);
			lastProjectId = Math.max(lastProjectId, Integer.parseInt(str(p, "Deco_Proj_Id")));
		}
		for (JsonObject post : Seed.objects(seed.get("posts"))) {
			POSTS.add(post);
			lastPostId = Math.max(lastPostId, Integer.parseInt(str(post, "Deco_Post_Id")));
		}
		PlatformServer.route("/project/index/", ProjectApi::list);
		PlatformServer.route("/project_public/getPrjDetail/", ProjectApi::detail);
		PlatformServer.route("/project/create/json", ProjectApi::create);
		PlatformServer.route("/project/update/json", ProjectApi::update);
		PlatformServer.route("/project/delete/json", ProjectApi::delete);
		PlatformServer.route("/opportunity/applyProjReview", ProjectApi::applyReview);
		PlatformServer.route("/post/delete/json", ProjectApi::deletePosts);
		PlatformServer.route("/post/setImgTypes/json", ProjectApi::setTypes);
		PlatformServer.route("/post/setPrimary/json", ProjectApi::setPrimary);
	}

	/** The stored project (live object; callers must not change it), or null when unknown or deleted. */
	public static JsonObject project(String projId) {
		JsonObject p = PROJECTS.get(projId);
		return p == null || "1".equals(str(p, "Deco_Proj_DeleteTag")) ? null : p;
	}

	/**
	 * B7 for a project photo: stores the bytes under /post/L_<postId>.jpg and adds the post (the cover if the project
	 * has none). Returns the post, or null when the project is unknown, deleted or not uid's.
	 */
	public static JsonObject addPost(String projId, String uid, String type, String desc, String from,
			byte[] jpeg) {
		JsonObject p = project(projId);
		if (p == null || !str(p, "Deco_Proj_Deco_Leader_Id").equals(uid)) {
			return null;
		}
		String id = String.valueOf(++lastPostId);
		String url = Images.store("/post/L_" + id + ".jpg", jpeg);
		JsonObject post = new JsonObject();
		post.addProperty("Deco_Post_Id", id);
		post.addProperty("Deco_Post_Deco_Proj_Id", projId);
		post.addProperty("Deco_Post_Uploader", uid);
		post.addProperty("Deco_Post_ImgURL", url);
		post.addProperty("Deco_Post_Type", type);
		post.addProperty("Deco_Pos_Desc", desc);
		post.addProperty("Deco_Post_PostTime", Clock.now());
		post.addProperty("Deco_Post_From", from);
		post.addProperty("isCover", cover(projId) == null ? "1" : "0");
		POSTS.add(post);
		p.addProperty("Deco_Proj_UpdTime", Clock.now());
		return post;
	}

	/** P1: /project/index/{LEADID}/{PAGENO}/{SORT}/json. */
	private static Object list(Request r) {
		String leaderId = r.seg(2);
		List<JsonObject> mine = new ArrayList<JsonObject>();
		for (JsonObject p : PROJECTS.values()) {
			if (project(str(p, "Deco_Proj_Id")) != null && str(p, "Deco_Proj_Deco_Leader_Id").equals(leaderId)) {
				mine.add(p);
			}
		}
		Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> str(p, "Deco_Proj_CrtTime")).reversed();
		Comparator<JsonObject> order;
		switch (r.seg(4)) {
		case "soc":
			order = Comparator.comparing((JsonObject p) -> str(p, "Deco_Proj_Soc"));
			break;
		case "type":
			order = Comparator.comparing((JsonObject p) -> str(p, "Deco_Proj_HouseType"));
			break;
		case "area":
			order = Comparator.comparingDouble((JsonObject p) -> Json.number(str(p, "Deco_Proj_Area"))).reversed();
			break;
		case "name":
			order = Comparator.comparing((JsonObject p) -> str(p, "Deco_Proj_Owner"));
			break;
		case "stats":
			order = Comparator.comparingDouble((JsonObject p) -> Json.number(str(p, "Proj_status")));
			break;
		default:
			order = newest;
		}
		mine.sort(order.thenComparing(newest));
		JsonArray arr = new JsonArray();
		for (JsonObject p : Json.page(mine, r.seg(3))) {
			String id = str(p, "Deco_Proj_Id");
			JsonObject item = Json.pick(p, LIST_KEYS);
			addCover(item, id);
			JsonArray posts = new JsonArray();
			for (JsonObject post : posts(id)) {
				posts.add(Json.pick(post, POST_KEYS));
			}
			item.add("posts", posts);
			arr.add(item);
		}
		JsonObject o = new JsonObject();
		o.add("projects", arr);
		return o.toString();
	}

	/** P2: /project_public/getPrjDetail/{PROJID}. */
	private static Object detail(Request r) {
		JsonObject p = project(r.seg(2));
		if (p == null) {
			return Json.answer("status", "error").toString();
		}
		String id = str(p, "Deco_Proj_Id");
		JsonObject project = p.deepCopy();
		addCover(project, id);
		JsonObject leader = LeaderApi.leader(str(p, "Deco_Proj_Deco_Leader_Id"));
		if (leader != null) {
			JsonObject l = Json.pick(leader, "Deco_Leader_Id", "Deco_Leader_Name", "Deco_Leader_HeadPhoto",
					"Deco_Leader_WorkCity", "Deco_Leader_Mobile", "Deco_Leader_CertificationStatus",
					"Deco_Leader_AccountStatus", "Deco_LeaderTag_QType");
			l.addProperty("Deco_LeaderTag_AcceType", "");
			l.addProperty("Deco_LeaderTag_AddedItem", str(leader, "Deco_Leader_AddedItems"));
			l.addProperty("Deco_LeaderTag_ServiceRating", str(leader, "Deco_LeaderTag_ServiceRating"));
			l.addProperty("Deco_LeaderTag_QualityRating", str(leader, "Deco_LeaderTag_QualityRating"));
			l.addProperty("Deco_ReqDispatchIndicator_Complaint",
					str(leader, "Deco_ReqDispatchIndicator_Complaint").isEmpty() ? "0"
							: str(leader, "Deco_ReqDispatchIndicator_Complaint"));
			l.addProperty("Deco_ReqDispatchIndicator_Margins", str(leader, "Deco_ReqDispatchIndicator_Margins"));
			l.addProperty("Deco_ReqDispatchIndicator_HasPromotion", "0");
			l.addProperty("Deco_ReqDispatchIndicator_3MonthGrade", str(leader, "Deco_ReqDispatchIndicator_3MonthGrade"));
			project.add("leader", l);
		}
		JsonArray own = new JsonArray();
		JsonArray others = new JsonArray();
		for (JsonObject post : posts(id)) {
			JsonObject img = new JsonObject();
			img.addProperty("id", str(post, "Deco_Post_Id"));
			img.addProperty("url", str(post, "Deco_Post_ImgURL"));
			img.addProperty("desc", str(post, "Deco_Pos_Desc"));
			img.addProperty("type", str(post, "Deco_Post_Type"));
			img.addProperty("isCover", "1".equals(str(post, "isCover")) ? "1" : "0");
			(isOwn(post) ? own : others).add(img);
		}
		project.add("ldrImgs", own);
		project.add("svrImgs", others);
		JsonObject result = new JsonObject();
		result.add("project", project);
		JsonObject o = Json.answer("status", "success");
		o.add("result", result);
		return o.toString();
	}

	/** P3. */
	private static Object create(Request r) {
		String leaderId = r.p("Deco_Proj_Deco_Leader_Id");
		if (LeaderApi.leader(leaderId) == null || !formValid(r)) {
			return Json.answer("result", "fail").toString();
		}
		String id = String.valueOf(++lastProjectId);
		String now = Clock.now();
		JsonObject p = new JsonObject();
		p.addProperty("Deco_Proj_Id", id);
		p.addProperty("Deco_Proj_Deco_Leader_Id", leaderId);
		p.addProperty("Deco_Proj_Deco_User_Id", "");
		for (String k : FORM_KEYS) {
			p.addProperty(k, r.p(k));
		}
		p.addProperty("Deco_Proj_DecoType", "");
		p.addProperty("Deco_Proj_CrtTime", now);
		p.addProperty("Deco_Proj_UpdTime", now);
		p.addProperty("Deco_Proj_DeleteTag", "0");
		p.addProperty("Deco_Proj_BidStatus", "");
		p.addProperty("Deco_Proj_OwnerScore", "");
		p.addProperty("Deco_Proj_ScoreDetail", "");
		p.addProperty("Deco_ProjAudit_Source", "3");
		p.addProperty("Proj_status", progress(r.p("Deco_Proj_Stat")));
		p.addProperty("Deco_ProjAudit_ProjReviewStatus", "1");
		p.addProperty("Deco_ProjAudit_MgrContractPrice", 0);
		p.addProperty("Deco_ProjAudit_MgrPayMethod", "");
		p.addProperty("Deco_ProjAudit_MgrPaymentDetail", "");
		p.addProperty("product", "A");
		p.addProperty("hasLeader", true);
		p.addProperty("hasDesigner", false);
		p.addProperty("hasSupervisor", false);
		PROJECTS.put(id, p);
		JsonObject o = Json.answer("result", "success");
		o.addProperty("id", id);
		return o.toString();
	}

	/** P4: only the leader's own self-created projects. */
	private static Object update(Request r) {
		JsonObject p = project(r.p("Deco_Proj_Id"));
		if (p == null || !"3".equals(str(p, "Deco_ProjAudit_Source"))
				|| !str(p, "Deco_Proj_Deco_Leader_Id").equals(r.p("Deco_Proj_Deco_Leader_Id")) || !formValid(r)) {
			return Json.answer("result", "fail").toString();
		}
		for (String k : FORM_KEYS) {
			if (r.params.containsKey(k)) {
				p.addProperty(k, r.p(k));
			}
		}
		p.addProperty("Proj_status", progress(str(p, "Deco_Proj_Stat")));
		p.addProperty("Deco_Proj_UpdTime", Clock.now());
		return Json.answer("result", "success").toString();
	}

	/** P5: marks a self-created project deleted. */
	private static Object delete(Request r) {
		JsonObject p = project(r.p("projId"));
		if (p == null || !"3".equals(str(p, "Deco_ProjAudit_Source"))) {
			return Json.answer("result", "fail").toString();
		}
		p.addProperty("Deco_Proj_DeleteTag", "1");
		p.addProperty("Deco_Proj_UpdTime", Clock.now());
		return Json.answer("result", "success").toString();
	}

	/** P6: a self-created, not yet certified project goes to 认证中. */
	private static Object applyReview(Request r) {
		JsonObject p = project(r.p("projId"));
		if (p == null || !"3".equals(str(p, "Deco_ProjAudit_Source"))
				|| "3".equals(str(p, "Deco_ProjAudit_ProjReviewStatus"))) {
			return Json.answer("status", "error").toString();
		}
		p.addProperty("Deco_ProjAudit_ProjReviewStatus", "2");
		return Json.answer("status", "success").toString();
	}

	/** B8: deletes the own posts among the ids, skips the others; the cover moves if it went. */
	private static Object deletePosts(Request r) {
		String projId = r.p("projId");
		JsonObject o;
		if (project(projId) == null) {
			o = Json.answer("result", "fail");
			o.addProperty("delIds", "");
			return o.toString();
		}
		List<String> deleted = new ArrayList<String>();
		for (String id : r.p("imgIdArr").split(",")) {
			JsonObject post = post(projId, id.trim());
			if (post != null && isOwn(post)) {
				POSTS.remove(post);
				deleted.add(id.trim());
			}
		}
		List<JsonObject> rest = posts(projId);
		if (cover(projId) == null && !rest.isEmpty()) {
			rest.get(rest.size() - 1).addProperty("isCover", "1");
		}
		o = Json.answer("result", "success");
		o.addProperty("delIds", String.join(",", deleted));
		return o.toString();
	}

	/** B9: sets the stage of the own posts among the ids. */
	private static Object setTypes(Request r) {
		String type = r.p("type");
		JsonObject o;
		if (type.isEmpty()) {
			o = Json.answer("result", "fail");
			o.addProperty("ids", "");
			o.addProperty("type", "");
			return o.toString();
		}
		List<String> changed = new ArrayList<String>();
		for (String id : r.p("ids").split("_")) {
			for (JsonObject post : POSTS) {
				if (str(post, "Deco_Post_Id").equals(id.trim()) && isOwn(post)
						&& project(str(post, "Deco_Post_Deco_Proj_Id")) != null) {
					post.addProperty("Deco_Post_Type", type);
					changed.add(id.trim());
				}
			}
		}
		o = Json.answer("result", "success");
		o.addProperty("ids", String.join("_", changed));
		o.addProperty("type", type);
		return o.toString();
	}

	/** B10: any post of the project becomes its cover. */
	private static Object setPrimary(Request r) {
		String projId = r.p("projId");
		JsonObject chosen = project(projId) == null ? null : post(projId, r.p("postId"));
		if (chosen == null) {
			return Json.answer("result", "fail").toString();
		}
		for (JsonObject post : POSTS) {
			if (str(post, "Deco_Post_Deco_Proj_Id").equals(projId)) {
				post.addProperty("isCover", post == chosen ? "1" : "0");
			}
		}
		return Json.answer("result", "success").toString();
	}

	/** The project's posts, oldest first. */
	private static List<JsonObject> posts(String projId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject post : POSTS) {
			if (str(post, "Deco_Post_Deco_Proj_Id").equals(projId)) {
				out.add(post);
			}
		}
		out.sort(Comparator.comparing((JsonObject post) -> str(post, "Deco_Post_PostTime"))
				.thenComparing(post -> str(post, "Deco_Post_Id")));
		return out;
	}

	private static JsonObject post(String projId, String postId) {
		for (JsonObject post : POSTS) {
			if (str(post, "Deco_Post_Id").equals(postId) && str(post, "Deco_Post_Deco_Proj_Id").equals(projId)) {
				return post;
			}
		}
		return null;
	}

	private static JsonObject cover(String projId) {
		for (JsonObject post : posts(projId)) {
			if ("1".equals(str(post, "isCover"))) {
				return post;
			}
		}
		return null;
	}

	/** Num, PriPost and Deco_Post_ImgURL follow the posts. */
	private static void addCover(JsonObject into, String projId) {
		JsonObject cover = cover(projId);
		into.addProperty("Deco_Proj_Num", String.valueOf(posts(projId).size()));
		into.addProperty("Deco_Proj_PriPost", cover == null ? "" : str(cover, "Deco_Post_Id"));
		into.addProperty("Deco_Post_ImgURL", cover == null ? "" : str(cover, "Deco_Post_ImgURL"));
	}

	/** The leader's own photo: a URL that is not a supervisor's, owner's or designer's. */
	private static boolean isOwn(JsonObject post) {
		String url = str(post, "Deco_Post_ImgURL");
		return !url.contains("com/S_") && !url.contains("com/U_") && !url.contains("com/D_");
	}

	private static boolean formValid(Request r) {
		return !r.p("Deco_Proj_City").trim().isEmpty() && !r.p("Deco_Proj_Soc").trim().isEmpty()
				&& !r.p("Deco_Proj_Owner").trim().isEmpty();
	}

	/** Proj_status of a self-created project from its Stat. */
	private static String progress(String stat) {
		switch (stat) {
		case "施工中":
			return "130";
		case "已完工":
			return "150";
		default:
			return "0";
		}
	}
}
