package com.health.patient.newstatus;

/**
 * Requests the screen asks for; results go back to its view.
 */
public interface NewStatusPresenter {
    void updateInfoStatus(String code, long newsId);

    /**
     * Takes the user and hospital guids along with the news id.
     */
    void updateNewsStatus(long newsId, String userGuid, String hospitalGuid);
}
