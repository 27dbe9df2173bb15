/*
 * Shows the organisation tree as a contact tab. onCreate adds a refresh button, hides the select
 * view and queues the HTTP_GET_ORGNIZE event with no node id to load the root. requestGetData
 * queues the same event with a node id when a branch needs its children. eventRunEnd tells the two
 * cases apart by parameter 0: null fills the root adapter, and otherwise the result is appended
 * with addData. Tapping a user with a non-empty id opens that user's detail screen.
 */
package com.example.xbcxim_demo.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.example.xbcxim_demo.app.DemoEventCoce;
import com.health.im.R;
import com.garbenor.adapter.OrganizeAdapter.Organize;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.im.ui.OrganizeListActivity;

import java.util.List;

public class Constract_TabActivity extends OrganizeListActivity implements
		TextWatcher {

	protected EditText search;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.addTextButtonInTitleRight(R.string.toast_refresh);
		search = (EditText) this.findViewById(R.id.search);
		search.setHint(R.string.toast_searchtongshi);
		search.addTextChangedListener(this);
		hideSelectView();
		pushEvent(DemoEventCoce.HTTP_GET_ORGNIZE);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mActivityLayoutId = R.layout.activity_constract_tab;
		ba.mTitleTextStringId = R.string.constract;

	}

	@Override
	protected void requestGetData(Organize organizeData) {
		super.requestGetData(organizeData);
		// eventRunEnd checks this node id at parameter 0 and appends the result instead of
		// replacing the root.
		pushEvent(DemoEventCoce.HTTP_GET_ORGNIZE, organizeData.getId());
	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		if (event.getEventCode() == DemoEventCoce.HTTP_GET_ORGNIZE) {
			if (event.isSuccess()) {
				List<Organize> list = (List<Organize>) event
						.getReturnParamAtIndex(0);
				// A null parameter means the request came from onCreate or from refresh.
				if (event.getParamAtIndex(0) == null) {
					// 根节点
					setRootAdapter(list);
				} else {
					addData(list);
				}
			}
		}
	}

	@Override
	protected void onClickUser(Organize data) {
		super.onClickUser(data);
		if (data == null || TextUtils.isEmpty(data.getId())) {
			return;
		} else {
			UserDetailActivity.lunch(this, data.getId());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	protected void onTitleRightButtonClicked(View v) {
		super.onTitleRightButtonClicked(v);
		// Refresh reissues the root request, and a successful result resets the root adapter.
		pushEvent(DemoEventCoce.HTTP_GET_ORGNIZE);
	}

}
