package com.evtario.appbase.patientdetail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionPatientInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** Patient info read from the backend, the name changed on the update screen, saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePatientInfoTest implements GetPrescriptionPatientInfoContact.View,
        SavePrescriptionPatientInfoContact.View {
    @Rule
    public final Backend mBackend = new Backend();
    private PrescriptionPatientInfo mLoaded;
    private PrescriptionPatientInfo mSaved;

    @Test
    public void changedNameIsSavedAndReadBack() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new GetPrescriptionPatientInfoPresenterImpl(this, app).getPrescriptionPatient("", "xb1");
        Backend.waitFor(() -> mLoaded != null);

        Intent intent = new Intent(app, UpdatePatientInfoActivity.class)
                .putExtra(UpdatePatientInfoActivity.INTENT_KEY_PATIENT_INFO, (Parcelable) mLoaded)
                .putExtra(UpdatePatientInfoActivity.INTENT_KEY_UPDATE_TYPE, UpdatePatientInfoActivity.INTENT_VALUE_UPDATE_TYPE_NAME);
        Activity screen = Robolectric.buildActivity(UpdatePatientInfoActivity.class, intent).setup().get();
        EditText input = screen.findViewById(R.id.update_info_et);
        assertEquals("张三", input.getText().toString());
        input.setText("李四");
        screen.findViewById(R.id.system_title_right_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        PrescriptionPatientInfo edited = shadowOf(screen).getResultIntent()
                .getParcelableExtra(UpdatePatientInfoActivity.INTENT_KEY_UPDATE_RESULT);

        new SavePrescriptionPatientInfoPresenterImpl(this, app).savePrescriptionPatient("", edited.getName(),
                String.valueOf(edited.getGender()), edited.getBirthdate(), edited.getCard_no(), edited.getAddress(),
                "xb1", edited.getMobile(), edited.getHas_chronic_disease(), edited.getChronic_disease());
        Backend.waitFor(() -> mSaved != null);
        assertEquals("set", mBackend.server().lastRequest("operatePrescriptionPatientInfo").getString("operation"));
        assertEquals("李四", mSaved.getName());

        mLoaded = null;
        new GetPrescriptionPatientInfoPresenterImpl(this, app).getPrescriptionPatient("", "xb1");
        Backend.waitFor(() -> mLoaded != null);
        assertEquals("李四", mLoaded.getName());
        assertEquals(1, mLoaded.getGender());
        assertEquals("M20240001", mLoaded.getCard_no());
    }

    @Override
    public void onGetPrescriptionPatientInfoSuccess(PrescriptionPatientInfo info) {
        mLoaded = info;
    }

    @Override
    public void onSavePrescriptionPatientSuccess(PrescriptionPatientInfo info) {
        mSaved = info;
    }

    @Override
    public void setHttpException(String error) {
        throw new AssertionError(error);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public boolean isFinishing() {
        return false;
    }
}
