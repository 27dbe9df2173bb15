package com.health.patient.hosinformation;

/**
 * Loads a page of news of one type for the news view.
 */
public interface NewsArrayPresenter {
    /**
     * offset and limit page the list; showProgress chooses whether progress is shown for this
     * page.
     */
    void getNewsArray(int offset, int limit, String newsType, boolean showProgress);
}
