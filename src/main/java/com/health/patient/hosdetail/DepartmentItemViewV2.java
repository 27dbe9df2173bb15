/*
 * Variant department row that finds its child views itself and also shows a number from
 * getApp_number. An entry with id -1 is drawn as a header using alpha. Any other entry shows its
 * title and that number inside hos_content_rl. init runs from the constructor that takes a
 * DepartmentInfo, and again from onFinishInflate. It clears the view, inflates
 * activity_department_item_2 and then redraws.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

/**
 * 医院科室列表项
 */
public class DepartmentItemViewV2 extends SNSItemView {
	private TextView tvTitle;
	private TextView alpha;
	private TextView department_num;
	private View hos_content_rl;
	private DepartmentInfo mDepartment;

	/**
	 * This constructor does not call init. The child fields stay null until onFinishInflate runs,
	 * so setDepartment must not be called before then.
	 */
	public DepartmentItemViewV2(Context context) {
		super(context);
	}

	public DepartmentItemViewV2(Context context, DepartmentInfo info) {
		super(context);
		mDepartment = info;
		init();
	}

	public void setDepartment(DepartmentInfo info) {
		mDepartment = info;
		setUI();
	}

	public DepartmentInfo getDepartment() {
		return mDepartment;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		init();
	}

	private void init() {
		// Clearing first means a second init replaces the inflated layout instead of stacking a
		// copy on top.
		removeAllViews();
		// Inflated with no parent, then added explicitly as the single child.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.activity_department_item_2, null);
		addView(convertView);
		tvTitle = (TextView) convertView.findViewById(R.id.department_title);
		alpha = (TextView) convertView.findViewById(R.id.alpha);
		hos_content_rl = convertView.findViewById(R.id.hos_content_rl);
		department_num = (TextView) convertView.findViewById(R.id.department_num);
		setUI();
	}

	private void setUI() {
		// With no department the row only logs an error and keeps whatever it showed before.
		if (mDepartment == null) {
			Logger.e("mUser is null");
		} else {
			if (-1 == mDepartment.getId()) {
				alpha.setVisibility(View.VISIBLE);
				hos_content_rl.setVisibility(View.GONE);
				alpha.setText(mDepartment.getName());
			} else {
				alpha.setVisibility(View.GONE);
				hos_content_rl.setVisibility(View.VISIBLE);
				tvTitle.setText(mDepartment.getName());
				// The count is turned into a string with String.valueOf before it is set as the
				// text.
				department_num.setText(String.valueOf(mDepartment.getApp_number()));
			}
		}
	}
}
