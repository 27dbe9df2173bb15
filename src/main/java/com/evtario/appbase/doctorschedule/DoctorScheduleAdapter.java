/*
 * Supplies DoctorScheduleItemView rows for a list of DoctorSchedule items, passing three display
 * switches to each newly built row.
 */
package com.evtario.appbase.doctorschedule;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class DoctorScheduleAdapter extends MyBaseAdapter<DoctorSchedule> {

	boolean mShowAppointmentButton = false;
	boolean mShowFeeInfo = false;
	boolean mShowCountInfo = false;
	
	public DoctorScheduleAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		View returnView = convertView;
		DoctorSchedule info = getItem(position);
		// A recycled row is reused only if it is a DoctorScheduleItemView with a holder tag. It
		// keeps the switches it was built with and only rebinds the item, so switches changed
		// later reach only newly built rows.
		if (returnView instanceof DoctorScheduleItemView && returnView.getTag() != null) {
			holder = (ViewHolder) returnView.getTag();
			holder.setDoctorSchedule(info);
		} else {
			DoctorScheduleItemView itemView = new DoctorScheduleItemView(
					mContext, info, mShowAppointmentButton, mShowFeeInfo, mShowCountInfo);
			holder = new ViewHolder(itemView);
			// A row built for a null item gets no tag, so it is never recycled and is rebuilt on a
			// later call.
			if (info != null) {
				itemView.setTag(holder);
			}
			returnView = itemView;
		}
		return returnView;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public DoctorSchedule getItem(int position) {
		// Positions past the end yield null instead of throwing.
		return (mList == null || position >= mList.size()) ? null : mList
				.get(position);
	}

	public static class ViewHolder {
		DoctorScheduleItemView view;

		public ViewHolder(DoctorScheduleItemView itemView) {
			this.view = itemView;
		}

		public void setDoctorSchedule(DoctorSchedule info) {
			this.view.setDoctorSchedule(info);
		}
	}
	
	public void setEnableAppointment(boolean enable, boolean showFeeInfo, boolean showCountInfo) {
		mShowAppointmentButton = enable;
		mShowFeeInfo = showFeeInfo;
		mShowCountInfo = showCountInfo;
	}

	public void alertData(List<DoctorSchedule> list) {
		mList.clear();
		mList.addAll(list);
		this.notifyDataSetChanged();
	}
}
