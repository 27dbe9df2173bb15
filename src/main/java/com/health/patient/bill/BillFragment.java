/*
 * Lists one card's bills, grouped by month, in a pull-to-refresh expandable list; there is one
 * fragment per bill type. The arguments pick the type code ("tab_pay" gives "0", "tab_recharge"
 * gives "1", "tab_all" gives "2") and the card id. The first page loads in onActivityCreated, and
 * a pull from the end loads the next page. Each reply is merged into mBills, the single list that
 * both the adapter and the child-click handler read. A footer holding the server's prompt text is
 * added once, when a page comes back short or empty.
 */
package com.health.patient.bill;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.health.patient.IntentUtils;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.Bill;
import com.evtario.patientbase.bean.BillListModel;
import com.evtario.patientbase.bean.BillOfMonth;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class BillFragment extends BaseFragment implements BillView {
    public static final String BILL_CARD_ID = "bill_card_id";
    public static final String BILL_TAB_PAY = "tab_pay";
    public static final String BILL_TAB_RECHARGE = "tab_recharge";
    public static final String BILL_TAB_ALL = "tab_all";
    public static final String BILL_TYPE = "bill_type";

    private final String TAG = BillFragment.class.getSimpleName();
    private String mBillType;
    private String mCardId;
    private String mFromType;

    /**
     * Sent as the page size with every request, and compared with the number of bills in each
     * reply.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * First page number. mPageIndex goes up by one on each pull from the end, is reset on
     * pull-down, and is rolled back when a request fails.
     */
    private static final int PAGE_INDEX = 0;
    private int mPageIndex = PAGE_INDEX;

    private View billView;
    private PullToRefreshExpandableListView mPullToRefreshExpandableListView;
    private ExpandableListView mExpandableListView;
    private MyBillAdapter mMyBillAdapter;

    /**
     * The group and child positions from the list index straight into this list, so it must stay
     * the same list that was last given to the adapter.
     */
    private final List<BillOfMonth> mBills = new ArrayList<>();
    private Activity mActivity;
    private boolean isAddFooter;

    private PageNullOrErrorView mFragmentPageNullOrErrorView;
    private String mNullBill;
    private MyBillPresenter mMyBillPresenter;

    public static BillFragment newInstance(Bundle bundle) {
        BillFragment fragment = new BillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        mActivity = activity;
        // The presenter is created here, before onCreate and onActivityCreated, because
        // onActivityCreated calls syncBill, which uses it.
        mMyBillPresenter = new MyBillPresenterImpl(mActivity, this);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFromType = getArguments().getString(BILL_TYPE);
            // A missing or empty type leaves mBillType null, and it is sent as null; any other
            // unknown value throws.
            if (!TextUtils.isEmpty(mFromType)) {
                if (BILL_TAB_PAY.equals(mFromType)) {
                    // 消费
                    mBillType = "0";
                } else if (BILL_TAB_RECHARGE.equals(mFromType)) {
                    // 充值
                    mBillType = "1";
                } else if (BILL_TAB_ALL.equals(mFromType)) {
                    // 全部
                    mBillType = "2";
                } else {
                    throw new IllegalArgumentException("Invalid billing type error");
                }
            }
            mCardId = getArguments().getString(BILL_CARD_ID);
            Logger.d(TAG, "mBillType: " + mBillType + ", mCardId: " + mCardId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        billView = inflater.inflate(R.layout.fragment_my_bill, container, false);
        mPullToRefreshExpandableListView = (PullToRefreshExpandableListView) billView.findViewById(R.id.lv_my_doctor);
        mFragmentPageNullOrErrorView = (PageNullOrErrorView) billView.findViewById(com.seldafen.R.id.page_status_view);
        // Only pulling from the end is enabled, so the pull-up handler is the one that normally
        // fires; the pull-down handler resets to the first page.
        mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshExpandableListView.setRefreshingLabel(getString(R.string.my_bill_refresh));
        mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
        mExpandableListView.setGroupIndicator(null);
        mMyBillAdapter = new MyBillAdapter(mActivity, mExpandableListView);
        mExpandableListView.setAdapter(mMyBillAdapter);
        // Every group click is consumed, so tapping a month header neither expands nor collapses
        // it.
        mExpandableListView.setOnGroupClickListener(new BillGroupClickListener());
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bill bill = mBills.get(groupPosition).getArray().get(childPosition);
                IntentUtils.gotoBillDetail(getActivity(), bill.getBillId());
                return true;
            }
        });
        mPullToRefreshExpandableListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                mPageIndex = PAGE_INDEX;
                syncBill(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // The index moves forward before the request; updateBillFail moves it back if the
                // request fails.
                ++mPageIndex;
                syncBill(false);
            }
        });
        return billView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        syncBill(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // If a reply arrives before this runs, mNullBill is still null and the empty-state view
        // below is skipped.
        mNullBill = getString(R.string.my_bill_no_bills);
    }

    @Override
    public void showProgress() {
        showLoadingView(billView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullToRefreshExpandableListView.onRefreshComplete();
    }

    @Override
    public void updateBillSuccess(String response) {
        // A reply without "data", or one that does not parse into a BillListModel, returns early;
        // the list, the footer and the status view are left as they were.
        JSONObject jsonObject = JSONObject.parseObject(response).getJSONObject("data");
        if (null == jsonObject) {
            return;
        }
        BillListModel billListModel = JSonUtils.parseObjectWithoutException(jsonObject.toJSONString(), BillListModel.class);
        if (null == billListModel) {
            return;
        }
        String promptTxt = billListModel.getPrompt_txt();
        if (billListModel.getArray() != null && billListModel.getArray().size() > 0) {
            // On the first page the held list is cleared, so a refresh replaces the data instead
            // of merging into it.
            if (mPageIndex == PAGE_INDEX)
                mBills.clear();

            if (mBills.isEmpty()) {
                if (billListModel.getArray().size() > 0)
                    mBills.addAll(billListModel.getArray());
            } else {
                List<BillOfMonth> bills = new ArrayList<>(billListModel.getArray());
                // retainAll and removeAll match months through BillOfMonth.equals, while the loop
                // below matches them by comparing getMonth strings.
                bills.retainAll(mBills);  // 记录重复的数据
                // Example: mBills holds March and April and the new page holds April and May. If
                // equals matches April, the new April bills are appended to the April group
                // already held, and May is then added as a new group.
                for (BillOfMonth billOfMonth1 : bills) {
                    for (BillOfMonth billOfMonth2 : mBills) {
                        if (TextUtils.equals(billOfMonth1.getMonth(), billOfMonth2.getMonth())) {
                            billOfMonth2.getArray().addAll(billOfMonth1.getArray());
                        }
                    }
                }
                bills = new ArrayList<>(billListModel.getArray());
                bills.removeAll(mBills);  //  移除前后重复的数据
                mBills.addAll(bills);
            }
            mMyBillAdapter.alertData(mBills);
            // Counts the bills across all months of this page and stops once the total passes
            // PAGE_SIZE. For months of 5, 6 and 4 bills the total is 15, which is under 20, so the
            // footer is added; a total of exactly 20 adds no footer.
            int count = 0;
            for (BillOfMonth bills : billListModel.getArray()) {
                count += bills.getArray().size();
                if (count > PAGE_SIZE) {
                    break;
                }
            }
            if (count < PAGE_SIZE) {
                addFooter(promptTxt);
            }
        } else {
            // An empty page also adds the footer.
            addFooter(promptTxt);
        }

        // 没有数据的时候

        if (mPageIndex == PAGE_INDEX && mBills.isEmpty()) {
            // An empty list on the first page hides the list, and shows the empty-state text only
            // if mNullBill was loaded.
            mPullToRefreshExpandableListView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(mNullBill))
                PageNullOrErrorView.showResponseNullDataView(mFragmentPageNullOrErrorView, mNullBill);
        } else {
            // Otherwise the status view is hidden and the list is shown again.
            PageNullOrErrorView.hide(mFragmentPageNullOrErrorView, mPullToRefreshExpandableListView);
        }
    }

    private void addFooter(String promptTxt) {
        // isAddFooter lets the footer be added at most once per fragment, and nothing resets it,
        // even on a refresh. An empty prompt leaves the flag false, so a later page can still add
        // the footer.
        if (!isAddFooter && !TextUtils.isEmpty(promptTxt) && mActivity != null) {
            isAddFooter = true;
            View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_bill_footer, null);
            TextView pormptTextView = (TextView) view.findViewById(R.id.pormpt);
            pormptTextView.setText(promptTxt);
            mExpandableListView.addFooterView(view);
        }
    }

    @Override
    public void updateBillFail(int code, final String msg) {
        // Undoes the pull-up increment, so the next pull retries the same page. For example, a
        // failed request for page 2 sets the index back to 1, and the next pull asks for page 2
        // again.
        if (mPageIndex > PAGE_INDEX) {
            --mPageIndex;
        }
        if (getActivity() != null) {
            // Shows an error only when the first page has nothing to display: a toast with the
            // server message when online, or the no-internet view in place of the list when
            // offline.
            if (mPageIndex == PAGE_INDEX && (mBills == null || mBills.isEmpty())) {
                if (Utils.isNetworkAvailable(getActivity())) {
                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                } else {
                    mPullToRefreshExpandableListView.setVisibility(View.GONE);
                    PageNullOrErrorView.showNoInternetView(mFragmentPageNullOrErrorView);
                }
            }
            // Separately, a no-network toast appears on any failure while offline, so an offline
            // first-page failure shows both the view and the toast.
            if (!Utils.isNetworkAvailable(getActivity())) {
                Toast.makeText(getActivity(), com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void syncBill(boolean isshowprogress) {
        // With no card id, no request is sent. The public overload sets the id but keeps the
        // current mPageIndex.
        if (!TextUtils.isEmpty(mCardId)) {
            // The page index and page size are both sent as strings.
            mMyBillPresenter.getMyBill(mCardId, mBillType, "" + mPageIndex, String.valueOf(PAGE_SIZE), isshowprogress);
        }
    }

    public void syncBill(boolean isshowprogress, String cardId) {
        mCardId = cardId;
        syncBill(isshowprogress);
    }

    private static class BillGroupClickListener implements ExpandableListView.OnGroupClickListener {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            return true;
        }
    }
}
