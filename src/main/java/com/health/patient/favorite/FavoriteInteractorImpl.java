/*
 * Carries out the favorite query and the delete by passing their arguments, together with the
 * current user's token from shared preferences, to an HTTP helper built from the given context.
 * Each call wraps the caller's listener in a small static adapter. That adapter forwards the raw
 * success string or the failure message.
 */
package com.health.patient.favorite;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

public class FavoriteInteractorImpl implements FavoriteInteractor {
    @Override
    public void queryFavorate(String keyword, int pageNo, int pageSize, OnQueryFavoriteListener listener) {
        final OnQueryFavoriteListener onQueryFavoriteListener = listener;
        // The token is fetched on each request, not stored in this object.
        mEvtarioHttpRequestUtil.queryFavorate(keyword, pageNo, pageSize,
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new QueryFavorateHttpRequestListener(onQueryFavoriteListener));

    }

    @Override
    public void deleteFavorate(int id, OnDeleteFavoriteListener listener) {
        final OnDeleteFavoriteListener onDeleteFavoriteListener = listener;
        mEvtarioHttpRequestUtil.delFavorate(id, AppSharedPreferencesHelper.getCurrentUserToken(),
                new DeleteFavorateHttpRequestListener(onDeleteFavoriteListener));
    }

    /**
     * Made once in the constructor and shared by both calls.
     */
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    public FavoriteInteractorImpl(Context context) {
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    private static final class QueryFavorateHttpRequestListener extends HttpRequestListener {
        private final OnQueryFavoriteListener listener;

        QueryFavorateHttpRequestListener(OnQueryFavoriteListener listener) {
            this.listener = listener;

        }

        @Override
        public void onSuccess(String result) {
            listener.onQueryFavoriteSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // The numeric failure type is dropped, and only the message is forwarded.
            listener.onQueryFavoriteFailure(msg);
            return true;
        }
    }

    private static final class DeleteFavorateHttpRequestListener extends HttpRequestListener {
        private final OnDeleteFavoriteListener listener;

        DeleteFavorateHttpRequestListener(OnDeleteFavoriteListener listener) {
            this.listener = listener;

        }

        @Override
        public void onSuccess(String result) {
            listener.onDeleteFavoriteSuccess(result);
        }

        @Override
        public boolean onFailure(int type, String msg) {
            // As with the query, only the message reaches the listener.
            listener.onDeleteFavoriteFailure(msg);
            return true;
        }
    }


}
