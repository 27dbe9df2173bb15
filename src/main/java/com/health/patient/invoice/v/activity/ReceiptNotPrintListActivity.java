/*
 * Shows the patient's receipts that are not yet printed as a pull-to-refresh list of cards, acting
 * as the view side of ReceiptNotPrintListContract. Setting the content triggers onContentChanged,
 * which sets up the title, the list and its refresh listener, then creates the presenter and
 * starts the first load. The presenter reports back through the view methods: loaded items become
 * one card each, while the error, empty and normal states swap which panel is visible. Pulling
 * down reloads page 1 and pulling up asks for the next page. Choosing another patient through the
 * switch button reloads the list for that patient's id.
 */
package com.health.patient.invoice.v.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.invoice.ReceiptNotPrintListContract;
import com.health.patient.invoice.m.Item;
import com.health.patient.invoice.m.KeyValue;
import com.health.patient.invoice.p.ReceiptNotPrintListPresenterImpl;
import com.health.patient.invoice.v.ReceiptNotPrintAdapter;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.seldafen.util.ToastUtil;

import java.util.List;

public class ReceiptNotPrintListActivity extends PatientBaseActivity implements ReceiptNotPrintListContract.ReceiptNotPrintListView, View.OnClickListener {

    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;
    /**
     * 发票使用者 textView
     */
    @BindView(com.linhe.people.R.id.receipt_user)
    TextView mReceiptUserTextView;
    /**
     * 切换就诊人 textView
     */
    @BindView(com.linhe.people.R.id.switch_user)
    TextView mSwitchUserTextView;
    /**
     * 空界面文字
     */
    @BindView(R.id.none_tv)
    TextView mEmptyPromptTextView;
    /**
     * 空界面图片
     */
    @BindView(R.id.none_iv)
    ImageView mEmptyPromptImageView;
    @BindView(R.id.empty_view_include)
    View mEmptyView;
    /**
     * 提示 textView
     */
    @BindView(com.linhe.people.R.id.receipt_prompt)
    TextView mReceiptPromptTextView;
    /**
     * 下拉更新
     */
    @BindView(com.linhe.people.R.id.receipt_list)
    PullToRefreshMaterialListView mReceiptPullToRefreshRecycleView;
    /**
     * The recycler view inside the pull-to-refresh wrapper. It is assigned in initView, so any
     * callback that touches it must arrive after that.
     */
    private MaterialListView mListView;
    /**
     * 当前人的id
     */
    private String mPersonId;

