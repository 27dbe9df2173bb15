package com.evtario.patientbase.event;

/**
 * 刷新家庭医生状态事件
 */
public class RefreshFamilyDoctorStateEvent {
}
