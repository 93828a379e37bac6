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
 * R1-R6 customer requests and the leaders' offers. The stage of a request for a leader: 1 new (no offer, or the
 * requirement changed after the offer), 2 offer 未提交, 3 offer 已提交 while bidding is open, 4 closed.
 */
public final class RequestApi {
	/** Request keys sent in R1 (R2 adds Deco_Proj_Desc and Deco_Proj_ReqDetail). */
	private static final String[] LIST_KEYS = {"Deco_Proj_Id", "Deco_Proj_Deco_Leader_Id", "Deco_Proj_BidStatus",
			"Deco_Proj_City", "Deco_Proj_Soc", "Deco_Proj_Style", "Deco_Proj_HouseType", "Deco_Proj_Categ",
			"Deco_Proj_DecoType", "Deco_Proj_Area", "Deco_Proj_Owner", "Deco_Proj_OwnerPhone", "Deco_Proj_UpdTime",
			"Deco_Proj_Num", "Deco_Post_ImgURL"};
	/** Offer keys flattened into an R1 entry. */
	private static final String[] OFFER_KEYS = {"Deco_Offer_Id", "Deco_Offer_Price", "Deco_Offer_CrtTime",
			"Deco_Offer_Status", "Deco_Offer_Selected"};
	private static final String NOT_SUBMITTED = "未提交";
	private static final String SUBMITTED = "已提交";
	/**
	 * Request id -> request (internal keys: Deco_Proj_PubTime, Deco_Proj_Closed "1", visibleTo [leader ids]). The seed
	 * holds Deco_Proj_ReqDetail and Deco_Offer_Content as JSON objects; they are sent as JSON text.
	 */
	private static final Map<String, JsonObject> REQUESTS = new LinkedHashMap<String, JsonObject>();
	/** Offers (internal keys: Deco_Offer_Project_Id, Deco_Offer_Leader_Id, Deco_Offer_ReqChanged "1"). */
	private static final List<JsonObject> OFFERS = new ArrayList<JsonObject>();
	private static int lastOfferId;

	private RequestApi() {
	}

	public static void register() {
		JsonObject seed = Seed.load("requests.json").getAsJsonObject();
		for (JsonObject q : Seed.objects(seed.get("requests"))) {
			REQUESTS.put(str(q, "Deco_Proj_Id"), q);
		}
		for (JsonObject offer : Seed.objects(seed.get("offers"))) {
			OFFERS.add(offer);
			lastOfferId = Math.max(lastOfferId, Integer.parseInt(str(offer, "Deco_Offer_Id")));
		}
		PlatformServer.route("/request/getRequestsByLeaderId/", RequestApi::list);
		PlatformServer.route("/request/getRequestDetailById/json", RequestApi::detail);
		PlatformServer.route("/request/create/json", RequestApi::create);
		PlatformServer.route("/request/update/json", RequestApi::update);
		PlatformServer.route("/request/changeOfferStatusByOfferId/json", RequestApi::submit);
		PlatformServer.route("/request/updateOfferComment/json", RequestApi::comment);
	}

	/** N1 decoRequest: the leader's open requests in stages 1 and 2. */
	public static int openRequestCount(String leaderId) {
		int n = 0;
		for (JsonObject q : REQUESTS.values()) {
			if (visible(q, leaderId)) {
				int stage = stage(q, leaderId);
				if (stage == 1 || stage == 2) {
					n++;
				}
			}
		}
		return n;
	}

