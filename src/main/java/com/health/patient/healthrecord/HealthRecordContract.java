/*
 * Declares the view, interactor, presenter and listener interfaces for the health-record list, a
 * paged request described by a start id, a direction and a page size passed as a String.
 */
package com.health.patient.healthrecord;

import com.dorletec.m.HealthRecordModel;

public class HealthRecordContract {

    public interface HealthRecordView {

        void showProgress();

        void hideProgress();

        void getHealthRecordSuccess(HealthRecordModel model);

        void getHealthRecordFailure(String message);
    }

    public interface HealthRecordInteractor {

        void getHealthRecordList(int startId, int direction, String pageSize,
                                 HttpRequestListener listener);
    }

    public interface HealthRecordPresenter {

        /**
         * isFirstLoad stays with the presenter; the interactor call carries only the paging
         * values.
         */
        void getHealthRecordList(boolean isFirstLoad, int startId, int direction, String pageSize);
    }

    public interface HttpRequestListener {

        void onHealthRecordSuccess(String data);

        void onHealthRecordFailure(String message);
    }

}
