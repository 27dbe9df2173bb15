/*
 * Handles taps on article list rows. A tapped item with no URL opens a nested article list whose
 * id path is the current list id joined to the item id. An item with a URL opens in a web view. If
 * that item was unread and the login is still valid, the row is first marked read and the current
 * page is requested again.
 */
package com.health.patient.hosarticle;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientHelper;
import com.evtario.mvp.articlelist.model.HosNews;
import com.evtario.mvp.articlelist.view.ArticleListActivity;
import com.evtario.mvp.articlelist.view.HosInformationItemView;
import com.evtario.patientbase.PatientUiUtils;
import com.seldafen.util.Logger;

public class HosArticleListActivity extends ArticleListActivity {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only HosInformationItemView rows are handled; taps on any other view do nothing.
        if (HosInformationItemView.class.isInstance(view)) {
            HosInformationItemView fv = (HosInformationItemView) view;
            HosNews tmpNews = fv.getNews();
            if (null == tmpNews) {
                Logger.w("onItemClick news is null or invalid.");
                return;
            }
            String url = tmpNews.getUrl();
            // A list id of "12" and a news id of 5 give "12/5". This path is used both for the
            // nested list and for the reload request.
            String idPath = mArticleListId + "/" + tmpNews.getId();
            if (TextUtils.isEmpty(url)) {
                PatientHelper.gotoArticleListActivity(this, tmpNews.getTitle(),
                        idPath);
            } else {
                // A read item, or an expired login, skips the read-status update but still falls
                // through to open the page.
                if (tmpNews.isAlready_read()
                        || IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
                } else {
                    fv.refreshReadStatus();
                    // The reload needs a list id. With an empty mArticleListId the row is still
                    // marked read locally, but no request is sent.
                    if (!TextUtils.isEmpty(mArticleListId)) {
                        presenter.getNewsArray(mPage, mPageNum,
                                idPath, false);
                    }
                }
                // This runs on every URL branch, whatever happened to the read status. The title
                // is passed as an empty string.
                PatientUiUtils.gotoWebViewActivity(this, "", url);
            }
        }
    }
}
