/*
 * Shows the secondary department list as a pull-to-refresh RecyclerView and passes user actions to
 * its host activity, which must implement OnDepartmentClickedListener. Once the view is created,
 * initView takes the inner RecyclerView and wires pull-down to the host's updateData. initData
 * then installs a SecondaryDepartmentAdapter with this fragment as its click listener. The host
 * pushes rows in with alertData, clearAll and setFilterStr, and ends the refresh spinner with
 * onUpdateDataFinished. Each of these does nothing while the adapter or view is still null, as it
 * is before onViewCreated has run.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.linhe.people.R;
import com.evtario.appbase.view.DividerItemDecoration;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;

import java.util.List;

public class DepartmentListFragment extends BaseFragment implements SecondaryDepartmentAdapter.OnItemClickListener {

    // 1. Store instances of interest.
    @BindView(R.id.department_list_view)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    /**
     * The inner list taken from the pull-to-refresh wrapper; it stays null if the wrapper was not
     * bound.
     */
    private RecyclerView mRecyclerListView;
    private SecondaryDepartmentAdapter mAdapter;
    private OnDepartmentClickedListener mListener;

    public static DepartmentListFragment newInstance() {

        // 2. Create a new instance.
        return new DepartmentListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity is the only source of the listener, so a host that does not implement
        // the interface fails at attach with a RuntimeException.
        if (context instanceof OnDepartmentClickedListener) {
            mListener = (OnDepartmentClickedListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot set to false because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_department_list2, container, false);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        if (mPullToRefreshRecyclerView != null) {
            mRecyclerListView = mPullToRefreshRecyclerView.getRefreshableView();
            mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    // Pull-down asks the host to reload; the spinner keeps running until the host
                    // calls onUpdateDataFinished.
                    mListener.updateData();
                }

                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    Logger.i("onPullUpToRefresh do nothing");

                }
            });
            if (mRecyclerListView != null) {
                mRecyclerListView.setLayoutManager(new LinearLayoutManager(getContext()));
            }
        }
    }

    private void initData() {
        if (mRecyclerListView != null) {
            mAdapter = new SecondaryDepartmentAdapter(getContext());
            mRecyclerListView.setAdapter(mAdapter);
            mRecyclerListView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            mAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onDetach() {
        // 5. Null out the listener.
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onItemClick(View view) {
        // Only item views of the adapter's row type carry a department. Clicks after onDetach,
        // when mListener is null, are dropped.
        if (view instanceof SecondaryDepartmentItemView && mListener != null) {
            DepartmentInfo data = ((SecondaryDepartmentItemView) view).getDepartment();
            mListener.onDepartmentClicked(data);
        }
    }


    public void alertData(List<DepartmentInfo> data) {
        if (mAdapter != null) {
            mAdapter.alertData(data);
        }
    }

    public void clearAll() {
        if (mAdapter != null) {
            mAdapter.clearAll();
        }
    }


    /**
     * The filter is handed to the adapter without a refresh, so only rows bound afterwards use it.
     */
    public void setFilterStr(String filterStr) {
        if (mAdapter != null) {
            mAdapter.setFilterStr(filterStr);
        }
    }

    public void onUpdateDataFinished() {
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
    }

    public interface OnDepartmentClickedListener {
        void onDepartmentClicked(DepartmentInfo info);

        void updateData();
    }
}
