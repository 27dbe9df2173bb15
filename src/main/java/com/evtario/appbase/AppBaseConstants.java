/*
 * Constant holder for Intent extra keys and an action, database column type names, and the string
 * codes of health record types; every value is a compile-time string or a char.
 */
package com.evtario.appbase;

public final class AppBaseConstants {
	
	public static final String BUNDLE_KEY_ID = "id";

	public static final String BUNDLE_KEY_TYPE = "type";

	/** 医生点击评价的action */
	public static final String INTENT_ACTION_COMMENT_DOCTOR = "com.taogu.intent.action.comment.doctor";

	//// 整型
	public static final String DATABASE_COLUMN_TYPE_INTEGER = "INTEGER";
	//// 文本
	public static final String DATABASE_COLUMN_TYPE_TEXT = "TEXT";

	//1:门诊
	public static final String HEALTH_TYPE_OUTPATIENT_DEPARTMENT = "1";
	// 2:住院
	public static final String HEALTH_TYPE_HOSPITALIZATION = "2";
	public static final String HEALTH_TYPE_INSPECTION_REPORT = "3";
	//4:检验
	public static final String HEALTH_TYPE_TEST_REPORT = "4";
	//5:体检
	public static final String HEALTH_TYPE_MEDICAL_EXAMINATION_REPORT = "5";

	//8:药方
	public static final String HEALTH_TYPE_DRUG_PRESCRIPTION = "8";

	public static final char A_SPACE_CHAR = ' ';

	/**
	 * 意为不检测警告是否已经检查
	 */
	public static final String SUPPRESSWARNINGS_UNCHECKED = "unchecked";

	/**服务ID的相关参数*/
	public static final String INTENT_PARAMS_SERVICE_ID  = "serviceId";
	
	/**
	 * The private constructor keeps the class from being instantiated, so it is used only through
	 * its static fields.
	 */
	private AppBaseConstants() {
	}

}
