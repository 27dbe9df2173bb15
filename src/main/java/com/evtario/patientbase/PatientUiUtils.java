package com.evtario.patientbase;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.evtario.mvp.articlelist.view.ArticleListActivity;

/**
 * Static navigation helpers of the patient screens.
 */
public final class PatientUiUtils {

    private PatientUiUtils() {
        // static use only
    }

    /**
     * Opens the url in {@link WebViewActivity}; an empty title lets the page title show.
     */
    public static void gotoWebViewActivity(Context context, String title, String url) {
        gotoWebViewActivity(context, title, url, null);
    }

    /**
     * Opens the url in {@link WebViewActivity}; extendParam, e.g. "&btn=01", is appended to the
     * url after the common parameters.
     */
    public static void gotoWebViewActivity(Context context, String title, String url, String extendParam) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // With no title extra, the page's own title shows.
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra("title", title);
        }
        // The url is put even when it is null or empty.
        intent.putExtra("url", url);
        // An empty extendParam puts no extra at all.
        if (!TextUtils.isEmpty(extendParam)) {
            intent.putExtra("extend_param", extendParam);
        }
        // context should be an Activity, because FLAG_ACTIVITY_NEW_TASK is not set.
        context.startActivity(intent);
    }

    /**
     * Opens the article list of the id path, e.g. "12/7", under the title.
     */
    public static void gotoArticleListActivity(Context context, String title, String idPath) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        intent.putExtra(ArticleListActivity.GET_CONSULTATION_TITLE, title);
        intent.putExtra(ArticleListActivity.GET_CONSULTATION_TYPE, idPath);
        context.startActivity(intent);
    }
}
