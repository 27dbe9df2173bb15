package com.seldafen.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.seldafen.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of every request the app makes: posts the method under getMethodKey(), the values given
 * with put() and the user token to getBaseUrl(), reads the answer's "code" and hands the body to
 * the listener's onSuccess (code 0) or onFailure (any other code, HTTP error or no answer), on the
 * main thread.
 */
public abstract class HttpRequestUtil {
    /** No network, or no answer from the server. */
    public static final int ERROR_CODE_NETWORK = 1000;
    /** The answer is not a JSON object. */
    public static final int ERROR_CODE_PARSE = 1001;

    private static final String PROTOCOL_KEY_TOKEN = "token";
    private static final String PROTOCOL_KEY_CODE = "code";
    private static final String PROTOCOL_KEY_CODE_DESC = "codeDesc";

    /**
     * One queue for the whole process. Every instance shares it, and getRequestQueue builds it on
     * first use.
     */
    private static RequestQueue sRequestQueue;

    protected final Context mContext;
    private final Map<String, String> mParams = new HashMap<String, String>();
    private HttpRequestListener mRequestCallBack;
    private Object mRequestTag;

    protected final Response.Listener<String> mStringResponseHandler = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            handleSuccess(response);
        }
    };

    /**
     * For subclasses' JSON requests. The object is turned back into text, so it passes the same
     * code check as string answers.
     */
    protected final Response.Listener<org.json.JSONObject> mJsonObjectResponseHandler = new Response.Listener<org.json.JSONObject>() {
        @Override
        public void onResponse(org.json.JSONObject response) {
            handleSuccess(response.toString());
        }
    };

    protected final Response.ErrorListener mErrorResponseHandler = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // An HTTP error status sends the status code and the body text on. Without a response,
            // for example a timeout, the failure counts as ERROR_CODE_NETWORK.
            if (error.networkResponse != null) {
                handleFailure(error.networkResponse.statusCode, new String(error.networkResponse.data));
            } else {
                handleFailure(ERROR_CODE_NETWORK, error.getMessage());
            }
        }
    };

    public HttpRequestUtil(Context context) {
        // The application context outlives any activity, so a request in flight holds no activity.
        // It is also the default tag for cancelPendingRequests.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mRequestTag = mContext;
    }

    /** The URL every request of this kind is posted to. */
    public abstract String getBaseUrl();

    /** The parameter name that carries the method. */
    protected String getMethodKey() {
        return "method";
    }

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void setRequestCallBack(HttpRequestListener listener) {
        mRequestCallBack = listener;
    }

    public void setRequestTag(Object tag) {
        mRequestTag = tag;
    }

    public void doAsyncRequestPost(String method, String token, HttpRequestListener listener) {
        if (listener != null) {
            setRequestCallBack(listener);
        }
        doAsyncRequestPost(method, token);
    }

    /**
     * Posts the method and the values put so far; they are cleared for the next request.
     */
    public void doAsyncRequestPost(String method, String token) {
        // Copying and then clearing keeps values put for the next request out of this one. This
        // copy is what getParams returns later.
        final Map<String, String> params = new HashMap<String, String>(mParams);
        mParams.clear();
        // The method and token are put after the copied values, so they override any put() under
        // the same key.
        params.put(getMethodKey(), method);
        if (!TextUtils.isEmpty(token)) {
            params.put(PROTOCOL_KEY_TOKEN, token);
        }
        // The values are already cleared at this point. A request refused for lack of a network
        // has to be set up again.
        if (!isNetworkAvailable()) {
            handleFailure(ERROR_CODE_NETWORK, null);
            return;
        }
        addToRequestQueue(new StringRequest(Request.Method.POST, getBaseUrl(), mStringResponseHandler, mErrorResponseHandler) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }

    protected void addToRequestQueue(Request<?> request) {
        // The tag is set before adding so that cancelAll(tag) can find the request.
        request.setTag(mRequestTag);
        getRequestQueue(mContext).add(request);
    }

    /**
     * synchronized, so that concurrent first calls build only one queue.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return sRequestQueue;
    }

    /**
     * Cancels the requests still waiting under the tag (by default the application context).
     */
    public static void cancelPendingRequests(Object tag) {
        if (sRequestQueue != null) {
            sRequestQueue.cancelAll(tag);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when the answer is a JSON object whose "code" is 0.
     */
    public static boolean isResponseOkay(String result) {
        try {
            JSONObject body = JSONObject.parseObject(result);
            // With getIntValue a missing "code" reads as 0, so an object without one counts as
            // okay.
            return body != null && body.getIntValue(PROTOCOL_KEY_CODE) == 0;
        } catch (JSONException e) {
            return false;
        }
    }

    protected void handleSuccess(String result) {
        JSONObject body;
        try {
            body = JSONObject.parseObject(result);
        } catch (JSONException e) {
            body = null;
        }
        if (body == null) {
            handleFailure(ERROR_CODE_PARSE, result);
        } else if (body.getIntValue(PROTOCOL_KEY_CODE) != 0) {
            // A non-zero code goes to onFailure with codeDesc. When codeDesc is null, no toast is
            // shown.
            handleFailure(body.getIntValue(PROTOCOL_KEY_CODE), body.getString(PROTOCOL_KEY_CODE_DESC));
        } else if (mRequestCallBack != null) {
            mRequestCallBack.onSuccess(result);
        }
    }

    protected void handleFailure(int statusCode, String errorMsg) {
        // The listener is asked first. The toast shows only when the listener declines and there
        // is text.
        boolean handled = mRequestCallBack != null && mRequestCallBack.onFailure(statusCode, errorMsg);
        if (!handled && !TextUtils.isEmpty(errorMsg)) {
            ToastUtil.getInstance(mContext).makeText(errorMsg);
        }
    }
}
