/*
 * Drives the add-person screen by showing progress, passing the request to the interactor with
 * itself as listener, and then turning the reply into a view action. A successful reply's "data"
 * object is parsed into AddRegistrationPersonModel and kept in a field. The two-argument V2 call
 * rebuilds its request from that stored model, so it must come after a V1 reply has arrived.
 * Depending on the parsed model, the view either shows a merge choice or opens the people list.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.base.NetworkRequestListener;
import com.evtario.patientbase.bean.AddRegistrationPersonModel;
import com.evtario.patientbase.bean.PersonModel;
import com.seldafen.util.Logger;

public class AddRegistrationPeoplePresenterImpl implements AddRegistrationPeopleContract.AddRegistrationPeoplePresenter,
        NetworkRequestListener {

    private final AddRegistrationPeopleContract.AddRegistrationPeopleView mView;
    private final AddRegistrationPeopleContract.AddRegistrationPeopleInteractor mInteractor;
    private final String TAG = getClass().getSimpleName();
    /**
     * Last parsed reply. Every onSuccess overwrites it, and it becomes null when parsing yields
     * nothing.
     */
    private AddRegistrationPersonModel mAddRegistrationPersonModel;

    public AddRegistrationPeoplePresenterImpl(AddRegistrationPeopleContract.AddRegistrationPeopleView view, Context context) {
        mView = view;
        mInteractor = new AddRegistrationPeopleInteractorImpl(context);
    }

    @Override
    public void addRegistrationPeopleV1(String name, String gender, String relationCode, String idCard, String mobile,
                                      String confirmCode, String hisCard) {
        mView.showProgress();
        mInteractor.addRegistrationPeopleV1(name, gender,  relationCode, idCard, mobile, confirmCode, hisCard,this);
    }


    @Override
    public void addRegistrationPeopleV2(String patiendState,String id) {
        mView.showProgress();
        // Name, gender, relation, id card, mobile and card number are taken from the request
        // echoed in the stored reply. Only the state and id come from the caller.
        AddRegistrationPersonModel.RequestEntity requestEntity = mAddRegistrationPersonModel.getRequest();
        addRegistrationPeopleV2(requestEntity.getName(), requestEntity.getGender(), requestEntity.getRelation_code(),
                requestEntity.getId_card(), requestEntity.getMobile(), requestEntity.getHis_card(),patiendState,id);
    }

    /**
     * Sends without showing progress itself; the two-argument overload does that first.
     */
    public void addRegistrationPeopleV2(String name, String gender, String relationCode, String idCard,
                                        String mobile, String hisCard,
                                        String patiendState, String personId) {
        mInteractor.addRegistrationPeopleV2(name, gender,  relationCode, idCard, mobile, hisCard,patiendState,personId,this);
    }

    @Override
    public void onSuccess(String result) {
        try {
            // Progress is hidden before parsing, so it goes away even when the reply cannot be
            // used.
            mView.hideProgress();
            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            mAddRegistrationPersonModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), AddRegistrationPersonModel.class);
            if (mAddRegistrationPersonModel == null) {
                Logger.d(TAG, "Registration People model is null result = " + result);
            } else if(mAddRegistrationPersonModel.needMerge()) {
                mView.showMergeView(mAddRegistrationPersonModel.getTip());
            }else{
                PersonModel personModel = new PersonModel();
                personModel.setDeclare(mAddRegistrationPersonModel.getDeclare());
                personModel.setPerson_array(mAddRegistrationPersonModel.getPerson_array());
                mView.gotoRegistrationPeopleActivity(personModel);
            }
        }catch (NullPointerException ex){
            Logger.e(TAG, "exception:" + ex.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        // On failure, progress is hidden and the error text is passed straight to the view.
        mView.hideProgress();
        mView.setHttpException(error);
    }


}
