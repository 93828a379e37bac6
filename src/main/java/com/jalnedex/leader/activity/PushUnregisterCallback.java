/*
 * Callback for unregistering from the push service: it logs the outcome under the TPush tag, with
 * the error code and message on failure and the device token on success.
 */
package com.jalnedex.leader.activity;

import android.util.Log;

import com.tencent.android.tpush.XGIOperateCallback;

class PushUnregisterCallback implements XGIOperateCallback {

    final MyselfInfoActivity activity;

    PushUnregisterCallback(MyselfInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Object token, int errCode, String msg) {
        Log.d("TPush", "反注册失败，错误码：" + errCode + ",错误信息：" + msg);
    }

    @Override
    public void onSuccess(Object token, int flag) {
        Log.d("TPush", "反注册成功，设备token为：" + token);
    }
}
