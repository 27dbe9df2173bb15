/*
 * Shows the payment channels passed in the launching intent as a list. When one is tapped, it
 * requests payment through one of two presenters, chosen by the intent's type string. On voucher
 * success, the response's data object is parsed into a PaymentVoucherModel and returned as the
 * charge extra with RESULT_OK, and the activity finishes. On failure the error is shown in a toast
 * and the list stays open, and a tap on the outer panel closes the activity without a result.
 */
package com.health.patient.paymentchannels.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.drugpresenter.DrugPaymentChannelsPresenter;
import com.health.patient.paymentchannels.drugpresenter.DrugPaymentChannelsPresenterImpl;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.presenter.PaymentChannelsPresenter;
import com.health.patient.paymentchannels.presenter.PaymentChannelsPresenterImpl;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class PaymentChannelsActivity extends PatientBaseActivity implements PaymentChannelsView {

    private static final String TAG = PaymentChannelsActivity.class.getSimpleName();

    @BindView(R.id.payment_channels)
    ListView payment_channels;

    private String doctor_guid;
    private String description;
    private String telephone;
    private String order_id;
    private String type;


    private List<ChannelList> mChannelList;
    private PaymentChannelsPresenter mPresenter;
    private DrugPaymentChannelsPresenter mDrugPresenter;

    PaymentVoucherModel mModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_channels);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundle();
        initView();

        mPresenter = new PaymentChannelsPresenterImpl(this, this);
        mDrugPresenter = new DrugPaymentChannelsPresenterImpl(this, this);
    }

    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof PaymentChannelEvent) {
            PaymentChannelEvent pce = (PaymentChannelEvent) object;
            ChannelList channel = pce.mChannel;
            // Only an exact match of this type string goes to the drug presenter, which gets just
            // the channel id and order id. Any other value, including null when no type was
            // passed, goes to the voucher request with all of the stored intent fields.
            if (TextUtils.equals(type, "PaymentChannelsActivity:medicine_type")) {
                mDrugPresenter.medicineDealPayment(channel.getChannelId(), order_id);
            } else {
                mPresenter.getPaymentVoucher(doctor_guid, description, telephone, channel.getChannelId(), order_id);
            }
        } else {
            // Events other than channel taps go to the superclass handler.
            super.onEventMainThread(object);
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
    public void refreshPaymentChannelsSuccess(String result) {
        Logger.d(TAG, "result: " + result);
        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject data=jsonObject.getJSONObject("data");
        // If the response has no data object, or that object fails to parse, nothing is returned
        // and the activity stays open.
        if (data!=null) {
            mModel = JSonUtils.parseObjectWithoutException ((data.toJSONString()),PaymentVoucherModel.class);
            if (mModel == null) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
            } else {
                Intent intent=new Intent();
                Bundle bundle = new Bundle();
                // The caller receives the whole model under the key charge, which works because
                // PaymentVoucherModel is Serializable.
                bundle.putSerializable("charge", mModel);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }

        }

    }

    @Override
    public void refreshPaymentChannelsFailure(String error) {
        // The activity stays open, so the user can tap another channel.
        ToastUtil.getInstance(this).makeText(error);

    }

    private void analysisBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }

        type = bundle.getString("type");
        doctor_guid = bundle.getString("PaymentChannelsActivity:doctor_guid");
        description = bundle.getString("PaymentChannelsActivity:description");
        telephone = bundle.getString("PaymentChannelsActivity:telephone");
        order_id = bundle.getString("PaymentChannelsActivity:order_id");
        // The unchecked cast assumes the extra was stored as a List of ChannelList. If the key is
        // missing, the result is null.
        mChannelList = (List<ChannelList>) bundle.getSerializable("PaymentChannelsActivity:channel_list");
    }


    private void initView() {
        PaymentChannelAdapter mPaymentChannelAdapter = new PaymentChannelAdapter(this);
        payment_channels.setAdapter(mPaymentChannelAdapter);
        mPaymentChannelAdapter.alertData(mChannelList);
        RelativeLayout paymentChannelsPanel = (RelativeLayout) findViewById(R.id.payment_channels_panel);
        paymentChannelsPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
}
