package com.health.patient.verifyidentity;

import com.health.patient.verifyidentity.m.VerifyIdentity;

/**
 * Groups the interfaces of the identity check: the view calls the presenter, the presenter calls
 * the interactor, and the interactor reports back through HttpRequestListener.
 */
public class VerifyIdentityContract {

    /**
     * 验证实名信息
     * VerifyIdentityInteractor--》VerifyIdentityInteractorImpl
     * HttpRequestListener 接口的实现类 是 VerifyIdentityPresenterImpl
     */
    public interface VerifyIdentityInteractor {
        /**
         * The listener receives exactly one of the success or failure callbacks for each request.
         */
        void verifyIdentity(String identidyCode, HttpRequestListener listener);
    }

    /**
     * VerifyIdentityPresenterImpl 持有
     * VerifyIdentityInteractorImpl 的实例 mInteractor ，和 VerifyIdentityView 的实例 mView
     * VerifyIdentityInteractorImpl---（VerifyIdentityPresenterImpl）-->HttpRequestListener
     */
    public interface HttpRequestListener {
        /**
         * Receives the raw response body. The presenter does the parsing.
         */
        void onVerifyIdentitySuccess(String result);
        void onVerifyIdentityFailure(String error);
    }

    /**
     * VerifyIdentityPresenter--》VerifyIdentityPresenterImpl
     * 由 VerifyIdentityActivity 持有
     */
    public interface VerifyIdentityPresenter {
        void verifyIdentity(String identidyCode);
    }

    /**
     * VerifyIdentityPresenterImpl --》VerifyIdentityView
     * VerifyIdentityInteractorImpl  是 VerifyIdentityPresenterImpl 的成员变量
     * 实现类是 VerifyIdentityActivity
     */
    public interface VerifyIdentityView {
        /**
         * Called only with a non-null model that has already been parsed from the response data
         * field.
         */
        void getVerifyIdentitySuccess(VerifyIdentity verifyIdentity);
        void getVerifyIdentityFailure(String error);
        void showProgress();
        void hideProgress();
    }
}
