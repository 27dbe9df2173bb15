/*
 * Screen that loads and lists a patient's deposit payment records. onCreate sets the layout, and
 * Android then calls onContentChanged. That method reads the intent extras, sets up the title,
 * list view and presenter, and then sends the request. The presenter reports back through the view
 * methods: progress, an empty page, a toast on failure, or a list card built from the returned
 * records.
 */
package com.health.patient.paydepositrecord;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class PayDepositRecordActivity
        extends PatientBaseActivity
        implements PayDepositRecordContract.PayDepositRecordView {
    private static final String TAG = PayDepositRecordActivity.class.getSimpleName();
    /**
     * Filled by the generated binder. This id comes from com.health.im.R while the status view id
     * comes from com.seldafen.R, and the binder uses the same two classes.
     */
    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    public PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @BindView(R.id.page_status_view)
    public PageNullOrErrorView mPageNullOrErrorView;

    private PayDepositRecordContract.PayDepositRecordPresenter mPayDepositRecordPresenter;
    private PayDepositRecordModel mPayDepositRecordModel;
    private MaterialListView mListView;

    /**
     * Request parameters read from the intent extras. A key missing from the bundle leaves its
     * field null, and the value is passed to the presenter as it is.
     */
    private String mPatientIdFromHIS;
    private String mInPatientNo;
    private String mStartDate;
    private String mEndDate;
    private String mType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.health.im.R.layout.activity_pay_deposit_info);
    }

    /**
     * Runs once setContentView has placed the layout, and the order of steps matters. syncData
     * needs the extras read by analysisBundleExtras and the presenter created by initData.
     * initView must set mListView before a success result can add a card to it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        analysisBundleExtras();
        initTitle();
        initView();
        initData();
        syncData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void showEmptyUI() {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.VISIBLE);
        // Shows the same page as an empty record list: the list is hidden and the status view
        // shows the empty-record message.
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(com.linhe.people.R.string.pay_deposit_record_empty));
    }

    @Override
    public void getPayDepositRecordFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void getPayDepositRecordSuccess(PayDepositRecordModel model) {
        mPayDepositRecordModel = model;
        // An empty record list gets the empty page. A non-empty one hides the status view and adds
        // a new card to the list's adapter; each successful load adds another card rather than
        // replacing the earlier one.
        if (mPayDepositRecordModel.getRecords().isEmpty()) {
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mPageNullOrErrorView.setVisibility(View.VISIBLE);
            PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(com.linhe.people.R.string.pay_deposit_record_empty));
        } else {
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mListView.getAdapter().add(buildPayDepositRecordCard(), false);
        }
    }

    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the activity finishes. With extras, each field is read under its key from
        // the contract constants.
        if (bundle == null) {
            Logger.w(TAG, "bundle is null");
            finish();
        } else {
            mPatientIdFromHIS = bundle.getString(PayDepositRecordContract.BUNDLE_KEY_PATIENT_ID_FROM_HIS);
            mInPatientNo = bundle.getString(PayDepositRecordContract.BUNDLE_KEY_IN_PATIENT_NO);
            mStartDate = bundle.getString(PayDepositRecordContract.BUNDLE_KEY_START_DATE);
            mEndDate = bundle.getString(PayDepositRecordContract.BUNDLE_KEY_END_DATE);
            mType = bundle.getString(PayDepositRecordContract.BUNDLE_KEY_TYPE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.pay_deposit_record, backClickListener);
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mPayDepositRecordPresenter = new PayDepositRecordPresenterImpl(this, this);
    }

    private void syncData() {
        mPayDepositRecordPresenter.getPayDepositRecord(
                mPatientIdFromHIS,
                mInPatientNo,
                mStartDate,
                mEndDate,
                mType);
    }

    /**
     * The card is first created with an empty adapter. It is then filled through its provider with
     * the records of the model stored by getPayDepositRecordSuccess.
     */
    private Card buildPayDepositRecordCard() {
        Card card = initPayDepositRecordCard();
        setPayDepositRecordCard((ListCardProvider) card.getProvider(), mPayDepositRecordModel.getRecords());
        return card;
    }

    /**
     * setPayDepositRecordCard casts the provider's adapter to PayDepositRecordAdapter, so the
     * adapter set on the builder here has to be of that type.
     */
    private Card initPayDepositRecordCard() {
        PayDepositRecordAdapter adapter = new PayDepositRecordAdapter(this);

        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.linhe.people.R.layout.card_payment_success_section)
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter);

        return listCardProvider.endConfig().build();
    }

    private void setPayDepositRecordCard(@NonNull ListCardProvider listCardProvider,
                                         @NonNull List<PayDepositRecord> data) {
        // alertData replaces the adapter's rows with data and refreshes the list.
        PayDepositRecordAdapter adapter = (PayDepositRecordAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }
}
