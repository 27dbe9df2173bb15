/*
 * Lists the user's drug orders as cards in a pull-to-refresh list and acts as the view side of the
 * order query contract. onContentChanged sets up the views, creates the presenter and starts a
 * first query with a progress indicator. The presenter then calls back into the view methods to
 * add or clear cards, switch between list, empty, error and no-network states, and change the
 * refresh mode. Pulling down resets the presenter to page 1 and queries again without the progress
 * indicator, while pulling up asks it for more data. Tapping a card passes its order to the
 * presenter's navigateToIM.
 */
package com.health.patient.mydrugorder;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.bean.OrderInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

/**
 * 我的药品订单
 */
public class MyDrugOrderListActivity extends PatientBaseActivity implements QueryDrugOrderContact.QueryDrugOrderView {

    @BindView(R.id.order_list_view)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    @BindView(R.id.empty_view_include)
    View mEmptyView;

    @BindView(R.id.none_tv)
    TextView mEmptyPromptTextView;

    @BindView(R.id.none_iv)
    ImageView mEmptyPromptImageView;

    /**
     * This is the refreshable view inside the pull-to-refresh wrapper; every card add and clear
     * goes through its adapter.
     */
    private MaterialListView mListView;
    private QueryDrugOrderContact.QueryDrugOrderPresenter mQueryDrugOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_my_drug_order_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Order matters: syncData and the refresh listener set up in initView both call the
        // presenter. initData creates the presenter, so it must run before syncData and before any
        // pull gesture.
        initView();
        initData();
        syncData(true);
    }

    private void initView() {
        initTitle();
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Resetting to page 1 before querying makes a pull-down reload start from the
                // first page.
                mQueryDrugOrderPresenter.setPageIndex(1);
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mQueryDrugOrderPresenter.loadMoreData();
            }
        });

        mEmptyPromptImageView.setImageResource(R.drawable.no_msg);
        mEmptyPromptTextView.setText(com.linhe.people.R.string.empty_drug_order_prompt_text);
    }

    private void initData() {
        mQueryDrugOrderPresenter = new QueryDrugOrderPresenterImpl(this, this);
    }

    private void syncData(boolean showProgress) {
        mQueryDrugOrderPresenter.queryAsk(showProgress);
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.title_my_drug_order_list, backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // This also ends any pull gesture still in progress. The null check covers calls that
        // arrive while the field is not bound.
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void buildCard(OrderInfo subInfo) {
        // A null order adds nothing. Each card is tagged MY_DRUG_ORDER, built with a
        // QueryDrugOrderProvider that holds the order, and wired to the shared viewAction on its
        // cardView.
        if (null != subInfo) {
            Card card = new Card.Builder(this).setTag("MY_DRUG_ORDER")
                    .withProvider(new QueryDrugOrderProvider())
                    .setLayout(com.linhe.people.R.layout.activity_my_drug_order_card)
                    .setOrderInfo(subInfo)
                    .addAction(R.id.cardView, viewAction)
                    .endConfig()
                    .build();
            mListView.getAdapter().add(card, false);
        }
    }

    @Override
    public void setHttpException(String result) {
        // Only ends the refresh animation; this method does not show the message in result.
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void hidePageNullOrErrorView() {
    }

    @Override
    public void showErrorResponseView() {
        // Hides the empty container and the list, and lets PageNullOrErrorView show its
        // response-error state in their place.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternetView() {
        mEmptyView.setVisibility(View.GONE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
    }

    @Override
    public void showEmptyDataView() {
        // Empty data shows the prompt set up in initView and hides both the list and the status
        // view.
        mEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String result) {
        ToastUtil.getInstance(this).makeText(result);
    }

    @Override
    public void printNullOrEmptyDataLog(String name) {
        // Hides the empty container and passes both the status view and the list to
        // PageNullOrErrorView.hide.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshRecycleView);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshRecycleView.setMode(mode);
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void navigateToOrderDetailUI(OrderInfo subInfo) {
        // The order travels as a Parcelable under DrugOrderDetailActivity's key, and that screen
        // reads it back in initData.
        Bundle bundle = new Bundle();
        bundle.putParcelable(DrugOrderDetailActivity.INTENT_PARAM_KEY_ORDER_INFO, subInfo);
        startActivityBase(DrugOrderDetailActivity.class, bundle);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A reload request from the status view retries the query only when the network is
        // available. Otherwise a short no-network toast appears and the page stays as it is. Every
        // event, of any type, is then passed on to the base class.
        if (event instanceof PageStatusReloadEvent) {
            if (Utils.isNetworkAvailable(this)) {
                showProgress();
                syncData(true);
            } else {
                Toast.makeText(this, R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        super.onEventMainThread(event);
    }

    /**
     * One action is shared by all cards. It reads the order back from the card's provider, which
     * buildCard set, and hands it to the presenter instead of opening the detail screen directly.
     */
    private final Action viewAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            OrderInfo orderInfo = ((QueryDrugOrderProvider) card.getProvider()).getOrderInfo();
            mQueryDrugOrderPresenter.navigateToIM(orderInfo);
        }
    });
}
