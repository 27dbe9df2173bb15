/*
 * Collects a person's details for registration (name, gender, ID number, mobile, SMS code, card
 * number, relation) and submits them through presenters. After the layout is set, onContentChanged
 * wires the views and presenters and requests a server configuration. That configuration decides
 * which input rows appear and which fields are mandatory. The get-code button starts a 60-second
 * countdown that passes between a background handler and the main-thread uiHandler through the
 * shared time and terminateCount fields. doCommit validates in order and submits; the reply either
 * posts an event and finishes, or opens a merge dialog whose choice is submitted again.
 */
package com.health.patient.registrationpeople.add;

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
import com.health.patient.registrationcard.RegistrationCardConfirmCodeSendView;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenter;
import com.health.patient.registrationcard.RetrieveConfirmCodePresenterImpl;
import com.linhe.people.R;
import com.evtario.appbase.bean.ConfigInfo;
import com.evtario.appbase.bean.ConfigInfoList;
import com.evtario.appbase.bean.ConfigItemInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.FlowRadioGroup;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.AddRegistrationPeopleEvent;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登记就诊人信息的activity
 * 1.身份证号不一定必须。
 */
public class AddRegistrationPeopleActivity extends PatientBaseActivity implements RegistrationCardConfirmCodeSendView, AddRegistrationPeopleContract.AddRegistrationPeopleView, GetConfigInfoView, MergeRegistrationPeopleFragment.MergeRegistrationPeopleListener {
    /**
     * Log tag used by parseItemData and showMergeView.
     */
    private static final String TAG = AddRegistrationPeopleActivity.class.getSimpleName();
    @BindView(R.id.layout_with_data)
    ScrollView mNormalView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    //姓名
    @BindView(R.id.activity_add_card_edit_name)
    EditText mNameEditText;

    //身份证号
    @BindView(R.id.tv_id)
    TextView mIDText;
    @BindView(R.id.activity_add_card_edit_id)
    EditText mIDEditText;

    //手机号
    @BindView(R.id.tv_mobile)
    TextView mMobileText;
    @BindView(R.id.activity_add_card_edit_mobile)
    EditText mMobileEditText;

    //验证码
    @BindView(R.id.tv_pin)
    TextView mPinText;
    @BindView(R.id.activity_add_card_edit_pin)
    EditText mPinEditText;
    @BindView(R.id.activity_add_card_btn_get_pin)
    TextView mGetPinButton;

    //就诊卡
    @BindView(R.id.activity_add_card_edit_card)
    EditText mCardNumEditText;
    @BindView(R.id.tv_card)
    TextView mCardText;

    @BindView(R.id.add_card_description)
    TextView mTopHintView;
    //性别
    @BindView(R.id.radio_group_gender)
    RadioGroup mRadioGroup;

    //与就诊人关系
    @BindView(R.id.tv_relation)
    TextView mRelationText;
    @BindView(R.id.radio_group_relation)
    FlowRadioGroup mRelationGroup;

    @BindView(com.health.im.R.id.root_layout)
    LinearLayout mRootView;
    //身份证控件的整体布局
    @BindView(R.id.ll_id)
    LinearLayout mIDLayout;
    //就诊卡控件的整体布局
    @BindView(R.id.ll_card_id)
    LinearLayout mCardLayout;
    //手机控件的整体布局
    @BindView(R.id.ll_mobile)
    LinearLayout mMobileLayout;
    //验证码控件的整体布局
    @BindView(R.id.ll_pin)
    LinearLayout mPinLayout;
    //与就诊人关系整体布局
    @BindView(R.id.ll_relation)
    LinearLayout mRelationLayout;

    //身份证是否是必填标志位,1：必填 0：可不填
    private static final String MUST_FLAG_VALUE_TRUE = "1";

    private RetrieveConfirmCodePresenter mRetrieveConfirmCodePresenter;
    private AddRegistrationPeopleContract.AddRegistrationPeoplePresenter mAddRegistrationPeoplePresenter;
    private GetConfigInfoPresenter mGetConfigInfoPresenter;
    //默认选中男
    private int mSelectSex = 1;

    /**
     * Runs oneSecondThread on the HandlerThread started in initData; onDestroy clears its queue
     * and quits its looper.
     */
    private Handler mHandler;
    /**
     * Set by setHttpException and onDestroy to stop the countdown early; reset to false each time
     * a new code is requested.
     */
    private boolean terminateCount = false;
    //短信发送间隔时间 秒
    private int time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
    //获取验证码的间隔时间
    private static final int INTERVAL_BETWEEN_SEND_CONFIRM_CODE = 60;

