/*
 * Lists a department's doctors with the special adapter for the normal-number view, and opens the
 * doctor's scheduling screen on tap. The host supplies data through refreshData and drives the
 * page state with clearData, setHttpException, reloadData and hideProgress. The stored list is
 * shared with the adapter and refilled in place. A pull-down only posts a
 * ReloadAppointmentDoctorEvent, and hideProgress ends the spinner.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.doctorschedule.DoctorSchedulingActivity;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.seldafen.app.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDoctorBySpecialNormalFragment extends BaseFragment {
	/**
	 * Set in onAttach, before onCreate and onCreateView use it as the Context.
	 */
	private Activity mActivity;
	private PullToRefreshListView mPullRefreshListView;
	private MySpecialDoctorAdapter mSpecialDoctorAdapter;
	/**
	 * Final, and the same instance the adapter receives, so updates clear and refill it.
	 */
	private final List<DoctorInfo> mDoctorList = new ArrayList<>();
	private int mFromType;
	private PageNullOrErrorView nullOrErrorView;
	/**
	 * Taken from the arguments and passed on to the scheduling screen with each tap.
	 */
	private String mDepartmentId;
	
	static DepartmentDoctorBySpecialNormalFragment newInstance(Bundle bd) {
		final DepartmentDoctorBySpecialNormalFragment newFragment = new DepartmentDoctorBySpecialNormalFragment();
		newFragment.setArguments(bd);
		return newFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mFromType = getArguments().getInt("from_type");
			// Without arguments, mFromType stays 0 and mDepartmentId stays null.
			mDepartmentId = getArguments().getString("department_id");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View doctorView = inflater.inflate(R.layout.activity_my_doctor,
				container, false);
		nullOrErrorView = (PageNullOrErrorView) doctorView
				.findViewById(com.seldafen.R.id.page_status_view);
		mPullRefreshListView = (PullToRefreshListView) doctorView
				.findViewById(R.id.lv_my_doctor);
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		final ListView mListView = mPullRefreshListView.getRefreshableView();

		mSpecialDoctorAdapter = new MySpecialDoctorAdapter(mActivity);
		mSpecialDoctorAdapter.setFromType(mFromType);
		// Binds any doctors refreshData stored before the view was created.
		mSpecialDoctorAdapter.alertData(mDoctorList);

		mListView.setAdapter(mSpecialDoctorAdapter);
		mListView.setOnItemClickListener(onDoctorItemClickListener);
		mPullRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

		return doctorView;
	}

	/**
	 * The host calls this after a reload to stop the pull-to-refresh spinner; it does nothing
	 * before the view exists.
	 */
	public void hideProgress() {
		if (mPullRefreshListView != null) {
			mPullRefreshListView.onRefreshComplete();
		}
	}

	private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only MySpecialDoctorItemView rows are handled.
			if (MySpecialDoctorItemView.class.isInstance(view)) {
				final MySpecialDoctorItemView itemView = (MySpecialDoctorItemView) view;
				final DoctorInfo item = itemView.getDoctor();
				// A fresh bundle with the doctor as a Parcelable, the department id and a flag set
				// to true. Unlike the other doctor lists, it is not built by IntentUtils.
				final Bundle bd = new Bundle();
                bd.putParcelable("doctor_info", item);
                bd.putString("department_id", mDepartmentId);
                bd.putBoolean("is_no_doctor_ordinary_number", true);
				startActivity(DoctorSchedulingActivity.class, bd);
			}
		}
	};

	/**
	 * Builds an explicit Intent from mActivity; a null bundle adds no extras.
	 */
	private void startActivity(Class<?> cls, Bundle bundle) {
		final Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(mActivity, cls);
		startActivity(intent);
	}

	/**
	 * Null or empty input shows the empty-data view and hides the list, leaving earlier entries in
	 * mDoctorList. Non-empty input replaces the stored doctors.
	 */
	public void refreshData(List<DoctorInfo> doctorList) {
		final int dataSize = doctorList == null ? 0 : doctorList.size();
		if (dataSize > 0) {
			PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
			mDoctorList.clear();
			mDoctorList.addAll(doctorList);
			// The data is still kept when the adapter does not exist yet, and onCreateView binds
			// it later.
			if (mSpecialDoctorAdapter == null) return;
			mSpecialDoctorAdapter.alertData(mDoctorList);
		} else {
			// The message is read here, not cached in onStart. Fragment.getString needs the
			// fragment to be attached, or it throws IllegalStateException.
			PageNullOrErrorView.showResponseNullDataView(nullOrErrorView,
					getString(R.string.null_doctors_list));
			
			if (mPullRefreshListView != null) {
				mPullRefreshListView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Empties the shared list and refreshes the adapter if the view was built.
	 */
	public void clearData() {
		mDoctorList.clear();
		if (mSpecialDoctorAdapter != null) {
			mSpecialDoctorAdapter.alertData(mDoctorList);
		}
	}

	/**
	 * Shows the error state and hides the list; the error text is not used for display.
	 */
	public void setHttpException(String error) {
		PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
		if (mPullRefreshListView != null) {
			mPullRefreshListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only hides the status view; new data must come through refreshData.
	 */
	public void reloadData() {
		PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
	}

	/**
	 * A static class that needs no fragment reference; it only posts the reload event on the
	 * default EventBus.
	 */
	private static class MyOnRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			EventBus.getDefault().post(new ReloadAppointmentDoctorEvent());
		}

		/**
		 * Empty, because the list mode allows only pull-from-start.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}

}
