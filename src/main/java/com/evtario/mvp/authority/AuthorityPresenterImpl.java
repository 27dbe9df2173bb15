/*
 * Sits between an AuthorityView and AuthorityInteractorImpl. retrieveAuthorityCode shows progress
 * and hands this presenter to the interactor as the finish listener. Each of the three callbacks
 * then updates the view and hides the progress that call started.
 */
package com.evtario.mvp.authority;

import android.content.Context;

/**
 * 接收视图View的指令，调用具体的业务逻辑，处理后返回结果给View
 */

public class AuthorityPresenterImpl implements AuthorityPresenter, OnAuthorityFinishedListener {

    private final AuthorityView authorityView;
    private final AuthorityInteractor authorityInteractor;

    public AuthorityPresenterImpl(AuthorityView authorityView, Context context) {
        this.authorityView = authorityView;
        this.authorityInteractor = new AuthorityInteractorImpl(context);
    }

    @Override
    public void retrieveAuthorityCode(String username, String operationType, String roleType) {
        // Progress is shown before validation, so every callback path, including a rejected
        // username, has to hide it again.
        authorityView.showAuthProgress();
        authorityInteractor.authorise(username, operationType, roleType, this);
    }

    @Override
    public void onUsernameError() {
        authorityView.setUsernameError();
        authorityView.hideAuthProgress();
    }

    @Override
    public void onSuccess(String result) {
        authorityView.hideAuthProgress();
        authorityView.setAuthorized(result);
    }

    @Override
    public void onFailure(String error) {
        authorityView.setHttpException(error);
        authorityView.hideAuthProgress();
    }
}
