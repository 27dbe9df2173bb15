/*
 * Declares the discovery tab's contracts: the presenter loads through DiscoveryInteractor, is
 * called back via OnDiscoveryFinishedListener with the raw body or an error message, and updates a
 * DiscoveryView.
 */
package com.health.patient.tabdiscovery;

import com.evtario.appbase.bean.DiscoveryEntity;

public class DiscoveryContact {

    public interface DiscoveryView {

        void showProgress();

        void hideProgress();

        void setHttpException(String message);

        void buildFeedCard(DiscoveryEntity entity);

        void navigateToWebViewActivity(String title, String url);

        void navigateToPregnancyIM(String assitantIMId, String assitantIMName);

        void navigateToPregancyInfoActivity(DiscoveryEntity discoveryEntity);

    }

    public interface DiscoveryInteractor {

        void discovery(OnDiscoveryFinishedListener listener);

    }

    public interface OnDiscoveryFinishedListener {

        void onDiscoverySuccess(String response);

        void onDiscoveryFailure(String message);

    }

    public interface DiscoveryPresenter {

        /**
         * showProgress says whether the loading view is shown; the activity passes true on the
         * first load and false on pull-down.
         */
        void discovery(boolean showProgress);

        void onHeaderClick();
    }
}
