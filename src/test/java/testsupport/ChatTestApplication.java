package testsupport;

import com.seldafen.util.SystemFunction;

/**
 * The test application for the chat screens' tests: the app in its live environment, whose chat
 * server (im.chatdemo.example) is the one ChatServer registers the accounts on, and with the user
 * logged in to the app's own server, so that the messages tab shows its list. Tests using it call
 * {@link #restoreEnvironment()} after, as the environment is kept for the process.
 */
public class ChatTestApplication extends TestApplication {
    @Override
    public void onCreate() {
        SystemFunction.setDevelopingEnv(false);
        super.onCreate();
    }

    @Override
    public boolean isMyServerLogined() {
        return true;
    }

    public static void restoreEnvironment() {
        SystemFunction.setDevelopingEnv(true);
    }
}
