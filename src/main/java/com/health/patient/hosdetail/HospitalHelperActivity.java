/*
 * Runs the hospital-helper screen: a titled page with a grid of shortcut items on top and a list
 * fragment in R.id.commonlist below. The view wiring happens in onContentChanged, which
 * setContentView triggers. A grid click reports a statistics event and navigates to the tapped
 * item. An item that needs login is kept in mLoginItem, so that onLoginCompleted can repeat its
 * navigation after the user signs in.
 */
package com.health.patient.hosdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.health.patient.commonlistissued.CommonListIssuedFragment;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.tabsummary.MySummaryAdapter;
import com.health.patient.tabsummary.MySummaryItemView;
import com.linhe.people.R;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.widget.ExpandableHeightGridView;

import java.util.ArrayList;
import java.util.List;

/*
* 住院助手
* */
public class HospitalHelperActivity extends NavigationActivity {

    private static final String TAG = HospitalHelperActivity.class.getSimpleName();
    private static final String ID_ZHUYUANZHUSHOU = "10";

    @BindView(R.id.top_gridview)
    ExpandableHeightGridView mTopFirstPageItemGv;

    private MySummaryAdapter mTopGridAdapter;
    private long mLastTime;
    protected FirstPageItemInfo mLoginItem;
    protected int mPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view triggers onContentChanged, where the grid and fragment are set
        // up.
        setContentView(R.layout.activity_hospital_helper);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        initTitle();
        mTopGridAdapter = new MySummaryAdapter(this);
        mTopFirstPageItemGv.setAdapter(mTopGridAdapter);
        // This must follow the adapter creation, because refreshTopPageItem writes into
        // mTopGridAdapter.
        refreshTopPageItem();
        mTopFirstPageItemGv.setOnItemClickListener(firstpageItemClickListener);
        FragmentManager fmanager = getSupportFragmentManager();
        // The fragment is added only when R.id.commonlist holds none, so a restored copy is reused.
        if (fmanager.findFragmentById(R.id.commonlist) == null) {
            FragmentTransaction transaction = fmanager.beginTransaction();
            // The fragment gets the screen's category id "10" together with the value 3.
            transaction.add(R.id.commonlist, CommonListIssuedFragment.newInstance(ID_ZHUYUANZHUSHOU, 3));
            transaction.commit();
        }


    }

    private void initTitle() {
        decodeSystemTitle(getString(R.string.title_hospital_helper),
                backClickListener);

    }

    private void refreshTopPageItem() {
        // Each model's first_page_array is appended in order to one flat list, so two models
        // holding 2 and 3 items fill the grid with 5. An empty model list leaves the grid empty.
        List<FirstPageItemListModel> topModelList = getRefreshedItem("zhuyuanzhushou");
        List<FirstPageItemInfo> topItemList = new ArrayList<FirstPageItemInfo>();
        for (FirstPageItemListModel model : topModelList) {
            topItemList.addAll(model.getFirst_page_array());
        }
        mTopGridAdapter.alertData(topItemList);
    }

    private final AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Clicks on views that are not MySummaryItemView are ignored, and so are item views
            // with no item.
            if (MySummaryItemView.class.isInstance(view)) {
                MySummaryItemView hview = (MySummaryItemView) view;
                FirstPageItemInfo tempInfo = hview.getItem();
                if (null == tempInfo) {
                    Logger.d(TAG, "set mLoginItem null");
                } else {
                    // The report gets the time of the previous click before mLastTime moves to
                    // now, so the first click on this screen reports 0.
                    StatisticsUtils.reportSummaryClickEvent(HospitalHelperActivity.this, tempInfo.getFuncionid(), mLastTime);
                    mLastTime = System.currentTimeMillis();
                    // Only login-gated items overwrite mLoginItem. An earlier login item stays
                    // stored after clicks on items that do not need login.
                    if (tempInfo.isNeedLogin()) {
                        mLoginItem = tempInfo;
                    }
                    doPageNavigation(tempInfo);
                }
            }
        }
    };


    @Override
    protected void onLoginCompleted(String result) {
        // After login, the stored item is navigated to again, if there is one.
        if (null != mLoginItem) {
            doPageNavigation(mLoginItem);
            Logger.d(TAG, "onLoginCompleted, with type = " + mLoginItem.getFuncionid());
        }
    }

}
