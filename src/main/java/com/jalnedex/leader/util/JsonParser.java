/*
 * Turns JSON text returned by the server into the app's model objects, and writes price templates
 * back out as JSON text. Each public parse method builds a JSONObject from the raw string, usually
 * gates on a status or result field, walks the nested objects and arrays, and passes single
 * elements to private helpers that copy keys into setters. Lookups made with opt methods fall back
 * to empty strings, zero, false or NaN, while get methods throw JSONException when a key is
 * missing. Most methods catch that exception, log it under TAG and return null or whatever they
 * had built before the failure, so callers must handle both null and partly filled results.
 */
package com.jalnedex.leader.util;

import android.util.Log;

import com.jalnedex.zzx.leader.model.AccessoryDetailInfo;
import com.jalnedex.zzx.leader.model.AccessoryInfo;
import com.jalnedex.zzx.leader.model.AccountInfo;
import com.jalnedex.zzx.leader.model.AuditInfo;
import com.jalnedex.zzx.leader.model.BadgeInfo;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.CheckOption;
import com.jalnedex.zzx.leader.model.CheckOptionMap;
import com.jalnedex.zzx.leader.model.CommentInfo;
import com.jalnedex.zzx.leader.model.DiaryInfo;
import com.jalnedex.zzx.leader.model.JobSearchInfo;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.model.NewProjectDetailInfo;
import com.jalnedex.zzx.leader.model.NoticeInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PaymentInfo;
import com.jalnedex.zzx.leader.model.PostInfo;
import com.jalnedex.zzx.leader.model.PriceItem;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.PriceTemplateData;
import com.jalnedex.zzx.leader.model.ProjCheckInfo;
import com.jalnedex.zzx.leader.model.ProjectInfo;
import com.jalnedex.zzx.leader.model.QualityCheckInfo;
import com.jalnedex.zzx.leader.model.RecruitmentInfo;
import com.jalnedex.zzx.leader.model.RequestInfo;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.zzx.leader.model.RoomInfo;
import com.jalnedex.zzx.leader.model.ScoreInfo;
import com.jalnedex.zzx.leader.model.SocNameInfo;
import com.jalnedex.zzx.leader.model.TemplateImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and the only field is a constant, so the methods share no state and no
 * call depends on an earlier one.
 */
public class JsonParser {
	/**
	 * Log tag for every message written by the methods below; it is the simple class name.
	 */
	private static final String TAG = JsonParser.class.getSimpleName();
	
	/**
	 * Maps one element of the projects array into a RequestInfo. The offer keys and the project
	 * keys are read from the same flat object. Missing string keys give empty strings, and a
	 * missing Category gives 0 through optInt.
	 */
	private static RequestInfo parseRequestInfo(JSONObject jsonObject) {
		RequestInfo request = new RequestInfo();
		
		request.setProjLeadId(jsonObject.optString("Deco_Proj_Deco_Leader_Id"));
		request.setOfferId(jsonObject.optString("Deco_Offer_Id"));
		request.setOfferPrice(jsonObject.optString("Deco_Offer_Price"));
		request.setOfferCrtTime(jsonObject.optString("Deco_Offer_CrtTime"));
		request.setOfferStatus(jsonObject.optString("Deco_Offer_Status"));
		request.setProjBidStatus(jsonObject.optString("Deco_Proj_BidStatus"));
		request.setOfferSelected(jsonObject.optString("Deco_Offer_Selected"));
		request.setProjCity(jsonObject.optString("Deco_Proj_City"));
		request.setProjSoc(jsonObject.optString("Deco_Proj_Soc"));
		request.setProjStyle(jsonObject.optString("Deco_Proj_Style"));
		request.setProjHouseType(jsonObject.optString("Deco_Proj_HouseType"));
		request.setProjCateg(jsonObject.optString("Deco_Proj_Categ"));
		request.setProjDecoType(jsonObject.optString("Deco_Proj_DecoType"));
		request.setProjArea(jsonObject.optString("Deco_Proj_Area"));
		request.setProjOwner(jsonObject.optString("Deco_Proj_Owner"));
		request.setProjOwnerPhone(jsonObject.optString("Deco_Proj_OwnerPhone"));
		request.setProjUpdTime(jsonObject.optString("Deco_Proj_UpdTime"));
		request.setProjPostNum(jsonObject.optString("Deco_Proj_Num"));
		request.setProjId(jsonObject.optString("Deco_Proj_Id"));
		request.setProjImgURL(jsonObject.optString("Deco_Post_ImgURL"));
		request.setReqCategory(jsonObject.optInt("Category"));
		request.setReqSubCateg(jsonObject.optString("Sub_Category"));
		
		return request;
	}

	/**
	 * Serialises the templates into one JSON object keyed by template id, each value holding name
	 * and data, which is the shape parsePriceTemplates reads back. Ids and names are placed
	 * between quotes as raw text. A null or empty list gives {}, and one template with id t1, name
	 * Basic and no data gives {"t1": {"name":"Basic", "data": {}}}.
	 */
	public static String toPriceTemplateJson(List priceTemplateList) {
		//format data to json
		StringBuffer newStr = new StringBuffer();
		newStr.append("{");
		if (priceTemplateList != null) {
			for (int i = 0; i < priceTemplateList.size(); i++) {
				// Elements are cast to PriceTemplate, so the list must hold nothing else.
				PriceTemplate i_template = (PriceTemplate)priceTemplateList.get(i);
				String i_template_id = i_template.getTemplateId();
				newStr.append("\"");
				newStr.append(i_template_id);
				newStr.append("\": {\"name\":");
				newStr.append("\"");
				newStr.append(i_template.getTemplateName());
				newStr.append("\", \"data\": ");
				
				// Data is written only when both the data object and its item map exist. Otherwise
				// an empty object is written, so the data key still holds valid JSON for the
				// parser.
				if (i_template.getData() != null && i_template.getData().getPriceItemMap() != null) {
					String data_str = CommonUtil.toJson(i_template.getData().getPriceItemMap());
					newStr.append(data_str);
				}
				else {
					newStr.append("{}");
				}
				newStr.append("}");
				// The comma goes between entries but not after the last one, so the output never
				// ends with a trailing comma before the closing brace.
				if (i < priceTemplateList.size() - 1) {
					newStr.append(",");
				}
			}
		}
		
		newStr.append("}");
		
		return newStr.toString();
	}
	
	/**
	 * Reads the object written by toPriceTemplateJson. Each top-level key is a template id, and
	 * its value carries a name and a data object whose keys are item ids. Empty input returns an
	 * empty list, never null.
	 */
	public static List parsePriceTemplates(String strs) {
		List templates = new ArrayList();
		try {
			if (!CommonUtil.isEmpty(strs)) {
				JSONObject jsonObject0 = new JSONObject(strs);
    			Iterator iter_template = jsonObject0.keys();
    			// Templates are created in the key order of the JSONObject. The list is then
    			// reordered by the sort at the end, so the iteration order does not decide the
    			// result.
    			while (iter_template.hasNext()) {
    				String i_template_str = (String)iter_template.next();
    				PriceTemplate i_template = new PriceTemplate();
    				i_template.setTemplateId(i_template_str);
    				// The order is the character offset of the first place the id's text appears
    				// anywhere in strs. For example, in {"t1":{...},"t2":{...}} the id t1 first
    				// appears at offset 2, and t2 gets the offset where its own text first
    				// appears.
    				i_template.setOrder(strs.indexOf(i_template_str));
    				
    				JSONObject i_template_json = jsonObject0.optJSONObject(i_template_str);
    				// A template whose value is not an object keeps only its id and order, but it
    				// is still added to the list.
    				if (i_template_json != null) {
    					i_template.setTemplateName(i_template_json.optString("name"));
    					JSONObject data_json = i_template_json.optJSONObject("data");
    					// Without a data object no PriceTemplateData is attached, because setData
    					// is never called for that template.
    					if (data_json != null) {
    						//create new data
    						PriceTemplateData data = new PriceTemplateData();
    						Iterator iter_item = data_json.keys();
    						while (iter_item.hasNext()) {
    							String i_item_str = (String)iter_item.next();
    							// Each item value is expected to be an object. Its key becomes the
    							// item id that is passed to addPriceItem together with the parsed
    							// item.
    							JSONObject i_item_json = data_json.optJSONObject(i_item_str);
    							PriceItem i_item = new PriceItem();
    							i_item.setCat(i_item_json.optString("cat"));
    							i_item.setTitle(i_item_json.optString("title"));
    							i_item.setUnit(i_item_json.optString("unit"));
    							i_item.setDesc(i_item_json.optString("desc"));
    							// The price is read as a double and narrowed to float. A missing
    							// or non-numeric price becomes 0.
    							i_item.setPrice((float)i_item_json.optDouble("price", 0.0D));
    							data.addPriceItem(i_item_str, i_item);
    						}
    						i_template.setData(data);
    					}
    				}
    				templates.add(i_template);
    			}
			}
		}
		catch (JSONException e) {
			// On a parse failure, the templates built before it stay in the list, and they are
			// still sorted and returned.
			Log.d(TAG, e.getMessage());
		}
    	
		// The sort uses PriceTemplate's own natural ordering, so the element type must be
		// comparable with itself for this call to work.
		Collections.sort(templates);
		
		return templates;
	}
	
