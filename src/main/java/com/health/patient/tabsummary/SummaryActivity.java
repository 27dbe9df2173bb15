/*
 * Shows a hospital's home page: a header image, a title and two grids of function items, with data
 * loaded through a SummaryContact presenter that calls back into the view methods here.
 * onContentChanged wires the adapters and listeners, fills both grids and asks the presenter for
 * the first-page data keyed by the hospital guid. refreshSummary stores the returned model, which
 * later supplies name and image to the hospital detail screens. Clicking a grid item navigates and
 * remembers an item that needs login in mLoginItem, which onLoginCompleted replays. A scan button
 * in the title bar opens a QR scanner, and its result goes back to the presenter.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.hosdetail.HosDetailActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hosdetail.news.NewHosDetailActivity;
import com.health.patient.hospitalizationbills.HospitalizationInfoActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class SummaryActivity extends NavigationActivity implements SummaryContact.SummaryView {
    private static final String TAG = SummaryActivity.class.getSimpleName();

    private static final int GRID_COLUMN_NUM = 3;
    /**
     * Matched in onActivityResult to pick out results coming from the scanner opened by
     * gotoScanZxingCode.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @BindView(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView mPullRefreshScrollView;

    @BindView(R.id.top_gridview)
    ExpandableHeightGridView mTopFirstPageItemGv;

    @BindView(R.id.ptr_gridview)
    ExpandableHeightGridView mFirstPageItemGv;

    @BindView(R.id.hospital_image)
    ImageView hospital_image;

    private MySummaryAdapter mTopGridAdapter;
    private MySummaryAdapter itemAdapter;

    private SummaryContact.SummaryPresenter presenter;

    /**
     * Time in milliseconds of the previous reported grid click; it stays 0 until the first click.
     */
    private long mLastTime;

    //健管首页需要区分登录和未登录的状态,这里保存一下登录后需要跳转的功能模块
    private FirstPageItemInfo mLoginItem;

    /**
     * Shared by both grids, so top and lower items navigate, report and record login needs the
     * same way.
     */
    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Cleared on every click, so a later login replays only the most recent item that
            // needed login; clicks on other view types or on a cell with no item leave it null.
            mLoginItem = null;
            if (MySummaryItemView.class.isInstance(view)) {
                final MySummaryItemView itemView = (MySummaryItemView) view;
                if (itemView.getItem() == null) {
                    Logger.d(TAG, "set mLoginItem null");
                } else {
                    if (itemView.getItem().isNeedLogin()) {
                        mLoginItem = itemView.getItem();
                    }

                    doPageNavigation(itemView.getItem());
                    // The report receives the previous click's time, 0 on the first click; the
                    // field is updated only after reporting, so the next report sees this click's
                    // time.
                    StatisticsUtils.reportSummaryClickEvent(SummaryActivity.this, itemView.getItem().getFuncionid(), mLastTime);
                    mLastTime = System.currentTimeMillis();
                }
            }
        }
    };

    private PatientFirstPageModel mFirstpageModel; //所有配置信息
    private List<String> mActivityConfigs; //当前可用的activity列表
    private String mHos_guid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_summary);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // Read once here; navigateToHosDetail and gotoHosDetail choose the detail screen from this
        // list.
        mActivityConfigs = PatientUtil.getActivityConfigs(this, "SummaryActivity");

        initTitle();

        // Only the lower grid gets its column count set here.
        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
        mFirstPageItemGv.setExpanded(true);

        itemAdapter = new MySummaryAdapter(this);
        mTopGridAdapter = new MySummaryAdapter(this);

        mTopFirstPageItemGv.setAdapter(mTopGridAdapter);
        mTopFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);

        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);

        // Cached once; syncData and the detail screens use this value, while the scan intent reads
        // the guid again from PatientHelper.
        mHos_guid = PatientHelper.getHospitalGuid();

        // Only the pull-down direction reloads; the pull-up callback does nothing.
        mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                syncData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            }
        });
        // The presenter must exist before syncData below calls it; the refresh listener above
        // fires only on a user pull, after this assignment.
        presenter = new SummaryPresenterImpl(this, this);
        refreshPageItem();
        syncData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //poll the red point only while logged in
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }
    }

    private void syncData() {
        // With an empty guid no request is sent and the page keeps its current content; only an
        // error is logged.
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital_guid is null");
        } else {
            presenter.getPatientFirstPage(mHos_guid);
        }
    }

    private void initTitle() {
        setHighlightTitle(AppSharedPreferencesHelper.getCurrentHospitalName());
        setShowTitlePrompt(true);

        overrideRightActionImageBtn(R.drawable.zxing_title_scan_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoScanZxingCode();
            }
        });
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
        // Ends the refresh indicator that a pull-down started.
        mPullRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        // A failed request also ends the refresh indicator, so the list does not stay in its
        // refreshing state, then shows the error text.
        mPullRefreshScrollView.onRefreshComplete();
        ToastUtil.getInstance(SummaryActivity.this).makeText(error);
    }

    @Override
    public void showNetWorkDisconnected(boolean prompt) {

    }

    @Override
    public void navigateToDoctorDetailActivity(String userGuid) {
        DoctorDetailActivity.startFromUserId(this, userGuid, true);
    }

    @Override
    public void navigateToHospitalizationInfoActivity(String resultUrl, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", resultUrl);
        // The api_result key is added only when non-empty, so the next screen sees no key at all
        // rather than an empty string.
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(HospitalizationInfoActivity.class, bundle);
    }

    @Override
    public void navigateToDiscussionGroupActivity(String resultUrl, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", resultUrl);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(DiscussionGroupActivity.class, bundle);
    }

    @Override
    public void refreshSummary(PatientFirstPageModel firstpageModel) {

        // A null model is ignored, keeping the earlier stored model, image and title.
        if (firstpageModel == null) {
            Logger.e("invalid patient first page");
        } else {
            mFirstpageModel = firstpageModel;
            refreshHosImage(mFirstpageModel.getHospital_image());
            refreshTitle(mFirstpageModel.getHospital_name());
        }
    }

    private void refreshHosImage(String image_url) {
        // An empty URL leaves the current image in place; refreshTitle treats an empty title the
        // same way.
        if (!StringUtil.isEmpty(image_url)) {
            ImageUtils.setHospitalImage(image_url, hospital_image);
        }
    }

    private void refreshTitle(String title) {
        if (!StringUtil.isEmpty(title)) {
            SystemTitle mSystemTitle = (SystemTitle) this.findViewById(R.id.system_title);
            mSystemTitle.setTitle(title);
        }
    }

    private void refreshPageItem() {
        // Each model's first_page_array is appended in order into one flat list; for example,
        // models holding 2 and 3 items give 5 cells in the lower grid.
        List<FirstPageItemListModel> listModels = getRefreshedItem();
        List<FirstPageItemInfo> itemInfos = new ArrayList<>();
        for(FirstPageItemListModel model : listModels) {
            itemInfos.addAll(model.getFirst_page_array());
        }
        itemAdapter.alertData(itemInfos);

        // The top grid is filled the same way from its own list of models.
        List<FirstPageItemListModel> topListModels = getTopRefreshedItem();
        List<FirstPageItemInfo> topItemInfos = new ArrayList<>();
        for(FirstPageItemListModel model : topListModels) {
            topItemInfos.addAll(model.getFirst_page_array());
        }
        mTopGridAdapter.alertData(topItemInfos);
    }

    /**
     * 打开扫描二维码界面
     */
    private void gotoScanZxingCode() {
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(this, MipcaActivityCaptureActivity.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openCameraIntent = encodeSystemTitle(openCameraIntent, R.string.title_scan_doctor_code);
        openCameraIntent = UiUtils.setDescription(openCameraIntent, AppSharedPreferencesHelper.getFirstPageScanNote());
        openCameraIntent = UiUtils.setMissingKeywordError(openCameraIntent, AppSharedPreferencesHelper.getInvalidQrCode());
        // The hospital guid goes under the keyword "user_guid", read fresh rather than from
        // mHos_guid.
        openCameraIntent = UiUtils.setKeyword(openCameraIntent, "user_guid", PatientHelper.getHospitalGuid());
        openCameraIntent = UiUtils.setRequestType(openCameraIntent, "request_type_qr_code");
        startActivityForResult(openCameraIntent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Other request codes and cancelled scans skip the presenter; super is still called in
        // every case.
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String resultStr = bundle.getString("result");
            String apiResult = bundle.getString("api_result");
            presenter.handleQrScanResult(resultStr, apiResult);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToHosDetail() {
        // The checks run in priority order: if the list holds both "HosDetailActivity" and
        // "HosDetailV3Activity", HosDetailActivity opens; if it holds none of the three, nothing
        // happens.
        if (mActivityConfigs.contains("NewHosDetailActivity")) {
            gotoDetail(NewHosDetailActivity.class);
        } else if (mActivityConfigs.contains("HosDetailActivity")) {
            gotoDetail(HosDetailActivity.class);
        } else if (mActivityConfigs.contains("HosDetailV3Activity")) {
            gotoHosDetailV3Activity();
        }
    }

    /**
     * 跳转到v3医院简介
     */
    private void gotoHosDetailV3Activity() {
        // Builds the same HospitalInfo as getHospitalInfo, but the bundle carries no
        // activity_title.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }

        Bundle bd = new Bundle();
        bd.putParcelable("hospital_info", info);
        startActivityBase(HosDetailV3Activity.class, bd);
    }

    /**
     * 跳转到医院简介
     */
    public void gotoHosDetail(View v) {

        // Same routing as navigateToHosDetail; the View parameter gives it the signature of a
        // click handler.
        if (mActivityConfigs.contains("NewHosDetailActivity")) {
            gotoDetail(NewHosDetailActivity.class);
        } else if (mActivityConfigs.contains("HosDetailActivity")) {
            gotoDetail(HosDetailActivity.class);
        } else if (mActivityConfigs.contains("HosDetailV3Activity")) {
            gotoHosDetailV3Activity();
        }
    }

    private void gotoDetail(Class<?> cls) {
        HospitalInfo info = getHospitalInfo();

        Bundle bd = new Bundle();
        bd.putString("activity_title", getString(R.string.galberex_title_hospital_detail));
        bd.putParcelable("hospital_info", info);
        startActivityBase(cls, bd);
    }

    @NonNull
    private HospitalInfo getHospitalInfo() {
        // The guid is always set; name and image are set only after refreshSummary has stored a
        // non-null model.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        return info;
    }

    @Override
    protected void onLoginCompleted(String userId) {
        // Data is reloaded first, then the item that triggered login is replayed, and super runs
        // last.
        syncData();

        //登录流程结束后,自动跳转到触发登录的功能
        if (mLoginItem != null) {
            // A "capture" item opens the scanner directly; every other item goes through
            // doPageNavigation.
            if ("capture".equals(mLoginItem.getFuncionid())) {
                gotoScanZxingCode();
            } else {
                doPageNavigation(mLoginItem);
                Logger.d(TAG, "onLoginCompleted, with unknown type = " + mLoginItem.getFuncionid());
            }
        }
        super.onLoginCompleted(userId);
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRedPointEvent) {
            // Only the lower grid is redrawn on a red-point event; every other event goes to the
            // base class.
            itemAdapter.notifyDataSetChanged();
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    public void navigateToHospitalProfile() {
        IntentUtils.gotoHospitalInfoActivity(this, getHospitalInfo());
    }

    @Override
    public void navigateToAdvisory(String title) {
        // The three methods below pass the string codes "1", "3" and "2", each with the integer 1
        // and the caller's title, while this one passes "9" with 2 and the advisory title
        // resource.
        IntentUtils.gotoCommonListIssued(this, "9", 2, getString(R.string.title_advisory));
    }

    @Override
    public void navigateToServiceWenXin(String title) {
        IntentUtils.gotoCommonListIssued(this, "1", 1, title);
    }

    @Override
    public void navigateToProcessDeal(String title) {
        IntentUtils.gotoCommonListIssued(this, "3", 1, title);
    }

    @Override
    public void navigateToJiankangZhiShi(String title) {
        IntentUtils.gotoCommonListIssued(this, "2", 1, title);
    }

}
