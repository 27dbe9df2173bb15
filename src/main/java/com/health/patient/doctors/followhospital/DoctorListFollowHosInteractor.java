package com.health.patient.doctors.followhospital;

/**
 * Supplies the doctors of the hospitals the current user follows, one page at a time, and reports
 * the result to a listener.
 */
public interface DoctorListFollowHosInteractor {

	/**
	 * 获取我关注的医院下的所有医生
	 * 
	 * @param keyword
	 * @param mOnPage
	 * @param pageCount
	 */
	void getMyFollowHospitalDoctorArray(String keyword, int mOnPage,
			int pageCount, OnGetDoctorListFollowHosListener listener);
}