	/**
	 * Builds the audit phase list for one construction key. The construction audits come first, in
	 * array order, and the single security audit comes last. Returns null for empty input, for a
	 * status other than "0" and for malformed JSON. Returns an empty list when the status is "0"
	 * but data or phase is missing.
	 */
	public static List parseAuditPhaseConfig(String strs, String constructionKey) {
		List audits = null;
		if (!CommonUtil.isEmpty(strs)) {
			try {
				JSONObject jsonObject0 = new JSONObject(strs);
		    	String status = jsonObject0.optString("status");
		    	// The status is compared as the string "0", so the list is created only after this
		    	// check passes.
		    	if ("0".equals(status)) {
		    		Log.d(TAG, "audit phase config success status");
		    		audits = new ArrayList();
		    		JSONObject data_json = jsonObject0.optJSONObject("data");
		    		if (data_json != null) {
		    			JSONObject phase_json = data_json.optJSONObject("phase");
		    			if (phase_json != null) {
		    				// constructionKey selects which array under construction.check_list is
		    				// used, so different keys give different construction steps from the
		    				// same config.
		    				List construction_audits = parseConstructionAudits(phase_json, constructionKey);
		    				if (construction_audits != null) {
		    					audits.addAll(construction_audits);
		    				}
		    				AuditInfo security_audit = parseSecurityAudit(phase_json);
		    				if (security_audit != null) {
		    					audits.add(security_audit);
		    				}
		    			}
		    		}
		    	}
			}
			catch (JSONException e) {
				Log.d(TAG, e.getMessage());
				// Resetting to null means a parse failure never returns a partly built list from
				// this method.
				audits = null;
			}
		}
		
		return audits;
	}

	/**
	 * Builds the payment schedule for a project from JSON text held in the string field
	 * Deco_ProjAudit_MgrPaymentDetail. That text is parsed again as its own object, and each step
	 * is priced against contractPrice.
	 */
	private static List parsePaymentInfos(JSONObject projectJson, int contractPrice) {
		Log.d(TAG, "payment parsePaymentInfo ");
		List paymentInfos = new ArrayList();
		try {
			JSONObject detail = null;
			
			String manageDetail = projectJson.optString("Deco_ProjAudit_MgrPaymentDetail");
			// An empty or missing detail string leaves detail null, which falls through to the
			// default four-step plan below.
			if (!CommonUtil.isEmpty(manageDetail)) {
				detail = new JSONObject(manageDetail);
			}
			Log.d(TAG, "payment detail = " + detail);
			if (detail != null) {
				// Only pay_steps is read. When detail exists but has no pay_steps array, the list
				// stays empty and does not take the default plan.
				JSONArray array_json = detail.optJSONArray("pay_steps");
				Log.d(TAG, "payment array = " + array_json);
				if (array_json != null) {
					for (int i = 0; i < array_json.length(); i++) {
						JSONObject item_json = array_json.optJSONObject(i);
						PaymentInfo payment_info = new PaymentInfo();
						// Steps are numbered from 1 by array position, not by any field in the
						// JSON.
						payment_info.setStep(i + 1);
						payment_info.setName(item_json.optString("step_name"));
						double ratio = item_json.optDouble("payment_ratio", 0.0);
						payment_info.setRatio(ratio);
						// The paid amount is read from paid_amount as an int and defaults to 0.
						payment_info.setAmount(item_json.optInt("paid_amount", 0));
						// The cast to int truncates toward zero. A ratio of 0.1 on a price of
						// 12345 gives 1234.5, which is stored as 1234. A missing ratio counts as
						// 0, so its planned amount is 0.
						int planAmount = (int)(ratio * contractPrice);
						payment_info.setPlanAmount(planAmount);
						
						paymentInfos.add(payment_info);
					}
				}
			}
			else {
				//fake data
				double[] fake_ratio = {0.3, 0.3, 0.3, 0.1};
				// The default plan is used when there is no detail string. It has four unnamed
				// steps of 30, 30, 30 and 10 percent with nothing paid, so a price of 10000 gives
				// planned amounts of 3000, 3000, 3000 and 1000.
				for (int i = 0; i < fake_ratio.length; i++) {
					PaymentInfo payment_info = new PaymentInfo();
					payment_info.setStep(i + 1);
					payment_info.setRatio(fake_ratio[i]);
					payment_info.setAmount(0);
					int planAmount = (int)(contractPrice * fake_ratio[i]);
					payment_info.setPlanAmount(planAmount);
					
					paymentInfos.add(payment_info);
				}
			}
		}
		catch (Exception e) {
			// Any exception, including a malformed detail string or a step that is not an object,
			// is logged, and the steps built so far are returned.
			Log.d(TAG, e.getMessage(), e);
		}
		
		return paymentInfos;
	}

	/**
	 * Reads phase.construction.check_list[constructionKey] into one AuditInfo per element. Returns
	 * null when any level is missing or when the key does not name an array, and returns an empty
	 * list for an empty array.
	 */
	private static List parseConstructionAudits(JSONObject phase_json, String constructionKey) {
		List audits = null;
		if (phase_json != null) {
			JSONObject construction_json = phase_json.optJSONObject("construction");
			if (construction_json != null) {
				JSONObject check_list_json = construction_json.optJSONObject("check_list");
				if (check_list_json != null) {
					JSONArray construction_json_array = check_list_json.optJSONArray(constructionKey);
					if (construction_json_array != null) {
						audits = new ArrayList();
						for (int i = 0; i < construction_json_array.length(); i++) {
							JSONObject i_audit_json = construction_json_array.optJSONObject(i);
							AuditInfo i_audit = new AuditInfo();
							i_audit.setName(i_audit_json.optString("text"));
							i_audit.setIconOn(i_audit_json.optString("icon"));
							i_audit.setIconOff(i_audit_json.optString("icon_off"));
							i_audit.setField(i_audit_json.optString("field"));
							// items is stored as JSON text rather than expanded here, because
							// optString renders an array or object value as its JSON text.
							i_audit.setJson(i_audit_json.optString("items"));
							
							audits.add(i_audit);
						}
					}
				}
			}
		}
		return audits;
	}

	/**
	 * Groups check options by menu type from data.options, where each key is a menu type and each
	 * value is an array of options. The map is created before parsing, so any non-empty input
	 * returns a map. That map is empty when the status is not "0" or the JSON is malformed. Only
	 * empty input returns null.
	 */
	public static CheckOptionMap parseCheckOptionMap(String strs, String checkType) {
		CheckOptionMap checkOptionMap = null;
		
		if (!CommonUtil.isEmpty(strs)) {
			checkOptionMap = new CheckOptionMap();
			try {
				JSONObject jsonObject0 = new JSONObject(strs);
		    	String status = jsonObject0.optString("status");
		    	if ("0".equals(status)) {
		    		Log.d(TAG, "audit phase config success status");
		    		JSONObject data_json = jsonObject0.optJSONObject("data");
		    		if (data_json != null) {
		    			JSONObject options_json = data_json.optJSONObject("options");
		    			if (options_json != null) {
		    				Iterator iter = options_json.keys();
		    				while (iter.hasNext()) {
		    					String i_menuType = (String)iter.next();
		    					Log.d(TAG, "audit phase config menuType " + i_menuType);
		    					
		    					// Each menu type's value must be an array. Options are added one
		    					// at a time with putCheckOption, in array order, under that menu
		    					// type.
		    					JSONArray i_option_json_array = options_json.optJSONArray(i_menuType);
		    					for (int i = 0; i < i_option_json_array.length(); i++) {
		    						JSONObject i_option_json = i_option_json_array.optJSONObject(i);
		    						CheckOption i_option = new CheckOption();
		    						i_option.setName(i_option_json.optString("name"));
		    						i_option.setIcon(i_option_json.optString("icon"));
		    						i_option.setValue(i_option_json.optString("value"));
		    						checkOptionMap.putCheckOption(i_menuType, i_option);
		    					}
		    				}
		    			}
		    		}
		    	}
			}
			catch (JSONException e) {
				Log.d(TAG, e.getMessage());
			}
		}
		
		return checkOptionMap;
	}

