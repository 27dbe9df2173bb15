/*
 * Robolectric tests run UpdateUtil's version check and its environment chooser against the Backend
 * rule. The upgrade path runs from checkUp to a prompt dialog, whose upgrade button starts
 * UpgradeService. Running that service starts DownloadService, which writes the package under the
 * download directory and starts an install activity. Robolectric only records services started
 * through the application, so the test takes each one from the shadow and runs it with
 * handleIntent, in order. The chooser tests create the flag file that enables the chooser, pick a
 * radio button and confirm, then check the host the app uses and which listener methods were
 * called.
 */
package com.seldavio.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.upgrade.DownloadService;
import com.seldafen.upgrade.UpgradeService;
import com.seldafen.util.SystemFunction;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import testsupport.Backend;

/** Version check, upgrade prompt and download; the environment chooser. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilTest {
    @Rule
    public final Backend mBackend = new Backend();
    private final Application mApp = RuntimeEnvironment.getApplication();

    @Test
    public void newerVersionIsOfferedAndItsFileDownloaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateUtil(activity).checkUp(false, false);
        // The prompt appears only after the version answer arrives, so the test waits for any
        // dialog before reading it.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog prompt = ShadowDialog.getLatestDialog();
        // The title and content come from the version answer.
        assertEquals("新版本 1.1.1", text(prompt, R.id.msg_title));
        assertEquals("修复了已知问题", text(prompt, R.id.msg_content));
        // The buttons sit in the first child of msg_btn_layout, upgrade first and cancel second.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) prompt.findViewById(R.id.msg_btn_layout)).getChildAt(0);
        assertEquals(activity.getString(R.string.dialog_action_upgrade), ((TextView) buttons.getChildAt(0)).getText().toString());
        assertEquals(activity.getString(R.string.dialog_action_cancel), ((TextView) buttons.getChildAt(1)).getText().toString());
        buttons.getChildAt(0).performClick();

        // The host's part: run the services the app starts.
        Intent upgrade = shadowOf(mApp).getNextStartedService();
        assertEquals(UpgradeService.class.getName(), upgrade.getComponent().getClassName());
        // handleIntent runs the service's work on the test thread; that work is expected to start
        // DownloadService, which is taken next.
        Robolectric.buildIntentService(UpgradeService.class, upgrade).create().handleIntent();
        Intent download = shadowOf(mApp).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();

        // Exactly one file is written, and its bytes match the package file the backend serves.
        File[] apks = new File(CommonConstantDef.DOWNLOAD_APK_FILE_PATH).listFiles();
        assertEquals(1, apks.length);
        assertArrayEquals(Files.readAllBytes(new File("stubs/backend/files/app.apk").toPath()), Files.readAllBytes(apks[0].toPath()));
        // Once the download finishes, an ACTION_VIEW intent opens the package for install.
        Intent install = shadowOf(mApp).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // A content URI that the installer can read: a file URI from platform 24 on throws.
        assertEquals("content", install.getData().getScheme());
        // Reading through the content resolver proves the URI resolves to the downloaded file's
        // bytes.
        assertArrayEquals(Files.readAllBytes(apks[0].toPath()),
                mApp.getContentResolver().openInputStream(install.getData()).readAllBytes());
    }

    @Test
    public void environmentChooserSwitchesToTheBackstageTestUrl() throws Exception {
        // A release build shows the chooser only on a device with the developers' flag file.
        new File(SystemFunction.getEvtarioPath(), ".hack").createNewFile();
        // Starts from the release setting, so choosing the second option has to switch it on.
        AppSharedPreferencesHelper.setEnableBackStageTestUrl(mApp, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Records the two listener calls: slot 0 for onEnvChoose, slot 1 for doLogout.
        final boolean[] chosen = new boolean[2];
        UpdateUtil.showEnvChooser(activity, new UpdateUtil.OnEnvChooseListener() {
            @Override
            public void onEnvChoose() {
                chosen[0] = true;
            }

            @Override
            public void doLogout() {
                chosen[1] = true;
            }
        });
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((RadioGroup) chooser.findViewById(R.id.env_ratio_group)).check(R.id.btn_2);
        ((EditText) chooser.findViewById(R.id.address)).setText("http://127.0.0.1:8/");
        // With btn_2 checked and an address typed, confirming calls both listener methods and
        // makes the typed address the host.
        chooser.findViewById(R.id.btn_left).performClick();

        assertTrue(chosen[0] && chosen[1]);
        assertEquals("http://127.0.0.1:8/", SystemFunction.getEvtarioHost());
    }

    @Test
    public void firstSwitchFromReleaseToTestingLogsOut() throws Exception {
        // Creates the flag file again but leaves the backstage setting untouched, so the app
        // starts from its release environment.
        new File(SystemFunction.getEvtarioPath(), ".hack").createNewFile();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] loggedOut = new boolean[1];
        UpdateUtil.showEnvChooser(activity, new UpdateUtil.OnEnvChooseListener() {
            @Override
            public void onEnvChoose() {
            }

            @Override
            public void doLogout() {
                loggedOut[0] = true;
            }
        });
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((RadioGroup) chooser.findViewById(R.id.env_ratio_group)).check(R.id.btn_0);
        // btn_0 picks the developing environment; leaving release for it is expected to call
        // doLogout.
        chooser.findViewById(R.id.btn_left).performClick();

        assertTrue(SystemFunction.isDevelopingEnv());
        assertTrue(loggedOut[0]);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
