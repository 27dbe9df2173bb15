package com.seldafen.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.seldafen.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the framework and the apps: network state, package info, unit
 * conversion, digests, input checks and IM account kinds.
 */
public final class Utils {
    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Shortest password accepted, the same limit the register screen applies.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * IM conversation ids start with the account kind; matching ignores case.
     */
    private static final String CONVERSATION_PREFIX_DOCTOR = "doctor_";
    private static final String CONVERSATION_PREFIX_PATIENT = "patient_";
    private static final String CONVERSATION_PREFIX_ASSISTANT = "assistant_";

    /**
     * Lower-case digits, so toHex output is lower case.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private Utils() {
        // OOPS, static use only
    }

    /**
     * @return true when there is an active network and it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false instead of throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Same test as isNetworkAvailable, and without a network the no-network prompt is shown.
     *
     * @return true when the network is available.
     */
    public static boolean checkShowInvalidNetworkMsg(Context context) {
        if (isNetworkAvailable(context)) {
            return true;
        }
        // With a null context the method returns false and shows no prompt.
        if (context != null) {
            ToastUtil.getInstance(context).makeText(R.string.utils_prompt_invalid_network);
        }
        return false;
    }

    /**
     * @return the versionCode of this package, or 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getVersionCode, exception: " + e.getMessage());
            return 0;
        }
    }

    /**
     * @return the application label of this package, or "" when it cannot be read.
     */
    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence label = packageManager.getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e(TAG, "getAppName, exception: " + e.getMessage());
            return "";
        }
    }

    /**
     * @return true while any task has an activity of this package at its root.
     */
    public static boolean isAppRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Looks at up to 100 tasks. Since API 21 getRunningTasks returns only the caller's own
        // tasks, which is enough for this check.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(100);
        if (tasks == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningTaskInfo task : tasks) {
            // baseActivity can be null for some tasks, so it is checked first.
            if (task.baseActivity != null && packageName.equals(task.baseActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts dp to whole pixels for this context's density, rounded to nearest; e.g. 10 dp at
     * density 2.0 gives 20 px.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest; for example, 15 dp at
        // 1.5 gives 22.5 + 0.5, so 23 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Converts pixels to whole dp for this context's density, rounded to nearest.
     */
    public static int px2dp(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction; for example, 45 px at density 3.0 gives 15 dp.
        return (int) (px / density + 0.5f);
    }

    /**
     * @return false for null, empty or whitespace-only text.
     */
    public static boolean isNotBlank(String str) {
        // trim removes only characters up to U+0020, so other whitespace counts as text.
        return str != null && str.trim().length() > 0;
    }

    /**
     * Short form of a count: below 1000 as is, otherwise thousands with one decimal and "k", a
     * trailing ".0" dropped; e.g. 999 gives "999", 1000 gives "1k", 1250 gives "1.2k".
     */
    public static String transformThousand(int count) {
        // Negative counts also come back unchanged.
        if (count < 1000) {
            return String.valueOf(count);
        }
        // Integer division truncates: 1999 gives tenths 19 and "1.9k", never "2k"; 12345 gives
        // "12.3k".
        int tenths = count / 100;
        // A zero tenth drops the decimal; for example, 2050 gives tenths 20 and "2k".
        if (tenths % 10 == 0) {
            return (tenths / 10) + "k";
        }
        return (tenths / 10) + "." + (tenths % 10) + "k";
    }

    /**
     * Checks a new password and its confirmation, prompting the first problem found: new password
     * empty, confirmation empty, new password shorter than 6, or the two differ.
     *
     * @return true when both are usable.
     */
    public static boolean checkPwd(Context context, String password, String confirmPassword) {
        ToastUtil toast = ToastUtil.getInstance(context);
        if (TextUtils.isEmpty(password)) {
            toast.promptInputNewPassword();
        } else if (TextUtils.isEmpty(confirmPassword)) {
            toast.promptInputConfirmPassword();
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
            toast.promptInvalidPassword();
        } else if (!password.equals(confirmPassword)) {
            toast.promptDiffForTwoPassword();
        } else {
            return true;
        }
        return false;
    }

    /**
     * @return the lower-case hex MD5 of the UTF-8 text, or null for null text.
     */
    public static String MD5(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // UTF-8 fixes the bytes regardless of the default charset. Its
            // UnsupportedEncodingException is an IOException, so the catch covers it.
            return toHex(digest.digest(text.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | IOException e) {
            Logger.e(TAG, "MD5, exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * Compares the file's MD5 with the expected hex digest, ignoring case.
     *
     * @return false when the file is missing or cannot be read.
     */
    public static boolean checkFileMD5(File file, String md5) {
        // An empty expected digest can never match, so the file is not read at all.
        if (file == null || !file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reading in 8 KB chunks digests large files without holding them in memory.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            String fileMd5 = toHex(digest.digest());
            Logger.d(TAG, "checkFileMD5, file md5: " + fileMd5 + ", expected: " + md5);
            // Surrounding spaces in the expected digest are trimmed before the comparison.
            return fileMd5.equalsIgnoreCase(md5.trim());
        } catch (NoSuchAlgorithmException | IOException e) {
            Logger.e(TAG, "checkFileMD5, exception: " + e.getMessage());
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.e(TAG, "checkFileMD5, close exception: " + e.getMessage());
                }
            }
        }
    }

    /**
     * Encodes the bitmap as PNG, recycling it afterwards when needRecycle is true.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling comes after compress, once the bytes are written. When needRecycle is true the
        // caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            Logger.e(TAG, "bmpToByteArray, exception: " + e.getMessage());
        }
        return result;
    }

    /**
     * @return true when the conversation id belongs to a doctor account.
     */
    public static boolean isDoctor(String conversationId) {
        return hasPrefix(conversationId, CONVERSATION_PREFIX_DOCTOR);
    }

    /**
     * @return true when the conversation id belongs to a patient account.
     */
    public static boolean isPatient(String conversationId) {
        return hasPrefix(conversationId, CONVERSATION_PREFIX_PATIENT);
    }

    /**
     * @return true when the conversation id belongs to an assistant account.
     */
    public static boolean isAssistant(String conversationId) {
        return hasPrefix(conversationId, CONVERSATION_PREFIX_ASSISTANT);
    }

    private static boolean hasPrefix(String conversationId, String prefix) {
        // Locale.US keeps case folding independent of the device locale, for example the Turkish
        // dotless i. The prefixes are lower case to match.
        return conversationId != null
                && conversationId.toLowerCase(Locale.US).startsWith(prefix);
    }

    private static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // High nibble first. The & 0x0f drops the sign extension of negative bytes, so byte
            // 0xAB gives "ab".
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
