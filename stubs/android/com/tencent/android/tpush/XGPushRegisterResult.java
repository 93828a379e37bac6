// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name: the result of a device registration, built by XGPushBaseReceiver from a broadcast.
package com.tencent.android.tpush;

public class XGPushRegisterResult {

    private final String token;

    public XGPushRegisterResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "XGPushRegisterResult [token=" + token + "]";
    }
}
