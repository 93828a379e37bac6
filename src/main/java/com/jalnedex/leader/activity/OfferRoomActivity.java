/*
 * Shows one room of a quote as a flat list of category rows, each followed by its item rows, and
 * keeps item, category and room prices in step as items are created, edited or removed. onCreate
 * takes the room from the shared RequestOfferContext, and rebuildDisplayItems turns it into
 * displayItems for the CatPriceAdapter. Item editor results (request 15) are applied in place by
 * handleEditResult. An adjust screen result (request 16) rebuilds the rows from the room instead.
 * saveOffer totals the rooms of the shared offer, applies the discount and sends the offer through
 * OfferRequestHelper.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;
import com.jalnedex.zzx.leader.adapter.CatPriceAdapter;
import com.jalnedex.zzx.leader.model.CatInfo;
import com.jalnedex.zzx.leader.model.CatItemInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.zzx.leader.model.RoomInfo;
import com.jalnedex.leader.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 报价单房间详情 Activity
 */
public class OfferRoomActivity extends BaseActivity {

	private static final String tag = OfferRoomActivity.class.getSimpleName();
	
	private ImageView backButton; 
	private TextView titleView; 
	private ListView catList;
	private Button adjustButton;
	private TextView saveOfferButton;
	private ProgressBar loadingBar;
	private String templateId; //调整项目Id
	private CatPriceAdapter adapter;//分类适配器
	private RoomInfo roomInfo;//房间信息
	
	//提供了分类、和选中的项目列表
	List displayItems = new ArrayList();
	
	/**
	 * 其它房间仅允许新增项目
	 */
	private boolean isCustomRoom() {
		// initViews relabels the adjust button from this check, and openAdjustPage uses it to
		// choose between creating an item and opening the room adjust screen.
		return roomInfo != null && "\u5176\u4ed6".equals(roomInfo.getType());
	}
	
	/**
	 * 查找再前面的分类
	 * 
	 * @param curPosition 当前位置
	 */
	private CatInfo findCatBefore(int curPosition) {
		// Walks back from the row above curPosition to the nearest category header.
		// rebuildDisplayItems puts each category before its own items, so this finds the item's
		// owning category. Returns null when no header precedes it, such as when curPosition is 0.
		for (int i = curPosition - 1; i >= 0; i--) {
			Object displayItem = displayItems.get(i);
			if (displayItem != null && displayItem instanceof CatInfo) {
				return ((CatInfo)displayItem);
			}
		}
		return null;
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.header_back);
		titleView = (TextView) findViewById(R.id.title);
		catList = (ListView) findViewById(R.id.cat_list);
		
		adjustButton = (Button) findViewById(R.id.room_adjust_btn);
		// roomInfo must already be set here, which onCreate ensures by reading it before calling
		// initViews.
		if (isCustomRoom()) {
			adjustButton.setText(getResources().getString(R.string.button_add_other));
		}
		saveOfferButton = (TextView) findViewById(R.id.save_offer_button);
		
		loadingBar = (ProgressBar) findViewById(R.id.loading);
		
