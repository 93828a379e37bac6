// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** N1 badge counts, N2 notice list, N3 mark read. */
public final class NoticeApi {
	private static final List<JsonObject> NOTICES = new ArrayList<JsonObject>();
	/** "noticeId|objId" of each read record. */
	private static final Set<String> READS = new HashSet<String>();

	private NoticeApi() {
	}

	public static void register() {
		JsonObject seed = Seed.load("notices.json").getAsJsonObject();
		NOTICES.addAll(Seed.objects(seed.get("notices")));
		for (JsonObject read : Seed.objects(seed.get("reads"))) {
			READS.add(read.get("notice").getAsString() + "|" + read.get("objId").getAsString());
		}
		PlatformServer.route("/notice/unReadNotices", NoticeApi::unread);
		PlatformServer.route("/notice/index/json", NoticeApi::list);
		PlatformServer.route("/notice/readNotice", NoticeApi::read);
	}

	private static String category(Request r) {
		return r.p("category").isEmpty() ? "lead" : r.p("category");
	}

	/** Notices of the category, newest first. */
	private static List<JsonObject> ofCategory(String category) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject n : NOTICES) {
			if (category.equals(n.get("Deco_Notice_Category").getAsString())) {
				out.add(n);
			}
		}
		out.sort(Comparator.comparing((JsonObject n) -> n.get("Deco_Notice_Time").getAsString()).reversed());
		return out;
	}

	private static boolean isRead(JsonObject n, String objId) {
		return READS.contains(n.get("Deco_Notice_Id").getAsString() + "|" + objId);
	}

	/** N1. */
	private static Object unread(Request r) {
		String leaderId = r.p("objId");
		int notices = 0;
		int requests = 0;
		if (LeaderApi.leader(leaderId) != null) {
			for (JsonObject n : ofCategory(category(r))) {
				if (!isRead(n, leaderId)) {
					notices++;
				}
			}
			requests = RequestApi.openRequestCount(leaderId);
		}
		JsonObject counts = new JsonObject();
		counts.addProperty("notice", String.valueOf(notices));
		counts.addProperty("decoRequest", String.valueOf(requests));
		JsonObject o = new JsonObject();
		o.add("unReadCount", counts);
		return o.toString();
	}

	/** N2: the newest 10 with this reader's read flag. */
	private static Object list(Request r) {
		JsonArray arr = new JsonArray();
		for (JsonObject n : ofCategory(category(r))) {
			if (arr.size() == 10) {
				break;
			}
			JsonObject item = n.deepCopy();
			item.addProperty("Deco_NoticeHistory_ReadFlag", isRead(n, r.p("objId")) ? "1" : "0");
			arr.add(item);
		}
		JsonObject o = new JsonObject();
		o.add("notice", arr);
		return o.toString();
	}

	/** N3. */
	private static Object read(Request r) {
		String id = r.p("notice");
		boolean known = false;
		for (JsonObject n : NOTICES) {
			if (n.get("Deco_Notice_Id").getAsString().equals(id)) {
				known = true;
				break;
			}
		}
		if (known) {
			READS.add(id + "|" + r.p("objId"));
		}
		return Json.answer("status", known ? "0" : "1").toString();
	}
}
