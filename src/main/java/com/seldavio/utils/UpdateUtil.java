/*
 * Checks a server configuration response for a newer app version and, in builds flagged as hack
 * builds, offers a hidden dialog for switching the backend environment. checkUp sends the
 * configuration request; its success callback parses the "data" object into a TargetVersion, then
 * shows a toast or an upgrade dialog, and upgrade opens a download link or starts UpgradeService.
 * A view passed to the constructor opens the environment dialog after three taps. The dialog's
 * choice is written to shared preferences and SystemFunction, background processes are killed, and
 * the OnEnvChooseListener callbacks run. Toasts, the message dialog and the environment dialog are
 * created lazily and reused for the life of one instance.
 */
package com.seldavio.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.R;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseApplication;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.upgrade.UpgradeService;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.Utils;
import com.seldafen.view.MessageDialog;
import com.seldafen.widget.MyDialogFactory;

@SuppressWarnings("unused")
public class UpdateUtil {

    private static final String TAG = UpdateUtil.class.getSimpleName();

    /**
     * Positions of the environment choices, matching radio buttons btn_0, btn_1 and btn_2 through
     * parseIndexToBtnId and parseBtnIdToIndex.
     */
    private static final int INDEX_TESTING_ENV = 0;
    private static final int INDEX_RELEASE_ENV = 1;
    private static final int INDEX_CUSTOMIZE_ENV = 2;
    /**
     * Number of taps on the toggle view that opens the environment dialog; the tap counter is
     * taken modulo this value.
     */
    private static final int ENABLED_DEV_COUNT = 3;
    /**
     * Group size handed to SystemFunction.setGroupSize when the server sends 0 or omits the limit.
     */
    private static final int DEFAULT_GOUP_RECEPIENT_SIZE = 200;

    /**
     * Counts toggle taps from 0 up to ENABLED_DEV_COUNT - 1, wrapping back to 0 each time the
     * dialog is opened.
     */
    private int mClickCount = 0;
    /**
     * Built on the first showChangeAPPEnv call and reused, so its button listeners keep the
     * callback passed on that first call.
     */
    private Dialog mChangeAppEnvDialog;
    private Activity mContext;

    private int versionCode;
    /**
     * Set by cancel(); a configuration response that arrives later is still passed to
     * parseConfiguration, but no version prompt is shown.
     */
    private boolean isCancel;
    /**
     * Read once at construction; decides whether the toggle view is wired up and whether
     * showEnvChooser shows the dialog.
     */
    private boolean mHackBuild;

    /**
     * Both toasts are cached so repeated prompts reuse one instance and cancel() can hide them.
     */
    private Toast mUpgradingToast;
    private Toast mLatestVersionToast;
    /**
     * One dialog is shared by every showMessageDialog call; its buttons are rebuilt on each call.
     */
    private MessageDialog mMessageDialog;

    /**
     * onEnvChoose runs after the environment dialog closes through either button; doLogout runs
     * only when the applied index differs from the saved one.
     */
    public interface OnEnvChooseListener {
        void onEnvChoose();
        void doLogout();
    }

    public UpdateUtil(Activity context) {
        mContext = context;
        versionCode = Utils.getVersionCode(context);
        isCancel = false;
        mHackBuild = SystemFunction.checkHackFlag();
    }

    private void showUpgradingToast() {
        if (mUpgradingToast == null) {
            mUpgradingToast = Toast.makeText(mContext, R.string.toast_upgrade, Toast.LENGTH_SHORT);
        }
        mUpgradingToast.show();
    }

    private void showLatestVersionToast() {
        if (mLatestVersionToast == null) {
            mLatestVersionToast = Toast.makeText(mContext, R.string.prompt_is_latest_version,
                    Toast.LENGTH_SHORT);
        }
        mLatestVersionToast.show();
    }

