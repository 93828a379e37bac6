// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which is not served under this
// package name. The IWXAPI it makes acts as if WeChat were installed and recent: sendReq records the
// request (getLastRequest, for tests) and succeeds; handleIntent passes on only intents that come
// from WeChat, i.e. that carry EXTRA_SENDER = WECHAT_PACKAGE. Such an intent is a response when it
// has EXTRA_RESP_TYPE (with EXTRA_ERR_CODE), otherwise a request; EXTRA_TRANSACTION is optional.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_SENDER = "wx_sender_package";
    public static final String EXTRA_RESP_TYPE = "wx_resp_type";
    public static final String EXTRA_ERR_CODE = "wx_err_code";
    public static final String EXTRA_TRANSACTION = "wx_transaction";

    private static BaseReq lastRequest;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, true);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new WXApi();
    }

    /** The last request sent through any IWXAPI, or null. */
    public static synchronized BaseReq getLastRequest() {
        return lastRequest;
    }

    static synchronized void setLastRequest(BaseReq req) {
        lastRequest = req;
    }

    private static class WXApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public void unregisterApp() {
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            setLastRequest(req);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !WECHAT_PACKAGE.equals(intent.getStringExtra(EXTRA_SENDER))) {
                return false;
            }
            String transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            if (intent.hasExtra(EXTRA_RESP_TYPE)) {
                BaseResp resp = new BaseResp(intent.getIntExtra(EXTRA_RESP_TYPE, 0));
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                resp.transaction = transaction;
                handler.onResp(resp);
            } else {
                BaseReq req = new BaseReq();
                req.transaction = transaction;
                handler.onReq(req);
            }
            return true;
        }
    }
}
