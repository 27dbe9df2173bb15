/*
 * Groups the roles for writing a boolean switch state: the presenter takes the new value and a
 * progress flag, and the interactor sends it and reports through a NetworkRequestListener.
 */
package com.evtario.appbase.view.base;

import com.evtario.mvp.base.NetworkRequestListener;

public interface SetSwitchStateContract {

    /**
     * Unlike the read contract's view, this one does not extend NetworkRequestAbleView, so it has
     * no network check and no content, empty or no-internet screens.
     */
    interface View {

        boolean isFinishing();

        void showProgress();

        void hideProgress();

        void showErrorResponsePrompt(String errorResponseCode);

        void updateSwitchState(boolean state);
    }

    interface Presenter {

        void setSwitchState(boolean isChecked, boolean showProgress);
    }

    interface Interactor {

        void setSwitchState(boolean isChecked, NetworkRequestListener setListener);
    }
}
