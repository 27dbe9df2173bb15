/*
 * Sends a paged list request through one shared EvtarioHttpRequestUtil, choosing one of four
 * request methods by matching the newsType key, and passes the outcome back to the caller's
 * OnGetNewsFinishedListener. Every request carries the current user token from
 * AppSharedPreferencesHelper, and all but the notice request also carry the current hospital guid.
 * Each call wraps the listener in a new GetNewsArrayHttpRequestListener, which forwards either the
 * raw result string or the error message.
 */
package com.health.patient.hosinformation;

import android.content.Context;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.articlelist.view.OnGetNewsFinishedListener;
import com.seldafen.http.HttpRequestListener;

public class NewsArrayInteractorImpl implements NewsArrayInteractor {

    /**
     * Created once per interactor and reused by every getNewsArray call.
     */
    private final EvtarioHttpRequestUtil mGetNewsArrayRequest;

    public NewsArrayInteractorImpl(Context context) {
        mGetNewsArrayRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getNewsArray(int pageNo, int pageSize, String newsType, OnGetNewsFinishedListener listener) {
        // Keys are compared with TextUtils.equals, so a null newsType matches none of them. A key
        // that matches nothing sends no request, and the listener is never called back.
        if (TextUtils.equals(newsType, "news:notice")) {
            mGetNewsArrayRequest.doGalberexNewsArray(pageNo, pageSize,
                    AppSharedPreferencesHelper.getCurrentUserToken(), new GetNewsArrayHttpRequestListener(listener));
        } else if (TextUtils.equals(newsType, "news:guide")) {
            mGetNewsArrayRequest.getGuideArray(
                    AppSharedPreferencesHelper.getCurrentHospitalGuid(),
                    pageNo, pageSize,
                    AppSharedPreferencesHelper.getCurrentUserToken(), new GetNewsArrayHttpRequestListener(listener));
        } else if (TextUtils.equals(newsType, "news:service_array")) {
            mGetNewsArrayRequest.getServiceArray(
                    AppSharedPreferencesHelper.getCurrentHospitalGuid(),
                    pageNo, pageSize,
                    AppSharedPreferencesHelper.getCurrentUserToken(), new GetNewsArrayHttpRequestListener(listener));
        } else if (TextUtils.equals(newsType, "news:first_aid") ||
                TextUtils.equals(newsType, "news:preventive_health_care") ||
                TextUtils.equals(newsType, "news:common_diseases")) {
            // The three health-knowledge keys share one request and differ only in the fixed
            // category label passed as its type argument.
            String type;
            if (TextUtils.equals(newsType, "news:first_aid")) {
                type = "\u6025\u6551\u5e38\u8bc6";
            } else if (TextUtils.equals(newsType, "news:preventive_health_care")) {
                type = "\u9884\u9632\u4fdd\u5065";
            } else {
                type = "\u5e38\u89c1\u75be\u75c5";
            }
            mGetNewsArrayRequest.getHealthKnowledgeArray(
                    AppSharedPreferencesHelper.getCurrentHospitalGuid(),
                    pageNo, pageSize,
                    AppSharedPreferencesHelper.getCurrentUserToken(), type,
                new GetNewsArrayHttpRequestListener(listener));
        }
    }

    /**
     * Static, so it holds a reference only to the listener and none to the interactor.
     */
    private static final class GetNewsArrayHttpRequestListener extends HttpRequestListener {
        private final OnGetNewsFinishedListener listener;

        GetNewsArrayHttpRequestListener(OnGetNewsFinishedListener listener) {
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onGetNewsArraySuccess(result);
        }

        @Override
        public boolean onFailure(int code, String errorMessage) {
            listener.onGetNewsArrayFailure(errorMessage);
            return true;
        }
    }
}
