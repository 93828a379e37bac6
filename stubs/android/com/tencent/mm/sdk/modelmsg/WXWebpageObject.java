// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which is not served under this
// package name: the web page a shared message links to.
package com.tencent.mm.sdk.modelmsg;

public class WXWebpageObject {
    public String webpageUrl;
}
