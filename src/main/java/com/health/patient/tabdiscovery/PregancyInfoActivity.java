/*
 * Shows pregnancy information from a DiscoveryEntity that arrives as a parcelable extra under
 * "pregancy_info", and closes straight away if it is absent. The plan button and the introduction
 * text come from the entity. showConfirmDialog asks for confirmation with the entity's texts, then
 * opens a chat with the pregnancy assistant and closes this screen. Its View parameter is not
 * used.
 */
package com.health.patient.tabdiscovery;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.appbase.bean.DiscoveryEntity;
import com.evtario.appbase.view.JustifyTextView;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.widget.MyDialogFactory;

public class PregancyInfoActivity extends PatientBaseActivity {

    private DiscoveryEntity mDiscoveryEntity;


    private JustifyTextView mIntroductionTV;
    private TextView mPlanButton;
    private Dialog mTipsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pregancy_info);

        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            // The key must match the one the launching screen uses; otherwise the entity stays
            // null and the activity finishes.
            mDiscoveryEntity = bd.getParcelable("pregancy_info");
        }

        if (mDiscoveryEntity == null) {
            Logger.e("intent pregancy_info is null");
            // Setup is in the else branch, so no view is touched once finish() has been called.
            finish();
        } else {
            initTitle();
            initView();
            refreshUI();
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.pregancy_info_title, backClickListener);
    }

    private void initView() {
        mIntroductionTV = (JustifyTextView) findViewById(R.id.tv_introduction);
        mPlanButton = (TextView) findViewById(R.id.btn_plan);
    }

    private void refreshUI() {
        mPlanButton.setText(mDiscoveryEntity.getBtn_plan());
        // An empty introduction is shown as "" rather than passing the entity's value straight to
        // the view.
        if (StringUtil.isEmpty(mDiscoveryEntity.getPregnant_info())) {
            mIntroductionTV.setText("");
        } else {
            mIntroductionTV.setText(mDiscoveryEntity.getPregnant_info());
        }
    }

    public void showConfirmDialog(View view) {
        // The dialog is built once with the entity's tips and button labels; later calls reuse it
        // with show().
        if (mTipsDialog == null) {
            mTipsDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    mDiscoveryEntity.getTips(), mDiscoveryEntity.getBtn_cancle(), mDiscoveryEntity.getBtn_ok(), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mTipsDialog.dismiss();
                            // Dismiss first, then open chat and finish, so pressing back from the
                            // chat does not return here.
                            navigateToPregnancyIM(mDiscoveryEntity.getPregnant_assistant_xbkp(), mDiscoveryEntity.getPregnant_assistant_name());
                            finish();
                        }
                    }, 0, 0);
        } else {
            mTipsDialog.show();
        }
    }

    public void navigateToPregnancyIM(String assitantIMId, String assitantIMName) {
        Bundle bundle = new Bundle();
        // The chat is launched with type 1 and a "src" extra of "1", both passed as they stand.
        bundle.putString("src", "1");
        ActivityType.launchChatActivity(this, 1, assitantIMId, assitantIMName, bundle);
    }
}
