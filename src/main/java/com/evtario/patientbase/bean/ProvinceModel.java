/*
 * Serializable wrapper holding a list of AreaInfo entries in area_array; the getter returns the
 * stored reference, which is null until it is set.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class ProvinceModel implements Serializable {

    private static final long serialVersionUID = -5777626729882075129L;
    
    private List<AreaInfo> area_array;

    public List<AreaInfo> getArea_array() {
        return area_array;
    }

    public void setArea_array(List<AreaInfo> area_array) {
        this.area_array = area_array;
    }
}
