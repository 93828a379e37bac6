/*
 * Lets the user pick priced items for one room from a price template and writes the choice back
 * into the shared room object. onCreate takes the room from RequestOfferContext, sets up the views
 * and starts an asynchronous template load; RoomTemplateCallback then calls onTemplateLoaded,
 * which builds a flat list of category headers and options (preselecting items the room already
 * has) for the adapter. On confirm, applySelection keeps the existing items that are still
 * selected, drops the rest, builds new items for the remaining selections and recomputes the
 * prices, then the activity finishes with RESULT_OK.
 */
package com.jalnedex.leader.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.adapter.AdjustPriceAdapter;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceItem;
import com.jalnedex.zzx.leader.model.PriceItemOption;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.PriceTemplateData;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RoomInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RoomAdjustActivity extends Activity {
	private static final String TAG = RoomAdjustActivity.class.getSimpleName();

	/**
	 * Maps room type to the category names shown for it. Four room types share the single
	 * commonCats list instance, so a change to that list shows up for all four. LinkedHashMap
	 * keeps insertion order.
	 */
	private static final Map categoryMap = new LinkedHashMap();
	private static final List commonCats = new ArrayList();
	private static final List plumbingCats = new ArrayList();
	
	static {
		commonCats.add("地面");
		commonCats.add("墙面");
		commonCats.add("顶面");
		commonCats.add("其他");
		
		plumbingCats.add("水路");
		plumbingCats.add("电路");
		
		categoryMap.put("客厅", commonCats);
		categoryMap.put("卧室", commonCats);
		categoryMap.put("厨房", commonCats);
		categoryMap.put("卫生间", commonCats);
		categoryMap.put("水电改造", plumbingCats);		
	}
	
	private TextView templateNameView;
	private ListView catListView;
	
	String templateId;
	private List displayItems;
	
	private ProgressBar loadingBar;
	private ImageView backIcon;
	TextView confirmButton;
	
	private RoomInfo roomInfo;
	
	/**
	 * Quantity for an item, chosen by id. The three listed ids get round(sqrt(area / 1.2) * 4.4);
	 * for area 12 that is sqrt(10) = 3.162, times 4.4 = 13.9, giving 14. Ids containing SHUI take
	 * (kitchen + washroom) * 10. DIAN-004 and DIAN-005 take all rooms * 5. Other DIAN ids take
	 * round(rooms * 3 * houseArea / 100); 4 rooms and 120 give 14.4, so 14. QITA gives 1, and any
	 * other id keeps the area.
	 */
	private double calcAmount(String item, double area, int bedroom, int liveroom, int kitchen, int washroom, int houseArea) {
		double amount = area;
		if ("DI-004-01".equals(item) || "DING-009-01".equals(item) || "DING-009-02".equals(item)) {
			double side = Math.sqrt(area / 1.2);
			amount = Math.round(side * 4.4);
		} else {
			if (item.indexOf("SHUI") >= 0) {
				amount = (kitchen + washroom) * 10;
			} else if (item.indexOf("DIAN") >= 0) {
				if (item.indexOf("DIAN-005") >= 0 || item.indexOf("DIAN-004") >= 0) {
					amount = (kitchen + washroom + bedroom + liveroom) * 5;
				} else {
					amount = Math.round((kitchen + washroom + bedroom + liveroom) * 3 * (houseArea / 100.0));
				}
			} else if (item.indexOf("QITA") >= 0) {
				amount = 1;
			}
		}
		return amount;
	}
	
	/**
	 * Exact name match against the room's categories. Returns null when roomInfo is null, there
	 * are no categories, or no name matches.
	 */
	private CatInfo findCat(String cat) {
		if (roomInfo != null) {
			List cats = roomInfo.getCats();
			for (int i = 0; cats != null && i < cats.size(); i++) {
				CatInfo catInfo = (CatInfo) cats.get(i);
				if (catInfo.getName().equals(cat)) {
					return catInfo;
				}
			}
		}
		return null;
	}
	
	private CatItemInfo buildCatItem(String catItemId, PriceItem priceItem) {
		CatItemInfo catItem = new CatItemInfo();		
		
		// The short plumbing names used for display are stored under longer names, matching what
		// isSameCat treats as equal. This keeps new items in the same category that hasItem finds.
		String cat = priceItem.getCat();
		if ("水路".equals(cat)) {
			cat = "水路改造";
		} else if ("电路".equals(cat)) {
			cat = "电路改造";
		}
		catItem.setCat(cat);		
		catItem.setItem(catItemId);
		catItem.setTitle(priceItem.getTitle());
		
		CatInfo catInfo = findCat(cat);
		
		// With no existing category, the quantity uses the room's area, which the category created
		// below takes too.
		double area = catInfo != null ? catInfo.getArea() : roomInfo.getArea();
		OfferInfo offerInfo = RequestOfferContext.getContext().getOfferInfo();
		double amount = calcAmount(catItemId, area, offerInfo.getBedroom(), offerInfo.getLiveroom(),
				offerInfo.getKitchen(), offerInfo.getWashroom(), CommonUtil.parseIntOr(offerInfo.getArea(), 1));
		// The cast truncates only the stored amount; price below uses the unrounded double. For an
		// area-based item with area 15.5 and unit price 10, the amount is stored as 15 but the
		// price is 155.0.
		catItem.setAmount((int) amount);
		
		double unitPrice = priceItem.getPrice();
		double price = unitPrice * amount;
		catItem.setUnitprice(unitPrice);
		catItem.setPrice(price);
		catItem.setUnit(priceItem.getUnit());
		catItem.setDesc(priceItem.getDesc());
		
		// A category created here starts at price 0. The line after this block then adds this
		// item's price, so its total stays the sum of its items.
		if (catInfo == null) {
			catInfo = new CatInfo();
			catInfo.setName(cat);
			catInfo.setArea(roomInfo.getArea());
			catInfo.setAutogen(false);
			catInfo.setPrice(0.0);
			
			catInfo.setItems(new ArrayList());
			if (roomInfo.getCats() == null) {
				roomInfo.setCats(new ArrayList());
			}
			roomInfo.getCats().add(catInfo);
		}
		catInfo.getItems().add(catItem);
		catInfo.setPrice(catInfo.getPrice() + price);
		
		return catItem;
	}
	
	private void initViews() {
		backIcon = (ImageView) findViewById(R.id.back_icon);
		backIcon.setOnClickListener(new RoomAdjustBackClickListener(this));
		
		templateNameView = (TextView) findViewById(R.id.template_name);
		
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		catListView = (ListView) findViewById(R.id.cat_list);
		
		confirmButton = (TextView) findViewById(R.id.confirmoffer_button);
		confirmButton.setOnClickListener(new RoomAdjustClickListener(this));
	}

	void showTemplateName(PriceTemplate template) {
		templateNameView.setText(template.getTemplateName());
	}

	/**
	 * Maps a short display name to its stored long form. Any other pair must match exactly, and a
	 * null on either side gives false.
	 */
	private boolean isSameCat(String cat, String displayCat) {
		boolean is = false;
		if (cat != null && displayCat != null) {
			if ("水路".equals(displayCat) && "水路改造".equals(cat)) {
					is = true;
			} else if ("电路".equals(displayCat) && "电路改造".equals(cat)) {
				is = true;
			} else {
				is = cat.equals(displayCat);
			}
		}
		return is;
	}
	
	private boolean containsCat(List cats, String cat) {
		// A null list or an empty category name counts as not contained.
		return cats != null && !CommonUtil.isEmpty(cat) ? cats.contains(cat) : false; 
	}

	private void loadTemplate() {
		LeaderInfoLoader leaderLoader = new LeaderInfoLoader(this, loadingBar);
		leaderLoader.loadPriceTemplates(new RoomTemplateCallback(this));
	}
	
	/**
	 * Reached through RoomTemplateCallback after loadTemplate. It depends on initViews having set
	 * catListView and on roomInfo read in onCreate.
	 */
	final void onTemplateLoaded(PriceTemplate template) {
		buildDisplayItems(template);
		AdjustPriceAdapter catAdapter = new AdjustPriceAdapter(roomInfo, displayItems, this);
		catListView.setAdapter(catAdapter);
	}
	
	/**
	 * True if any category matching cat (via isSameCat) holds an item whose id equals id. Used to
	 * preselect options the room already has.
	 */
	private boolean hasItem(String cat, String id) {
		if (roomInfo == null) {
			return false;
		}
		
		List cats = roomInfo.getCats();
		for (int i = 0; cats != null && i < cats.size(); i++) {
			CatInfo catInfo = (CatInfo) cats.get(i);
			if (isSameCat(catInfo.getName(), cat)) {
				List items = catInfo.getItems();
				for (int j = 0; items != null && j < items.size(); j++) {
					CatItemInfo item = (CatItemInfo) items.get(j);					
					if (id.equals(item.getItem())) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * Header strings in displayItems are skipped by the instanceof check. Results are keyed by
	 * item key, so a repeated key keeps one entry, and LinkedHashMap keeps the display order.
	 */
	private Map collectSelectedOptions() {
		Map selectedItems = new LinkedHashMap();
		
		if (displayItems != null) {
			Iterator itr = displayItems.iterator();
			while (itr.hasNext()) {
				Object obj = itr.next();
				if (obj instanceof PriceItemOption) {
					PriceItemOption priceItem = (PriceItemOption) obj;
					if (priceItem.isSelected()) {
						String itemKey = priceItem.getItemKey();
						selectedItems.put(itemKey, priceItem.getItem());
					}
				}
			}
		}
		
		return selectedItems;
	}

	/**
	 * The list alternates a category name string with the options that follow it, in displayCats
	 * order. Categories with no matching template items get no header. An unmapped room type or
	 * missing template data leaves the list empty rather than null.
	 */
	private void buildDisplayItems(PriceTemplate template) {
		displayItems = new ArrayList();
		List displayCats = getCategoriesForType();
		if (displayCats != null) {
			PriceTemplateData templateData = template.getData();
			if (templateData != null) {
				Map priceItems = templateData.getPriceItemMap();
				Map catItems = new LinkedHashMap();
				
				if (priceItems != null) {
					Set keySet = priceItems.keySet();
					Iterator itr = keySet.iterator();
					while (itr.hasNext()) {
						String itemKey = (String) itr.next();
						PriceItem priceItem = (PriceItem) priceItems.get(itemKey);
						String cat = priceItem.getCat();
						if (containsCat(displayCats, cat)) {
							PriceItemOption itemOption = new PriceItemOption(itemKey, priceItem);
							itemOption.setSelected(hasItem(cat, itemKey));
							
							if (!catItems.containsKey(cat)) {
								catItems.put(cat, new ArrayList());
							}
							List catItemList = (List) catItems.get(cat);
							catItemList.add(itemOption);
						}
					}
				}
				
				Iterator itr = displayCats.iterator();
				while (itr.hasNext()) {
					String cat = (String) itr.next();
					if (catItems.containsKey(cat)) {
						displayItems.add(cat);
						displayItems.addAll((List) catItems.get(cat));
					}
				}
			}
		}
	}

	final void confirmAndFinish() {
		applySelection();
		
		setResult(Activity.RESULT_OK, new Intent());
		finish();
	}

	/**
	 * Runs two passes. The first resets each category's price, re-adds the prices of selected
	 * items and deletes their keys from selectedItems. The second builds only the keys still left,
	 * so selected items that already exist are not duplicated. Categories emptied by the first
	 * pass stay in the list with price 0.
	 */
	private void applySelection() {
		Map selectedItems = collectSelectedOptions();
		if (roomInfo != null) {
			double totalPrice = 0;
			List cats = roomInfo.getCats();
			for (int i = 0; cats != null && i < cats.size(); i++) {
				CatInfo catInfo = (CatInfo) cats.get(i);
				catInfo.setPrice(0);
				
				List removedItems = new ArrayList();
				List items = catInfo.getItems();
				for (int j = 0; items != null && j < items.size(); j++) {
					CatItemInfo item = (CatItemInfo) items.get(j);
					String itemKey = item.getItem();
					if (selectedItems.containsKey(itemKey)) {
						catInfo.setPrice(catInfo.getPrice() + item.getPrice());
						totalPrice += item.getPrice();
						selectedItems.remove(itemKey);
					} else {
						removedItems.add(item);
					}
				}
				
				// Removal waits until the index loop ends, because removing inside it would shift
				// the next item into the current index and skip it.
				for (int j = 0; j < removedItems.size(); j++) {
					CatItemInfo item = (CatItemInfo) removedItems.get(j);
					items.remove(item);
				}
			}
			
			// buildCatItem appends to the room's category lists. That is safe here because the
			// loop over those lists has already finished.
			Iterator itr = selectedItems.keySet().iterator();
			while (itr.hasNext()) {
				String key = (String) itr.next();
				PriceItem item = (PriceItem) selectedItems.get(key);
				CatItemInfo catItem = buildCatItem(key, item);
				totalPrice += catItem.getPrice();
			}
			
			roomInfo.setPrice(totalPrice);
		}
	}
	
	/**
	 * Null when roomInfo is null, its type is empty, or the type is not a key in categoryMap.
	 */
	private List getCategoriesForType() {
		List cats = null;
		if (roomInfo != null) {
			String type = roomInfo.getType();
			if (!CommonUtil.isEmpty(type) && categoryMap.containsKey(type)) {
				cats = (List) categoryMap.get(type);
			}
		}
		return cats;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_room_adjust);
		
		// Edits change this shared object in place. The result Intent carries no extras, so the
		// caller reads the changes from the context.
		roomInfo = RequestOfferContext.getContext().getRoomInfo();
		
		Intent intent = getIntent();
		templateId = intent.getStringExtra("templateId");
		
		initViews();
		
		loadTemplate();
	}

}
