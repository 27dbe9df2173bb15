/*
 * Questionnaire screen built on the shared hospital-info query activity. Once its content view is
 * set, it builds a component that injects a presenter, passing itself as both view and context. A
 * query with a person id asks the presenter for the hospital state. When a card id comes back, the
 * screen opens a web page at the inpatient questionnaire address with that card id attached.
 * Errors are shown in a prompt dialog.
 */
package com.health.patient.query.questionnaire;

import android.text.TextUtils;

import com.health.patient.query.AbstractQueryHospitalInfoActivity;
import com.linhe.people.R;
import com.evtario.patientbase.PatientUiUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import javax.inject.Inject;

public class HospitalQuestionnaireActivity extends AbstractQueryHospitalInfoActivity
        implements GetHospitalStateContract.View {
    @Inject
    GetHospitalStatePresenterImpl mGetHospitalStatePresenter;

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initPresenter();
    }

    private void initPresenter() {
        DaggerGetHospitalStatePresenterComponent.builder()
                .getHospitalStatePresenterModule(new GetHospitalStatePresenterModule(this, this))
                .build()
                .inject(this);
    }

    @Override
    protected String getCustomTitle() {
        return getString(R.string.title_hospital_questionnaire);
    }

    @Override
    public void query() {
        // Without a person id nothing is requested and the user gets no message, only a log entry.
        if (TextUtils.isEmpty(mPersonId)) {
            Logger.e(TAG, "Person id is empty");
            return;
        }
        mGetHospitalStatePresenter.getHospitalState(mPersonId);
    }


    @Override
    public void startHospitalQuestionnaire(String cardId) {
        String url = SystemFunction.getInpatientQuestionnaireUrl();
        String title = getString(R.string.title_hospital_questionnaire);
        gotoWebViewActivity(url, title, cardId);
    }

    @Override
    public void showPromptDialog(final String msg) {
        ToastUtil.getInstance(this).showPromptDialog(msg);
    }

    private void gotoWebViewActivity(String url, String webTitle, String cardId) {
        StringBuilder stringBuilder = new StringBuilder(url);
        // For example, card id 123 gives the address followed by "?card_id=123". An empty or null
        // card id opens the address unchanged.
        if (!TextUtils.isEmpty(cardId)) {
            stringBuilder.append("?").append("card_id=").append(cardId);
        }
        PatientUiUtils.gotoWebViewActivity(this, webTitle, stringBuilder.toString());
    }

    @Override
    public boolean isActive() {
        // The presenter checks this so it stops updating views once the activity is finishing.
        return !isFinishing();
    }
}