	/**
	 * Parses an offer JSON string into an OfferInfo.
	 */
	public static OfferInfo parseOfferInfo(String strs) {
		// The result stays null only when strs is not valid JSON. Otherwise an OfferInfo is
		// returned with its rooms list set, possibly empty.
		OfferInfo offer = null;
		try {
			JSONObject jsonObject0 = new JSONObject(strs);
			if (jsonObject0 != null) {
				offer = new OfferInfo();
				
				offer.setArea(jsonObject0.optString("area"));
				offer.setBedroom(jsonObject0.optInt("bedroom"));
				offer.setDecoType(jsonObject0.optString("deco_type"));
				offer.setElec(jsonObject0.optString("elec"));
				offer.setKitchen(jsonObject0.optInt("kitchen"));
				offer.setLiveroom(jsonObject0.optInt("liveroom"));
				// Keys read with optDouble become NaN when missing, so price, utilization and the
				// area and price values below can be NaN. Keys read with optInt fall back to 0.
				offer.setPrice(jsonObject0.optDouble("price"));
				offer.setUtilization(jsonObject0.optDouble("utilization"));
				offer.setWashroom(jsonObject0.optInt("washroom"));
				offer.setWater(jsonObject0.optString("water"));
				
				String selTemplateName = jsonObject0.optString("selTemplateName");
				offer.setSelTemplateName(selTemplateName);
				
				String selTemplateId = jsonObject0.optString("selTemplateId");
				offer.setSelTemplateId(selTemplateId);
				
				double discPrice = jsonObject0.optDouble("discPrice");
				offer.setDiscPrice(discPrice);
				
				double discount = jsonObject0.optDouble("discount");
				// a missing (NaN) or non-positive discount means no discount
				if (!(discount > 0.0D)) {
					discount = 1.0D;
				}
				// For example, 0.85 is kept, while 0, -1 or a missing key all become 1.0, so the
				// stored discount is always positive.
				offer.setDiscount(discount);
				
				List rooms = new ArrayList();
				JSONArray rooms_array = jsonObject0.optJSONArray("rooms");
				if (rooms_array != null) {
					for (int i = 0; i < rooms_array.length(); i++) {
						// Rooms, categories and items are three nested arrays. Each is copied in
						// order into a fresh list, and an absent array gives an empty list at that
						// level, never null.
						JSONObject room_json = rooms_array.optJSONObject(i);
						RoomInfo room = new RoomInfo();
						room.setArea(room_json.optDouble("area"));
						room.setAutogen(room_json.optBoolean("autogen"));
						room.setName(room_json.optString("name"));
						room.setPrice(room_json.optDouble("price"));
						room.setType(room_json.optString("type"));
						// The wall, ceiling and floor fields are read only when both wall and
						// displayName are present and not JSON null. Otherwise the room gets none
						// of them, even if ceil or floor exist.
						if (!room_json.isNull("wall") && !room_json.isNull("displayName")) {
							String displayName = room_json.optString("displayName");
							room.setDisplayName(displayName);
							
							String wall = room_json.optString("wall");
							room.setWall(wall);
							
							String wall_old = room_json.optString("wall_old");
							room.setWallOld(wall_old);
							
							String ceil = room_json.optString("ceil");
							room.setCeil(ceil);
							
							String ceil_old = room_json.optString("ceil_old");
							room.setCeilOld(ceil_old);
							
							String floor = room_json.optString("floor");
							room.setFloor(floor);
							
							String floor_old = room_json.optString("floor_old");
							room.setFloorOld(floor_old);
						}
						
						List cats = new ArrayList();
						JSONArray cats_array = room_json.optJSONArray("cats");
						if (cats_array != null) {
							for (int j = 0; j < cats_array.length(); j++) {
								JSONObject cat_json = cats_array.optJSONObject(j);
								CatInfo cat = new CatInfo();
								cat.setArea(cat_json.optDouble("area"));
								cat.setAutogen(cat_json.optBoolean("autogen"));
								cat.setName(cat_json.optString("name"));
								cat.setPrice(cat_json.optDouble("price"));
								
								List items = new ArrayList();
								JSONArray items_array = cat_json.optJSONArray("items");
								if (items_array != null) {
									for (int k = 0; k < items_array.length(); k++) {
										JSONObject item_json = items_array.optJSONObject(k);
										CatItemInfo item = new CatItemInfo();
										// price is taken as given and is not recomputed from
										// amount and unitprice.
										item.setAmount(item_json.optInt("amount"));
										item.setAutogen(item_json.optBoolean("autogen"));
										item.setCat(item_json.optString("cat"));
										item.setDesc(item_json.optString("desc"));
										item.setItem(item_json.optString("item"));
										item.setPrice(item_json.optDouble("price"));
										item.setTitle(item_json.optString("title"));
										item.setUnit(item_json.optString("unit"));
										item.setUnitprice(item_json.optDouble("unitprice"));
										
										items.add(item);
									}
								}
								cat.setItems(items);
								
								cats.add(cat);
							}
						}
						
						room.setCats(cats);
						
						rooms.add(room);
					}
				}
				offer.setRooms(rooms);
			}
		}
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
		
		return offer;
	}
	
	/**
	 * Copies one project object and its posts into a ProjectInfo. It throws JSONException when a
	 * posts element is not an object, and the caller parseProjectInfoList catches that exception.
	 */
	private static ProjectInfo parseProjectInfo(JSONObject jsonObject) throws JSONException {
		ProjectInfo projectInfo = new ProjectInfo();
		projectInfo.setPostImgUrl(jsonObject.optString("Deco_Post_ImgURL"));
		projectInfo.setPrjArea(jsonObject.optString("Deco_Proj_Area"));
		projectInfo.setPrjCateg(jsonObject.optString("Deco_Proj_Categ"));
		projectInfo.setPrjCity(jsonObject.optString("Deco_Proj_City"));
		projectInfo.setPrjCrtTime(jsonObject.optString("Deco_Proj_CrtTime"));
		projectInfo.setPrjDecoLeaderId(jsonObject.optString("Deco_Proj_Deco_Leader_Id"));
		projectInfo.setPrjDecoUserId(jsonObject.optString("Deco_Proj_Deco_User_Id"));
		projectInfo.setPrjHouseType(jsonObject.optString("Deco_Proj_HouseType"));
		projectInfo.setPrjNum(jsonObject.optString("Deco_Proj_Num"));
		projectInfo.setPrjOwner(jsonObject.optString("Deco_Proj_Owner"));
		projectInfo.setPrjOwnerPhone(jsonObject.optString("Deco_Proj_OwnerPhone"));
		projectInfo.setPrjPost(jsonObject.optString("Deco_Proj_PriPost"));
		projectInfo.setPrjSoc(jsonObject.optString("Deco_Proj_Soc"));
		projectInfo.setPrjStat(jsonObject.optString("Deco_Proj_Stat"));
		projectInfo.setPrjStyle(jsonObject.optString("Deco_Proj_Style"));
		projectInfo.setPrjUpdTime(jsonObject.optString("Deco_Proj_UpdTime"));
		projectInfo.setProjectId(jsonObject.optString("Deco_Proj_Id"));
		projectInfo.setProjDesc(jsonObject.optString("Deco_Proj_Desc"));
		projectInfo.setProjSource(jsonObject.optString("Deco_ProjAudit_Source"));
		projectInfo.setProjStatus(jsonObject.optString("Proj_status"));
        
        // setPostList is called only when posts is an array, so a project without posts gets no
        // post list from this method.
        JSONArray posts = jsonObject.optJSONArray("posts");
        if (posts != null) {
        	List postList = new ArrayList();
        	for (int k = 0; k < posts.length(); k++) {
        		PostInfo postInfo = new PostInfo();
        		JSONObject post_object = posts.getJSONObject(k);
        		postInfo.setPostDecoProjId(post_object.optString("Deco_Post_Deco_Proj_Id"));
        		postInfo.setPostDesc(post_object.optString("Deco_Pos_Desc"));
        		postInfo.setPostId(post_object.optString("Deco_Post_Id"));
        		postInfo.setPostImgUrl(post_object.optString("Deco_Post_ImgURL"));
        		postInfo.setPostPostTime(post_object.optString("Deco_Post_PostTime"));
        		postInfo.setPostType(post_object.optString("Deco_Post_Type"));
        		
        		postList.add(postInfo);
        	}
        	
        	projectInfo.setPostList(postList);
        }

        return projectInfo;
	}
	/**
	 * Copies one notice object field by field. Every field is optional and becomes an empty string
	 * when it is missing.
	 */
	private static NoticeInfo parseNoticeInfo(JSONObject jsonObject) {
		NoticeInfo noticeInfo = new NoticeInfo();
		noticeInfo.setNotice_category(jsonObject.optString("Deco_Notice_Category"));
        noticeInfo.setNotice_group(jsonObject.optString("Deco_Notice_Group"));
        noticeInfo.setNotice_id(jsonObject.optString("Deco_Notice_Id"));
        noticeInfo.setNotice_msg(jsonObject.optString("Deco_Notice_Msg"));
        noticeInfo.setNotice_promote(jsonObject.optString("Deco_Notice_Promote"));
        noticeInfo.setNotice_time(jsonObject.optString("Deco_Notice_Time"));
        noticeInfo.setNotice_title(jsonObject.optString("Deco_Notice_Title"));
        noticeInfo.setNotice_type(jsonObject.optString("Deco_Notice_Type"));
        noticeInfo.setNoticehistory_readflag(jsonObject.optString("Deco_NoticeHistory_ReadFlag"));

        return noticeInfo;
	}
	
