package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/**
 * Starts the app under Robolectric, its host, as Android would, and prints each screen it
 * reaches. The backend stand-in and the chat server run; the app reaches the backend through its
 * own setting (the backstage test URL, set by {@link Backend}) and the chat server through the
 * hosts file that the pom names. The launcher activity of the manifest starts; the host starts the
 * services that the app asks for and idles the main looper, so that the splash hands over; each
 * screen reached, and each tab of a tab screen (the host starts the tab's activity), is printed
 * with its class and visible texts, and pictured under target/screens/. When the app waits for
 * a person (the guide shown on a new version), the app is started again from the launcher, as a
 * person does. Run by README's start command, not by the test suite (its name is not a test's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Bounds the walk, so an app that keeps starting screens still ends.
     */
    private static final int MAX_SCREENS = 12;

    @Rule
    public final Backend backend = new Backend();
    @Rule
    public final ChatServer chatServer = new ChatServer();

    private final File screens = new File("target/screens");
    private int shown;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        screens.mkdirs();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Intent intent = launch;
        boolean startedAgain = false;
        // Each pass starts the intent reached last; a null intent means no screen followed within
        // settle's time.
        while (intent != null && shown < MAX_SCREENS) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // The next intent is taken before this screen is printed, so the screen has had its
            // services and looper time before it is drawn.
            intent = settle();
            show(activity);
            // A tab screen ends the walk once its tabs are printed.
            if (activity instanceof TabActivity) {
                showTabs(((TabActivity) activity).getTabHost());
                return;
            }
            // Only one restart is made, so a screen that keeps waiting ends the walk instead of
            // looping.
            if (intent == null && !startedAgain) {
                System.out.println("(waiting for a person: the app is started again from the launcher)");
                startedAgain = true;
                intent = launch;
            }
        }
    }

    /**
     * Each tab, as the tab host shows it: its indicator, and the tab's activity started from its
     * intent (Robolectric's tab host keeps the tabs' specs but starts no activity and draws no
     * indicator).
     */
    private void showTabs(TabHost tabs) throws Exception {
        ShadowTabHost host = Shadow.extract(tabs);
        TabHost.TabSpec previous = null;
        // No tab count is read: the loop ends when the index throws, or when the spec is null or
        // repeats.
        for (int i = 0; ; i++) {
            TabHost.TabSpec current;
            try {
                tabs.setCurrentTab(i);
                current = host.getCurrentTabSpec();
            } catch (IndexOutOfBoundsException noMoreTabs) {
                return;
            }
            // A null or unchanged spec means the index has gone past the last tab.
            if (current == null || current == previous) {
                return;
            }
            previous = current;
            ShadowTabHost.ShadowTabSpec spec = Shadow.extract(current);
            System.out.println("TAB " + (i + 1) + ": " + Texts.of(spec.getIndicatorAsView()));
            Intent content = spec.getContentAsIntent();
            Activity tab = Robolectric.buildActivity(
                    Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content).setup().get();
            // Its result is dropped: a tab's activity does not lead on to another screen here.
            settle();
            show(tab);
        }
    }

    /**
     * The host's part: starts the services the app asked for and lets the main looper run, until
     * the app starts its next screen or a few seconds pass; answers of the backend and the chat
     * server, and the splash's wait, come on other threads.
     */
    private Intent settle() throws Exception {
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        // At most 20 rounds. Each advances the main looper's clock by one second and sleeps 250 ms
        // of real time for other threads.
        for (int round = 0; round < 20; round++) {
            Intent service;
            while ((service = host.getNextStartedService()) != null) {
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class),
                        service).create().startCommand(0, 1);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = host.getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(250);
        }
        return null;
    }

    private void show(Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        List<String> texts = Texts.of(root);
        shown++;
        String name = screen.getClass().getName();
        System.out.println("SCREEN " + shown + ": " + name + " " + texts);
        // A view not laid out has width or height 0, which createBitmap refuses, so each side is
        // at least 1.
        Bitmap picture = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(new File(screens,
                String.format("%02d-%s.png", shown, screen.getClass().getSimpleName())))) {
            // PNG is lossless, so the quality value has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
