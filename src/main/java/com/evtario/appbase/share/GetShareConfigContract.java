/*
 * Groups the roles of the share-configuration flow: the presenter starts a fetch, the interactor
 * performs it and reports to a NetworkRequestListener, and the view shows progress, errors or the
 * parsed model.
 */
package com.evtario.appbase.share;

import com.evtario.mvp.base.NetworkRequestListener;

public interface GetShareConfigContract {
    interface Presenter {
        void getShareConfig();
    }

    interface Interactor {
        void getShareConfig(NetworkRequestListener listener);
    }

    interface View {
        /**
         * 是否可用，即view是否已关闭或销毁。
         */
        boolean isActive();

        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String errorMsg);

        void showShareWay(ShareConfigModel shareConfigModel);
    }
}
