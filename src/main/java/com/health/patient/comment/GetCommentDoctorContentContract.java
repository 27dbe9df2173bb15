/*
 * Defines the view, presenter and interactor roles for loading one service's doctor-comment
 * content: the presenter asks the interactor by service id and hands the parsed model to the view.
 */
package com.health.patient.comment;

import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.mvp.base.NetworkRequestListener;

/**
 * 评价医生内容获取Contract
 * 用于规范相关类的行为，保证相关类按照相应的规范对外提供服务
 */

public interface GetCommentDoctorContentContract {

    interface View extends NetworkRequestAbleView {
        /**
         * The presenter calls this only with a non-null model.
         */
        void onGetCommentContentSuccess(CommentDoctorModel commentContent);
    }

    interface Presenter {
        void getCommentContent(boolean showLoadingDialog, String serviceId);
    }

    interface Interactor {
        void getCommentContent(String serviceId, NetworkRequestListener networkRequestListener);
    }
}
