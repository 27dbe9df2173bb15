/*
 * Shows the patient's appointments in a pull-to-refresh list, paged 20 at a time through
 * AppointmentPresenter. A pull-down resets to page 1 and a pull-up advances mPage. Before each
 * such request, failCallMethod is set by reflection to the method that undoes that page change,
 * and setHttpException invokes it. refreshAppointment merges each response into mAppointmentList
 * and decides whether pull-up stays on. Appointment events on the main thread are prepended to the
 * list.
 */
package com.health.patient.myappointment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.mvp.appointment.AppointmentListView;
import com.evtario.mvp.appointment.AppointmentPresenter;
import com.evtario.mvp.appointment.AppointmentPresenterImpl;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppointmentListActivity extends PatientBaseActivity 
						implements AppointmentListView {

	private final static String TAG = AppointmentListActivity.class.getSimpleName();

	private AppointmentAdapter mAdapter;

	private PullToRefreshListView mPullListView;
	
	/**
	 * 1-based page that syncAppointment requests; shared by the refresh, load-more and rollback
	 * methods.
	 */
	private int mPage = 1;

	private final int mPage_num = 20;

	/**
	 * Page in effect before a pull-down, put back by restorePageBeforeRefresh.
	 */
	private int mPageBeforeRefresh = 1;
	
	/**
	 * Undo step for the latest pull request; it is still null for the load started in onCreate, so
	 * a failure there leaves mPage alone.
	 */
	protected Method failCallMethod;
	
	private final List<Appointment> mAppointmentList = new ArrayList<Appointment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appointment_list_view);
	
		initTitle();
		
		mPullListView = (PullToRefreshListView) findViewById(R.id.appointment_list);
		ListView mListView = mPullListView.getRefreshableView();
		mAdapter = new AppointmentAdapter(this, false);
		mListView.setAdapter(mAdapter);
		// Starts with pull-down only; refreshAppointment turns pull-up on once a full page
		// arrives.
		mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// e.g. after pages 1 to 3 have loaded, 3 is saved here and mPage becomes 1, so a
				// failed refresh returns to page 3.
				mPageBeforeRefresh = mPage;
				mPage = 1;
				try{
					failCallMethod = AppointmentListActivity.class.getDeclaredMethod("restorePageBeforeRefresh", (Class[])null);
				}catch(Exception e){
					Logger.e(e);
				}
				syncAppointment();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				loadMoreAppointment();
			}});
		
		// Built after the listener is attached but before the first request; the listener only
		// reaches it once the user pulls.
		presenter = new AppointmentPresenterImpl(this, this);
		syncAppointment();
	}
	
	
	
	private AppointmentPresenter presenter ; 
	
	private void initTitle() {
		decodeSystemTitle(R.string.summary_my_appointment_title, backClickListener);
		overrideTitleActionBtn(com.health.im.R.string.create_appointment, createAppointmentClickListener);
	}
	
	private final View.OnClickListener createAppointmentClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Bundle bd = new Bundle();
			bd.putInt("from_type", 1);
			startActivityBase(DoctorListTabActivity.class, bd);
		}
	};

	private void syncAppointment(){
		// Always asks for page mPage with size 20 and the fixed "all" and "PATIENT" arguments.
		presenter.getAppointmentArray(mPage,mPage_num,"all","PATIENT");
	}
	
	@Override
	public void showProgress() {
		
		
	}

	@Override
	public void hideProgress() {
		// Stops the pull indicator when the presenter reports the request is done.
		mPullListView.onRefreshComplete();
	}

	@Override
	public void refreshAppointment(String result) {
		// Takes the "data" object from the raw JSON and maps it to AppointmentModel; a null model
		// is logged and dropped, leaving the list and pull mode unchanged.
		JSONObject  data = JSONObject.parseObject(result).getJSONObject("data");
		AppointmentModel mAppointmentModel =  JSonUtils.parseObjectWithoutException(data.toJSONString(),AppointmentModel.class);
		if(mAppointmentModel == null){
			Logger.e(TAG,"refreshAppointment, invalid appointment model result = " + result);
			return ;
		}
		
		// Page 1 replaces the list and later pages append, e.g. 20 rows plus 20 more after one
		// load-more.
		if(mPage == 1)   mAppointmentList.clear();
		mAppointmentList.addAll(mAppointmentModel.getAppointment_array());
		mAdapter.alertData(mAppointmentList);
		
		// A short page ends paging: 7 rows, fewer than 20, turns pull-up off. Exactly 20 keeps
		// BOTH, so after a last full page one more request can still be made.
		if(mAppointmentModel.getAppointment_array().size() < mPage_num) {
			mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}else{
			mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	@Override
	public void setHttpException(String error) {
		mPullListView.onRefreshComplete();
		ToastUtil.getInstance(AppointmentListActivity.this)
						.makeText(error);
		// Runs whatever failCallMethod holds: a failed load-more steps mPage back, and a failed
		// page-1 refresh restores the page that was loaded before it.
		callFailLoadMethod();
		
	}
	
	
	private void loadMoreAppointment() {
		// Raised before the request so syncAppointment asks for the next page.
		mPage++;
		Logger.i("mPage:"+mPage);
		// if this request fails, callFailLoadMethod rolls the page counter back
		try{
			failCallMethod = AppointmentListActivity.class.getDeclaredMethod("subApplicationPage", (Class[])null);
		}catch(Exception e){
			Logger.e(e);
		}	

		syncAppointment();
	}

	protected void subApplicationPage() {
		Logger.d(TAG,"resore the dpage--");
		mPage --;
		// Clamp so rolling back never goes below page 1.
		if(mPage < 1)  mPage = 1;
	}

	private void restorePageBeforeRefresh() {
		mPage = mPageBeforeRefresh;
	}

	protected void callFailLoadMethod() {
		try{
			if(failCallMethod != null)
				failCallMethod.invoke(this, (Object[])null);	
		}catch(Exception ne){
			Logger.e(ne);
		}		
	}



	@Override
	public void onEventMainThread(Object event) {
		if(event instanceof Appointment){
			// A new appointment appears at the top without a reload and without changing mPage.
			mAppointmentList.add(0,(Appointment)event);
			mAdapter.alertData(mAppointmentList);
		}else{
			super.onEventMainThread(event);
		}
	}

}