	/**
	 * Parses a request together with its offer.
	 */
	public static RequestOfferInfo parseRequestOffer(String strs) {
		// Only an exact, case-sensitive status of "success" together with a request object yields
		// a result. Any other status, a missing request or malformed JSON returns null.
		RequestOfferInfo requestOffer = null;
		
		try {
			JSONObject jsonObject0 = new JSONObject(strs);
			String status = jsonObject0.optString("status");
			if ("success".equals(status)) {
				JSONObject request_json = jsonObject0.optJSONObject("request");
				if (request_json != null) {
					requestOffer = new RequestOfferInfo();
					requestOffer.setProjLeadId(request_json.optString("Deco_Proj_Deco_Leader_Id"));
					requestOffer.setProjBidStatus(request_json.optString("Deco_Proj_BidStatus"));
					requestOffer.setProjCity(request_json.optString("Deco_Proj_City"));
					requestOffer.setProjSoc(request_json.optString("Deco_Proj_Soc"));
					requestOffer.setProjStyle(request_json.optString("Deco_Proj_Style"));
					requestOffer.setProjHouseType(request_json.optString("Deco_Proj_HouseType"));
					requestOffer.setProjCateg(request_json.optString("Deco_Proj_Categ"));
					requestOffer.setProjDecoType(request_json.optString("Deco_Proj_DecoType"));
					requestOffer.setProjArea(request_json.optString("Deco_Proj_Area"));
					requestOffer.setProjOwner(request_json.optString("Deco_Proj_Owner"));
					requestOffer.setProjOwnerPhone(request_json.optString("Deco_Proj_OwnerPhone"));
					requestOffer.setProjUpdTime(request_json.optString("Deco_Proj_UpdTime"));
					requestOffer.setProjPostNum(request_json.optString("Deco_Proj_Num"));
					requestOffer.setProjId(request_json.optString("Deco_Proj_Id"));
					requestOffer.setProjImgURL(request_json.optString("Deco_Post_ImgURL"));
					// The category falls back to 0 when it is missing or not numeric.
					requestOffer.setReqCategory(request_json.optInt("Category", 0));
					requestOffer.setReqSubCateg(request_json.optString("Sub_Category"));
					
					// The request detail is kept as a raw string for the caller to interpret.
					String projReqDetail = request_json.optString("Deco_Proj_ReqDetail");
					requestOffer.setProjReqDetail(projReqDetail);
					requestOffer.setProjDesc(request_json.optString("Deco_Proj_Desc"));
					
					//offer json
					JSONObject offer_json = jsonObject0.optJSONObject("offer");
					// Offer fields come from a separate top-level offer object. They are left
					// unset when there is no offer, so a request without an offer is still
					// returned.
					if (offer_json != null) {
						requestOffer.setOfferId(offer_json.optString("Deco_Offer_Id"));
						requestOffer.setOfferPrice(offer_json.optString("Deco_Offer_Price"));
						requestOffer.setOfferCrtTime(offer_json.optString("Deco_Offer_CrtTime"));
						requestOffer.setOfferStatus(offer_json.optString("Deco_Offer_Status"));
						requestOffer.setOfferSelected(offer_json.optString("Deco_Offer_Selected"));
						requestOffer.setOfferContent(offer_json.optString("Deco_Offer_Content"));
						requestOffer.setOfferComment(offer_json.optString("Deco_Offer_Comments"));
					}
				}
			}
		}
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
		
		return requestOffer;
	}
	/**
	 * Copies one element of the job search data array into a JobSearchInfo. All fields are strings
	 * and all are optional.
	 */
	private static JobSearchInfo parseJobSearchInfo(JSONObject jsonObject) {
		JobSearchInfo i_jobSearchInfo = new JobSearchInfo();
		i_jobSearchInfo.setOwnerId(jsonObject.optString("Deco_Owner_Id"));
		i_jobSearchInfo.setOwnerName(jsonObject.optString("Deco_Owner_Name"));
		i_jobSearchInfo.setOwnerNickname(jsonObject.optString("Deco_Owner_Nickname"));
		i_jobSearchInfo.setOwnerMobile(jsonObject.optString("Deco_Owner_Mobile"));
		i_jobSearchInfo.setOwnerHeadPhoto(jsonObject.optString("Deco_Owner_HeadPhoto"));
		i_jobSearchInfo.setOwnerAvatarImg(jsonObject.optString("Deco_Owner_AvatarImg"));
		i_jobSearchInfo.setJobSearchId(jsonObject.optString("Deco_JobSearch_Id"));
		i_jobSearchInfo.setJobType(jsonObject.optString("Deco_JobSearch_JobType"));
		i_jobSearchInfo.setJobSearchName(jsonObject.optString("Deco_JobSearch_Name"));
		i_jobSearchInfo.setJobSearchMobile(jsonObject.optString("Deco_JobSearch_Mobile"));
		i_jobSearchInfo.setJobSearchCity(jsonObject.optString("Deco_JobSearch_City"));
		i_jobSearchInfo.setJobSearchPrice(jsonObject.optString("Deco_JobSearch_Price"));
		i_jobSearchInfo.setJobSearchUpdTime(jsonObject.optString("Deco_JobSearch_UpdTime"));
		i_jobSearchInfo.setJobSearchCrtTime(jsonObject.optString("Deco_JobSearch_CrtTime"));
		i_jobSearchInfo.setWorkerName(jsonObject.optString("Deco_JobSearch_WorkerName"));
		i_jobSearchInfo.setWorkerHometown(jsonObject.optString("Deco_JobSearch_WorkerHomeTown"));
		i_jobSearchInfo.setWorkerAge(jsonObject.optString("Deco_JobSearch_WorkerAge"));
		return i_jobSearchInfo;
	}
	
	/**
	 * Returns null for empty input, for a response without projects and for malformed JSON. The
	 * projects value must be an array when it is present.
	 */
	public static List parseRequestList(String strs) {
		List requestList = null;
        try {
			if (CommonUtil.isEmpty(strs)) {
				return requestList;
			}
			
			JSONObject jsonObject0 = new JSONObject(strs);
			JSONArray project_array = (JSONArray) jsonObject0.opt("projects");
	        if (project_array == null)
	            return requestList;
	        // The list is assigned before the loop, so a failure partway through still returns the
	        // requests added before it.
	        requestList = new ArrayList();
	        for (int j = 0; j < project_array.length(); j++) {
	            // getJSONObject throws for an element that is not an object, which ends the loop
	            // at that element.
	            JSONObject project_object = project_array.getJSONObject(j);
	            RequestInfo requestInfo = parseRequestInfo(project_object);
	            requestList.add(requestInfo);
	        }
		}
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
		
    	return requestList;
	}

	/**
	 * Copies one recruitment entry. Missing keys give empty strings.
	 */
	private static RecruitmentInfo parseRecruitmentInfo(JSONObject jsonObject) {
		RecruitmentInfo recruitmentInfo  = new RecruitmentInfo();
		recruitmentInfo.setJobId(jsonObject.optString("Deco_Job_Id"));
		recruitmentInfo.setJobType(jsonObject.optString("Deco_Job_Type"));
		recruitmentInfo.setJobRType(jsonObject.optString("Deco_Job_RType"));
		recruitmentInfo .setJobPrice(jsonObject.optString("Deco_Job_Price"));
		recruitmentInfo .setJobActive(jsonObject.optString("Deco_Job_Active"));
		recruitmentInfo .setJobDesc(jsonObject.optString("Deco_Job_Desc"));
		return recruitmentInfo;
	}
	
	/**
	 * Follows the same flow as parseRequestList, but maps each project with parseProjectInfo,
	 * including its posts. A bad post ends the loop, and the projects parsed so far are returned.
	 */
	public static List parseProjectInfoList(String strs) {
		List projectInfoList = null;

		try {
			if (CommonUtil.isEmpty(strs)) {
				return projectInfoList;
			}
			
			JSONObject jsonObject0 = new JSONObject(strs);
			JSONArray project_array = (JSONArray) jsonObject0.opt("projects");
	        if (project_array == null)
	            return projectInfoList;
	        projectInfoList = new ArrayList();
	        for (int j = 0; j < project_array.length(); j++) {
	            JSONObject project_object = project_array.getJSONObject(j);
	            ProjectInfo projectInfo = parseProjectInfo(project_object);
	            projectInfoList.add(projectInfo);
	        }
		}
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
		
    	return projectInfoList;
	}
	
	/**
	 * Unlike the construction audits, the security check_list is a single object rather than an
	 * array chosen by key, so this gives at most one AuditInfo. Returns null when security or its
	 * check_list is absent.
	 */
	private static AuditInfo parseSecurityAudit(JSONObject phase_json) {
		AuditInfo audit = null;
		if (phase_json != null) {
			JSONObject security_json = phase_json.optJSONObject("security");
			if (security_json != null) {
				JSONObject check_list_json = security_json.optJSONObject("check_list");
				if (check_list_json != null) {
					audit = new AuditInfo();
					audit.setName(check_list_json.optString("text"));
					audit.setIconOn(check_list_json.optString("icon"));
					audit.setIconOff(check_list_json.optString("icon_off"));
					audit.setField(check_list_json.optString("field"));
					audit.setJson(check_list_json.optString("items"));
				}
			}
		}
		return audit;
	}
		
	/**
	 * Requires a status that equals success, ignoring case, and a diary array. Every diary field
	 * is read with getString, so one missing key stops parsing and the diaries already added are
	 * returned.
	 */
	public static List parseDiaries(String strs) {
		List diaries = null;
		
		JSONObject mObject = null;
        try {
        	mObject = new JSONObject(strs);
        	String status = mObject.getString("status");
        	if (status.equalsIgnoreCase("success")) {
        		JSONArray mArray = mObject.getJSONArray("diary");
        		diaries = new ArrayList();
        		for (int i = 0; i < mArray.length(); i++) {
        			JSONObject mInf = mArray.getJSONObject(i);
        			DiaryInfo diaryInfo = new DiaryInfo();
        			diaryInfo.setCommentNum(mInf.getString("comment_num"));
        			diaryInfo.setScoreDetail(mInf.getString("Deco_Score_Detail"));
        			diaryInfo.setScoreDigest(mInf.getString("Deco_Score_Digest"));
        			diaryInfo.setScoreId(mInf.getString("Deco_Score_Id"));
        			diaryInfo.setScoreProjectId(mInf.getString("Deco_Score_Proj_Id"));
        			diaryInfo.setScoreSubject(mInf.getString("Deco_Score_Subject"));
        			diaryInfo.setScoreTime(mInf.getString("Deco_Score_Time"));
    	            diaries.add(diaryInfo);
        		}
            }
        }
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
    	
        return diaries;
	}

