/*
 * Screen where the patient edits the receiver name, phone and address for a delivery. Setting the
 * layout in onCreate triggers onContentChanged, which sets the title, loads the passed
 * DeliveryInfo into the form and creates the presenter. save checks the fields and hands them to
 * the presenter. The presenter's callbacks drive the loading view and error prompts, and on
 * success post an event with the updated info before the screen closes.
 */
package com.health.patient.deliveryinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.health.im.R;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.RegexUtil;
import com.seldafen.util.ToastUtil;

public class EditDeliveryInfoActivity extends PatientBaseActivity
        implements EditDeliveryInfoContact.EditDeliveryInfoView {

    private static final String TAG = EditDeliveryInfoActivity.class.getSimpleName();

    private EditDeliveryInfoContact.EditDeliveryInfoPresenter mEditDeliveryInfoPresenter;

    private DeliveryInfo mInfo;


    @BindView(R.id.edit_delivery_name)
    EditText mDeliveryNameTV;

    @BindView(R.id.edit_delivery_phone)
    EditText mDeliveryPhoneTV;

    @BindView(R.id.edit_delivery_address)
    EditText mDeliveryAddressTV;

    @BindView(R.id.btn_save)
    TextView mSaveBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delivery_info);
    }

    /**
     * Runs after setContentView in onCreate, so the layout's views exist when initView and
     * initData fill them.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        initTitle();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_edit_delivery_info, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras the screen finishes, but the presenter below is still created either way.
        if (bundle == null) {
            Logger.d(TAG, "Order info is empty, just finish.");
            finish();
        } else {
            // The parcelable may be absent, leaving mInfo null. refreshUI then leaves the fields
            // empty, and save creates a new DeliveryInfo.
            mInfo = (DeliveryInfo) bundle.getParcelable("intent_param_key_delivery_info");
            refreshUI();
        }
        mEditDeliveryInfoPresenter = new EditDeliveryInfoPresenterImpl(this, this);
    }

    private void refreshUI() {
        if (mInfo != null) {
            mDeliveryNameTV.setText(mInfo.getReceiverName());
            mDeliveryPhoneTV.setText(mInfo.getReceiverMobile());
            mDeliveryAddressTV.setText(mInfo.getReceiverAddress());
        }
    }


    /**
     * Checks run in this order and stop at the first failure: empty name, empty mobile, mobile
     * rejected by RegexUtil.checkMobile, empty address. For example, a name of "  " trims to empty
     * and prompts for a name without checking the other fields.
     */
    public void save(View view) {
        final String name = mDeliveryNameTV.getText().toString().trim();
        final String mobile = mDeliveryPhoneTV.getText().toString().trim();
        final String address = mDeliveryAddressTV.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(mContext).promptInputName();
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.getInstance(mContext).promptInputMobile();
        } else if (!RegexUtil.checkMobile(mobile)) {
            ToastUtil.getInstance(mContext).promptInvalidMobile();
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.getInstance(mContext).promptInputAddress();
        } else {
            // mInfo is updated before the request so that postDeliveryInfo can send the edited
            // values; it keeps them even if the request fails.
            if (mInfo == null) {
                mInfo = new DeliveryInfo();
            }
            mInfo.setReceiverName(name);
            mInfo.setReceiverMobile(mobile);
            mInfo.setReceiverAddress(address);
            mEditDeliveryInfoPresenter.editDeliveryInfo(name, mobile, address);
        }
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
    public void setHttpException(String msg) {
        ToastUtil.getInstance(this).promptServerError(msg);
    }

    /**
     * Called by the presenter on success; the event carries mInfo as save updated it.
     */
    @Override
    public void postDeliveryInfo() {
        postEventBus(new RefreshDeliveryInfoEvent(mInfo));

        finish();
    }
}
