/*
 * Confirmation-bill screen that loads a bill for an order and doctor, shows it as one card, and
 * drives payment. onContentChanged reads the intent extras, sets up the list and the card's
 * payment action, creates the presenter and requests the bill; the presenter's success callback
 * parses the data object into a ConfirmationBill and rebuilds the card. Tapping pay sends the
 * typed phone and symptom text with the channel list to PaymentChannelsActivity (request 1); its
 * returned charge goes to the Ping++ PaymentActivity (request 2), whose result either opens the
 * order list or shows a dialog.
 */
package com.health.patient.confirmationbill.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.confirmationbill.model.ConfirmationBill;
import com.health.patient.confirmationbill.model.ConfirmationProvider;
import com.health.patient.confirmationbill.presenter.ConfirmationBillPresenter;
import com.health.patient.confirmationbill.presenter.ConfirmationBillPresenterImpl;
import com.health.patient.paymentchannels.model.Charge;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.seldavio.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ConfirmationBillActivity extends PatientBaseActivity implements ConfirmationBillView {
    private static final String TAG = ConfirmationBillActivity.class.getSimpleName();

    /**
     * Bound by id; initView and the refresh callbacks dereference it.
     */
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    /**
     * Bill from the latest successful response; buildCards adds no card while it is null.
     */
    private ConfirmationBill mModel;

    private ConfirmationBillPresenter mPresenter;
    private MaterialListView mListView;
    private List<Card> mCardList;
    /**
     * Payment action shared by the card; created in initData, which must run before any card is
     * built.
     */
    private ViewAction mAction;
    /**
     * Dialogs created on first use and reused afterwards.
     */
    private Dialog mPaymengPromptDialog;
    private Dialog mChargeInvalidDialog;

    /**
     * Read from the intent, then replaced by the charge's order number once a charge comes back
     * from the channels screen.
     */
    private String orderId;
    private String doctor_guid;
    private Dialog mwWXInvalidDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_confirmation_bill);
    }

    /**
     * Runs the setup once setContentView has installed the layout. The order matters: initView
     * needs the bound list view, initData creates the action that cards attach, and the presenter
     * must exist before sync calls it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // 初始化参数
        analysisBundle();

        // 初始化标题
        initTitle();

        // 初始化
        initView();

        //初始化数据
        initData();

        // 控制器
        mPresenter = new ConfirmationBillPresenterImpl(this, this);

        // 初始化同步数据
        sync();
    }

    /**
     * 同步数据
     */
    private void sync() {
        // Runs once from onContentChanged; the presenter shows progress before the request goes
        // out.
        mPresenter.getConfirmationBill(orderId, doctor_guid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; cancelled screens are just logged and the page stays as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 1 returns from the channels screen with a PaymentVoucherModel under
                // "charge"; a missing model or empty charge shows the retry prompt instead of
                // starting payment.
                case 1:
                    PaymentVoucherModel model = (PaymentVoucherModel) data.getExtras().getSerializable("charge");
                    if (model == null || TextUtils.isEmpty(model.getCharge())) {
                        showPaymengPrompt();
                        Logger.e("Failed to obtain paymentByOrderId document");
                        return;
                    }
                    Logger.d(TAG, "Call PING paymentByOrderId interface");
                    // The charge JSON is parsed only to pick up its order number for later
                    // requests.
                    JSONObject json = JSONObject.parseObject(model.getCharge());
                    Charge charge = JSonUtils.parseObjectWithoutException(json.toJSONString(), Charge.class);
                    orderId = charge.getOrder_no();
                    Logger.d(TAG, "charge: " + model.getCharge() + ", order_id: " + orderId);
                    if (TextUtils.isEmpty(model.getCharge())) {
                        showChargeInvalidDialog();
                    } else {
                        // The raw charge string is passed to the Ping++ PaymentActivity as its
                        // charge extra, with request code 2.
                        Intent intent = new Intent(this, PaymentActivity.class);
                        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", model.getCharge());
                        startActivityForResult(intent, 2);
                    }
                    break;
                // Request 2 carries the Ping++ result; extra_msg reads as 0 when absent, since
                // Bundle.getInt defaults to 0.
                case 2:
                    String result = data.getExtras().getString("pay_result");
                    String errorMsg = data.getExtras().getString("error_msg");
                    int extraMsg = data.getExtras().getInt("extra_msg");
                    Logger.d(TAG, "PING++ paymentByOrderId message: result: " + result + ", errorMsg: " + errorMsg + ", extraMsg: " + extraMsg);

                    // "success" opens the order list and closes this screen, "invalid" shows the
                    // not-installed dialog, and any other result shows the retry prompt.
                    if (TextUtils.equals("success", result)) {
                        IntentUtils.gotoMyOrderActivity(this);
                        finish();
                    } else if (TextUtils.equals("invalid", result)) {
                        showWXInvalidDialog();
                    } else {
                        showPaymengPrompt();
                    }

                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        // Also ends the pull-to-refresh animation, guarded in case the list view was never bound.
        dismissLoadingView();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    /**
     * Only the response's data object is read; if it is absent nothing changes, and if mapping
     * yields null then mModel becomes null, the response is logged and the cards are left as they
     * were.
     */
    @Override
    public void refreshConfirmationBillSuccess(String result) {
        // 详情
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data != null) {
            mModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ConfirmationBill.class);
            if (mModel == null) {
                Logger.e(TAG, "refreshMyInfo, invalid doctor model, result = " + result);
            } else {

                // 填充卡片
                loadCards();

            }
        }
    }

    @Override
    public void refreshConfirmationBillFailure(String error) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        ToastUtil.getInstance(this).makeText(error);
    }

    private void analysisBundle() {
        // A missing bundle is logged and leaves orderId and doctor_guid null, and they are still
        // sent with the request.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.e(TAG, "bundle is null");
            return;
        }
        orderId = bundle.getString("ConfirmationBillActivity:orderId");
        doctor_guid = bundle.getString("ConfirmationBillActivity:doctor_guid");
    }

    /**
     * Retry prompt used after a failed or unknown payment result and when the bill has no channel
     * list.
     */
    public void showPaymengPrompt() {
        if (mPaymengPromptDialog == null) {

            // The first click listener dismisses, opens the order list and finishes this screen;
            // the second only dismisses. The dialog is built once and shown again on later calls.
            mPaymengPromptDialog = MyDialogFactory.getDialogFactory()
                    .showCommonDialog(this,
                            getString(R.string.prompt),
                            getString(com.linhe.people.R.string.dailog_payment_msg),
                            getString(com.linhe.people.R.string.common_cancel),
                            getString(com.linhe.people.R.string.dailog_btn_retry),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();
                                    IntentUtils.gotoMyOrderActivity(ConfirmationBillActivity.this);
                                    finish();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mPaymengPromptDialog.dismiss();
                                }
                            }, 0, R.color.primary);


        }

        mPaymengPromptDialog.show();
    }

    /**
     * 弹出微信未安装提示框
     */
    private void showWXInvalidDialog() {
        // The first call only builds the dialog through showCommonDialog; later calls reuse the
        // cached dialog and show it. Its single button leads to the order list and finishes this
        // screen.
        if (mwWXInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.linhe.people.R.string.wx_app_not_installed_prompt);
            String btnStr = getString(com.linhe.people.R.string.dialog_i_know);
            mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mwWXInvalidDialog.dismiss();
                    IntentUtils.gotoMyOrderActivity(ConfirmationBillActivity.this);
                    finish();
                }
            }, null);
        } else {
            mwWXInvalidDialog.show();
        }
    }

    private void showChargeInvalidDialog() {
        // Built on first call and reshown afterwards; its button only dismisses, leaving the
        // patient on this screen.
        if (mChargeInvalidDialog == null) {
            String title = getString(com.seldafen.R.string.common_dialog_title);
            String message = getString(com.linhe.people.R.string.dailog_chager_invalid_msg);
            String btnStr = getString(com.linhe.people.R.string.dailog_chager_invalid_btn);
            mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this, title, message, btnStr, "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mChargeInvalidDialog.dismiss();
                }
            }, null);
        } else {
            mChargeInvalidDialog.show();
        }
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.confirmation_bill_title, backClickListener);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // 列表
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        mCardList = new ArrayList<>();
        mAction = new ViewAction(this);
        mAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // Each card is built with a ConfirmationProvider in buildCards, so the cast holds
                // for cards from this list.
                ConfirmationProvider provider = (ConfirmationProvider) card.getProvider();
                ConfirmationBill ConfirmationBill = provider.getConfirmationBill();
                if (ConfirmationBill != null) {
                    // getPhone is null before render and empty when the field is blank; either
                    // case asks for a phone number by toast and stops.
                    if (TextUtils.isEmpty(provider.getPhone())) {
                        ToastUtil.getInstance(ConfirmationBillActivity.this).makeText(com.linhe.people.R.string.confirmation_bill_hit_phone);
                    } else {
                        // Mobile and symptom text are read from the edit fields, not from the
                        // bill, so the patient's edits are what gets sent.
                        String patient_mobile = provider.getPatientMobile();
                        String symptom_desc = provider.getSymptomDescription();
                        Intent intent = new Intent(ConfirmationBillActivity.this, PaymentChannelsActivity.class);
                        Bundle bd = new Bundle();
                        bd.putString("PaymentChannelsActivity:doctor_guid", doctor_guid);
                        bd.putString("PaymentChannelsActivity:description", symptom_desc);
                        bd.putString("PaymentChannelsActivity:telephone", patient_mobile);
                        bd.putString("PaymentChannelsActivity:order_id", orderId);
                        // Copied into an ArrayList because Bundle.putSerializable needs a
                        // Serializable value and the List type does not guarantee one.
                        ArrayList<ChannelList> channel_list = new ArrayList<ChannelList>();
                        // A bill without a channel list shows the payment prompt instead.
                        if (ConfirmationBill.getChannel_list() == null) {
                            showPaymengPrompt();
                            return;
                        }
                        channel_list.addAll(ConfirmationBill.getChannel_list());
                        bd.putSerializable("PaymentChannelsActivity:channel_list", channel_list);
                        intent.putExtras(bd);
                        // Request code 1 matches the first case in onActivityResult.
                        startActivityForResult(intent, 1);

                    }
                }

            }
        });

    }

    private void loadCards() {
        // Clearing both the adapter and the list first means each successful load replaces the
        // card instead of adding another.
        mListView.getAdapter().clearAll();
        mCardList.clear();

        buildCards();

        mListView.getAdapter().addAll(mCardList);
    }

    /**
     * 组建卡片
     */
    private void buildCards() {
        if (mModel != null) {
            // One card tagged CONFIRMATION_BILL, with the shared payment action attached to the
            // R.id.payment view in the card layout.
            Card card = new Card.Builder(this)
                    .setTag("CONFIRMATION_BILL")
                    .withProvider(new ConfirmationProvider())
                    .setLayout(com.linhe.people.R.layout.activity_confirmation_bill_card)
                    .setConfirmationBill(mModel)
                    .addAction(R.id.payment, mAction)
                    .endConfig().build();
            mCardList.add(card);
        }
    }


}
