package com.evtario.appbase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.util.DecimalInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app base's own rules: money input, gender codes. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseRulesTest {

    @Test
    public void moneyInputKeepsDigitsAndTwoDecimals() {
        DecimalInputFilter filter = new DecimalInputFilter(2);
        assertEquals("", filter.filter("a", 0, 1, new SpannableStringBuilder("12"), 2, 2).toString());
        assertEquals("", filter.filter(".", 0, 1, new SpannableStringBuilder(""), 0, 0).toString());
        assertEquals("", filter.filter(".", 0, 1, new SpannableStringBuilder("1.5"), 3, 3).toString());
        assertEquals("5", filter.filter("5", 0, 1, new SpannableStringBuilder("1.5"), 3, 3).toString());
        assertEquals("", filter.filter("5", 0, 1, new SpannableStringBuilder("1.55"), 4, 4).toString());
    }

    @Test
    public void genderLabelsAndCodesMapBothWays() {
        Context context = RuntimeEnvironment.getApplication();
        String man = PrescriptionPatientInfo.getGenderStr(context, 1);
        String woman = PrescriptionPatientInfo.getGenderStr(context, 2);
        assertEquals(1, PrescriptionPatientInfo.getParamGender(context, man));
        assertEquals(2, PrescriptionPatientInfo.getParamGender(context, woman));
        assertEquals(0, PrescriptionPatientInfo.getParamGender(context, PrescriptionPatientInfo.getGenderStr(context, 0)));
    }
}
