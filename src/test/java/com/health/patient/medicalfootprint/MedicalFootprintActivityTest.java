/*
 * Follows the footprint screen from an implicit action intent through identity verification to the
 * health record. The action must resolve to the footprint activity, its counts are awaited, and
 * the see button starts verification. The verifier's result is then fed back by hand with
 * receiveResult, because separately built Robolectric activities do not pass results to each
 * other. That forwarding is what makes the footprint start the record and finish.
 */
package com.health.patient.medicalfootprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.health.patient.medicalfootprint.v.MedicalFootprintActivity;
import com.health.patient.verifyidentity.v.VerifyIdentityActivity;
import com.linhe.people.R;
import com.seldafen.util.SystemFunction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;
import testsupport.Session;

/**
 * The medical footprint of a person as its action starts it (the id under "person_id"): the counts
 * show; seeing the records asks for the person's name, and the right name opens the person's health
 * record.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalFootprintActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void countsShowAndTheVerifiedPersonSeesTheHealthRecord() throws Exception {
        Session.logIn(RuntimeEnvironment.getApplication(), "u1001", "token-u1001");
        // The action string comes from SystemFunction, so resolveActivity checks that the manifest
        // maps it to this activity.
        Intent intent = new Intent(SystemFunction.launcherMedicalFootprintAction(RuntimeEnvironment.getApplication()))
                .putExtra("person_id", "P1001");
        assertEquals(MedicalFootprintActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        MedicalFootprintActivity footprint = Robolectric.buildActivity(MedicalFootprintActivity.class, intent).setup().get();
        TextView register = (TextView) footprint.findViewById(R.id.register);
        // Waits for the register text to be filled; the other two counts are read right after from
        // the same load.
        Backend.waitFor(() -> register.getText().length() > 0);
        assertEquals("挂号 5 次", register.getText().toString());
        assertEquals("检查 3 次", ((TextView) footprint.findViewById(R.id.inspect)).getText().toString());
        assertEquals("检验 12 次", ((TextView) footprint.findViewById(R.id.criterion)).getText().toString());

        footprint.findViewById(R.id.see).performClick();
        Intent verify = shadowOf(footprint).getNextStartedActivity();
        assertEquals(VerifyIdentityActivity.class.getName(), verify.getComponent().getClassName());
        VerifyIdentityActivity verifier = Robolectric.buildActivity(VerifyIdentityActivity.class, verify).setup().get();
        ((EditText) verifier.findViewById(R.id.name)).setText("张三");
        // The check button sends the typed name to the backend for verification.
        verifier.findViewById(R.id.check).performClick();
        Backend.waitFor(verifier::isFinishing);
        assertEquals("张三", mBackend.server().lastRequest("verifyPatientIdentityInfo").getString("name"));
        // RESULT_OK from the verifier is the outcome the footprint acts on.
        assertEquals(Activity.RESULT_OK, shadowOf(verifier).getResultCode());

        // Passing the original verify intent lets Robolectric match the result to the request the
        // footprint made.
        shadowOf(footprint).receiveResult(verify, shadowOf(verifier).getResultCode(), shadowOf(verifier).getResultIntent());
        Intent record = shadowOf(footprint).getNextStartedActivity();
        assertEquals("com.health.patient.healthrecord.v.HealthRecordActivity", record.getComponent().getClassName());
        // The record is opened for the same person id the footprint was started with.
        assertEquals("P1001", record.getExtras().getString("person_id"));
        // The footprint finishes itself once it has started the record.
        assertTrue(footprint.isFinishing());
    }
}
