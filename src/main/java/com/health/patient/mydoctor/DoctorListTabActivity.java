/*
 * Shows a department's doctors in a ViewPager whose pages depend on the integer from-type extra.
 * Type 4 asks the appointment presenter for doctors filtered by the chosen dates, and type 5 asks
 * the same-day presenter for doctors sorted by title; any other type gets one followed-doctor page
 * right away. Presenter replies land in getDoctorEnd, which reads the JSON, decides from the
 * screen's config list which expert or normal fragments exist, rebuilds the pager adapter and
 * pushes the lists into those fragments. For type 4 a calendar dialog turns the picked days into a
 * comma-joined date filter and sends a new request, and bus events trigger silent or full reloads.
 */
package com.health.patient.mydoctor;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.MyFragmentPagerAdapter;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.DoctorListModel;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenter;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentPresenterImpl;
import com.evtario.patientbase.departmentdoctorforappointment.DepartmentDoctorForAppointmentView;
import com.evtario.patientbase.departmentdoctorforsameday.DepartmentDoctorForSameDayAppointmentPresenter;
import com.evtario.patientbase.departmentdoctorforsameday.DepartmentDoctorForSameDayAppointmentPresenterImpl;
import com.evtario.patientbase.departmentdoctorforsameday.DepartmentDoctorForSameDayAppointmentView;
import com.evtario.patientbase.event.ReloadAppointmentDoctorEvent;
import com.evtario.patientbase.timessquare.CalendarPickerView;
import com.evtario.patientbase.util.CanlenderUtil;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Implements both presenter view interfaces, so either presenter reports progress, results and
 * errors through the same callbacks below.
 */
