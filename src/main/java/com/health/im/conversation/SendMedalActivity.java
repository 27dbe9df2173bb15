/*
 * Screen where the user writes the message sent with a medal to a doctor. The input starts filled
 * with a randomly chosen stored wish phrase. A hint below shows how many characters remain as the
 * text changes. sendMedal returns the text as the send_medal_content extra and closes, using a
 * random wish phrase instead when the input is blank.
 */
package com.health.im.conversation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.UiUtils;

import java.security.SecureRandom;

public class SendMedalActivity extends BaseActivity implements TextWatcher {
    /**
     * Used only to compute the remaining-count hint, this limit minus the current length. For
     * example, 30 typed characters show 70.
     */
    private static final int SEND_MEDAL_LIMIT = 100;

    EditText mSendMedalTV;

    TextView mSendMedalLimitTV;

    private final SecureRandom mRandom = new SecureRandom();

    /**
     * Time of the previous sendMedal call, 0 until the first one. It is passed to the statistics
     * report before being updated.
     */
    private long mLastTime;

    private String mSendMedalLimitContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_medal);
        mSendMedalTV = (EditText) ButterKnife.findById(this, R.id.send_medal_content);
        mSendMedalLimitTV = (TextView) ButterKnife.findById(this, R.id.send_medal_content_limit);

        initTitle();

        mSendMedalTV.addTextChangedListener(this);
        // The initial hint shows the full limit. The format string must take one integer argument.
        mSendMedalLimitContent = String.format(getString(R.string.label_send_medal_content_limit_hint), SEND_MEDAL_LIMIT);
        mSendMedalLimitTV.setText(mSendMedalLimitContent);

        Intent intent = getIntent();
        if(intent != null){
            String doctorName = intent.getStringExtra("doctor_name");
            TextView sendMedalTo = (TextView) ButterKnife.findById(this, R.id.send_medal_to);
            // Without a doctor_name extra, null is passed as the format argument.
            sendMedalTo.setText(getString(R.string.label_send_medal_to, doctorName));
        }

        initInput();
    }

    private void initInput() {
        String[] wishWords = AppSharedPreferencesHelper.getWishWordList();

        if(wishWords != null){
            int len = wishWords.length;
            if(len > 0) {
                // nextInt(len) returns 0 to len-1, so the index is always in range. For example, 3
                // phrases give 0, 1 or 2.
                int index = mRandom.nextInt(len);
                mSendMedalTV.setText(wishWords[index]);

                // The cursor is placed after the prefilled phrase, so typing continues from its
                // end.
                UiUtils.moveCursorEndForEditText(mSendMedalTV);
            }
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.send_medal, backClickListener);
    }

    public void sendMedal(View view) {
        // The report gets the previous click time before this click is recorded, so these two
        // lines must stay in this order.
        StatisticsUtils.reportViewSendMedalSend(this, mLastTime);
        mLastTime = System.currentTimeMillis();
        String input = mSendMedalTV.getText().toString().trim();
        // Blank or whitespace-only input is replaced by a random wish phrase. If no phrases are
        // stored, the empty string is returned.
        if (TextUtils.isEmpty(input)) {
            String[] wishWords = AppSharedPreferencesHelper.getWishWordList();
            if (wishWords != null && wishWords.length > 0) {
                int index = mRandom.nextInt(wishWords.length);
                input = wishWords[index];
            }
        }
        // putExtra returns the launching intent itself, which then serves as the result data.
        setResult(RESULT_OK,getIntent().putExtra("send_medal_content",input));
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length is read from the field rather than from s. For example, 30 characters show 70
        // remaining, and an empty field restores the initial hint.
        int count = mSendMedalTV.getText().length();
        if(count == 0){
            mSendMedalLimitTV.setText(mSendMedalLimitContent);
        }else{
            mSendMedalLimitTV.setText(String.format(getString(R.string.label_send_medal_content_limit_hint), SEND_MEDAL_LIMIT - count));
        }
    }

}
