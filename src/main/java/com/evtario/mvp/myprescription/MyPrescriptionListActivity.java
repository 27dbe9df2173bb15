/*
 * Shows the current user's prescriptions as a pull-to-refresh card list and acts as the view side
 * of the prescription query contract. Setup runs from onContentChanged: it reads the from-doctor
 * flag, wires the views and starts the first query. The presenter then calls back through the view
 * methods to append cards, switch between the list, empty and error views, and stop the refresh
 * indicator. The from-doctor flag chooses the query operation, the title, which fields each card
 * shows and the from type passed to the detail screen. Tapping a card goes through the presenter
 * before the detail activity starts.
 */
package com.evtario.mvp.myprescription;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.mvp.PrescriptionDetail.PrescriptionDetailActivity;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

public class MyPrescriptionListActivity extends AppBaseActivity implements QueryPrescriptionContact.QueryPrescriptionView {

    PageNullOrErrorView mPageNullOrErrorView;
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    View mEmptyView;
    TextView mEmptyPromptTextView;
    ImageView mEmptyPromptImageView;

    private QueryPrescriptionContact.QueryPrescriptionPresenter mQueryPrescriptionPresenter;
    /**
     * Set from the intent extra in initData. It stays false when the intent has no extras, so the
     * patient variant is the default.
     */
    private boolean mFromDoctor;
    /**
     * The inner list of the pull-to-refresh wrapper. Its adapter holds the cards that buildCard
     * appends and clearAllUI empties.
     */
    private MaterialListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_prescription_list);
    }

    /**
     * setContentView in onCreate triggers this callback, so the views exist by now. initData must
     * run before initView because initTitle reads mFromDoctor. Both must run before syncData,
     * which needs the presenter and the bound views.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initData();
        initView();
        syncData(true);
    }
    /**
     * One action is shared by every card. The provider of the clicked card supplies the
     * prescription that card was built with.
     */
    private final Action viewAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    mQueryPrescriptionPresenter.navigateToPrescriptionDetail(((QueryPrescriptionProvider) card.getProvider()).getPrescriptionInfo());
                }
            });

    private void initView() {
        initTitle();
        mPullToRefreshRecycleView = (PullToRefreshMaterialListView) findById(R.id.order_list_view);
        mPageNullOrErrorView = (PageNullOrErrorView) findById(R.id.page_status_view);
        mEmptyView = findById(R.id.empty_view_include);
        mEmptyPromptTextView = (TextView) findById(R.id.none_tv);
        mEmptyPromptImageView = (ImageView) findById(R.id.none_iv);
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        // Pull-down resets to page 1 and fetches again without the full-page loader, since the
        // refresh header already shows progress. Pull-up asks the presenter for the next page
        // using the last operation.
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {// 下拉刷新
                mQueryPrescriptionPresenter.setPageIndex(1);
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {// 上拉加载
                mQueryPrescriptionPresenter.loadMoreData();
            }
        });

        mEmptyPromptImageView.setImageResource(R.drawable.no_msg);
        mEmptyPromptTextView.setText(R.string.empty_prescription_prompt_text);
    }

    private void initData() {
        mQueryPrescriptionPresenter = new QueryPrescriptionPresenterImpl(this, this);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            mFromDoctor = bundle.getBoolean("intent_key_from_doctor");
        }
    }

    /**
     * Chooses the server operation from mFromDoctor. showPageLoad is true for the first load and
     * for reloads, and false for pull-down refresh.
     */
    private void syncData(boolean showPageLoad) {
        if (mFromDoctor) {
            mQueryPrescriptionPresenter.queryPrescription("doctor_all_prescriptions", showPageLoad);
        } else {
            mQueryPrescriptionPresenter.queryPrescription("patient_all_prescriptions", showPageLoad);
        }
    }

    private void initTitle() {
        int resId = R.string.title_my_prescription_list;
        if (mFromDoctor) {
            resId = R.string.title_doctor_my_prescription_list;
        }
        decodeSystemTitle(resId, backClickListener);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    /**
     * Also ends the pull-to-refresh animation, so a finished request, success or failure, releases
     * the header or footer. The null check guards against the field not yet being bound.
     */
    @Override
    public void hideProgress() {
        dismissLoadingView();
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void buildCard(PrescriptionInfo prescriptionInfo) {
        // Null entries are skipped. The card keeps the prescription and the from-doctor flag in
        // its provider, and the shared viewAction is bound to the card's R.id.cardView view.
        if (prescriptionInfo != null) {
            Card card = new Card.Builder(this)
                    .setTag("MY_PRESCRIPTION")
                    .withProvider(new QueryPrescriptionProvider())
                    .setLayout(R.layout.activity_my_prescription_card)
                    .setPrescriptionInfo(prescriptionInfo, mFromDoctor)
                    .addAction(R.id.cardView, viewAction)
                    .endConfig()
                    .build();
            mListView.getAdapter().add(card, false);
        }
    }

    @Override
    public void setHttpException(String error) {
        if (mPullToRefreshRecycleView != null) {
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void hidePageNullOrErrorView() {

    }

    /**
     * Replaces both the list and the empty prompt with the error page. The presenter uses this
     * when the response can't be parsed, or when the first page fails while nothing is loaded.
     */
    @Override
    public void showErrorResponseView() {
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

    /**
     * Shows the no-prescriptions prompt set up in initView and hides both the list and the error
     * page.
     */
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

    /**
     * The presenter passes PULL_FROM_START when the last page came back short, and BOTH when more
     * pages may follow.
     */
    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mPullToRefreshRecycleView.setMode(mode);
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    /**
     * The detail screen receives the prescription as a Parcelable, plus a from type string that
     * mirrors mFromDoctor.
     */
    @Override
    public void navigateToPrescriptionDetail(PrescriptionInfo info) {
        Bundle bd = new Bundle();
        bd.putParcelable("prescription_info", info);
        bd.putString("from_type", mFromDoctor ? "from_type_doctor" : "from_type_patient");
        startActivityBase(PrescriptionDetailActivity.class, bd);
    }


    /**
     * A reload event runs the query again with the full-page loader when the network is up, and
     * otherwise only shows a toast. super is still called so the base activity handles the event
     * too.
     */
    @Override
    public void onEventMainThread(Object event) {
        if(event instanceof PageStatusReloadEvent){
            if(Utils.isNetworkAvailable(this)) {
                showProgress();
                syncData(true);
            }else{
                Toast.makeText(this, R.string.tip_no_network, Toast.LENGTH_SHORT).show();
            }
        }
        super.onEventMainThread(event);
    }
}
