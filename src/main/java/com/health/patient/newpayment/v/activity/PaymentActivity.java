/*
 * Base activity that runs the cashier flow once an order is known. A GetOrderEvent stores the
 * order's fields and opens PaymentChannelActivity; its result sets the channel, and channel type
 * "0" goes through VerifyPayMsgInfoActivity for a confirmation code while type "1" requests
 * payment at once. The presenter's success callback then either opens the payment result screen or
 * hands the charge to the Ping++ payment activity, whose outcome ends in a result screen or a
 * dialog. Request codes 100, 200 and 300 tie each returned result to its step, and the m* fields
 * carry state between steps.
 */
package com.health.patient.newpayment.v.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.health.patient.IntentUtils;
import com.health.patient.newpayment.PaymentContract;
import com.health.patient.newpayment.event.GetOrderEvent;
import com.health.patient.newpayment.m.Payment;
import com.health.patient.newpayment.p.PaymentPresenterImpl;
import com.health.patient.newpaymentchannels.event.ClosePaymentEvent;
import com.health.patient.newpaymentchannels.m.Channel;
import com.health.patient.newpaymentchannels.v.activity.PaymentChannelActivity;
import com.health.patient.sendcardmsg.VerifyPayMsgInfoActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

public abstract class PaymentActivity extends PatientBaseActivity implements PaymentContract.PaymentView {
    private static final String TAG = PaymentActivity.class.getSimpleName();
    /**
     * Created anew in onActivityResult on each OK result, so it is null until the first such
     * result; every getPayment call below runs only after that.
     */
    private PaymentContract.PaymentPresenter mPresenter;
    private Dialog mwWXInvalidDialog;
    private Dialog mPaymengPromptDialog;

