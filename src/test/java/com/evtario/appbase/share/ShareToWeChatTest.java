/*
 * Runs GetShareAppConfigPresenterImpl against the backend with a view that records its callbacks,
 * and checks their order: progress shown, progress hidden, then the config. A SharePopupWindow is
 * built from that config, as the about screen would build it. The test also checks that a shareApp
 * request reached the server and that the share id from the config was saved.
 */
package com.evtario.appbase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.health.im.AppSharedPreferencesHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import testsupport.Backend;

/**
 * Share config from the backend to the share popup. Showing the popup and tapping a share way:
 * SharePopupWindowTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareToWeChatTest {
    @Rule
    public final Backend mBackend = new Backend();
    /**
     * Each view callback appends one entry here, so the list's order is the order of the calls.
     */
    private final List<String> mSeen = new ArrayList<String>();

    private final GetShareConfigContract.View mView = new GetShareConfigContract.View() {
        public boolean isActive() {
            return true;
        }

        public void showProgress() {
            mSeen.add("progress");
        }

        public void hideProgress() {
            mSeen.add("hidden");
        }

        public void showErrorResponsePrompt(String errorMsg) {
            mSeen.add("error: " + errorMsg);
        }

        public void showShareWay(ShareConfigModel model) {
            // What the about screen does with the config before showing it.
            new SharePopupWindow(RuntimeEnvironment.getApplication(), model);
            // Records the title, the number of ways and the first way's label in a single entry.
            mSeen.add(model.getTitle() + " " + model.getButtons().size() + " ways, first " + model.getButtons().get(0).getText());
        }
    };

    @Test
    public void shareConfigFromBackendBuildsPopupAndKeepsWeChatId() throws Exception {
        new GetShareAppConfigPresenterImpl(mView, RuntimeEnvironment.getApplication()).getShareConfig();
        // An error response would also make three entries; the string comparison below would then
        // show its message.
        Backend.waitFor(() -> mSeen.size() == 3);
        assertEquals("[progress, hidden, 临河人民医院 3 ways, first 微信好友]", mSeen.toString());
        assertNotNull(mBackend.server().lastRequest("shareApp"));
        // Saved for the WeChat callback activity (AbstractWXEntryActivity).
        assertEquals("wx0123456789abcdef", AppSharedPreferencesHelper.getWeChatShareId(""));
    }
}
