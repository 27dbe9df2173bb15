/*
 * Shows the user's pending appointments in a pull-to-refresh list and keeps that list in step with
 * a presenter and with app events. Once the activity is created, the presenter is asked for the
 * pending list with a progress view, and a pull-down asks again without one. The presenter answers
 * through the view callbacks: getAppointmentEnd parses the JSON reply and either fills the adapter
 * or shows the empty page, while hideProgress and setHttpException end the refresh animation.
 * Tapping a row opens the detail screen, and a RefreshAppointmentEvent removes the matching
 * appointment, switching to the empty page when the last one goes.
 */
package com.health.patient.myappointmenttab;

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
import com.health.patient.appointmentdetail.ScheduleAppointmentDetailActivity;
import com.health.patient.myappointment.AppointmentAdapter;
import com.health.patient.myappointment.AppointmentItemView;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.AppointmentModel;
import com.evtario.patientbase.event.RefreshAppointmentEvent;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenter;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentPendingArray.RegisterAppointmentPendingView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AppointmentpeddingFragment extends BaseFragment implements RegisterAppointmentPendingView
{
    private static final String TAG = AppointmentpeddingFragment.class.getSimpleName();
    /**
     * Host activity stored in onAttach; the adapter, the presenter and the detail intent all use
     * it, and the fragment lifecycle runs onAttach before onCreateView.
     */
    private Activity mActivity;
    private PageNullOrErrorView mPageNullOrErrorView;
    private PullToRefreshListView mPullRefreshListView;
    private AppointmentAdapter mAppointmentAdapter;
    /**
     * Rows currently shown; rebuilt from each server reply, shrunk by refresh events, and handed
     * to the adapter through alertData.
     */
    private final List<Appointment> mAppointmentList = new ArrayList<>();
    private ListView mListView;

    private View appointmentView;
    static AppointmentpeddingFragment newInstance() {
        return  new AppointmentpeddingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        appointmentView = inflater.inflate(R.layout.fragment_my_appointment, container, false);
        mPullRefreshListView = (PullToRefreshListView) appointmentView.findViewById(R.id.lv_my_doctor);
        // With only pull-from-start enabled, the pull-up callback below has nothing to handle and
        // is left empty.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        mAppointmentAdapter = new AppointmentAdapter(mActivity,false);
        mListView.setAdapter(mAppointmentAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
        mPageNullOrErrorView = (PageNullOrErrorView) appointmentView.findViewById(com.seldafen.R.id.page_status_view);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A manual pull-down already shows the refresh header, so no separate progress
                // view is requested.
                syncAppointment(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        // The presenter is created only here, so syncAppointment must not run before onCreateView
        // has returned.
        appointmentPresenter = new RegisterAppointmentPendingPresenterImpl(this,mActivity);
        return appointmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated comes after onCreateView, so the presenter exists by now; the first
        // load shows the progress view.
        syncAppointment(true);
    }
    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are not AppointmentItemView, or that hold no appointment, do nothing on
            // click.
            if (AppointmentItemView.class.isInstance(view)) {
                AppointmentItemView itemView = (AppointmentItemView)view;
                Appointment item = itemView.getAppointment();
                if (item != null) {
                    Bundle bd = new Bundle();
                    // The detail screen receives both the id and the whole parcelable appointment.
                    bd.putString("appointment_id", item.getId());
                    bd.putParcelable("appointment_info", item);
                    startActivity(ScheduleAppointmentDetailActivity.class,bd);
                }
            }
        }
    };

    private RegisterAppointmentPendingPresenter appointmentPresenter;

    /**
     * true shows the loading view for the first load; false is used for pull-down.
     */
    private void syncAppointment(boolean isshowprogress) {
        appointmentPresenter.hospitalRegisterAppointmentPendingArray(isshowprogress);
    }

    @Override
    public void showProgress() {
        showLoadingView(appointmentView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also ends the pull-down animation, since a pull-down may have started this request.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        // On an HTTP error only the pull-to-refresh header is closed; the current list and the
        // status views stay as they are.
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * Puts the optional bundle into an explicit intent for cls; with a null bundle the activity
     * starts without extras.
     */
    private void startActivity(Class<?> cls,Bundle bundle) {
        Intent intent = new Intent();
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setClass(mActivity,cls);
        startActivity(intent);
    }
    @Override
    public void getAppointmentEnd(String jsonObject) {
        // Only the "data" object of the reply is mapped onto AppointmentModel; a null model means
        // the mapping failed, which is logged and leaves the screen as it was.
        JSONObject data = JSONObject.parseObject(jsonObject).getJSONObject("data");
        AppointmentModel mAppointmentModel =
                JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentModel.class);
        if (mAppointmentModel == null) {
            Logger.e(TAG, "getAppointmentEnd, invalid appointment model result = " + jsonObject);
        } else {
            // The reply replaces the list rather than adding to it. Example: with 3 rows shown and
            // a reply holding 2, the list ends with those 2.
            mAppointmentList.clear();
            if (mAppointmentModel.getAppointment_array()!= null&& mAppointmentModel.getAppointment_array().size()>0) {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
                mAppointmentList.addAll(mAppointmentModel.getAppointment_array());
                mAppointmentAdapter.alertData(mAppointmentList);
            } else {
                // A null or empty appointment_array hides the list and shows the
                // no-pending-appointment message in the status view.
                mListView.setVisibility(View.GONE);
                PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,getString(R.string.label_have_no_pengding_appointment));
            }
        }
    }

	@Override
    public void onEventMainThread(Object event) {
        // Events of any other type go to BaseFragment.
        if(event instanceof RefreshAppointmentEvent) {
            Appointment appointment = ((RefreshAppointmentEvent) event).getAppointment();
            if(appointment instanceof  Appointment) {
                Appointment tmpAppointment = (Appointment) appointment;
                // indexOf relies on Appointment.equals to find the row matching the event's
                // appointment; if none matches, nothing changes.
                int index = mAppointmentList.indexOf(tmpAppointment);
                if(index >= 0) {
                    mAppointmentList.remove(index);
                    mAppointmentAdapter.alertData(mAppointmentList);
                    // Removing the last row switches to the same empty page that an empty server
                    // reply shows.
                    if(mAppointmentList.isEmpty()) {
                        mListView.setVisibility(View.GONE);
                        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView,
                                getString(R.string.label_have_no_pengding_appointment));
                    }
                }
            }
        }else{
            super.onEventMainThread(event);
        }
    }
}
