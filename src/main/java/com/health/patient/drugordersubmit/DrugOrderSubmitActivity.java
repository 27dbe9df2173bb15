/*
 * Order confirmation screen for a prescription. It shows the drugs, tips and total passed in the
 * intent extras, loads the patient's delivery addresses, and lets the user pay once a receiver is
 * known. GetDeliveryInfoPresenterV2Impl loads the addresses and DrugOrderPayPresenterV2Impl
 * handles payment. This activity implements both view contracts, so callbacks from both return
 * here. mDeliveryInfo comes from the first loaded address or from a RefreshDeliveryInfoEvent, and
 * a successful payment posts SubmitSuccessEvent and closes the screen.
 */
package com.health.patient.drugordersubmit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.deliveryinfo.AddressListActivity;
import com.health.patient.mydrugorder.OrderItemAdapter;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.event.RefreshDeliveryInfoEvent;
import com.seldafen.event.SubmitSuccessEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class DrugOrderSubmitActivity extends PatientBaseActivity implements GetDeliveryInfoContractV2.GetDeliveryInfoViewV2, DrugOrderPayContractV2.DrugOrderPayViewV2 {
    private static final String TAG = DrugOrderSubmitActivity.class.getSimpleName();
    /**
     * The view binder in this package assigns these fields directly, so they can't be private.
     */
    @BindView(R.id.tv_delivery_name)
    TextView mDeliveryNameTV;

    @BindView(R.id.tv_order_pay_prompt)
    TextView mPromptTV;

    @BindView(R.id.tv_amount)
    TextView mAmountTV;

    @BindView(R.id.btn_pay)
    TextView mPayBtn;

    private OrderItemAdapter mAdapter;
    private GetDeliveryInfoContractV2.GetDeliveryInfoPresenterV2 mGetDeliveryInfoPresenter;
    private DrugOrderPayContractV2.DrugOrderPayPresenterV2 mDrugOrderPayPresenter;
    /**
     * The current receiver; it stays null until refreshAddress gets a non-null address.
     */
    private DeliveryInfo mDeliveryInfo;
    /**
     * Read from the intent bundle, then replaced by the server's PrescriptionInfo after payment.
     */
    private PrescriptionInfo mPrescriptionInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_submit);
    }

    @Override
    public void onContentChanged() {
        // Runs once the layout from onCreate is in place. initView uses mPayBtn, so the bound
        // fields must already be set at this point.
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
        mDrugListView.setExpanded(true);
        mAdapter = new OrderItemAdapter(this);
        mDrugListView.setAdapter(mAdapter);
        // Pay stays disabled until refreshAddress receives a receiver with a non-empty name.
        mPayBtn.setEnabled(false);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_drug_order_submit, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, finish is called but the method carries on. Both presenters are still
        // created and the address request is still sent.
        if (bundle == null) {
            Logger.d(TAG, "Order info is empty, just finish.");
            finish();
        } else {
            //处理传递过来的数据
            mPrescriptionInfo = bundle.getParcelable("intent_param_key_prescription_info");
            // If the parcelable is absent, refreshUI skips every update.
            refreshUI();
        }

        //支付相关
        mDrugOrderPayPresenter = new DrugOrderPayPresenterV2Impl(this, this);
        //收货人相关
        mGetDeliveryInfoPresenter = new GetDeliveryInfoPresenterV2Impl(this, this);
        // Starts loading addresses right away; the result comes back through refreshAddress.
        mGetDeliveryInfoPresenter.getDeliveryInfo();
    }

    private void refreshUI() {
        if (null != mPrescriptionInfo) {
            mPromptTV.setText(mPrescriptionInfo.getTips());
            // The amount shown comes from getTotalMoney, while pay sends getTotalCost.
            mAmountTV.setText(mPrescriptionInfo.getTotalMoney());
            List<DrugInfo> list = mPrescriptionInfo.getMedicine();
            if(null != list){
                mAdapter.alertData(list);
            }
        }
    }

    public void pay(View view) {
        // Both mPrescriptionInfo and mDeliveryInfo are dereferenced here. The pay button is
        // enabled only after refreshAddress has set mDeliveryInfo.
        mDrugOrderPayPresenter.orderPay(mPrescriptionInfo.getPrescriptionId(),mDeliveryInfo.getDeliveryId(),mPrescriptionInfo.getTotalCost());
    }

    public void gotoChooseAddressUI(View view) {
        Bundle bundle = new Bundle();
        // The presenter's full list is passed only once an address is set; otherwise
        // AddressListActivity opens with an empty bundle.
        if(mDeliveryInfo != null){
            bundle.putSerializable("intent_param_key_delivery_info", mGetDeliveryInfoPresenter.getDeliveryInfoList());
        }
        startActivityBase(AddressListActivity.class, bundle);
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
    public void refreshPrescriptionUi(PrescriptionInfo info) {
        // mPrescriptionInfo is replaced even with null, then the success event is posted and the
        // screen closes.
        mPrescriptionInfo = info;
        postBusEvent(new SubmitSuccessEvent());
        finish();
    }

    /**
     * 收货地址更改后，更新当前UI
     */
    @Override
    public void refreshAddress(DeliveryInfo deliveryInfo){
        // A null address is ignored and the current one is kept. A non-empty name enables pay, but
        // an empty name never disables a button that was already enabled.
        if(deliveryInfo != null){
            mDeliveryInfo = deliveryInfo;
            mDeliveryNameTV.setText(deliveryInfo.getReceiverName());
            if(!TextUtils.isEmpty(deliveryInfo.getReceiverName())){
                mPayBtn.setEnabled(true);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // Only RefreshDeliveryInfoEvent is handled; any other event is ignored here.
        if(event instanceof RefreshDeliveryInfoEvent){
            RefreshDeliveryInfoEvent info = (RefreshDeliveryInfoEvent) event;
            refreshAddress(info.getEventData());
        }
    }
}
