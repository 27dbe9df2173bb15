/*
 * Shows a hospital's category, grade, phone and logo above a one-column grid of navigation items,
 * and routes taps on those items to other screens. When the activity is created it first fills the
 * header from the locally stored copy for the hospital id, then asks HospitalDetailPresenter for
 * fresh data. refreshHosDetailInfo parses the reply, stores it back and redraws the header. mInfo
 * is shared by the header, the call button, the introduction screen and the follow toggle. Grid
 * taps go through doPageNavigation, which opens a dialog, a web page, a fixed target or a
 * sub-category.
 */
package com.health.patient.hosdetail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.navigation.CategoryNavigationAdapter;
import com.health.patient.navigation.CategoryNavigationItemView;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.mvp.friendaction.FriendactionPresenter;
import com.evtario.mvp.friendaction.FriendactionPresenterImpl;
import com.evtario.mvp.friendaction.FriendactionView;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.db.HospitalDetailDB;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HosInfoFragment extends BaseFragment implements HospitalDetailView, FriendactionView {
    private static final String TAG = HosInfoFragment.class.getSimpleName();
    /**
     * Column count passed to the grid in initNavigationItems; with 1, each item spans the full
     * width.
     */
    protected static final int GRID_COLUMN_NUM = 1;
    @BindView(R.id.ptr_gridview)
    protected ExpandableHeightGridView mFirstPageItemGv;
    protected CategoryNavigationAdapter itemAdapter;
    /**
     * Set in onCreate when this fragment's activity config contains "ListV1". In gotoItemTarget it
     * sends three items to consultation or category screens instead of article lists.
     */
    boolean mOldZongHeFuWu = false;
    @BindView(R.id.hos_category)
    TextView hos_category;
    @BindView(R.id.hos_garde)
    TextView hos_garde;
    @BindView(R.id.hos_phone)
    TextView hos_phone;
    @BindView(R.id.iv_hos_logo)

    ImageView iv_hos_logo;

    @BindView(R.id.phone_ll)
    View phone_ll;

    @BindView(R.id.category_ll)
    View category_ll;

    @BindView(R.id.garde_ll)
    View garde_ll;
    /**
     * Captured in onAttach and used as the Context for the presenters, database, dialogs and
     * navigation.
     */
    private Activity mActivity;
    @Nullable
    @BindView(com.health.im.R.id.loading_rl)
    View mLoadingView;
    private String mHosId;
    private HospitalDetailPresenter presenter;
    private FriendactionPresenter actionPresenter;
    private Dialog devTipDialog;
    private HospitalInfo mInfo;
    /**
     * Time of the last grid navigation. It is passed to the statistics report before being
     * overwritten, so the first report gets 0.
     */
    private long mLastTime;

    /**
     * Set only when a web item needs URL parameters. Navigation then continues through
     * gotoItemTarget with the same function id.
     */
    protected FirstPageItemInfo mCurrentPageItemInfo;
    /**
     * Flattened item list shared with the grid adapter. setIncomingData clears and refills this
     * same list rather than replacing it.
     */
    private final List<FirstPageItemInfo> mPageItems = new ArrayList<>();

    /**
     * The id is stored under "hospital_id", the key onCreate reads back, so fragments created any
     * other way have no arguments for onCreate to read.
     */
    static HosInfoFragment newInstance(String id) {
        HosInfoFragment f = new HosInfoFragment();
        Bundle args = new Bundle();
        args.putString("hospital_id", id);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenters are built here with mActivity, which onAttach has already set.
        mHosId = getArguments().getString("hospital_id");
        presenter = new HospitalDetailPresenterImpl(this, mActivity);
        actionPresenter = new FriendactionPresenterImpl(this,mActivity);
        mOldZongHeFuWu = PatientUtil.getActivityConfigs(mActivity,"HosInfoFragment").contains("ListV1");
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hos_detail_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The call button is wired here by hand, not by view binding; tapping it does nothing
        // until mInfo is loaded.
        view.findViewById(R.id.call_tv).setOnClickListener(callingListener);
        initNavigationItems();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows the cached copy at once, before the network request. refreshHospitalDetailUI does
        // nothing if this yields null, and the later reply overwrites both mInfo and the cache.
        mInfo = HospitalInfo.parseHospitalInfo(mActivity, HospitalDetailDB.getInstance(mActivity).query(mHosId));
        refreshHospitalDetailUI();
        presenter.getHospital(mHosId);
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void refreshHosDepartment(String result) {

    }

    @Override
    public void refreshHosDetailInfo(String result) {
        // A reply without a "data" object leaves the current mInfo and UI unchanged.
        JSONObject jsonObject = JSONObject.parseObject(result);
        JSONObject data = jsonObject.getJSONObject("data");
        if (data != null) {
            // Round-trips the data object through its JSON text to map it onto HospitalInfo.
            HospitalInfo info = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
            if (info == null) {
                Logger.e(TAG, "refreshHosDetailInfo, invalid hospital info result = " + result);
                return;
            }
            mInfo = info;
            insertHosInfoToDB(info);
            refreshHospitalDetailUI();
        }
    }

    @Override
    public void setHttpException(String error) {
        ToastUtil.getInstance(mActivity).makeText(error);
    }

    private void insertHosInfoToDB(HospitalInfo info) {
        HospitalInfo.updateHospitalInfo(mActivity, info);
    }

    /**
     * Each of the three rows is hidden when its field is empty and shown with the text otherwise,
     * so the network copy can hide a row that the cached copy showed. The logo is replaced only
     * when a URL is present, so the previous image stays otherwise.
     */
    private void refreshHospitalDetailUI() {
        if (mInfo != null) {
            loadHeaderImage(mInfo.getImage());
            if (StringUtil.isEmpty(mInfo.getType())) {
                category_ll.setVisibility(View.GONE);
            } else {
                category_ll.setVisibility(View.VISIBLE);
                hos_category.setText(mInfo.getType());
            }

            if (StringUtil.isEmpty(mInfo.getGrade_name())) {
                garde_ll.setVisibility(View.GONE);
            } else {
                garde_ll.setVisibility(View.VISIBLE);
                hos_garde.setText(mInfo.getGrade_name());
            }

            if (StringUtil.isEmpty(mInfo.getTelephone())) {
                phone_ll.setVisibility(View.GONE);
            } else {
                phone_ll.setVisibility(View.VISIBLE);
                hos_phone.setText(mInfo.getTelephone());
            }
        }
    }

    private void loadHeaderImage(String url) {
        if (!StringUtil.isEmpty(url)) {
            ImageUtils.setHospitalImage(url, iv_hos_logo);
        }
    }

    private void gotoHospitalInfoActivity() {
        Bundle bd = new Bundle();
        bd.putString("activity_title", getString(R.string.galberex_title_hospital_detail));
        bd.putParcelable("hospital_info", mInfo);
        Intent intent = new Intent(mActivity, HosIntroductionActivity.class);
        intent.putExtras(bd);
        mActivity.startActivity(intent);
    }

    /**
     * The message is formatted with the item title. The single button dismisses through the
     * devTipDialog field, which holds the most recently shown dialog.
     */
    private void showDevingTipDialog(String title){
        devTipDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mActivity,
                getString(R.string.dialog_msg_deving,title), null, getString(R.string.dialog_i_know), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                devTipDialog.dismiss();
            }
        }, 0, 0);
    }

    /**
     * Reads mInfo when tapped, so it dials the latest telephone from the cache or the network.
     */
    private final View.OnClickListener callingListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mInfo == null) {
                return;
            }
            UiUtils.emitCalling(getActivity(), mInfo.getTelephone());
        }
    };

    /**
     * Picks the unfollow or follow action from mInfo's current flag and sends it with the current
     * user id and the hospital guid; the other string arguments are empty.
     */
    public void doRelationAction() {
        if(mInfo.isFollow()) {
            actionPresenter.friend("patient_unfollow_hospital", "", "", "", "","","",
                    AppSharedPreferencesHelper.getCurrentUid(), mInfo.getGuid());
        } else {
            actionPresenter.friend("patient_follow_hospital", "", "", "", "","","",
                    AppSharedPreferencesHelper.getCurrentUid(), mInfo.getGuid());

        }
    }

    @Override
    public void refreshFriendAction(String result) {
        // The reply text is not read; the local flag is inverted, so the next doRelationAction
        // sends the opposite action.
        mInfo.setFollow(!mInfo.isFollow());
    }

    private void initNavigationItems() {
        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
        mFirstPageItemGv.setExpanded(true);
        itemAdapter = new CategoryNavigationAdapter(getActivity());
        // The "zonghefuwu" category is loaded into mPageItems, and the adapter receives that same
        // list instance.
        itemAdapter.setDatas(getRefreshedItem("zonghefuwu"));
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
    }


    /**
     * Refills mPageItems in place and returns it, so a caller holding the list sees the new
     * contents.
     */
    protected List<FirstPageItemInfo> getRefreshedItem(String category){
        setIncomingData(PatientUtil.loadPageItem(getActivity(), category));
        return mPageItems;
    }

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only CategoryNavigationItemView rows carry an item; taps on other views are ignored.
            if (CategoryNavigationItemView.class.isInstance(view)) {
                CategoryNavigationItemView navigationView = (CategoryNavigationItemView) view;
                FirstPageItemInfo item = navigationView.getItem();
                doPageNavigation(item);
            }
        }

    };

    /**
     * Each model contributes all its first-page entries in order; null input leaves the list
     * empty. Example: two models with 3 and 2 entries give 5 items.
     */
    private void setIncomingData(List<FirstPageItemListModel> datas) {
        mPageItems.clear();
        if (datas != null) {
            for (FirstPageItemListModel itemm : datas) {
                mPageItems.addAll(itemm.getFirst_page_array());
            }
        }
    }

    /**
     * Checks run in order. A null item is logged and dropped, and an item with status set only
     * shows the in-development dialog. A login-required item stops when
     * PatientHelper.checkIsLoging returns false. Then the URL check runs, and finally the fixed
     * targets, with a sub-category screen as the fallback.
     */
    protected void doPageNavigation(FirstPageItemInfo itemInfo) {
        if (itemInfo == null) {
            Logger.e(TAG, "doPageNavigation, error with empty item info.");
            return;
        }

        if (itemInfo.isStatus()) {
            showDevingTipDialog(FirstPageItemInfo.getTitle(mActivity,itemInfo.getTitle()));
            return;
        }

        /** check login when enter this page */
        if (itemInfo.isNeedLogin() && !PatientHelper.checkIsLoging(getActivity())) {
            return;
        }

        /** Must update item url address every time */
        String url = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(mActivity,itemInfo.getFuncionid()));
        /** if this item is webview function item */
        if (!TextUtils.isEmpty(url) &&
                (url.toLowerCase(Locale.getDefault()).startsWith("http://")
                        || url.toLowerCase(Locale.getDefault()).startsWith("https://"))) {
            if (itemInfo.isItem_url_need_paras() || SystemFunction.isUrlNeedParas(itemInfo.getFuncionid())) {
                mCurrentPageItemInfo = itemInfo;

            } else {
                String title = "";
                // The title stays empty unless the item asks to reuse its fixed title.
                if (itemInfo.isItem_reuse_fix_title()) {
                    title = FirstPageItemInfo.getTitle(mActivity,itemInfo.getTitle());
                }
                PatientUiUtils.gotoWebViewActivity(getActivity(), title, url);
                return;
            }
        }

        String item = itemInfo.getFuncionid();

        // Function ids that gotoItemTarget does not recognise open as a sub-category with the
        // item's title.
        if (!gotoItemTarget(item)) {
            gotoSubCategory(item, FirstPageItemInfo.getTitle(mActivity,itemInfo.getTitle()));
        }
    }

    /**
     * Reports the click with the previous navigation time before updating it, so each report
     * carries the time of the prior click. Returns true for the six known ids and false for any
     * other, which the caller treats as a sub-category.
     */
    protected boolean gotoItemTarget(String item) {
        StatisticsUtils.reportCategoryNavigationClickEvent(mActivity, item, mLastTime);
        mLastTime = System.currentTimeMillis();
        if (TextUtils.equals("yiyuanjianjie", item)) {
            gotoHospitalInfoActivity();
        } else if (TextUtils.equals("gonggaozixun", item)) {
            PatientHelper.gotoConsultationActivity(mActivity, R.string.galberex_title_information, "news:notice");
        } else if (TextUtils.equals(item, "wenxinfuwu")) {
            // The config flag picks the consultation screen over the article list with id "1".
            if(mOldZongHeFuWu) {
                PatientHelper.gotoConsultationActivity(mActivity, R.string.galberex_service, "news:service_array");
            } else {
                gotoArticleListActivity(R.string.galberex_service, "1");
            }
        } else if (TextUtils.equals(item, "jiankangzhishi")) {
            if(mOldZongHeFuWu) {
                IntentUtils.gotoCategoryNavigationActivity(mActivity, "jiankangzhishi", getString(R.string.galberex_knowledge));
            } else {
                gotoArticleListActivity(R.string.galberex_knowledge, "2");
            }
        } else if (TextUtils.equals(item, "jiuyizhinan")) {
            if(mOldZongHeFuWu) {
                PatientHelper.gotoConsultationActivity(mActivity, R.string.galberex_liuchengbanli, "news:guide");
            } else {
                gotoArticleListActivity(R.string.galberex_program, "3");
            }
        } else if (TextUtils.equals(item, "yijijiancha")) {
            gotoArticleListActivity(R.string.galberex_health_care,"4");
        } else {
            return false;
        }

        return true;
    }

    /**
     * Resolves the string resource here, so PatientHelper receives the title text.
     */
    protected void gotoArticleListActivity(int title, String id) {
        PatientHelper.gotoArticleListActivity(mActivity, getString(title), id);
    }

    protected boolean gotoSubCategory(String category, String title) {
        return IntentUtils.gotoCategoryNavigationActivity(getActivity(), category, title);
    }

    /**
     * True once the fragment has no activity or is being detached or removed. The presenter checks
     * this before delivering hospital detail results.
     */
    @Override
    public boolean isFinishing() {
        return getActivity() == null || isDetached() || isRemoving();
    }
}
