// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which is not served under this
// package name: a shared message with its title, description, thumbnail and web page.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public String title;
    public String description;
    public byte[] thumbData;
    public WXWebpageObject mediaObject;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}
