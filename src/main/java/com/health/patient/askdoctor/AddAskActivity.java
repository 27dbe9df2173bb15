/*
 * Screen where a patient writes a question, picks who it is for and sends it through the AddAsk
 * presenter. A text watcher keeps the remaining-character hint and the send button's state in step
 * with the text. The chosen card or person arrives as events from the picker screens. Unsent text
 * is kept as a draft in private shared preferences: it is saved when a send fails, loaded when the
 * screen opens and removed after a successful send.
 */
package com.health.patient.askdoctor;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.health.patient.myask.MyAskListActivity;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.util.BasePatientUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public class AddAskActivity extends PatientBaseActivity implements TextWatcher, AddAskContact.AddAskView {

    private static final String SHARED_PREFERENCES = "pre_ask_content";//shared preferences 名字
    private static final String PRE_KEY_CONTENT = "pre_key_ask_content";//shared preferences key

    @BindView(R.id.ask_content)
    EditText mEditText;
    @BindView(R.id.ask_content_limit)
    TextView mLimitTV;
    @BindView(com.health.im.R.id.loading_rl)
    View mLoading;
    @BindView(R.id.tv_visit)
    TextView mVisitorTV;
    @BindView(com.health.im.R.id.btn_send)
    TextView mSendButton;

    /**
     * Maximum character count, parsed from a string resource. mLimitContent is the hint for an
     * empty box, formatted once with the full limit.
     */
    private int mLimitNum;
    private String mLimitContent;

    private AddAskContact.AddAskPresenter mAddAskPresenter;
    /**
     * When true, a registration card must be chosen before sending; otherwise a person must be
     * chosen. The matching field stays null until a selection event arrives.
     */
    private boolean mOnlyShowCard;
    private Person mPerson;
    private RegistrationCard mRegistrationCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ask);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        mEditText.addTextChangedListener(this);
        // Integer.parseInt throws if the resource text is not a plain integer.
        mLimitNum = Integer.parseInt(getString(R.string.feedback_content_word_limit));
        mLimitContent = String.format(getString(com.health.im.R.string.feedback_content_words_hint), mLimitNum);
        mLimitTV.setText(mLimitContent);
        mSendButton.setEnabled(false);
        mSendButton.requestFocus();

        init();

        // This must come after the watcher is added and the limit is read. Setting the restored
        // text fires afterTextChanged, which updates the hint and enables the send button.
        loadPreContent();

        mAddAskPresenter = new AddAskPresenterImpl(this, this);
    }

    private void init() {
        mOnlyShowCard = PatientUtil.isOnlyShowCards(this);
    }

    private void loadPreContent() {
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES,
                MODE_PRIVATE);
        // An empty or missing draft leaves the box alone, so the send button stays disabled.
        if (!TextUtils.isEmpty(preferences.getString(PRE_KEY_CONTENT, ""))) {
            mEditText.setText(preferences.getString(PRE_KEY_CONTENT, ""));
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_add_ask, backClickListener);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: with a limit of 200 and 5 characters typed, the hint is formatted with 195.
        // Past the limit the number goes below zero.
        int inputCount = mEditText.getText().length();
        if (inputCount == 0) {
            mLimitTV.setText(mLimitContent);
        } else {
            mLimitTV.setText(String.format(getString(com.health.im.R.string.feedback_content_words_hint), mLimitNum - inputCount));
        }
        refreshButton();
    }

    /**
     * Built on the first empty send and reused afterwards, so only one such dialog is ever
     * created.
     */
    private Dialog nullFeedbackDialog;

    public void addAsk(View v) {
        if (mEditText.getText().length() == 0) {
            if (nullFeedbackDialog == null) {
                nullFeedbackDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                        getString(R.string.feedback_dialog_commit_success),
                        null, getString(R.string.feedback_dialog_know),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                nullFeedbackDialog.dismiss();
                            }
                        }, 0, com.seldafen.R.color.text_enable_color
                );
            }
            nullFeedbackDialog.show();
        } else {
            // If the card (in card-only mode) or the person is not chosen yet, the tap does
            // nothing: no request is sent and no message is shown.
            if ((mOnlyShowCard && mRegistrationCard == null) || (!mOnlyShowCard && mPerson == null)) {
                return;
            }
            String content = getContent();
            // A card or person that was never chosen is sent as a null id.
            String cardId = mRegistrationCard == null ? null : mRegistrationCard.getCard_id();
            String personId = mPerson == null ? null : mPerson.getId();
            mAddAskPresenter.addAsk(cardId, personId, content);
        }
    }

    private String getContent() {
        // The request escapes the text for JSON, and the stored draft keeps the raw text.
        return mEditText.getText().toString();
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
    public void setHttpException(String errorInfo) {
        // The draft is stored before the error toast, so the text survives if the user leaves.
        saveInputContent();
        ToastUtil.getInstance(this).promptServerError(errorInfo);
    }

    @Override
    public void saveInputContent() {
        // Empty text is not written, so any older draft already in preferences is kept.
        if (mEditText.getText().length() != 0) {
            SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES,
                    MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PRE_KEY_CONTENT, mEditText.getText().toString());
            editor.commit();
        }
    }

    @Override
    public void navigateToMyAskListActivity() {
        // The draft is cleared before leaving, so it is not restored the next time the screen
        // opens.
        clearInputContent();
        Toast.makeText(this, R.string.feedback_toast_commit_success, Toast.LENGTH_SHORT).show();

        startActivityBase(MyAskListActivity.class, null);
        finish();
    }

    @Override
    public void clearInputContent() {
        SharedPreferences preferences = getSharedPreferences(SHARED_PREFERENCES,
                MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Putting null for a key removes it, so loadPreContent later reads the empty default.
        editor.putString(PRE_KEY_CONTENT, null);
        editor.commit();
    }

    /**
     * Opens the picker for the current mode and passes along any existing choice. If both a card
     * and a person are set, the person is put last under the same key and replaces the card.
     */
    public void selectVisit(View v) {
        Bundle bd = new Bundle();
        bd.putString("from_type", "selectvisittype");
        bd.putBoolean("is_start_from_appoint", true);
        if (mRegistrationCard != null) {
            bd.putParcelable("registerCard_info", mRegistrationCard);
        }
        if (mPerson != null) {
            bd.putParcelable("registerCard_info", mPerson);
        }
        if (mOnlyShowCard) {
            startActivityBase(RegistrationCardListActivity.class, bd);
        } else {
            bd.putInt("type", 4);
            startActivityBase(RegistrationPeopleActivity.class, bd);
        }
    }

    @Override
    public void onEventMainThread(Object object) {
        // instanceof on the event field also rejects null, so an event that carries no choice
        // leaves the current one unchanged.
        if (object instanceof SelectVisitCardEvent) {
            RegistrationCard dataModel = ((SelectVisitCardEvent) object).mCard;
            if (dataModel instanceof RegistrationCard) {
                mRegistrationCard = dataModel;
                refreshVisit();
            }
        } else if (object instanceof SelectPersonEvent) {
            Person dataModel = ((SelectPersonEvent) object).mPerson;
            if (dataModel instanceof Person) {
                mPerson = dataModel;
                refreshVisit();
            }
        } else {
            super.onEventMainThread(object);
        }
    }

    private void refreshVisit() {
        mVisitorTV.setText(getDisplayPatientInfo());
        refreshButton();
    }

    /**
     * A chosen person takes precedence over a card. With neither, the label is empty.
     */
    private String getDisplayPatientInfo() {
        return mPerson != null ? BasePatientUtil.getPersonInfoStr(mPerson) :
                mRegistrationCard != null ? BasePatientUtil.getRegistrationCardInfoStr(mRegistrationCard) : "";
    }

    /**
     * The button depends only on the text being non-empty, not on a visitor being chosen; addAsk
     * checks the visitor separately.
     */
    private void refreshButton() {
        if (TextUtils.isEmpty(mEditText.getText().toString())) {
            mSendButton.setEnabled(false);
        } else {
            mSendButton.setEnabled(true);
        }
    }
}
