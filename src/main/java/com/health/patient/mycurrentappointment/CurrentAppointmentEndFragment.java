/*
 * Shows the patient's finished appointments in a pull-to-refresh list and opens the detail screen
 * when a row is tapped. Loading goes through CurrentAppointmentFinishedPresenterImpl, which is
 * built with this fragment as its view. The JSON result arrives in getCurrentAppointmentFinished,
 * which refills mAppointmentList and hands it to the adapter, or shows a no-record page when the
 * array is empty. The first load runs with a progress view once the activity is created, and later
 * loads come from pulling down. A RefreshAppointmentEvent puts its appointment at the head of this
 * list.
 */
package com.health.patient.mycurrentappointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.appointmentdetail.CurrentAppointmentDetailActivity;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedPresenter;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedPresenterImpl;
import com.evtario.patientbase.hospitalCurrentAppointmentFinishedArray.CurrentAppointmentFinishedView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CurrentAppointmentEndFragment extends BaseFragment implements
		CurrentAppointmentFinishedView {
	private static final String TAG = CurrentAppointmentEndFragment.class
			.getSimpleName();
	/**
	 * Set in onAttach and cleared in onDetach; the callbacks below treat null as detached and
	 * return before touching any view.
	 */
	private Activity mActivity;
	private PullToRefreshListView mPullRefreshListView;
	private View appointmentView;
	private final List<Appointment> mAppointmentList = new ArrayList<Appointment>();
	private CurrentAppointmentAdapter mAppointmentAdapter;
	private ListView mListView;
	private PageNullOrErrorView mPageNullOrErrorView;

	private CurrentAppointmentFinishedPresenter appointmentPresenter;

	static CurrentAppointmentEndFragment newInstance() {
		CurrentAppointmentEndFragment newFragment = new CurrentAppointmentEndFragment();
		return newFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// Kept for onCreateView, which builds the adapter and the presenter with this activity.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		mActivity = null;

		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		appointmentView = inflater.inflate(R.layout.fragment_my_appointment,
				container, false);
		mPullRefreshListView = (PullToRefreshListView) appointmentView
				.findViewById(R.id.lv_my_doctor);
		// Only pull-down refresh is enabled, and the pull-up handler below does nothing.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mListView = mPullRefreshListView.getRefreshableView();
		// true marks rows as finished, so each CurrentAppointmentItemView hides its payment badge.
		mAppointmentAdapter = new CurrentAppointmentAdapter(mActivity, true);
		mListView.setAdapter(mAppointmentAdapter);
		mListView.setOnItemClickListener(onDoctorItemClickListener);
		mPullRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A pull-down reload skips the full loading view because the refresh
						// header is already showing; hideProgress or setHttpException closes that
						// header.
						syncAppointment(false);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
					}
				});

		// Must exist before onActivityCreated, whose first syncAppointment call goes through it.
		appointmentPresenter = new CurrentAppointmentFinishedPresenterImpl(
				this, mActivity);
		mPageNullOrErrorView = (PageNullOrErrorView) appointmentView
				.findViewById(com.seldafen.R.id.page_status_view);

		return appointmentView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		syncAppointment(true);
	}

	private void syncAppointment(boolean isshowprogress) {

		appointmentPresenter
				.hospitalRegisterAppointmentFinishedArray(isshowprogress);

	}

	@Override
	public void showProgress() {
		showLoadingView(appointmentView);
	}

	@Override
	public void hideProgress() {
		// Once the fragment is detached or mActivity was cleared, the views are left alone.
		if (isDetached() || mActivity == null) {
			return;
		}

		dismissLoadingView();
		mPullRefreshListView.onRefreshComplete();

	}

	@Override
	public void setHttpException(String error) {
		if (isDetached() || mActivity == null) {
			return;
		}
		// Shows the error text as a toast, then closes the refresh header so the user can pull
		// again.
		ToastUtil.getInstance(getActivity()).makeText(error);
		mPullRefreshListView.onRefreshComplete();
	}

	private void startActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(mActivity, cls);
		startActivity(intent);
	}

	private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Only CurrentAppointmentItemView rows carry an appointment; a tap on any other view
			// type, or on a row with no appointment, does nothing.
			if (CurrentAppointmentItemView.class.isInstance(view)) {
				CurrentAppointmentItemView itemView = (CurrentAppointmentItemView) view;
				Appointment item = itemView.getAppointment();
				if (item != null) {
					Bundle bd = new Bundle();
					// from_type tells the detail screen that the tap came from the finished list;
					// the pending tab sends my_pending_appointment instead.
					bd.putString("from_type", "my_end_appointment");
					bd.putString("appointment_guid", item.getGuid());
					bd.putString("appointment_id", item.getId());
					bd.putParcelable("appointment_info", item);
					startActivity(CurrentAppointmentDetailActivity.class,
							bd);
				}
			}

		}
	};

	@Override
	public void getCurrentAppointmentFinished(String result) {

		if (isDetached() || mActivity == null) {
			return;
		}

		// The appointments sit under the response's top-level data object, which is turned back
		// into a string and mapped onto AppointmentModel.
		JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

		AppointmentModel mAppointmentModel = JSonUtils
				.parseObjectWithoutException(data.toJSONString(),
						AppointmentModel.class);

		// An unparseable model is only logged, and the list, adapter and status page stay as they
		// were.
		if (mAppointmentModel == null) {
			Logger.e(TAG, "getAppointment, invalid appointment model result = "
					+ result);
			return;
		}

		// Clearing first makes each load a full replacement rather than an append.
		mAppointmentList.clear();
		if (mAppointmentModel.getArray() != null
				&& !mAppointmentModel.getArray().isEmpty()) {
			// With at least one appointment, the status page is hidden and the adapter gets the
			// new rows; a null or empty array shows the no-record page and hides the list.
			PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
			mAppointmentList.addAll(mAppointmentModel.getArray());
			mAppointmentAdapter.alertData(mAppointmentList);
		} else {
			PageNullOrErrorView
					.showResponseNullDataView(mPageNullOrErrorView,
							getString(R.string.label_have_no_record));
			mListView.setVisibility(View.GONE);
		}

	}

	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof RefreshAppointmentEvent) {

			Object mAppoint = ((RefreshAppointmentEvent) event).getAppointment();
			if (mAppoint instanceof Appointment) {
				Appointment tmpAppointment = (Appointment) mAppoint;

				// The new appointment goes to index 0 so it shows at the top, with no check for an
				// equal entry already in the list. The pending tab removes the matching entry on
				// the same event type.
				mAppointmentList.add(0, tmpAppointment);
				PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);

				mAppointmentAdapter.alertData(mAppointmentList);

				if (mAppointmentList.isEmpty()) {

					PageNullOrErrorView
							.showResponseNullDataView(mPageNullOrErrorView,
									getString(R.string.label_have_no_record));
					mListView.setVisibility(View.GONE);
				}

			}

		} else {
			// Any other event type goes to BaseFragment's handling.
			super.onEventMainThread(event);
		}
	}
}