    private void dismissToasts() {
        if (mUpgradingToast != null) {
            mUpgradingToast.cancel();
        }
        if (mLatestVersionToast != null) {
            mLatestVersionToast.cancel();
        }
    }

    public UpdateUtil(Activity activity, View toggle) {
        this(activity, toggle, null);
    }

    /**
     * @param toggle hack版本中, 连续点击三次时弹出切换环境的对话框
     */
    public UpdateUtil(Activity activity, View toggle, OnEnvChooseListener callback) {
        // The toggle listener is installed only after the base constructor has read mHackBuild.
        this(activity);

        installDevelopingMode(toggle, callback);
    }

    /**
     * @desc 检测是否需要更新
     * @param isCheck boolean true - 请求时是否显示加载
     * @param isMessage boolean true - 在没有需要更新的时候是否提示
     */
    public void checkUp(boolean isCheck, boolean isMessage) {
        // Nothing is requested when the network check fails.
        if (!Utils.checkShowInvalidNetworkMsg(mContext)) return;

        // While the upgrade flag in preferences is set, only a toast is shown and no request is
        // sent.
        if (AppSharedPreferencesHelper.isUpgrade(mContext)) {
            showUpgradingToast();
        } else {
            HttpRequestListener listener = new HttpRequestListener() {
                @Override
                public void onSuccess(String ret) {
                    // The configuration is applied even after cancel(); only the version prompt
                    // depends on isCancel.
                    EvtarioHttpRequestUtil.parseConfiguration(ret);
                    if (!isCancel) {
                        parseTargetVersion(ret, isMessage);
                    }
                }
            };
            // isCheck is passed straight to the request, which decides whether loading is shown.
            EvtarioHttpRequestUtil up = new EvtarioHttpRequestUtil(mContext);
            up.doSystemConfig(isCheck, listener);
        }
    }

    /**
     * 解析升级信息，
     * 1. 是否需要升级
     * 2.强制更新
     * 3.关于打开下载升级App的方式
     */
    private boolean parseTargetVersion(TargetVersion target_version, boolean isMessage) {
        // Returns true when the server version is above versionCode. The String overload ignores
        // this result, so the dialog or toast is the only visible effect.
        boolean isNeedToUpgrade = false;
        if (target_version != null) {
            if (target_version.hasNewVersion(versionCode)) {
                // 提示版本更新，当点击了确定后，就会显示出一个正在进行appupdate的服务，不然就是取消更新
                isNeedToUpgrade = true;
                showUpdateDialog(target_version);
            } else {
                showLatestVersionPrompt(isMessage);
            }
        }

        return isNeedToUpgrade;
    }

    /**
     * Parses the raw response and reads its "data" object. A null or missing object returns
     * quietly, and a JSONException is logged.
     */
    private void parseTargetVersion(String ret, boolean isMessage) {
        TargetVersion target_version;
        JSONObject data = null;
        try {
            JSONObject json = JSonUtils.parseObjectWithoutException(ret);
            data = json == null ? null : json.getJSONObject("data");
            if (data == null) {
                return;
            }
            // from() also updates the group size in SystemFunction as a side effect.
            target_version = TargetVersion.from(data);
            // 解析出目前最新
            parseTargetVersion(target_version, isMessage);
        } catch (JSONException e) {
            Logger.e(TAG, "parseTargetVersion, exception: " + e.getMessage());
        }
    }

