package com.evtario.mvp.logout;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;

/**
 * Sends the logout request with the current user's token and reports the answer to the view.
 */
public class LogoutPresenterImpl implements LogoutPresenter {

    private final LogoutView logoutView;
    private final EvtarioHttpRequestUtil mRequest;

    public LogoutPresenterImpl(LogoutView logoutView, Context context) {
        this.logoutView = logoutView;
        // Each presenter gets its own request helper, built with the given context.
        this.mRequest = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void logout() {
        // The token is read now, before the caller clears the local session.
        mRequest.logout(AppSharedPreferencesHelper.getCurrentUserToken(), new LogoutHttpRequestListener(logoutView));
    }

    /**
     * The class is static, so it holds only the view and no reference to the presenter.
     */
    private static final class LogoutHttpRequestListener extends HttpRequestListener {
        private final LogoutView view;

        LogoutHttpRequestListener(LogoutView view) {
            this.view = view;
        }

        @Override
        public void onSuccess(String result) {
            // The server's raw answer goes to the view unparsed.
            view.logoutSuccess(result);
        }

        @Override
        public boolean onFailure(int errorCode, String errorMsg) {
            view.setHttpException(errorMsg);
            return true;
        }
    }
}