	/** R1: /request/getRequestsByLeaderId/{LEADID}/json; the leader's requests in stage `category`, newest first. */
	private static Object list(Request r) {
		String leaderId = r.seg(2);
		int category = (int) Json.number(r.p("category"));
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject q : REQUESTS.values()) {
			if (visible(q, leaderId) && stage(q, leaderId) == category) {
				found.add(q);
			}
		}
		found.sort(Comparator.comparing((JsonObject q) -> str(q, "Deco_Proj_UpdTime"))
				.thenComparing(q -> str(q, "Deco_Proj_Id")).reversed());
		JsonArray arr = new JsonArray();
		for (JsonObject q : Json.page(found, r.p("fromIndex"))) {
			JsonObject item = requestFields(q, leaderId);
			JsonObject offer = offerOf(q, leaderId);
			for (String k : OFFER_KEYS) {
				item.addProperty(k, offer == null ? "" : str(offer, k));
			}
			if (offer == null) {
				item.addProperty("Deco_Offer_CrtTime", str(q, "Deco_Proj_PubTime"));
			}
			arr.add(item);
		}
		JsonObject o = new JsonObject();
		o.add("projects", arr);
		return o.toString();
	}

	/** R2: the request as leaderId sees it, with that leader's offer if any. */
	private static Object detail(Request r) {
		String leaderId = r.p("leaderId");
		JsonObject q = REQUESTS.get(r.p("prjId"));
		if (q == null || !visible(q, leaderId)) {
			return Json.answer("status", "error").toString();
		}
		JsonObject request = requestFields(q, leaderId);
		request.addProperty("Deco_Proj_Desc", str(q, "Deco_Proj_Desc"));
		request.addProperty("Deco_Proj_ReqDetail", str(q, "Deco_Proj_ReqDetail"));
		JsonObject o = Json.answer("status", "success");
		o.add("request", request);
		JsonObject offer = offerOf(q, leaderId);
		if (offer != null) {
			JsonObject of = Json.pick(offer, OFFER_KEYS);
			of.addProperty("Deco_Offer_Content", str(offer, "Deco_Offer_Content"));
			of.addProperty("Deco_Offer_Comments", str(offer, "Deco_Offer_Comments"));
			o.add("offer", of);
		}
		return o.toString();
	}

	/** R3: creates the leader's offer on an open request (or updates the one there is); stage 2. */
	private static Object create(Request r) {
		String leaderId = r.p("Deco_Offer_Leader_Id");
		JsonObject q = REQUESTS.get(r.p("Deco_Offer_Project_Id"));
		if (q == null || LeaderApi.leader(leaderId) == null || !visible(q, leaderId) || closed(q)) {
			return Json.answer("result", "fail").toString();
		}
		JsonObject offer = offerOf(q, leaderId);
		if (offer == null) {
			offer = new JsonObject();
			offer.addProperty("Deco_Offer_Id", String.valueOf(++lastOfferId));
			offer.addProperty("Deco_Offer_Project_Id", str(q, "Deco_Proj_Id"));
			offer.addProperty("Deco_Offer_Leader_Id", leaderId);
			offer.addProperty("Deco_Offer_CrtTime", Clock.now());
			offer.addProperty("Deco_Offer_Selected", "0");
			offer.addProperty("Deco_Offer_Comments", "");
			OFFERS.add(offer);
		}
		offer.addProperty("Deco_Offer_Price", r.p("Deco_Offer_Price"));
		offer.addProperty("Deco_Offer_Status", r.p("Deco_Offer_Status").isEmpty() ? NOT_SUBMITTED
				: r.p("Deco_Offer_Status"));
		offer.addProperty("Deco_Offer_Content", r.p("Deco_Offer_Content"));
		offer.addProperty("Deco_Offer_ReqChanged", "0");
		JsonObject o = Json.answer("result", "success");
		o.addProperty("id", str(offer, "Deco_Offer_Id"));
		return o.toString();
	}

	/** R4: price and content verbatim, status if sent; a changed requirement counts as answered. */
	private static Object update(Request r) {
		JsonObject offer = offer(r.p("Deco_Offer_Id"));
		if (offer == null || closed(REQUESTS.get(str(offer, "Deco_Offer_Project_Id")))) {
			return Json.answer("result", "fail").toString();
		}
		if (r.params.containsKey("Deco_Offer_Price")) {
			offer.addProperty("Deco_Offer_Price", r.p("Deco_Offer_Price"));
		}
		if (r.params.containsKey("Deco_Offer_Content")) {
			offer.addProperty("Deco_Offer_Content", r.p("Deco_Offer_Content"));
		}
		if (!r.p("Deco_Offer_Status").isEmpty()) {
			offer.addProperty("Deco_Offer_Status", r.p("Deco_Offer_Status"));
		}
		offer.addProperty("Deco_Offer_ReqChanged", "0");
		return Json.answer("result", "success").toString();
	}

	/** R5: sets the offer status (已提交 = stage 3); refused on a closed request or without a price. */
	private static Object submit(Request r) {
		JsonObject offer = offer(r.p("Deco_Offer_Id"));
		String status = r.p("Deco_Offer_Status");
		String price = offer == null ? "" : str(offer, "Deco_Offer_Price");
		if (offer == null || closed(REQUESTS.get(str(offer, "Deco_Offer_Project_Id")))
				|| !(SUBMITTED.equals(status) || NOT_SUBMITTED.equals(status)) || Json.number(price) <= 0) {
			return Json.answer("result", "fail").toString();
		}
		offer.addProperty("Deco_Offer_Status", status);
		return Json.answer("result", "success").toString();
	}

	/** R6. */
	private static Object comment(Request r) {
		JsonObject offer = offer(r.p("Deco_Offer_Id"));
		if (offer == null) {
			return Json.answer("result", "fail").toString();
		}
		offer.addProperty("Deco_Offer_Comments", r.p("Deco_Offer_Comments"));
		return Json.answer("result", "success").toString();
	}

	/** Stage of the request for the leader (see the class comment). */
	private static int stage(JsonObject q, String leaderId) {
		if (closed(q)) {
			return 4;
		}
		JsonObject offer = offerOf(q, leaderId);
		if (offer == null || "1".equals(str(offer, "Deco_Offer_ReqChanged"))) {
			return 1;
		}
		return SUBMITTED.equals(str(offer, "Deco_Offer_Status")) ? 3 : 2;
	}

	private static String subCategory(JsonObject q, String leaderId) {
		switch (stage(q, leaderId)) {
		case 1:
			return offerOf(q, leaderId) == null ? "新需求" : "需求变更";
		case 4:
			String winner = str(q, "Deco_Proj_Deco_Leader_Id");
			return winner.isEmpty() ? "已关闭" : winner.equals(leaderId) ? "已签约" : "未中标";
		default:
			return "";
		}
	}

	/** The request keys every answer carries, with the leader's Category and Sub_Category. */
	private static JsonObject requestFields(JsonObject q, String leaderId) {
		JsonObject item = Json.pick(q, LIST_KEYS);
		item.addProperty("Category", stage(q, leaderId));
		item.addProperty("Sub_Category", subCategory(q, leaderId));
		return item;
	}

	private static boolean visible(JsonObject q, String leaderId) {
		if (leaderId.isEmpty()) {
			return false;
		}
		JsonArray to = q.getAsJsonArray("visibleTo");
		for (int i = 0; to != null && i < to.size(); i++) {
			if (leaderId.equals(to.get(i).getAsString())) {
				return true;
			}
		}
		return offerOf(q, leaderId) != null;
	}

	private static boolean closed(JsonObject q) {
		return q == null || "1".equals(str(q, "Deco_Proj_Closed"));
	}

	private static JsonObject offerOf(JsonObject q, String leaderId) {
		for (JsonObject offer : OFFERS) {
			if (str(offer, "Deco_Offer_Project_Id").equals(str(q, "Deco_Proj_Id"))
					&& str(offer, "Deco_Offer_Leader_Id").equals(leaderId)) {
				return offer;
			}
		}
		return null;
	}

	private static JsonObject offer(String offerId) {
		for (JsonObject offer : OFFERS) {
			if (str(offer, "Deco_Offer_Id").equals(offerId)) {
				return offer;
			}
		}
		return null;
	}
}
