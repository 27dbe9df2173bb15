package com.seldafen.http;

/**
 * Callback of one request made through HttpRequestUtil; both methods run on the main thread.
 */
public abstract class HttpRequestListener {

    /**
     * The whole response body of a request whose answer carries code 0.
     */
    public abstract void onSuccess(String result);

    /**
     * @param statusCode the answer's code, the HTTP status, or one of the HttpRequestUtil.ERROR_*
     *                   codes when no answer came
     * @param errorMsg   the answer's codeDesc or the error text
     * @return true when the failure was handled here; false lets HttpRequestUtil show errorMsg
     */
    public boolean onFailure(int statusCode, String errorMsg) {
        // By default HttpRequestUtil handles every failure and toasts a non-empty errorMsg.
        // Override and return true to suppress that toast.
        return false;
    }
}