    /**
     * 是否强制更新版本
     */
    private void showUpdateDialog(final TargetVersion target_version) {
        if (target_version != null) {
            // A forced upgrade gets a single upgrade button and focus=true, which turns off auto
            // close, so the dialog stays open after the tap. Example: versionCode 10 and
            // android_force_upgrade 12 is forced; 12 and 12 is not.
            if (target_version.forceUpgrade(versionCode)) {
                showMessageDialog(target_version.getAndroid_upgrade_title(),
                        target_version.getAndroid_upgrade_content(),
                        new BaseActivity.OnMessageDialogBtnClickListener() {

                            @Override
                            public void onClick(int pos, String btnText) {
                                if (pos == 0) {
                                    // 确定
                                    upgrade(target_version);
                                }
                            }
                        }, true, R.string.dialog_action_upgrade);
            } else {
                // An optional upgrade has two buttons: index 0 upgrades and index 1 cancels with
                // no action. The dialog closes itself because focus is false.
                showMessageDialog(target_version.getAndroid_upgrade_title(),
                        target_version.getAndroid_upgrade_content(),
                        new BaseActivity.OnMessageDialogBtnClickListener() {

                            @Override
                            public void onClick(int pos, String btnText) {
                                if (pos == 0) {
                                    // 确定
                                    upgrade(target_version);
                                }
                                // 取消
                            }
                        }, false,
                        R.string.dialog_action_upgrade,
                        R.string.dialog_action_cancel);
            }
        }
    }

    /**
     * The toast appears only when asked for and the activity is still alive.
     */
    private void showLatestVersionPrompt(boolean isMessage) {
        if (isMessage) {
            // 没有更新版本的时候，告诉用户没有更新
            if (mContext != null && !mContext.isFinishing()) {
                showLatestVersionToast();
            }
        }
    }

    /**
     * Stops later responses from prompting and hides any toast already shown. It does not stop a
     * request that is already running.
     */
    public void cancel() {
        isCancel = true;
        dismissToasts();
    }

    /**
     * Reads the environment now in effect, not the saved index: the custom URL flag wins, then the
     * developing flag picks testing, else release.
     */
    private int getChooseOptionIndex() {
        return AppSharedPreferencesHelper.isEnableBackStageTestUrl() ? INDEX_CUSTOMIZE_ENV
                : (SystemFunction.isDevelopingEnv() ? INDEX_TESTING_ENV : INDEX_RELEASE_ENV);
    }

    /**
     * Shows the shared, non-cancelable dialog. Old buttons are removed, and each resource id in
     * buttons becomes a button whose position i is passed to listener.onClick. focus=true turns
     * off auto close.
     */
    public void showMessageDialog (String title, String content, BaseActivity.OnMessageDialogBtnClickListener
            listener, boolean focus, int... buttons) {
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog(mContext);
            mMessageDialog.setCancelable(false);
        }

