/*
 * Screen where the user enters a deposit amount for a card and is sent on to payment. Once the
 * layout is set, it reads the card id from the intent, prepares views and two presenters, and
 * loads the allowed limits, hint and description. Tapping pay checks the typed amount against
 * those limits and asks the order presenter to create an order; the returned order is passed to
 * PaymentProcessorActivity. A reload event repeats the load and a payment-success event closes the
 * screen.
 */
package com.health.patient.deposit.amount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class PayDepositAmountActivity extends PatientBaseActivity implements GetPayDepositAmountContract.View, View.OnClickListener,GeneratePayDepositOrderContact.View {

    /**
     * The caller must put a non-empty card id under this key; without one the screen still opens
     * and loads, but only shows a prompt and never sends an order request.
     */
    public static final String INTENT_PARAM_CARD_ID = "cardId";

    @BindView(R.id.input_amount_et)
    EditText inputAmountEt;
    @BindView(com.health.im.R.id.description)
    TextView descriptionTv;

    @BindView(R.id.content_ll)
    RelativeLayout contentLl;
    @BindView(R.id.pay_button)
    TextView payButton;

    private PageNullOrErrorView pageNullOrErrorView;
    private GetPayDepositAmountContract.Presenter getPayDepositAmountPresenter;
    private GeneratePayDepositOrderContact.Presenter generatePayDepositOrderPresenter;
    /**
     * Null until the limits load succeeds; onClick only logs while it is null.
     */
    private PayDepositAmountModel model = null;
    private String cardId;
    private final String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_deposit_amount);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        parseIntent();
        initView();
        initData();
        syncData();
    }

    private void parseIntent() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            // Only a prompt; setup continues and cardId stays null, which later blocks order
            // creation.
            showErrorResponsePrompt(getString(com.health.im.R.string.prompt_value_cannot_be_empty, "cardId"));
        } else {
            this.cardId = bundle.getString(INTENT_PARAM_CARD_ID, "");
            if (TextUtils.isEmpty(this.cardId)) {
                showErrorResponsePrompt(getString(com.health.im.R.string.prompt_value_cannot_be_empty, "cardId"));
            }
        }
    }

    private void initView() {
        initTitle();

        // The content stays hidden until a successful load calls showContentView.
        contentLl.setVisibility(View.GONE);
        payButton.setOnClickListener(this);
        pageNullOrErrorView = (PageNullOrErrorView) ButterKnife.findById(this, com.seldafen.R.id.page_status_view);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.pay_deposit_amount, backClickListener);
    }

    private void initData() {
        // Both presenters take this activity as their view and as their context.
        getPayDepositAmountPresenter = new GetPayDepositAmountPresenterImpl(this, this);
        generatePayDepositOrderPresenter = new GeneratePayDepositOrderPresenterImpl(this, this);
    }

    private void syncData() {
        // true shows the loading view while the request runs.
        getPayDepositAmountPresenter.getPayDepositAmount(true);
    }

    @Override
    public void showProgress() {
        super.showLoadingView();
    }

    @Override
    public void hideProgress() {
        super.dismissLoadingView();
    }

    @Override
    public void showEmptyDataView() {
        PageNullOrErrorView.showResponseNullDataView(pageNullOrErrorView, "");
        hideContentView();
    }

    @Override
    public void showErrorResponseView() {
        PageNullOrErrorView.showResponseErrorView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showNoInternetView() {
        PageNullOrErrorView.showNoInternetView(pageNullOrErrorView);
        hideContentView();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void showContentView() {
        PageNullOrErrorView.hide(pageNullOrErrorView, contentLl);
    }

    protected void hideContentView() {
        contentLl.setVisibility(View.GONE);
    }

    @Override
    public void onGetPayDepositAmountSuccess(PayDepositAmountModel model) {
        // Stored for the limit check in onClick.
        this.model = model;
        String placeHolder = model.getPlace_holder();
        // An empty hint or description is written as an empty string, so the layout's own value is
        // replaced either way.
        if (TextUtils.isEmpty(placeHolder)) {
            placeHolder = "";
        }
        this.inputAmountEt.setHint(placeHolder);

        String discription = model.getSupplement_discript();
        if (TextUtils.isEmpty(discription)) {
            discription = "";
        }
        this.descriptionTv.setText(discription);
    }

    @Override
    public void onClick(View v) {
        if (null == model) {
            Logger.d(TAG, "model is null!");
        } else {
            String amountStr = inputAmountEt.getText().toString();
            if (TextUtils.isEmpty(amountStr)) {
                ToastUtil.getInstance(this).makeText(getString(R.string.prompt_input_amount_not_empty));
            } else {
                Double amount = null;
                Double minAmount = null;
                Double maxAmount = null;
                // Double.parseDouble throws NullPointerException for a null limit and
                // NumberFormatException for unparsable text; either case only logs and returns,
                // with no prompt.
                try {
                    amount = Double.parseDouble(amountStr);
                    minAmount = Double.parseDouble(model.getMinimum_supplement());
                    maxAmount = Double.parseDouble(model.getMaxmum_supplement());
                } catch (NumberFormatException | NullPointerException e) {
                    Logger.e(TAG, "Invalid input! exception: " + e.getMessage());
                    return;
                }
                // Both limits are inclusive: with minimum "10" and maximum "5000", an input of
                // "10" or "5000" passes, "9.5" gets the too-low prompt and "5000.01" the too-high
                // one.
                if (amount < minAmount) {
                    ToastUtil.getInstance(this).makeText(getString(R.string.payment_amount_less_than_the_limit));
                } else if (amount > maxAmount) {
                    ToastUtil.getInstance(this).makeText(getString(R.string.payment_amount_higher_than_the_limit));
                } else {
                    //处理订单
                    this.generateOrder(String.valueOf(amount));
                }
            }
        }
    }

    /**
     * The cost is the parsed Double as text, so an input of "12" arrives as "12.0"; an empty
     * cardId or cost only logs and sends nothing.
     */
    private void generateOrder(String cost) {
        if (TextUtils.isEmpty(cardId) || TextUtils.isEmpty(cost)) {
            Logger.e(TAG, "cardId or cost is empty! card=" + cardId + ",cost=" + cost);
        } else {
            this.generatePayDepositOrderPresenter.generatePayDepositOrder(true, cardId, cost);
        }
    }

    @Override
    public void onGeneratePayDepositOrderSuccess(Order order) {
        if (null == order || TextUtils.isEmpty(this.cardId)) {
            Logger.e(TAG, "Order=" + order + ", cardId=" + this.cardId);
        } else {
            // The card id from this screen overwrites the order's own before it is copied into the
            // extras.
            order.setCard_id(this.cardId);
            Intent intentToPaymentProcessor = new Intent(this, PaymentProcessorActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putBoolean("with_order_id", true);
            // The processor type travels as the ordinal of PING, so the receiver must read it back
            // by the same enum order.
            bundle.putInt("payment_processor_type",
                    PaymentProcessorManager.PaymentProcessorType.PING
                            .ordinal());
            bundle.putString("deal_src", order.getDeal_src());
            bundle.putString("order_id", order.getOrder_id());
            bundle.putString("cost", order.getCost());
            bundle.putString("card_id", order.getCard_id());
            intentToPaymentProcessor.putExtras(bundle);
            startActivity(intentToPaymentProcessor);
        }
    }

    private void finishActivity(){
        finish();
    }

    @Override
    public void onEventMainThread(Object eventObject) {
        // A reload refetches the limits the same way as the first load, with progress; any other
        // event than the two handled here goes to the base activity.
        if (eventObject instanceof PageStatusReloadEvent) {
            syncData();
        } else if (eventObject instanceof PaymentSuccessfulEvent) {
            finishActivity();
        } else {
            super.onEventMainThread(eventObject);
        }
    }
}
