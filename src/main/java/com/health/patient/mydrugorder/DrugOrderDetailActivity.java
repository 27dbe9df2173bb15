/*
 * Shows the details of one drug order passed in through the launching intent: cost, status, time,
 * id, receiver details, the ordered drugs and a tips button that can dial a number. setContentView
 * in onCreate leads to onContentChanged. That method first builds the views and the drug list
 * adapter in initView, then reads the order in initData. refreshUI fills the views from the order
 * and needs the adapter, so initView has to run first. A per-activity configuration decides
 * whether the delivery block or the short address block is shown.
 */
package com.health.patient.mydrugorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.view.ExpandableHeightListView;
import com.health.im.R;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.DeliveryInfo;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.OrderInfo;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.UiUtils;

import java.util.List;

/**
 * 药品订单详情界面
 */
public class DrugOrderDetailActivity extends PatientBaseActivity {

    private final static String TAG = DrugOrderDetailActivity.class.getSimpleName();

    /**
     * Extras key under which the caller puts the OrderInfo parcelable. MyDrugOrderListActivity
     * uses it when opening this screen, and initData reads it back.
     */
    public final static String INTENT_PARAM_KEY_ORDER_INFO = "intent_param_key_order_info";

    @BindView(R.id.tv_order_cost)
    TextView mOrderCostTV;

    @BindView(R.id.tv_order_status)
    TextView mOrderStatusTV;

    @BindView(R.id.tv_order_time)
    TextView mOrderTimeTV;

    @BindView(R.id.tv_order_id)
    TextView mOrderIdTV;

    @BindView(R.id.tv_address_name)
    TextView mAddressNameTV;

    @BindView(R.id.tv_delivery_name)
    TextView mDeliveryNameTV;

    @BindView(R.id.tv_delivery_phone)
    TextView mDeliveryPhoneTV;

    @BindView(R.id.tv_delivery_address)
    TextView mDeliveryAddressTV;

    @BindView(R.id.btn_order_detail_dial)
    TextView mDialBtn;

    @BindView(R.id.delivery_info_ll)
    View mDeliveryLayout;

    @BindView(R.id.address_info_ll)
    View mAddressLayout;

    private OrderItemAdapter mAdapter;

    private OrderInfo mInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_detail);
    }

    @Override
    public void onContentChanged() {
        // initView must come before initData: initData calls refreshUI, which passes the drug list
        // to mAdapter, and mAdapter is created in initView.
        super.onContentChanged();
        initView();
        initData();
    }

    private void initView() {
        initTitle();
        // If the configuration list for this activity contains OnlyShowAddress, only the address
        // block is shown. Otherwise only the full delivery block is shown, so exactly one of the
        // two is visible.
        if (PatientUtil.getActivityConfigs(this, "DrugOrderDetailActivity").contains("OnlyShowAddress")) {
            mDeliveryLayout.setVisibility(View.GONE);
            mAddressLayout.setVisibility(View.VISIBLE);
        } else {
            mDeliveryLayout.setVisibility(View.VISIBLE);
            mAddressLayout.setVisibility(View.GONE);
        }
        ExpandableHeightListView mDrugListView = (ExpandableHeightListView) findViewById(R.id.listView);
        mDrugListView.setExpanded(true);
        mAdapter = new OrderItemAdapter(this);
        mDrugListView.setAdapter(mAdapter);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_order_detail, backClickListener);
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras there is no order to show, so the screen closes. A bundle without the key
        // leaves mInfo null, and refreshUI then changes no view.
        if (bundle == null) {
            Logger.d(TAG, "Order info is empty, just finish.");
            finish();
        } else {
            mInfo = bundle.getParcelable(INTENT_PARAM_KEY_ORDER_INFO);
            refreshUI();
        }
    }

    private void refreshUI() {
        if (mInfo != null) {
            mOrderCostTV.setText(mInfo.getCost());
            mOrderStatusTV.setText(mInfo.getStatusText());
            mOrderTimeTV.setText(mInfo.getTradeTime());
            mOrderIdTV.setText(mInfo.getOrderId());
            DeliveryInfo deliveryInfo = mInfo.getDeliveryInfo();
            // The receiver name fills both the delivery block and the address block, because
            // either one may be the visible block.
            if (deliveryInfo != null) {
                mDeliveryNameTV.setText(deliveryInfo.getReceiverName());
                mDeliveryPhoneTV.setText(deliveryInfo.getReceiverMobile());
                mDeliveryAddressTV.setText(deliveryInfo.getReceiverAddress());
                mAddressNameTV.setText(deliveryInfo.getReceiverName());
            }
            List<DrugInfo> drugInfoList = mInfo.getMedicine();
            // A null drug list leaves the adapter untouched.
            if (drugInfoList != null) {
                mAdapter.alertData(drugInfoList);
            }
            // The button text is always set from the tips text. A click listener is attached here
            // only when the tips mobile is non-empty, so without a number this code gives the
            // button no action.
            mDialBtn.setText(mInfo.getTipsText());
            final String mobile = mInfo.getTipsMobile();
            if (!TextUtils.isEmpty(mobile)) {
                mDialBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (TextUtils.isEmpty(mobile)) {
                            Logger.e("onTitleRightButtonClicked telephone number is null");
                        } else {
                            // Hands the captured number to UiUtils.emitCalling, with this activity
                            // as context.
                            UiUtils.emitCalling(DrugOrderDetailActivity.this, mobile);
                        }
                    }
                });
            }

        }
    }

}
