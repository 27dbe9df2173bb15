/*
 * Starts HosIntroductionActivity with a cached HospitalInfo whose name differs from the backend's
 * answer. It waits for the introduction text and checks that the shown name and grade are the
 * backend's.
 */
package com.health.patient.hosintroduction;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Parcelable;
import android.widget.TextView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.linhe.people.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** The hospital's introduction as the hospital page starts it: the backend's answer replaces the cached one. */
@RunWith(RobolectricTestRunner.class)
public class HosIntroductionActivityTest {
    @Rule
    public final Backend mBackend = new Backend();

    @Test
    public void showsTheIntroductionTheBackendAnswers() throws Exception {
        HospitalInfo cached = new HospitalInfo();
        // The cached name "第一医院" is not what the screen ends up showing, so the later name check
        // proves the backend's answer replaced it.
        cached.setGuid("hospital-1");
        cached.setName("第一医院");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HosIntroductionActivity.class)
                .putExtra("activity_title", "医院详情")
                .putExtra("hospital_info", (Parcelable) cached);
        HosIntroductionActivity activity = Robolectric.buildActivity(HosIntroductionActivity.class, intent).setup().get();
        TextView introduction = (TextView) activity.findViewById(R.id.tv_introduction);

        // The introduction arrives only with the backend's answer, so the other views are read
        // after it is non-empty.
        Backend.waitFor(() -> introduction.getText().length() > 0);
        assertEquals("始建于1950年，开放床位1200张，设临床科室38个。", introduction.getText().toString());
        assertEquals("第一人民医院", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("三级甲等", ((TextView) activity.findViewById(R.id.tv_grade_name)).getText().toString());
    }
}
