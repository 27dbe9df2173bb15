/*
 * Declares the interfaces that split the health-detail screen into view, presenter and interactor;
 * the interactor reports the raw response string or an error message to an HttpRequestListener,
 * and the presenter turns that into view callbacks.
 */
package com.health.patient.healthdetail;

import com.health.patient.healthdetail.m.HealthDetail;

public class HealthDetailContract {

    public interface HealthDetailView {

        void showProgress();

        void hideProgress();

        void getHealthDetailSuccess(HealthDetail model);

        void getHealthDetailFailure(String message);
    }

    public interface HealthDetailInteractor {

        void getHealthDetail(String id, String type, HttpRequestListener listener);
    }

    public interface HealthDetailPresenter {

        void getHealthDetail(String id, String type);
    }

    public interface HttpRequestListener {

        void onHealthDetailSuccess(String data);

        void onHealthDetailFailure(String message);
    }

}
