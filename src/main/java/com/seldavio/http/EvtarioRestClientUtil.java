/*
 * Holds one AsyncHttpClient with long timeouts and exposes pass-through GET and POST calls plus a
 * multipart prescription picture upload. submitPrescriptionPicture gathers the stored token,
 * phone, user id and hospital id, and attaches the listed files. It then posts to the prescription
 * file URL through the plain post overload. The Context is used only by the post overload that
 * takes headers.
 */
package com.seldavio.http;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * EvtarioRestClientUtil 是对 AsyncHttpClient 的简单封装
 */

public class EvtarioRestClientUtil {
    private final String TAG = getClass().getSimpleName();

    private static final String PROTOCOL_KEY_TOKEN = "token";
    private final static String PROTOCOL_KEY_PHONE = "phone";
    private static final String PROTOCOL_KEY_XBKP_USER = "xbkp_user";
    private static final String PROTOCOL_KEY_HOSPITAL_GUID = "hospitalGuid";
    private static final String PROTOCOL_KEY_FILES = "files";

    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is 30 minutes, applied both to connecting and to
     * waiting for a response.
     */
    private static final int CLIENT_CONNECT_TIME_OUT = 30 * 60 * 1000;
    private static final int CLIENT_RESPONSE_TIME_OUT = 30 * 60 * 1000;

    private final Context mContext;
    private final AsyncHttpClient mAsyncHttpClient;

    public EvtarioRestClientUtil(Context context) {
        mContext = context;
        mAsyncHttpClient = new AsyncHttpClient();
        mAsyncHttpClient.setConnectTimeout(CLIENT_CONNECT_TIME_OUT);
        mAsyncHttpClient.setResponseTimeout(CLIENT_RESPONSE_TIME_OUT);
    }

    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mAsyncHttpClient.get(url, params, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mAsyncHttpClient.post(url, params, responseHandler);
    }

    public void post(String url, Header[] headers, RequestParams params, String contentType, AsyncHttpResponseHandler responseHandler) {
        mAsyncHttpClient.post(mContext, url, headers, params, contentType, responseHandler);
    }

    public void submitPrescriptionPicture(String phone, String userId, String hosipitalId, List<String> files, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The token is read from shared preferences at call time rather than passed in by the
        // caller.
        params.put(PROTOCOL_KEY_TOKEN, AppSharedPreferencesHelper.getCurrentUserToken());
        params.put(PROTOCOL_KEY_PHONE,phone);
        params.put(PROTOCOL_KEY_XBKP_USER,userId);
        params.put(PROTOCOL_KEY_HOSPITAL_GUID,hosipitalId);

        // Forces a multipart content type, so the text fields travel as parts together with the
        // files.
        params.setForceMultipartEntityContentType(true);

        List<File> fileList = new ArrayList<>();
        // Paths become File objects without any existence check, so a missing file surfaces only
        // when params.put reads the array below. An empty list yields a zero-length array.
        for(String path : files) {
            fileList.add(new File(path));
        }
        File[] fileArray = fileList.toArray(new File[fileList.size()]);

        // If any file is missing, the error is logged, the handler is told of the failure, and
        // nothing is posted.
        try {
            params.put(PROTOCOL_KEY_FILES, fileArray);
        } catch (FileNotFoundException e) {
            Logger.e(TAG, "FileNotFoundException: " + e.getMessage());
            responseHandler.sendFailureMessage(0, null, null, e);
            return;
        }

        // Reached only when every file was attached. Uses the overload that sends no headers and
        // no context.
        this.post(SystemFunction.getPrescriptionFileUrl(), params, responseHandler);
    }

}
