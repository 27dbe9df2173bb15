/*
 * Lets the user pick a payment channel for a deal and returns it to the caller. Once content is
 * set, onContentChanged reads deal_src, card_id and cost from the intent, builds the presenter and
 * requests the channels; the reply fills the list. Tapping a channel returns it with RESULT_OK and
 * finishes. A channel of type "0" is returned only when its money exceeds the cost. Leaving by
 * back or doBack posts ClosePaymentEvent, while a request failure shows a toast and finishes
 * without posting it.
 */
package com.health.patient.newpaymentchannels.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.health.patient.newpaymentchannels.PaymentChannelContract;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.m.ChannelList;
import com.health.patient.newpaymentchannels.p.PaymentChannelPresenterImpl;
import com.health.patient.newpaymentchannels.v.PaymentChannelAdapter;
import com.health.patient.newpaymentchannels.v.PaymentChannelItemView;
import com.linhe.people.R;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class PaymentChannelActivity extends PatientBaseActivity implements PaymentChannelContract.PaymentChannelView{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which starts the request, so the extras and
        // the presenter exist only after this line.
        setContentView(R.layout.activity_payment_channel);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Extras are read before initData because syncData sends mDealSrc and mCardId.
        analysisBundleExtras();
        initData();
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
    public void getPaymentChannelSuccess(ChannelList channelList) {
        // channelList is not null here, because the presenter returns early on a null model.
        List<Channel> channels = channelList.getChannelList();
        buildPaymentChannelListCard(channels);
    }

    @Override
    public void getPaymentChannelFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
        // Failure finishes without setting a result, so the caller receives RESULT_CANCELED.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventBusUtils.postEventBus(new ClosePaymentEvent());
    }

    private void analysisBundleExtras() {
        Bundle bundle = this.getIntent().getExtras();
        // With no extras the fields stay null, and the request still goes out with a null deal
        // source and card id.
        if (bundle == null) {
            Logger.e("bundle is null");
            return;
        }


        mDealSrc = bundle.getString("deal_src");
        mCardId = bundle.getString("card_id");
        mCost = bundle.getString("cost");
    }

    public void doBack(View v) {
        EventBusUtils.postEventBus(new ClosePaymentEvent());
        finish();
    }
    private void initData() {
        mPresenter = new PaymentChannelPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        mPresenter.getPaymentChannel(mDealSrc,mCardId);
    }

    public void buildPaymentChannelListCard(List<Channel> data) {
        // A fresh adapter is made for each reply; a null channel list leaves it empty.
        PaymentChannelAdapter adapter = new PaymentChannelAdapter(this);
        adapter.alertData(data);
        channelListView.setAdapter(adapter);
        channelListView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 医疗卡余额是否充足
     */
    private boolean isBalanceAdequateWithMedicalCard(Channel channel) {
        boolean isBalanceAdquate = false;
        try {
            // Example: money "50.00" and cost "49.99" give true. Equal values give false because
            // the test is strictly greater, and empty or non-numeric strings also give false.
            if (!TextUtils.isEmpty(channel.getMoney()) && !TextUtils.isEmpty(mCost)) {
                float balance = Float.parseFloat(channel.getMoney());
                float cost = Float.parseFloat(mCost);
                if (balance > cost) {
                    isBalanceAdquate = true;
                }
            }
        } catch (NumberFormatException e) {
            Logger.w("money conversion exception");
        }

        return isBalanceAdquate;
    }

    private String  mDealSrc;
    private String  mCardId;
    private String  mCost;
    private PaymentChannelContract.PaymentChannelPresenter mPresenter;

    @BindView(R.id.counseling_price_settings_view)
    ListView channelListView;

    private AdapterView.OnItemClickListener onItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows from PaymentChannelAdapter are always PaymentChannelItemView, so this check
            // passes for every adapter row.
            if(view instanceof PaymentChannelItemView){
                PaymentChannelItemView payView = (PaymentChannelItemView)view;
                Channel model = payView.getData();
                if(TextUtils.equals(model.getChannelType(),"0")){//余额支付
                    if(isBalanceAdequateWithMedicalCard(model)){
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The result carries the channel under the key "channel".
                        bundle.putSerializable("channel", model);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        PaymentChannelActivity.this.finish();
                    }else{
                        ToastUtil.getInstance(PaymentChannelActivity.this).makeText(R.string.toast_balance);
                    }

                }else{
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("channel", model);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    PaymentChannelActivity.this.finish();
                }
            }

        }
    };
}
