/*
 * Declares the two status updates, news and info, each sending its result back through an
 * OnNewsStatusUpdatedListener callback.
 */
package com.health.patient.newstatus;

import com.evtario.mvp.articlelist.view.OnNewsStatusUpdatedListener;

public interface NewsStatusInteractor {
    void updateNewsStatus(long newsId,String userGuid, String hospitalGuid, OnNewsStatusUpdatedListener newsStatusUpdatedListener);
    void updateInfoStatus(String code,long newsId, OnNewsStatusUpdatedListener newsStatusUpdatedListener);
}
