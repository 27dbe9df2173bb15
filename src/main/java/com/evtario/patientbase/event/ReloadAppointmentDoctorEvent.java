package com.evtario.patientbase.event;

/**
 * 重新加载预约医生: asks the doctor list screen to load its doctors again; it carries no data.
 */
public class ReloadAppointmentDoctorEvent {
}
