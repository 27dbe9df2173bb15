/*
 * Adapts HttpRequestListener callbacks to a NetworkRequestListener, passing results and messages
 * on and keeping the numeric type of the most recent failure.
 */
package com.evtario.mvp.base;

import com.seldafen.http.HttpRequestListener;

public class HttpRequestListenerImpl extends HttpRequestListener {
    private final NetworkRequestListener listener;
    private int errorType;

    public HttpRequestListenerImpl(NetworkRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String result) {
        listener.onSuccess(result);
    }

    @Override
    public boolean onFailure(int type, String msg) {
        this.errorType = type;
        listener.onFailure(msg);
        return true;
    }

    /**
     * Returns 0 until onFailure has run, then the type from the latest failure.
     */
    public int getErrorType() {
        return errorType;
    }
}
