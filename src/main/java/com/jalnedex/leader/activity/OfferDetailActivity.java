/*
 * Shows and edits the price offer for the request held in RequestOfferContext. onCreate reads that
 * request, parses any stored offer JSON into offerInfo and wires the views. It then either draws
 * the offer at once or first loads price templates through one of several callbacks, chosen by
 * request category, offer id and sub-category. Edits go out to child activities and come back
 * through onActivityResult, where request codes 12, 13 and 11 update the comment, adopt an edited
 * offer copy, or reprice from a template and send the result on. The rooms list is refilled in
 * place from offerInfo and handed to RoomAdapter.
 */
package com.jalnedex.leader.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.jalnedex.leader.util.CommonUtil;
import com.jalnedex.leader.util.JsonParser;
import com.jalnedex.leader.util.LeaderUiUtils;
import com.jalnedex.leader.util.UserPrefs;
import com.jalnedex.zzx.leader.adapter.RoomAdapter;
import com.jalnedex.zzx.leader.activity.refresh.LeaderInfoLoader;
import com.jalnedex.zzx.leader.activity.refresh.OfferRequestHelper;
import com.jalnedex.zzx.leader.activity.refresh.PriceTemplateCallback;
import com.jalnedex.zzx.leader.price.PriceCalculators;
import com.jalnedex.zzx.leader.model.LeaderInfo;
import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.PriceTemplate;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.zzx.leader.model.RoomInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 去报价
 */
public class OfferDetailActivity extends BaseActivity {

    private static final String TAG = OfferDetailActivity.class.getSimpleName();

    /**
     * Thirty-one rates from 1.0 down to 0.7 in steps of 0.01; discountLabels is built from this
     * array in the same order, so a position in the discount popup list is also an index into this
     * array.
     */
    static final double[] DISCOUNT_RATES = new double[]{
            1.0, 0.99, 0.98, 0.97, 0.96, 0.95, 0.94, 0.93, 0.92, 0.91,
            0.90, 0.89, 0.88, 0.87, 0.86, 0.85, 0.84, 0.83, 0.82, 0.81,
            0.8, 0.79, 0.78, 0.77, 0.76, 0.75, 0.74, 0.73, 0.72, 0.71, 0.7
    };

    /**
     * Declared after DISCOUNT_RATES so the static block below runs once that array is already
     * initialised; holds one display label per rate.
     */
    private static final ArrayList discountLabels = new ArrayList();
    static {
        for(int i = 0; i < DISCOUNT_RATES.length; i++) {
            discountLabels.add(formatDiscount(DISCOUNT_RATES[i]));
        }
    }

    private ImageView headerBack;
    private TextView priceText;
    private TextView discountPriceText;
    private TextView discountText;
    private TextView templateNameText;
    private TextView commentText;
    private TextView reqTitleText;
    private ListView roomListView;
    private LinearLayout discountGroup;
    private RelativeLayout totalPriceBar;
    private RelativeLayout templateBar;
    private RelativeLayout commentBar;

    TextView submitButton;
    RelativeLayout contentLayout;
    ProgressBar progressBar;

    RequestOfferInfo requestOffer;
    OfferInfo offerInfo;
    PopupWindow popupWindow;
    LinearLayout popupLayout;

    /**
     * Cache of templates; while null, loadPriceTemplates fetches them. Result code 11 indexes into
     * this list, so it must be filled before that result arrives.
     */
    List priceTemplates;

    private RoomAdapter roomAdapter = null;
    /**
     * The same list instance is passed to every RoomAdapter created here, and reloadRooms refills
     * it in place rather than replacing it.
     */
    private List rooms = new ArrayList();

    /**
     * Decides in finishWithResult whether the caller receives RESULT_OK.
     */
    boolean resultChanged = false;

    /**
     * Returns the first template, or null for a null or empty list.
     */
    PriceTemplate findTemplate(List templates) {
        if (templates != null && templates.size() > 0) {
            return (PriceTemplate) templates.get(0);
        }
        return null;
    }

