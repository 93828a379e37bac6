package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.mainMenu;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.post;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import org.json.JSONObject;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.model.RequestInfo;

/** Steps of the request and offer job tests: 客户需求 from the main menu, a tab, a request, its offer, a room. */
final class RequestSteps {

	private RequestSteps() {
	}

	static UserRequestsActivity requests(MainActivity main) {
		click(main, R.id.user_requests_field);
		return next(main, UserRequestsActivity.class);
	}

	static UserRequestsActivity requests(String leaderId) {
		return requests(mainMenu(leaderId).get());
	}

	/** Taps tab i (新项目, 未提交, 已报价, 已闭标) and waits for its list (or its no-data text). */
	static View tab(UserRequestsActivity a, int i) {
		View page = AppTestSupport.tabPage(a, R.id.user_requests_pager, i);
		waitFor("tab " + i, () -> list(page).getCount() > 0 || page.findViewById(R.id.no_loading_data).getVisibility() == View.VISIBLE);
		return page;
	}

	static ListView list(View page) {
		return (ListView) page.findViewById(R.id.request_list);
	}

	static List<String> shown(ListView list) {
		List<String> ids = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			ids.add(((RequestInfo) list.getItemAtPosition(i)).getProjId());
		}
		return ids;
	}

	static View row(ListView list, String projId) {
		int pos = shown(list).indexOf(projId);
		assertTrue(projId + " listed", pos >= 0);
		return AppTestSupport.row(list, pos);
	}

	/** Taps the request's row on tab i; its detail once loaded. */
	static RequestDetailActivity detail(UserRequestsActivity a, int i, String projId) {
		ListView list = list(tab(a, i));
		int pos = shown(list).indexOf(projId);
		list.performItemClick(row(list, projId), pos, pos);
		RequestDetailActivity d = next(a, RequestDetailActivity.class);
		waitFor("the request detail", () -> d.offerButton.isEnabled());
		return d;
	}

	/** The offer button of the detail; the offer screen once shown. */
	static OfferDetailActivity offer(RequestDetailActivity d) {
		click(d, R.id.request_offer_button);
		OfferDetailActivity o = next(d, OfferDetailActivity.class);
		waitFor("the offer", () -> o.contentLayout.getVisibility() == View.VISIBLE && settled(o.progressBar));
		return o;
	}

	static OfferDetailActivity offer(String leaderId, int tab, String projId) {
		return offer(detail(requests(leaderId), tab, projId));
	}

	static boolean settled(View progress) {
		return progress.getVisibility() != View.VISIBLE;
	}

	/** Taps room row r of the offer; the room screen. */
	static OfferRoomActivity room(OfferDetailActivity o, int r) {
		AppTestSupport.row((ListView) o.findViewById(R.id.room_list), r).performClick();
		return next(o, OfferRoomActivity.class);
	}

	/** Taps row pos of a list (its adapter's view). */
	static void tap(ListView list, int pos) {
		list.performItemClick(AppTestSupport.row(list, pos), pos, pos);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The request and the leader's offer as the server now answers them (R2). */
	static JSONObject onServer(String leaderId, String projId) throws Exception {
		return new JSONObject(post("http://api.homebuild.example/request/getRequestDetailById/json?leaderId=" + leaderId
				+ "&prjId=" + projId));
	}

	/** Replaces the leader's price templates on the server (A7). */
	static void storeTemplates(String leaderId, String json) throws Exception {
		AppTestSupport.startServer();
		post("http://api.renovation.example/leader/updateTemplate/json?Deco_Leader_Id=" + leaderId
				+ "&Deco_Leader_PriceTemplate=" + AppTestSupport.enc(json));
	}
}
