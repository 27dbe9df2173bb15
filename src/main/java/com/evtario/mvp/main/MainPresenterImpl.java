/*
 * Drives the main screen's unread badge from the recent chat count, talking only to the view it
 * was given.
 */
package com.evtario.mvp.main;

/**
 * Turns the unread count into the badge: 0 hides it, 1 to 99 shows the number, more shows "99+".
 */
public class MainPresenterImpl implements MainContact.MainPresenter {

    private static final int MAX_DISPLAY_NUMBER = 99;

    private final MainContact.MainView mMainView;

    public MainPresenterImpl(MainContact.MainView mainView) {
        this.mMainView = mainView;
    }

    @Override
    public void setRecentChatUnreadNumber(int recentChatUnreadNumber) {
        if (recentChatUnreadNumber == 0) {
            mMainView.hideUnreadNumberUi();
        } else {
            mMainView.showUnreadNumberUi();
            // 99 still shows as "99", and 100 is the first count that gets capped.
            if (recentChatUnreadNumber <= MAX_DISPLAY_NUMBER) {
                mMainView.setUnreadNumber(String.valueOf(recentChatUnreadNumber));
            } else {
                // The int is joined to the plus sign as text, so 150 and 1000 both show "99+".
                mMainView.setUnreadNumber(MAX_DISPLAY_NUMBER + "+");
            }
        }
    }
}
