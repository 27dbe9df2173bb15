/*
 * Shows one province's hospitals grouped by grade in a pull-to-refresh list. The province id comes
 * from the fragment arguments, a HospitalListPresenter built in onCreateView is asked for the
 * "grade" listing when the activity is created and on each pull-down, and replies come back
 * through the HospitalListView callbacks. refreshHospitals turns the reply into a single list of
 * grade headers, each followed by that grade's hospitals, and taps on hospital rows open the
 * detail screen while header taps are ignored.
 */
package com.health.patient.provinceHosList;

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
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.hosdetail.HosDetailActivity;
import com.health.patient.hospitals.HospitalListPresenter;
import com.health.patient.hospitals.HospitalListPresenterImpl;
import com.health.patient.hospitals.HospitalListView;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.ProvinceHospital;
import com.evtario.patientbase.bean.ProvinceHospitalModel;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProvinceGradeHospitalFragment extends BaseFragment implements HospitalListView {

    private static final String INTENT_PARAM_KEY_POROVINCE_ID = "province_id";

    private final static int PAGE_INDEX = 1;

    /**
     * Both page constants are passed unchanged to every getHosArray call, so each sync sends the
     * same request.
     */
    private final static int PAGE_NUM = 1000;

    private Activity mActivity;

    private ProvinceHospitalAdapter mHosAdapter;

    private String mProinceId;

    private PullToRefreshListView mPullRefreshListView;

    /**
     * Cleared and refilled on each successfully parsed reply, then handed to the adapter as the
     * same instance.
     */
    private final List<HospitalInfo> mHospitalList = new ArrayList<>();

    private HospitalListPresenter hosPresenter;

    /**
     * Puts the id under the key onCreate reads, so the arguments are available when the fragment
     * is recreated.
     */
    static ProvinceGradeHospitalFragment newInstance(String id) {
        ProvinceGradeHospitalFragment newFragment = new ProvinceGradeHospitalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_PARAM_KEY_POROVINCE_ID, id);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Held for the adapter, presenter, toast and detail intent, all of which need the host
        // activity.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null unless set, as newInstance does.
        mProinceId = getArguments().getString(INTENT_PARAM_KEY_POROVINCE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hoslist, container, false);
        mPullRefreshListView = (PullToRefreshListView) view.findViewById(R.id.hos_list);
        ListView mListView = mPullRefreshListView.getRefreshableView();
        this.mHosAdapter = new ProvinceHospitalAdapter(mActivity);
        mListView.setAdapter(this.mHosAdapter);
        mListView.setOnItemClickListener(hosOnItemClickListener);
        this.hosPresenter = new HospitalListPresenterImpl(this, mActivity);
        // Pull-down repeats the grade request; the pull-up callback is left empty.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                syncGradeHostpital();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //donothing
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs here, after onCreateView has built the presenter that
        // syncGradeHostpital depends on.
        syncGradeHostpital();
    }

    private void syncGradeHostpital() {
        // Null until onCreateView, so earlier calls send nothing.
        if (this.hosPresenter != null) {
            // The "grade" argument selects grouping by hospital grade; the city fragment sends
            // "city" with the same other arguments.
            hosPresenter.getHosArray(PAGE_INDEX, PAGE_NUM, "grade", AppSharedPreferencesHelper.getCurrentUid(), mProinceId);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Ends the pull-to-refresh indicator once a request finishes.
        if (this.mPullRefreshListView != null) {
            this.mPullRefreshListView.onRefreshComplete();
        }
    }

    @Override
    public void refreshHospitals(String result) {
        // A reply without "data" is logged and ignored.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data == null) {
            Logger.e("invalid province hospital model");
            return;
        }
        ProvinceHospitalModel hosModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), ProvinceHospitalModel.class);
        if (hosModel == null) {
            Logger.e("invalid province hospital model");
        } else {
            // Example: grades A with 4 hospitals and B with 1 give 7 rows (header A, 4 hospitals,
            // header B, 1 hospital). Headers use the "category_id" marker as guid and the grade
            // name as name.
            mHospitalList.clear();
            List<ProvinceHospital> categoryList = hosModel.getCategory_array();
            for (ProvinceHospital item : categoryList) {
                HospitalInfo categoryindexInfo = new HospitalInfo();
                categoryindexInfo.setGuid("category_id");
                categoryindexInfo.setName(item.getGrade_name());
                mHospitalList.add(categoryindexInfo);
                mHospitalList.addAll(item.getHospital_list());
            }
            if (mHosAdapter != null) {
                mHosAdapter.alertData(mHospitalList);
            }
        }
    }

    @Override
    public void setHttpException(String error) {
        if (this.mPullRefreshListView != null) {
            // Stops the refresh indicator like hideProgress, then toasts the error text.
            this.mPullRefreshListView.onRefreshComplete();
        }
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    /**
     * 医院列表点击监听器
     */
    private final AdapterView.OnItemClickListener hosOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows that are not ProvinceHospitalItemView carry no hospital and are ignored.
            if (ProvinceHospitalItemView.class.isInstance(view)) {
                ProvinceHospitalItemView itemView = (ProvinceHospitalItemView) view;
                HospitalInfo item = itemView.getHospital();
                // Grade headers are recognised by the "category_id" marker and open nothing. A
                // hospital row is sent as a Parcelable under "hospital_info" to HosDetailActivity,
                // with title extras added by encodeSystemTitle.
                if (!"category_id".equals(item.getGuid())) {
                    Bundle bd = new Bundle();
                    bd.putParcelable("hospital_info", item);
                    Intent intent = new Intent(mActivity, HosDetailActivity.class);
                    intent.putExtras(bd);
                    intent = BaseActivity.encodeSystemTitle(mActivity, intent);
                    mActivity.startActivity(intent);
                }
            }
        }
    };

}
