/*
 * Shows a share sheet for either a leader profile or a project and sends it as a WeChat webpage
 * message. onCreate reads the intent extras into the URL, title, description and image fields,
 * wires the close and two share buttons, then creates and registers the WeChat API and hands it
 * the launch intent. A share button calls share, which checks that WeChat is usable, gets a
 * thumbnail and sends through shareWebpageWithDescription for a single chat or shareWebpage for
 * the timeline, either at once or from an image callback. WeChat replies arrive in onResp, which
 * shows a toast and closes the activity.
 */
package com.jalnedex.leader.wxapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bilin.zzx.lead.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.jalnedex.leader.util.ImageLoader;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI wxApi;

    /**
     * These are package-visible so the image callbacks can read them when a thumbnail finishes
     * loading; they are set only in onCreate.
     */
    String shareUrl;
    String shareTitle;
    String shareDescription;
    private String imageUrl;

    private String shareInfoType;
    private String projectId;
    private String leaderPhone;

    private ImageLoader imageLoader;

    // Views
    private LinearLayout closeAreaLayout;
    private LinearLayout shareFriendLayout;
    private LinearLayout shareGroupLayout;

    /**
     * Tags each request with the type followed by the millisecond clock, or the clock alone when
     * type is null.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private void bindClickListeners() {
        closeAreaLayout.setOnClickListener(new CloseClickListener(this));
        shareFriendLayout.setOnClickListener(new ShareFriendClickListener(this));
        shareGroupLayout.setOnClickListener(new ShareTimelineClickListener(this));
    }

    /**
     * Scene must be WXSceneSession or WXSceneTimeline; any other value sends nothing.
     */
    void share(final int scene) {
        if (!wxApi.isWXAppInstalled()) {
            Toast.makeText(this, "微信应用未安装", Toast.LENGTH_SHORT).show();
        } else if (!wxApi.isWXAppSupportAPI()) {
            Toast.makeText(this, "微信版本太低", Toast.LENGTH_SHORT).show();
        } else {
            // Built before the imageUrl check, but used only when imageUrl is non-empty.
            final String thumbUrl = imageUrl + "?imageView2/1/h/144/w/144";
            Bitmap thumb;
            switch (scene) {
            case SendMessageToWX.Req.WXSceneSession: // shareFriend
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    // A non-null return means the thumbnail is at hand and is sent now. When load
                    // returns null nothing is sent here; the callback's onImageLoaded sends the
                    // share with the bitmap it receives.
                    thumb = imageLoader.load(null, thumbUrl, new ShareWithDescriptionCallback(
                            this));
                    if (thumb != null) {
                        shareWebpageWithDescription(shareUrl, shareTitle, shareDescription, thumb);
                    }
                } else {
                    // With no image URL the share still goes out, and shareWebpageWithDescription
                    // falls back to the launcher icon.
                    shareWebpageWithDescription(shareUrl, shareTitle, shareDescription, null);
                }
                break;

            case SendMessageToWX.Req.WXSceneTimeline:// share Timeline
                if (imageUrl != null && !imageUrl.isEmpty()) {
                    // Same pattern as the single-chat case, with the timeline callback and
                    // shareWebpage.
                    thumb = imageLoader.load(null, thumbUrl,
                            new ShareWithoutDescriptionCallback(this));
                    if (thumb != null) {
                        shareWebpage(shareUrl, shareDescription, thumb);
                    }
                } else {
                    shareWebpage(shareUrl, shareDescription, null);
                }
                break;
            }
        }
    }

    /**
     * The description fills the title, and no description field is set.
     */
    final void shareWebpage(final String webpageUrl, final String description, Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = description;

        // Thumbnails are capped at 32 KB through BitmapCompressor, and the launcher icon is used
        // when no bitmap is given. Recycle is passed as true, so BitmapCompressor may recycle the
        // bitmap it is handed.
        if (thumb == null) {
            msg.thumbData = BitmapCompressor.compress(
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true, 32);
        } else {
            msg.thumbData = BitmapCompressor.compress(thumb, true, 32);
        }
        Log.d(TAG, "image size is: " + msg.thumbData.length);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // The scene is fixed here, so this method posts to the timeline whoever calls it.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    /**
     * Sends to a single chat with both title and description. The webpageUrl argument is the page
     * URL.
     */
    final void shareWebpageWithDescription(final String webpageUrl, final String title,
            final String description, final Bitmap thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = webpageUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // Thumbnail handling matches shareWebpage: a 32 KB cap, and the launcher icon when thumb
        // is null.
        if (thumb == null) {
            msg.thumbData = BitmapCompressor.compress(
                    BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher), true, 32);
        } else {
            msg.thumbData = BitmapCompressor.compress(thumb, true, 32);
        }
        Log.d(TAG, "image size is: " + msg.thumbData.length);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The returned flag is only logged; the outcome of the share is handled in onResp.
        Boolean status = wxApi.sendReq(req);
        Log.d(TAG, "Share weixin status is " + status);
        Log.d(TAG, "Share weixin to shareFriend url is " + webpageUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android requires window features to be
        // requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_share_info);

        shareInfoType = getIntent().getStringExtra("share_info_type");
        if (shareInfoType != null && shareInfoType.equals("leader")) {
            leaderPhone = getIntent().getStringExtra("leader_phone");
            imageUrl = getIntent().getStringExtra("leader_photo_url");

            // The title depends on leader_type matching one fixed string; any other value, or a
            // missing extra, gives the other title.
            shareTitle = "已签约".equals(getIntent().getStringExtra("leader_type")) ? "优居签约工长"
                    : "优居认证工长";
            final String leaderName = getIntent().getStringExtra("leader_name");
            // A missing leader_name extra is concatenated as the text "null".
            shareDescription = leaderName + "：这是我在优居找装修的工长个人主页，快来帮我点赞吧";
            shareUrl = "http://www.youju-home.example/manager/detail/" + leaderPhone;

        } else {
            projectId = getIntent().getStringExtra("project_id");
            imageUrl = getIntent().getStringExtra("project_imgURL");

            shareTitle = "晒一个装修案例";
            shareDescription = "晒一个我的装修案例，有谁需要可以联系！";
            shareUrl = "http://www.youju-home.example/project/detail?id=" + projectId;
        }

        // All three lookups are cast to LinearLayout, so the layout must define these ids with
        // that type or the cast fails.
        closeAreaLayout = (LinearLayout) findViewById(R.id.unused_field);
        shareFriendLayout = (LinearLayout) findViewById(R.id.share_friend);
        shareGroupLayout = (LinearLayout) findViewById(R.id.share_group);
        // Listeners are bound before wxApi exists; clicks can only be handled after onCreate
        // returns.
        bindClickListeners();

        imageLoader = new ImageLoader(this);
        // handleIntent routes a WeChat request or response carried in the launch intent to onReq
        // or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wxApi.unregisterApp();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes with the same exit animation as the close area, and returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(0, R.anim.out_from_down);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onReq(BaseReq req) {
        Toast.makeText(this, "onReq hello world", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResp(BaseResp resp) {
        int result = 0;
        // Each error code maps to a string resource for the toast; codes other than success,
        // cancel and auth denied show the unknown message.
        switch (resp.errCode) {
        case BaseResp.ErrCode.ERR_OK:
            Log.d(TAG, "BaseResp result is " + String.valueOf(resp.getType()));
            result = R.string.errcode_success;
            if (String.valueOf(resp.getType()).equals("2")) { // 分享成功
                Log.d(TAG, "share success");
            } else {
                Log.d(TAG, "not a share action");
            }
            break;
        case BaseResp.ErrCode.ERR_USER_CANCEL:
            result = R.string.errcode_cancel;
            break;
        case BaseResp.ErrCode.ERR_AUTH_DENIED:
            result = R.string.errcode_deny;
            break;
        default:
            result = R.string.errcode_unknown;
            break;
        }

        Log.d(TAG, "BaseResp result is " + resp.toString());
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // Every response, success or not, ends the activity after the toast.
        finish();
    }
}
