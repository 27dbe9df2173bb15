/*
 * Runs the drug order payment screen. It shows the prescription passed in the launching intent,
 * loads the delivery address through one presenter and submits the order through another, and this
 * activity acts as the view for both. The pay button stays disabled until an address with
 * non-empty text arrives, either from that load or from a RefreshDeliveryInfoEvent. Paying goes
 * through two activities started for a result: request code 1 returns the chosen channel's charge,
 * which is handed to the Ping++ PaymentActivity under request code 2. That second result either
 * posts PaySuccessEvent and closes the screen or opens one of the cached prompt dialogs.
 */
package com.health.patient.drugorderpay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.deliveryinfo.EditDeliveryInfoActivity;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.health.patient.paymentchannels.model.Charge;
import com.health.patient.paymentchannels.model.PaymentVoucherModel;
import com.health.patient.paymentchannels.view.PaymentChannelsActivity;
import com.seldavio.utils.JSonUtils;
import com.pingplusplus.android.PaymentActivity;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

/**
 * 药品订单支付界面.
 */
public class DrugOrderPayActivity extends PatientBaseActivity implements GetDeliveryInfoContact.GetDeliveryInfoView,
    DrugOrderPayContact.DrugOrderPayView {

  private final static String TAG = DrugOrderPayActivity.class.getSimpleName();
  private OrderItemAdapter mAdapter;
  private DrugOrderPayContact.DrugOrderPayPresenter mDrugOrderPayPresenter;
  @BindView(R.id.tv_delivery_name) TextView mDeliveryNameTV;
  @BindView(R.id.tv_delivery_phone) TextView mDeliveryPhoneTV;
  @BindView(R.id.tv_delivery_address) TextView mDeliveryAddressTV;
  @BindView(R.id.tv_order_pay_prompt) TextView mPromptTV;
  @BindView(R.id.tv_amount) TextView mAmountTV;
  @BindView(R.id.btn_pay) TextView mPayBtn;

  private DeliveryInfo mDeliveryInfo;
  private PrescriptionInfo mPrescriptionInfo;
  /**
   * Each of the three dialogs is built on first use and kept in its field, so later prompts reuse
   * the same instance.
   */
  private Dialog mwWXInvalidDialog = null;
  private Dialog mPaymengPromptDialog;
  private Dialog mChargeInvalidDialog;
  /**
   * Holds the order number read from the Ping++ charge just before PaymentActivity is launched;
   * here it is only stored and logged.
   */
  private String orderId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_drug_order_pay);
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    // setContentView triggers onContentChanged, so initView runs once the layout is in place;
    // initView dereferences mPayBtn, so the bound fields must already be assigned when the super
    // call returns.
    initView();
    initData();
  }

  private void initView() {
    initTitle();
    ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
    mDrugListView.setExpanded(true);
    mAdapter = new OrderItemAdapter(this);
    mDrugListView.setAdapter(mAdapter);
    // Stays disabled until refreshAddress sees a non-empty address, because pay reads the delivery
    // id from mDeliveryInfo and only refreshAddress sets that field.
    mPayBtn.setEnabled(false);
  }

  private void initTitle() {
    decodeSystemTitle(R.string.title_drug_order_pay, backClickListener);
  }

  private void initData() {
    Bundle bundle = getIntent().getExtras();
    // finish() only schedules the close, so even without extras the presenters below are still
    // created and the delivery request still goes out, with mPrescriptionInfo left null.
    if (bundle == null) {
      Logger.d(TAG, "Order info is empty, just finish.");
      finish();
    } else {
      mPrescriptionInfo =
          bundle.getParcelable("intent_param_key_prescription_info");
      refreshUI();
    }
    mDrugOrderPayPresenter = new DrugOrderPayPresenterImpl(this, this);

    // This presenter is held only in a local variable, and this activity is passed to it as its
    // GetDeliveryInfoView.
    GetDeliveryInfoContact.GetDeliveryInfoPresenter getDeliveryInfoPresenter =
        new GetDeliveryInfoPresenterImpl(this, this);

    getDeliveryInfoPresenter.getDeliveryInfo();
  }

  private void refreshUI() {
    if (mPrescriptionInfo != null) {
      mPromptTV.setText(mPrescriptionInfo.getTips());
      // The screen shows getTotalMoney, while pay sends getTotalCost to the server.
      mAmountTV.setText(mPrescriptionInfo.getTotalMoney());

      List<DrugInfo> drugInfoList = mPrescriptionInfo.getMedicine();
      // A missing drug list leaves the adapter untouched.
      if (drugInfoList != null) {
        mAdapter.alertData(drugInfoList);
      }
    }
  }

  /**
   * Passes the current address, if one is loaded, to the edit screen; with none loaded the bundle
   * is sent empty.
   */
  public void gotoEditDeliveryInfo(View view) {
    Bundle bundle = new Bundle();
    if (mDeliveryInfo != null) {
      bundle.putParcelable("intent_param_key_delivery_info",
          mDeliveryInfo);
    }
    startActivityBase(EditDeliveryInfoActivity.class, bundle);
  }

  /**
   * Reachable only through the pay button, which refreshAddress enables after setting
   * mDeliveryInfo; the presenter checks the network and shows progress before sending the request.
   */
  public void pay(View view) {
    mDrugOrderPayPresenter.orderPay(mPrescriptionInfo.getPrescriptionId(),
        mDeliveryInfo.getDeliveryId(), mPrescriptionInfo.getTotalCost());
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
  public void setHttpException(String error) {
    ToastUtil.getInstance(this).promptServerError(error);
  }

  @Override
  public void navigateToPaymentChannelUI(Bundle bd) {
    Intent intent = new Intent(this, PaymentChannelsActivity.class);
    intent.putExtras(bd);
    // Request code 1 marks the channel-selection result that onActivityResult handles in its first
    // case.
    startActivityForResult(intent, 1);
  }

  @Override
  public void refreshAddress(DeliveryInfo deliveryInfo) {
    // A null address is ignored, and the previously shown one stays on screen.
    if (deliveryInfo != null) {
      mDeliveryInfo = deliveryInfo;
      mDeliveryNameTV.setText(deliveryInfo.getReceiverName());
      mDeliveryPhoneTV.setText(deliveryInfo.getReceiverMobile());
      mDeliveryAddressTV.setText(deliveryInfo.getReceiverAddress());

      // Once enabled, the button stays enabled; a later address with empty text updates the labels
      // but does not disable it.
      if (!TextUtils.isEmpty(deliveryInfo.getReceiverAddress())) {
        mPayBtn.setEnabled(true);
      }
    }
  }

  @Override
  public void onEventMainThread(Object event) {
    if (event instanceof RefreshDeliveryInfoEvent) {
      RefreshDeliveryInfoEvent deliveryInfoEvent = (RefreshDeliveryInfoEvent) event;
      refreshAddress(deliveryInfoEvent.getEventData());
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    // A non-OK result for any request code is only logged and never reaches the super call.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {

        // 得到支付渠道选择的信息
        case 1:
          PaymentVoucherModel model =
              (PaymentVoucherModel) data.getExtras().getSerializable("charge");
          // A missing model or an empty charge stops here with the generic payment prompt, before
          // any parsing.
          if (model == null || TextUtils.isEmpty(model.getCharge())) {
            showPaymengPrompt();
            Logger.e("Failed to obtain paymentByOrderId document");
            return;
          }
          Logger.d(TAG, "Call PING paymentByOrderId interface");
          // The charge JSON is re-serialized and mapped to Charge only to read its order number;
          // for example, a charge whose order_no is "A1" leaves orderId as "A1".
          JSONObject object = JSONObject.parseObject(model.getCharge());
          Charge pingCharge = JSonUtils.parseObjectWithoutException(object.toJSONString(), Charge.class);
          orderId = pingCharge.getOrder_no();
          Logger.d(TAG, "charge: " + model.getCharge() + ", order_id: " + orderId);
          if (TextUtils.isEmpty(model.getCharge())) {
            showChargeInvalidDialog();
            return;
          }
          Intent intent = new Intent(DrugOrderPayActivity.this, PaymentActivity.class);
          // PaymentActivity receives the raw charge string under this extra key, not the parsed
          // Charge.
          intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", model.getCharge());
          startActivityForResult(intent, 2);
          break;
        case 2:

          String result = data.getExtras().getString("pay_result");
          String errorMsg = data.getExtras().getString("error_msg");
          String extraMsg = data.getExtras().getString("extra_msg");
          Logger.d(TAG, "PING++ paymentByOrderId message: " + "result: " + result + ", errorMsg: " + errorMsg
              + ", extraMsg: " + extraMsg);

          // "success" posts PaySuccessEvent and closes this screen; "invalid" opens the dialog
          // built from the wx_app_not_installed_prompt string; any other value, including null,
          // shows the generic payment prompt.
          if (TextUtils.equals("success", result)) {
            postEventBus(new PaySuccessEvent());
            finish();
          } else if (TextUtils.equals("invalid", result)) {
            showWXInvalidDialog();
          } else {
            showPaymengPrompt();
          }
          break;

        default:
          super.onActivityResult(requestCode, resultCode, data);
          break;
      }
    } else {
      Logger.d(TAG, "resultCode=" + resultCode);
    }
  }

  public void showPaymengPrompt() {

    // The dialog is created once, and show() is called on every request, including the first.
    if (mPaymengPromptDialog == null) {
      mPaymengPromptDialog = MyDialogFactory.getDialogFactory()
          .showCommonDialog(this, getString(R.string.prompt),
              getString(com.linhe.people.R.string.dailog_payment_msg), null,
              getString(com.linhe.people.R.string.dialog_i_know),
              null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  mPaymengPromptDialog.dismiss();
                }
              }, 0, R.color.primary);
    }
    mPaymengPromptDialog.show();
  }

  private void showWXInvalidDialog() {
    // Unlike showPaymengPrompt, the first call only builds the dialog through showCommonDialog,
    // and show() is called only on later calls.
    if (mwWXInvalidDialog == null) {
      String title = getString(com.seldafen.R.string.common_dialog_title);
      String message = getString(com.linhe.people.R.string.wx_app_not_installed_prompt);
      String btnStr = getString(com.linhe.people.R.string.dialog_i_know);
      mwWXInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
          this, title, message, btnStr, "",
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              mwWXInvalidDialog.dismiss();
              // Confirming this dialog also closes the payment screen.
              finish();
            }
          }, null);
    } else {
      mwWXInvalidDialog.show();
    }
  }

  private void showChargeInvalidDialog() {

    if (mChargeInvalidDialog == null) {

      String title = getString(com.seldafen.R.string.common_dialog_title);
      String message = getString(com.linhe.people.R.string.dailog_chager_invalid_msg);
      String btnStr = getString(com.linhe.people.R.string.dailog_chager_invalid_btn);

      mChargeInvalidDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
          this, title, message, btnStr, "",
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // This button only dismisses the dialog and leaves the screen open for another
              // attempt.
              mChargeInvalidDialog.dismiss();
            }
          }, null);
    } else {
      mChargeInvalidDialog.show();
    }
  }
}