    /**
     * Created in initData and null until then; the refresh listener and the event handler both
     * rely on initData having run.
     */
    private ReceiptNotPrintListContract.ReceiptNotPrintListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_receipt_not_print_list);
    }

    /**
     * The framework calls this once setContentView has replaced the content. The order matters:
     * initView creates mListView and the refresh listener that the load started by initData
     * reports into.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        initData();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Ends the pull indicator and appends one card per item, each filled with that item's
     * key-value list. Existing cards stay unless clearAllUI has emptied the adapter, so successive
     * pages accumulate.
     */
    @Override
    public void getReceiptNotPrintListSuccess(List<Item> items) {
        mReceiptPullToRefreshRecycleView.onRefreshComplete();
        for (Item item : items) {
            buildReceiptNotPrintListCard(item.getItem());
        }
    }

    /**
     * An empty or null value leaves the previous text in place.
     */
    @Override
    public void updateReceiptNotPrint(String patientName, String footMsg) {
        if (!TextUtils.isEmpty(patientName)) {
            mReceiptUserTextView.setText(patientName);
        }

        if (!TextUtils.isEmpty(footMsg)) {
            mReceiptPromptTextView.setText(footMsg);
        }
    }

    @Override
    public void getReceiptNotPrintListFailure(String error) {
        mReceiptPullToRefreshRecycleView.onRefreshComplete();
        ToastUtil.getInstance(ReceiptNotPrintListActivity.this).makeText(error);
    }

    @Override
    public void showErrorResponseView() {

        mEmptyView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);

        mReceiptPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    /**
     * Shows the empty-prompt include and hides both the list and the status view.
     * showErrorResponseView and hidePageNullOrErrorView are the other two display states, and each
     * of them also hides mEmptyView.
     */
    @Override
    public void showEmptyDataView() {

        mEmptyView.setVisibility(View.VISIBLE);

        mReceiptPullToRefreshRecycleView.setVisibility(View.GONE);

        mPageNullOrErrorView.setVisibility(View.GONE);
    }

    @Override
    public void clearAllUI() {
        mListView.getAdapter().clearAll();
    }

    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        mReceiptPullToRefreshRecycleView.setMode(mode);
    }

    @Override
    public void scrollToPosition(int index) {
        mListView.scrollToPosition(index);
    }

    @Override
    public void hidePageNullOrErrorView() {
        mEmptyView.setVisibility(View.GONE);

        PageNullOrErrorView.hide(mPageNullOrErrorView, mReceiptPullToRefreshRecycleView);
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(ReceiptNotPrintListActivity.this).makeText(error);
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.receipt_not_print_title, this.backClickListener);
    }

    private void initView() {
        mSwitchUserTextView.setOnClickListener(this);

        mListView = (MaterialListView) mReceiptPullToRefreshRecycleView.getRefreshableView();
        mReceiptPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {

            // Pull-down resets to page 1 and pull-up advances the page before loading. Both pass
            // false, so no loading dialog appears on top of the pull indicator.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.setPageIndex(1);
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                mPresenter.addPageIndex();
                syncData(false);
            }
        });
        // The empty-state image and message are set once here and reused each time
        // showEmptyDataView runs.
        mEmptyPromptImageView.setImageResource(R.drawable.no_msg);
        mEmptyPromptTextView.setText(com.linhe.people.R.string.receipt_not_print_empty_msg);
    }

    private void initData() {
        mPresenter = new ReceiptNotPrintListPresenterImpl(this, this);
        syncData(true);
    }

    /**
     * mPersonId stays null until a patient is picked through SelectPersonEvent, so the first load
     * passes null.
     */
    private void syncData(boolean showprogress) {
        mPresenter.getReceiptNotPrintList(showprogress, mPersonId);
    }

    public void buildReceiptNotPrintListCard(List<KeyValue> kvs) {
        Card card = initReceiptNotPrintListCard();
        setReceiptNotPrintListCard((ListCardProvider) card.getProvider(), kvs);
        mListView.getAdapter().add(card, false);
    }

    /**
     * Each card gets its own ReceiptNotPrintAdapter. setReceiptNotPrintListCard later gets that
     * adapter back from the provider by a cast, so the provider must be the ListCardProvider built
     * here.
     */
    private Card initReceiptNotPrintListCard() {
        ReceiptNotPrintAdapter adapter = new ReceiptNotPrintAdapter(this);

        ListCardProvider listCardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.linhe.people.R.layout.card_receipt_list)
                .setAdapter(adapter);

        return listCardProvider.endConfig().build();
    }

    public void setReceiptNotPrintListCard(@NonNull ListCardProvider listCardProvider, @NonNull List<KeyValue> data) {
        final ReceiptNotPrintAdapter adapter = (ReceiptNotPrintAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }

    @Override
    public void onClick(View v) {
        // Opens the patient picker with fixed extras. The choice comes back as a SelectPersonEvent
        // rather than as an activity result.
        if (com.linhe.people.R.id.switch_user == v.getId()) {
            Bundle bd = new Bundle();
            bd.putString("from_type","selectvisittype");
            bd.putBoolean("is_start_from_appoint", true);
            bd.putInt("type", 4);
            startActivityBase(RegistrationPeopleActivity.class, bd);
        }
    }

    @Override
    public void onEventMainThread(Object event) {

        // A picked patient with a non-empty id replaces mPersonId and reloads from page 1 with the
        // progress view. An empty id leaves the list unchanged, and any other event goes to the
        // base class.
        if (event instanceof SelectPersonEvent) {
            Person person = ((SelectPersonEvent) event).mPerson;
            if (!TextUtils.isEmpty(person.getId())) {
                mPersonId = person.getId();
                mPresenter.setPageIndex(1);
                syncData(true);
            }
        } else {
            super.onEventMainThread(event);
        }
    }
}
