/*
 * Sends offer create, update and status-change requests, and supplies static helpers that read the
 * shared RequestOfferContext. Each public sender packs Deco_Offer_* name-value pairs, with the
 * offer serialized by CommonUtil.toJson and its discounted price as a whole number. It then calls
 * one of three post methods. Those show the progress bar and queue an HttpPostTask whose
 * OfferResponseHandler turns the reply into an OfferResult for the OfferCallback. The static
 * checks and buildRoomDescription depend on the request and offer info currently held in
 * RequestOfferContext.
 */
package com.jalnedex.zzx.leader.activity.refresh;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.jalnedex.zzx.leader.model.OfferInfo;
import com.jalnedex.zzx.leader.model.RequestOfferContext;
import com.jalnedex.zzx.leader.model.RequestOfferInfo;
import com.jalnedex.zzx.leader.model.RoomInfo;
import com.jalnedex.leader.task.HttpPostTask;
import com.jalnedex.leader.task.ThreadPool;
import com.jalnedex.leader.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferRequestHelper {

    /**
     * Package-visible so OfferResponseHandler logs under the same tag.
     */
    static final String tag = OfferRequestHelper.class.getSimpleName();

    Context context;
    ProgressBar progressBar;

    public OfferRequestHelper(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    /**
     * Starts from a result with success false and no id, so an empty or malformed response yields
     * a failure. Success requires result to equal "success" exactly:
     * {"result":"success","id":"42"} gives true with id 42, while {"result":"fail"} gives false
     * with no id.
     */
    public static OfferResult parseOfferResult(String responseString) {
        OfferResult result = new OfferResult();

        JSONObject responseObject;
        try {
            if (!CommonUtil.isEmpty(responseString)) {
                responseObject = new JSONObject(responseString);

                result.setSuccess("success".equals(responseObject.optString("result")));

                if (responseObject.has("id")) {
                    result.setOfferId(responseObject.optString("id"));
                }
            }
        } catch (JSONException e) {
            // A parse error is logged and the default failed result is returned.
            Log.d(tag, e.getMessage());
        }

        return result;
    }

    /**
     * Builds a parenthesized suffix from a room's current and old values for one quote item, or an
     * empty string when nothing applies. For room type 卧室 and item 墙面, with getWall "A" and
     * getWallOld "B", the result is "(A,B)".
     */
    public static String buildRoomDescription(RoomInfo room, String itemName) {
        String applicableDesc;

        // No room, no item name, or no offer in RequestOfferContext gives an empty result.
        if (room == null || CommonUtil.isEmpty(itemName)) {
            applicableDesc = "";
        } else {
            OfferInfo offer = RequestOfferContext.getContext().getOfferInfo();
            if (offer == null) {
                applicableDesc = "";
            } else {
                String roomDesc = "";
                String roomType = room.getType();
                // Room types other than these four and 水电改造 leave roomDesc empty, as do item names
                // not listed below.
                if ("客厅".equals(roomType) || "卧室".equals(roomType)
                        || "卫生间".equals(roomType) || "厨房".equals(roomType)) {
                    // hall, bedroom, bath, kitchen
                    if ("地面".equals(itemName)) {
                        roomDesc = CommonUtil.emptyIfNull(room.getFloor()) + ","
                                + CommonUtil.emptyIfNull(room.getFloorOld());

                    } else if ("墙面".equals(itemName)) {
                        roomDesc = CommonUtil.emptyIfNull(room.getWall()) + ","
                                + CommonUtil.emptyIfNull(room.getWallOld());

                    } else if ("顶面".equals(itemName)) {
                        String ceil = CommonUtil.emptyIfNull(room.getCeil());
                        // Only the ceiling item replaces 不改造 with 铝扣板吊顶, and only for 卫生间 and 厨房
                        // rooms; 客厅 and 卧室 keep 不改造.
                        if ("不改造".equals(ceil) && ("卫生间".equals(roomType) || "厨房".equals(roomType))) {
                            ceil = "铝扣板吊顶";
                        }
                        roomDesc = ceil + ","
                                + CommonUtil.emptyIfNull(room.getCeilOld());

                    }
                } else if ("水电改造".equals(roomType)) {
                    // 水电
                    if ("水路改造".equals(itemName) || "水路".equals(itemName)) {
                        // For 水电改造 the text comes from the offer rather than the room and is not
                        // comma-joined.
                        roomDesc = offer.getWater();
                    } else if ("电路改造".equals(itemName) || "电路".equals(itemName)) {
                        roomDesc = offer.getElec();
                    }
                }

                // A lone comma means both joined parts were empty; for example, an empty floor and
                // old floor give ",", which is treated as no description.
                if (CommonUtil.isEmpty(roomDesc) || roomDesc.equals(",")) {
                    return "";
                }

                applicableDesc = "(" + roomDesc + ")";
            }
        }

        return applicableDesc;
    }

    /**
     * Both update senders post to this endpoint, each with a fresh handler carrying its callback.
     */
    private void postRequestUpdate(List<BasicNameValuePair> nameValuePairs, OfferCallback callback) {
        progressBar.setVisibility(View.VISIBLE);

        OfferResponseHandler offerHandler = new OfferResponseHandler(this, callback);
        ThreadPool.execute(new HttpPostTask(offerHandler,
                "http://api.renovation.example/request/update/json", nameValuePairs, 0));
    }

    /**
     * True only when the context holds request info whose category is 4.
     */
    public static boolean isRequestClosed() {
        RequestOfferInfo info = RequestOfferContext.getContext().getReqOfferInfo();
        return info != null && 4 == info.getReqCategory();
    }

    private void postRequestCreate(List<BasicNameValuePair> nameValuePairs, OfferCallback callback) {
        progressBar.setVisibility(View.VISIBLE);

        OfferResponseHandler offerHandler = new OfferResponseHandler(this, callback);
        ThreadPool.execute(new HttpPostTask(offerHandler,
                "http://api.renovation.example/request/create/json", nameValuePairs, 0));
    }

    /**
     * True only when the offer status equals 已提交 exactly.
     */
    public static boolean isOfferSubmitted() {
        RequestOfferInfo info = RequestOfferContext.getContext().getReqOfferInfo();
        return info != null && "已提交".equals(info.getOfferStatus());
    }

    private void postOfferStatusChange(List<BasicNameValuePair> nameValuePairs, OfferCallback callback) {
        progressBar.setVisibility(View.VISIBLE);

        OfferResponseHandler handler = new OfferResponseHandler(this, callback);
        ThreadPool.execute(new HttpPostTask(handler,
                "http://api.renovation.example/request/changeOfferStatusByOfferId/json", nameValuePairs, 0));
    }

    /**
     * True only when offerSelected is the string "1"; null info or any other value gives false.
     */
    public static boolean isOfferSelected() {
        RequestOfferInfo info = RequestOfferContext.getContext().getReqOfferInfo();
        return info != null && "1".equals(info.getOfferSelected());
    }

    /**
     * A null offer sends nothing: no progress is shown and callback is never invoked.
     */
    public void updateOffer(String offerId, OfferInfo offer, OfferCallback callback) {
        if (offer != null) {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Id", offerId));
            // The int cast drops any fraction, so a discounted price of 1234.9 is sent as "1234".
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Price", (int) offer.getDiscPrice() + ""));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Content", CommonUtil.toJson(offer)));

            postRequestUpdate(nameValuePairs, callback);
        }
    }

    /**
     * Unlike the other senders this one has no null check, and it always posts to the
     * status-change endpoint.
     */
    public void updateOfferStatus(String offerId, String status, OfferCallback callback) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Id", offerId));
        nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Status", status));

        postOfferStatusChange(nameValuePairs, callback);
    }

    public void updateOfferPriceAndStatus(String offerId, String offerStatus, OfferInfo offer, OfferCallback callback) {
        if (offer != null) {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Id", offerId));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Price", (int) offer.getDiscPrice() + ""));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Status", offerStatus));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Content", CommonUtil.toJson(offer)));

            postRequestUpdate(nameValuePairs, callback);
        }
    }

    /**
     * Creates a new offer tied to the project and leader ids. As with updates, a null offer means
     * no request and no callback.
     */
    public void createOffer(String projectId, String leadId, String offerStatus, OfferInfo offer, OfferCallback callback) {
        if (offer != null) {
            List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Project_Id", projectId));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Leader_Id", leadId));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Price", (int) offer.getDiscPrice() + ""));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Status", offerStatus));
            nameValuePairs.add(new BasicNameValuePair("Deco_Offer_Content", CommonUtil.toJson(offer)));

            postRequestCreate(nameValuePairs, callback);
        }
    }
}
