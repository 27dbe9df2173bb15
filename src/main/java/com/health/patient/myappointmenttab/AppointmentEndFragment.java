/*
 * Shows finished appointments in a pull-to-refresh list fed by
 * RegisterAppointmentFinishedPresenter. The presenter is built in onCreateView, and the first load
 * is requested from onActivityCreated with the progress flag on; a pull-down reloads with it off.
 * Each response replaces the whole list and switches between the list and an empty-state view.
 * Tapping a row opens the detail screen for that row's appointment, and a RefreshAppointmentEvent
 * adds an appointment at the top.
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
import com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray.RegisterAppointmentFinishedPresenter;
import com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray.RegisterAppointmentFinishedPresenterImpl;
import com.evtario.patientbase.hospitalRegisterAppointmentFinishedArray.RegisterAppointmentFinishedView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AppointmentEndFragment extends BaseFragment implements RegisterAppointmentFinishedView {

    private final static String TAG = AppointmentEndFragment.class.getSimpleName();

    /**
     * Host activity captured in onAttach; used as the context for the adapter, presenter and
     * intents.
     */
    private Activity mActivity;
    private PullToRefreshListView mPullRefreshListView;
    private AppointmentAdapter mAppointmentAdapter;
    private View appointmentView;
    private ListView mListView;

    /**
     * Empty-state view, shown in place of mListView when there is nothing to list.
     */
    private PageNullOrErrorView mPageNullOrErrorView;

    private RegisterAppointmentFinishedPresenter appointmentPresenter;

    /**
     * Complete result set; it is cleared on every response, so there is no paging here.
     */
    private final List<Appointment> mAppointmentList = new ArrayList<Appointment>();

    /**
     * Takes no arguments; all state is built in the lifecycle callbacks.
     */
    static AppointmentEndFragment newInstance() {
        AppointmentEndFragment f = new AppointmentEndFragment();
        return f;
    }


    @Override
    public void onAttach(Activity activity) {
        // Stored before super runs; onCreateView needs it for the adapter and presenter.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        appointmentView = inflater.inflate(R.layout.fragment_my_appointment,
                container, false);
        mPullRefreshListView = (PullToRefreshListView) appointmentView
                .findViewById(R.id.lv_my_doctor);
        // Pull-down only; the pull-up callback below does nothing.
        mPullRefreshListView
                .setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        // Passing true as the finished flag means no row shows the pay badge.
        mAppointmentAdapter = new AppointmentAdapter(mActivity, true);
        mListView.setAdapter(mAppointmentAdapter);

        mListView.setOnItemClickListener(onDoctorItemClickListener);

        mPageNullOrErrorView = (PageNullOrErrorView) appointmentView.findViewById(com.seldafen.R.id.page_status_view);

        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // false: a pull-down reload skips the loading overlay, since the pull indicator
                // already shows progress.
                syncAppointment(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

        appointmentPresenter = new RegisterAppointmentFinishedPresenterImpl(this, mActivity);

        return appointmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the presenter already exists.
        syncAppointment(true);
    }

    private void syncAppointment(boolean isshowprogress) {
        appointmentPresenter.hospitalRegisterAppointmentFinishedArray(isshowprogress);
    }

    @Override
    public void showProgress() {
        showLoadingView(appointmentView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Clears both the overlay and the pull indicator, whichever one the request used.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        // A response can arrive after the fragment is detached; the toast is skipped then, but the
        // pull indicator is still reset.
        if (getActivity() != null) {
            ToastUtil.getInstance(getActivity()).makeText(error);
        }
        mPullRefreshListView.onRefreshComplete();
    }

    private final AdapterView.OnItemClickListener onDoctorItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Reads the appointment bound to the tapped row instead of mapping position through
            // the adapter; taps on other view types, or on rows with no appointment, are ignored.
            if (AppointmentItemView.class.isInstance(view)) {
                AppointmentItemView itemView = (AppointmentItemView) view;
                Appointment item = itemView.getAppointment();
                if (item != null) {
                    Bundle bd = new Bundle();
                    // The detail screen gets both the id and the whole appointment as a
                    // Parcelable.
                    bd.putString("appointment_id", item.getId());
                    bd.putParcelable("appointment_info", item);
                    startActivity(ScheduleAppointmentDetailActivity.class, bd);
                }
            }
        }
    };

    private void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        // A null bundle just means the intent carries no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The target class is resolved against the host activity rather than the fragment.
        intent.setClass(mActivity, cls);

        startActivity(intent);
    }

    @Override
    public void getAppointmentEnd(String result) {
        // Takes the "data" object from the raw JSON and maps it to AppointmentModel; a null model
        // is logged and the current list is kept.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        AppointmentModel mAppointmentModel =
                JSonUtils.parseObjectWithoutException(data.toJSONString(), AppointmentModel.class);

        if(mAppointmentModel == null){
            Logger.e(TAG, "getAppointmentEnd, invalid appointment model result = " + result);
            return;
        }

        mAppointmentList.clear();

        // A null or empty array hides the list and shows the empty-state view with the
        // no-finished-appointments label. Otherwise the empty view is hidden first, so a list
        // hidden by an earlier empty response shows again.
        if (mAppointmentModel.getAppointment_array() != null && mAppointmentModel.getAppointment_array().size() > 0){
            PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
            mAppointmentList.addAll(mAppointmentModel.getAppointment_array());
            mAppointmentAdapter.alertData(mAppointmentList);
        } else {
            mListView.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_have_no_end_appointment));
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshAppointmentEvent) {
            // The payload arrives as an Object and is used only when it is an Appointment; other
            // event types go to BaseFragment.
            Object appointment_info = ((RefreshAppointmentEvent) event).getAppointment();
            if (appointment_info instanceof  Appointment) {
                Appointment tmpAppointment = (Appointment) appointment_info;
                // Added at the top. The list cannot be empty after the add, so the empty check
                // below never fires, and a list hidden by an earlier empty response is shown again.
                mAppointmentList.add(0, tmpAppointment);
                mAppointmentAdapter.alertData(mAppointmentList);
                PageNullOrErrorView.hide(mPageNullOrErrorView, mListView);
                if (mAppointmentList.isEmpty()) {
                    mListView.setVisibility(View.GONE);
                    PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(R.string.label_have_no_end_appointment));
                }
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
