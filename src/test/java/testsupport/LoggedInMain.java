package testsupport;

import com.garbenor.core.XApplication;
import com.garbenor.im.IMKernel;
import com.health.patient.main.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The main screen of a patient logged in to the app, whose login kept the chat account: the main
 * screen logs it in to the chat server. After the test the screen is stopped and chat logged out.
 */
public final class LoggedInMain extends ExternalResource {
    private ActivityController<MainActivity> mMain;

    public MainActivity start(String uid, String token, String chatUser, String chatPassword) {
        // The login and the chat account are set before setup, because creating the main screen
        // logs in to chat.
        Session.logIn(RuntimeEnvironment.getApplication(), uid, token);
        XApplication.regesterIMloginInfo(chatUser, chatPassword);
        mMain = Robolectric.buildActivity(MainActivity.class).setup();
        return mMain.get();
    }

    @Override
    protected void after() {
        if (mMain != null) {
            mMain.pause().stop().destroy();
        }
        // Runs even when start was never called.
        IMKernel.getInstance().logout();
    }
}
