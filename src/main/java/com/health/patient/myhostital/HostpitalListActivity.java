/*
 * Shows the hospitals the current user follows in a pull-to-refresh list, loaded page by page
 * through a hospital list presenter. Pull-down resets the page to 1 and reloads. Pull-up advances
 * the page and records subApplicationPage so setHttpException can step back on failure.
 * refreshHospitals merges each reply into mHospitalList, hands the whole list to the adapter and
 * switches the pull modes by reply size. Tapping a row opens the hospital detail screen, and the
 * title button opens the main screen.
 */
package com.health.patient.myhostital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.health.patient.main.MainActivity;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.HospitalListModel;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class HostpitalListActivity extends PatientBaseActivity implements HospitalListView {

    private static final String TAG = HostpitalListActivity.class.getSimpleName();

    private PullToRefreshListView mPullRefreshListView;
    private MyHospitalAdapter mHosAdapter;
    private HospitalListPresenter hosPresenter;
    /**
     * Next page to request; when it is 1, the reply replaces the list instead of extending it.
     */
    private int mPage = 1;
    private final int mPage_num = 20;
    /**
     * Null until the first load-more, so an earlier failure rolls nothing back. Once set it stays
     * set, so a failed pull-down also calls subApplicationPage, which keeps page 1 through its
     * clamp.
     */
    protected Method failCallMethod;

    private final List<HospitalInfo> mHospitalList = new ArrayList<HospitalInfo>();

    private final AdapterView.OnItemClickListener hosOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only rows built by the adapter carry a hospital; any other view is ignored.
            if (MyHospitalItemView.class.isInstance(view)) {
                MyHospitalItemView item = (MyHospitalItemView) view;
                HospitalInfo info = item.getHospital();
                if (info != null) {
                    Bundle bd = new Bundle();
                    bd.putParcelable("hospital_info", info);
                    Intent intent = new Intent(HostpitalListActivity.this, HosDetailActivity.class);
                    intent.putExtras(bd);
                    intent = encodeSystemTitle(intent);
                    startActivity(intent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_news);
        initTitle();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_my_hospital);
        // Starts with pull-down only; refreshHospitals enables pull-up once a full page arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        ListView mListView = mPullRefreshListView.getRefreshableView();
        mHosAdapter = new MyHospitalAdapter(this);
        mListView.setAdapter(this.mHosAdapter);
        mListView.setOnItemClickListener(hosOnItemClickListener);
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Reset before the request so the reply replaces the list rather than appending to
                // it.
                mPage = 1;
                syncMyHostpital();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadMoreHospital();
            }
        });
        // Created before the first sync, because syncMyHostpital calls it; the activity serves as
        // both context and view.
        hosPresenter = new HospitalListPresenterImpl(this, this);
        syncMyHostpital();
    }

    private void initTitle() {
        this.decodeSystemTitle(R.string.title_my_hospital, backClickListener);
        this.overrideTitleActionBtn(R.string.find_the_hospital, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainActivity.class);
                intent.putExtra("callDocter", "true");
                intent = encodeSystemTitle(intent);
                startActivity(intent);
            }
        });
    }

    private void syncMyHostpital() {
        // Each request carries the page, a size of 20, the "patient_follow_hospital" type, the
        // current uid and an empty string.
        hosPresenter.getHosArray(mPage, mPage_num, "patient_follow_hospital", AppSharedPreferencesHelper.getCurrentUid(), "");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
        // Ends the pull-to-refresh animation, the only progress shown on this screen.
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String msg) {
        mPullRefreshListView.onRefreshComplete();
        // Rolls back before the toast, so the next pull-up asks for the failed page again. If page
        // 2 fails, mPage returns to 1 and the next pull-up requests 2.
        callFailLoadMethod();
        ToastUtil.getInstance(this).makeText(msg);
    }

    private void loadMoreHospital() {
        // From page 1, a pull-up requests page 2.
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            failCallMethod = HostpitalListActivity.class.getDeclaredMethod(
                    "subApplicationPage");
        } catch (Exception e) {
            Logger.e(e);
        }
        syncMyHostpital();
    }

    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        mPage--;
        if (mPage < 1)
            mPage = 1;
    }

    // Rolls back the page counter through the method recorded when loading more
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null)
                failCallMethod.invoke(this);
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    @Override
    public void refreshHospitals(String result) {
        // A reply without "data" is logged and ignored.
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data == null) {
            Logger.e("invalid hospital Model");
            return;
        }
        HospitalListModel hosModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), HospitalListModel.class);
        if (hosModel == null) {
            Logger.e("invalid hospital Model");
        } else {
            // Page 1 replaces the accumulated list and later pages append to it. The adapter then
            // copies the whole list.
            if (mPage == 1) {
                mHospitalList.clear();
            }
            mHospitalList.addAll(hosModel.getHospital_array());
            mHosAdapter.alertData(mHospitalList);
            // Exactly 20 hospitals enables pull-up; fewer marks the last page and leaves only
            // pull-down.
            if (hosModel.getHospital_array().size() < mPage_num) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
}