    /**
     * Rates at or below 0.00001, or at 1.0 and above, get the "no discount" label. Other rates are
     * scaled to tenths of a whole by truncating: 0.8 gives (int)80.0 / 10.0 = 8.0, so the label is
     * "8.0折".
     */
    private static String formatDiscount(double value) {
        String label = "无折扣";
        if (value > 0.00001 && value < 1.0){
            String ref = String.valueOf((int)(value*100)/10.0);
            label = new StringBuilder(ref).append("折").toString();
        }
        return label;
    }

    /**
     * Answers from the cached list without a network call when it is present; otherwise loads
     * through LeaderInfoLoader, with the caller's callback wrapped in a TemplateListCallback.
     */
    private void loadPriceTemplates(PriceTemplateCallback callback) {
        if(priceTemplates != null) {
            callback.onPriceTemplates(priceTemplates);
        } else {
            LeaderInfoLoader loader = new LeaderInfoLoader(this, this.progressBar);
            loader.loadPriceTemplates(new TemplateListCallback(this, callback));
        }
    }

    /**
     * Sends offerInfo together with the status string "未提交" for the existing offer id;
     * GenerateOfferCallback receives the outcome.
     */
    void saveOffer(OfferInfo offerInfo) {
        OfferRequestHelper offerHelper = new OfferRequestHelper(this, this.progressBar);
        offerHelper.updateOfferPriceAndStatus(this.requestOffer.getOfferId(), "未提交", offerInfo, new GenerateOfferCallback(this, offerInfo));
    }

    private void loadOfferTemplate() {
        // Content stays hidden until a template callback has run, so a half-filled offer is not
        // shown.
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.loadPriceTemplates(new OfferDetailCallback(this));
    }

    /**
     * Unlike saveOffer, passes no status string, only the offer id and the offer data.
     */
    void updateOffer(OfferInfo offerInfo) {
        OfferRequestHelper offerHelper = new OfferRequestHelper(this, this.progressBar);
        offerHelper.updateOffer(this.requestOffer.getOfferId(), offerInfo, new UpdatePriceCallback(this, offerInfo));
    }

    private void loadChangeRequest() {
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.loadPriceTemplates(new OfferPricingCallback(this));
    }

    /**
     * Needs a project id and the stored user id rather than an offer id, because this branch runs
     * when the request has no offer yet.
     */
    void createOffer(OfferInfo offerInfo) {
        OfferRequestHelper offerHelper = new OfferRequestHelper(this, this.progressBar);
        offerHelper.createOffer(requestOffer.getProjId(), UserPrefs.getUserId(this), "未提交",
                offerInfo, new CreateOfferCallback(this, offerInfo));
    }

    private void loadNewOffer() {
        this.contentLayout.setVisibility(View.INVISIBLE);
        this.loadPriceTemplates(new NewOfferPricingCallback(this));
    }

    /**
     * The discounted price is truncated toward zero by the int cast: a price of 1000 with discount
     * 0.9 gives 900.
     */
    void computeDiscPrice(OfferInfo offerInfo) {
        double price = offerInfo.getPrice();
        offerInfo.setDiscPrice((int)(price * offerInfo.getDiscount()));
    }

