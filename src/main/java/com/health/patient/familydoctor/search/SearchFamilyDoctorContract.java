/*
 * Defines the view, presenter and interactor of the family doctor search screen. The view adds and
 * removes three cards: local doctors, all doctors and an empty result. It also reports whether the
 * query changed while a request was running. The presenter calls unlock whenever a search attempt
 * ends, on success, on failure or when there is no network.
 */
package com.health.patient.familydoctor.search;

import com.health.patient.mydoctor.DoctorItemViewData;
import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.List;

public interface SearchFamilyDoctorContract {
    interface View extends NetworkRequestAbleView{
        void buildEmptyResultCard();

        void buildLocalDoctorCard(List<FamilyDoctorInfo> doctorInfoList);

        void removeLocalDoctorCard();

        void buildAllDoctorCard(List<FamilyDoctorInfo> doctorInfoList);

        void removeAllDoctorCard();

        void removeEmptyResultCard();

        /**
         * Checked on success; if true, the response is dropped and searchNewContent is called
         * instead.
         */
        boolean isSearchContentChanged();

        void searchNewContent();

        void unlock();
    }

    interface Presenter {
        void searchDoctor(boolean showProgress, String search);

         DoctorInfo translateToDoctorInfo(DoctorItemViewData doctorItemViewData);

        /**
         * Maps doctors to list rows and tags each row with the same filterStr.
         */
        List<DoctorItemViewData> translateToSimpleDoctorDataList(List<FamilyDoctorInfo> doctorInfoList, String filterStr);
    }

    interface Interactor {
        void searchDoctor(String search, NetworkRequestListener requestListener);
    }
}
