/*
 * Describes one titled group of DepartmentInfo entries, with a display type string that selects
 * how the group is laid out; info_list starts as an empty ArrayList.
 */
package com.evtario.patientbase.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class SpecialDepartmentInfo {

    private String display_name;
    private String display_type;
    private List<DepartmentInfo> info_list=new ArrayList<>();
    //using四列显示
    public static final String DISPLAY_TYPE_GRID_WITH_FOUR_COLUMN="1";

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public List<DepartmentInfo> getInfo_list() {
        return info_list;
    }

    public void setInfo_list(List<DepartmentInfo> info_list) {
        this.info_list = info_list;
    }

    /**
     * Only the exact string "1" matches. A null or any other display_type returns false, and
     * TextUtils.equals accepts the null without throwing.
     */
    public boolean isGridWithFourColumnType(){
        return TextUtils.equals(DISPLAY_TYPE_GRID_WITH_FOUR_COLUMN,display_type);
    }
}
