/*
 * Groups the view, presenter and interactor interfaces for loading hospital detail, so each layer
 * depends only on the others' contracts.
 */
package com.health.patient.hosdetail.news;

import com.health.patient.hosdetail.HospitalDetailView;
import com.evtario.mvp.base.NetworkRequestListener;

public class HospitalDetailV2Contract {
    interface View extends HospitalDetailView {
    }

    interface Presenter {
        void getHospital(boolean isShowProgress);
    }

    interface Interactor {
        void getHospital(NetworkRequestListener networkRequestListener);
    }
}
