package testsupport;

import android.content.Intent;

import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.Order;

/**
 * The tests' application until com.health.patient.PatientApplication compiles (README): the
 * highest class of the app's own application chain that compiles, with only what its abstract
 * methods require and none of the app's logic. The issue that brings PatientApplication in
 * deletes it.
 */
public class TestApplication extends PatientBaseApplication {
    @Override
    public String getAppToken() {
        return null;
    }

    @Override
    public void gotoWebViewActivity(String url, String title) {
    }

    @Override
    public boolean isNeedLoadGroupMsg() {
        return false;
    }

    @Override
    public void deleteAccount() {
    }

    @Override
    public void restartApplication() {
    }

    @Override
    public Intent createToMainActivityIntent() {
        return null;
    }

    @Override
    public void gotoPaymentProcessorActivity(Order order) {
    }

    @Override
    protected void setChatListenerStatus() {
    }
}