	/**
	 * Comments are read only when the status is success, ignoring case, and result.total is above
	 * 0. With a total of 0, the method returns null even if a comments array is present.
	 */
	public static List parseComments(String strs) {
		List commentInfoList = null;
		JSONObject jsonObject = null;
        try {
        	jsonObject = new JSONObject(strs);
        	String status = jsonObject.getString("status");
        	if (status.equalsIgnoreCase("success")) {
                JSONObject result = jsonObject.getJSONObject("result");
                // total is fetched with getString and converted with Integer.parseInt, so it must
                // hold a plain decimal integer.
                int total = Integer.parseInt(result.getString("total"));
                if (total > 0) {
                    JSONArray commentArray = result.getJSONArray("comments");
                    commentInfoList = new ArrayList();
                    for (int i = 0; i < commentArray.length(); i++) {
                    	JSONObject commentObject = commentArray.getJSONObject(i);
                    	CommentInfo commentInfo = new CommentInfo();
                    	// Each comment field is optional, so keys absent from a comment give empty
                    	// strings in its CommentInfo.
                    	commentInfo.setCommentContent(commentObject.optString("Deco_Comment_Content"));
                    	commentInfo.setCommentLeaderHeaderPhoto(commentObject.optString("Deco_Leader_HeadPhoto"));
                    	commentInfo.setCommentOwnerHeaderPhoto(commentObject.optString("Deco_Owner_HeadPhoto"));
                    	commentInfo.setCommentId(commentObject.optString("Deco_Comment_Id"));
                    	commentInfo.setCommentLeaderMobile(commentObject.optString("Deco_Leader_Mobile"));
                    	commentInfo.setCommentLeaderName(commentObject.optString("Deco_Leader_Name"));
                    	commentInfo.setCommentType(commentObject.optString("Deco_Comment_Type"));
                    	commentInfo.setCommentTime(commentObject.optString("Deco_Comment_Time"));
                    	commentInfo.setCommentObjectId(commentObject.optString("Deco_Comment_Object_Id"));
                    	commentInfo.setCommentUserId(commentObject.optString("Deco_Comment_User_Id"));
                    	commentInfo.setCommentOwnerName(commentObject.optString("Deco_Owner_Name"));
                    	commentInfo.setCommentOwnerMobile(commentObject.optString("Deco_Owner_Mobile"));
						commentInfo.setCommentProjOwner(commentObject.optString("Deco_Proj_Owner"));
						commentInfo.setCommentDesignerName(commentObject.optString("Deco_Designer_Name"));
						commentInfo.setCommentSupervisorName(commentObject.optString("Deco_Supervisor_Name"));
						commentInfo.setCommentDesignerHeaderPhoto(commentObject.optString("Deco_Designer_HeadPhoto"));
						commentInfo.setCommentSupervisorHeaderPhoto(commentObject.optString("Deco_Supervisor_HeadPhoto"));
                    	commentInfoList.add(commentInfo);
                    }
                }
            }
        }
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
    	
        return commentInfoList;
	}
	
	/**
	 * There is no status check: the badge counts come straight from the unReadCount object. A
	 * missing unReadCount returns null. A missing notice or decoRequest returns the BadgeInfo
	 * created before the failure, with the later count unset.
	 */
	public static BadgeInfo parseBadgeInfo(String str) {
		if (CommonUtil.isEmpty(str)) {
			return null;
		}
		
    	BadgeInfo badgeInfo = null;

        try {
        	JSONObject jsonObject = new JSONObject(str);
        	if (jsonObject != null) {
        		JSONObject result = jsonObject.getJSONObject("unReadCount");
        		badgeInfo = new BadgeInfo();
        		badgeInfo.setNotice_num(result.getString("notice"));
        		badgeInfo.setReq_num(result.getString("decoRequest"));
            }
        }
		catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
    	
        return badgeInfo;
	}

	/**
	 * Reads the leaders object when the status is success, ignoring case. The LeaderInfo is
	 * created before its fields are read, and every field except the complaint count uses
	 * getString, so one missing key returns a partly filled object rather than null.
	 */
	public static LeaderInfo parseLeaderInfo(String str) {
		if (CommonUtil.isEmpty(str)) {
			return null;
		}
		
    	LeaderInfo leaderInfo = null;

        try {
        	JSONObject mObject = new JSONObject(str);
        	String status = mObject.getString("status");
        	if (status.equalsIgnoreCase("success")) {
                JSONObject mInf = mObject.getJSONObject("leaders");
                leaderInfo = new LeaderInfo();
                leaderInfo.setAccgroup_type(mInf.getString("Deco_AccGroup_Type"));
                leaderInfo.setLeader_accgroup_id(mInf.getString("Deco_Leader_AccGroup_Id"));
                leaderInfo.setLeader_accountstatus(mInf.getString("Deco_Leader_AccountStatus"));
                leaderInfo.setLeader_addeditems(mInf.getString("Deco_Leader_AddedItems"));
                leaderInfo.setLeader_company(mInf.getString("Deco_Leader_Company"));
                leaderInfo.setLeader_deposit(mInf.getString("Deco_Leader_Deposit"));
                leaderInfo.setLeader_hometown(mInf.getString("Deco_Leader_HomeTown"));
                leaderInfo.setLeader_id(mInf.getString("Deco_Leader_Id"));
                leaderInfo.setLeader_mail(mInf.getString("Deco_Leader_Mail"));
                leaderInfo.setLeader_mobile(mInf.getString("Deco_Leader_Mobile"));
                leaderInfo.setLeader_name(mInf.getString("Deco_Leader_Name"));
                leaderInfo.setLeader_pricetemplate(mInf.getString("Deco_Leader_PriceTemplate"));
                leaderInfo.setLeader_quota(mInf.getString("Deco_Leader_Quota"));
                leaderInfo.setLeader_regfrom(mInf.getString("Deco_Leader_RegFrom"));
                leaderInfo.setLeader_scoredetail(mInf.getString("Deco_Leader_ScoreDetail"));
                leaderInfo.setLeader_type(mInf.getString("Deco_Leader_Type"));
                // The warranty and recent-credit values come from ReqDispatchIndicator keys rather
                // than Leader keys, but they are required in the same leaders object.
                leaderInfo.setLeader_warranty(mInf.getString("Deco_ReqDispatchIndicator_Margins"));
                leaderInfo.setLeader_workcity(mInf.getString("Deco_Leader_WorkCity"));
                leaderInfo.setLeadertag_qualityrating(mInf.getString("Deco_LeaderTag_QualityRating"));
                leaderInfo.setLeadertag_servicerating(mInf.getString("Deco_LeaderTag_ServiceRating"));
                leaderInfo.setLeader_recentcredit(mInf.getString("Deco_ReqDispatchIndicator_3MonthGrade"));
                leaderInfo.setLeader_socialid(mInf.getString("Deco_Leader_SocialId"));
                leaderInfo.setLeader_headphoto(mInf.getString("Deco_Leader_HeadPhoto"));
                leaderInfo.setLeader_selfdesc(mInf.getString("Deco_Leader_SelfDesc"));
                leaderInfo.setLeader_preference(mInf.getString("Deco_Leader_Preference"));
                leaderInfo.setLeader_proficient(mInf.getString("Deco_Leader_Proficient"));
                leaderInfo.setLeader_workyear(mInf.getString("Deco_Leader_WorkYear"));
                leaderInfo.setLeader_projnum(mInf.getString("Deco_Leader_ProjNum"));
                leaderInfo.setLeader_popindex(mInf.getString("Deco_Leader_PopIndex"));
                leaderInfo.setLeader_credit(mInf.getString("Deco_Leader_Credit"));
                leaderInfo.setLeader_certificationstatus(mInf.getString("Deco_Leader_CertificationStatus"));
                leaderInfo.setLeader_ismanager(mInf.getString("Deco_Leader_IsManager"));
                leaderInfo.setLeader_recleadid(mInf.getString("Deco_Leader_RecLeadId"));
                leaderInfo.setLeader_updtime(mInf.getString("Deco_Leader_UpdTime"));
                leaderInfo.setLeader_crttime(mInf.getString("Deco_Leader_CrtTime"));
                leaderInfo.setLeader_qtype(mInf.getString("Deco_LeaderTag_QType"));
                // The complaint count is the only optional field here, and it defaults to 0.
                int mComplaint = mInf.optInt("Deco_ReqDispatchIndicator_Complaint", 0);
                leaderInfo.setComplaint(mComplaint);
            }
        }
		catch (JSONException e) {
			Log.e(TAG, e.getMessage());
		}
    	
        return leaderInfo;
	}

	/**
	 * The status is read as an int and must be 0, otherwise null is returned. Each data entry
	 * needs the keys comm, code, buz_sec and county. A missing key or a non-object entry stops
	 * parsing, and the entries added so far are returned.
	 */
	public static List parseSocNames(String strs) {
		List socNameInfoList = null;

		try {
			JSONObject jsonObject0 = new JSONObject(strs);
			int status = jsonObject0.getInt("status");
	        if (status != 0)
	            return socNameInfoList;
	        
	        JSONArray jsonArray = jsonObject0.getJSONArray("data");
	        if (jsonArray == null)
	            return socNameInfoList;
	        
	        socNameInfoList = new ArrayList();
	        for (int j = 0; j < jsonArray.length(); j++) {
	            JSONObject jsonObject = jsonArray.getJSONObject(j);
	            SocNameInfo socNameInfo = new SocNameInfo();
	            socNameInfo.setComm(jsonObject.getString("comm"));
	            socNameInfo.setSocCode(jsonObject.getString("code"));
	            socNameInfo.setBuzSec(jsonObject.getString("buz_sec"));
	            socNameInfo.setCountry(jsonObject.getString("county"));
	            socNameInfoList.add(socNameInfo);
	        }
		}
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
		
    	return socNameInfoList;
	}


