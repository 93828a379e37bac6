// Stand-in for the Tencent XG push SDK (com.tencent.android.tpush), which is not served under this
// package name: the callback of a register/unregister operation.
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
