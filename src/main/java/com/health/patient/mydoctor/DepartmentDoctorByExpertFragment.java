/*
 * Shows the doctors of one department as a pull-to-refresh list for the expert view, with an
 * optional expert-scheduling button. The host calls refreshData, clearData, setHttpException,
 * reloadData and hideProgress to drive what the page shows. The fragment keeps one list,
 * mDoctorList, and hands that same instance to the adapter, so every update clears and refills it
 * in place. A pull-down does not fetch here: it posts a ReloadAppointmentDoctorEvent, and the host
 * ends the spinner through hideProgress. Tapping a row opens the doctor detail screen.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.expertScheduling.ExpertSchedulingActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DepartmentDoctorByExpertFragment extends BaseFragment {
	/**
	 * Set in onAttach, which runs before onCreate, so onCreate and later callbacks can use it as
	 * the Context.
	 */
	private Activity mActivity;
	private PullToRefreshListView mPullRefreshListView;
	private MyDoctorAdapter mDoctorAdapter;
	/**
	 * Final and shared with the adapter; refreshData and clearData change its contents and never
	 * replace it.
	 */
	private final List<DoctorInfo> mDoctorList = new ArrayList<>();
	private int mFromType;
	private PageNullOrErrorView nullOrErrorView;
	private String mNullText;
	private String mDepartMentID;
	/**
	 * Read once in onCreate; the expert-scheduling button is shown only when it contains
	 * "problem".
	 */
	private List<String> mActivityConfigs;

	/**
	 * Passing the values as arguments keeps them when the framework recreates the fragment,
	 * because arguments are restored on recreation.
	 */
	static DepartmentDoctorByExpertFragment newInstance(Bundle bd) {
		final DepartmentDoctorByExpertFragment newFragment = new DepartmentDoctorByExpertFragment();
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
			mDepartMentID = getArguments().getString("department_id");
			mFromType = getArguments().getInt("from_type");
		}
		// Needs mActivity, which onAttach set before onCreate.
		mActivityConfigs = PatientUtil.getActivityConfigs(mActivity,
				"DoctorListFragment");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Loaded in onStart, so a refreshData with no doctors before onStart finds mNullText null,
		// shows no empty message and only hides the list.
		mNullText = getString(R.string.null_doctors_list);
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
		// Binds whatever mDoctorList already holds. For example, if refreshData stored 3 doctors
		// before the view existed, the new adapter starts with those 3.
		mDoctorAdapter.alertData(mDoctorList);

		mListView.setAdapter(mDoctorAdapter);
		mListView.setOnItemClickListener(onDoctorItemClickListener);
		mPullRefreshListView.setOnRefreshListener(new MyOnRefreshListener());

		ImageView imageView = (ImageView) doctorView.findViewById(R.id.btn_expert_scheduling);
		// With a null config list or one without "problem", the button is set to GONE.
		if(mActivityConfigs != null && mActivityConfigs.contains("problem")){
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Bundle bd = new Bundle();
					bd.putString("department_id", mDepartMentID);
					// The title is read from the fragment arguments at click time, not when the
					// view is built.
					bd.putString("intent_title", getArguments().getString("intent_title"));
					startActivity(ExpertSchedulingActivity.class, bd);

				}
			});
			// The animation starts only on the visible button.
			Animation anim = AnimationUtils.loadAnimation(mActivity, R.anim.list_anim);
			imageView.startAnimation(anim);
		}else{
			imageView.setVisibility(View.GONE);
		}


		return doctorView;
	}

	/**
	 * Called by the host when a reload finishes, to stop the pull-to-refresh spinner; it does
	 * nothing before the view exists.
	 */
	public void hideProgress() {
		if (mPullRefreshListView != null) {
			mPullRefreshListView.onRefreshComplete();
		}
	}

	/**
	 * Private overload that builds an explicit Intent against mActivity. A null bundle adds no
	 * extras.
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
	 * Null and empty lists take the same branch. Non-empty input replaces the stored list. Empty
	 * input leaves the previous entries in mDoctorList and only swaps the list for the empty-data
	 * view.
	 */
	public void refreshData(List<DoctorInfo> doctorList) {
		final int dataSize = doctorList == null ? 0 : doctorList.size();
		if (dataSize > 0) {
			PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
			mDoctorList.clear();
			mDoctorList.addAll(doctorList);
			// Before onCreateView the adapter is null. The copied list is still kept, and
			// onCreateView binds it later.
			if (mDoctorAdapter == null) {
				Logger.e("mDoctorAdapter is null");
				return;
			}
			mDoctorAdapter.alertData(mDoctorList);
		} else {
			if (!TextUtils.isEmpty(mNullText)) {
				PageNullOrErrorView.showResponseNullDataView(nullOrErrorView,
						mNullText);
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
	 * Shows the error state and hides the list; the error text passed in is not displayed here.
	 */
	public void setHttpException(String error) {
		PageNullOrErrorView.showResponseErrorView(nullOrErrorView);
		if (mPullRefreshListView != null) {
			mPullRefreshListView.setVisibility(View.GONE);
		}
	}

	/**
	 * Only hides the status view; fetching is left to the caller.
	 */
	public void reloadData() {
		PageNullOrErrorView.hide(nullOrErrorView, mPullRefreshListView);
	}

	private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Rows that are not MyDoctorItemView are ignored.
			if (MyDoctorItemView.class.isInstance(view)) {
				final MyDoctorItemView itemView = (MyDoctorItemView) view;
				final DoctorInfo item = itemView.getDoctor();
				final Bundle bd = IntentUtils.encodeDoctorBundle(item);
				// from_type 4 and 5 both reach the detail screen as 4. Any other value leaves the
				// bundle as encodeDoctorBundle built it.
				if (4 == mFromType || 5 == mFromType) {
					bd.putInt("from_type", 4);
				}
				startActivity(DoctorDetailActivity.class, bd);
			}
		}
	};

	/**
	 * Static, so it holds no reference to the fragment; it only posts on the default EventBus.
	 */
	private static class MyOnRefreshListener implements
			PullToRefreshBase.OnRefreshListener2<ListView> {

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			EventBus.getDefault().post(new ReloadAppointmentDoctorEvent());
		}

		/**
		 * Left empty because the mode is PULL_FROM_START, so pull-up is never triggered.
		 */
		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}
}
