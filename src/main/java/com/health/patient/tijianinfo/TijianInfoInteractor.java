/*
 * Abstraction for fetching the info data and reporting the outcome to the given listener.
 */
package com.health.patient.tijianinfo;

public interface TijianInfoInteractor {
    void tijianInfo(OnGetTijianInfoListener listener);
}
