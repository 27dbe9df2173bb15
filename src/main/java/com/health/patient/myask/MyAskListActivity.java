/*
 * Lists the user's questions as material cards in a pull-to-refresh list, with loading, empty,
 * error and no-network states. Setup runs in onContentChanged, which setContentView triggers, and
 * ends by starting the first load with a progress view. The presenter pages through the results
 * and calls back here to clear the list, add one card per question, switch the pull mode and
 * choose which status view is visible. Tapping a card's detail button asks the presenter to open a
 * chat for that question.
 */
package com.health.patient.myask;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.evtario.appbase.bean.AskInfo;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.util.ToastUtil;

public class MyAskListActivity extends PatientBaseActivity implements QueryAskContact.QueryAskView {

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
    private MaterialListView mListView;
    private QueryAskContact.QueryAskPresenter mQueryAskPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_my_ask_list);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // initView uses the bound fields and sets the refresh listener; initData must run before
        // syncData because syncData calls the presenter.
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
                // Pull-down restarts from page 1 before reloading; setPageIndex also prepares the
                // rollback used if this reload fails.
                mQueryAskPresenter.setPageIndex(1);
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // loadMoreData advances the page and sends the request itself, so no syncData call
                // follows.
                mQueryAskPresenter.loadMoreData();
            }
        });
        // Fills the shared empty-view layout with the question-specific icon and text.
        mEmptyPromptImageView.setImageResource(com.linhe.people.R.drawable.icon_no_question);
        mEmptyPromptTextView.setText(com.linhe.people.R.string.empty_ask_prompt_text);
    }

    private void initData() {
        mQueryAskPresenter = new QueryAskPresenterImpl(this, this);
    }

    private void syncData(boolean showProgress) {
        mQueryAskPresenter.queryAsk(showProgress);
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.title_my_ask_list, backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void buildCard(AskInfo askInfo) {
        if (askInfo != null) {
            // Each card keeps its AskInfo in a QueryAskProvider, which viewAction reads back when
            // the detail button is clicked.
            Card card = new Card.Builder(this)
                    .setTag("MY_ASK")
                    .withProvider(new QueryAskProvider())
                    .setLayout(com.linhe.people.R.layout.activity_my_ask_card)
                    .setAskInfo(askInfo)
                    .addAction(com.linhe.people.R.id.btn_detail, viewAction)
                    .endConfig()
                    .build();
            // Cards are appended in the order the presenter calls this method, so each page lands
            // after the previous one.
            mListView.getAdapter().add(card, false);
        }
    }

    @Override
    public void setHttpException(String error) {
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void hidePageNullOrErrorView() {

    }

    @Override
    public void showErrorResponseView() {
        // Hides the empty view and the list and leaves the error state to the status view.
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
        mEmptyView.setVisibility(View.VISIBLE);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void printNullOrEmptyDataLog(String variableName) {
        // Changes visibility and writes no log: it hides the empty view and passes the status view
        // and the list to PageNullOrErrorView.hide.
        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshRecycleView);
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // The presenter picks PULL_FROM_START after a short page and BOTH after a full one, which
        // turns load-more off and on.
        mPullToRefreshRecycleView.setMode(mode);
    }

    /**
     * Built with the activity while it is being constructed; the click casts the card's provider
     * back to QueryAskProvider, the type buildCard sets.
     */
    private final Action viewAction = new ViewAction(this).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            mQueryAskPresenter.navigateToIM(((QueryAskProvider) card.getProvider()).getAskInfo());
        }
    });

    @Override
    public void clearAllUI() {
        // The presenter calls this before adding page 1 results, so a refresh replaces the cards
        // instead of appending to them.
        mListView.getAdapter().clearAll();
    }

    @Override
    public void navigateToIM(String imId, String imName) {
        ActivityType.launchChatActivity(this, 1, imId, imName);
    }
}
