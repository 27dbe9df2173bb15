package com.evtario.mvp.main;

/**
 * View and presenter of the main tab screen's unread message badge.
 */
public class MainContact {
    /**
     * Only a holder of the two interfaces; it is never instantiated.
     */
    private MainContact() {
    }

    public interface MainView {
        void hideUnreadNumberUi();

        void showUnreadNumberUi();

        void setUnreadNumber(String unreadNumber);
    }

    public interface MainPresenter {
        void setRecentChatUnreadNumber(int recentChatUnreadNumber);
    }
}
