/*
 * Serializable wrapper around a list of ProvinceHospital entries kept in category_array; the
 * getter returns that same list, which is null until setCategory_array is called.
 */
package com.evtario.patientbase.bean;

import java.io.Serializable;
import java.util.List;

public class ProvinceHospitalModel implements Serializable {

    private static final long serialVersionUID = 380295932355218053L;
    
    private List<ProvinceHospital> category_array;

    public List<ProvinceHospital> getCategory_array() {
        return category_array;
    }

    public void setCategory_array(List<ProvinceHospital> category_array) {
        this.category_array = category_array;
    }
}
