/*
 * Shows the user's followed doctors in a pull-to-refresh list with a keyword search header, or a
 * department's doctors when from_type is 2, and acts on the doctor tapped. Typing, pulls, the
 * first load and events all go through syncMyDcotor. It allows one request at a time through
 * inRequesting and picks a presenter by mFromType. The presenters answer through the view
 * callbacks. refreshDcotors merges a page into mDoctorList and sets the empty, no-match and list
 * visibility. refreshDepartmentDcotors replaces the whole list. setHttpException reports the error
 * and runs the undo stored in failCallMethod. mPage, mOldKeyWord and mDoctorList are shared by all
 * of these paths.
 */
package com.health.patient.mydoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.createAppointment.CreateAppointmentActivity;
import com.health.patient.departmentdoctors.DepartmentDepartmentDoctorView;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenter;
import com.health.patient.departmentdoctors.DepartmentDoctorListPresenterImpl;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.doctors.followhospital.DoctorListFollowHosPresenter;
import com.health.patient.doctors.followhospital.DoctorListFollowHosPresenterImpl;
import com.health.patient.doctors.followhospital.DoctorListFollowHosView;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseFragment;
import com.seldafen.event.RefreshMyDoctorEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

//我的医生收藏列表
public class MyAttentionDoctorFragment extends BaseFragment implements DoctorListFollowHosView, DepartmentDepartmentDoctorView {
    /**
     * Character code of the single quote; highlightNoneTips uses it to find the quoted keyword in
     * the no-match tip.
     */
    private final static int SINGLE_QUOTE = 39;
    /**
     * Rows from all loaded pages, kept here and handed whole to the adapter after each response.
     */
    private final List<DoctorInfo> mDoctorList = new ArrayList<DoctorInfo>();
    @BindView(R.id.lv_my_doctor)
    PullToRefreshListView mPullRefreshListView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;
    @BindView(R.id.layout_no_data)
    View mNullDataView;
    @BindView(R.id.add_btn)
    TextView mAttentionTextView;
    private Activity mActivity;
    @BindView(com.seldafen.R.id.search_ex_edit_text)
    EditText searchInput_text;
    @BindView(com.health.im.R.id.none_tv)
    TextView none_tv;
    private OnDoctorSelectedListener mOnDoctorSelectedListener;
    private DoctorListFollowHosPresenter doctorPresenter;
    private DepartmentDoctorListPresenter departmentDoctorPresenter;
    /**
     * Passed to the statistics report on each tap and then set to the tap time, so each report
     * gets the previous tap's time, or 0 on the first tap.
     */
    private long mLastTime;
    private MyDoctorAdapter mDoctorAdapter;
    private String mOldKeyWord;// 之前搜索的关键字
    /**
     * Page numbers start at 1. A pull-down resets to 1 and a pull-up increments; a failed
     * load-more or pull-down is rolled back through failCallMethod.
     */
    private int mPage = 1;//默认为加载第一页的数据
    /**
     * Page size sent with each request; a response with fewer rows than this turns off pull-up
     * loading.
     */
    private final int mPage_num = 20;
    /**
     * Page that was loaded before a pull-down; restorePageBeforeRefresh puts it back if that
     * pull-down fails.
     */
    private int mPageBeforeRefresh = 1;
    /**
     * Mode taken from the from_type argument: 3 without arguments, 0 if the arguments lack the
     * key. Mode 2 lists a department's doctors without search, and 8 hides search and adds a list
     * header. On tap, mode 1 opens appointment creation, 6 and 7 pass the doctor to the listener,
     * and other modes open doctor details.
     */
    private int mFromType = 3;
    /**
     * True while a request is outstanding; syncMyDcotor drops new calls while it is set, and the
     * response, error and no-network paths clear it.
     */
    private boolean inRequesting = false;
    private final Object SearchLock = new Object();
    /**
     * Undo to run when a request fails, looked up by method name on this class; null until the
     * first pull-down or load-more.
     */
    protected Method failCallMethod;
    private View doctorView;
    private View mHeaderSearch;
    private String mDepartMentID;

    /**
     * The bundle is read in onCreate for from_type and department_id.
     */
    public static MyAttentionDoctorFragment newInstance(Bundle bd) {
        MyAttentionDoctorFragment newFragment = new MyAttentionDoctorFragment();
        newFragment.setArguments(bd);
        return newFragment;
    }

    public MyAttentionDoctorFragment() {
    }

