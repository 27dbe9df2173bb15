/*
 * Plain stand-in for the zxing camera scanner com.mining.app.zxing.MipcaActivityCaptureActivity
 * (the camera cannot be had here): the code that the camera would read comes in the intent
 * (EXTRA_CODE) or is entered by hand in a field under the scan note
 * (UiUtils.EXTRA_SCAN_DESCRIPTION). The code is returned with RESULT_OK under "result", as the
 * scanner's callers read it; a QR code (UiUtils.EXTRA_SCAN_REQUEST_TYPE "request_type_qr_code")
 * is first looked up with the backend's getQRCodeInfo, whose answer goes back under "api_result".
 * An empty code, or a code handed back as read without a keyword the caller asks for
 * (UiUtils.EXTRA_SCAN_KEYWORDS), shows the caller's prompt (UiUtils.EXTRA_SCAN_MISSING_KEYWORD_ERROR)
 * and the screen stays open; what a QR code is, such as a wristband's inpatient number, the
 * backend's answer tells (an unknown code gets its error).
 */
package com.mining.app.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.health.im.AppSharedPreferencesHelper;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.UiUtils;
import com.seldavio.http.EvtarioHttpRequestUtil;

public class MipcaActivityCaptureActivity extends Activity {

    /**
     * The code the camera would have read, handed in by whoever starts the scanner here.
     */
    public static final String EXTRA_CODE = "scan_code";

    private static final String REQUEST_TYPE_QR_CODE = "request_type_qr_code";

    private EditText codeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView descriptionView = new TextView(this);
        descriptionView.setText(getIntent().getStringExtra(UiUtils.EXTRA_SCAN_DESCRIPTION));
        root.addView(descriptionView);
        codeEditText = new EditText(this);
        codeEditText.setSingleLine(true);
        root.addView(codeEditText);
        Button confirmButton = new Button(this);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnCode(codeEditText.getText().toString().trim());
            }
        });
        root.addView(confirmButton);
        setContentView(root);

        String code = getIntent().getStringExtra(EXTRA_CODE);
        if (!TextUtils.isEmpty(code)) {
            codeEditText.setText(code);
            returnCode(code.trim());
        }
    }

    private void returnCode(final String code) {
        boolean qrCode = REQUEST_TYPE_QR_CODE.equals(getIntent().getStringExtra(UiUtils.EXTRA_SCAN_REQUEST_TYPE));
        if (TextUtils.isEmpty(code) || !qrCode && !hasKeywords(code)) {
            showMissingKeywordError();
            return;
        }
        if (!qrCode) {
            finishWithCode(code, null);
            return;
        }
        new EvtarioHttpRequestUtil(this).getQRCodeInfo(code, AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        finishWithCode(code, result);
                    }

                    @Override
                    public boolean onFailure(int statusCode, String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            Toast.makeText(MipcaActivityCaptureActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                });
    }

    /**
     * Each keyword the caller asks for must appear in the code.
     */
    private boolean hasKeywords(String code) {
        Bundle keywords = getIntent().getBundleExtra(UiUtils.EXTRA_SCAN_KEYWORDS);
        if (keywords != null) {
            for (String keyword : keywords.keySet()) {
                if (!code.contains(keyword)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void showMissingKeywordError() {
        String error = getIntent().getStringExtra(UiUtils.EXTRA_SCAN_MISSING_KEYWORD_ERROR);
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    private void finishWithCode(String code, String apiResult) {
        Intent data = new Intent();
        data.putExtra("result", code);
        if (apiResult != null) {
            data.putExtra("api_result", apiResult);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
