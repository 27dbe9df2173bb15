/*
 * Groups the interactor, presenter and view roles for submitting a doctor comment. The presenter
 * takes the level, text and service id. The interactor sends them with a listener. The view gets
 * progress, prompts and success or failure.
 */
package com.health.patient.comment;

import com.evtario.mvp.base.NetworkRequestListener;

public interface CommentDoctorContract {
    interface Interactor {
        void commentDoctor(String level, String content, String serviceId, NetworkRequestListener requestListener);
    }

    interface Presenter {
        void commentDoctor(boolean isShowProgress, String level, String content, String serviceId);
    }

    interface View {
        void showErrorResponsePrompt(String error);

        void onCommentDoctorSuccess();

        void onCommentDoctorFailed();

        boolean isActive();

        void showProgress();

        void hideProgress();
    }
}
