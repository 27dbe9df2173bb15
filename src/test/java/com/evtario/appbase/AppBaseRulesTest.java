package com.evtario.appbase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.evtario.appbase.bean.PrescriptionPatientInfo;
import com.evtario.appbase.sort.CommonInfo;
import com.evtario.appbase.sort.SortByPinYinIgnoreCase;
import com.evtario.appbase.sort.SortUtils;
import com.evtario.appbase.util.DecimalInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The app base's own rules: pinyin order of contact lists, money input, gender codes. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseRulesTest {

    @Test
    public void pinyinOrderPutsArrowFirstAndEmptyWithZ() {
        List<Named> list = new ArrayList<Named>(Arrays.asList(
                new Named("zhang"), new Named(""), new Named("Li"), new Named("↑top"), new Named("an"), new Named("li2")));
        SortUtils.sortByPinYin(list, new SortByPinYinIgnoreCase());
        assertEquals("[↑top, an, Li, li2, zhang, Z]", list.toString());
    }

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

    private static final class Named extends CommonInfo {
        private String mPinyin;

        Named(String pinyin) {
            mPinyin = pinyin;
        }

        @Override
        public String getPinyin() {
            return mPinyin;
        }

        @Override
        public void setPinyin(String pinyin) {
            mPinyin = pinyin;
        }

        @Override
        public String toString() {
            return mPinyin;
        }
    }
}
