// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which is not served under this
// package name: a request sent to or received from WeChat.
package com.tencent.mm.sdk.modelbase;

public class BaseReq {
    public String transaction;
}
