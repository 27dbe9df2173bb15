/*
 * Shows one health record's detail: the id and type come from the launching intent, a
 * HealthDetailPresenterImpl fetches the record, and the result is rendered as up to two list cards
 * in the pull-to-refresh material list. All setup runs from onContentChanged, which the framework
 * calls when setContentView installs the layout, so the bound views exist before they are used.
 * Once data arrives, the type also picks the screen title.
 */
package com.health.patient.healthdetail.v;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.healthdetail.HealthDetailContract;
import com.health.patient.healthdetail.m.HealthDetail;
import com.health.patient.healthdetail.p.HealthDetailPresenterImpl;
import com.health.patient.paymentresult.v.SectionAdapter;
import com.evtario.appbase.bean.Info;
import com.evtario.patientbase.PatientBaseActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailActivity extends PatientBaseActivity implements HealthDetailContract.HealthDetailView {

    private static final String TAG = HealthDetailActivity.class.getSimpleName();

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    private MaterialListView mListView;
    private HealthDetailContract.HealthDetailPresenter mPresenter;
    private final List<Card> mCardList = new ArrayList<>();
    private String mId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.linhe.people.R.layout.activity_health_detail);
    }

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
    public void getHealthDetailSuccess(HealthDetail model) {
        // Both the adapter and mCardList are cleared first, so a repeated success replaces the
        // cards instead of appending to them.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        if (model != null) {
            // For any type other than "1" or "2" the title stays empty.
            String title = "";
            //类型 1门诊2住院
            if (TextUtils.equals("1", mType)) {
                title = getString(com.linhe.people.R.string.health_detail_title_medical_information);
            } else if (TextUtils.equals("2", mType)) {
                title = getString(com.linhe.people.R.string.health_detail_title_hospitalization);
            } else {
                Logger.w(TAG, "Unknown type");
            }
            decodeSystemTitle(title, backClickListener);
            // Each non-empty list gets its own card, the patient card without a divider and the
            // info card with one; with both lists filled two cards are added, and with an empty
            // patient list only the info card is added.
            if (!model.getPatient_list().isEmpty()) {
                mCardList.add(buildHealthHeaderCard(model.getPatient_list(), false));
            }
            if (!model.getInfo_list().isEmpty()) {
                mCardList.add(buildHealthTailCard(model.getInfo_list(), true));
            }
        }
        mListView.getAdapter().addAll(mCardList);
    }

    private Card buildHealthTailCard(List<Info> infoList, boolean dividerVisibility) {
        // Same steps as buildHealthHeaderCard; the two differ only by the divider flag their
        // callers pass.
        Card card = initHealthCard(dividerVisibility);
        setHealthCard((ListCardProvider) card.getProvider(), infoList);
        return card;
    }

    private Card buildHealthHeaderCard(List<Info> infoList, boolean dividerVisibility) {
        Card card = initHealthCard(dividerVisibility);
        setHealthCard((ListCardProvider) card.getProvider(), infoList);
        return card;
    }

    private Card initHealthCard(boolean dividerVisibility) {
        // Every card gets its own SectionAdapter; setHealthCard later casts the provider's adapter
        // back to SectionAdapter, so the adapter set here must stay that type.
        SectionAdapter adapter = new SectionAdapter(this);
        ListCardProvider cardListProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.info_card_list)
                .setDividerVisible(dividerVisibility)
                .setAdapter(adapter);
        return cardListProvider.endConfig().build();
    }

    private void setHealthCard(@NonNull ListCardProvider cardListProvider, @NonNull List<Info> infoList) {
        SectionAdapter adapter = (SectionAdapter) cardListProvider.getAdapter();
        adapter.alertData(infoList);
    }

    @Override
    public void getHealthDetailFailure(String message) {
        // The presenter has already hidden progress before this is called; the message is only
        // shown as a toast.
        ToastUtil.getInstance(this).makeText(message);
    }

    private void analysisBundleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            Logger.w(TAG, "bundle is null");
            // finish() does not stop onContentChanged, so the remaining setup still runs with mId
            // and mType left null.
            finish();
        } else {
            mId = extras.getString("id");
            mType = extras.getString("type");
        }
    }

    private void initTitle() {
        decodeSystemTitle(com.linhe.people.R.string.health_record_title, backClickListener);
    }

    private void initView() {
        mListView = mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        mPresenter = new HealthDetailPresenterImpl(this, this);
    }

    private void syncData() {
        mPresenter.getHealthDetail(mId, mType);
    }
}
