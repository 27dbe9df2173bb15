package com.evtario.appbase.event;

/**
 * Asks the main screen to switch its conversation tab back to the IM state a login started from;
 * the state value is passed on to BaseMainActivity.switchConversationTab as given.
 */
public class ConversationTabSwitchEvent {

    /**
     * Final: the state is fixed when the event is created and passed on unchanged.
     */
    public final int imOriginalStatus;

    public ConversationTabSwitchEvent(int imOriginalStatus) {
        this.imOriginalStatus = imOriginalStatus;
    }
}
