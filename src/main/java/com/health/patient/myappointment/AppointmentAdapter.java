/*
 * Binds a list of Appointment rows to AppointmentItemView cells for a ListView. getView reuses an
 * offered convertView that is already an AppointmentItemView, rebinding it through the ViewHolder
 * in its tag, and builds a new cell otherwise. alertData swaps in new rows and redraws.
 */
package com.health.patient.myappointment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.Appointment;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class AppointmentAdapter extends MyBaseAdapter<Appointment> {

	/**
	 * Set once per adapter and handed only to newly built cells, so a reused cell keeps the same
	 * flag.
	 */
	private final boolean mIsFinished;
	
	public AppointmentAdapter(Context context, boolean isFinished) {
		super(context);
		mIsFinished = isFinished;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Appointment item = getItem(position);
				
		View returnView = convertView;
		if (returnView instanceof AppointmentItemView) {
			ViewHolder holder = (ViewHolder) returnView.getTag();
			AppointmentItemView fView = holder.view;
			fView.setAppointment(item);
		} else {
			AppointmentItemView fView = 
					new AppointmentItemView(mContext, item, mIsFinished);

			ViewHolder holder = new ViewHolder(fView);
			fView.setTag(holder);
			returnView = fView;
		}

		return returnView;
	}

	@Override
	public int getCount() {
		return (mList == null) ? 0 : mList.size();
	}

	@Override
	public Appointment getItem(int position) {
		// Gives null for a position past the end, e.g. position 5 of a 5-row list.
		return (mList == null || position >= mList.size()) ? null : mList.get(position);
	}

	public static class ViewHolder {
		
		AppointmentItemView view;
		
		public ViewHolder(AppointmentItemView fView) {
			super();
			this.view = fView;
		}
		
	}

	/**
	 * Empties the backing list, adds every element of list, then asks the view to redraw.
	 */
	public void alertData(List<Appointment> list) {
		mList.clear();
		mList.addAll(list);
		notifyDataSetChanged();
	}

}
