/*
 * Lists the patient's pending appointments in a pull-to-refresh list, with a payment badge on each
 * row, and opens the detail screen when a row is tapped. CurrentAppointmentPendingPresenterImpl is
 * built with this fragment as its view and does the loading. Results come in through
 * getCurrentAppointmentEnd, which refills mAppointmentList and the adapter or shows a no-record
 * page. The first load runs with a progress view from onActivityCreated, and later loads come from
 * pulling down. A RefreshAppointmentEvent removes the matching appointment from this list.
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
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingPresenter;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingPresenterImpl;
import com.evtario.patientbase.hospitalCurrentAppointmentPendingArray.CurrentAppointmentPendingView;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class CurrentAppointmentpeddingFragment extends BaseFragment implements CurrentAppointmentPendingView {
    private static final String TAG = CurrentAppointmentpeddingFragment.class.getSimpleName();

    /**
     * Set in onAttach and cleared in onDetach; null means the callbacks below must not touch any
     * view.
     */
    private Activity mActivity;
    private PullToRefreshListView mPullRefreshListView;
    private View appointmentView;
    /**
     * Rows owned by the fragment; every change passes the whole list to alertData.
     */
    private final List<Appointment> mAppointmentList = new ArrayList<Appointment>();
    private CurrentAppointmentAdapter mAppointmentAdapter;
    private ListView mListView;
    private PageNullOrErrorView mPageNullOrErrorView;

    private CurrentAppointmentPendingPresenter appointmentPresenter;

    static CurrentAppointmentpeddingFragment newInstance() {
        CurrentAppointmentpeddingFragment newFragment = new CurrentAppointmentpeddingFragment();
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
        mPageNullOrErrorView = (PageNullOrErrorView) appointmentView
                .findViewById(com.seldafen.R.id.page_status_view);
        mPullRefreshListView = (PullToRefreshListView) appointmentView
                .findViewById(R.id.lv_my_doctor);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mListView = mPullRefreshListView.getRefreshableView();
        // false keeps the payment badge visible on every row.
        mAppointmentAdapter = new CurrentAppointmentAdapter(mActivity, false);
        mListView.setAdapter(mAppointmentAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
        // Created here so it exists before onActivityCreated makes the first syncAppointment call
        // through it.
        appointmentPresenter = new CurrentAppointmentPendingPresenterImpl(this, mActivity);
        mPullRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A pull-down reload skips the full loading view; hideProgress or
                        // setHttpException closes the refresh header afterwards.
                        syncAppointment(false);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                    }
                });

        return appointmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load covers the page with the loading view.
        syncAppointment(true);
    }

    private void syncAppointment(boolean isshowprogress) {
        appointmentPresenter.hospitalRegisterAppointmentPendingArray(isshowprogress);
    }

    @Override
    public void showProgress() {
        showLoadingView(appointmentView);
    }

    @Override
    public void hideProgress() {
        // After detach, or once mActivity is null, the views are left alone.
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
        // Unlike the finished tab, no toast is shown here; only the refresh header is closed so
        // the user can pull again.
        mPullRefreshListView.onRefreshComplete();
    }

    /**
     * Builds an explicit intent to cls from mActivity, adding the bundle's extras when a bundle is
     * given.
     */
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
            // Only CurrentAppointmentItemView rows are handled; a tap on any other view type, or
            // on a row with no appointment, does nothing.
            if (CurrentAppointmentItemView.class.isInstance(view)) {
                CurrentAppointmentItemView itemView = (CurrentAppointmentItemView) view;
                Appointment item = itemView.getAppointment();
                if (item != null) {
                    Bundle bd = new Bundle();
                    // my_pending_appointment tells the detail screen which list the tap came from;
                    // the guid, the id and the Parcelable appointment itself are passed along with
                    // it.
                    bd.putString("from_type", "my_pending_appointment");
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
    public void getCurrentAppointmentEnd(String result) {
        if (isDetached() || mActivity == null) {
            return;
        }

        // The appointments sit under the response's top-level data object, which is turned back
        // into a string and mapped onto AppointmentModel.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");

        AppointmentModel mAppointmentModel = JSonUtils
                .parseObjectWithoutException(data.toJSONString(),
                        AppointmentModel.class);

        // Unparseable data is only logged, and the list, adapter and status page stay as they
        // were.
        if (mAppointmentModel == null) {
            Logger.e(TAG, "getAppointment, invalid appointment model result = "
                    + result);
            return;
        }

        // Clearing first makes each load a full replacement rather than an append.
        mAppointmentList.clear();

        // A non-empty array hides the status page and gives the adapter the new rows; a null or
        // empty array shows the no-record page and hides the list.
        if (mAppointmentModel.getArray() != null && mAppointmentModel.getArray().size() > 0) {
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
                // The entry is found with indexOf, so the match depends on Appointment's equals,
                // and an appointment that is not in the list changes nothing. For example, a list
                // of three with a match at index 1 leaves two rows and redraws. Removing the last
                // row leaves the list empty and switches to the no-record page.
                int index = mAppointmentList.indexOf(tmpAppointment);
                if (index >= 0) {
                    mAppointmentList.remove(index);
                    mAppointmentAdapter.alertData(mAppointmentList);
                    if (mAppointmentList.isEmpty()) {
                        PageNullOrErrorView
                                .showResponseNullDataView(mPageNullOrErrorView,
                                        getString(R.string.label_have_no_record));
                        mListView.setVisibility(View.GONE);
                    }

                }

            }

        } else {
            // Any other event type falls through to BaseFragment.
            super.onEventMainThread(event);
        }
    }

}
