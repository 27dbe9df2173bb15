/*
 * Groups the four interfaces of the medical footprint screen. The view calls the presenter with a
 * person id, and the presenter hands that id to the interactor. The interactor reports the raw
 * server text back through the listener, and the presenter passes the result on to the view.
 */
package com.health.patient.medicalfootprint;

import com.health.patient.medicalfootprint.m.MedicalFootprint;

public class MedicalFootprintContract {
    public interface MedicalFootprintPresenter {
        void getMedicalFootprint(String person_id);
    }

    public interface HttpRequestListener {
        /**
         * 获取病历成功
         */
        void onMedicalFootprintSuccess(String result);

        /**
         * 获取病历失败
         */
        void onMedicalFootprintFailure(String error);
    }

    public interface MedicalFootprintInteractor {
        void getMedicalFootprint(String person_id, HttpRequestListener listener);
    }

    public interface MedicalFootprintView {

        void showProgress();

        void hideProgress();

        void getMedicalFootprintSuccess(MedicalFootprint mdeicalFootprint);

        void getMedicalFootprintFailure(String error);
    }
}
