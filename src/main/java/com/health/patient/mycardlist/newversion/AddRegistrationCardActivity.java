/*
 * Runs a form for adding a registration card. onContentChanged wires the views, sets the title,
 * creates the three presenters, requests a config and starts a background thread. The config reply
 * decides which optional sections appear, what their labels and hints say, and which fields are
 * required. The get-PIN button starts a 60-second countdown. A runnable on the background handler
 * sleeps and decrements the shared time field, then messages uiHandler on the main thread.
 * uiHandler repaints the button and posts the runnable again until the count runs out or
 * terminateCount is set. doCommit validates the form and sends it to the add presenter. A
 * successful add posts a refresh event with the parsed card list and closes the screen.
 */
package com.health.patient.mycardlist.newversion;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.cashier.presenter.GetConfigInfoPresenter;
import com.health.patient.cashier.presenter.GetConfigInfoPresenterImpl;
import com.health.patient.cashier.view.GetConfigInfoView;
import com.health.patient.registrationcard.AddRegistrationCardPresenter;
import com.health.patient.registrationcard.AddRegistrationCardView;
import com.health.patient.registrationcard.RegistrationCardConfirmCodeSendView;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenter;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenterImpl;
import com.health.patient.registrationcard.newversion.AddRegistrationCardPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.ConfigInfo;
import com.evtario.appbase.bean.ConfigInfoList;
import com.evtario.appbase.bean.ConfigItemInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.FlowRadioGroup;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.bean.RegistrationCardModel;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddRegistrationCardActivity extends PatientBaseActivity implements RegistrationCardConfirmCodeSendView, AddRegistrationCardView, GetConfigInfoView {
    private final static String TAG = AddRegistrationCardActivity.class.getSimpleName();

    /**
     * Compared with the tags that parseItemData stores on the ID and card-number fields; only this
     * exact value makes those fields mandatory in doCommit.
     */
    private final static String MUST_FLAG_VALUE_TRUE = "1";

    @BindView(com.health.im.R.id.root_layout)
    LinearLayout mRootView;
    @BindView(R.id.activity_add_card_edit_name)
    EditText mNameEditText;
    @BindView(R.id.tv_id)
    TextView mIDText;
    @BindView(R.id.activity_add_card_edit_id)
    EditText mIDEditText;
    @BindView(R.id.tv_mobile)
    TextView mMobileText;
    @BindView(R.id.activity_add_card_edit_mobile)
    EditText mMobileEditText;
    @BindView(R.id.tv_pin)
    TextView mPinText;
    @BindView(R.id.activity_add_card_edit_pin)
    EditText mPinEditText;
    @BindView(R.id.activity_add_card_btn_get_pin)
    TextView mGetPinButton;
    @BindView(R.id.activity_add_card_edit_card)
    EditText mCardNumEditText;
    @BindView(R.id.tv_card)
    TextView mCardText;
    @BindView(R.id.add_card_description)
    TextView mTopHintView;
    @BindView(R.id.radio_group_gender)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_relation)
    TextView mRelationText;
    @BindView(R.id.radio_group_relation)
    FlowRadioGroup mRelationGroup;

    @BindView(R.id.ll_id)
    LinearLayout mIDLayout;
    @BindView(R.id.ll_card_id)
    LinearLayout mCardLayout;
    @BindView(R.id.ll_mobile)
    LinearLayout mMobileLayout;
    @BindView(R.id.ll_relation)
    LinearLayout mRelationLayout;
    @BindView(R.id.ll_pin)
    LinearLayout mPinLayout;

    @BindView(R.id.layout_with_data)
    ScrollView mNormalView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    /**
     * Bound to the HandlerThread's looper in initData, so the countdown's one-second sleeps happen
     * off the main thread.
     */
    private Handler mHandler;
    /**
     * 1 is set when the man button is checked and 2 for the woman button; doCommit sends it as a
     * string, so the value stays "1" if the user never touches the group.
     */
    private int mSelectSex = 1;

    private AddRegistrationCardPresenter mAddRegistrationCardPresenter;
    private RetrieveConfirmCodePresenter mRetrieveConfirmCodePresenter;
    private GetConfigInfoPresenter mGetConfigInfoPresenter;

    private static final int INTERVAL_BETWEEN_SEND_CONFIRM_CODE = 60;

    /**
     * Remaining countdown seconds. It is written on the background thread and read on the main
     * thread in uiHandler.
     */
    private int time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
    /**
     * Set by onDestroy and setHttpException to stop the countdown, and cleared again by each
     * get-PIN click.
     */
    private boolean terminateCount = false;
    private final InputFilter nameFilter = new AddRegistrationCardActivity.MyInputFilter();

    /**
     * Each run decrements first and then sleeps, so the first message after a reset to 60 carries
     * 59. When time is already 0 or terminateCount is set, nothing is sent and the chain of posts
     * ends.
     */
    Runnable oneSecondThread = new Runnable() {
        @Override
        public void run() {
            try {
                if ((time > 0) && !terminateCount) {
                    time--;
                    Thread.sleep(1000);

                    Message msg = new Message();
                    msg.arg1 = time;
                    uiHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    };

    /**
     * The no-argument Handler uses the looper of the thread that creates it. The activity's fields
     * are initialised on the main thread, so button updates happen there.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Stops the chain for a finishing activity. This covers a message sent by a run that
            // was already sleeping when onDestroy cleared the queues.
            if (isFinishing()) {
                return;
            }

            super.handleMessage(msg);
            // The check uses the shared time rather than msg.arg1. After 60 rounds time is 0 and
            // the else branch restores the button's colour and text and re-enables it.
            if ((time > 0) && !terminateCount) {
                mGetPinButton.setText(getResources().getString(R.string.activity_add_card_btn_get_pin_hint, msg.arg1));

                // Reposting the runnable to the background handler is what drives the next tick.
                mHandler.post(oneSecondThread);
            } else {
                mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
                mGetPinButton.setText(R.string.activity_add_card_btn_get_pin);
                mGetPinButton.setEnabled(true);
            }
        }
    };

    /**
     * Caps the name at 16 characters and rejects any insertion containing characters outside the
     * allowed set.
     */
    private static class MyInputFilter implements InputFilter {
        private static final int MAX_NAME_LENGTH = 16;

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // keep is the room left once the replaced span is removed. Example: dest length 14
            // with 2 characters selected gives 16 - (14 - 2) = 4.
            int keep = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));

            String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$";
            Pattern p = Pattern.compile(regCharset);
            Matcher m = p.matcher(source);
            if (m.find()) {
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    // null tells the framework to accept the input unchanged. Example: with keep
                    // 4, a 3-character insertion is accepted as is.
                    return null; // keep original
                } else {
                    // Truncates an over-long insertion. Example: with keep 4, pasting 6 characters
                    // inserts only the first 4.
                    return source.subSequence(start, start + keep);
                }
            } else {
                return "";
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_registration_card);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // This runs after setContentView has put the layout in place. initData must run before any
        // click, because the get-PIN listener uses mHandler and the presenters.
        initView();
        initTitle();
        initData();
    }

    private void initView() {
        mNameEditText.setFilters(new InputFilter[]{nameFilter});

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_btn_man == checkedId) {
                    mSelectSex = 1;
                } else if (R.id.radio_btn_woman == checkedId) {
                    mSelectSex = 2;
                }
            }
        });

        mGetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strMobile = mMobileEditText.getText().toString();
                if (TextUtils.isEmpty(strMobile)) {
                    ToastUtil.getInstance(mContext).promptInputMobile();
                    return;
                }
                if (!RegexUtil.checkMobile(strMobile)) {
                    ToastUtil.getInstance(mContext).promptInvalidMobile();
                    return;
                }

                // time and the flag are reset before posting. Otherwise a count stopped earlier by
                // an error, or one still at 0, would end at once. The button stays disabled until
                // uiHandler's else branch.
                time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
                terminateCount = false;
                mGetPinButton.setEnabled(false);
                mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
                mHandler.post(oneSecondThread);

                // The request goes out together with the countdown, not after it; a server error
                // later stops the count through setHttpException.
                mRetrieveConfirmCodePresenter.doRetrieveConfirmCode(strMobile, "bind_card");
            }
        });
    }

    private void initData() {
        mRetrieveConfirmCodePresenter = new RetrieveConfirmCodePresenterImpl(this, this);
        mAddRegistrationCardPresenter = new AddRegistrationCardPresenterImpl(this, this);
        mGetConfigInfoPresenter = new GetConfigInfoPresenterImpl(this, this);

        // loadSystemConfig does nothing while the presenter is null, so it must follow the
        // presenter's creation.
        loadSystemConfig();

        // Priority 5 is passed as the thread priority. The thread is quit in onDestroy.
        HandlerThread mHandlerThread = new HandlerThread("count", 5);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    private void initTitle() {
        decodeSystemTitle(R.string.activity_add_card_title, backClickListener);
    }

    @Override
    protected void onDestroy() {
        // Pending messages and runnables are dropped before the looper quits, and terminateCount
        // stops a run already in progress from counting further.
        uiHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quit();
        terminateCount = true;
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void dealWithConfirmCodeResult(String json) {

    }

    @Override
    public void dealWithAddResult(String json) {
        // A null data object or an unparsable model still posts the event, with a null list, and
        // still closes the screen.
        hideProgress();

        JSONObject dataObject = JSONObject.parseObject(json).getJSONObject("data");

        List<RegistrationCard> registrationCardList = null;
        if (dataObject != null) {
            RegistrationCardModel registrationCardModel = JSonUtils.parseObjectWithoutException(dataObject.toJSONString(), RegistrationCardModel.class);
            if (registrationCardModel != null) {
                registrationCardList = registrationCardModel.getCard_array();
            } else {
                Logger.d(TAG, "Registration Card model is null result = " + json);
            }
        } else {
            Logger.d(TAG, "Registration Card data is null");
        }

        postEventBus(new RefreshRegistrationCardEvent(registrationCardList));

        finish();
    }

    @Override
    public void refreshConfigInfoSuccess(String json) {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mNormalView);

        // Only the first ConfigInfoList in the "info" array is used; an empty or missing array
        // leaves the form as laid out.
        JSONObject dataObj = JSONObject.parseObject(json).getJSONObject("data");
        String configInfo = dataObj.getString("info");
        List<ConfigInfoList> configInfoLists = JSON.parseArray(configInfo, ConfigInfoList.class);
        if (configInfoLists != null && !configInfoLists.isEmpty()) {
            ConfigInfoList configInfoList = configInfoLists.get(0);
            parseItemData(configInfoList);
        }
    }

    private void parseItemData(ConfigInfoList configInfoList) {
        mTopHintView.setText(configInfoList.getComments());

        // Sections whose display type is not listed are not made visible here. Only types 1 and 4
        // store a must flag, so only the ID and card-number fields can become required.
        List<ConfigInfo> configList = configInfoList.getArray();
        // display types: 1 ID card, 2 mobile, 3 pin, 4 card number, 5 relation
        for (ConfigInfo configInfo : configList) {
            switch (configInfo.getDisplayType()) {
                case "1":
                    mIDLayout.setVisibility(View.VISIBLE);
                    mIDText.setText(configInfo.getDisplayName());
                    mIDEditText.setHint(configInfo.getPlaceHolder());
                    mIDEditText.setTag(configInfo.getMustFlag());
                    break;
                case "2":
                    mMobileLayout.setVisibility(View.VISIBLE);
                    mMobileText.setText(configInfo.getDisplayName());
                    mMobileEditText.setHint(configInfo.getPlaceHolder());
                    break;
                case "3":
                    mPinLayout.setVisibility(View.VISIBLE);
                    mPinText.setText(configInfo.getDisplayName());
                    mPinEditText.setHint(configInfo.getPlaceHolder());
                    break;
                case "4":
                    mCardLayout.setVisibility(View.VISIBLE);
                    mCardText.setText(configInfo.getDisplayName());
                    mCardNumEditText.setHint(configInfo.getPlaceHolder());
                    mCardNumEditText.setTag(configInfo.getMustFlag());
                    break;
                case "5":
                    mRelationLayout.setVisibility(View.VISIBLE);
                    mRelationText.setText(configInfo.getDisplayName());
                    List<ConfigItemInfo> infoList = configInfo.getList();
                    if (infoList != null && !infoList.isEmpty()) {
                        try {
                            for (ConfigItemInfo itemInfo : infoList) {
                                RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button, null);
                                radioButton.setText(itemInfo.getName());
                                // The item's code, parsed as an int, becomes the button's view id,
                                // and doCommit sends it back as relationType. For example, code
                                // "3" gives id 3 and relationType "3". A non-numeric code throws
                                // and ends the loop, so later items get no button.
                                radioButton.setId(Integer.parseInt(itemInfo.getCode()));
                                radioButton.setPadding(Utils.dp2px(this, 16), 0, 0, 0);
                                mRelationGroup.addView(radioButton);
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e.getMessage());
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void refreshConfigInfoFailure(String message) {
        ToastUtil.getInstance(this).makeText(message);

        // Swaps the form for the no-internet page, whose reload event is handled in
        // onEventMainThread.
        mNormalView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void setHttpException(String s) {
        // Stops the countdown; its last tick is not shown, because the runnable stops posting.
        terminateCount = true;
        ToastUtil.getInstance(mContext).promptServerError(s);
    }

    @Override
    public void onEventMainThread(Object param) {
        if (param instanceof RefreshRegistrationCardEvent) {
            finish();
        } else if (param instanceof SelectVisitCardEvent) {
            finish();
        } else if (param instanceof PageStatusReloadEvent) {
            if (Utils.isNetworkAvailable(this)) {
                showProgress();
                loadSystemConfig();
            } else {
                Toast.makeText(this, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        super.onEventMainThread(param);
    }

    private void loadSystemConfig() {
        if (mGetConfigInfoPresenter != null) {
            // The request is sent with fixed arguments together with the current hospital id kept
            // in shared preferences.
            mGetConfigInfoPresenter.getConfigInfo(true, "87", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        }
    }

    /**
     * The checks run in this order: name, ID if required, ID format if given, mobile presence and
     * format, PIN, then card number if required. The first failure shows a toast and stops without
     * sending.
     */
    public void doCommit(View view) {
        String hospitalGuid = PatientHelper.getHospitalGuid();
        String name = mNameEditText.getText().toString().trim();
        String idCard = mIDEditText.getText().toString();
        String mobile = mMobileEditText.getText().toString();
        String pin = mPinEditText.getText().toString();
        String hisCard = mCardNumEditText.getText().toString();
        String relationType = null;
        if (mRelationLayout.getVisibility() == View.VISIBLE) {
            // If no relation is checked, getCheckedRadioButtonId returns -1, so "-1" is sent. When
            // the section is hidden, null is sent.
            relationType = Integer.toString(mRelationGroup.getCheckedRadioButtonId());
        }
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(mContext).promptInputName();
            return;
        }

        // The tag is null when the config never listed an ID field; TextUtils.equals then returns
        // false and the ID stays optional.
        String mustFlag = (String) mIDEditText.getTag();
        // An empty ID passes when the flag is not "1"; the card-number field's tag is checked
        // below.
        if (TextUtils.equals(MUST_FLAG_VALUE_TRUE, mustFlag) && TextUtils.isEmpty(idCard)) {
            ToastUtil.getInstance(mContext).promptInputID();
            return;
        }

        if (!TextUtils.isEmpty(idCard) && !RegexUtil.checkIdCard(idCard)) {
            ToastUtil.getInstance(mContext).promptInvalidID();
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.getInstance(mContext).promptInputMobile();
            return;
        }
        if (!RegexUtil.checkMobile(mobile)) {
            ToastUtil.getInstance(mContext).promptInvalidMobile();
            return;
        }

        if (TextUtils.isEmpty(pin)) {
            ToastUtil.getInstance(mContext).promptEmptyAuthorityCode();
            return;
        }
        String cardMustFlag = (String) mCardNumEditText.getTag();
        if (TextUtils.equals(MUST_FLAG_VALUE_TRUE, cardMustFlag) && TextUtils.isEmpty(hisCard)) {
            CharSequence cardHint = mCardNumEditText.getHint();
            // The toast uses the card field's hint from the config, or the section label when the
            // hint is empty.
            ToastUtil.getInstance(mContext).makeText(TextUtils.isEmpty(cardHint) ? mCardText.getText().toString() : cardHint.toString());
            return;
        }

        showProgress();
        // Sex goes as "1" or "2". The sixth argument is always null here.
        mAddRegistrationCardPresenter.addRegistrationCard(hospitalGuid, name, idCard, "" + mSelectSex, mobile, null, pin, hisCard, relationType);
    }
}