public class DoctorListTabActivity extends PatientBaseActivity implements DepartmentDoctorForAppointmentView,
        DepartmentDoctorForSameDayAppointmentView {

    /**
     * The same pattern parses server date strings and formats picked calendar days, so both sides
     * use yyyy-MM-dd.
     */
    private static final String DATA_FORMAT_STR = "yyyy-MM-dd";

    public static final String INTENT_PARAM_KEY_HOSPITAL_ID = "hospital_id";
    public static final String INTENT_PARAM_KEY_DEPARTMENT_ID = "department_id";
    public static final String INTENT_PARAM_KEY_DEPARTMENT_NAME = "department_name";
    /**
     * Read as an int; 4 and 5 select a presenter, and every other value, including 2 and the 0
     * left by missing extras, gives the single-fragment layout.
     */
    public static final String INTENT_PARAM_KEY_FROM_TYPE = "from_type";

    private String mDepartMentID;
    private String mTitle;
    /**
     * Comma-separated date filter sent with each type-4 request; it is empty until getSelectDate
     * finds a selection in the calendar.
     */
    private String mSelectDate = "";
    private int mFromType;
    /**
     * Only the presenter matching mFromType is created; the other stays null, and the sync method
     * that uses it is only called for its own type.
     */
    private DepartmentDoctorForAppointmentPresenter doctorPresenter;
    private DepartmentDoctorForSameDayAppointmentPresenter sameDayDoctorPresenter;

    /**
     * Selected page index, restored each time getDoctorEnd rebuilds the adapter and updated by the
     * page listener.
     */
    private int currIndex;
    private int offset;
    private int bmpW;

    private ViewPager mPager;
    private List<Fragment> fragmentList;

    private View selecter_title;
    private TextView my_attention_doctor;
    private TextView my_appointment_doctor;

    /**
     * Names of fragments enabled for this screen; a tab exists only if its fragment class name
     * appears here.
     */
    private List<String> mActivityConfigs;

    /**
     * Each tab fragment is created at most once, on the first result that carries its list, and is
     * reused after that.
     */
    private DepartmentDoctorByExpertFragment expetFragment;
    private DepartmentDoctorByNormalFragment normalFragment;
    private DepartmentDoctorBySpecialNormalFragment mSpecialNormalFragment;

    private Dialog mCalendarDialog;
    private View calenderDialogRootView;

    /**
     * Filled on the first calendar click and not cleared, so the calendar range stays at the first
     * response's first and last dates.
     */
    private String minDateStr;
    private String maxDateStr;
    private CalendarPickerView mCalendarPickerView;
    /**
     * Dates the server reports as available; they are preselected when the picker has no selection
     * of its own.
     */
    private final List<Date> mGetDateFromServer = new ArrayList<Date>();
    /**
     * Snapshot of the picker's current selection, refilled by getSelectDate.
     */
    private final List<Date> mSelectDateInDialog = new ArrayList<Date>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_tab);

        // With no extras, mFromType stays 0, mTitle stays null and the default title and
        // single-fragment layout are used.
        Bundle bd = getIntent().getExtras();
        if (null != bd) {
            mFromType = bd.getInt(INTENT_PARAM_KEY_FROM_TYPE);
            mTitle = bd.getString("intent_title");
            mDepartMentID = bd.getString(INTENT_PARAM_KEY_DEPARTMENT_ID);
        }

        // Loaded before initViewPager starts a request, because getDoctorEnd consults it when the
        // reply arrives.
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "DoctorListTabActivity");
        initTitle();
        selecter_title = findViewById(R.id.selecter_title);
        my_attention_doctor = (TextView) findViewById(R.id.my_attention_doctor);
        my_appointment_doctor = (TextView) findViewById(R.id.my_appointment_doctor);

        // Indexes 0 and 1 are pager positions; the first tab is labelled as the expert list and
        // the second as the normal list by setSelecterTitle.
        my_attention_doctor.setOnClickListener(new TxListener(0));
        my_appointment_doctor.setOnClickListener(new TxListener(1));

        initViewPager();
    }

    private void initTitle() {
        if (StringUtil.isEmpty(mTitle)) {
            decodeSystemTitle(getString(R.string.summary_my_doctor_title), backClickListener);
        } else {
            decodeSystemTitle(mTitle, backClickListener);
        }
    }

    private void initViewPager() {
        mPager = (ViewPager) findViewById(com.health.im.R.id.viewpager);
        fragmentList = new ArrayList<Fragment>();
        // Types 4 and 5 leave fragmentList empty here; their pages are added and the adapter is
        // set only once getDoctorEnd has a result.
        if (2 == mFromType) {
            selecter_title.setVisibility(View.GONE);
            Fragment firstFragment = MyAttentionDoctorFragment.newInstance(getIntent().getExtras());
            fragmentList.add(firstFragment);
        } else if (4 == mFromType) {
            doctorPresenter = new DepartmentDoctorForAppointmentPresenterImpl(this, this);
            syncAppointmentDoctorList(true);
        } else if (5 == mFromType) {
            sameDayDoctorPresenter = new DepartmentDoctorForSameDayAppointmentPresenterImpl(this, this);
            syncSameDayDoctorList(true);
        } else {
            selecter_title.setVisibility(View.GONE);
            Fragment firstFragment = MyAttentionDoctorFragment.newInstance(getIntent().getExtras());
            fragmentList.add(firstFragment);
        }

        // Only the single-fragment branches reach a size of 1, so only they get an adapter now.
        if (fragmentList.size() == 1) {
            mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        }
    }

    private void syncAppointmentDoctorList(boolean isShowProgress) {
        // The first call sends an empty mSelectDate; later calls send the days confirmed in the
        // calendar.
        doctorPresenter.hospitalDepartmentDoctorArrayFilterBySchedule(mDepartMentID,
                mSelectDate, isShowProgress);
    }

    private void syncSameDayDoctorList(boolean isShowProgress) {
        sameDayDoctorPresenter.hospitalDepartmentDoctorArraySortByTitle(mDepartMentID,
                "1", isShowProgress);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        // Beyond the activity's own loading view, the expert and normal fragments are also told to
        // stop their indicators.
        dismissLoadingView();
        if (expetFragment != null) {
            expetFragment.hideProgress();
        }
        if (normalFragment != null) {
            normalFragment.hideProgress();
        }
    }

    @Override
    public void getDoctorEnd(String result) {
        // For types other than 4 and 5 the model stays null and the whole method does nothing.
        DoctorListModel doctorModel = null;
        if (2 != mFromType) {
            if (4 == mFromType) {
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                doctorModel = JSonUtils.parseObjectWithoutException(
                        data.toJSONString(), DoctorListModel.class);
            } else if (5 == mFromType) {
                JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                doctorModel = JSonUtils.parseObjectWithoutException(
                        data.toJSONString(), DoctorListModel.class);
                if (doctorModel == null) {
                    Logger.e("invalid doctor Model");
                } else {
                    if (!TextUtils.isEmpty(doctorModel.getDate())) {
                        // The same-day date from the response becomes the text of the title action
                        // button; an empty date leaves the button unchanged.
                        overrideTitleActionBtn(doctorModel.getDate(), null);
                    }
                }
            }
        }

        if (doctorModel != null) {
            List<DoctorInfo> expertDoctorArray = null;
            List<DoctorInfo> normalDoctorArray = null;
            boolean departmentTwoTab = false;
            // departmentTwoTab is true only when the config enables the expert fragment plus at
            // least one of the two normal fragments, e.g. expert plus special normal gives true,
            // expert alone gives false.
            if (mActivityConfigs.contains("DepartmentDoctorByNormalFragment")
                    || mActivityConfigs
                            .contains("DepartmentDoctorBySpecialNormalFragment")) {
                if (mActivityConfigs.contains("DepartmentDoctorByExpertFragment")) {
                    departmentTwoTab = true;
                }
            }
            if (4 == mFromType) {
                expertDoctorArray = doctorModel.getExpert_doctor_array();
                normalDoctorArray = doctorModel.getNormal_doctor_array();
                setSelectTitle(doctorModel, expertDoctorArray, normalDoctorArray, departmentTwoTab);
                // Expected in ascending order, since the first and last entries become the
                // calendar's minimum and maximum.
                final List<String> dateList = doctorModel.getAvailable_date_array();
                if (null != dateList && !dateList.isEmpty()) {
                    // update date
                    mGetDateFromServer.clear();
                    for (String date : dateList) {
                        mGetDateFromServer.add(CanlenderUtil.getDate(date, DATA_FORMAT_STR));
                    }

                    // The click handler captures this response's dateList, but only uses it while
                    // minDateStr or maxDateStr is still empty.
                    overrideRightActionImageBtn(R.drawable.icon_title_canlender,
                            new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.isEmpty(minDateStr)) {
                                        minDateStr = dateList.get(0);
                                    }
                                    if (TextUtils.isEmpty(maxDateStr)) {
                                        maxDateStr = dateList.get(dateList.size() - 1);
                                    }
                                    showCalenderDialog(minDateStr, maxDateStr);
                                }
                            });
                }
            } else if (5 == mFromType) {
                expertDoctorArray = doctorModel.getExpert_array();
                normalDoctorArray = doctorModel.getDoctor_array();
                setSelectTitle(doctorModel, expertDoctorArray, normalDoctorArray, departmentTwoTab);
            }

            // A fragment is added only the first time its list is non-null; later responses
            // refresh its data without growing fragmentList.
            if (expertDoctorArray != null
                    && mActivityConfigs.contains("DepartmentDoctorByExpertFragment")) {
                if (expetFragment == null) {
                    expetFragment = DepartmentDoctorByExpertFragment
                            .newInstance(getIntent().getExtras());
                    fragmentList.add(expetFragment);
                }
            }

            if (normalDoctorArray != null
                    && mActivityConfigs.contains("DepartmentDoctorByNormalFragment")) {
                if (normalFragment == null) {
                    normalFragment = DepartmentDoctorByNormalFragment.newInstance(getIntent()
                            .getExtras());

                    fragmentList.add(normalFragment);
                }
            }

            if (normalDoctorArray != null
                    && mActivityConfigs
                            .contains("DepartmentDoctorBySpecialNormalFragment")) {
                if (mSpecialNormalFragment == null) {
                    // The department id is written into the intent extras bundle before it is
                    // handed to the special normal fragment.
                    Bundle bundle = getIntent().getExtras();
                    bundle.putString(INTENT_PARAM_KEY_DEPARTMENT_ID, mDepartMentID);
                    mSpecialNormalFragment = DepartmentDoctorBySpecialNormalFragment
                            .newInstance(bundle);
                    fragmentList.add(mSpecialNormalFragment);
                }
            }

            // A fresh adapter is built for every response, and currIndex puts the user back on the
            // tab they were viewing.
            mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
            mPager.setCurrentItem(currIndex);
            mPager.setOnPageChangeListener(new MyOnPageChangeListener());
            refreshTitleUi(currIndex);

            if (expetFragment != null) {
                expetFragment.refreshData(expertDoctorArray);
            }
            if (normalFragment != null) {
                normalFragment.refreshData(normalDoctorArray);
            }
            if (mSpecialNormalFragment != null) {
                // The special normal fragment receives the same normal list as the plain normal
                // fragment.
                mSpecialNormalFragment.refreshData(normalDoctorArray);
            }
        }
    }

    private void setSelectTitle(DoctorListModel doctorModel, List<DoctorInfo> expertDoctorArray,
            List<DoctorInfo> normalDoctorArray, boolean departmentTwoTab) {
        // The two-tab selector is shown only when both lists are present and the config allows two
        // tabs; otherwise it is hidden.
        if (expertDoctorArray != null && normalDoctorArray != null && departmentTwoTab == true) {
            setSelecterTitle(doctorModel);
            selecter_title.setVisibility(View.VISIBLE);
        } else {
            selecter_title.setVisibility(View.GONE);
        }
    }

    private void setSelecterTitle(DoctorListModel model) {
        String expert;
        // Server-supplied tab titles win; empty ones fall back to the app's string resources.
        if (TextUtils.isEmpty(model.getExpert_title())) {
            expert = getString(R.string.doctor_tab_by_expert);
        } else {
            expert = model.getExpert_title();
        }

        String normal;
        if (TextUtils.isEmpty(model.getNormal_title())) {
            normal = getString(R.string.doctor_tab_by_normal);
        } else {
            normal = model.getNormal_title();
        }
        my_attention_doctor.setText(expert);
        my_appointment_doctor.setText(normal);
    }

    @Override
    public void setHttpException(String error) {
        // The error is shown once as a toast and then forwarded so the expert and normal fragments
        // can show their own error state.
        ToastUtil.getInstance(this).makeText(error);
        if (expetFragment != null) {
            expetFragment.setHttpException(error);
        }
        if (normalFragment != null) {
            normalFragment.setHttpException(error);
        }
    }

    private void refreshTitleUi(int currIndex) {
        // Index 0 highlights the first tab and dims the second; index 1 does the reverse; any
        // other index only logs.
        if (currIndex == 0) {
            my_attention_doctor.setTextColor(getResources().getColor(
                    com.health.im.R.color.primary));
            my_attention_doctor.setBackgroundResource(R.drawable.fragment_pager_title_selected);
            my_appointment_doctor.setTextColor(getResources().getColor(
                    com.seldafen.R.color.tab_normal_font_color));
            my_appointment_doctor.setBackgroundResource(R.color.transparent);
        } else if (currIndex == 1) {
            my_attention_doctor.setTextColor(getResources().getColor(
                    com.seldafen.R.color.tab_normal_font_color));
            my_attention_doctor.setBackgroundResource(R.color.transparent);
            my_appointment_doctor.setTextColor(getResources().getColor(
                    com.health.im.R.color.primary));
            my_appointment_doctor.setBackgroundResource(R.drawable.fragment_pager_title_selected);
        } else {
            Logger.e("have no this current index " + currIndex);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // A ReloadAppointmentDoctorEvent refetches without a progress view; a
        // PageStatusReloadEvent first resets the fragments and then refetches with progress.
        if (event instanceof ReloadAppointmentDoctorEvent) {
            if (2 != mFromType) {
                if (4 == mFromType) {
                    syncAppointmentDoctorList(false);
                } else if (5 == mFromType) {
                    syncSameDayDoctorList(false);
                } else {
                    Logger.e("no need do something for this type " + mFromType);
                }
            }
        } else if (event instanceof PageStatusReloadEvent) {
            if (4 == mFromType) {
                reloadDataUpdateUi();
                syncAppointmentDoctorList(true);
            } else if (5 == mFromType) {
                reloadDataUpdateUi();
                syncSameDayDoctorList(true);
            }
        }
    }

    private void reloadDataUpdateUi() {
        if (expetFragment != null) {
            expetFragment.reloadData();
        }
        if (normalFragment != null) {
            normalFragment.reloadData();
        }
    }

    /**
     * 读取日历中选中的日期，并拼接成以逗号分隔的日期字符串
     */
    private void getSelectDate(CalendarPickerView dialogView) {
        // With no selection, mSelectDate keeps its previous value rather than being cleared.
        mSelectDateInDialog.clear();
        mSelectDateInDialog.addAll(dialogView.getSelectedDates());
        if (!mSelectDateInDialog.isEmpty()) {
            StringBuffer sb = new StringBuffer();
            GregorianCalendar gc = new GregorianCalendar();
            SimpleDateFormat format = new SimpleDateFormat(DATA_FORMAT_STR);
            for (int i = 0; i < mSelectDateInDialog.size(); i++) {
                gc.setTime(mSelectDateInDialog.get(i));
                sb.append(format.format(gc.getTime()));
                // A comma goes between entries only, so two picked days give two yyyy-MM-dd
                // strings joined by one comma with none at the end.
                if (i != (mSelectDateInDialog.size() - 1)) {
                    sb.append(',');
                }
            }
            mSelectDate = sb.toString();
        }
    }

    private void showCalenderDialog(String minDateStr, String maxDateStr) {
        // The dialog view and its button listeners are built on the first opening and reused on
        // later openings.
        if (calenderDialogRootView == null) {
            calenderDialogRootView = getLayoutInflater().inflate(R.layout.canlender_dialog, null,
                    false);
            mCalendarPickerView = (CalendarPickerView) calenderDialogRootView
                    .findViewById(com.health.im.R.id.calendar_view);
            mCalendarPickerView.setBackgroundResource(R.drawable.date_dialog_bg);

            TextView btnLeft = (TextView) calenderDialogRootView
                    .findViewById(com.health.im.R.id.btn_left);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCalendarDialog.dismiss();
                }
            });
            TextView btnRight = (TextView) calenderDialogRootView
                    .findViewById(com.health.im.R.id.btn_right);
            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the picker's days into mSelectDate before the size check, so the
                    // request below uses the new filter.
                    getSelectDate(mCalendarPickerView);
                    if (mCalendarPickerView.getSelectedDates().size() == 0) {
                        ToastUtil.getInstance(getApplication()).makeText(
                                R.string.dialog_prompt_select_date);
                    } else {
                        if (!TextUtils.isEmpty(mSelectDate)) {
                            if (expetFragment != null) {
                                // Old lists are cleared before requesting doctors for the new
                                // dates.
                                expetFragment.clearData();
                            }
                            if (normalFragment != null) {
                                normalFragment.clearData();
                            }
                            syncAppointmentDoctorList(true);
                        } else {
                            Logger.i("select same day, no need refresh data");
                        }
                        mCalendarDialog.dismiss();
                    }
                }
            });
        }

        // Both ends are parsed with the same yyyy-MM-dd pattern the server dates use.
        Date mindate = CanlenderUtil.getDate(minDateStr, DATA_FORMAT_STR);
        Date maxdate = CanlenderUtil.getDate(maxDateStr, DATA_FORMAT_STR);

        // Reads the picker's current selection before it is reinitialized; cancelling leaves that
        // selection in the picker, so reopening also carries those days into mSelectDate.
        getSelectDate(mCalendarPickerView);

        // With nothing picked yet, the server's available dates are preselected; otherwise the
        // earlier picks are restored.
        if (mSelectDateInDialog.isEmpty()) {
            mCalendarPickerView
                    .init(mindate, maxdate, CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mGetDateFromServer);
        } else {
            mCalendarPickerView
                    .init(mindate, maxdate, CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(mSelectDateInDialog);
        }

        // The dialog and its size are set up only on the first opening, so later openings keep the
        // first height choice.
        if (mCalendarDialog == null) {
            mCalendarDialog = new Dialog(this, com.health.im.R.style.commonDialog);
            WindowManager.LayoutParams localLayoutParams = mCalendarDialog.getWindow()
                    .getAttributes();
            mCalendarDialog.onWindowAttributesChanged(localLayoutParams);
            mCalendarDialog.setContentView(calenderDialogRootView);
            WindowManager.LayoutParams lp = mCalendarDialog.getWindow().getAttributes();

            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density; // 屏幕密度（0.75 / 1.0 / 1.5）
            // Sizes are in dp scaled by density: at density 2.0 the dialog is 600 px wide and 700
            // px high for a one-month range, or 800 px otherwise.
            lp.width = (int) (300 * density);
            if (mCalendarPickerView.isSameMonth()) {
                lp.height = (int) (350 * density);
            } else {
                lp.height = (int) (400 * density);
            }
            mCalendarDialog.getWindow().setAttributes(lp);
        }
        mCalendarDialog.show();
    }

    /**
     * 顶部两个标签标题的点击监听事件
     */
    public class TxListener implements View.OnClickListener {

        /**
         * Pager position this tab selects; selecting it fires onPageSelected, which restyles the
         * tabs.
         */
        private final int index;

        public TxListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    };

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed when the listener is created in getDoctorEnd, from the offset and bmpW values
         * at that moment.
         */
        private final int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // The animation's start uses the old currIndex, so the field is updated only after the
            // animation is built.
            Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(200);
            // Restyles the tab headers for the newly selected page.
            refreshTitleUi(arg0);
        }
    };
}
