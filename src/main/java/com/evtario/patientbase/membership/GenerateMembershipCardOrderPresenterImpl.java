/*
 * Starts a membership card order request and turns the response into an Order for the view. The
 * presenter passes itself to the interactor as the NetworkRequestListener. Each callback first
 * checks isFinishing and drops the result if the view is closing; otherwise it hides progress and
 * either parses the response or shows the error. Parsing reads the top-level "data" object and
 * maps it to Order, and any parse failure yields null.
 */
package com.evtario.patientbase.membership;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.R;
import com.evtario.patientbase.bean.Order;
import com.seldafen.util.Logger;

import javax.inject.Inject;

public class GenerateMembershipCardOrderPresenterImpl implements GenerateMembershipCardOrderContact.Presenter, NetworkRequestListener {

    private final String TAG = getClass().getSimpleName();
    private final Context context;
    private final GenerateMembershipCardOrderContact.View generateMembershipCardOrderView;
    private final GenerateMembershipCardOrderContact.Interactor generateMembershipCardOrderInteractor;

    @Inject
    public GenerateMembershipCardOrderPresenterImpl(GenerateMembershipCardOrderContact.View generateMembershipCardOrderView, Context context) {
        this.context = context;
        this.generateMembershipCardOrderView = generateMembershipCardOrderView;
        this.generateMembershipCardOrderInteractor = new GenerateMembershipCardOrderInteractorImpl(context);
    }

    @Override
    public void generateMembershipCardOrder(boolean showProgress, String doctorGuid, String cost, String cardId, String cardNumber,String vipCardType, String orderId) {
        if (showProgress) {
            generateMembershipCardOrderView.showProgress();
        }

        generateMembershipCardOrderInteractor.generateMembershipCardOrder(doctorGuid,cost,
                cardId,cardNumber,vipCardType,orderId,this);
    }

    @Override
    public void onSuccess(String response) {
        // This early return also skips hideProgress, so no view call is made once the view is
        // finishing.
        if (generateMembershipCardOrderView.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
            return;
        }
        generateMembershipCardOrderView.hideProgress();
        refreshUI(response);

    }

    @Override
    public void onFailure(String error) {
        if (generateMembershipCardOrderView.isFinishing()) {
            Logger.d(TAG, "View is finishing!");
            return;
        }
        generateMembershipCardOrderView.showErrorResponsePrompt(error);
        generateMembershipCardOrderView.hideProgress();

    }

    private void refreshUI(String result) {
        Order order = getModel(result);
        if (order == null) {
            Logger.e(TAG, "Invalid data.result=" + result);
            // A null order covers malformed JSON, a missing data field and a failed mapping; each
            // ends in the localized invalid_data prompt instead of the success callback.
            generateMembershipCardOrderView.showErrorResponsePrompt(context.getString(R.string.invalid_data));
            return;
        }
        generateMembershipCardOrderView.onGenerateMembershipCardOrderSuccess(order);
    }
    private Order getModel(String result) {
        Order order = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(result);
            // Take the response {"code":0}: it has no data key, so data is null. The toJSONString
            // call then throws a NullPointerException, which the general catch logs, and getModel
            // returns null.
            JSONObject data = jsonObject.getJSONObject("data");
            order = JSonUtils.parseObjectWithoutException(data.toJSONString(),  Order.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return order;
    }

}
