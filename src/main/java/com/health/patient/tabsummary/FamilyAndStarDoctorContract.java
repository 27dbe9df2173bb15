/*
 * Defines the view, presenter and interactor roles for loading a patient's star and family
 * doctors. The presenter passes a patient id and a listener to the interactor, then drives the
 * view's progress, card and error callbacks from the reply.
 */
package com.health.patient.tabsummary;

import com.health.patient.mydoctor.DoctorItemViewData;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;

import java.util.List;

public interface FamilyAndStarDoctorContract {
    interface View {

        /**
         * The presenter checks this before touching the view, so a reply that arrives after the
         * screen is gone is dropped.
         */
        boolean isActive();

        void showProgress();

        void hideProgress();

        void removeFamilyDoctorCard();

        void removeStarDoctorCard();

        void showErrorResponsePrompt(String errorMsg);

        /**
         * An empty list is passed when the server marks the section as empty, so the card stays
         * but shows no doctors; removeFamilyDoctorCard is used instead when no entries come back
         * at all.
         */
        void buildFamilyDoctorCard(List<FamilyDoctorInfo> familyDoctorInfos);

        void buildStarDoctorCard(List<DoctorInfo> doctorInfos);
    }

    interface Presenter {
        void getStarAndFamilyDoctors(boolean showProgress);

        /**
         * 将星医生或家庭医生数据转换为显示所需的通用数据
         */
        List<DoctorItemViewData> translateToSimpleDoctorDataList(List<? extends DoctorInfo> doctorInfoList);

        /**
         * 将指定的显示所需的通用数据转换为具体的医生数据
         */
        DoctorInfo translateToDoctorInfo(DoctorItemViewData dataForDisplay);
    }

    interface Interactor {
        void getStarAndFamilyDoctors(String patientGuid, NetworkRequestListener networkRequestListener);
    }
}
