// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which is not served under this
// package name: the request that shares a message to a chat (WXSceneSession) or to the timeline
// (WXSceneTimeline).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
