/*
 * Wraps one DrugInfo in a final field, set once by the constructor and read back through
 * getmDrugInfo.
 */
package com.evtario.appbase.event;

import com.evtario.appbase.bean.DrugInfo;

public class RemoveSelectDrugEvent {
    private final DrugInfo mDrugInfo;

    public RemoveSelectDrugEvent(DrugInfo info) {
        this.mDrugInfo=info;
    }

    public DrugInfo getmDrugInfo() {
        return mDrugInfo;
    }
}