    //合并就诊人地列表
    private static final String FRAGMENT_TAG_MERGE = "merge";
    /**
     * Created on first use and reused for every merge prompt; onDestroy dismisses it if it is
     * showing.
     */
    private MergeRegistrationPeopleFragment mDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_registration_card);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Called once setContentView has installed the layout. initView, initTitle and initData
        // all touch views or create the presenters, so they run here rather than before the layout
        // exists.
        initView();
        initTitle();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Name input passes through MyInputFilter, which caps the length and drops any insertion
        // containing a disallowed character.
        mNameEditText.setFilters(new InputFilter[]{nameFilter});

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_btn_man == checkedId) {
                    // The gender code sent on submit is 1 for the man button and 2 for the woman
                    // button; any other id leaves the previous value in place.
                    mSelectSex = 1;
                } else if (R.id.radio_btn_woman == checkedId) {
                    mSelectSex = 2;
                }
            }
        });

        mGetPinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mMobileEditText.getText().toString();
                // A code request only goes out for a non-empty mobile that passes
                // RegexUtil.checkMobile. Otherwise a prompt is shown and the button stays enabled.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.getInstance(mContext).promptInputMobile();
                } else if (!RegexUtil.checkMobile(mobile)) {
                    ToastUtil.getInstance(mContext).promptInvalidMobile();
                } else {
                    // Resetting time and terminateCount before posting restarts the countdown at
                    // 60 even after a stopped run. The button stays disabled until uiHandler
                    // re-enables it.
                    time = INTERVAL_BETWEEN_SEND_CONFIRM_CODE;
                    terminateCount = false;
                    mGetPinButton.setEnabled(false);
                    mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
                    mHandler.post(oneSecondThread);
                    mRetrieveConfirmCodePresenter.doRetrieveConfirmCode(mobile, "bind_card");
                }
            }
        });
    }

    private void initData() {
        mRetrieveConfirmCodePresenter = new RetrieveConfirmCodePresenterImpl(this, this);
        mAddRegistrationPeoplePresenter = new AddRegistrationPeoplePresenterImpl(this, this);
        mGetConfigInfoPresenter = new GetConfigInfoPresenterImpl(this, this);
        loadSystemConfig();

        HandlerThread mHandlerThread = new HandlerThread("count", Thread.NORM_PRIORITY);
        mHandlerThread.start();
        // The countdown sleeps on this background looper so the main thread is never blocked.
        // onDestroy clears its queue and quits the thread.
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    private void initTitle() {
        decodeSystemTitle(R.string.activity_add_card_title, backClickListener);
    }

    @Override
    protected void onDestroy() {
        // Both handlers drop their pending work first, so no countdown tick touches the button
        // after destruction. Quitting the looper then ends the background thread.
        uiHandler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        mHandler.getLooper().quit();
        terminateCount = true;
        if (mDialogFragment != null && mDialogFragment.isVisible()) {
            mDialogFragment.dismiss();
        }
        super.onDestroy();
    }

    Runnable oneSecondThread = new Runnable() {
        @Override
        public void run() {
            try {
                // Each run does one tick: it decrements time, waits one second on the background
                // thread, then sends the new value to uiHandler. Starting from 60, the first
                // message carries 59 and the sixtieth carries 0. Nothing is sent once time is 0 or
                // terminateCount is set.
                if (time > 0 && !terminateCount) {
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
     * Constructed while the activity is created on the main thread, so this handler delivers on
     * the main looper and may update mGetPinButton.
     */
    Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (!isFinishing()) {
                super.handleMessage(msg);
                // While counting, shows the remaining seconds and schedules the next tick. Once
                // time has reached 0 or the count was stopped, restores the button's colour, label
                // and enabled state.
                if (time > 0 && !terminateCount) {
                    mGetPinButton.setText(getResources().getString(R.string.activity_add_card_btn_get_pin_hint, msg.arg1));
                    mHandler.post(oneSecondThread);
                } else {
                    mGetPinButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
                    mGetPinButton.setText(R.string.activity_add_card_btn_get_pin);
                    mGetPinButton.setEnabled(true);
                }
            }
        }
    };

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshConfigInfoSuccess(String result) {
        PageNullOrErrorView.hide(mPageNullOrErrorView, mNormalView);
        // The reply is read as JSON: the info string inside the data object is parsed into
        // ConfigInfoList items. A null or empty list leaves every row as the layout had it.
        List<ConfigInfoList> list = JSON.parseArray(JSONObject.parseObject(result).getJSONObject("data").getString("info"), ConfigInfoList.class);
        if (list != null && !list.isEmpty()) {
            //只取list的第一项
            parseItemData(list.get(0));
        }
    }

    /**
     * 根据配置项显示对应的输入控件
     */
    private void parseItemData(ConfigInfoList configInfoList) {
        //设置顶部提示
        mTopHintView.setText(configInfoList.getComments());
        List<ConfigInfo> configList = configInfoList.getArray();

        // Each entry's display type picks one row to show and label, and unknown types match no
        // case and are skipped. A row named by no entry keeps its layout visibility.
        for (ConfigInfo info : configList) {
            switch (info.getDisplayType()) {
                case "1"://身份证
                    // The must-flag stored in the ID field's tag here is what doCommit later
                    // compares with MUST_FLAG_VALUE_TRUE.
                    mIDLayout.setVisibility(View.VISIBLE);
                    mIDText.setText(info.getDisplayName());
                    mIDEditText.setHint(info.getPlaceHolder());
                    //该标志位是否是必填,1：必填 0：可不填
                    mIDEditText.setTag(info.getMustFlag());
                    break;
                case "2"://手机
                    mMobileLayout.setVisibility(View.VISIBLE);
                    mMobileText.setText(info.getDisplayName());
                    mMobileEditText.setHint(info.getPlaceHolder());
                    break;
                case "3"://验证码
                    mPinLayout.setVisibility(View.VISIBLE);
                    mPinText.setText(info.getDisplayName());
                    mPinEditText.setHint(info.getPlaceHolder());
                    break;
                case "4"://就诊卡
                    // As with the ID row, the card field's tag receives the must-flag that
                    // doCommit checks before submitting.
                    mCardLayout.setVisibility(View.VISIBLE);
                    mCardText.setText(info.getDisplayName());
                    mCardNumEditText.setHint(info.getPlaceHolder());
                    //该标志位是否是必填,1：必填 0：可不填
                    mCardNumEditText.setTag(info.getMustFlag());
                    break;
                case "5"://与就诊人关系
                    mRelationLayout.setVisibility(View.VISIBLE);
                    mRelationText.setText(info.getDisplayName());
                    List<ConfigItemInfo> list = info.getList();

                    if (list != null && !list.isEmpty()) {
                        try {
                            for (ConfigItemInfo item : list) {
                                // Each relation option becomes a RadioButton whose id is its code
                                // parsed as an integer, so the checked id read in doCommit is that
                                // code. For example, code "3" gives id 3 and relationCode "3".
                                RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(R.layout.radio_button, null);
                                rb.setText(item.getName());
                                rb.setId(Integer.parseInt(item.getCode()));
                                rb.setPadding(Utils.dp2px(this, 16), 0, 0, 0);
                                mRelationGroup.addView(rb);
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
    public void refreshConfigInfoFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // On failure the form is hidden and the status view switches to its no-network page until
        // a later success hides it again.
        mNormalView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void setHttpException(String error) {
        // A server error stops the countdown, so uiHandler restores the get-code button when its
        // next message arrives.
        terminateCount = true;
        ToastUtil.getInstance(mContext).promptServerError(error);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRegistrationCardEvent) {
            finish();
        } else if (event instanceof SelectVisitCardEvent) {
            finish();
        } else if (event instanceof PageStatusReloadEvent) {
            // Reload requests retry the config load only when a network is available. Every event
            // is still passed to the base class afterwards.
            if (Utils.isNetworkAvailable(this)) {
                showProgress();
                loadSystemConfig();
            } else {
                Toast.makeText(this, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        super.onEventMainThread(event);
    }

    /**
     * 加载系统配置
     */
    private void loadSystemConfig() {
        if (mGetConfigInfoPresenter != null) {
            // Requests configuration for the hospital guid held by AppSharedPreferencesHelper; the
            // answer arrives in refreshConfigInfoSuccess or refreshConfigInfoFailure.
            mGetConfigInfoPresenter.getConfigInfo(true, "87", AppSharedPreferencesHelper.getCurrentHospitalGuid());
        }
    }

    /**
     * 提交
     */
    public void doCommit(final View v) {
        // Only the name is trimmed; the ID, mobile and code are taken exactly as typed.
        final String name = mNameEditText.getText().toString().trim();
        final String idCard = mIDEditText.getText().toString();
        final String mobile = mMobileEditText.getText().toString();
        final String pin = mPinEditText.getText().toString();
        // The card number is sent as entered; the must-flag stored in its tag is checked before
        // submitting.
        final String hisCard = mCardNumEditText.getText().toString();
        //用户没有选择就诊人关系，返回-1
        String relationCode = null;
        // A relation code is sent only when the configuration made the relation row visible;
        // otherwise null goes to the presenter.
        if (mRelationLayout.getVisibility() == View.VISIBLE) {
            relationCode = Integer.toString(mRelationGroup.getCheckedRadioButtonId());
        }
        // Checks run in this order: name, mandatory ID, ID format, mobile present, mobile format,
        // code, mandatory card. The first failure shows its prompt and returns without submitting.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(mContext).promptInputName();
            return;
        }
        //必填
        String mustFlag = (String) mIDEditText.getTag();
        if (TextUtils.equals(MUST_FLAG_VALUE_TRUE, mustFlag) && TextUtils.isEmpty(idCard)) {
            ToastUtil.getInstance(mContext).promptInputID();
            return;
        }
        // An ID is format-checked whenever one was typed, even if the configuration marked it
        // optional.
        if (!TextUtils.isEmpty(idCard) && !RegexUtil.checkIdCard(idCard)) {
            ToastUtil.getInstance(mContext).promptInvalidID();
            return;
        }
        // Mobile and code are required regardless of the configuration, even when their rows were
        // not made visible.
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
            // The prompt for a missing mandatory card uses the configured placeholder, falling
            // back to the row's label when the hint is empty.
            ToastUtil.getInstance(mContext).makeText(TextUtils.isEmpty(cardHint) ? mCardText.getText().toString() : cardHint.toString());
            return;
        }
        showProgress();
        // Gender is sent as its numeric code, which is 1 unless the woman button was checked.
        mAddRegistrationPeoplePresenter.addRegistrationPeopleV1(name, String.valueOf(mSelectSex), relationCode, idCard, mobile, pin, hisCard);
    }

    /**
     * One filter instance is enough because MyInputFilter keeps no state between calls.
     */
    private final InputFilter nameFilter = new MyInputFilter();

    /** 就诊人姓名过虑器 */
    private static class MyInputFilter implements InputFilter {
        //姓名的长度限制
        private static final int MAX_NAME_LENGTH = 16;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is how many characters may still be inserted once the replaced range is
            // removed. With 14 characters in dest and nothing selected, keep = 16 - 14 = 2, so
            // typing "abcde" inserts only "ab". Returning null accepts the whole source.
            int keep = MAX_NAME_LENGTH - (dest.length() - (dend - dstart));
            String regCharset = "^[\\s\u4e00-\u9fa5A-Za-z0-9_]+$"; //字母数字汉字下划线和空白
            Pattern p = Pattern.compile(regCharset);
            Matcher m = p.matcher(source);
            // The pattern is anchored at both ends, so one disallowed character anywhere in the
            // inserted text rejects all of it. An empty source, as in a deletion, does not match
            // and yields an empty replacement.
            if (m.find()) {
                if (keep <= 0) {
                    return "";
                } else if (keep >= end - start) {
                    return null;
                } else {
                    return source.subSequence(start, start + keep);
                }
            } else {
                return "";
            }
        }
    }

    @Override
    public void dealWithConfirmCodeResult(String result) {

    }

    @Override
    public void gotoRegistrationPeopleActivity(PersonModel data) {
        // The event carries the new person to subscribers before this screen closes.
        postEventBus(new AddRegistrationPeopleEvent(data));
        finish();
    }


    @Override
    public void showMergeView(MergerRegistrationPeopleModel data) {
        // A null model is only logged, and no dialog appears.
        if (data == null) {
            Logger.d(TAG, "MergerRegistrationPeopleModel is null!");
        } else {
            // The fragment is filled with the new data before each show under the merge tag.
            if (mDialogFragment == null) {
                mDialogFragment = MergeRegistrationPeopleFragment.newInstance();
            }
            mDialogFragment.setData(data);
            mDialogFragment.show(getSupportFragmentManager(), FRAGMENT_TAG_MERGE);
        }
    }

    @Override
    public void onItemSelected(MergerRegistrationPeopleModel.PersonBasicInfo data) {
        // Submitting a merge choice sends only the selected person's type and id to
        // addRegistrationPeopleV2, not the form fields.
        mAddRegistrationPeoplePresenter.addRegistrationPeopleV2(data.getType(), data.getId());
    }
}