        mMessageDialog.setAutoClosed(!focus);
        mMessageDialog.removeAllButton();
        mMessageDialog.setMsgTitle(title);
        mMessageDialog.setMsgContent(content);
        for (int i = 0; i < buttons.length; i++) {
            String text = mContext.getString(buttons[i]);
            mMessageDialog.addButton(text, (i == 0) ? true : false,
                    new MessageDialogClickListener(listener, i, text));
        }
        mMessageDialog.show();
    }

    /**
     * Binds a dialog button to its position and text so one listener can tell the buttons apart.
     */
    private static final class MessageDialogClickListener implements MessageDialog
            .ClickListenerInterface {
        private final BaseActivity.OnMessageDialogBtnClickListener mListener;
        private final int mIndex;
        private final String mName;

        MessageDialogClickListener(BaseActivity.OnMessageDialogBtnClickListener mListener, int mIndex, String
                mName) {
            this.mListener = mListener;
            this.mIndex = mIndex;
            this.mName = mName;
        }

        @Override
        public void doClick() {
            if (mListener != null) {
                mListener.onClick(mIndex, mName);
            }
        }
    }

    private void installDevelopingMode(final View toggle, final OnEnvChooseListener callback) {
        // The tap handler is installed only in hack builds and only when a toggle view is
        // supplied.
        if (!mHackBuild || toggle == null) return;

        toggle.setClickable(true);
        toggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!mContext.isFinishing()) {
                    // Example: taps give counts 1, 2, then 0, which opens the dialog; a fourth tap
                    // starts again at 1. Taps while the activity is finishing are not counted.
                    mClickCount = (++mClickCount)%ENABLED_DEV_COUNT;
                    if (mClickCount == 0) {
                        showChangeAPPEnv(callback);
                    }
                }
            }
        });
    }

    /**
     * Builds the dialog on the first call only. Building it writes the saved index back to
     * preferences and SystemFunction, then checks the matching radio button and fills the URL
     * field.
     */
    private void showChangeAPPEnv(final OnEnvChooseListener callBack) {
        if (mChangeAppEnvDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_chang_env, null);
            mChangeAppEnvDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(mContext,
                    dialogView, R.style.commonDialog);
            mChangeAppEnvDialog.setCanceledOnTouchOutside(false);
            mChangeAppEnvDialog.setCancelable(false);

            final EditText url = (EditText) dialogView.findViewById(R.id.address);
            int saveIndex = getLastSavedIndex();
            // The live environment is set from the saved index before the dialog is shown, so the
            // dialog and the app agree on the starting choice.
            applySelectedIndex(saveIndex, AppSharedPreferencesHelper.getBackStageTestServerURL());

            int checkedId = parseIndexToBtnId(saveIndex);
            final RadioGroup radioGroup = ButterKnife.findById(dialogView, R.id.env_ratio_group);
            // If the layout has no button for the saved index, the group is checked with id 0
            // instead.
            if (radioGroup.findViewById(checkedId) == null) {
                checkedId = 0;
            }
            radioGroup.check(checkedId);
            setUrlBySelectedIndex(url, saveIndex);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Each radio change only refreshes the URL field; nothing is stored until
                    // btn_left is pressed.
                    int index = parseBtnIdToIndex(checkedId);
                    setUrlBySelectedIndex(url, index);
                }
            });

            // btn_right closes the dialog and runs onEnvChoose without changing any setting.
            dialogView.findViewById(R.id.btn_right).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mChangeAppEnvDialog.dismiss();
                    doChooseCallback(callBack);
                }
            });

            // btn_left compares the environment in effect with the selected radio button and the
            // trimmed URL text, then applies the change.
            TextView btnOk = (TextView) dialogView.findViewById(R.id.btn_left);
            btnOk.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mChangeAppEnvDialog.dismiss();

                    int currentIndex = getChooseOptionIndex();
                    int id = radioGroup.getCheckedRadioButtonId();
                    int position = parseBtnIdToIndex(id);
                    String newUrl = url.getText().toString().trim();
                    doApplyIndexChanged(currentIndex, position, newUrl, callBack);
                }
            });
        }

        // Avoids a second show() when the dialog is already visible.
        if (!mChangeAppEnvDialog.isShowing()) {
            mChangeAppEnvDialog.show();
        }
    }

    /**
     * 设置文本根据所选择的环境
     */
    private void setUrlBySelectedIndex(TextView url, int selectedIndex) {
        // Only the custom choice makes the field editable and shows the stored custom URL. Testing
        // and release show the read-only host from SystemFunction.getEvtarioHost.
        if (selectedIndex == INDEX_CUSTOMIZE_ENV) {
            url.setEnabled(true);
            url.setText(AppSharedPreferencesHelper.getBackStageTestServerURL());
        } else {
            url.setEnabled(false);
            url.setText(SystemFunction.getEvtarioHost(selectedIndex == INDEX_TESTING_ENV));
        }
    }

    /**
     * Any index other than release or custom maps to btn_0.
     */
    private int parseIndexToBtnId(int index) {
        int checkedId = R.id.btn_0;
        if (INDEX_RELEASE_ENV == index) {
            checkedId = R.id.btn_1;
        } else if (INDEX_CUSTOMIZE_ENV == index) {
            checkedId = R.id.btn_2;
        }

        return checkedId;
    }

    /**
     * Any id other than btn_1 or btn_2 maps to the testing index.
     */
    private int parseBtnIdToIndex(int btnId) {
        int index = INDEX_TESTING_ENV;
        if (R.id.btn_1 == btnId) {
            index = INDEX_RELEASE_ENV;
        } else if (R.id.btn_2 == btnId) {
            index = INDEX_CUSTOMIZE_ENV;
        }

        return index;
    }

    /**
     * If the selection matches the environment in effect, only the build-specific reset and
     * onEnvChoose run. A custom choice with an edited URL, or a different selection, is persisted.
     * Then background processes are killed, logout may run, onEnvChoose runs, and the index is
     * saved.
     */
    private void doApplyIndexChanged(int currentIndex, int newIndex, String newUrl, final OnEnvChooseListener callBack) {
        if (currentIndex == newIndex) {
            // The same custom choice with a different URL is only logged here and then falls
            // through to the full apply below.
            if (newIndex == INDEX_CUSTOMIZE_ENV && !TextUtils.equals(newUrl, AppSharedPreferencesHelper.getBackStageTestServerURL())) {
                Logger.d("url: " + newUrl + ", save url: " + AppSharedPreferencesHelper.getBackStageTestServerURL());
            } else {
                // Reselecting the current choice still forces release mode in a debug build, or
                // testing mode in a non-debug build, and reloads the IM config.
                if (BaseApplication.getInstance().isDebugBuild() && INDEX_RELEASE_ENV == newIndex) {
                    /**
                     * 若是没有产生新的选择环境, 再选择正式环境时, 则强制重新设置
                     */
                    SystemFunction.setDevelopingEnv(false);
                    BaseApplication.getInstance().initXBIMConfig();
                } else if (!BaseApplication.getInstance().isDebugBuild() && INDEX_TESTING_ENV == newIndex) {
                    SystemFunction.setDevelopingEnv(true);
                    BaseApplication.getInstance().initXBIMConfig();
                }
                doChooseCallback(callBack);
                return ;
            }
        }

        // Read before applySelectedIndex, because the fallback for a missing stored index depends
        // on the developing flag, which applySelectedIndex changes.
        int saveIndex = getLastSavedIndex();
        applySelectedIndex(newIndex, newUrl);

        ActivityManager am = (ActivityManager) mContext.getSystemService(mContext.ACTIVITY_SERVICE);
        // Below API 8 restartPackage is used; from API 8 on, killBackgroundProcesses is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            am.restartPackage(mContext.getPackageName());
        } else {
            am.killBackgroundProcesses(mContext.getPackageName());
        }


        // Logout runs only when the saved choice changes. Example: saved custom and new custom
        // with an edited URL gives no logout, only onEnvChoose.
        if (saveIndex != newIndex) {
            doLogoutCallBack(callBack);
        }
        doChooseCallback(callBack);

        // The index is saved after both callbacks run.
        setLastSavedIndex(newIndex);
    }

    /**
     * The custom choice turns on the custom URL flag and stores the URL; the developing flag is
     * left as it was. Other choices turn the flag off and set developing mode on for testing or
     * off for release.
     */
    private void applySelectedIndex(int index, String newUrl) {
        if (index == INDEX_CUSTOMIZE_ENV) {
            AppSharedPreferencesHelper.setEnableBackStageTestUrl(mContext, true);
            AppSharedPreferencesHelper.setBackStageTestServerURL(mContext, newUrl);
        } else {
            AppSharedPreferencesHelper.setEnableBackStageTestUrl(mContext, false);
            if (index == INDEX_TESTING_ENV) {
                SystemFunction.setDevelopingEnv(true);
            } else {
                SystemFunction.setDevelopingEnv(false);
            }
        }
    }

    /**
     * Falls back to testing or release, based on the current developing flag, when no index is
     * stored.
     */
    private int getLastSavedIndex() {
        return AppSharedPreferencesHelper.getChooseEnvIndex(SystemFunction.isDevelopingEnv() ?
                INDEX_TESTING_ENV : INDEX_RELEASE_ENV);
    }

    private void setLastSavedIndex(int index) {
        AppSharedPreferencesHelper.setChooseEnvIndex(mContext, index);
    }

    private void doChooseCallback(OnEnvChooseListener callBack) {
        if (callBack != null) {
            callBack.onEnvChoose();
        }
    }

    private void doLogoutCallBack(OnEnvChooseListener callBack) {
        if (callBack != null) {
            callBack.doLogout();
        }
    }

    /**
     * @desc 静态方法, 弹出版本切换框的入口
     */
    public static void showEnvChooser(Activity context, OnEnvChooseListener callBack) {
        UpdateUtil helper = new UpdateUtil(context);
        if (helper.mHackBuild) {
            helper.showChangeAPPEnv(callBack);
        } else {
            // 打出的release版本, 不会出现隐藏后台切换环境界面, 但支持登录跳转
            callBack.onEnvChoose();
        }
    }

    private void upgrade(TargetVersion target_version) {
        // The URL path opens android_download_url with ACTION_VIEW and returns early, with a log,
        // when it is empty.
        if (target_version.isNeed_url_upgrade()) {
            // 由于有些地方没有这个值, 所以要判空
            if (TextUtils.isEmpty(target_version.android_download_url)) {
                Logger.e("The server download address is empty");
                return;
            }
            Uri address = Uri.parse(target_version.android_download_url);
            Intent data = new Intent(Intent.ACTION_VIEW, address);
            mContext.startActivity(data);
        } else {
            // The service path passes the download URL, package name and both version codes to
            // UpgradeService under its prefixed keys. The URL is not checked for emptiness here.
            Intent intent = new Intent(mContext, UpgradeService.class);
            Bundle bundle = new Bundle();
            bundle.putString("UpgradeService:UPGRADE_URL",
                    target_version.getAndroid_download_url());
            bundle.putString("UpgradeService:PACKAGE_NAME",
                    mContext.getPackageName());
            bundle.putInt("UpgradeService:CURRENT_VERSION_CODE", versionCode);
            bundle.putInt("UpgradeService:NEWEST_VERSION_CODE", target_version.getAndroid_version());
            intent.putExtras(bundle);
            mContext.startService(intent);
        }
    }

    /**
     * 对应这样的JSON串：
     *     data{
     *          需要更新有两种方式 1、android_download_url，放在android应用市场，点击button直接拨开url
     *                          2、json表内容如下，是根据android_download_url链接，下载，然后进行安装
     *          android_dev_download_url,
     *          android_dev_upgrade_content,
     *          android_dev_upgrade_title,
     *          android_dev_version,
     *          android_download_url,
     *          android_force_upgrade,
     *          android_upgrade_content,
     *          android_upgrade_title,
     *          android_version,
     *          ENABLE_XBKP,
     *          name,
     *          need_url_upgrade
     *     }
     */
    private static class TargetVersion{
        private String android_dev_download_url;
        private String android_dev_upgrade_content;
        private String android_dev_upgrade_title;
        private String android_download_url;
        private String android_upgrade_content;
        private String android_upgrade_title;
        private String name;
        private boolean ENABLE_XBKP;
        private boolean need_url_upgrade;
        private int android_dev_version;
        private int android_version;
        private int android_force_upgrade;
        // service group size
        private int GROUP_MESSAGE_RECEIVER_SIZE_LIMIT;

        public boolean isNeed_url_upgrade() {
            return need_url_upgrade;
        }

        public void setNeed_url_upgrade(boolean need_url_upgrade) {
            this.need_url_upgrade = need_url_upgrade;
        }

        public String getAndroid_upgrade_title() {
            return android_upgrade_title;
        }

        public void setAndroid_upgrade_title(String android_upgrade_title) {
            this.android_upgrade_title = android_upgrade_title;
        }

        public String getAndroid_upgrade_content() {
            return android_upgrade_content;
        }

        public void setAndroid_upgrade_content(String android_upgrade_content) {
            this.android_upgrade_content = android_upgrade_content;
        }

        public int getAndroid_dev_version() {
            return android_dev_version;
        }

        public void setAndroid_dev_version(int android_dev_version) {
            this.android_dev_version = android_dev_version;
        }

        public String getAndroid_dev_download_url() {
            return android_dev_download_url;
        }

        public void setAndroid_dev_download_url(String android_dev_download_url) {
            this.android_dev_download_url = android_dev_download_url;
        }

        public boolean isENABLE_XBKP() {
            return ENABLE_XBKP;
        }

        public void setENABLE_XBKP(boolean ENABLE_XBKP) {
            this.ENABLE_XBKP = ENABLE_XBKP;
        }

        public String getAndroid_dev_upgrade_content() {
            return android_dev_upgrade_content;
        }

        public void setAndroid_dev_upgrade_content(String android_dev_upgrade_content) {
            this.android_dev_upgrade_content = android_dev_upgrade_content;
        }

        public String getAndroid_dev_upgrade_title() {
            return android_dev_upgrade_title;
        }

        public void setAndroid_dev_upgrade_title(String android_dev_upgrade_title) {
            this.android_dev_upgrade_title = android_dev_upgrade_title;
        }

        /**
         * A failed parse yields an all-default instance, whose android_version 0 means no newer
         * version for any non-negative versionCode. The group size is pushed to SystemFunction
         * either way.
         */
        private static TargetVersion from(JSONObject data) {
            TargetVersion target_version = JSonUtils.parseObjectWithoutException(data.toJSONString(),
                    TargetVersion.class);
            target_version = target_version == null ? new TargetVersion() : target_version;
            SystemFunction.setGroupSize(target_version.getGROUP_MESSAGE_RECEIVER_SIZE_LIMIT());
            return target_version;
        }

        /**
         * Strictly greater: a server version equal to the installed one is not treated as new.
         */
        public boolean hasNewVersion(int currentVersionCode) {
            return getAndroid_version() > currentVersionCode;
        }

        public boolean hasNewDevelopingVersion(int currentVersionCode) {
            return getAndroid_dev_version() > currentVersionCode;
        }

        public boolean forceUpgrade(int currentVersionCode) {
            // A versionCode of 0 is never forced, whatever the server sends.
            return getAndroid_force_upgrade() > currentVersionCode && currentVersionCode != 0;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAndroid_version() {
            return android_version;
        }

        public void setAndroid_version(int android_version) {
            this.android_version = android_version;
        }

        public int getAndroid_force_upgrade() {
            return android_force_upgrade;
        }

        public void setAndroid_force_upgrade(int android_force_upgrade) {
            this.android_force_upgrade = android_force_upgrade;
        }

        public String getAndroid_download_url() {
            return android_download_url;
        }

        public void setAndroid_download_url(String android_download_url) {
            this.android_download_url = android_download_url;
        }

        /**
         * Example: a missing or 0 limit returns 200, while 50 returns 50.
         */
        public int getGROUP_MESSAGE_RECEIVER_SIZE_LIMIT() {
            // 服务器未返回时使用默认值
            return GROUP_MESSAGE_RECEIVER_SIZE_LIMIT == 0 ? DEFAULT_GOUP_RECEPIENT_SIZE
                    : GROUP_MESSAGE_RECEIVER_SIZE_LIMIT;
        }

        public void setGROUP_MESSAGE_RECEIVER_SIZE_LIMIT(int GROUP_MESSAGE_RECEIVER_SIZE_LIMIT) {
            this.GROUP_MESSAGE_RECEIVER_SIZE_LIMIT = GROUP_MESSAGE_RECEIVER_SIZE_LIMIT;
        }
    }
}
