/*
 * Defines the roles of the hospital-state lookup. The presenter starts it for a person id and the
 * interactor reports the network result to a listener. The view then opens the questionnaire for a
 * card id or shows a message.
 */
package com.health.patient.query.questionnaire;

import com.evtario.appbase.view.base.SimpleViewWithoutErrorState;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * 获取住院问卷调查信息
 */
public interface GetHospitalStateContract {
    interface View extends SimpleViewWithoutErrorState {
        void startHospitalQuestionnaire(String cardId);

        void showPromptDialog(String msg);
    }

    interface Presenter {
        void getHospitalState(String personId);
    }

    interface Interactor {
        void getHospitalState(String personId, NetworkRequestListener requestListener);
    }
}
