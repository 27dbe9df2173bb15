/*
 * Groups the presenter, interactor and view roles for fetching a simple information list by
 * category; the interactor constants are the category strings the activity passes through the
 * presenter to the request.
 */
package com.health.patient.psychological;

import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * 傻瓜数据获取
 */

public interface GetSimpleInformationContract {
    interface Presenter {
        public void getSimpleInformation(boolean showProgress,String category);
    }
    interface Interactor {
        String OPERATION_PSYCHOLOGICAL_CASE = "psychological_case";
        String OPERATION_PSYCHOLOGICAL_KNOWLEDGE = "psychological_knowledge";

        public void getSimpleInformation(String category, NetworkRequestListener request);
    }
    /**
     * Extends the shared network view so the presenter can check connectivity and switch progress,
     * error and content states.
     */
    interface View extends NetworkRequestAbleView {
        public void onGetConsultationSuccess(SimpleInformationModel model);
    }
}
