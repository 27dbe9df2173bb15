/*
 * Shows one inpatient bill. onCreate reads the bill id from the launching intent. When the network
 * is up it asks the presenter to fetch the bill; otherwise it hides the bill layout and shows a
 * no-internet page. The presenter calls back through showProgress and hideProgress, then either
 * updateBillDetailSuccess or updateBillDetailFail. The success path parses the JSON reply into the
 * amount text and a left-aligned list of item strings; the failure path shows the error message as
 * a toast.
 */
package com.health.patient.hospitalizationdetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.linhe.people.R;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 账单详情
 */

public class HospitalizationBillDetailActivity
        extends PatientBaseActivity
        implements HospitaliztionBillDetailView
{

	private RelativeLayout mBillDetailRelativeLayout;
	private TextView mAmountTextView;
	private LinearLayout detail_ll;
	private PageNullOrErrorView mPageNullOrErrorView;
	private String mBillId;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_detail);

		initTitle();

		mBillDetailRelativeLayout = (RelativeLayout) findViewById(R.id.bill_detail);
		mAmountTextView = (TextView) findViewById(R.id.amount);
		detail_ll = (LinearLayout) findViewById(R.id.detail_ll);
		mPageNullOrErrorView = (PageNullOrErrorView) findViewById(com.seldafen.R.id.page_status_view);

		// The presenter is held only in this local and receives this activity twice, once as the
		// Context for its HTTP helper and once as the view it reports back to.
		HospitalizationBillDetailPresenter mHospitalizationBillDetailPresenter = new HospitaliztionBillDetailPresenterImpl(this, this);

		Intent intent = getIntent();

		// With no intent or no extras nothing is requested, and the layout stays as inflated.
		if (intent != null && intent.getExtras() != null)
		{
			mBillId = intent.getExtras().getString("bill_id");

			if (Utils.isNetworkAvailable(this))
			{
				mHospitalizationBillDetailPresenter.getBillDetail(mBillId);
			}
			else
			{
				mBillDetailRelativeLayout.setVisibility(View.GONE);
				PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
			}

		}
	}

	private void initTitle()
	{
		int titleResourceId = R.string.bill_detail_title;
		decodeSystemTitle(titleResourceId, backClickListener);
	}

	@Override
	public void showProgress()
	{
		showLoadingView();
	}

	@Override
	public void hideProgress()
	{
		dismissLoadingView();
	}

	@Override
	public void updateBillDetailSuccess(String BillDetailInfo)
	{
		// 请求数据成功
		PageNullOrErrorView.hide(mPageNullOrErrorView, mBillDetailRelativeLayout);

		// Expects a body like {"data":{"money":"...","array":["...","..."]}}. An empty or missing
		// money leaves the amount text unchanged, and each array element becomes one row, so two
		// strings give a two-row list.
		JSONObject billDetailJson = JSONObject.parseObject(BillDetailInfo);
		JSONObject billDetailData = billDetailJson.getJSONObject("data");
		String money = billDetailData.getString("money");
		if (!TextUtils.isEmpty(money))
		{
			mAmountTextView.setText(money);
		}

		JSONArray arrayJson = billDetailData.getJSONArray("array");
		List<String> nameList = new ArrayList<String>();
		for (int i = 0; i < arrayJson.size(); i++)
		{
			nameList.add(arrayJson.getString(i));
		}

		// Each successful callback appends a new list view to detail_ll, and earlier ones are not
		// removed.
		detail_ll.addView(ViewUtil.createListView(this, null, null, nameList, ViewUtil.ItemAlignmentType.ALIGNMENT_LEFT));

	}

	@Override
	public void updateBillDetailFail(String errorMsg)
	{
		ToastUtil.getInstance(this).makeText(errorMsg);
	}


}
