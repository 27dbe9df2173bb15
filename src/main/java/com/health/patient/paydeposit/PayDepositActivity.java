/*
 * Shows an inpatient's supplementary deposit details as cards in a pull-to-refresh material list.
 * Setup runs in onContentChanged, which setContentView triggers: it reads ids from intent extras,
 * sets the title, creates the card actions, creates the presenter and starts the request. The
 * presenter reports back through the PayDepositView methods; on success, the activity clears the
 * list and rebuilds a header card, one list card per returned section and a bottom card with
 * record and pay actions. mPayDeposit is shared by the card builders and by the action listeners,
 * so those actions rely on a successful response having arrived.
 */
package com.health.patient.paydeposit;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.IntentUtils;
import com.evtario.appbase.bean.Info;
import com.evtario.appbase.util.ViewUtil;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 补交押金金额查询界面
 */

public class PayDepositActivity extends PatientBaseActivity implements PayDepositContract.PayDepositView{
    private static final String TAG = PayDepositActivity.class.getSimpleName();

    /**
     * Filled in by PayDepositActivity$$ViewBinder; initView dereferences it, so it must already be
     * bound when onContentChanged runs.
     */
    @BindView(com.health.im.R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    /**
     * The MaterialListView inside the pull-to-refresh wrapper; taken in initView and used as the
     * card container.
     */
    private MaterialListView mListView;

    @BindView(R.id.page_status_view)
    PageNullOrErrorView mPageNullOrErrorView;

    /**
     * Kept as a field so the dialog's close button listener can dismiss it.
     */
    private Dialog mHospitalizationInformationDialog;

    /**
     * Latest successful response; it stays null until getPayDepositSuccess runs.
     */
    private PayDeposit mPayDeposit;
    private String mPersonId;
    private String mInPatientNO;
    private String mCardNo;
    /**
     * Passed to the presenter as codeVerifyType.
     */
    private String mShowType;

    /**
     * These three actions are created once in initView and reused by every card build.
     */
    private ViewAction mPatientInfoViewAction;
    private ViewAction mRecordViewAction;
    private ViewAction mPayViewAction;

    private PayDepositContract.PayDepositPresenter mPayDepositPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.health.im.R.layout.activity_pay_deposit_info);
    }

    @Override
    public void onContentChanged() {
        // Order matters: extras must be read before syncData sends them, initView must set
        // mListView before any success callback uses it, and initData must create the presenter
        // before syncData calls it.
        super.onContentChanged();
        // 分析获取到的参数
        analysisBundleExtras();
        // 初始化标题
        initTitle();
        // 初始化视图
        initView();
        // 初始化数据
        initData();
        // 同步数据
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

    /**
     * Also called from buildPayDepositCards when the response flag is "2" or "3".
     */
    @Override
    public void showEmptyUI() {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.VISIBLE);
        PageNullOrErrorView.showResponseNullDataView(mPageNullOrErrorView, getString(com.linhe.people.R.string.empty_deposit_info_prompt));
    }

    /**
     * Clearing the adapter first means a repeated success replaces the cards instead of appending
     * a second set.
     */
    @Override
    public void getPayDepositSuccess(PayDeposit payDeposit) {
        mPayDeposit = payDeposit;

        PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);

        mListView.getAdapter().clearAll();
        buildPayDepositCards();
    }

    @Override
    public void getPayDepositFailure(String error) {
        // Only a toast is shown; any cards from an earlier success stay on screen.
        ToastUtil.getInstance(this).makeText(error);
    }


    /**
     * Keys come from PayDepositContract; a missing key leaves its field null, and that null is
     * passed on to the request.
     */
    private void analysisBundleExtras() {
        final Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            Logger.w(TAG, "bundle is null");
            finish();
        } else {
            mPersonId = bundle.getString(PayDepositContract.PAY_DEPOSIT_BUNDLE_KEY_PERSON_ID);
            mInPatientNO = bundle.getString(PayDepositContract.PAY_DEPOSIT_BUNDLE_KEY_IN_PATIENT_NO);
            mCardNo = bundle.getString(PayDepositContract.PAY_DEPOSIT_BUNDLE_KEY_CARD_NO);
            mShowType = bundle.getString(PayDepositContract.PAY_DEPOSIT_BUNDLE_KEY_SHOW_TYPE);
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.pay_deposit, backClickListener);
    }

    /**
     * Each listener reads state when clicked, not when created, so the record action sees whatever
     * mPayDeposit holds at the time of the click.
     */
    private void initView() {
        mListView = (MaterialListView)mPullToRefreshMaterialListView.getRefreshableView();

        mPatientInfoViewAction = new ViewAction(PayDepositActivity.this);
        mPatientInfoViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                showHospitalizationInformationDialog();
            }
        });

        mRecordViewAction = new ViewAction(PayDepositActivity.this);
        mRecordViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // Combines the HIS patient id from the last response with the in-patient number
                // from the extras, plus the literal arguments as they stand.
                IntentUtils.gotoPayDepositRecordActivity(PayDepositActivity.this, mPayDeposit.getPatientIdFromHIS(), mInPatientNO, "", "", "1");
            }
        });

        mPayViewAction = new ViewAction(PayDepositActivity.this);
        mPayViewAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                // The pay screen needs only the card number taken from the extras.
                IntentUtils.gotoPayDepositAmountActivity(PayDepositActivity.this, mCardNo);
            }
        });
    }

    private void initData() {
        // The activity is passed twice: once as the context and once as the view that receives
        // callbacks.
        mPayDepositPresenter = new PayDepositPresenterImpl(PayDepositActivity.this, PayDepositActivity.this);
    }

    private void syncData() {
        mPayDepositPresenter.getPayDeposit(mPersonId, mInPatientNO, mCardNo, mShowType);
    }

    /**
     * Only flag "1" builds cards, and "2" or "3" show the empty page; any other value, including
     * null, adds nothing, so the list stays cleared. Example: flag "1", a non-empty name and two
     * sections give four cards: the header, two list cards and the bottom card.
     */
    private void buildPayDepositCards() {
        String flag = mPayDeposit.getFlag();

        // The header is skipped when the name is empty, but the section cards and the bottom card
        // are still added.
        if(TextUtils.equals("1", flag)) {
            // Header
            if(!TextUtils.isEmpty(mPayDeposit.getName())) {
                mListView.getAdapter().add(buildPayDepositHeader(), false);
            }

            // items
            if(mPayDeposit.getArray() != null && !mPayDeposit.getArray().isEmpty()) {
                // Each section becomes one list card titled with its title, and each content line
                // becomes one key/value row.
                for (PayDepositInfo info : mPayDeposit.getArray()) {
                    String title = info.getTitle();
                    List<Info> infos = new ArrayList<>();

                    List<String> content = info.getContent();
                    for(String item: content) {
                        // Lines without a colon cannot be split into a key and a value, so they
                        // are dropped.
                        if(!TextUtils.isEmpty(item) && item.contains(":")) {
                            Info ifo = new Info();
                            // Quotes and braces are stripped before splitting, and limit 2 splits
                            // only at the first colon, so "{\"time\":\"10:30\"}" yields key "time"
                            // and value "10:30".
                            String[] arrays = item.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
                            ifo.setKey(arrays[0]);
                            ifo.setValue(arrays[1]);

                            infos.add(ifo);
                        }
                    }

                    mListView.getAdapter().add(buildPayDepositInfoCard(title, infos), false);
                }
            }

            // bottom
            mListView.getAdapter().add(buildPayDepositBottom(), false);
        }

        // Either of these flags hides the list and shows the empty prompt.
        if (TextUtils.equals(PayDepositContract.PAY_DEPOSIT_DISPLAY_TYPE_3, flag) || TextUtils.equals(PayDepositContract.PAY_DEPOSIT_DISPLAY_TYPE_2, flag)) {
            showEmptyUI();
        }
    }

    // 创建病人信息
    private Card buildPayDepositHeader() {

        // The name and the PersonInfo go to PayDepositHeaderCardProvider, which decides whether
        // the info icon is visible; a click on R.id.info opens the hospitalization dialog.
        Card card = new Card.Builder(this)
                .setTag("PAY_DEPOSIT_HEADER_CARD")
                .withProvider(new PayDepositHeaderCardProvider())
                .setLayout(com.linhe.people.R.layout.activity_pay_deposit_header_card)
                .setName(mPayDeposit.getName())
                .setPersonInfo(mPayDeposit.getPersonInfo())
                .addAction(R.id.info, mPatientInfoViewAction)
                .endConfig()
                .build();

        return card;
    }

    // 创建医院补交金额cell
    private Card buildPayDepositBottom() {

        // The record and pay buttons in the bottom layout are routed to the shared actions created
        // in initView.
        Card card = new Card.Builder(this)
                .setTag("PAY_DEPOSIT_BOTTOM_CARD").withProvider(new PayDepositBottomCardProvider())
                .setLayout(com.linhe.people.R.layout.activity_pay_deposit_bottom_card)
                .addAction(com.linhe.people.R.id.record, mRecordViewAction)
                .addAction(com.linhe.people.R.id.pay, mPayViewAction)
                .endConfig()
                .build();

        return card;
    }

    /**
     * Builds a two-column mapping list from PersonInfo's title and content, and shows it in a
     * common dialog whose single button closes it.
     */
    private void showHospitalizationInformationDialog() {
        mHospitalizationInformationDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                PayDepositActivity.this,
                ViewUtil.createMappingListView(
                        PayDepositActivity.this,
                        mPayDeposit.getPersonInfo().getTitle(),
                        "",
                        mPayDeposit.getPersonInfo().getContent(),
                        ViewUtil.ItemAlignmentType.ALIGNMENT_BOTH_SIDES),
                null,
                getString(com.linhe.people.R.string.dialog_button),
                null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHospitalizationInformationDialog.dismiss();
                    }
                }, 0, 0);
    }

    /**
     * The card is built first with an empty adapter, then its provider is cast back to
     * ListCardProvider to reach that adapter and fill it.
     */
    private Card buildPayDepositInfoCard(String title, List<Info> infos) {
        final Card card = initPayDepositInfoCard(title);
        final ListCardProvider provider = (ListCardProvider) card.getProvider();

        setPayDepositInfoCard(provider, infos);
        return card;
    }

    /**
     * The adapter starts empty here; setPayDepositInfoCard loads the rows afterwards.
     */
    private Card initPayDepositInfoCard(String title) {
        final PayDepositAdapter adapter = new PayDepositAdapter(PayDepositActivity.this);

        ListCardProvider listCardProvider = new Card.Builder(PayDepositActivity.this)
                .withProvider(new ListCardProvider())
                .setLayout(com.linhe.people.R.layout.card_pay_deposit_item)
                .setTitle(title)
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter);

        return listCardProvider.endConfig().build();
    }

    private void setPayDepositInfoCard(@NonNull ListCardProvider listCardProvider, @NonNull List<Info> data) {
        // This cast holds because initPayDepositInfoCard always installs a PayDepositAdapter.
        PayDepositAdapter adapter = (PayDepositAdapter) listCardProvider.getAdapter();
        adapter.alertData(data);
    }
}
