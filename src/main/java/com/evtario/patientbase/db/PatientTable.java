/*
 * Names each local table and derives content-style paths, MIME types and integer codes from each
 * constant's name and ordinal. Renaming a constant renames its SQL table, and inserting or
 * reordering constants shifts every code.
 */
package com.evtario.patientbase.db;

public enum PatientTable {
	/**account info*/
	TBAccount,
	/**patient info*/
	TBPatientInfo,

    /**hospital info*/
    TBHospitalInfo,
	/**department category info*/
	TBDepartmentCategory,
	/**department Info*/
	TBDepartmentInfo,
	/**Doctor Info*/
	TBDoctorInfo,
	/**save message time*/
	TBMessageTime,
	/**save messge draft*/
	TBMessageDraft,
	/**xb group info*/
    TBXBGroupExtInfo;

    public String getTableName() {
    	return name();
    }
    public String getPathForId() {
    	return getTableName() + "/#";
    }
    public int getCodeForId() {
    	// Item codes are odd and collection codes even. For example, TBMessageTime has ordinal 6,
    	// giving code 12 and id code 13.
    	return ordinal()*2 + 1;
    }
    public String getPath() {
    	return getTableName();
    }
    public int getCode() {
    	return ordinal()*2;
    }
    public String getContentType() {
    	return "vnd.android.cursor.dir/"+getPath()+"s";
    }
    public String getContentItemType() {
    	return "vnd.android.cursor.item/"+getPath();
    }
    
    public static boolean isContentDirType(int code) {
    	return code % 2 == 0;
    }
    /**
     * Halves the code to find the ordinal, so 13 / 2 = 6 gives TBMessageTime. With 9 constants,
     * any code from 18 upward throws.
     */
    public static PatientTable fromCode(int code) {
    	int index = code/2;
    	if (index < 0 || index >= values().length) {
    		throw new IllegalArgumentException("Unkown code:"+code);
    	}
    	return values()[index];
    }
}
