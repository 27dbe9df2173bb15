/*
 * Callback pair for one HTTP request: the response body on success, an error message on failure.
 */
package com.evtario.mvp.base;

/**
 * 公共的HTTP网络请求Listener接口。
 */

public interface NetworkRequestListener {
    void onSuccess(String result);
    void onFailure(String error);
}
