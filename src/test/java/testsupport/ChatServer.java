package testsupport;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.iqregister.AccountManager;
import com.garbenor.core.ChatWiring;

import org.junit.rules.ExternalResource;
import org.jxmpp.jid.parts.Localpart;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A test's chat server: starts Debian's prosody from the project's config
 * (chat-server/prosody.cfg.lua: loopback, port 63002, the chat code's virtual hosts) before each
 * test, with fresh data, registers in-band the accounts the test names, and stops it after.
 * The host names reach loopback through chat-server/hosts (surefire's -Djdk.net.hosts.file).
 */
public final class ChatServer extends ExternalResource {
    public static final String CONFIG = "chat-server/prosody.cfg.lua";
    /** where the config puts prosody's data, pid and log */
    public static final File DATA_FOLDER = new File("/tmp/garbenor-chat-server");
    public static final String DOMAIN = "im.chatdemo.example";
    /** the app's chat servers, live and test (DemoApplication.initXBIMConfig): accounts go on both */
    public static final String[] DOMAINS = {DOMAIN, "imtest.chatdemo.example"};
    public static final int PORT = 63002;

    private final Map<String, String> mAccounts = new LinkedHashMap<String, String>();
    private Process mProcess;

    /** @param userAndPassword user, password, user, password … to register */
    public ChatServer(String... userAndPassword) {
        // Arguments are read in pairs; an odd last user without a password is dropped.
        for (int i = 0; i + 1 < userAndPassword.length; i += 2) {
            mAccounts.put(userAndPassword[i], userAndPassword[i + 1]);
        }
    }

    @Override
    protected void before() throws Exception {
        // Removing the old data gives each test a server without accounts left from earlier runs.
        deleteFolder(DATA_FOLDER);
        // The data folder is created before prosody starts, since the config puts its data there.
        new File(DATA_FOLDER, "data").mkdirs();
        mProcess = new ProcessBuilder("prosody", "--config", new File(CONFIG).getAbsolutePath())
                .redirectErrorStream(true)
                .redirectOutput(new File(DATA_FOLDER, "console.log"))
                .start();
        // Waits up to 15 s for the port to accept; a process that has exited fails at once rather
        // than waiting out the time.
        long end = System.currentTimeMillis() + 15000;
        while (!isListening()) {
            if (!mProcess.isAlive() || System.currentTimeMillis() > end) {
                // ExternalResource does not call after() when before() throws, so the process is
                // stopped here first.
                after();
                throw new IllegalStateException("prosody did not start, see " + DATA_FOLDER);
            }
            Thread.sleep(100);
        }
        // Accounts are registered only once the port accepts connections.
        for (Map.Entry<String, String> account : mAccounts.entrySet()) {
            register(account.getKey(), account.getValue());
        }
    }

    @Override
    protected void after() {
        if (mProcess != null) {
            // destroy is followed by waitFor, so the process has ended before the next test starts
            // its own.
            mProcess.destroy();
            try {
                mProcess.waitFor();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, since waitFor clears it when it throws.
                Thread.currentThread().interrupt();
            }
            mProcess = null;
        }
    }

    /** Another person's device: a plain XMPP client logged in as user, on the app's chat server. */
    public XMPPTCPConnection login(String user, String password) throws Exception {
        // The app's own chat domain replaces the default that configure sets.
        XMPPTCPConnection connection = new XMPPTCPConnection(configure().setXmppDomain(ChatWiring.appServer())
                .setUsernameAndPassword(user, password).setResource("other").build());
        connection.connect();
        connection.login();
        return connection;
    }

    /** Registers an account in-band on each of the app's chat servers, as a client does. */
    public void register(String user, String password) throws Exception {
        // Accounts go on both domains, so they exist whichever one the app uses.
        for (String domain : DOMAINS) {
            register(domain, user, password);
        }
    }

    private void register(String domain, String user, String password) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(configure().setXmppDomain(domain).build());
        try {
            connection.connect();
            AccountManager accountManager = AccountManager.getInstance(connection);
            // configure disables security, so Smack must be allowed to send the password over a
            // plain connection.
            accountManager.sensitiveOperationOverInsecureConnection(true);
            accountManager.createAccount(Localpart.from(user), password);
        } finally {
            // Disconnects even when registration fails.
            connection.disconnect();
        }
    }

    private static XMPPTCPConnectionConfiguration.Builder configure() throws Exception {
        return XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain(DOMAIN)
                .setHostAddress(InetAddress.getByName(DOMAIN))
                .setPort(PORT)
                .setSecurityMode(SecurityMode.disabled);
    }

    private static boolean isListening() {
        // A connect that succeeds is enough; the socket is closed at once.
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * listFiles returns null for a plain file or a missing folder, which ends the recursion.
     */
    private static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteFolder(file);
            }
        }
        folder.delete();
    }
}
