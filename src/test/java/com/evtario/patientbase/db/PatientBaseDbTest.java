/*
 * Robolectric tests that write through the patient base's database helpers and read back through
 * their query and parse methods. The first test covers three tables. In hospital details, a later
 * introduction update must overwrite the stored one. Departments are kept under category 1, and a
 * doctor row has its friend column updated in place. The second test covers per-chat drafts and
 * per-group member counts held by the application, where a later save for the same key replaces
 * the earlier one.
 */
package com.evtario.patientbase.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import com.alibaba.fastjson.JSON;
import com.evtario.patientbase.PatientBaseApplication;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.bean.HospitalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The patient base's tables: what the app writes is read back. */
@RunWith(RobolectricTestRunner.class)
public class PatientBaseDbTest {
    private final PatientBaseApplication mApp = (PatientBaseApplication) RuntimeEnvironment.getApplication();

    @Test
    public void hospitalDepartmentsAndDoctorsAreStoredAndReadBack() {
        // fastjson maps the JSON keys onto HospitalInfo; the record is stored whole first, then
        // only its introduction is updated.
        HospitalInfo hospital = JSON.parseObject("{\"guid\":\"h-1\",\"name\":\"城东人民医院\",\"grade_name\":\"三级甲等\","
                + "\"telephone\":\"010-1234\",\"introduction\":\"始建于1950年\"}", HospitalInfo.class);
        HospitalInfo.updateHospitalInfo(mApp, hospital);
        hospital.setIntroduction("始建于1950年，现有床位1200张");
        HospitalInfo.updateHospitalIntroduction(mApp, hospital);
        // Reading back by guid h-1 checks that the introduction update left the other stored
        // fields unchanged.
        HospitalInfo read = HospitalInfo.parseHospitalInfo(mApp, HospitalDetailDB.getInstance(mApp).query("h-1"));
        assertEquals("城东人民医院", read.getName());
        assertEquals("010-1234", read.getTelephone());
        assertEquals("始建于1950年，现有床位1200张", read.getIntroduction());

        // Category 1 nests two departments, one with app_number 3 and one without; category 2 has
        // none.
        List<Departments> categories = JSON.parseArray("[{\"id\":1,\"name\":\"内科\",\"department_list\":"
                + "[{\"id\":11,\"name\":\"心内科\",\"app_number\":3},{\"id\":12,\"name\":\"消化内科\"}]},{\"id\":2,\"name\":\"外科\"}]",
                Departments.class);
        DepartmentCategoryDB.getInstance(mApp).insertDepartmentCategoryList(categories);
        // Departments are stored in their own table under category id 1, so the query below must
        // find them by that id.
        DepartmentInfoDB.getInstance(mApp).insertDepartmentList(1, categories.get(0).getDepartment_list());
        List<Departments> readCategories = Departments.parseDepartmentCategories(DepartmentCategoryDB.getInstance(mApp).queryAll());
        // Categories come back in insertion order, so index 1 is 外科.
        assertEquals(2, readCategories.size());
        assertEquals("外科", readCategories.get(1).getName());
        // The category id is passed as the string "1", though it was stored from the int 1.
        List<DepartmentInfo> departments = DepartmentInfo.parseDepartmentList(DepartmentInfoDB.getInstance(mApp).querybyCategoryId("1"));
        assertEquals(2, departments.size());
        assertEquals("心内科", departments.get(0).getName());
        // app_number survives the round trip for 心内科.
        assertEquals(3, departments.get(0).getApp_number());

        ContentValues doctor = new ContentValues();
        doctor.put(DoctorInfoDB.Columns.DOCTOR_GUID.getName(), "d-1");
        doctor.put(DoctorInfoDB.Columns.DOCTOR_NAME.getName(), "李医生");
        doctor.put(DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), 0);
        DoctorInfoDB doctors = DoctorInfoDB.getInstance(mApp);
        // insert reports success with true, and the friend flag starts at 0.
        assertTrue(doctors.insert(doctor));
        doctors.updateColumn("d-1", DoctorInfoDB.Columns.DOCTOR_FRIEND.getName(), 1);
        assertEquals("李医生", doctors.queryColum("d-1", DoctorInfoDB.Columns.DOCTOR_NAME.getName()));
        // queryColum returns values as strings, so the friend flag updated to the int 1 reads back
        // as "1".
        assertEquals("1", doctors.queryColum("d-1", DoctorInfoDB.Columns.DOCTOR_FRIEND.getName()));
    }

    @Test
    public void draftsAndGroupMemberCountsAreKeptPerChat() {
        mApp.saveMessageDraft("bob", "明天上午复诊");
        // A second draft for the same chat replaces the first, both in the application and in
        // MessageDraftDB.
        mApp.saveMessageDraft("bob", "明天下午复诊");
        assertEquals("明天下午复诊", mApp.getMessageDraft("bob"));
        assertEquals("明天下午复诊", MessageDraftDB.getInstance(mApp).queryMessageDraftWithId("bob"));
        mApp.saveMessageDraft("bob", "");
        // Saving an empty draft clears it, and either null or empty is accepted as cleared.
        assertTrue(mApp.getMessageDraft("bob") == null || mApp.getMessageDraft("bob").isEmpty());

        mApp.updateGroupMemberCount("group-1", 5);
        // The later count for group-1 wins, while group-2 is kept apart.
        mApp.updateGroupMemberCount("group-1", 6);
        mApp.updateGroupMemberCount("group-2", 2);
        assertEquals(6, mApp.getGRoupMemberCount("group-1"));
        assertEquals(2, mApp.getGRoupMemberCount("group-2"));
    }
}
