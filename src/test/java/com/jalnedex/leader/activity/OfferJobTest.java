/*
 * Tests the offer screen, reached through a request's detail with the RequestSteps helpers. It
 * covers repricing from a price template, switching templates, choosing a discount, refusing edits
 * when the offer is submitted or the request closed, and saving a comment. After each change the
 * shown figures are checked against the offer model. assertStored then fetches the offer from the
 * server and checks that its price, serialized content and status match the screen.
 */
package com.jalnedex.leader.activity;

import static com.jalnedex.leader.activity.AppTestSupport.back;
import static com.jalnedex.leader.activity.AppTestSupport.click;
import static com.jalnedex.leader.activity.AppTestSupport.next;
import static com.jalnedex.leader.activity.AppTestSupport.text;
import static com.jalnedex.leader.activity.AppTestSupport.waitFor;
import static com.jalnedex.leader.activity.RequestSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RoomInfo;

/** The offer screen of a request with an offer (seed offers 500001 on 300012 and 500002 on 300013). */
@RunWith(RobolectricTestRunner.class)
public class OfferJobTest {

	/** Every template item of the shown offer carries the template's unit price; the header shows the totals. */
	private static void assertPricedBy(PriceTemplate template, OfferDetailActivity o) {
		// Walks rooms, categories and items. Only items whose key has a price item in the template
		// are compared; the others go unchecked. Each room's price adds to the total the header
		// must show.
		double total = 0;
		for (Object r : o.offerInfo.getRooms()) {
			for (Object c : ((RoomInfo) r).getCats()) {
				for (Object it : ((CatInfo) c).getItems()) {
					CatItemInfo item = (CatItemInfo) it;
					if (template.getData().getPriceItem(item.getItem()) != null) {
						assertEquals(template.getData().getPriceItem(item.getItem()).getPrice(), item.getUnitprice(), 0.001);
					}
				}
			}
			total += ((RoomInfo) r).getPrice();
		}
		assertEquals(template.getTemplateName(), text(o, R.id.template_name));
		assertEquals(CommonUtil.formatYuan(total), text(o, R.id.price));
		// The discounted price is the total times the discount, cast to int before formatting, so
		// a total of 999 at 0.95 shows as 949, not 949.05.
		assertEquals(CommonUtil.formatYuan((int) (total * o.offerInfo.getDiscount())), text(o, R.id.discount_price));
	}

	/** The server holds the shown offer: price and content. */
	private static void assertStored(OfferDetailActivity o) throws Exception {
		JSONObject offer = onServer("1001", o.requestOffer.getProjId()).getJSONObject("offer");
		// The server keeps the price as a plain number, and the shown discounted price must equal
		// it with 元 appended.
		assertEquals(text(o, R.id.discount_price), offer.getString("Deco_Offer_Price") + "元");
		// Content is compared as the exact JSON of the shown offer model, so any change shown on
		// screen but not stored fails here.
		assertEquals(CommonUtil.toJson(o.offerInfo), offer.getString("Deco_Offer_Content"));
		assertEquals("未提交", offer.getString("Deco_Offer_Status"));
	}

	@Test
	public void repriceFromCurrentTemplateIsSavedAndShown() throws Exception {
		RequestDetailActivity d = detail(requests("1001"), 1, "300012");
		// The server sends category 1 with an offer only as 需求变更; any other sub-category takes this path.
		RequestOfferContext.getContext().getReqOfferInfo().setReqCategory(1);
		OfferDetailActivity o = offer(d);
		// In this setup the offer is expected to be priced by the first template in the list.
		assertPricedBy((PriceTemplate) o.priceTemplates.get(0), o);
		assertStored(o);
	}

	@Test
	public void switchTemplateRepricesAndStoresOffer() throws Exception {
		OfferDetailActivity o = offer("1001", 1, "300013");
		String discount = text(o, R.id.discount);
		click(o, R.id.template_bar);
		SelectionPopoverActivity popover = next(o, SelectionPopoverActivity.class);
		ListView names = (ListView) popover.findViewById(R.id.item_list);
		assertEquals(o.priceTemplates.size(), names.getCount());
		// The popover lists the templates in the same order as priceTemplates, so the last row and
		// the last template are the same one.
		int last = names.getCount() - 1;
		PriceTemplate chosen = (PriceTemplate) o.priceTemplates.get(last);
		assertEquals(chosen.getTemplateName(), names.getItemAtPosition(last));
		tap(names, last);
		back(popover, o);
		waitFor("the re-priced offer", () -> settled(o.progressBar));
		assertEquals(chosen.getTemplateId(), o.offerInfo.getSelTemplateId());
		assertPricedBy(chosen, o);
		// Switching templates reprices the items but must keep the discount the offer already had.
		assertEquals(discount, text(o, R.id.discount));
		assertStored(o);
	}

