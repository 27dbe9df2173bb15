/*
 * Shows navigation entries as a single-column list and sends taps to their destinations, building
 * on NavigationActivity. setContentView in onCreate triggers onContentChanged, where the title,
 * hotline button and adapter are set up. A tap stores the item's function id in mLoginItemType and
 * calls doPageNavigation; if a login is needed first, onLoginCompleted later replays that stored
 * type through gotoItemTarget. gotoItemTarget opens a consultation list with a fixed title and key
 * for four types and hands every other type to the superclass.
 */
package com.health.patient.navigation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.List;

public class CategoryNavigationActivity extends NavigationActivity {

    private static final String TAG = CategoryNavigationActivity.class.getSimpleName();

    protected static final int GRID_COLUMN_NUM = 1;

    @BindView(R.id.ptr_gridview)
    protected ExpandableHeightGridView mFirstPageItemGv;

    private long mLastTime;

    @BindView(com.health.im.R.id.loading_rl)
    View mLoadingView;
    @BindView(R.id.fabBtn)
    View mFabButton;

    private String mHotlineNumber;

    protected CategoryNavigationAdapter itemAdapter;

    private String mLoginItemType;

    @OnClick(R.id.fabBtn)
    public void onFabButtonClicked() {
        // mHotlineNumber is filled by initFabButton, and the button is only made visible when that
        // number is non-empty.
        UiUtils.emitCalling(this, mHotlineNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android calls onContentChanged as part of setContentView, so the view setup below runs
        // there rather than here.
        setContentView(R.layout.activity_category_navigation);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initTitle();

        initFabButton();

        // GRID_COLUMN_NUM is 1, so the grid lays items out as a vertical list.
        mFirstPageItemGv.setNumColumns(GRID_COLUMN_NUM);
        itemAdapter = new CategoryNavigationAdapter(CategoryNavigationActivity.this, getPageItem());
        mFirstPageItemGv.setAdapter(itemAdapter);
        mFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
    }

    private void initFabButton() {
        // The button appears only when the hospital phone number is non-empty and this screen's
        // function id is in the "phoneConfig" list; an empty number hides it whatever that list
        // holds.
        List<String> phoneConfigs = PatientUtil.getActivityConfigsArray(this, "phoneConfig");
        mHotlineNumber = AppSharedPreferencesHelper.getCurrentHospitalTelephone();
        if (mFabButton != null) {
            if (!TextUtils.isEmpty(mHotlineNumber) && phoneConfigs.contains(getFunctionID())) {
                mFabButton.setVisibility(View.VISIBLE);
            } else {
                mFabButton.setVisibility(View.GONE);
            }
        }
    }

    protected void initTitle() {
        decodeSystemTitle(getNavTitle(), backClickListener);
    }

    @Override
    protected void onLoginCompleted(String event) {
        // When isItemSkipLogin is true, neither the replay of the stored type nor
        // super.onLoginCompleted runs.
        if (!isItemSkipLogin()) {
            gotoItemTarget(mLoginItemType, getNavTitle());
            super.onLoginCompleted(event);
        }
    }

    @Override
    protected boolean gotoItemTarget(String itemType, String itemTitle) {

        // itemType can be null, since a tap resets mLoginItemType, so only null-safe comparisons
        // are used: equals on the literal or TextUtils.equals.
        if ("bianminfuwu".equals(itemType)) {// 便民服务
            PatientHelper.gotoConsultationActivity(this, R.string.people_service, "news:service_array");

            return true;

        } else if ("yuanneifuwu".equals(itemType)) {// 院内服务

            // These two types get the same superclass handling as an unknown type reaching the end
            // of the method.
            return super.gotoItemTarget(itemType, itemTitle);

        } else if ("zhoubianfuwu".equals(itemType)) {// 周边服务

            return super.gotoItemTarget(itemType, itemTitle);

        } else if (TextUtils.equals(itemType, "jijuechangshi")) {// 急救常识

            PatientHelper.gotoConsultationActivity(this, R.string.health_item_first_aid, "news:first_aid");

            return true;
        } else if (TextUtils.equals(itemType, "yufangbaojian")) {// 预防保健

            PatientHelper.gotoConsultationActivity(this, R.string.health_item_preventive_health_care, "news:preventive_health_care");

            return true;

        } else if (TextUtils.equals(itemType, "changjianjibing")) {// 常见疾病

            PatientHelper.gotoConsultationActivity(this, R.string.health_item_common_diseases, "news:common_diseases");

            return true;
        }

        return super.gotoItemTarget(itemType, itemTitle);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Reset first so that a tap on a view of another class leaves no type from an earlier
            // tap for onLoginCompleted to replay.
            mLoginItemType = null;

            if (CategoryNavigationItemView.class.isInstance(view)) {
                CategoryNavigationItemView itemView = (CategoryNavigationItemView) view;
                mLoginItemType = itemView.getType();
                FirstPageItemInfo itemInfo = itemView.getItem();
                doPageNavigation(itemInfo);
                // mLastTime is 0 before the first tap and afterwards holds the previous tap's
                // time; it is reported and only then overwritten with now.
                StatisticsUtils.reportCategoryNavigationClickEvent(CategoryNavigationActivity.this,
                        itemInfo.getFuncionid(), mLastTime);
                mLastTime = System.currentTimeMillis();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        /**
         * 先判断是否登录了,再检查小红点状态
         */
        if (!IntentUtils.isLoginExpired(this, AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshRedPointEvent) {
            // Rebuilding the rows makes each item view run setUI again, which rereads the red
            // point counts from shared preferences.
            itemAdapter.notifyDataSetChanged();
        } else {
            super.onEventMainThread(event);
        }
    }
}