    /**
     * Order and channel state, filled in step by step by the event and the activity results, then
     * sent with the payment request and to the result screen.
     */
    protected String mOrderId;
    protected String mDealSrc;
    protected String mCardId;
    protected String mCost;
    protected String mConfirmCode;
    protected String mChannelId;
    protected String mChannelType;

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof GetOrderEvent) {
            GetOrderEvent getOrderEvent = (GetOrderEvent) event;
            Order order = getOrderEvent.mOrder;

            // The event's order may be null; then there is nothing to pay.
            if (order == null) {
                Logger.w(TAG, "order is null");
                return;
            }
            mDealSrc = order.getDeal_src();
            mCost = order.getCost();
            mOrderId = order.getOrder_id();
            // An empty card id keeps the one already held instead of clearing it.
            if (!TextUtils.isEmpty(order.getCard_id())) {
                mCardId = order.getCard_id();
            }

            gotoPaymentChannelActivity();
        } else if (event instanceof ClosePaymentEvent) {
            finish();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled step, is only logged, so the flow
        // stops where it is.
        if (RESULT_OK == resultCode) {
            mPresenter = new PaymentPresenterImpl(this, this);
            switch (requestCode) {
                case 100:
                    getPaymentChannel(data);
                    break;
                case 200:
                    handlePingPaymentResults(data);
                    break;
                case 300:
                    requestCardPayment(data);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Logger.e("resultCode = " + resultCode);
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void getPaymentSuccess(Payment payment) {
        // The channel type is set by getPaymentChannel; without it the payment answer can't be
        // routed and is ignored.
        if (TextUtils.isEmpty(mChannelType)) {
            Logger.w("mChannelType is null");
            return;
        }

        if (TextUtils.equals(mChannelType, "0")) {//中转支付
            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
            finish();
        } else if (TextUtils.equals(mChannelType, "1")) {//微信支付、银联支付、支付宝
            // Type "1" hands the server's charge to the Ping++ activity; its outcome returns under
            // request code 200.
            Intent intent = new Intent(this, com.pingplusplus.android.PaymentActivity.class);
            intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", payment.getCharge());
            startActivityForResult(intent, 200);
        } else {
            Logger.w("Unknown paymentByOrderId channel");
        }
    }

    @Override
    public void getPaymentFailure(String result) {
        // A failed request shows the server message and closes the activity, so the whole flow
        // must be started again.
        ToastUtil.getInstance(this).makeText(result);
        finish();
    }

    private void gotoPaymentChannelActivity() {
        Intent intent = new Intent(this, PaymentChannelActivity.class);
        Bundle bd = new Bundle();
        bd.putString("deal_src", mDealSrc);
        bd.putString("card_id", mCardId);
        bd.putString("cost", mCost);
        intent.putExtras(bd);
        // The channel screen returns a Serializable "channel" under request code 100.
        startActivityForResult(intent, 100);
    }

    private void getPaymentChannel(Intent intent) {
        Channel channel = (Channel) intent.getExtras().getSerializable("channel");
        if (channel == null) {
            Logger.w(TAG, "channel is null");
            return;
        }
        mChannelId = channel.getChannelId();
        mChannelType = channel.getChannelType();

        // Type "0" first needs a confirmation code, and the code screen's type is chosen from the
        // deal source: the first matching check wins and an unmatched source sends an empty type.
        // An empty deal source stops here with no further screen.
        if (TextUtils.equals(mChannelType, "0")) {
            if (TextUtils.isEmpty(mDealSrc)) {
                return;
            }

            if (Order.isAppointment(mDealSrc)) {
                gotoVerifyPayMsgInfoActivity("3");
            } else if (Order.isCurrentAppointment(mDealSrc)) {
                gotoVerifyPayMsgInfoActivity("1");
            } else if (Order.isMembershipCard(mDealSrc)) {
                gotoVerifyPayMsgInfoActivity("5");
            } else if (Order.isPayDeposit(mDealSrc)) {
                gotoVerifyPayMsgInfoActivity("4");
            } else {
                gotoVerifyPayMsgInfoActivity("");
            }

        } else if (TextUtils.equals(mChannelType, "1")) {
            // Type "1" takes any confirmation code from the channel result itself and requests
            // payment straight away.
            mConfirmCode = intent.getExtras().getString("verify_msg");
            mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
        } else {
            Logger.w("unknow type");
        }
    }

    private void handlePingPaymentResults(Intent intent) {
        // Ping++ reports "success", "invalid" or any other value in "pay_result"; the error and
        // extra messages are only logged.
        String result = intent.getExtras().getString("pay_result");
        String errorMsg = intent.getExtras().getString("error_msg");
        String extraMsg = intent.getExtras().getString("extra_msg");

        Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);
        if (TextUtils.equals("success", result)) {  // 支付成功后直接跳转到支付成功的页面
            Bundle bundle = new Bundle();
            bundle.putString("order_id", mOrderId);
            bundle.putString("deal_src", mDealSrc);
            bundle.putString("channel_type", mChannelType);
            bundle.putString("cost", mCost);

            IntentUtils.gotoPaymentResultActivity(this, mOrderId, mDealSrc, mChannelType, mCost);
            finish();
        } else if (TextUtils.equals("invalid", result)) { //微信支付，未安装的提示
            showWXInvalidDialog();
        } else { //支付失败提示
            showPaymengPrompt();
        }
    }

    private void requestCardPayment(Intent data) {
        mConfirmCode = data.getExtras().getString("verify_msg");
        // An empty or missing code ends the activity without contacting the server.
        if (TextUtils.isEmpty(mConfirmCode)) {
            Logger.w("Card paymentByOrderId verification code is empty");
            finish();
            return;
        }

        mPresenter.getPayment(mOrderId, mChannelId, mChannelType, mDealSrc, mCost, mConfirmCode);
    }

    private void showWXInvalidDialog() {
        // Built once on first use; later calls only reshow it. Its only button dismisses it and
        // closes the activity.
        if (null == mwWXInvalidDialog) {
            String title = getString(R.string.common_dialog_title);
            String promp = getString(com.linhe.people.R.string.wx_app_not_installed_prompt);
            String confirm = getString(com.linhe.people.R.string.dialog_i_know);
            String cancel = "";
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(this, title, promp, confirm, cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mwWXInvalidDialog.dismiss();
                            finish();
                        }
                    }, null);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    private void gotoVerifyPayMsgInfoActivity(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("cashier:card_id", mCardId);
        bundle.putString("from_type", "paymentByOrderId");
        // The result, carrying "verify_msg", returns under request code 300 to requestCardPayment.
        bundle.putString("cashier:type", type);

        Intent intent = new Intent(this, VerifyPayMsgInfoActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 300);
    }

    public void showPaymengPrompt() {
        // Created once and reused on later failures.
        if (mPaymengPromptDialog == null) {
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
                    getString(com.health.im.R.string.prompt),
                    getString(com.linhe.people.R.string.dailog_payment_msg),
                    getString(com.linhe.people.R.string.common_cancel),
                    getString(com.linhe.people.R.string.dailog_btn_retry),
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {  //取消
                            PaymentActivity.this.mPaymengPromptDialog.dismiss();
                            PaymentActivity.this.finish();
                        }
                    },
                    new View.OnClickListener() {     //重试

                        @Override
                        public void onClick(View v) {
                            PaymentActivity.this.mPaymengPromptDialog.dismiss();
                            PaymentActivity.this.finish();
                        }
                    }, 0, com.health.im.R.color.primary);
        }
        // Back presses and outside touches can't dismiss it, so the user must press one of its
        // buttons, and both of them close the activity.
        mPaymengPromptDialog.setCancelable(false);
        mPaymengPromptDialog.setCanceledOnTouchOutside(false);
        mPaymengPromptDialog.show();
    }
}
