/*
 * Contract for fetching one page of articles of a given type, with the outcome delivered to the
 * supplied listener.
 */
package com.health.patient.hosinformation;

import com.evtario.mvp.articlelist.view.OnGetNewsFinishedListener;

public interface NewsArrayInteractor {
    void getNewsArray(int page, int pageNum, String newsType, OnGetNewsFinishedListener listener);
}
