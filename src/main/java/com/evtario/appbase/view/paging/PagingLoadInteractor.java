/*
 * Adds the current user's token from shared preferences to each page request and wraps the
 * listener in HttpRequestListenerImpl before passing both to the subclass's loadData.
 */
package com.evtario.appbase.view.paging;

import com.health.im.AppSharedPreferencesHelper;
import com.evtario.mvp.base.HttpRequestListenerImpl;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.http.HttpRequestListener;

public abstract class PagingLoadInteractor implements PagingLoadContract.Interactor {

    @Override
    public void loadData(int pageIndex, int pageSize, NetworkRequestListener retrieveListener) {

        // The token is read on each call rather than cached, so every request uses whatever token
        // is current at that moment.
        String token = AppSharedPreferencesHelper.getCurrentUserToken();

        loadData(pageIndex, pageSize, token, new HttpRequestListenerImpl(retrieveListener) );
    }

    protected abstract void loadData(int pageIndex, int pageSize, String token, HttpRequestListener retrieveListener);
}