    public interface OnDoctorSelectedListener {
        void onDoctorSelected(DoctorInfo doctor);
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        try {
            // A host that does not implement the listener leaves it null, so taps in modes 6 and 7
            // then do nothing.
            mOnDoctorSelectedListener = (OnDoctorSelectedListener) activity;
        } catch (ClassCastException e) {
            Logger.e("It's normal, ClassCastException:" + e.getMessage());
        }
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        // Nulled so that the response callbacks, which check mActivity, ignore results that arrive
        // after detach.
        mActivity = null;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFromType = getArguments().getInt("from_type");
            mDepartMentID = getArguments().getString("department_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Kept for the search header lookup and for the loading overlay in showProgress.
        doctorView = inflater.inflate(R.layout.activity_my_doctor, container, false);
        return doctorView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAttentionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.gotoFindDoctor(getActivity());
            }
        });
        // Starts with pull-down only; refreshDcotors allows pull-up once a full page arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ListView mListView = mPullRefreshListView.getRefreshableView();
        // Built here, not in onCreateView, because it needs mActivity from onAttach and mFromType
        // from onCreate.
        mDoctorAdapter = new MyDoctorAdapter(mActivity);
        mDoctorAdapter.setFromType(mFromType);
        doctorPresenter = new DoctorListFollowHosPresenterImpl(this, mActivity);
        departmentDoctorPresenter = new DepartmentDoctorListPresenterImpl(this, mActivity);
        mHeaderSearch = ButterKnife.findById(doctorView, R.id.department_search);
        // Modes 2 and 8 hide the search header; only the other modes listen for typing.
        if (2 == mFromType) {
            mHeaderSearch.setVisibility(View.GONE);
        } else if (8 == mFromType) {
            mHeaderSearch.setVisibility(View.GONE);
            View headerView = mActivity.getLayoutInflater().inflate(R.layout.activity_my_doctor_header, null);
            mListView.addHeaderView(headerView);
        } else {
            searchInput_text.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String key = s.toString().trim();
                    // Searches on any non-empty keyword, and on an empty one only if the previous
                    // search had a keyword. For example, clearing "li" reloads the full list once,
                    // while typing spaces into an empty box sends nothing.
                    if ((TextUtils.isEmpty(key) && !TextUtils.isEmpty(mOldKeyWord))
                            || !TextUtils.isEmpty(key)) {
                        // A new keyword starts from page one, so refreshDcotors replaces the list
                        // instead of appending.
                        mPage = 1;
                        syncMyDcotor(key, false);
                    }
                }
            });
        }
        mListView.setAdapter(mDoctorAdapter);
        mListView.setOnItemClickListener(onDoctorItemClickListener);
        mListView.requestFocus();
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // A pull-down reloads from the first page with the last keyword, so refreshDcotors
                // replaces the list instead of appending. A failed refresh restores the page loaded
                // before it, since the old list stays.
                mPageBeforeRefresh = mPage;
                mPage = 1;
                try {
                    // Found by name, so renaming restorePageBeforeRefresh breaks the rollback; a
                    // failed lookup is only logged and leaves the earlier undo in place.
                    failCallMethod = MyAttentionDoctorFragment.class
                            .getDeclaredMethod("restorePageBeforeRefresh",
                                    new Class[]{});
                } catch (Exception e) {
                    Logger.e(e);
                }
                syncMyDcotor(mOldKeyWord, false);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadMoreDoctor();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load, with no keyword and a progress indicator; mOldKeyWord becomes null here.
        syncMyDcotor(null, true);
    }

    /**
     * Sends one request unless one is already running; a dropped call changes nothing, including
     * mOldKeyWord. Mode 2 sends the department id and ignores the keyword and paging. Other modes
     * send keyword, mPage and mPage_num.
     */
    private void syncMyDcotor(String keyword, boolean isshowprogress) {
        synchronized (SearchLock) {
            if (inRequesting) {
                return;
            }
        }
        synchronized (SearchLock) {
            inRequesting = true;
        }
        // Recorded before the network check, so an offline attempt still sets the keyword that a
        // later pull-down or reload reuses.
        mOldKeyWord = keyword;
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mPullRefreshListView);
            if (2 == mFromType) {
                departmentDoctorPresenter.getDepartmentDoctorArray(mDepartMentID, isshowprogress);
            } else {
                doctorPresenter.getMyFollowHospitalDoctorArray(keyword, mPage, mPage_num, isshowprogress);
            }
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mPullRefreshListView.setVisibility(View.GONE);
            mHeaderSearch.setVisibility(View.GONE);
            // Cleared here because no presenter callback follows when no request was sent.
            inRequesting = false;
        }
    }

    @Override
    public void showProgress() {
        showLoadingView(doctorView);
    }

    @Override
    public void hideProgress() {
        // Ignored once detached; otherwise it ends both the loading overlay and the pull
        // animation.
        if (mActivity == null || isDetached()) {
            return;
        }
        dismissLoadingView();
        mPullRefreshListView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        if (mActivity == null || isDetached()) {
            return;
        }
        synchronized (SearchLock) {
            inRequesting = false;
        }
        mPullRefreshListView.onRefreshComplete();
        // The full error view appears only when page one has nothing listed. Otherwise the rows
        // stay and the error is a toast. For example, a failed pull-down over existing rows shows
        // a toast and then restores the previous page.
        if (mPage == 1 && mDoctorList.isEmpty()) {
            PageNullOrErrorView.showResponseErrorView(promptView);
            mPullRefreshListView.setVisibility(View.GONE);
            mHeaderSearch.setVisibility(View.GONE);
        } else {
            ToastUtil.getInstance(
                    getActivity()).makeText(
                    error);
        }
        // Runs any registered undo, such as rolling back a load-more page increment or restoring
        // the page loaded before a pull-down.
        callFailLoadMethod();
    }

    /**
     * While a request runs, a pull-up only stops the pull animation and leaves mPage unchanged.
     */
    private void loadMoreDoctor() {
        synchronized (SearchLock) {
            if (inRequesting) {
                mPullRefreshListView.onRefreshComplete();
                return;
            }
        }
        // Example: with pages 1 and 2 loaded, mPage becomes 3; if that request fails,
        // subApplicationPage brings it back to 2.
        mPage++;
        Logger.i("mPage:" + mPage);
        try {
            // Registers the page rollback by reflection so callFailLoadMethod can undo the mPage++
            // if the request fails. It stays set until the next pull-down, so later failures also
            // decrement, clamped at 1.
            failCallMethod = MyAttentionDoctorFragment.class
                    .getDeclaredMethod("subApplicationPage",
                            new Class[]{});
        } catch (Exception e) {
            Logger.e(e);
        }
        syncMyDcotor(mOldKeyWord, false);
    }

    /**
     * Clamped at 1 because the same undo can run again on later failures.
     */
    protected void subApplicationPage() {
        mPage--;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    private void restorePageBeforeRefresh() {
        mPage = mPageBeforeRefresh;
    }

    /**
     * Invoked by reflection on this instance; any exception from the call is logged and not passed
     * on to setHttpException.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null)
                failCallMethod.invoke(this,
                        new Object[]{});
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }

    /**
     * Copies the bundle's extras, if there are any, into an explicit intent for cls, which the
     * fragment then starts.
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
            // Only doctor rows react; the mode-8 header is not a MyDoctorItemView, so tapping it
            // does nothing.
            if (MyDoctorItemView.class.isInstance(view)) {
                StatisticsUtils.reportViewDoctorFromMyDoctorEvent(mActivity, mLastTime);
                mLastTime = System.currentTimeMillis();
                MyDoctorItemView itemView = (MyDoctorItemView) view;
                DoctorInfo item = itemView.getDoctor();
                Bundle bd = IntentUtils.encodeDoctorBundle(item);
                if (mFromType == 1) {
                    startActivity(CreateAppointmentActivity.class, bd);
                } else if (mFromType == 6 || mFromType == 7) {
                    if (mOnDoctorSelectedListener != null) {
                        mOnDoctorSelectedListener.onDoctorSelected(item);
                    }
                } else {
                    startActivity(DoctorDetailActivity.class, bd);
                }
            }
        }
    };

    @Override
    public void refreshDcotors(String result) {
        if (mActivity == null || isDetached()) {
            return;
        }
        synchronized (SearchLock) {
            inRequesting = false;
        }
        String newInputText = searchInput_text.getText().toString().trim();
        // If the search box changed while this request ran, the response is dropped and a search
        // for the current text starts. For example, a request goes out for "li" and the user types
        // "lin", which was dropped while busy. "lin" differs from "li", so a new request goes out.
        if (!newInputText.equals(mOldKeyWord == null ? "" : mOldKeyWord)) {
            syncMyDcotor(newInputText, false);
        } else {
            // Reparses the data object into DoctorListModel; a parse failure ends handling with
            // the list and views unchanged.
            JSONObject data = JSONObject.parseObject(result).getJSONObject(
                    "data");
            DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
            if (doctorModel == null) {
                Logger.e("invalid doctor model");
                return;
            }
            List<DoctorInfo> doctorList = doctorModel.getDoctor_array();
            // Page 1 replaces the list and later pages append; with the old pages gone, a later
            // failed page-1 request has no earlier page to restore.
            if (mPage == 1) {
                mDoctorList.clear();
                mPageBeforeRefresh = 1;
            }
            if (doctorList != null) {
                mDoctorList.addAll(doctorList);
            }
            mDoctorAdapter.setFilterStr(mOldKeyWord);
            mDoctorAdapter.alertData(mDoctorList);
            int newSize = (doctorList == null) ? 0 : doctorList.size();
            // Example: 20 rows means more may exist, so pull-up is allowed; 7 rows, or none, marks
            // the last page.
            if (newSize < mPage_num) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
            // Mode 8 skips the empty states and keeps the list shown.
            if (mDoctorList.isEmpty() &&
                    (mFromType != 8)) {
                // With no keyword, the empty-data layout appears. With a keyword, the search
                // header stays so it can be edited, and a tip names the keyword.
                if (TextUtils.isEmpty(mOldKeyWord)) {
                    mNullDataView.setVisibility(View.VISIBLE);
                    none_tv.setVisibility(View.GONE);
                    mHeaderSearch.setVisibility(View.GONE);
                } else {
                    mHeaderSearch.setVisibility(View.VISIBLE);
                    mNullDataView.setVisibility(View.GONE);
                    none_tv.setVisibility(View.VISIBLE);
                    // The keyword is wrapped in single quotes so highlightNoneTips can locate it.
                    String orgStr = getString(R.string.search_none_tips, "'"
                            + newInputText + "'");
                    none_tv.setText(highlightNoneTips(newInputText, orgStr));
                }
                mPullRefreshListView.setVisibility(View.GONE);
            } else {
                if (mFromType == 8) {
                    mHeaderSearch.setVisibility(View.GONE);
                } else {
                    mHeaderSearch.setVisibility(View.VISIBLE);
                }
                mNullDataView.setVisibility(View.GONE);
                none_tv.setVisibility(View.GONE);
                mPullRefreshListView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Department mode has no paging or search: each response replaces the whole list and leaves
     * visibility untouched.
     */
    @Override
    public void refreshDepartmentDcotors(String result) {
        if (mActivity == null || isDetached()) {
            return;
        }
        synchronized (SearchLock) {
            inRequesting = false;
        }
        JSONObject data = JSONObject.parseObject(result).getJSONObject(
                "data");
        DoctorListModel doctorModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), DoctorListModel.class);
        if (doctorModel == null) {
            Logger.e("invalid doctor model");
            return;
        }
        mDoctorList.clear();
        if (doctorModel.getDoctor_array() != null) {
            mDoctorList.addAll(doctorModel.getDoctor_array());
        }
        mDoctorAdapter.alertData(mDoctorList);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (mActivity == null || isDetached()) {
            return;
        }
        // A reload retries with the last keyword and shows progress, but only when a network is
        // available.
        if (event instanceof PageStatusReloadEvent) {
            if (Utils.isNetworkAvailable(mActivity)) {
                showProgress();
                syncMyDcotor(mOldKeyWord, true);
            } else {
                Toast.makeText(mActivity, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        } else if (event instanceof RefreshMyDoctorEvent) {
            // Page one, so the reload replaces the list rather than appending.
            mPage = 1;
            syncMyDcotor(mOldKeyWord, false);
        } else {
            super.onEventMainThread(event);
        }
    }

    /**
     * Colors the text between the first and last single quote. For example, quotes at indexes 5
     * and 9 color characters 6 to 8. Nothing is colored when filterStr is empty.
     */
    private SpannableString highlightNoneTips(String filterStr, String orgStr) {
        SpannableString ss = new SpannableString(orgStr);
        if (!StringUtil.isEmpty(filterStr)) {
            int start = orgStr.indexOf(SINGLE_QUOTE);
            int end = orgStr.lastIndexOf(SINGLE_QUOTE);
            ss.setSpan(new ForegroundColorSpan(getResources().getColor(com.health.im.R.color.primary)),
                    start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
