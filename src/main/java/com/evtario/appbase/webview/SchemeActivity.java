package com.evtario.appbase.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.AppBaseApplication;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class SchemeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String queryStr = uri.getQuery();
        String uriHost = uri.getHost();
        Logger.i("uri.getScheme(): " + uri.getScheme() + " uri.getHost():" + uri.getHost());
        if (!BaseConstantDef.URL_HOST_TYPE_VIEW.equals(uriHost) || StringUtil.isEmpty(queryStr)) {
            return;
        }
        JSONObject queryObject = JSonUtils.parseObjectWithoutException(queryStr);
        if (queryObject == null) {
            showMsg("UNKNOWN H5 request uri: " + uri);
            return;
        }

        String nextUrl = queryObject.getString(BaseConstantDef.URL_JSON_KEY_URL);
        if (StringUtil.isEmpty(nextUrl)) {
            Logger.e(BaseConstantDef.URL_HOST_START_WITH_VIEW + " next url is null");
            finish();
            return;
        }
        // A missing title is passed on as null; only url is required.
        String title = queryObject.getString(BaseConstantDef.URL_JSON_KEY_TITLE);
        startNextWebView(title, nextUrl);
    }

    /**
     * finish() follows the application call so this pass-through activity closes once the web view
     * has been requested.
     */
    private void startNextWebView(String title, String startUrl) {
        ((AppBaseApplication) getApplication()).gotoWebViewActivity(title, startUrl);
        finish();
    }
}
