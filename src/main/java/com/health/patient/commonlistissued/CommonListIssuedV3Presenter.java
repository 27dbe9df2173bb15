/*
 * Contract for starting the V3 or V4 common-list load, optionally showing progress first.
 */
package com.health.patient.commonlistissued;

public interface CommonListIssuedV3Presenter {

    public void getCommonListIssuedV3(String cid, boolean showProgress);

    public void getCommonListIssuedV4(String cid, boolean showProgress);

}
