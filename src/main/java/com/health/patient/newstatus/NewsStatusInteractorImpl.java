/*
 * Sends news-status and info-status updates over HTTP and passes each reply back to the caller's
 * listener. Both public methods use one request helper created with the context. Each one reads
 * the current user token from shared preferences at call time and passes it along with its
 * arguments. Each also wraps the caller's listener in a small adapter that forwards either the
 * success body or the failure content, dropping the HTTP status code.
 */
package com.health.patient.newstatus;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.evtario.mvp.articlelist.view.OnNewsStatusUpdatedListener;
import com.seldafen.http.HttpRequestListener;

public class NewsStatusInteractorImpl implements NewsStatusInteractor {
    /**
     * One request helper serves both update methods for the life of this interactor.
     */
    private final EvtarioHttpRequestUtil mRequest;

    public NewsStatusInteractorImpl(Context mContext){
        mRequest = new EvtarioHttpRequestUtil(mContext);
    }

    @Override
    public void updateNewsStatus(long newsId, String userGuid, String hospitalGuid, OnNewsStatusUpdatedListener newsStatusUpdatedListener) {
        // The token is looked up on every call rather than cached, so a different logged-in user
        // is picked up by the next request.
        mRequest.doNewsStatusUpdate(newsId, hospitalGuid, AppSharedPreferencesHelper.getCurrentUserToken(),
                new NewsStatusHttpRequestListener(newsStatusUpdatedListener));
    }

    @Override
    public void updateInfoStatus(String code, long newsId, OnNewsStatusUpdatedListener newsStatusUpdatedListener) {
        mRequest.updateInfoStatus(code,newsId,AppSharedPreferencesHelper.getCurrentUserToken(),new UpdateInfoHttpRequestListener(newsStatusUpdatedListener));
    }

    /**
     * Adapts the HTTP callback to the listener's two-method shape. It is static so it keeps no
     * reference to the enclosing interactor while a request is pending.
     */
    private static class UpdateInfoHttpRequestListener extends HttpRequestListener{
        private final OnNewsStatusUpdatedListener listener;


        UpdateInfoHttpRequestListener(OnNewsStatusUpdatedListener listener){
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            listener.onSuccess(result);
        }

        @Override
        public boolean onFailure(int statusCode, String content) {
            // Only the content reaches the listener; statusCode is not passed on.
            listener.onFailure(content);
            return true;
        }
    }


    /**
     * Forwards replies in the same way as UpdateInfoHttpRequestListener, but for the news status
     * request.
     */
    private static class NewsStatusHttpRequestListener extends HttpRequestListener {

        private final OnNewsStatusUpdatedListener newsStatusUpdatedListener;


        NewsStatusHttpRequestListener(OnNewsStatusUpdatedListener listener) {
            this.newsStatusUpdatedListener = listener;
        }

        @Override
        public void onSuccess(String result) {
            newsStatusUpdatedListener.onSuccess(result);
        }

        @Override
        public boolean onFailure(int statusCode, String content) {
            newsStatusUpdatedListener.onFailure(content);
            return true;
        }
    }
}
