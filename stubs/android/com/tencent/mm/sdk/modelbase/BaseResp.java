// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk), which is not served under this
// package name: WeChat's answer to a request, with its command type (2 = share message).
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

    public static class ErrCode {
        public static final int ERR_OK = 0;
        public static final int ERR_USER_CANCEL = -2;
        public static final int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String transaction;
    private final int type;

    public BaseResp(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "BaseResp [type=" + type + ", errCode=" + errCode + ", transaction=" + transaction
                + "]";
    }
}