	@Test
	public void discountPopupSetsDiscountedPrice() throws Exception {
		OfferDetailActivity o = offer("1001", 1, "300013");
		click(o, R.id.discount_group);
		assertTrue(o.popupWindow.isShowing());
		ListView rates = (ListView) o.popupWindow.getContentView().findViewById(R.id.item_list);
		// The popover has 31 rates. The sampled labels fall by 0.1 per row after 无折扣, so row 15 is
		// 8.5折 and row 30 is 7.0折.
		assertEquals(31, rates.getCount());
		String[] labels = { "无折扣", "9.9折", "9.0折", "8.5折", "7.0折" };
		int[] rows = { 0, 1, 10, 15, 30 };
		for (int i = 0; i < rows.length; i++) {
			assertEquals(labels[i], rates.getItemAtPosition(rows[i]));
		}
		tap(rates, 15);
		waitFor("the discounted offer", () -> settled(o.progressBar));
		assertFalse(o.popupWindow.isShowing());
		assertEquals("8.5折", text(o, R.id.discount));
		assertEquals(CommonUtil.formatYuan((int) (o.offerInfo.getPrice() * 0.85)), text(o, R.id.discount_price));
		assertStored(o);
	}

	@Test
	public void editsRefusedOnClosedRequestOrSubmittedOffer() throws Exception {
		UserRequestsActivity a = requests("1001");
		// offer (discount, template), room item, room adjust
		Object[][] cases = { { 2, "300015", "报价已提交，不能修改", "报价已提交，业主选定后才能修改", "报价已提交，不能调整报价项" },
				{ 3, "300017", "该需求已闭标，不能修改报价", "该需求已闭标，不能修改报价", "该需求已闭标，不能修改报价" } };
		OfferDetailActivity o = null;
		// In both cases each blocked action must start no screen, keep the popup closed and toast
		// the case's message. Toasts are reset between actions, so a repeated message can't be
		// matched from the action before.
		for (Object[] c : cases) {
			o = offer(detail(a, (Integer) c[0], (String) c[1]));
			assertFalse(o.submitButton.isEnabled());
			click(o, R.id.discount_group);
			assertFalse(o.popupWindow.isShowing());
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			click(o, R.id.template_bar);
			assertNull(shadowOf(o).getNextStartedActivity());
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
			OfferRoomActivity r = room(o, 0);
			ShadowToast.reset();
			tap(OfferRoomJobTest.rows(r), 1);
			assertNull(shadowOf(r).getNextStartedActivity());
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
			ShadowToast.reset();
			click(r, R.id.room_adjust_btn);
			assertNull(shadowOf(r).getNextStartedActivity());
			assertEquals(c[4], ShadowToast.getTextOfLatestToast());
		}
		// a submitted offer the customer picked may be edited, but not its unit prices
		OfferRoomActivity picked = room(offer(detail(a, 2, "300016")), 0);
		tap(OfferRoomJobTest.rows(picked), 1);
		assertFalse(next(picked, OfferItemEditActivity.class).findViewById(R.id.unit_price).isEnabled());
		// the discounted price drops the fraction
		OfferInfo priced = new OfferInfo();
		priced.setPrice(999);
		priced.setDiscount(0.95);
		// The last case's screen is reused only to call computeDiscPrice on a detached OfferInfo:
		// 999 × 0.95 = 949.05 must come back as 949.0.
		o.computeDiscPrice(priced);
		assertEquals(949.0, priced.getDiscPrice(), 0);
	}

	@Test
	public void commentIsSentAndShown() throws Exception {
		OfferDetailActivity o = offer("1001", 1, "300012");
		click(o, R.id.comment_bar);
		SimpleInputPopoverActivity input = next(o, SimpleInputPopoverActivity.class);
		EditText box = (EditText) input.findViewById(R.id.input_text);
		// An empty comment must be refused with a toast, and the popover must stay open.
		box.setText("");
		click(input, R.id.confirm);
		assertEquals("您还没有填写修改内容", ShadowToast.getTextOfLatestToast());
		assertFalse(input.isFinishing());
		// The comment contains a comma and an ampersand, and the server must store it unchanged.
		String comment = "周六上午可量房, 主材由业主自购&另计";
		box.setText(comment);
		click(input, R.id.confirm);
		waitFor("the comment to be saved", input::isFinishing);
		back(input, o);
		// The offer screen shows CommonUtil.truncate(comment, 16), while the server keeps the full
		// text.
		assertEquals(CommonUtil.truncate(comment, 16), text(o, R.id.offer_comment));
		assertEquals(comment, onServer("1001", "300012").getJSONObject("offer").getString("Deco_Offer_Comments"));
	}
}
