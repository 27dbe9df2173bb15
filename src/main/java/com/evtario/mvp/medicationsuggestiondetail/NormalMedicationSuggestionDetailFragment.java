/*
 * Shows one prescription as a vertical list of cards in a pull-to-refresh list: a patient-info
 * card, a medicine card added only when the prescription has medicines, and a supplement card with
 * a status button. initData reads mPrescriptionInfo and mActivity, inherited from the parent
 * fragment, as soon as the view is created. Payment and submission events on the main thread set a
 * new status on mPrescriptionInfo and refresh the list adapter. Tapping the status button opens
 * the order-submit screen or the pay screen, chosen by the current status.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.DrugInfo;
import com.evtario.appbase.bean.PrescriptionTextInfo;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.PaySuccessEvent;
import com.seldafen.event.SubmitSuccessEvent;

import java.util.ArrayList;
import java.util.List;

public class NormalMedicationSuggestionDetailFragment extends MedicationSuggestionDetailFragment {

    /**
     * Passes the bundle through setArguments, so the framework can hand the same arguments back
     * when it re-creates the fragment.
     */
    public static NormalMedicationSuggestionDetailFragment newInstance(Bundle args) {
        NormalMedicationSuggestionDetailFragment fragment = new NormalMedicationSuggestionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Found by id in initView; mListView is the list inside this wrapper that holds the cards.
     */
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    private MaterialListView mListView;
    /**
     * Cards in display order, refilled by initData and handed to the list adapter in one addAll
     * call.
     */
    private final List<Card> mCardList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_normal_medication_suggestion_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run before initData, because initData adds cards through mListView's
        // adapter and mListView is null until initView sets it.
        initView(view);
        initData();

    }

    @Override
    public void onEventMainThread(Object event) {
        // The status is changed on mPrescriptionInfo and the adapter is told to redraw; no cards
        // are rebuilt.
        if (event instanceof PaySuccessEvent) {
            mPrescriptionInfo.setStatus(3);
            mListView.getAdapter().notifyDataSetChanged();

        } else if (event instanceof SubmitSuccessEvent) {
            mPrescriptionInfo.setStatus(8);
            mListView.getAdapter().notifyDataSetChanged();

        } else {
            // Other events are left to the parent fragment's handler.
            super.onEventMainThread(event);
        }
    }

    private void initView(View root) {
        mPullToRefreshMaterialListView = (PullToRefreshMaterialListView) ButterKnife.findById(root, R.id.pull_to_refresh_material_list_view);
        mListView = mPullToRefreshMaterialListView.getRefreshableView();
    }

    private void initData() {
        // Cards are added in a fixed order: patient info, then medicines, then supplement.
        mCardList.clear();
        mCardList.add(buildMedicationSuggestionPatientInfoCard());
        // With a null or empty medicine list the medicine card is skipped, so the list holds just
        // the patient-info and supplement cards.
        if (mPrescriptionInfo.getMedicine() != null && !mPrescriptionInfo.getMedicine().isEmpty()) {
            mCardList.add(buildMedicationSuggestionCard());
        }
        mCardList.add(buildMedicationSuggestionSupplement());
        mListView.getAdapter().addAll(mCardList);
    }

    private Card buildMedicationSuggestionPatientInfoCard() {
        return new Card.Builder(mActivity)
                .setTag("MEDICATION_SUGGESTION_PATIENT_INFO")
                .withProvider(new MedicationSuggestionPatientInfoProvider())
                .setLayout(R.layout.activity_normal_medication_suggestion_patient_info_card)
                .setPrescriptionInfo(mPrescriptionInfo)
                .endConfig()
                .build();
    }

    /**
     * build med prescription card, ant then set some parameters
     * @return the configed card
     */
    public Card initMedicationSuggestionCard() {
        // Detail mode makes each row show the doctor's dosage and append the prescribed count to
        // the drug name.
        PrescriptionItemAdapter adapter = new PrescriptionItemAdapter(mActivity);
        adapter.setFromType(PrescriptionItemView.FROMTYPE_PRESCRIPTION_DETAIL);
        PrescriptionTextInfo prescriptionTextInfo = mPrescriptionInfo.getPageInfo();
        // Without page text an empty PrescriptionTextInfo is used, so reading the title never
        // dereferences null.
        if(prescriptionTextInfo == null) {
            prescriptionTextInfo = new PrescriptionTextInfo();
        }
        // The builder chain's result is cast to ListCardProvider before endConfig and build
        // produce the card; the adapter starts empty and is filled later.
        ListCardProvider listCardProvider = (ListCardProvider)new Card.Builder(mActivity)
                .setTag("MEDICATION_SUGGESTION_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.activity_normal_medication_suggestion_card)
                .setTitle(prescriptionTextInfo.getMedicine_text())
                .setAdapter(adapter);

        return listCardProvider.endConfig().build();

    }

    /**
     * set data for the med prescription card
     * @param listCardProvider provider of the med prescription card
     * @param medicines med list
     */
    public void setMedicationSuggestionCardData(ListCardProvider listCardProvider, List<DrugInfo> medicines) {
        ((PrescriptionItemAdapter)listCardProvider.getAdapter()).alertData(medicines);
    }

    /**
     * Builds the empty card first, then fills its adapter through the card's provider; both casts
     * in that step depend on initMedicationSuggestionCard having set a ListCardProvider holding a
     * PrescriptionItemAdapter.
     */
    private Card buildMedicationSuggestionCard() {
        Card card = initMedicationSuggestionCard();
        setMedicationSuggestionCardData((ListCardProvider) card.getProvider(), mPrescriptionInfo.getMedicine());
        return card;
    }

    /**
     * The status button in this layout is bound through addAction to mStatusViewAction, which
     * calls gotoPay on click.
     */
    private Card buildMedicationSuggestionSupplement() {
        return new Card.Builder(mActivity)
                .setTag("MEDICATION_SUGGESTION_SUPPLEMENT")
                .withProvider(new MedicationSuggestionSupplementProvider())
                .setLayout(R.layout.activity_normal_medication_suggestion_supplement_card)
                .addAction(R.id.btn_prescription_status, mStatusViewAction)
                .setPrescriptionInfo(mPrescriptionInfo)
                .endConfig()
                .build();
    }

    /**
     * prescription pay click action
     */
    private final Action mStatusViewAction = new ViewAction(mActivity).setListener(new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            gotoPay();
        }
    });

    private void gotoPay() {
        Bundle bundle = new Bundle();
        // The prescription goes to the next screen inside the bundle under this key.
        bundle.putParcelable("intent_param_key_prescription_info", mPrescriptionInfo);
        // Status 7 leads to the order-submit screen; any other status, for example 3 after a
        // PaySuccessEvent, leads to the pay screen.
        if (mPrescriptionInfo.getStatus() == 7) {
            ((BaseApplication) mActivity.getApplication()).gotoDrugOrderSubmitActivity(mActivity, bundle);
        } else {
            ((BaseApplication) mActivity.getApplication()).gotoDrugOrderPayActivity(mActivity, bundle);
        }
    }
}
