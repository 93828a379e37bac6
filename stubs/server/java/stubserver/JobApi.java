// Part of the stand-in for the platform server (the replacement server the app talks to in tests and at start).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/** J1 my job posts, J2 save job post, J3 job seekers, J4 contact record. */
public final class JobApi {
	private static final List<String> TRADES = Arrays.asList("水电工", "木工", "瓦工", "油工");
	/** Job posts; Deco_Job_Leader_Id tells whose (not sent to the app). */
	private static final List<JsonObject> POSTS = new ArrayList<JsonObject>();
	private static final List<JsonObject> SEEKERS = new ArrayList<JsonObject>();
	private static final List<JsonObject> CONTACTS = new ArrayList<JsonObject>();
	private static int lastJobId;

	private JobApi() {
	}

	/** The contact records stored by J4 (copies). */
	public static List<JsonObject> contacts() {
		synchronized (PlatformServer.LOCK) {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject c : CONTACTS) {
				out.add(c.deepCopy());
			}
			return Collections.unmodifiableList(out);
		}
	}

	public static void register() {
		JsonObject seed = Seed.load("jobs.json").getAsJsonObject();
		for (JsonObject p : Seed.objects(seed.get("posts"))) {
			POSTS.add(p);
			lastJobId = Math.max(lastJobId, Integer.parseInt(p.get("Deco_Job_Id").getAsString()));
		}
		SEEKERS.addAll(Seed.objects(seed.get("seekers")));
		PlatformServer.route("/recruit/getJobListByLeader", JobApi::myPosts);
		PlatformServer.route("/recruit/createOrUpdateJob", JobApi::save);
		PlatformServer.route("/recruit/getJobSearchList", JobApi::seekers);
		PlatformServer.route("/recruit/recordJobContactHis", JobApi::contact);
	}

	private static JsonObject forApp(JsonObject post) {
		JsonObject o = post.deepCopy();
		o.remove("Deco_Job_Leader_Id");
		return o;
	}

	/** J1. */
	private static Object myPosts(Request r) {
		JsonArray data = new JsonArray();
		for (JsonObject p : POSTS) {
			if (p.get("Deco_Job_Leader_Id").getAsString().equals(r.p("leaderId"))) {
				data.add(forApp(p));
			}
		}
		JsonObject o = Json.answer("status", "success");
		o.add("data", data);
		return o.toString();
	}

	/** J2: create (replacing the leader's post of that trade) or update by jobid. */
	private static Object save(Request r) {
		String leaderId = r.p("leaderId");
		String type = r.p("jobtype");
		String jobId = r.p("jobid");
		JsonObject post = null;
		boolean ok = LeaderApi.leader(leaderId) != null && TRADES.contains(type);
		if (ok && !jobId.isEmpty() && !"0".equals(jobId)) {
			for (JsonObject p : POSTS) {
				if (p.get("Deco_Job_Id").getAsString().equals(jobId)
						&& p.get("Deco_Job_Leader_Id").getAsString().equals(leaderId)) {
					post = p;
				}
			}
			ok = post != null;
		}
		if (!ok) {
			JsonObject o = Json.answer("status", "1");
			o.addProperty("result", "fail");
			return o.toString();
		}
		for (Iterator<JsonObject> it = POSTS.iterator(); it.hasNext();) {
			JsonObject p = it.next();
			if (p != post && p.get("Deco_Job_Leader_Id").getAsString().equals(leaderId)
					&& p.get("Deco_Job_Type").getAsString().equals(type)) {
				if (post == null) {
					post = p;
				} else {
					it.remove();
				}
			}
		}
		if (post == null) {
			post = new JsonObject();
			post.addProperty("Deco_Job_Id", String.valueOf(++lastJobId));
			post.addProperty("Deco_Job_Leader_Id", leaderId);
			post.addProperty("Deco_Job_Desc", "");
			POSTS.add(post);
		}
		post.addProperty("Deco_Job_Type", type);
		post.addProperty("Deco_Job_RType", r.p("rtype"));
		post.addProperty("Deco_Job_Price", r.p("price"));
		post.addProperty("Deco_Job_Active", r.p("active"));
		JsonObject o = Json.answer("status", "0");
		o.addProperty("result", "success");
		return o.toString();
	}

	/** J3: city and trade filter, newest first, page fromIndex of 10. */
	private static Object seekers(Request r) {
		List<JsonObject> match = new ArrayList<JsonObject>();
		for (JsonObject s : SEEKERS) {
			if ((r.p("city").isEmpty() || r.p("city").equals(s.get("Deco_JobSearch_City").getAsString()))
					&& (r.p("jobtype").isEmpty() || r.p("jobtype").equals(s.get("Deco_JobSearch_JobType").getAsString()))) {
				match.add(s);
			}
		}
		match.sort(Comparator.comparing((JsonObject s) -> s.get("Deco_JobSearch_UpdTime").getAsString())
				.thenComparing(s -> s.get("Deco_JobSearch_Id").getAsString()).reversed());
		JsonArray data = new JsonArray();
		for (JsonObject s : Json.page(match, r.p("fromIndex"))) {
			data.add(s.deepCopy());
		}
		JsonObject o = Json.answer("status", "success");
		o.add("data", data);
		return o.toString();
	}

	/** J4. */
	private static Object contact(Request r) {
		JsonObject c = new JsonObject();
		for (String k : new String[] {"from", "leaderId", "leaderMobile", "userId", "userMobile"}) {
			c.addProperty(k, r.p(k));
		}
		c.addProperty("time", Clock.now());
		CONTACTS.add(c);
		return Json.answer("result", "success").toString();
	}
}
