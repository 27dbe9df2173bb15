/*
 * Shows a department's doctors as a pull-to-refresh list for the normal view. It keeps one list,
 * mDoctorList, that is shared with the adapter and refilled in place by refreshData and cleared by
 * clearData. A pull-down posts a ReloadAppointmentDoctorEvent on the default EventBus instead of
 * loading data itself, and hideProgress stops the spinner afterwards. Tapping a row opens the
 * doctor detail screen, unless the row has no usable doctor.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.seldafen.app.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDoctorByNormalFragment extends BaseFragment {
	private Activity mActivity;
	private PullToRefreshListView mPullRefreshListView;
	private MyDoctorAdapter mDoctorAdapter;
	/**
	 * The same instance is given to the adapter in onCreateView, so updates must change its
	 * contents rather than assign a new list.
	 */
	private final List<DoctorInfo> mDoctorList = new ArrayList<>();
	private int mFromType;
	private PageNullOrErrorView nullOrErrorView;
	private String mNullPrompt;
	
	/**
	 * The Bundle becomes the fragment arguments, which the framework restores if the fragment is
	 * recreated.
	 */
	static DepartmentDoctorByNormalFragment newInstance(Bundle bd) {
		final DepartmentDoctorByNormalFragment newFragment = new DepartmentDoctorByNormalFragment();
		newFragment.setArguments(bd);
		return newFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored for use as the Context of the adapter and of started activities; onAttach runs
		// before onCreate.
		mActivity = activity;
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			mFromType = getArguments().getInt("from_type");
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Until onStart runs this is null, and refreshData then hides an empty list without
		// showing the empty-data message.
		mNullPrompt = getString(R.string.null_doctors_list);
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

		mDoctorAdapter = new MyDoctorAdapter(mActivity);
		mDoctorAdapter.setFromType(mFromType);
		// Binds any doctors refreshData stored before the view was created.
		mDoctorAdapter.alertData(mDoctorList);

		mListView.setAdapter(mDoctorAdapter);
		mListView.setOnItemClickListener(onDoctorItemClickListener);
		mPullRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

		return doctorView;
	}

	/**
	 * Ends the pull-to-refresh animation once the host has reloaded; before the view exists it
	 * does nothing.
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
			// Only MyDoctorItemView rows carry a doctor; other views are ignored.
			if (MyDoctorItemView.class.isInstance(view)) {
				final MyDoctorItemView itemView = (MyDoctorItemView) view;
				final DoctorInfo item = itemView.getDoctor();
				showDoctorInfoItemDetail(item);
			}
		}
	};

	/**
	 * A null doctor, or one whose guid is "-1", opens nothing.
	 */
	private void showDoctorInfoItemDetail(DoctorInfo item) {
		if (item == null || "-1".equals(item.getDoctor_guid())) {
			return;
		}
		final Bundle bd = IntentUtils.encodeDoctorBundle(item);
		// Both from_type 4 and from_type 5 are sent to the detail screen as 4.
		if (4 == mFromType || 5 == mFromType) {
			bd.putInt("from_type", 4);
		}
		startActivity(DoctorDetailActivity.class, bd);
	}
	
	/**
	 * Builds an explicit Intent from mActivity to the given class, adding extras only when a
	 * bundle is given.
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
	 * A null list counts as size 0. With 2 doctors, the status view is hidden and mDoctorList is
	 * replaced by those 2. With 0, the previous entries stay stored while the list view is hidden.
	 */
	public void refreshData(List<DoctorInfo> doctorList) {
		final int dataSize = doctorList == null ? 0 : doctorList.size();
		if (dataSize > 0) {
			PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
			mDoctorList.clear();
			mDoctorList.addAll(doctorList);
			// When the view is not created yet, the data is kept and onCreateView binds it later.
			if (mDoctorAdapter == null) return;
			mDoctorAdapter.alertData(mDoctorList);
		} else {
			if (!TextUtils.isEmpty(mNullPrompt)) {
				PageNullOrErrorView.showResponseNullDataView(nullOrErrorView,
						mNullPrompt);
			}
			
			if (mPullRefreshListView != null) {
				mPullRefreshListView.setVisibility(View.GONE);
			}
		}
	}

	public void clearData() {
		mDoctorList.clear();
		if (mDoctorAdapter != null) {
			mDoctorAdapter.alertData(mDoctorList);
		}
	}

	/**
	 * Switches to the error view and hides the list; the passed text is not shown.
	 */
	public void setHttpException(String error) {
		PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
		if (mPullRefreshListView != null) {
			mPullRefreshListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only hides the status view again; the data must be fetched and given by the caller.
	 */
	public void reloadData() {
		PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
	}

	/**
	 * A static class with no fragment reference; whoever listens for the event does the reload.
	 */
	private static class MyOnRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			EventBus.getDefault().post(new ReloadAppointmentDoctorEvent());
		}

		/**
		 * Never reached in PULL_FROM_START mode, so it is empty.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}

}