		OfferRoomClickListener clickListener = new OfferRoomClickListener(this);
		backButton.setOnClickListener(clickListener);
		adjustButton.setOnClickListener(clickListener);
		saveOfferButton.setOnClickListener(clickListener);
	}
	
	/**
	 * 处理 ItemEdit 返回的结果
	 */
	private void handleEditResult(Intent data) {
		// Only create, update and remove are handled; any other or missing action leaves the list
		// and prices unchanged.
		String op = data.getStringExtra("action");
		if ("create".equals(op)) {
			String itemKey = data.getStringExtra("itemKey");
			CatItemInfo itemInfo = new CatItemInfo();
			itemInfo.setCat("\u5176\u4ed6");
			itemInfo.setItem(itemKey);
			double unitPrice = data.getDoubleExtra("unitPrice", 0);
			int quantity = data.getIntExtra("quantity", 0);
			itemInfo.setDesc(data.getStringExtra("desc"));
			itemInfo.setAmount(quantity);
			itemInfo.setUnitprice(unitPrice);
			// The price is truncated, not rounded: a unit price of 12.5 with quantity 3 gives 37.5
			// and stores 37.
			itemInfo.setPrice((int)(unitPrice * quantity));
			itemInfo.setAutogen(false);
			itemInfo.setTitle("\u81ea\u5b9a\u4e49\u88c5\u4fee\u9879");
			itemInfo.setUnit("\u9879");
			
			// The new item is appended, so it shows as the last row.
			displayItems.add(itemInfo);
			
			// 找到 第一项之前的分类、并更新其价格
			CatInfo cat = findCatBefore(1);
			// findCatBefore(1) only inspects row 0, so the item is filed under the first category.
			// If row 0 is not a category, which happens when the list was empty before the add, no
			// category total changes.
			if (cat != null) {
				List items = cat.getItems();
				if (items == null) {
					items = new ArrayList();
					cat.setItems(items);
				}
				items.add(itemInfo);
				cat.setPrice(cat.getPrice() + itemInfo.getPrice());
			}
			
			// The room total grows by the item price whether or not a category was found.
			roomInfo.setPrice(roomInfo.getPrice() + itemInfo.getPrice());
			refreshList();
		} else if ("update".equals(op)) {
			int position = data.getIntExtra("position", 0);
			CatItemInfo cii = getCatItemAt(position);
			if (cii != null) {
				// The old price is captured before the item is overwritten so the difference can
				// be applied. Example: an item priced 300 edited to unit price 50 and quantity 4
				// becomes 200, and a diff of -100 is added to both its category and the room.
				int oldPrice = (int)cii.getPrice();
				
				double unitPrice = data.getDoubleExtra("unitPrice", 0);
				int quantity = data.getIntExtra("quantity", 0);
				cii.setDesc(data.getStringExtra("desc"));
				cii.setAmount(quantity);
				cii.setUnitprice(unitPrice);
				int newPrice = (int)(unitPrice * quantity);
				cii.setPrice(newPrice);
				
				int diff = newPrice - oldPrice;
				CatInfo cat = findCatBefore(position);
				if (cat != null) {//更新分类价格
					cat.setPrice(cat.getPrice() + diff);
				}
				roomInfo.setPrice(roomInfo.getPrice() + diff);
				
				refreshList();
			}
		} else if ("remove".equals(op)) {//删除处理
			int position = data.getIntExtra("position", 0);
			CatItemInfo cii = getCatItemAt(position);
			if (cii != null) {
				int oldPrice = (int)cii.getPrice();
				
				// The category is looked up while the row is still in displayItems, walking back
				// from its position.
				CatInfo cat = findCatBefore(position);
				if (cat != null) {
					cat.getItems().remove(cii);//删除条目
					cat.setPrice(cat.getPrice() - oldPrice);
				}
				
				displayItems.remove(cii);
				// Removal from displayItems comes next, so the adapter stops showing the row once
				// refreshList runs.
				roomInfo.setPrice(roomInfo.getPrice() - oldPrice);
				refreshList();
			}
		}
		
	}
	
	/**
	 * 汇总各房间价格并计算折后价
	 */
	private void computePrices(OfferInfo offerInfo) {
		// Sums every room of the offer. Example: rooms priced 1000 and 2500 give 3500, and a
		// discount of 0.9 gives a discounted price of 3150.
		double price = 0;
		List<RoomInfo> rooms = offerInfo.getRooms();
		for (RoomInfo room : rooms ) {
			price += room.getPrice();
		}
		offerInfo.setPrice((int)price);
		
		double discount = offerInfo.getDiscount();
		// Only a discount strictly between about zero and 1 is applied. Values of 0, 1 or above
		// leave the discounted price equal to the full price.
		if (discount > 0.00001 && discount < 1) {
			offerInfo.setDiscPrice((int)(price * discount));
		} else {
			offerInfo.setDiscPrice((int)price);
		}
		
	}

	/**
	 * 获取指定位置的 CatItemInfo
	 */
	private CatItemInfo getCatItemAt(int position) {
		// Throws IndexOutOfBoundsException if position is outside displayItems. Returns null for a
		// category row.
		Object displayItem = displayItems.get(position);
		if (displayItem != null && displayItem instanceof CatItemInfo) {
			return ((CatItemInfo)displayItem);
		} else {
			return null;
		}
	}

	/**
	 * 按分类重建显示列表：
	 * 数量小于 1 的 ZI-001-01 项目不显示，其余项目都显示
	 */
	private void rebuildDisplayItems() {
		// The same list object is cleared and refilled rather than replaced, because the adapter
		// was given this list in bindRoom.
		displayItems.clear();
		if (roomInfo != null) {
			List<CatInfo> cats = roomInfo.getCats();
			if (cats != null) {
				for (CatInfo cat : cats) {
					displayItems.add(cat);
					List<CatItemInfo> items = cat.getItems();
					if (items != null) {
						for (CatItemInfo cii : items) {
							// Zero-quantity ZI-001-01 rows are hidden but stay in the category's
							// items and its price.
							if (cii.getAmount() < 1 && "ZI-001-01".equals(cii.getItem())) {
								continue;
							}
							displayItems.add(cii);
						}
					}
				}
			}
		}
	}
	
	private void bindRoom() {
		if (roomInfo != null) {
			rebuildDisplayItems();
			String title = roomInfo.getDisplayName();
			// Falls back to the room name when the display name is empty.
			titleView.setText(CommonUtil.isEmpty(title) ? roomInfo.getName() : title);
			adapter = new CatPriceAdapter(roomInfo, displayItems, this);
			catList.setAdapter(adapter);
			catList.setOnItemClickListener(new OfferRoomItemClickListener(this));
		}
	}
	
	private void refreshAfterAdjust() {
		rebuildDisplayItems();
		// Used after the adjust screen, where changes arrive through roomInfo rather than through
		// the result Intent, so the rows must be rebuilt first.
		adapter.notifyDataSetChanged(); //刷新
		saveOfferButton.setEnabled(true);
	}
	
	private void refreshList() {
		// handleEditResult has already changed displayItems in place, so only a redraw is needed
		// here.
		adapter.notifyDataSetChanged(); //刷新
		saveOfferButton.setEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_offer_room);
		// roomInfo is read before initViews and bindRoom, because both depend on it.
		this.roomInfo = RequestOfferContext.getContext().getRoomInfo();
		
		templateId = getIntent().getStringExtra("templateId");
		initViews();
		bindRoom();
	}
	
	/**
	 * 检查是否可编辑报价单
	 */
	private boolean checkCanEdit() {
		// Without request offer info, editing is refused silently, with no toast.
		if (RequestOfferContext.getContext().getReqOfferInfo() != null) {
			if (OfferRequestHelper.isRequestClosed()) {
				Toast.makeText(this, getResources().getString(R.string.error_request_closed), Toast.LENGTH_SHORT).show();
				return false;
			} else if (OfferRequestHelper.isOfferSubmitted()) {
				Toast.makeText(this, getResources().getString(R.string.error_offer_submitted_no_adjust), Toast.LENGTH_SHORT).show();
				return false; 
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * Unlike checkCanEdit, an already submitted offer may still have its items edited, but only once
	 * it has been selected.
	 */
	final boolean checkCanEditItem() {
		if (RequestOfferContext.getContext().getReqOfferInfo() != null) {
			if (OfferRequestHelper.isRequestClosed()) {
				Toast.makeText(this, getResources().getString(R.string.error_request_closed), Toast.LENGTH_SHORT).show();
				return false;
			} else if (OfferRequestHelper.isOfferSubmitted()) { //已经提交过的报价单
				// A submitted offer allows item edits only once it has been selected.
				if (OfferRequestHelper.isOfferSelected()) {
					return true;
				}
				
				Toast.makeText(this, getResources().getString(R.string.error_offer_submitted_not_selected), Toast.LENGTH_SHORT).show();
				return false;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}
	
	/**
	 * 保存报价单
	 */
	final void saveOffer() {
		RequestOfferContext context = RequestOfferContext.getContext();
		RequestOfferInfo requestOfferInfo = context.getReqOfferInfo();
		OfferInfo offerInfo = context.getOfferInfo();
		
		// Totals are recomputed from the current room prices, which handleEditResult updated in
		// place, before the offer is sent.
		computePrices(offerInfo);
		OfferRequestHelper helper = new OfferRequestHelper(this, loadingBar);
		// The offer id comes from the request info, and the result is handled by
		// SaveOfferCallback.
		helper.updateOffer(requestOfferInfo.getOfferId(), offerInfo, 
				new SaveOfferCallback(this, requestOfferInfo, offerInfo));
	}
	
	/**
	 * 进行调整
	 */
	final void openAdjustPage() {
		if (checkCanEdit()) {
			if (isCustomRoom()) {
				// A custom room opens the item editor in create mode with item key ZI-001-01 and
				// amount 1. Its result comes back under request 15.
				Intent intent = new Intent(this, OfferItemEditActivity.class);
				intent.putExtra("action", "create");
				intent.putExtra("itemKey", "ZI-001-01");
				intent.putExtra("title", "\u81ea\u5b9a\u4e49\u88c5\u4fee\u9879");
				intent.putExtra("amount", 1);
				intent.putExtra("unit", "\u9879");
				startActivityForResult(intent, 15);
			} else {
				// Other rooms open the adjust screen with the template id from this activity's
				// Intent. Its result comes back under request 16.
				Intent intent = new Intent(this, RoomAdjustActivity.class);
				intent.putExtra("templateId", templateId);
				startActivityForResult(intent, 16);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Cancelled edits leave the list untouched.
		if (resultCode == RESULT_CANCELED) {
			return; 
		}
		
		// Request codes other than 15 and 16 are ignored.
		switch (requestCode) {
		case 15:
			handleEditResult(data);
			break;
		case 16: 
			refreshAfterAdjust();
			break;
		}
			
	}
}
