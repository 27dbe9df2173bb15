/*
 * Adapter for department rows drawn as DepartmentItemViewV2, with no selection state. A new row
 * receives its item through the constructor, which renders it at once. A reused row gets its
 * ViewHolder back from the view tag and is refreshed through setDepartment. alertData swaps in a
 * new list and notifies the list view.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class DepartmentAdapterV2 extends MyBaseAdapter<DepartmentInfo> {

	public DepartmentAdapterV2(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentInfo info = getItem(position);
		View returnView = convertView;
		if (convertView instanceof DepartmentItemViewV2) {
			ViewHolder holder = (ViewHolder) convertView.getTag();
			// Reused rows must already be initialised, since setDepartment writes to child views
			// found during init.
			holder.view.setDepartment(info);
		} else {
			// The item is passed to the constructor so that init can render it straight away.
			DepartmentItemViewV2 fView = new DepartmentItemViewV2(mContext, info);
			ViewHolder holder = new ViewHolder(fView);
			fView.setTag(holder);
			returnView = fView;
		}
		return returnView;
	}

	@Override
	public int getCount() {
		return null == mList ? 0 : mList.size();
	}

	@Override
	public DepartmentInfo getItem(int position) {
		return null == mList ? null : (position < mList.size() ? mList.get(position) : null);
	}

	/**
	 * The argument replaces the whole list, so it must not be null.
	 */
	public void alertData(List<DepartmentInfo> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public static class ViewHolder {
		DepartmentItemViewV2 view;

		public ViewHolder(DepartmentItemViewV2 view) {
			this.view = view;
		}
	}
}
