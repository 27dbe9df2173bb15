package com.health.patient.doctors.followhospital;

/**
 * Entry point the view calls to load one page of doctors from followed hospitals.
 */
public interface DoctorListFollowHosPresenter {

	/**
	 * 获取我关注医院下所有的医生
	 * @param keyword
	 * @param mOnPage
	 * @param pageCount
	 * @param isshowProgress
	 */
	void getMyFollowHospitalDoctorArray(String keyword, int mOnPage,
			int pageCount, boolean isshowProgress);
}
