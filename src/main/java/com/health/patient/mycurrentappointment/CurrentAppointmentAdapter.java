/*
 * Binds a list of Appointment beans to CurrentAppointmentItemView rows. A flag fixed at
 * construction is handed to every new row and tells it whether it belongs to the finished list,
 * which hides the payment badge.
 */
package com.health.patient.mycurrentappointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.tabsummary.MySummaryItemView;
import com.evtario.patientbase.bean.Appointment;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class CurrentAppointmentAdapter extends MyBaseAdapter<Appointment> {
	private final boolean mIsFinished;
	
	public CurrentAppointmentAdapter(Context context, boolean isFinished) {
		super(context);
		mIsFinished = isFinished;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Appointment item = getItem(position);
		View returnView = convertView;
		// A recycled row keeps its holder in the tag and is only rebound to the new item;
		// otherwise a fresh row is built with the flag and tagged with a new holder.
		if (returnView instanceof MySummaryItemView) {
			ViewHolder holder = (ViewHolder) returnView.getTag();
			holder.view.setAppointment(item);
		} else {
			CurrentAppointmentItemView fView = new CurrentAppointmentItemView(mContext, item, mIsFinished);
			ViewHolder holder = new ViewHolder(fView);
			fView.setTag(holder);
			returnView = fView;
		}
		return returnView;
	}
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}
	
	@Override
	public Appointment getItem(int position) {
		// Returns null instead of reading the list when it is missing or when position is at or
		// past its size.
		return mList != null && position < mList.size() ? mList.get(position) : null;
	}

	/**
	 * Replaces the whole backing list with the given contents, then tells the list view to redraw.
	 */
	public void alertData(List<Appointment> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public static class ViewHolder {
		CurrentAppointmentItemView view;

		public ViewHolder(CurrentAppointmentItemView fView) {
			this.view = fView;
		}
	}
}
