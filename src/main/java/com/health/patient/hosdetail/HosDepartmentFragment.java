/*
 * Shows a hospital's departments as two linked lists: category headers in the main list and the
 * departments of the selected category in the sub list. In general browsing mode the lists are
 * first filled from the local category and department tables. syncData then asks the presenter for
 * fresh data, which arrives in refreshHosDepartment; that method rebuilds both lists and writes
 * the result back to the tables. In appointment mode a modal notice dialog shows a spinner until
 * showAppointmentNoticeDialog fills in the notice text. Tapping a department opens the doctor
 * list, and tapping search opens doctor search, each tagged with a code for the current mode.
 */
package com.health.patient.hosdetail;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.appointmentnotice.AppointmentNoticePresenter;
import com.health.patient.appointmentnotice.AppointmentNoticePresenterImpl;
import com.health.patient.appointmentnotice.AppointmentNoticeView;
import com.health.patient.mydoctor.DoctorListTabActivity;
import com.health.patient.searchDoctor.DoctorSearchActivity;
import com.health.patient.waitingqueue.DepartmentListAbstractFragment;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.DepartmentInfo;
import com.evtario.patientbase.bean.DepartmentModel;
import com.evtario.patientbase.bean.Departments;
import com.evtario.patientbase.db.DepartmentCategoryDB;
import com.evtario.patientbase.db.DepartmentInfoDB;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HosDepartmentFragment extends DepartmentListAbstractFragment implements HospitalDetailView,
        AppointmentNoticeView {

    /**
     * Passed unchanged to the presenter and to the doctor list screen.
     */
    private String mHospital_id;
    /**
     * Categories, each holding its own department list. The superclass reads it through
     * getAllDepartmentList, and it is replaced whenever the cache or the server supplies data.
     */
    private List<Departments> mAllDepartmentList = new ArrayList<Departments>();
    /**
     * Time of the last navigation from this screen, handed to each statistics report before being
     * reset. It is 0 until the first navigation.
     */
    private long mLastTime;
    /**
     * Either "from_appointment", "from_current_appointment", or empty or null for general
     * browsing. It picks the request type, the notice dialog title, whether departments are
     * cached, and the code passed on to the next screen.
     */
    private String mFromType;
    private HospitalDetailPresenter presenter;
    //Appointment Notice
    private Dialog mAppointmentNoticeDialog;
    private AppointmentNoticePresenter mAppointmentNoticePresenter;
    private Animation mLoadingAnimation;
    private TextView mDialogContent;
    private RelativeLayout mDialogLoading;

    /**
     * The two keys written here must match the ones read back in onCreate.
     */
    public static HosDepartmentFragment newInstance(String id, String fromtype) {
        HosDepartmentFragment newFragment = new HosDepartmentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("hospital_id", id);
        bundle.putString("from_type", fromtype);
        newFragment.setArguments(bundle);

        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is expected to be set, which holds when the fragment is created through
        // newInstance.
        mHospital_id = getArguments().getString("hospital_id");
        mFromType = getArguments().getString("from_type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_department_list;
    }

    @Override
    public DepartmentAdapter getMainListViewAdapter() {
        // The main and sub lists each get their own adapter instance, so each holds its own data.
        return new DepartmentAdapter(getActivity());
    }

    @Override
    public DepartmentAdapter getSubListViewAdapter() {
        return new DepartmentAdapter(getActivity());
    }

    @Override
    public void initData() {
        super.initData();
        // Both presenters are created here, so syncData and onActivityCreated null-check them in
        // case this has not run yet.
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
        mAppointmentNoticePresenter = new AppointmentNoticePresenterImpl(this, mActivity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // In appointment mode the notice is shown only once. The dialog opens with its spinner
        // before the request, and the response replaces the spinner with text.
        if (TextUtils.equals(mFromType, "from_appointment")) {
            if (!AppSharedPreferencesHelper.isNoticeOpened()) {
                showLoadingNoticeDialog();
                if (mAppointmentNoticePresenter != null) {
                    mAppointmentNoticePresenter.getAppointmentNotice("0");
                }
            }
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {

        } else {
            // 从数据库读取科室分类
            mAllDepartmentList = Departments.parseDepartmentCategories(DepartmentCategoryDB.getInstance
                            (mActivity)
                            .queryAll());

            if (mAllDepartmentList == null || mAllDepartmentList.isEmpty()) {
            } else {
                // Each category becomes a header entry with id -1. The sub list click handler
                // ignores entries with that id.
                for (Departments item : mAllDepartmentList) {
                    DepartmentInfo categoryindexInfo = new DepartmentInfo();
                    categoryindexInfo.setId(-1);
                    categoryindexInfo.setName(item.getName());
                    mMainDepartments.add(categoryindexInfo);
                }
                // 子科室
                List<DepartmentInfo> departmentList = DepartmentInfo.parseDepartmentList(DepartmentInfoDB
                        .getInstance(mActivity)
                        .querybyCategoryId(String.valueOf(mAllDepartmentList.get(index).getId())));
                mSubDepartments.addAll(departmentList);
                mMainAdapter.alertData(mMainDepartments);
                mSubAdapter.alertData(mSubDepartments);
            }
        }
        // The superclass call comes after the cached lists are filled, so whatever it does on
        // activity creation sees them.
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void syncData(boolean showProgress) {
        // Maps the mode to a request type: general browsing gives "1", "from_appointment" gives
        // "2", "from_current_appointment" gives "3".
        String requestType = "1";
        if (TextUtils.equals(mFromType, "from_appointment")) {
            requestType = "2";
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            requestType = "3";
        }
        if (presenter != null) {
            presenter.getHospitalDepartment(requestType, mHospital_id, showProgress);
        }
    }

    @Override
    public void refreshHosDepartment(String result) {
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        // Returning here, before the lists are cleared, leaves the lists already on screen in
        // place when the response has no data object.
        if (data == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
            return;
        }
        DepartmentModel departmentModel = JSonUtils.parseObjectWithoutException(data.toJSONString(),
                DepartmentModel.class);
        if (departmentModel == null) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
            return;
        }
        // Both lists are rebuilt from scratch so a refresh never appends to cached entries.
        mMainDepartments.clear();
        mSubDepartments.clear();
        // 1. 主科室
        mAllDepartmentList = departmentModel.getDepartment_array();
        if (mAllDepartmentList == null || mAllDepartmentList.isEmpty()) {
            Logger.e("refreshHosDepartment, invalid department model result = " + result);
        } else {
            for (Departments item : mAllDepartmentList) {
                DepartmentInfo categoryindexInfo = new DepartmentInfo();
                categoryindexInfo.setId(-1);
                categoryindexInfo.setName(item.getName());
                mMainDepartments.add(categoryindexInfo);

                // 2. 保存子科室
                if (StringUtil.isEmpty(mFromType)) {
                        DepartmentInfoDB.getInstance(mActivity).insertDepartmentList(item.getId(), item
                            .getDepartment_list());
                }
            }
            // As with the cached path, the sub list shows only the selected category's
            // departments.
            mSubDepartments.addAll(mAllDepartmentList.get(index).getDepartment_list());
            mMainAdapter.alertData(mMainDepartments);
            mSubAdapter.alertData(mSubDepartments);
            //save
            DepartmentCategoryDB.getInstance(mActivity).insertDepartmentCategoryList
                    (mAllDepartmentList);
        }
    }

    @Override
    public void refreshHosDetailInfo(String result) {

    }

    @Override
    public void showAppointmentNoticeDialog(String result) {
        // The response is ignored unless the dialog is still open, the fragment is attached and
        // the result is non-empty, so a late reply cannot touch a closed dialog.
        if (mAppointmentNoticeDialog != null && mAppointmentNoticeDialog.isShowing() && isAdded() &&
                !TextUtils.isEmpty(result)) {
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            if (data == null) {
                Logger.w("Server is not configured data");
                return;
            }
            JSONArray array = data.getJSONArray("notice_array");
            if (array != null) {
                StringBuffer sb = new StringBuffer();
                // Each notice is formatted through a string resource with a 1-based number; for
                // example, two notices give items numbered 1 and 2, joined and then rendered as
                // HTML.
                for (int i = 0; i < array.size(); i++) {
                    sb.append(String.format(getString(R.string.appointment_prompt_dialog_item), (i + 1), array.getString(i)));
                }
                // Stops the spinner and swaps the loading area for the notice text, but only once
                // a notice array has arrived.
                if (mLoadingAnimation != null) {
                    mLoadingAnimation.cancel();
                }
                if (mDialogLoading != null) {
                    mDialogLoading.setVisibility(View.GONE);
                }
                if (mDialogContent != null) {
                    mDialogContent.setVisibility(View.VISIBLE);
                    mDialogContent.setText(Html.fromHtml(sb.toString()));
                }
            }
        }
    }

    public void showLoadingNoticeDialog() {
        // Without an attached fragment there is no context to inflate the layout or read strings
        // from.
        if (!isAdded()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.appointment_notice_dialog, null);
        TextView title = (TextView) view.findViewById(com.health.im.R.id.tv_title);
        if (TextUtils.equals(mFromType, "from_appointment")) {
            title.setText(R.string.appointment_prompt_dialog_title);
        } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
            title.setText(R.string.guahao_prompt_dialog_title);
        }
        mDialogContent = (TextView) view.findViewById(com.health.im.R.id.tv_msg);
        mDialogLoading = (RelativeLayout) view.findViewById(com.health.im.R.id.loading_rl);
        ImageView loadingAnimView = (ImageView) view.findViewById(com.health.im.R.id.loading_ani_iv);
        // The rotation animation is loaded once and reused across calls, and the button's click
        // handler also cancels it.
        if (mLoadingAnimation == null) {
            mLoadingAnimation = AnimationUtils.loadAnimation(mActivity, com.health.im.R.anim.rotate_loading);
        }
        loadingAnimView.setAnimation(mLoadingAnimation);
        loadingAnimView.startAnimation(mLoadingAnimation);

        TextView button = (TextView) view.findViewById(com.health.im.R.id.btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingAnimation.cancel();
                // The dialog cannot be cancelled by touching outside or pressing back, so this
                // button is the only way to close it. It also records the notice as read for the
                // current mode.
                mAppointmentNoticeDialog.dismiss();
                if (TextUtils.equals(mFromType, "from_appointment")) {
                    // Setting this flag makes onActivityCreated skip the notice on later visits in
                    // appointment mode.
                    AppSharedPreferencesHelper.setNoticeOpened(true);
                } else if (TextUtils.equals(mFromType, "from_current_appointment")) {
                    AppSharedPreferencesHelper.setCurrentNoticeOpened(true);
                }
            }
        });

        // The dialog is built and given its content view only on the first call; later calls reuse
        // it.
        if (mAppointmentNoticeDialog == null) {
            mAppointmentNoticeDialog = new Dialog(mActivity, com.health.im.R.style.commonDialog);
            WindowManager.LayoutParams localLayoutParams = mAppointmentNoticeDialog.getWindow().getAttributes();
            mAppointmentNoticeDialog.onWindowAttributesChanged(localLayoutParams);
            mAppointmentNoticeDialog.setCanceledOnTouchOutside(false);
            mAppointmentNoticeDialog.setCancelable(false);
            mAppointmentNoticeDialog.setContentView(view);
            WindowManager.LayoutParams lp = mAppointmentNoticeDialog.getWindow().getAttributes();
            DisplayMetrics metric = new DisplayMetrics();
            mActivity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;
            // A width of 270 dp is converted to pixels with the screen density; for example, a
            // density of 2.0 gives 540 px.
            lp.width = (int) (270 * density);
            mAppointmentNoticeDialog.getWindow().setAttributes(lp);
        }

        mAppointmentNoticeDialog.show();
    }


    @Override
    public void onSubListItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows rendered as DepartmentItemView carry a department to open.
        if (DepartmentItemView.class.isInstance(view)) {
            DepartmentItemView itemView = (DepartmentItemView) view;
            DepartmentInfo info = itemView.getDepartment();
            if (info != null) {
                // 分类标题项不可点击
                if (info.getId() == -1) {
                    return;
                }

                Bundle bd = new Bundle();

                // Each mode reports its own statistics event and passes its own code to the doctor
                // list: 2 for general browsing, 4 for "from_appointment", 5 for
                // "from_current_appointment".
                if (StringUtil.isEmpty(mFromType)) {
                    StatisticsUtils.reportViewDepartmentEvent(mActivity, mLastTime); // 浏览医院科室
                    bd.putInt("from_type", 2);
                } else if (TextUtils.equals(mFromType,"from_appointment")) {
                    StatisticsUtils.reportViewRegisterDepartmentEvent(mActivity, mLastTime);
                    bd.putInt("from_type", 4);
                } else if (TextUtils.equals(mFromType,"from_current_appointment")) {
                    StatisticsUtils.reportViewClinicDepartmentEvent(mActivity, mLastTime);
                    bd.putInt("from_type", 5);
                }
                // Reset after the report, so the next report receives the time of this navigation.
                mLastTime = System.currentTimeMillis();

                bd.putString("department_name", info.getName());
                // The numeric id is sent as a string, matching how it is used in the database
                // query.
                bd.putString("department_id", String.valueOf(info.getId()));
                bd.putString("hospital_id", mHospital_id);
                bd.putString("intent_title", info.getName());

                Intent intent = new Intent(mActivity, DoctorListTabActivity.class);
                intent.putExtras(bd);
                // The returned intent replaces the original, so the system title encoding travels
                // with the extras.
                intent = BaseActivity.encodeSystemTitle(mActivity, intent);
                mActivity.startActivity(intent);
            }
        }
    }

    @Override
    public void onSearchViewClick() {
        StatisticsUtils.reportSearchDoctorEvent(mActivity, mLastTime);
        mLastTime = System.currentTimeMillis();

        Intent intent = new Intent(mActivity, DoctorSearchActivity.class);
        Bundle bundle = new Bundle();
        // Both appointment modes send code 4 to the search screen; general browsing sends an empty
        // bundle.
        if (TextUtils.equals(mFromType, "from_appointment") || TextUtils.equals(mFromType, "from_current_appointment")) {
            bundle.putInt("from_type", 4);
        }
        intent.putExtras(bundle);
        mActivity.startActivity(intent);
    }

    @Override
    protected List<Departments> getAllDepartmentList() {
        // Returns whatever list is current, which may be empty before the cache or the server has
        // supplied data.
        return mAllDepartmentList;
    }

    @Override
    public boolean isFinishing() {
        // Reports the fragment as finished once it has no activity, is detached or is being
        // removed, so callers can tell it can no longer be updated.
        return getActivity() == null || isDetached() || isRemoving();
    }
}