	/**
	 * Returns true when either result or status equals success exactly, case-sensitive. Empty
	 * input, any other value or malformed JSON gives false.
	 */
	public static boolean isSuccess(String str) {
		boolean success =false;
		if (!CommonUtil.isEmpty(str)) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				if ("success".equals(jsonObject.optString("result")) || "success".equals(jsonObject.optString("status"))) {
					success = true;
				}
			}
			catch (JSONException e) {
				Log.d(TAG, e.getMessage());
				success = false;
			}
		}
		
		return success;
    }

	/**
	 * Returns true only when status reads as the string 0. A missing status throws inside the try
	 * and gives false, as does empty or malformed input.
	 */
	public static boolean isStatusZero(String str) {
		boolean success =false;
		if (!CommonUtil.isEmpty(str)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(str);
				String status = jsonObject.getString("status");
				
				success = "0".equals(status);
			}
			catch (JSONException e) {
				Log.d(TAG, e.getMessage());
				success = false;
			}
		}
		
		return success;
    }

	/**
	 * acctStatus is required and is always copied. Only statuses 0 and 2 also carry identity
	 * fields, and those fields are all required, so any other status returns an AccountInfo that
	 * holds just the status. Because the object exists before those reads, a missing identity
	 * field returns it partly filled.
	 */
	public static AccountInfo parseAccountInfo(String str) {
		AccountInfo accountInfo = null;
		JSONObject jsonObject = null;
        try {
        	jsonObject = new JSONObject(str);
        	
        	String user_status = jsonObject.getString("acctStatus");
        	accountInfo = new AccountInfo();
            accountInfo.setUser_status(user_status);
            if (user_status.equals("0") || user_status.equals("2")) {
            	String user_id = jsonObject.getString("id");
                accountInfo.setUser_id(user_id);
                String user_token = jsonObject.getString("token");
                accountInfo.setUser_token(user_token);
                String user_name = jsonObject.getString("name");
                accountInfo.setUser_name(user_name);
                String user_photo = jsonObject.getString("photo");
                accountInfo.setUser_photo(user_photo);
                String user_unionid = jsonObject.getString("unionid");
                accountInfo.setUser_unionid(user_unionid);
                String user_type = jsonObject.getString("usertype");
                // usertype is read as text and then parsed again as a JSON array. getString turns
                // an array value into its text, so both an embedded array and a string that holds
                // one are accepted.
                JSONArray user_type_json_array = new JSONArray(user_type);
                for (int i = 0; i < user_type_json_array.length(); i++) {
                	JSONObject i_user_type_json = user_type_json_array.getJSONObject(i);
                	// The first element with type leader supplies the leader id, and the loop
                	// stops there. With no leader entry, the leader id is never set. Each element
                	// before the match needs a type key, or parsing stops at that element.
                	if (i_user_type_json.getString("type").equals("leader")) {
                		accountInfo.setLeader_id(i_user_type_json.getString("id"));
                		break;
                	}
                }
            }
        }
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
        
        return accountInfo;
	}

	/**
	 * Unlike the other list parsers, an empty notice array returns null instead of an empty list.
	 * Empty input, a missing notice key and malformed JSON also return null.
	 */
	public static List parseNotices(String str) {
		List noticeList = null;
		JSONObject jsonObject0 = null;
        try {
        	if (CommonUtil.isEmpty(str)) {
				return noticeList;
			}
        	
        	jsonObject0 = new JSONObject(str);
			JSONArray notices_array = (JSONArray) jsonObject0.opt("notice");
	        if (notices_array == null || notices_array.length() == 0) {
	        	return null;
	        }
	        noticeList = new ArrayList();
	        for (int i = 0; i < notices_array.length(); i++) {
	            JSONObject j_notice_json = notices_array.getJSONObject(i);
	            NoticeInfo noticeInfo = parseNoticeInfo(j_notice_json);
	            noticeList.add(noticeInfo);
	        }
        }
        catch (JSONException e) {
    		Log.d(TAG, e.getMessage());
    	}
        
        return noticeList;
	}

	/**
	 * Accepts status 0 and requires data.templates. An empty templates array returns null. Each
	 * template needs all seven AccGroup keys, otherwise parsing stops with the entries already
	 * read.
	 */
	public static List parseAccessories(String str) {
		List accList = null;

		JSONObject jsonObject = null;
        try {
        	jsonObject = new JSONObject(str);
        	String status = jsonObject.getString("status");
        	if (status.equalsIgnoreCase("0")) {
                JSONObject dataOb = jsonObject.getJSONObject("data");
                JSONArray templates = dataOb.getJSONArray("templates");
                if(templates !=null && templates.length()>0) {
                    accList = new ArrayList();
                    for (int i = 0; i < templates.length(); i++) {
                        JSONObject mInf = templates.getJSONObject(i);
                        AccessoryInfo accInfo = new AccessoryInfo();
                        accInfo.setAccgroup_city(mInf.getString("Deco_AccGroup_City"));
                        accInfo.setAccgroup_contact(mInf.getString("Deco_AccGroup_Contact"));
                        accInfo.setAccgroup_contactphone(mInf.getString("Deco_AccGroup_ContactPhone"));
                        accInfo.setAccgroup_crettime(mInf.getString("Deco_AccGroup_CretTime"));
                        accInfo.setAccgroup_id(mInf.getString("Deco_AccGroup_Id"));
                        accInfo.setAccgroup_name(mInf.getString("Deco_AccGroup_Name"));
                        accInfo.setAccgroup_type(mInf.getString("Deco_AccGroup_Type"));
                        
                        accList.add(accInfo);
                    }
                }
            }
        }
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
    	
        return accList;
	}

	/**
	 * Requires status 0 and a data array. An empty array returns null. Each element needs all
	 * twelve Accessory keys, otherwise parsing stops with the details already read.
	 */
	public static List parseAccessoryDetails(String str) {
		List accDetailList = null;
		
		JSONObject jsonObject = null;
        try {
        	jsonObject = new JSONObject(str);
        	String status = jsonObject.getString("status");
        	if (status.equalsIgnoreCase("0")) {
                JSONArray mArray = jsonObject.getJSONArray("data");
                if (mArray.length() > 0) {
                    accDetailList = new ArrayList();
                    for (int i = 0; i < mArray.length(); i++) {
                        JSONObject mObject = mArray.getJSONObject(i);
                        AccessoryDetailInfo accDetailInfo = new AccessoryDetailInfo();
                        accDetailInfo.setAccessory_brand(mObject.getString("Deco_Accessory_Brand"));
                        accDetailInfo.setAccessory_category(mObject.getString("Deco_Accessory_Category"));
                        accDetailInfo.setAccessory_comments(mObject.getString("Deco_Accessory_Comments"));
                        accDetailInfo.setAccessory_crettime(mObject.getString("Deco_Accessory_CretTime"));
                        accDetailInfo.setAccessory_env(mObject.getString("Deco_Accessory_Env"));
                        accDetailInfo.setAccessory_id(mObject.getString("Deco_Accessory_Id"));
                        accDetailInfo.setAccessory_name(mObject.getString("Deco_Accessory_Name"));
                        accDetailInfo.setAccessory_price(mObject.getString("Deco_Accessory_Price"));
                        accDetailInfo.setAccessory_producer(mObject.getString("Deco_Accessory_Producer"));
                        accDetailInfo.setAccessory_spec(mObject.getString("Deco_Accessory_Spec"));
                        accDetailInfo.setAccessory_unit(mObject.getString("Deco_Accessory_Unit"));
                        accDetailInfo.setAccessory_worktype(mObject.getString("Deco_Accessory_WorkType"));
                        
                        accDetailList.add(accDetailInfo);
                    }
                }
            }
        }
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
    	
        return accDetailList;
	}
	
	/**
	 * Flattens one project response into a NewProjectDetailInfo. It covers the project fields, the
	 * contract price and payment plan, the optional leader and template objects, and two image
	 * arrays. Only an exact status of success reaches the project; any other status returns null.
	 */
	public static NewProjectDetailInfo parseNewProjectDetail(String strs) {
		NewProjectDetailInfo newProjectDetail = null;
		
		JSONObject jsonObject0 = null;
		try {
			jsonObject0 = new JSONObject(strs);
			String status = jsonObject0.optString("status");
			if ("success".equals(status)) {
				JSONObject result_json = jsonObject0.optJSONObject("result");
				// The project sits two levels down, under result.project, and every later lookup
				// on it uses opt methods that do not throw.
				JSONObject project_json = result_json.optJSONObject("project");
				
				newProjectDetail = new NewProjectDetailInfo();

				String product = project_json.optString("product");
				newProjectDetail.setProduct_type(product);

				boolean has_designer = project_json.optBoolean("hasDesigner");
				newProjectDetail.setHasDesigner(has_designer);

				boolean has_leader =  project_json.optBoolean("hasLeader");
				newProjectDetail.setHasLeader(has_leader);

				boolean has_supervisor = project_json.optBoolean("hasSupervisor");
				newProjectDetail.setHasSupervisor(has_supervisor);

				String project_id = project_json.optString("Deco_Proj_Id");
				newProjectDetail.setDeco_Proj_Id(project_id);

				String city = project_json.optString("Deco_Proj_City");
				newProjectDetail.setDeco_Proj_City(city);

				String soc = project_json.optString("Deco_Proj_Soc");
				newProjectDetail.setDeco_Proj_Soc(soc);

				String owner = project_json.optString("Deco_Proj_Owner");
				newProjectDetail.setDeco_Proj_Owner(owner);

				String owner_phone = project_json.optString("Deco_Proj_OwnerPhone");
				newProjectDetail.setDeco_Proj_OwnerPhone(owner_phone);

				String houseType = project_json.optString("Deco_Proj_HouseType");
				newProjectDetail.setDeco_Proj_HouseType(houseType);

				String style= project_json.optString("Deco_Proj_Style");
				newProjectDetail.setDeco_Proj_Style(style);

				String stat = project_json.optString("Deco_Proj_Stat");
				newProjectDetail.setDeco_Proj_Stat(stat);

				String categ = project_json.optString("Deco_Proj_Categ");
				newProjectDetail.setDeco_Proj_Categ(categ);

				String decoType = project_json.optString("Deco_Proj_DecoType");
				newProjectDetail.setDeco_Proj_DecoType(decoType);

				String area = project_json.optString("Deco_Proj_Area");
				newProjectDetail.setDeco_Proj_Area(area);

				String deco_Proj_Desc = project_json.optString("Deco_Proj_Desc");
				newProjectDetail.setDeco_Proj_Desc(deco_Proj_Desc);

				String crtTime = project_json.optString("Deco_Proj_CrtTime");
				newProjectDetail.setDeco_Proj_CrtTime(crtTime);

				String updTime = project_json.optString("Deco_Proj_UpdTime");
				newProjectDetail.setDeco_Proj_UpdTime(updTime);

				String deleteTag = project_json.optString("Deco_Proj_DeleteTag");
				newProjectDetail.setDeco_Proj_DeleteTag(deleteTag);

				String bidStatus = project_json.optString("Deco_Proj_BidStatus");
				newProjectDetail.setDeco_Proj_BidStatus(bidStatus);

				String ownerScore = project_json.optString("Deco_Proj_OwnerScore");
				newProjectDetail.setDeco_Proj_OwnerScore(ownerScore);

				String scoreDetail = project_json.optString("Deco_Proj_ScoreDetail");
				newProjectDetail.setDeco_Proj_ScoreDetail(scoreDetail);
				
				String certifyStatus = project_json.optString("Deco_ProjAudit_ProjReviewStatus");
				newProjectDetail.setCertifyStatus(certifyStatus);
				
				// A missing contract price becomes 0, which makes every planned amount in the
				// payment list 0.
				int contractPrice = project_json.optInt("Deco_ProjAudit_MgrContractPrice", 0);
				newProjectDetail.setContractPrice(contractPrice);
				
				String payMethod = project_json.optString("Deco_ProjAudit_MgrPayMethod");
				newProjectDetail.setPayMethod(payMethod);

				// The payment list is built after the contract price is read, because each step's
				// planned amount is its ratio times that price.
				List paymentInfos = parsePaymentInfos(project_json, contractPrice);
				newProjectDetail.setmPaymentList(paymentInfos);
				
				// Leader fields stay unset when the project has no leader object. All of them are
				// read as strings here, including the complaint count, which parseLeaderInfo reads
				// as an int.
				JSONObject leaderJson = project_json.optJSONObject("leader");
				if (leaderJson != null) {
					String deco_Leader_Id = leaderJson.optString("Deco_Leader_Id");
					newProjectDetail.setDeco_Leader_Id(deco_Leader_Id);
					
					String deco_Leader_Name = leaderJson.optString("Deco_Leader_Name");
					newProjectDetail.setDeco_Leader_Name(deco_Leader_Name);
					
					String deco_Leader_HeadPhoto = leaderJson.optString("Deco_Leader_HeadPhoto");
					newProjectDetail.setDeco_Leader_HeadPhoto(deco_Leader_HeadPhoto);
					
					String deco_Leader_WorkCity = leaderJson.optString("Deco_Leader_WorkCity");
					newProjectDetail.setDeco_Leader_WorkCity(deco_Leader_WorkCity);
					
					String deco_Leader_Mobile = leaderJson.optString("Deco_Leader_Mobile");
					newProjectDetail.setDeco_Leader_Mobile(deco_Leader_Mobile);
					
					String deco_Leader_CertificationStatus = leaderJson.optString("Deco_Leader_CertificationStatus");
					newProjectDetail.setDeco_Leader_CertificationStatus(deco_Leader_CertificationStatus);
					
					String deco_Leader_AccountStatus = leaderJson.optString("Deco_Leader_AccountStatus");
					newProjectDetail.setDeco_Leader_AccountStatus(deco_Leader_AccountStatus);
					
					String deco_LeaderTag_QType = leaderJson.optString("Deco_LeaderTag_QType");
					newProjectDetail.setDeco_LeaderTag_QType(deco_LeaderTag_QType);
					
					String deco_LeaderTag_AcceType = leaderJson.optString("Deco_LeaderTag_AcceType");
					newProjectDetail.setDeco_LeaderTag_AcceType(deco_LeaderTag_AcceType);
					
					String deco_LeaderTag_AddedItem = leaderJson.optString("Deco_LeaderTag_AddedItem");
					newProjectDetail.setDeco_LeaderTag_AddedItem(deco_LeaderTag_AddedItem);
					
					String deco_LeaderTag_ServiceRating = leaderJson.optString("Deco_LeaderTag_ServiceRating");						
					newProjectDetail.setDeco_LeaderTag_ServiceRating(deco_LeaderTag_ServiceRating);
					
					String deco_LeaderTag_QualityRating = leaderJson.optString("Deco_LeaderTag_QualityRating");						
					newProjectDetail.setDeco_LeaderTag_QualityRating(deco_LeaderTag_QualityRating);
					
					String deco_ReqDispatchIndicator_Complaint = leaderJson.optString("Deco_ReqDispatchIndicator_Complaint");						
					newProjectDetail.setDeco_ReqDispatchIndicator_Complaint(deco_ReqDispatchIndicator_Complaint);
					
					String deco_ReqDispatchIndicator_Margins = leaderJson.optString("Deco_ReqDispatchIndicator_Margins");						
					newProjectDetail.setDeco_ReqDispatchIndicator_Margins(deco_ReqDispatchIndicator_Margins);
		
					String deco_ReqDispatchIndicator_HasPromotion = leaderJson.optString("Deco_ReqDispatchIndicator_HasPromotion");						
					newProjectDetail.setDeco_ReqDispatchIndicator_HasPromotion(deco_ReqDispatchIndicator_HasPromotion);
					
					String deco_ReqDispatchIndicator_3MonthGrade = leaderJson.optString("Deco_ReqDispatchIndicator_3MonthGrade");						
					newProjectDetail.setDeco_ReqDispatchIndicator_3MonthGrade(deco_ReqDispatchIndicator_3MonthGrade);
				}
				
				
				// The design and layout image lists are set only when a template object exists.
				// Inside that object, each list is set even when its array is absent, as an empty
				// list.
				JSONObject tj = project_json.optJSONObject("template");
				if(tj != null) {
					String deco_Template_Id = tj.optString("Deco_Template_Id");
					newProjectDetail.setDeco_Template_Id(deco_Template_Id);
						
					String deco_Template_DesignStyle = tj.optString("Deco_Template_DesignStyle");
					newProjectDetail.setDeco_Template_DesignStyle(deco_Template_DesignStyle);
						
					String deco_Template_Thumbnail = tj.optString("Deco_Template_Thumbnail");
					newProjectDetail.setDeco_Template_Thumbnail(deco_Template_Thumbnail);
						
					List designImageList = new ArrayList();
					JSONArray templateImgJs = tj.optJSONArray("Deco_TemplateImages_Images");
					// The null test sits in the loop condition, so an absent array simply runs
					// zero iterations.
					for(int i=0; templateImgJs != null && i < templateImgJs.length(); i++) {
						JSONObject js = templateImgJs.optJSONObject(i);
						TemplateImageInfo templateImageInfo = new TemplateImageInfo();
						templateImageInfo.setTemplateImageId(js.optString("Deco_TemplateImages_Id"));
						templateImageInfo.setTemplateImageTabText(js.optString("Deco_TemplateImages_TabText"));
						templateImageInfo.setTemplateImageType(js.optString("Deco_TemplateImages_Type"));
						templateImageInfo.setTemplateImageUrl(js.optString("Deco_TemplateImages_ImgURL"));
						templateImageInfo.setDeco_TemplateImages_PanoFlash(js.optString("Deco_TemplateImages_PanoFlash"));
						templateImageInfo.setDeco_TemplateImages_PanoHtml5(js.optString("Deco_TemplateImages_PanoHtml5"));
						templateImageInfo.setDeco_TemplateImages_PanoSN(js.optString("Deco_TemplateImages_PanoSN"));
						templateImageInfo.setDeco_TemplateImages_CrtTime(js.optString("Deco_TemplateImages_CrtTime"));
						designImageList.add(templateImageInfo);
					}
					newProjectDetail.setmDesignImageList(designImageList);
						
					List designLayoutImageList = new ArrayList();
					JSONArray templateLayoutImgJs = tj.optJSONArray("Deco_TemplateImages_Images_Layout");
					for(int i=0; templateLayoutImgJs != null && i < templateLayoutImgJs.length(); i++) {
						JSONObject js_layout = templateLayoutImgJs.optJSONObject(i);
						TemplateImageInfo layoutImageInfo = new TemplateImageInfo();
						layoutImageInfo.setTemplateImageId(js_layout.optString("Deco_TemplateImages_Id"));
						layoutImageInfo.setTemplateImageTabText(js_layout.optString("Deco_TemplateImages_TabText"));
						layoutImageInfo.setTemplateImageType(js_layout.optString("Deco_TemplateImages_Type"));
						layoutImageInfo.setTemplateImageUrl(js_layout.optString("Deco_TemplateImages_ImgURL"));
						layoutImageInfo.setDeco_TemplateImages_PanoFlash(js_layout.optString("Deco_TemplateImages_PanoFlash"));
						layoutImageInfo.setDeco_TemplateImages_PanoHtml5(js_layout.optString("Deco_TemplateImages_PanoHtml5"));
						layoutImageInfo.setDeco_TemplateImages_PanoSN(js_layout.optString("Deco_TemplateImages_PanoSN"));
						layoutImageInfo.setDeco_TemplateImages_CrtTime(js_layout.optString("Deco_TemplateImages_CrtTime"));
						designLayoutImageList.add(layoutImageInfo);
					}
					newProjectDetail.setmDesignLayoutImageList(designLayoutImageList);
				}
					
				// ldrImgs and svrImgs are always stored, and are empty when absent. ldrImgs become
				// the construction images and svrImgs the finish images, both as PostInfo entries
				// that carry the cover flag.
				List constructImageList = new ArrayList();
				JSONArray ldrImgJsonArray = project_json.optJSONArray("ldrImgs");
				for(int i=0; ldrImgJsonArray != null && i < ldrImgJsonArray.length(); i++) {
					JSONObject ldrImgJson = ldrImgJsonArray.optJSONObject(i);
					PostInfo ldrImgPostInfo = new PostInfo();
					ldrImgPostInfo.setPostImgUrl(ldrImgJson.optString("url"));
					ldrImgPostInfo.setPostDesc(ldrImgJson.optString("desc"));
					ldrImgPostInfo.setIsCover(ldrImgJson.optString("isCover"));
					ldrImgPostInfo.setPostId(ldrImgJson.optString("id"));
					ldrImgPostInfo.setPostType(ldrImgJson.optString("type"));
					constructImageList.add(ldrImgPostInfo);
				}
				newProjectDetail.setmConstructImageList(constructImageList);

				List finishImageList = new ArrayList();
				JSONArray svrImgJsonArray = project_json.optJSONArray("svrImgs");
				for(int i=0; svrImgJsonArray != null && i < svrImgJsonArray.length(); i++) {
					JSONObject svrImgJson = svrImgJsonArray.optJSONObject(i);
					PostInfo svrImgPostInfo = new PostInfo();
					svrImgPostInfo.setPostImgUrl(svrImgJson.optString("url"));
					svrImgPostInfo.setPostDesc(svrImgJson.optString("desc"));
					svrImgPostInfo.setIsCover(svrImgJson.optString("isCover"));	
					svrImgPostInfo.setPostId(svrImgJson.optString("id"));
					svrImgPostInfo.setPostType(svrImgJson.optString("type"));
					finishImageList.add(svrImgPostInfo);
				}
				newProjectDetail.setmFinishImageList(finishImageList);
			}
		}
		catch (JSONException e) {
    		// Only the JSONObject constructor can throw JSONException on this path, so malformed
    		// text returns null here.
    		Log.d(TAG, e.getMessage(), e);
    	}
		
		return newProjectDetail;
	}
	
	/**
	 * Requires status 0 and data.items; otherwise returns null. Each item becomes a
	 * QualityCheckInfo, in array order.
	 */
	public static List parseQualityChecks(String strs) {
		List qualityChecks = null;

		JSONObject jsonObject0 = null;
        try {
        	jsonObject0 = new JSONObject(strs);

			String status = jsonObject0.optString("status");
			if ("0".equals(status)) {
				JSONObject data_json = jsonObject0.optJSONObject("data");
				if (data_json != null) {
					JSONArray items_json = data_json.optJSONArray("items");
					if (items_json != null) {
						//format data
			        	qualityChecks = new ArrayList();
		        		for (int i = 0; i < items_json.length(); i++) {
		        			QualityCheckInfo i_qualityCheckInfo = new QualityCheckInfo();
		        			JSONObject i_json = items_json.optJSONObject(i);
		        			i_qualityCheckInfo.setCategory(i_json.optString("category"));
		        			i_qualityCheckInfo.setType(i_json.optString("type"));
		        			i_qualityCheckInfo.setDescription(i_json.optString("description"));
		        			i_qualityCheckInfo.setIndex(i_json.optString("index"));
		        			i_qualityCheckInfo.setRateType(i_json.optString("ratetype"));
		        			// id is an int and defaults to 0 when it is missing or not numeric.
		        			i_qualityCheckInfo.setId(i_json.optInt("id"));
		        			// Every check starts with the mark O whatever the response contains,
		        			// since the JSON carries no mark.
		        			i_qualityCheckInfo.setMark("O");
							i_qualityCheckInfo.setMenuType(i_json.optString("menutype"));
		        			qualityChecks.add(i_qualityCheckInfo);
		        		}
					}
				}
			}
		}
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
			qualityChecks = null;
		}
    	
        return qualityChecks;
	}

	/**
	 * Always returns a ScoreInfo, never null. A missing or non-numeric service or quality becomes
	 * 0.0. On malformed JSON neither setter runs, so the object keeps its initial values.
	 */
	public static ScoreInfo parseScore(String str) {
		ScoreInfo scoreInfo = new ScoreInfo();
        try {
        	JSONObject jsonObject = new JSONObject(str);
        	
        	double service = jsonObject.optDouble("service", 0.0D);
    		scoreInfo.setService(service);
    		
    		double quality = jsonObject.optDouble("quality", 0.0D);
    		scoreInfo.setQuality(quality);
        }
		catch (JSONException e) {
			Log.d(TAG, e.getMessage());
		}
    	
        return scoreInfo;
	}
	
	/**
	 * Reads the top-level data array of job search entries. Returns null for empty input, a
	 * missing data key or malformed JSON. A non-object element ends the loop, and the entries read
	 * before it are returned.
	 */
	public static List parseJobSearchList(String strs) {
		List jobSearchList = null;
		JSONObject jsonObject0 = null;
        try {
        	if (CommonUtil.isEmpty(strs)) {
				return jobSearchList;
			}
        	
        	jsonObject0 = new JSONObject(strs);
			JSONArray array = (JSONArray) jsonObject0.opt("data");
	        if (array == null) {
	        	return jobSearchList;
	        }
			
	        jobSearchList = new ArrayList();
	        for (int j = 0; j < array.length(); j++) {
	            JSONObject j_json = array.getJSONObject(j);            
	            JobSearchInfo j_jobSearchInfo = parseJobSearchInfo(j_json);
	            jobSearchList.add(j_jobSearchInfo);
	        }
        }
        catch (JSONException e) {
    		Log.d(TAG, e.getMessage());
    	}
        
        return jobSearchList;
	}
	/**
	 * Has the same shape as parseJobSearchList, but each data element is mapped through
	 * parseRecruitmentInfo, with the same null and partial-result cases.
	 */
	public static List parseRecruitmentList(String strs) {
		List recruitmentList = null;
		JSONObject jsonObject0 = null;
        try {
        	if (CommonUtil.isEmpty(strs)) {
				return recruitmentList;
			}
        	
        	jsonObject0 = new JSONObject(strs);
			JSONArray array = (JSONArray) jsonObject0.opt("data");
	        if (array == null) {
	        	return recruitmentList;
	        }
			
	        recruitmentList = new ArrayList();
	        for (int j = 0; j < array.length(); j++) {
	            JSONObject j_json = array.getJSONObject(j);            
	            RecruitmentInfo j_recruitmentInfo = parseRecruitmentInfo(j_json);
	            recruitmentList.add(j_recruitmentInfo);
	        }
        }
        catch (JSONException e) {
    		Log.d(TAG, e.getMessage());
    	}
        
        return recruitmentList;
	}

	/**
	 * With status 0, the whole data value is kept as text together with version. The product is
	 * read from data only when data is an object, and it defaults to A when empty or missing.
	 * Empty input, any other status or malformed JSON returns null.
	 */
	public static ProjCheckInfo parseProjCheck(String strs) {
		ProjCheckInfo projCheck = null;
		if (!CommonUtil.isEmpty(strs)) {
			JSONObject json_strs = null;
			try {
				json_strs = new JSONObject(strs);
				String status = json_strs.optString("status");
				if ("0".equals(status)) {
					projCheck = new ProjCheckInfo();
					// optString gives the JSON text of data whether it holds an object or a plain
					// string.
					String data_str = json_strs.optString("data");
					String version = json_strs.optString("version");
					projCheck.setData(data_str);
					projCheck.setVersion(version);
					
					// If data is not an object, setProduct is never called, so no product is set
					// on the result.
					JSONObject data_json = json_strs.optJSONObject("data");
					if (data_json != null) {
						String product = data_json.optString("Deco_ProjAudit_Product");
						if (CommonUtil.isEmpty(product)) {
							product = "A";
						}
						projCheck.setProduct(product);
					}
				}
			}
			catch (JSONException e) {
				Log.d(TAG, e.getMessage());
				projCheck = null;
			}
		}

		return projCheck;
	}
	
}
