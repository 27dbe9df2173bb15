/*
 * Declares the view, presenter and interactor used to load the deposit limits and texts; the view
 * inherits its progress, error and content calls and receives the parsed model.
 */
package com.health.patient.deposit.amount;

import com.evtario.appbase.view.base.NetworkRequestAbleView;
import com.evtario.mvp.base.NetworkRequestListener;

public interface GetPayDepositAmountContract {
    interface View extends NetworkRequestAbleView {
        void onGetPayDepositAmountSuccess(final PayDepositAmountModel payDepositAmountModel);
    }

    interface Presenter {
        void getPayDepositAmount(final boolean isShowProgressView);
    }

    interface Interactor {
        void getPayDepositAmount(final NetworkRequestListener callback);
    }
}
