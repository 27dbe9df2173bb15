package com.evtario.patientbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.patientbase.bean.ExpertSchedulingParseListModel;
import com.evtario.patientbase.bean.ExpertSchedulingParseModel;
import com.evtario.patientbase.departmentdoctorbyExpert.DepartmentDoctorByExpertPresenterImpl;
import com.evtario.patientbase.departmentdoctorbyNormal.DepartmentDoctorByNormalPresenterImpl;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenterImpl;
import com.evtario.patientbase.departmentdoctorforsameday.DepartmentDoctorForSameDayAppointmentPresenterImpl;
import com.evtario.patientbase.expertscheduling.ExpertSchedulingPresenterImpl;
import com.evtario.patientbase.myAppointmentdoctor.AppointmentDoctorPresenterImpl;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/**
 * Doctors to make an appointment with, through the patient base's presenters and interactors
 * against the backend stand-in: a department's doctors by expert and normal number, for an
 * appointment on a day and for the same day, the experts' week schedule and my appointment doctors.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDoctorsTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Context mApp = RuntimeEnvironment.getApplication();
    private final RecordingView mView = new RecordingView();

    @Test
    public void departmentDoctorsByNumberKindAndDay() throws Exception {
        DoctorListModel forDay = mView.data(() -> new DepartmentDoctorForAppointmentPresenterImpl(mView, mApp)
                .hospitalDepartmentDoctorArrayFilterBySchedule("11", "2025-03-19", true)).toJavaObject(DoctorListModel.class);
        assertEquals("2025-03-19", mBackend.server().lastRequest("doctorResgistration4Days").getString("date"));
        assertEquals("王明", forDay.getExpert_doctor_array().get(0).getDoctor_name());
        assertEquals("赵敏", forDay.getNormal_doctor_array().get(0).getDoctor_name());
        assertEquals(4, forDay.getAvailable_date_array().size());

        DoctorListModel experts = mView.data(() -> new DepartmentDoctorByExpertPresenterImpl(mView, mApp)
                .hospitalDepartmentDoctorArraySortBySchedule("11", "", false)).toJavaObject(DoctorListModel.class);
        assertEquals("主任医师", experts.getExpert_doctor_array().get(0).getTitle());
        assertTrue(!mBackend.server().lastRequest("doctorResgistration4Days").containsKey("date"));
        DoctorListModel normal = mView.data(() -> new DepartmentDoctorByNormalPresenterImpl(mView, mApp)
                .hospitalDepartmentDoctorArrayFilterBySchedule("D02", null, true)).toJavaObject(DoctorListModel.class);
        assertTrue(normal.getNormal_doctor_array().isEmpty());

        DoctorListModel sameDay = mView.data(() -> new DepartmentDoctorForSameDayAppointmentPresenterImpl(mView, mApp)
                .hospitalDepartmentDoctorArraySortByTitle("11", "1", true)).toJavaObject(DoctorListModel.class);
        assertEquals("1", mBackend.server().lastRequest("hospitalDepartmentDoctorArraySortByTitle").getString("type"));
        assertEquals("2025-03-18", sameDay.getDate());
        assertEquals("王明", sameDay.getExpert_array().get(0).getDoctor_name());
        assertEquals("赵敏", sameDay.getDoctor_array().get(0).getDoctor_name());
    }

    @Test
    public void expertSchedulingAndMyAppointmentDoctors() throws Exception {
        ExpertSchedulingParseListModel week = mView.data(() -> new ExpertSchedulingPresenterImpl(mView, mApp)
                .getExperScheduling("11")).toJavaObject(ExpertSchedulingParseListModel.class);
        ExpertSchedulingParseModel wednesday = week.getDate_array().get(1);
        assertEquals("周三", wednesday.getWeek_day());
        assertTrue(wednesday.getMorning().isEmpty());
        assertEquals("陈刚", wednesday.getAfternoon().get(0).getDoctor_name());
        assertEquals("all", mBackend.server().lastRequest("hospitalDepartmentExpertDoctorWeekSchedule").getString("operation"));

        JSONObject firstPage = mView.data(() -> new AppointmentDoctorPresenterImpl(mView, mApp).myAppointmentHospitalDoctorArray(1, 20, true));
        DoctorListModel mine = firstPage.toJavaObject(DoctorListModel.class);
        assertEquals(2, mine.getDoctor_array().size());
        assertEquals("第一医院", mine.getDoctor_array().get(1).getHospital_name());
        assertEquals("20", mBackend.server().lastRequest("myAppointmentHospitalDoctorArray").getString("page_size"));
        assertTrue(mView.data(() -> new AppointmentDoctorPresenterImpl(mView, mApp).myAppointmentHospitalDoctorArray(2, 20, false))
                .toJavaObject(DoctorListModel.class).getDoctor_array().isEmpty());
    }
}