    private void initViews() {
        this.headerBack = (ImageView) findViewById(R.id.header_back);
        priceText = (TextView) findViewById(R.id.price);
        discountPriceText = (TextView) findViewById(R.id.discount_price);
        discountText = (TextView) findViewById(R.id.discount);
        templateNameText = (TextView) findViewById(R.id.template_name);

        commentText = (TextView) findViewById(R.id.offer_comment);
        templateBar = (RelativeLayout) findViewById(R.id.template_bar);
        commentBar = (RelativeLayout) findViewById(R.id.comment_bar);


        reqTitleText = (TextView) findViewById(R.id.req_title);
        roomListView = (ListView) findViewById(R.id.room_list);

        submitButton = (TextView) findViewById(R.id.submit_offer_button);
        discountGroup = (LinearLayout) findViewById(R.id.discount_group);
        totalPriceBar = (RelativeLayout) findViewById(R.id.total_price_bar);
        contentLayout = (RelativeLayout) findViewById(R.id.offer_detail_con);
        progressBar = (ProgressBar) findViewById(R.id.loading);

        // One listener serves all five clickable views.
        OfferDetailClickListener clickListener = new OfferDetailClickListener(this);
        discountGroup.setOnClickListener(clickListener);
        templateBar.setOnClickListener(clickListener);
        commentBar.setOnClickListener(clickListener);
        submitButton.setOnClickListener(clickListener);
        headerBack.setOnClickListener(clickListener);

        // Must come after the views are found, because showPopup anchors to totalPriceBar.
        initPopup();
    }

    private void refreshAll() {
        bindHeader();
        refreshRooms();
    }

    /**
     * Keeps the existing adapter when there is one and only notifies it, since the shared rooms
     * list was refilled in place.
     */
    void refreshRoomList() {
        bindHeader();
        reloadRooms();
        if(this.roomAdapter == null) {
            this.roomAdapter = new RoomAdapter(rooms, this);
            this.roomListView.setAdapter(this.roomAdapter);
        } else {
            this.roomAdapter.notifyDataSetChanged();
        }
    }

    private void bindHeader() {

        // Empty comments show a placeholder string; others are cut to 16 characters.
        String comment = this.requestOffer.getOfferComment();
        this.commentText.setText(CommonUtil.isEmpty(comment) ? getResources().getString(R.string.edit_comment) :
                        CommonUtil.truncate(comment, 16));

        reqTitleText.setText(buildHouseDescription());

        // Submitting is blocked for closed requests (category 4) and for offers already submitted.
        if(OfferRequestHelper.isRequestClosed() || OfferRequestHelper.isOfferSubmitted()) {
            this.submitButton.setEnabled(false);
        } else {
            this.submitButton.setEnabled(true);
        }

        // Price fields are left untouched when no offer has been parsed or loaded yet.
        if(this.offerInfo != null) {

            this.priceText.setText(CommonUtil.formatYuan(offerInfo.getPrice()));
            this.discountPriceText.setText(CommonUtil.formatYuan(offerInfo.getDiscPrice()));
            this.discountText.setText(formatDiscount(offerInfo.getDiscount()));
            this.templateNameText.setText(offerInfo.getSelTemplateName());

        }
    }

    /**
     * Unlike refreshRoomList, always builds a new adapter, and does nothing while offerInfo is
     * null.
     */
    private void refreshRooms() {
        if (this.offerInfo != null) {
            reloadRooms();
            this.roomAdapter = new RoomAdapter(rooms, this);
            this.roomListView.setAdapter(this.roomAdapter);
        }
    }

    private void reloadRooms() {
        // Clearing first means a null offerInfo leaves the list empty instead of stale.
        rooms.clear();
        if (this.offerInfo != null) {
            rooms.addAll(this.offerInfo.getRooms());
        }
    }

    /**
     * True for every category except 1 and 4; onCreate then shows the offer directly without
     * loading templates.
     */
    private boolean isOtherCategory() {
        int category = this.requestOffer.getReqCategory();
        return category != 1 && category != 4;
    }

    private boolean isCategoryOne() {
        return this.requestOffer.getReqCategory() == 1;
    }

    private boolean hasOfferId() {
        return !CommonUtil.isEmpty(this.requestOffer.getOfferId());
    }

    private boolean isChangeRequest() {
        return "需求变更".equals(this.requestOffer.getReqSubCateg());
    }

