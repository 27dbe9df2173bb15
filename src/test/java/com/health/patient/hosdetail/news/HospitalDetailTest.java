/*
 * Checks the two hospital detail screens the home tab can open, each given a HospitalInfo under
 * "hospital_info". For HosDetailV3Activity the test waits for the service texts and facts, checks
 * that the common/listV3 request carries the hospital guid, then finds the 医院简介 cell in its
 * GridView. Clicking that cell must start HosIntroductionActivity with the same hospital. For
 * NewHosDetailActivity the test waits for news and facts and checks that the common/listV2 request
 * carries the guid.
 */
package com.health.patient.hosdetail.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.GridView;

import com.evtario.patientbase.bean.HospitalInfo;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosintroduction.HosIntroductionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import testsupport.Backend;
import testsupport.Texts;

/**
 * The hospital's detail pages as the home tab starts them (hospital_info with the hospital's guid,
 * name and image): the V3 page's facts and service groups, its introduction entry; the news page's
 * hospital facts and news list.
 */
@RunWith(RobolectricTestRunner.class)
public class HospitalDetailTest {
    @Rule
    public final Backend mBackend = new Backend();

    /**
     * Sets only the guid and name, which are all these screens are checked to pass on or send.
     */
    private static HospitalInfo homeTabHospital() {
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid("hospital-1");
        info.setName("第一人民医院");
        return info;
    }

    @Test
    public void detailV3ShowsFactsAndGroupsAndOpensTheIntroduction() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HosDetailV3Activity.class)
                .putExtra("hospital_info", (Parcelable) homeTabHospital());
        HosDetailV3Activity activity = Robolectric.buildActivity(HosDetailV3Activity.class, intent).setup().get();

        // Both a service text and a fact label are waited for, because they may come from separate
        // answers.
        Backend.waitFor(() -> Texts.of(activity).contains("交通指南") && Texts.of(activity).contains("地址"));
        List<String> texts = Texts.of(activity);
        assertTrue(texts.toString(), texts.contains("就医指南"));
        assertTrue(texts.contains("北京市西城区健康路1号"));
        assertTrue(texts.contains("08:00-17:00"));
        // The guid in the request comes from the extra's hospital.
        assertEquals("hospital-1", mBackend.server().lastRequest("common/listV3").getString("hospitalGuid"));

        // Texts.find gives the text view, so the loop climbs until the parent is the GridView,
        // making cell the grid's own item view.
        View cell = (View) Texts.find(activity, "医院简介");
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        GridView grid = (GridView) cell.getParent();
        // The cell's index among the grid's children is used as its position; the grid's first
        // child is position zero only while nothing is scrolled off.
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HosIntroductionActivity.class.getName(), next.getComponent().getClassName());
        // The hospital passed in is handed on to the introduction unchanged.
        assertEquals("第一人民医院", ((HospitalInfo) next.getParcelableExtra("hospital_info")).getName());
    }

    @Test
    public void newsPageShowsTheHospitalAndItsNews() throws Exception {
        AppSharedPreferencesHelper.setCurrentUserToken("token-1");
        // This page also uses the stored current hospital guid, so it is set here as well.
        AppSharedPreferencesHelper.setCurrentHospitalGuid("hospital-1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHosDetailActivity.class)
                .putExtra("activity_title", "医院详情")
                .putExtra("hospital_info", (Parcelable) homeTabHospital());
        NewHosDetailActivity activity = Robolectric.buildActivity(NewHosDetailActivity.class, intent).setup().get();

        // The news title and the grade fact are waited for together, since either may arrive
        // first.
        Backend.waitFor(() -> Texts.of(activity).contains("新院区开诊公告") && Texts.of(activity).contains("三级甲等"));
        List<String> texts = Texts.of(activity);
        assertTrue(texts.toString(), texts.contains("医院动态"));
        assertTrue(texts.contains("综合医院"));
        assertTrue(texts.contains("010-12345678"));
        assertEquals("hospital-1", mBackend.server().lastRequest("common/listV2").getString("hospitalGuid"));
    }
}
