/*
 * Checks the shared download directory for an APK that already matches the requested upgrade, and
 * otherwise asks DownloadService to fetch one. Each request arrives as an intent carrying the
 * package name, the target version code and the download URL, and IntentService handles these
 * requests one at a time on a worker thread. A file matches only if its package name and exact
 * version code agree and its signatures equal those of the installed package. A match is handed to
 * the system package installer. The upgrade preference flag is set to true on every request but
 * cleared only on the install path.
 */
package com.seldafen.upgrade;

import android.app.IntentService;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.R;
import com.seldafen.common.CommonConstantDef;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

public class UpgradeService extends IntentService {

    private static final String TAG = UpgradeService.class.getSimpleName();

    private static final String FILE_SUFFIX = ".apk";

    /** package name */
    public static final String PACKAGE_NAME = "UpgradeService:PACKAGE_NAME";
    /** newest version code */
    public static final String NEWEST_VERSION_CODE = "UpgradeService:NEWEST_VERSION_CODE";
    /** current version code */
    public static final String CURRENT_VERSION_CODE = "UpgradeService:CURRENT_VERSION_CODE";
    /** upgrade url */
    public static final String UPGRADE_URL = "UpgradeService:UPGRADE_URL";

    /**
     * IntentService takes a name for its worker thread, here the simple class name.
     */
    public UpgradeService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        if (null != intent) {

            // Set before any lookup, so the flag stays true while a download runs; only
            // installLocalApk sets it back to false.
            AppSharedPreferencesHelper.setUpgrade(this, true);
            Bundle extras = intent.getExtras();

            String packageName = extras.getString(PACKAGE_NAME);
            // Bundle.getInt returns 0 when the key is absent, so a missing version code matches
            // only an archive whose version code is 0.
            int newestVersionCode = extras.getInt(NEWEST_VERSION_CODE);
            // The current version code is read and logged but plays no part in the decision below.
            int currentVersionCode = extras.getInt(CURRENT_VERSION_CODE);
            String url = extras.getString(UPGRADE_URL);

            Logger.d(TAG, "UpgradeService:onHandleIntent: url: " + url + ", newestVersionCode: "
                    + newestVersionCode + ", currentVersionCode: " + currentVersionCode);

            File apk = checkLocalNewestApk(packageName, newestVersionCode);
            Logger.d(TAG, "UpgradeService:onHandleIntent: apk: " + apk);

            // A null result covers a missing directory, an empty one, and a directory with no
            // matching file; all three lead to a download.
            if (null == apk) {
                downloadNewestApk(url);
            } else {
                installLocalApk(apk);
            }
        }
    }

    private void downloadNewestApk(String url) {
        Intent intent = new Intent(this, DownloadService.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle extras = new Bundle();
        extras.putString("DOWNLOAD_URL", url);
        extras.putInt("DOWNLOAD_FILE_TYPE", 0);
        extras.putString("DOWNLOAD_FILE_PATH", CommonConstantDef.DOWNLOAD_APK_FILE_PATH);
        // The file name is the current time in milliseconds plus ".apk", so a time of 123456 ms
        // gives "123456.apk" and repeated downloads do not overwrite each other.
        extras.putString("DOWNLOAD_FILE_NAME", new Date().getTime() + FILE_SUFFIX);
        extras.putBoolean("DOWNLOAD_SHOW_TOAST", true);
        extras.putBoolean("DOWNLOAD_SHOW_NOTIFICATION", true);
        extras.putString("DOWNLOAD_SHOW_NOTIFICATION_TITLE", Utils.getAppName(this));
        extras.putString("DOWNLOAD_SHOW_NOTIFICATION_MSG_FAILURE",
                getString(R.string.notification_download_failure));
        extras.putString("DOWNLOAD_SHOW_TOAST_MSG_FAILURE",
                getString(R.string.toast_upgrade_failure));
        intent.putExtras(extras);
        startService(intent);
    }

    private void installLocalApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From platform level 24 a file URI handed to another app throws, so the installer gets a
        // content URI from the manifest's FileProvider and read access to it.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk) : Uri.fromFile(apk);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is required to start an activity from a service context, and the read grant
        // lets the installer open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
        AppSharedPreferencesHelper.setUpgrade(this, false);
    }

    private File checkLocalNewestApk(String packageName, int newestVersionCode) {
        File apk = null;
        File[] files = getLocalFilesByDirectory((new File(CommonConstantDef.DOWNLOAD_APK_FILE_PATH)));
        Logger.d(TAG, "UpgradeService:checkLocalNewestApk: files: " + Arrays.toString(files));
        if (null != files) {
            PackageManager pm = getApplicationContext().getPackageManager();
            // The loop does not stop at a match, so when several files qualify the last one listed
            // is installed.
            for (File f : files) {
                Logger.d(TAG, "UpgradeService:checkLocalNewestApk: file: " + f.getName());
                // The comparison is case-sensitive, so a name ending in ".APK" is skipped.
                if (TextUtils.equals("apk", getFileExtension(f))) {
                    Logger.d(TAG, "UpgradeService:checkLocalNewestApk: apk file: " + f.getName());
                    PackageInfo packinfo = pm.getPackageArchiveInfo(f.getAbsolutePath(),
                            PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
                    if (packinfo != null) {
                        String name = packinfo.packageName;
                        int code = packinfo.versionCode;
                        Logger.d(TAG, "UpgradeService:checkLocalNewestApk: file: " + f.getName()
                                + ", packname: " + name + ", versioncode: " + code);
                        if (TextUtils.equals(packageName, name) && code == newestVersionCode
                                && isSignedLikeInstalled(pm, name, packinfo.signatures)) {
                            apk = f;
                        }
                    }
                }
            }
        }

        return apk;
    }

    /**
     * Returns false when either side has no signatures or the package is not installed.
     * Arrays.equals compares element by element, so the two arrays must hold equal signatures in
     * the same order.
     */
    private boolean isSignedLikeInstalled(PackageManager pm, String packageName, Signature[] archiveSignatures) {
        if (null == packageName || null == archiveSignatures || archiveSignatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return null != installed.signatures && installed.signatures.length > 0
                    && Arrays.equals(installed.signatures, archiveSignatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * get local files by directory
     *
     * @param directory directory to list
     *
     * @return the files in the directory, or null if it is not a directory
     */
    private File[] getLocalFilesByDirectory(File directory) {
        File[] files = null;

        if (directory.isDirectory()) {
            files = directory.listFiles();
        }

        return files;
    }

    /**
     * get file Extension
     *
     * @param file file to distinguish
     *
     * @return if file is null, return null, else return file extension
     */
    private String getFileExtension(File file) {
        String extension = null;
        if (file != null) {
            String fileName = file.getName();
            // A name with no dot, or whose only dot is the first character, has no extension:
            // "a.apk" gives "apk", while ".apk" and "apk" give null.
            if ((fileName.lastIndexOf(".") != -1) && (fileName.lastIndexOf('.') != 0)) {
                extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            }
        }

        return extension;
    }
}