    /**
     * Builds text such as the house type followed by " (" + area + "㎡)", and leaves out whichever
     * part is empty.
     */
    private String buildHouseDescription() {
        StringBuffer strBuffer = new StringBuffer();
        String houseType = this.requestOffer.getProjHouseType();
        if (!CommonUtil.isEmpty(houseType)) {
            strBuffer.append(houseType);
        }

        String area = this.requestOffer.getProjArea();
        if (!CommonUtil.isEmpty(area)) {
            strBuffer.append(" (");
            strBuffer.append(area);
            strBuffer.append("㎡)");
        }

        return strBuffer.toString();
    }

    private void initPopup() {
        this.popupWindow = new PopupWindow(this);

        View view = View.inflate(this, R.layout.popup_discount_selector, null);
        this.popupLayout = (LinearLayout) view.findViewById(R.id.ll_popup);

        this.popupWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so that, with outside touch enabled, touching outside the
        // popup dismisses it.
        this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setContentView(view);

        ListView listView = (ListView) view.findViewById(R.id.item_list);
        // Rows come from the static labels, so popup positions match DISCOUNT_RATES indexes.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.selection_item, discountLabels);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DiscountItemClickListener(this));
    }

    void showPopup() {
        popupLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_translate_in));
        // Drops the popup just below the total-price bar, offset 5 pixels down.
        this.popupWindow.showAsDropDown(totalPriceBar, 0, 5);
    }

    void openCommentEditor() {
        Intent intent = new Intent(this, SimpleInputPopoverActivity.class);
        // The offer id is substituted into the update address, and the editor receives it as
        // "upd_url"; the comment value is left empty here.
        String url = "http://api.decoration.example/request/updateOfferComment/json?Deco_Offer_Id={OFFERID}&Deco_Offer_Comments="
                .replace("{OFFERID}", this.requestOffer.getOfferId());
        intent.putExtra("input_text", CommonUtil.emptyIfNull(this.requestOffer.getOfferComment()));
        intent.putExtra("upd_url", url);
        intent.putExtra("hint", getResources().getString(R.string.input_offer_comment));
        intent.putExtra("title", getResources().getString(R.string.offer_comment));
        intent.putExtra("input_type", InputType.TYPE_CLASS_TEXT);
        intent.putExtra("result_flag", "Y");
        // Request code 12 is handled in onActivityResult, which stores and shows the returned
        // "result" text.
        startActivityForResult(intent, 12);
    }


    void selectTemplate() {
        loadPriceTemplates(new TemplateSelectCallback(this));
    }

    /**
     * Returns false, with a toast, when the request is closed or the offer was submitted; it also
     * returns false silently when requestOffer is null.
     */
    boolean validateRequest() {
        boolean valid = false;
        if(this.requestOffer != null) {
            if(OfferRequestHelper.isRequestClosed()) {
                Toast.makeText(this, getResources().getString(R.string.error_request_closed), Toast.LENGTH_SHORT).show();
            } else if(OfferRequestHelper.isOfferSubmitted()) {
                Toast.makeText(this, getResources().getString(R.string.error_offer_submitted), Toast.LENGTH_SHORT).show();
            } else {
                valid = true;
            }
        }
        return valid;
    }

    void finishWithResult() {
        if(this.resultChanged) {
            setResult(RESULT_OK, new Intent());
        }
        this.finish();
    }

    boolean hasOfferPrice() {
        String offerPrice = this.requestOffer.getOfferPrice();
        // An empty price string and the string "0" both count as having no offer price.
        return !CommonUtil.isEmpty(offerPrice) && !"0".equals(offerPrice);
    }

    private boolean isContractSigned() {
        LeaderInfo leaderInfo = UserPrefs.getLeaderInfo(this);
        // A missing stored leader counts as not signed; signed only when the certification status
        // equals "已签约".
        return leaderInfo == null ? false : "已签约".equals(leaderInfo.getLeader_certificationstatus());
    }

    /**
     * 确定提交
     */
    void confirmSubmit() {
        // Checks run in order: an offer price must exist, then the leader must be signed, and only
        // then is the confirmation dialog shown.
        if(!this.hasOfferPrice()) {
            LeaderUiUtils.showAlert(this, null, getResources().getString(R.string.error_no_offer_price));
        } else {
            if(!isContractSigned()) {
                LeaderUiUtils.showAlert(this, null, getResources().getString(R.string.error_non_contract_lead));
            } else {
                LeaderUiUtils.showConfirm(this, null, getResources().getString(R.string.confirm_submit_offer), new OfferSubmitDialogListener(this));
            }
        }
    }

    public void openRoomEditor(int position) {
        // The room editor works on a deep copy, so this.offerInfo stays untouched unless result
        // code 13 adopts the copy; on cancel the copy is dropped.
        OfferInfo cloned = (OfferInfo) CommonUtil.deepCopy(offerInfo);
        RoomInfo roomInfo = (RoomInfo) cloned.getRooms().get(position);

        RequestOfferContext.getContext().setRoomInfo(roomInfo);
        RequestOfferContext.getContext().setOfferInfo(cloned);

        // Read from the original offer; the copy carries the same value at this point.
        String templateId = this.offerInfo.getSelTemplateId();

        Intent i = new Intent(OfferDetailActivity.this, OfferRoomActivity.class);
        i.putExtra("templateId", templateId);
        startActivityForResult(i, 13);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the room editor's cancel needs cleanup, because it alone parks data in the shared
        // RequestOfferContext.
        if(resultCode == RESULT_CANCELED) {
            if(resultCode == RESULT_CANCELED && requestCode == 13) {
                Log.d(TAG, "clear cache ");
                RequestOfferContext.getContext().setOfferInfo(null);
                RequestOfferContext.getContext().setRoomInfo(null);
            }

        } else {
            switch (requestCode) {
                case 12:
                    // Writes to requestOffer as well as the view, so later calls to bindHeader
                    // keep the new comment.
                    String result = data.getStringExtra("result");
                    this.requestOffer.setOfferComment(result);
                    this.commentText.setText(CommonUtil.isEmpty(result) ?
                            getResources().getString(R.string.edit_comment) :
                            CommonUtil.truncate(result, 16));
                    break;
                case 13:
                    RequestOfferContext context = RequestOfferContext.getContext();
                    // Takes the edited copy as the new offer, then clears the context so a later
                    // open starts clean.
                    this.offerInfo = context.getOfferInfo();
                    context.setOfferInfo(null);
                    context.setRoomInfo(null);
                    refreshRoomList();
                    break;
                case 11:
                    // "position" indexes priceTemplates; the chosen template is applied to a deep
                    // copy, and that copy is sent by updateOffer.
                    int position = data.getIntExtra("position", 0);
                    OfferInfo cloned = (OfferInfo) CommonUtil.deepCopy(offerInfo);
                    PriceCalculators.calculate(cloned, (PriceTemplate) this.priceTemplates.get(position));
                    updateOffer(cloned);
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "back button pressed.");
        // The back key goes through finishWithResult so that RESULT_OK is reported when
        // resultChanged is set.
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_offer_detail);

        // The request must already be in RequestOfferContext; it is dereferenced straight away.
        this.requestOffer = RequestOfferContext.getContext().getReqOfferInfo();
        String offerContent = this.requestOffer.getOfferContent();
        if(!CommonUtil.isEmpty(offerContent)) {
            this.offerInfo = JsonParser.parseOfferInfo(offerContent);
        }

        initViews();

        // Categories other than 1 and 4 show the stored offer at once. Category 1 loads templates
        // through one of three paths: change request, existing offer, or new offer. Category 4
        // shows the offer only when the helper reports the request as closed.
        if(this.isOtherCategory()) {
            refreshAll();
        } else if(isCategoryOne()) {
            if(hasOfferId()) {
                if(isChangeRequest()) {
                    loadChangeRequest();
                } else {
                    loadOfferTemplate();
                }
            } else {
                loadNewOffer();
            }
        } else if(OfferRequestHelper.isRequestClosed()) {
            refreshAll();
        }
    }

}
