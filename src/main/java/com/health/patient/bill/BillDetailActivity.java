/*
 * Shows the details of one bill. On creation it reads the "bill_id" extra. If the network is up it
 * asks BillDetailPresenter to fetch that bill; otherwise it hides the detail layout and shows a
 * no-internet view. The presenter calls showProgress and hideProgress, then either
 * updateBillDetailSuccess or updateBillDetailFail. A successful JSON reply fills the amount text,
 * adds one left-aligned row per string in "data.array" to detail_ll, and adds one inflated row per
 * "sub_bills" entry to detail_ll_extend. A PageStatusReloadEvent requests the same bill id again.
 */
package com.health.patient.bill;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BillDetailActivity extends PatientBaseActivity implements BillDetailView {
    private RelativeLayout mBillDetailRelativeLayout;
    private TextView mAmountTextView;
    private LinearLayout detail_ll,detail_ll_extend;
    private BillDetailPresenter mBillDetailPresenter;
    private String mBillId;
    private PageNullOrErrorView mPageNullOrErrorView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail_extend);
        initTitle();
        mBillDetailRelativeLayout = (RelativeLayout) findViewById(R.id.bill_detail);
        mAmountTextView = (TextView) findViewById(R.id.amount);
        detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
        detail_ll_extend = (LinearLayout) findViewById(R.id.detail_ll_extend);
        mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);
        mBillDetailPresenter = new BillDetailPresenterImpl(this, this);
        // Without extras, mBillId stays null and no request is sent; the reload handler below also
        // skips an empty id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mBillId = getIntent().getExtras().getString("bill_id");
            if (Utils.isNetworkAvailable(this)) {
                mBillDetailPresenter.getBillDetail(mBillId);
            } else {
                mBillDetailRelativeLayout.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            }
        }
    }

    private void initTitle() {
        decodeSystemTitle(R.string.bill_detail_title, backClickListener);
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
    public void updateBillDetailSuccess(String result) {
        // The status view is hidden first, so the bill layout comes back even after an earlier
        // no-internet page.
        PageNullOrErrorView.hide(mPageNullOrErrorView, mBillDetailRelativeLayout);

        // A reply without a "data" object is ignored. Assumes a "data.array" list is present; if it
        // is missing, the loop below throws a NullPointerException.
        JSONObject jsonObject = JSONObject.parseObject(result).getJSONObject("data");
        if (null == jsonObject) {
            return;
        }
        String money = jsonObject.getString("money");
        if (!TextUtils.isEmpty(money)) {
            mAmountTextView.setText(money);
        }
        JSONArray array = jsonObject.getJSONArray("array");
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            String description = array.getString(i);
            list.add(description);
        }
        // Rows are appended with addView and nothing here removes earlier ones, so a second
        // successful reply, such as one after a reload, adds its rows after the existing ones.
        initBillDetailLinearLayout(detail_ll, this, list, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT);

        JSONArray arrays = jsonObject.getJSONArray("sub_bills");
        // detail_ll_extend is filled and made visible only when "sub_bills" has at least one
        // entry; otherwise its visibility is left as the layout sets it.
        if(arrays!=null&&arrays.size()>0) {
            List<String> datalist = new ArrayList<String>();
            for(int y=0;y<arrays.size();y++){
                datalist.add(arrays.getString(y));
            }
            initBillDetailExtendLinearLayout(detail_ll_extend, this, datalist);
        }
    }

    @Override
    public void updateBillDetailFail(int type, String error) {
        // A failure is only logged, so the page keeps whatever it showed before.
        Logger.e("updateBillDetailFail: " + type + " " + error);
    }

    @Override
    public void onEventMainThread(Object o) {
        // Reload events fetch the stored bill id again; every other event goes to the base class.
        if (o instanceof PageStatusReloadEvent) {
            if (!TextUtils.isEmpty(mBillId)) {
                mBillDetailPresenter.getBillDetail(mBillId);
            }
        } else {
            super.onEventMainThread(o);
        }
    }

    /**
     * Adds one ItemView per string, in list order, all using the same alignment.
     */
    private void initBillDetailLinearLayout(LinearLayout ly, Context context, List<String> mData, ViewUtil.ItemAlignmentType alignmentType) {
        if (mData != null) {
            for (String strDate : mData) {
                ViewUtil.ItemView temp = new ViewUtil.ItemView(context, strDate, alignmentType);
                ly.addView(temp);
            }
        }
    }

    private void initBillDetailExtendLinearLayout(LinearLayout ly, Context context, List<String> mData) {
        if (mData != null) {
            for (String strDate : mData) {
                // A new row view is inflated for each entry and appended to the container.
                View view = LayoutInflater.from(context).inflate(R.layout.bill_detail_detail, null);
                TextView mTitle = (TextView) view.findViewById(com.seldafen.R.id.title);
                TextView mCostDetails = (TextView) view.findViewById(R.id.cost_details);
                TextView mCost = (TextView) view.findViewById(com.health.im.R.id.cost);
                // Each "sub_bills" entry is itself a JSON object string with the keys itemName,
                // price, quantity, itemUnit and itemValue; if it parses to null, an empty row is
                // still added.
                JSONObject jsonObject = JSONObject.parseObject(strDate);
                if (jsonObject != null) {
                    String strItemName = jsonObject.getString("itemName");
                    if (!TextUtils.isEmpty(strItemName))
                        mTitle.setText(strItemName);
                    String strItemPrice = jsonObject.getString("price");
                    String strItemNum = jsonObject.getString("quantity");
                    String strItemUnit = jsonObject.getString("itemUnit");
                    // The template receives price, quantity and unit, in that order. A missing key
                    // yields null, which String.format renders as the text "null".
                    String content = String.format(mContext.getString(R.string.cost_detail_extend), strItemPrice, strItemNum, strItemUnit);
                    if (TextUtils.isEmpty(strItemUnit)) {
                        // With no unit, every "()" in the formatted text is removed, so no empty
                        // pair of brackets remains.
                        content = content.replace("()", "");
                    }
                    mCostDetails.setText(content);
                    String strAllPrice = jsonObject.getString("itemValue");
                    if (!TextUtils.isEmpty(strAllPrice))
                        mCost.setText(strAllPrice);
                }
                ly.addView(view);
            }
            // The container is made visible even when the list was empty and no rows were added.
            ly.setVisibility(View.VISIBLE);
        }
    }

}
