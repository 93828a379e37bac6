/*
 * Base for load callbacks that relays each event to an optional downstream LoadCallback. When
 * there is no downstream callback, it shows a short toast for network, service and URL errors.
 * onFinish and onSuccess are only relayed and are never handled here. Subclasses add the result
 * methods for lists and objects.
 */
package com.jalnedex.leader.loader;

import android.content.Context;
import android.widget.Toast;

import com.bilin.zzx.lead.R;

/**
 * 默认回调：有下游回调时转发给它，否则对异常弹出提示。
 */
public abstract class DefaultCallback
        implements LoadCallback {

    private Context context;
    /**
     * When non-null, every event is forwarded here and no toast is shown.
     */
    private LoadCallback listener;

    public DefaultCallback(Context context) {
        this(context, null);
    }

    public DefaultCallback(Context context, LoadCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        // With no listener, finish is a no-op.
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onSuccess(String json) {
        if (listener != null) {
            listener.onSuccess(json);
        }
    }

    @Override
    public void onNetworkError(String status, String message) {
        if (listener != null) {
            listener.onNetworkError(status, message);
        } else if (context != null) {
            // A toast appears only when there is no listener and a context is present; when both
            // are null, the error is dropped.
            Toast.makeText(context, context.getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServiceError(String status, String message) {
        if (listener != null) {
            listener.onServiceError(status, message);
        } else if (context != null) {
            Toast.makeText(context, context.getResources().getString(R.string.remote_service_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onUrlError(String status, String message) {
        if (listener != null) {
            listener.onUrlError(status, message);
        } else if (context != null) {
            Toast.makeText(context, context.getResources().getString(R.string.url_address_error), Toast.LENGTH_SHORT).show();
        }
    }
}
