/*
 * Shows a hospital's departments as a pull-to-refresh list grouped under category header rows, and
 * opens a doctor list when a department row is tapped. When the entry type is neither appointment
 * value, onActivityCreated first fills the list from the local category and department tables.
 * Every entry type then asks the presenter for fresh data, and refreshHosDepartment replaces the
 * list with the server result and writes it back to those tables. mDepartments is the one list
 * shared by the cached load, the network refresh, showProgress and the adapter. For the
 * appointment entry type, a blocking notice dialog opens first and is filled when the notice
 * presenter calls back.
 */
package com.health.patient.hosdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentnotice.AppointmentNoticePresenter;
import com.health.patient.appointmentnotice.AppointmentNoticePresenterImpl;
import com.health.patient.appointmentnotice.AppointmentNoticeView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.seldafen.app.BaseActivity;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HosDepartmentListFragment extends BaseFragment implements HospitalDetailView, AppointmentNoticeView {
    private static final String TAG = HosDepartmentListFragment.class.getSimpleName();
    /**
     * Read from the arguments in onCreate; sent with every department request and passed on to the
     * doctor list.
     */
    private String mHospital_id;
    private Activity mActivity;
    /**
     * Entry-type marker from the arguments, compared with "from_appointment" and
     * "from_current_appointment"; any other value, null included, takes the default branches for
     * the cache load, request code and dialog title.
     */
    private String mFromType;
    private View view;
    private PullToRefreshListView mPullListView;
    private DepartmentAdapterV2 mAdapter;
    private HospitalDetailPresenter presenter;
    /**
     * Flat rows in display order: each category is a header entry with id -1, followed by that
     * category's departments.
     */
    private final List<DepartmentInfo> mDepartments = new ArrayList<>();
    private AppointmentNoticePresenter mAppointmentNoticePresenter;
    private Animation mLoadingAnimation;
    /**
     * The dialog and the two views below are set up in showLoadingNoticeDialog and filled later by
     * showAppointmentNoticeDialog.
     */
    private Dialog mAppointmentNoticeDialog;
    private TextView mDialogContent;
    private RelativeLayout mDialogLoading;

    /**
     * Stores both values in the arguments bundle under the keys that onCreate reads back, so the
     * fragment must be created through this method.
     */
    public static HosDepartmentListFragment newInstance(String id, String fromtype) {
        HosDepartmentListFragment newFragment = new HosDepartmentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", id);
        bundle.putString("from_type", fromtype);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        // Kept for the adapter, presenters, database helpers and intents that are created later.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, which relies on newInstance having set the
        // arguments.
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_department_list_2, container, false);

        mPullListView = (PullToRefreshListView) view.findViewById(R.id.department_list);
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 设置只能下拉更新，上拉刷新不可用

        final ListView listView = mPullListView.getRefreshableView();
        mAdapter = new DepartmentAdapterV2(mActivity);
        // The search bar is inflated without a parent and becomes the list's first row.
        final View headerSearch = LayoutInflater.from(mActivity).inflate(com.seldafen.R.layout.search_bar, null);

        // The header takes list position 0, so row positions are shifted by one; the click
        // listener avoids positions by reading the department from the item view.
        listView.addHeaderView(headerSearch);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(departmentItemClickListener);

        headerSearch.findViewById(com.seldafen.R.id.search_ll).setOnClickListener(searchOnclickListener);

        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                // A manual pull passes false, so no full-screen loading view is shown;
                // hideProgress ends the pull animation.
                syncDepartment(false);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                Logger.d(TAG, "onPullUpToRefresh, do nothing");
            }
        });

        // Both presenters are created here, so syncDepartment and the notice request can run only
        // after onCreateView; onActivityCreated comes after it in the fragment lifecycle.
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this, mActivity);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.equals(mFromType, "from_appointment")) {
            //跳转预约挂号详情时请求预约必读信息
            if (!AppSharedPreferencesHelper.isNoticeOpened()) {
                showLoadingNoticeDialog();
                mAppointmentNoticePresenter.getAppointmentNotice("0");
            }
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            // no cached departments are shown here
        } else {
            // Default entry: cached rows are shown before the network answers, and showProgress
            // then finds a non-empty list and skips the loading view.
            final List<Departments> category = Departments.parseDepartmentCategories(DepartmentCategoryDB
                    .getInstance(mActivity).queryAll());

            if (category == null || category.isEmpty()) {
                // no need handle here
                // continue to sync and wait
            } else {
                for (final Departments item : category) {
                    final DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    // Id -1 marks a category header row, which the click listener ignores.
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mDepartments.add(categoryindexInfo);
    
                    // Departments are looked up by the category id, the same key
                    // refreshHosDepartment stores them under.
                    final Cursor cursor = DepartmentInfoDB.getInstance(mActivity)
                            .querybyCategoryId(String.valueOf(item.getId()));
                    final List<DepartmentInfo> departmentList = DepartmentInfo
                            .parseDepartmentList(cursor);
                    mDepartments.addAll(departmentList);
                }
    
                mAdapter.alertData(mDepartments);
            }
        }
    
        // Runs for every entry type, with the loading view allowed.
        syncDepartment(true);
    }

    /**
     * Maps the entry type to a request code: "2" for from_appointment, "3" for
     * from_current_appointment, "1" for anything else.
     */
    private void syncDepartment(final boolean showProgress) {
        String fromtype = "1";
        if (TextUtils.equals(mFromType, "from_appointment")) {
            fromtype = "2";
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            fromtype = "3";
        }
        presenter.getHospitalDepartment(fromtype, mHospital_id, showProgress);
    }

    @Override
    public void showProgress() {
        // The loading view appears only when no cached rows are on screen.
        if (mDepartments.isEmpty()) {
            showLoadingView(view);
        } else {
            Logger.d("is loading from db cache , no need show progress");
        }
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Ends the pull indicator whether the request came from a pull or from onActivityCreated.
        mPullListView.onRefreshComplete();
    }

    @Override
    public void refreshHosDepartment(final String result) {
        // A missing "data" object is logged and returns early. A DepartmentModel that fails to
        // parse is handled by the null check that follows.
        final JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        if (data == null) {
            Log.e(TAG, "refreshHosDepartment, missing data result = " + result);
            return;
        }

        final DepartmentModel departmentModel = JSonUtils.parseObjectWithoutException(
                data.toJSONString(), DepartmentModel.class);

        if (departmentModel == null) {
            Log.e(TAG, "refreshHosDepartment, invalid department model result = " + result);
        } else {
            // The list is cleared only after the model parses, so a bad response leaves the rows
            // that are already shown.
            mDepartments.clear();

            final List<Departments> categoryList = departmentModel.getDepartment_array();
            for (final Departments item : categoryList) {
                final DepartmentInfo categoryindexInfo = new DepartmentInfo();
                categoryindexInfo.setId(-1);
                categoryindexInfo.setName(item.getName());
                mDepartments.add(categoryindexInfo);
                // Server departments are added unchanged after their header, keeping the same
                // header-then-rows layout as the cached load.
                mDepartments.addAll(item.getDepartment_list());

                // Each category's departments are saved under that category's id so the next
                // cached load can query them.
                DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(item.getId(),
                        item.getDepartment_list());
            }

            mAdapter.alertData(mDepartments);

            // The categories are saved after the adapter is updated; the next default-entry load
            // reads them back through queryAll.
            DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList(categoryList);
        }
    }

    @Override
    public void refreshHosDetailInfo(final String result) {
    }

    @Override
    public void setHttpException(final String error) {
        // The error text from the presenter is shown as a toast.
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    /**
     * Opens the doctor list for a tapped department row.
     */
    AdapterView.OnItemClickListener departmentItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, final View view, final int position,
                                final long id) {
            // The search header and any other view that is not a department row are ignored.
            if (!DepartmentItemViewV2.class.isInstance(view)) {
                return;
            }

            final DepartmentItemViewV2 itemView = (DepartmentItemViewV2) view;
            final DepartmentInfo info = itemView.getDepartment();
            if (info == null || info.getId() == -1) {
                return;
            }

            final Bundle bd = new Bundle();

            // Empty mFromType gives 2, from_appointment gives 4 and from_current_appointment gives
            // 5; any other non-empty value puts no from_type into the bundle.
            if (StringUtil.isEmpty(mFromType)) {
                bd.putInt("from_type", 2);
            } else if (TextUtils.equals(mFromType, "from_appointment")) {
                bd.putInt("from_type", 4);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                bd.putInt("from_type", 5);
            }
            bd.putString("department_name", info.getName());
            bd.putString("department_id", String.valueOf(info.getId()));
            bd.putString("hospital_id", mHospital_id);
            bd.putString("intent_title", info.getName());

            Intent intent = new Intent(mActivity, DoctorListTabActivity.class);
            intent.putExtras(bd);
            // The returned intent is the one started, so the reassignment is needed.
            intent = BaseActivity.encodeSystemTitle(mActivity, intent);
            mActivity.startActivity(intent);
        }
    };

    private final View.OnClickListener searchOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
            final Intent intent = new Intent(mActivity, DoctorSearchActivity.class);
            mActivity.startActivity(intent);
        }
    };

    @Override
    public void showAppointmentNoticeDialog(String result) {
        // The dialog is filled only while it is still showing and the fragment is attached;
        // getString below needs an attached fragment.
        if (mAppointmentNoticeDialog != null && mAppointmentNoticeDialog.isShowing() && isAdded()) {
            if (!TextUtils.isEmpty(result)) {

                final JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                if(data == null){
                    Logger.w("Server is not configured data");
                    return;
                }

                // The notice lines are read from data.notice_array.
                final JSONArray array = data.getJSONArray("notice_array");

                if (array != null) {
                    StringBuffer sb = new StringBuffer();

                    for (int i = 0; i < array.size(); i++) {
                        // Entries are numbered from 1 through the appointment_prompt_dialog_item
                        // format; the first array entry is formatted with 1 and the third with 3.
                        String item = String.format(getString(R.string.appointment_prompt_dialog_item), i + 1, array.getString(i));
                        sb.append(item);
                    }

                    // The spinner is swapped for the text only when notice_array exists; otherwise
                    // the loading view stays visible.
                    mLoadingAnimation.cancel();
                    mDialogLoading.setVisibility(View.GONE);
                    mDialogContent.setVisibility(View.VISIBLE);
                    // The joined items are rendered as HTML, so markup in the format string or the
                    // notices takes effect.
                    mDialogContent.setText(Html.fromHtml(sb.toString()));
                }
            }
        }
    }

    /**
     * Reports the fragment as gone when it has no activity, is detached or is being removed; for
     * example, once getActivity() returns null this returns true.
     */
    @Override
    public boolean isFinishing() {
        return getActivity() == null || isDetached() || isRemoving();
    }

    /**
     * Builds the notice dialog with a spinning loading view and shows it; the content arrives
     * later through showAppointmentNoticeDialog.
     */
    public void showLoadingNoticeDialog() {
        if (isAdded()) {
            final View view = LayoutInflater.from(getActivity()).inflate(
                    R.layout.appointment_notice_dialog, null);
            final TextView title = (TextView) view.findViewById(com.health.im.R.id.tv_title);
            // The title depends on the entry type; any other type keeps the layout's default
            // title.
            if (TextUtils.equals(mFromType, "from_appointment")) {
                title.setText(R.string.appointment_prompt_dialog_title);
            } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                title.setText(R.string.guahao_prompt_dialog_title);
            }
            mDialogContent = (TextView) view.findViewById(com.health.im.R.id.tv_msg);
            mDialogLoading = (RelativeLayout) view.findViewById(com.health.im.R.id.loading_rl);
            final ImageView loadingAnimView = (ImageView)view.findViewById(com.health.im.R.id.loading_ani_iv);
            // The rotation is loaded once and reused, and the close button and
            // showAppointmentNoticeDialog both cancel it.
            if(mLoadingAnimation == null){
                mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
            }
            loadingAnimView.setAnimation(mLoadingAnimation);
            loadingAnimView.startAnimation(mLoadingAnimation);

            final TextView button = (TextView) view.findViewById(com.health.im.R.id.btn);

            // Closing records, for each entry type, that the notice was seen; onActivityCreated
            // checks the from_appointment flag before opening the dialog again.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingAnimation.cancel();
                    mAppointmentNoticeDialog.dismiss();
                    if (TextUtils.equals(mFromType, "from_appointment")) {
                        AppSharedPreferencesHelper.setNoticeOpened(true);
                    } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                        AppSharedPreferencesHelper.setCurrentNoticeOpened(true);
                    }
                }
            });

            // The dialog and its content view are created only on the first call; later calls show
            // the same dialog again.
            if (mAppointmentNoticeDialog == null) {
                mAppointmentNoticeDialog = new Dialog(mActivity, com.health.im.R.style.commonDialog);
                final WindowManager.LayoutParams params = mAppointmentNoticeDialog.getWindow().getAttributes();
                mAppointmentNoticeDialog.onWindowAttributesChanged(params);
                // Back and outside touches cannot close it, so only the button dismisses it.
                mAppointmentNoticeDialog.setCanceledOnTouchOutside(false);
                mAppointmentNoticeDialog.setCancelable(false);
                mAppointmentNoticeDialog.setContentView(view);
            }

            mAppointmentNoticeDialog.show();
        }
    }
}
