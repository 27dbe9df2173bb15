/*
 * Runs payment list requests for a PaymentView: it shows progress if asked, sends the request with
 * the current user's token and passes the result to the view. Both variants share the same success
 * and failure handlers. Those handlers skip every view update once the view reports that it is
 * finishing, so progress is not hidden in that case.
 */
package com.health.patient.payment;

import android.content.Context;

import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;

public class PaymentPresenterImpl implements PaymentPresenter, OnPaymentListener
{

    private final String TAG = getClass().getSimpleName();
    private final PaymentView mPaymentView;
    private final EvtarioHttpRequestUtil mEvtarioHttpRequestUtil;

    /**
     * The view is held for the life of the presenter; the context is used only to build the HTTP
     * helper.
     */
    public PaymentPresenterImpl(Context context, PaymentView view)
    {
        mPaymentView = view;
        mEvtarioHttpRequestUtil = new EvtarioHttpRequestUtil(context);
    }

    @Override
    public void getPaymentList(int type, int pageIndex, int pageSize, boolean showProgress)
    {
        if (showProgress)
        {
            mPaymentView.showProgress();
        }
        // The token is read at the moment of each request, so a change of user applies to the next
        // call.
        mEvtarioHttpRequestUtil.getPaymentList(type, pageIndex, pageSize, AppSharedPreferencesHelper
                .getCurrentUserToken(), new HttpRequestListener()
        {
            @Override
            public void onSuccess(String result)
            {
                onPaymentSuccess(result);
            }

            @Override
            public boolean onFailure(int statusCode, String error)
            {
                onPaymentFailure(statusCode, error);
                return true;
            }
        });
    }

    @Override
    public void getPaymentListV2(int type, int pageIndex, int pageSize, boolean showProgress)
    {
        if (showProgress)
        {
            mPaymentView.showProgress();
        }
        // Same flow as getPaymentList; only the helper method called differs.
        mEvtarioHttpRequestUtil.getPaymentListV2(type, pageIndex, pageSize, AppSharedPreferencesHelper
                .getCurrentUserToken(), new HttpRequestListener()
        {
            @Override
            public void onSuccess(String result)
            {
                onPaymentSuccess(result);
            }

            @Override
            public boolean onFailure(int statusCode, String error)
            {
                onPaymentFailure(statusCode, error);
                return true;
            }
        });
    }

    /**
     * Hides progress even when the request was made without showing it, since the showProgress
     * flag is not stored.
     */
    @Override
    public void onPaymentSuccess(String result)
    {
        if (mPaymentView.isFinishing())
        {
            Logger.d(TAG, "View is finishing!");
        }
        else
        {
            mPaymentView.hideProgress();
            mPaymentView.updatePaymentSuccess(result);
        }

    }

    @Override
    public void onPaymentFailure(int statusCode, String error)
    {
        // A finishing view gets neither the error nor a hidden progress indicator; the failure is
        // only logged.
        if (mPaymentView.isFinishing())
        {
            Logger.d(TAG, "View is finishing!");
        }
        else
        {
            mPaymentView.hideProgress();
            mPaymentView.updatePaymentFail(statusCode, error);
        }

    }

}
