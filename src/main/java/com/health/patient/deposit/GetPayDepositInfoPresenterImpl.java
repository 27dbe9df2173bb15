/*
 * Fetches a person's deposit information and turns the JSON reply into view calls. A request goes
 * through the interactor with this object as the listener. onSuccess parses the reply's data
 * object into a PayDepositInfoModel and, by its flag, builds one card per section plus a pay
 * button card, an empty-hospital state or a no-registered-people state. Each text row is a
 * SpannableString whose label is tinted gray. Both callbacks return early when the view is
 * finishing.
 */
package com.health.patient.deposit;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class GetPayDepositInfoPresenterImpl implements GetPayDepositInfoContract.Presenter, NetworkRequestListener {

    private final String TAG = this.getClass().getSimpleName();

    private final Context context;

    private final GetPayDepositInfoContract.View getPayDepositInfoView;

    private final GetPayDepositInfoContract.Interactor getPayDepositInfoInteractor;

    @Inject
    public GetPayDepositInfoPresenterImpl(GetPayDepositInfoContract.View view, Context context) {
        this.context = context;
        this.getPayDepositInfoView = view;
        // The interactor is built here from the context, not injected.
        this.getPayDepositInfoInteractor = new GetPayDepositInfoInteractorImpl(context);
    }

    @Override
    public void getPayDepositInfoContract(boolean isShowProgress, String personId) {
        // When offline, no request is made and only the no-internet view is shown; the progress
        // flag is ignored.
        if (getPayDepositInfoView.isNetworkAvailable()) {
            if (isShowProgress) {
                getPayDepositInfoView.showProgress();
            }
            getPayDepositInfoInteractor.getPayDepositInfoContract(personId, this);
        } else {
            getPayDepositInfoView.showNoInternetView();
        }
    }

    @Override
    public void onSuccess(String response) {
        // A callback can arrive after the screen has begun closing; touching its views is skipped
        // then.
        if (getPayDepositInfoView.isFinishing()) {
            Logger.d(TAG, "searchDoctorView is finishing!");
            return;
        }

        getPayDepositInfoView.hideProgress();
        refreshUI(response);
    }

    @Override
    public void onFailure(String message) {
        if (getPayDepositInfoView.isFinishing()) {
            Logger.d(TAG, "searchDoctorView is finishing!");
            return;
        }

        // The error layout and message are shown and progress is hidden; the reply body is not
        // read.
        getPayDepositInfoView.showErrorResponseView();
        getPayDepositInfoView.showErrorResponsePrompt(message);
        getPayDepositInfoView.hideProgress();
    }

    private void refreshUI(String strResult) {
        PayDepositInfoModel payDepositInfoModel = getModel(strResult);
        // A null model covers unparsable text and a reply without a data object; only the error
        // view is shown for it.
        if (payDepositInfoModel == null) {
            Logger.e(TAG, "Invalid data.result=" + strResult);
            getPayDepositInfoView.showErrorResponseView();
        } else {
            // Existing cards are cleared before new ones are added, so a reload or a person switch
            // does not stack old sections.
            getPayDepositInfoView.clearUI();
            // Ids are stored before the branch is chosen, so the no-people case and unknown flags
            // store them too.
            getPayDepositInfoView.updateData(payDepositInfoModel.getPerson_id(), payDepositInfoModel.getCard_id());
            if (payDepositInfoModel.isShowPayDepositDetail()) {
                showPayDepositDetail(payDepositInfoModel);
            } else if (payDepositInfoModel.isNoHospitalInformation()) {
                showNoHospitalInformationView(payDepositInfoModel);
            } else if (payDepositInfoModel.isNoRegistrationPeople()) {
                showNoRegistrationPeopleView();
            } else {
                Logger.e(TAG, "Unknown type.flag=" + payDepositInfoModel.getFlag());
            }
        }
        // This runs after either branch, including the error one.
        getPayDepositInfoView.showContentView();
    }

    private PayDepositInfoModel getModel(String strResult) {
        PayDepositInfoModel payDepositInfoModel = null;
        try {
            JSONObject jsonObject = JSONObject.parseObject(strResult);
            // If the reply has no data key, dataObject is null and the toJSONString call throws;
            // the generic catch logs it and null is returned.
            JSONObject dataObject = jsonObject.getJSONObject("data");
            payDepositInfoModel = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), PayDepositInfoModel.class);
        } catch (JSONException e) {
            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, "Exception:" + e.getMessage());
        }
        return payDepositInfoModel;
    }

    private void showPayDepositDetail(PayDepositInfoModel payDepositInfoModel) {
        getPayDepositInfoView.showSwitchRegistrationPeopleView(payDepositInfoModel.getName());
        List<PayDepositInfoModel.ListEntity> contentList = payDepositInfoModel.getArray();
        // getArray never returns null, so this branch means an empty list; then neither section
        // cards nor the pay button card are built.
        if (contentList == null || contentList.isEmpty()) {
            Logger.e(TAG, "contentList is empty! model=" + payDepositInfoModel.toString());
        } else {
            //不展示分割栏
            contentList.get(0).setShowDividerView(false);
            // Cards are added in the reply's order; the first has its divider flag turned off and
            // the rest keep the default of true.
            for (PayDepositInfoModel.ListEntity content : contentList) {
                getPayDepositInfoView.buildDepositInfoCard(content.getTitle(), getDepositInfoList(content.getContent()), content.isShowDividerView());
            }
            getPayDepositInfoView.buildPayDepositButtonCard();
        }
    }

    private void showNoHospitalInformationView(PayDepositInfoModel payDepositInfoModel) {
        getPayDepositInfoView.showSwitchRegistrationPeopleView(payDepositInfoModel.getName());
        getPayDepositInfoView.showNoHospitalInformationView();
    }

    private void showNoRegistrationPeopleView() {
        getPayDepositInfoView.showNoRegistrationPeopleView();
    }

    private List<CharSequence> getDepositInfoList(JSONArray contentJsonArray) {
        List<CharSequence> depositInfoList = new ArrayList<>();
        // A missing content array yields an empty list, so the card is built with a title and no
        // rows.
        if (contentJsonArray == null) {
            Logger.e(TAG, "jsonArray is null!");
        } else {
            for (int i = 0; i < contentJsonArray.size(); i++) {
                depositInfoList.add(generateSpannableString(contentJsonArray.getJSONObject(i)));
            }
        }
        return depositInfoList;
    }

    /**
     * Builds one row from a JSON object: its first key becomes the label and that key's string
     * value the text, joined by two spaces.
     */
    private SpannableString generateSpannableString(JSONObject jsonObject) {
        SpannableString descriptionWord = new SpannableString("");
        if (jsonObject == null) {
            return descriptionWord;
        }
        String desc = "";
        String value = "";
        Set<String> jsonKeys = jsonObject.keySet();
        Iterator<String> jsonKeysIterator = jsonKeys.iterator();
        // Only the first key the key set's iterator returns is used; any further keys in the same
        // object are dropped.
        if (jsonKeysIterator.hasNext()) {
            desc = jsonKeysIterator.next();
            value = jsonObject.getString(desc);
        }
        // An empty object leaves both strings empty, so an empty row is returned.
        if (TextUtils.isEmpty(desc) && TextUtils.isEmpty(value)) {
            return descriptionWord;
        }

        String descriptionContent = desc + "  " + value;
        descriptionWord = new SpannableString(descriptionContent);
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_9e9e9e));
        // The gray span covers only the label: for {"Balance":"100"} the row is "Balance  100" and
        // characters 0 to 7 are tinted.
        descriptionWord.setSpan(colorSpan1, 0, desc.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return descriptionWord;
    }
}
