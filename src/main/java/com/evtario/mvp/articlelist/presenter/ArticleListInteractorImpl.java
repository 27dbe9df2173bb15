/*
 * Requests one page of health-knowledge articles for a category path and forwards the raw outcome
 * to an OnGetNewsFinishedListener. The request is scoped by the hospital GUID and the user token
 * from shared preferences. A static nested adapter maps the HTTP library's callbacks onto the
 * listener.
 */
package com.evtario.mvp.articlelist.presenter;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpPathRequestUtil;
import com.evtario.mvp.articlelist.view.OnGetNewsFinishedListener;
import com.seldafen.http.HttpRequestListener;

public class ArticleListInteractorImpl implements ArticleListInteractor {

    private final EvtarioHttpPathRequestUtil mGetNewsArrayRequest;

    public ArticleListInteractorImpl(Context context) {
        mGetNewsArrayRequest = new EvtarioHttpPathRequestUtil(context);
    }

    @Override
    public void getNewsArray(int pageNo, int pageSize, String idPath, final OnGetNewsFinishedListener listener) {
        final HttpRequestListener httpRequestListener = new GetNewsHttpRequestListener(listener);
        // With a null idPath no request is sent, so neither listener method runs for this call.
        if(idPath!=null){
            mGetNewsArrayRequest.getHealthKnowledgeArray(AppSharedPreferencesHelper.getCurrentHospitalGuid(),
                pageNo, pageSize, AppSharedPreferencesHelper.getCurrentUserToken(),idPath,httpRequestListener);
        }
    }

    private static final class GetNewsHttpRequestListener extends HttpRequestListener {
        private final OnGetNewsFinishedListener listener;

        GetNewsHttpRequestListener(OnGetNewsFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            // The unparsed response string is passed through; parsing happens in the view.
            listener.onGetNewsArraySuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorString) {
            // Only errorString is forwarded; errorCode does not reach the listener.
            listener.onGetNewsArrayFailure(errorString);
            return true;
        }
    }
}
