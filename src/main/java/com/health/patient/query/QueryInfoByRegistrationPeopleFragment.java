/*
 * Lets the user pick a registration card or a person, then run a query or an appointment for that
 * choice. When the view is created, the fragment chooses card-only or person mode and creates a
 * presenter. In onActivityCreated the presenter fetches the default card, which fills in the name
 * and ids. Tapping the input panel opens a card list or a people list, and the selection comes
 * back as an event that updates mCardId, mPersonId and the virtual-card flag. The button checks
 * these values and passes them to the host activity, which must implement
 * QueryInfoByRegistrationPeopleListener.
 */
package com.health.patient.query;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardImpl;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardPresenter;
import com.health.patient.hospitalizationbills.DefaultRegistrationCardView;
import com.health.patient.mycardlist.newversion.RegistrationCardListActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class QueryInfoByRegistrationPeopleFragment extends BaseFragment implements DefaultRegistrationCardView {
    
    /**
     * The type is stored under "fromType" for onCreate to read.
     */
    public static QueryInfoByRegistrationPeopleFragment newInstance(int queryType) {
        QueryInfoByRegistrationPeopleFragment fragment = new QueryInfoByRegistrationPeopleFragment();
        Bundle args = new Bundle();
        args.putInt("fromType", queryType);
        fragment.setArguments(args);
        return fragment;
    }

    public interface QueryInfoByRegistrationPeopleListener {
        void queryByRegistrationPeople(String cardId, String personId);
        void showPromptDialog(String content);
    }
    
    /**
     * getClass() makes a subclass log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @BindView(com.health.im.R.id.patient)
    TextView mPatientNameView;

    @BindView(R.id.button_view)
    TextView mButton;

    /**
     * This is the query type from the arguments and it picks the button label; it stays 0 when no
     * arguments are given.
     */
    private int mFromType;
    /**
     * Both ids start null and are set by the default-card result or by a selection event.
     */
    private String mCardId;
    private String mPersonId;
    /**
     * This is set in initData and decides which list opens and which id the button requires.
     */
    private boolean mOnlyShowCard;
    /**
     * This is true after a person with only a virtual card is chosen, and it blocks the query
     * until a person with a real card or the default card replaces that choice.
     */
    private boolean isSelectedVirtualCard = false;

    private QueryInfoByRegistrationPeopleListener mQueryInfoByRegistrationPeopleListener;

    private DefaultRegistrationCardPresenter mDefaultRegistrationCardPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host without the listener fails here at attach time, with the original exception
            // kept as its cause.
            mQueryInfoByRegistrationPeopleListener = (QueryInfoByRegistrationPeopleListener) activity;
        } catch (final ClassCastException e) {
            throw (ClassCastException) new ClassCastException(
                    "Must implement QueryInfoByRegistrationPeopleListener interface...")
                    .initCause(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            Logger.e(TAG, "Query type is empty!");
        } else {
            mFromType = bundle.getInt("fromType");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_query_info_by_registration_people, container, false);
    }

    private View mRootView;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // initButton relies on mFromType from onCreate, and initData creates the presenter that
        // onActivityCreated, which runs after this method, uses.
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        initButton();
        initData();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter exists only once initData has run.
        if (mDefaultRegistrationCardPresenter != null) {
            mDefaultRegistrationCardPresenter.getDefaultRegistrationCard();
        }
    }

    private void initButton() {
        if (mButton != null) {
            // Reservation-check types show the appointment label; every other type shows the query
            // label.
            if (QueryHospitalInfoConfig.isReservationCheck(mFromType)) {
                mButton.setText(R.string.dialog_btn_appointment);
            } else {
                mButton.setText(R.string.query);
            }
        }
    }

    @OnClick(R.id.button_view)
    void onButtonClick() {
        handleButtonClickEvent();
    }

    @OnClick(R.id.input_panel)
    void onSelectRegistrationPeopleViewClick() {
        selectRegistrationPeople();
    }

    private void initData() {
        initRegistrationPeopleStyle();
        mDefaultRegistrationCardPresenter = new DefaultRegistrationCardImpl(getActivity(), this);
    }

    private void initRegistrationPeopleStyle() {
        mOnlyShowCard = PatientUtil.isOnlyShowCards(getActivity());
    }

    private void handleButtonClickEvent(){
        // In card-only mode a card id is required and the person id is dropped. In person mode a
        // person is required, and a person with only a virtual card is refused. For example, if a
        // person is chosen whose only card is virtual, isSelectedVirtualCard is true, so the
        // dialog shows and no query is sent. In person mode a person with no cards passes a null
        // card id.
        if (mOnlyShowCard) {
            mPersonId = null;
            if (TextUtils.isEmpty(mCardId)) {
                mQueryInfoByRegistrationPeopleListener.showPromptDialog(
                        getString(R.string.dialog_verification_content_by_visiting));
                return;
            }
        } else {
            if (TextUtils.isEmpty(mPersonId)) {
                mQueryInfoByRegistrationPeopleListener.showPromptDialog(
                        getString(R.string.dialog_verification_content_by_visiting));
                return;
            }
            if (isSelectedVirtualCard) {
                showNoReallyCardDialog();
                return;
            }
        }
        mQueryInfoByRegistrationPeopleListener.queryByRegistrationPeople(mCardId, mPersonId);
    }

    private void selectRegistrationPeople() {
        Intent intent;
        Bundle bundle = new Bundle();
        bundle.putString("from_type", "from_my_bill");
        // Card-only mode opens the card list and person mode the people list. The choice returns
        // through onEventMainThread, not as an activity result, because startActivity is used.
        if (mOnlyShowCard) {
            intent = new Intent(getActivity(), RegistrationCardListActivity.class);
        } else {
            bundle.putInt("type", 4);
            intent = new Intent(getActivity(), RegistrationPeopleActivity.class);
        }

        if (mCardId != null) {
            RegistrationCard card = new RegistrationCard();
            card.setCard_id(mCardId);
            bundle.putParcelable("registerCard_info", card);
        }

        if (mPersonId != null) {
            Person person = new Person();
            person.setId(mPersonId);
            bundle.putParcelable("registerCard_info", person);
        }

        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onEventMainThread(Object object) {

        // Card events and person events are handled here, and an event with a null payload is
        // dropped. Any other event type goes to BaseFragment.
        if (object instanceof SelectVisitCardEvent) {
            RegistrationCard dataModel = ((SelectVisitCardEvent) object).mCard;
            if (dataModel != null) {
                handleRegisterCardSelectedEvent(dataModel);
            }
        }  else if (object instanceof SelectPersonEvent) {
            Person dataModel = ((SelectPersonEvent) object).mPerson;
            if (dataModel != null) {
                handleRegisterPeopleSelectedEvent(dataModel);
            }
        } else {
            super.onEventMainThread(object);
        }
    }

    private void handleRegisterCardSelectedEvent(RegistrationCard card) {
        if (card != null) {
            // The ids are replaced only when the card has a name and the name view exists;
            // otherwise the earlier choice stays.
            if (!TextUtils.isEmpty(card.getName())) {
                if (mPatientNameView != null) {
                    mPatientNameView.setText(card.getName());
                    mCardId = card.getCard_id();
                    mPersonId = card.getPerson_id();
                }
            }
            // A card with no card number triggers the warning whether or not its ids were taken.
            if (TextUtils.isEmpty(card.getCard_no())) {
                showNoReallyCardDialog();
            }
        }
    }

    private void handleRegisterPeopleSelectedEvent(Person person) {
        if (person != null) {
            mPersonId = person.getId();
            // The card id is cleared first so that an earlier card is never paired with the new
            // person.
            mCardId = null;
            // The first card in the person's list becomes the card id. A person with no cards
            // leaves the card id empty.
            if (person.getCard_info() != null && !person.getCard_info().isEmpty()) {
                mCardId = person.getCard_info().get(0).getCard_id();
            }

            if (!TextUtils.isEmpty(person.getPatient_name())) {
                if (mPatientNameView != null) {
                    mPatientNameView.setText(person.getPatient_name());
                }
            }

            // Only this method and the default-card result set the flag, and the button click
            // reads it.
            if (person.isOnlyHaveVirtualCard()) {
                isSelectedVirtualCard = true;
                showNoReallyCardDialog();
            } else {
                isSelectedVirtualCard = false;
            }
        }
    }

    private void showNoReallyCardDialog() {
        // The dialog is shown by the host, so this needs onAttach to have run.
        mQueryInfoByRegistrationPeopleListener.showPromptDialog(
                getString(R.string.dialog_hospitalization_no_visiting));
    }

    @Override
    public void showProgress() {
        // The loading view is shown over the root view that was kept in onViewCreated.
        showLoadingView(mRootView);
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshDefaultRegistrationCardSuccess(String data) {
        // The payload is expected to be a JSON object whose "data" member is the card. A missing
        // "data" member, or a card that the parser returns as null, leaves the current choice
        // unchanged. For example, {"data":{...}} sets the card and person ids, shows the name, and
        // clears the virtual flag.
        JSONObject object = JSONObject.parseObject(data);
        JSONObject jsonObject = object.getJSONObject("data");
        if (jsonObject != null) {
            RegistrationCard card = JSonUtils.parseObjectWithoutException(
                    jsonObject.toJSONString(), RegistrationCard.class);
            if (card != null) {
                if (mPatientNameView != null) {
                    mCardId = card.getCard_id();
                    mPersonId = card.getPerson_id();
                    mPatientNameView.setText(card.getName());
                    isSelectedVirtualCard = false;
                }
            }
        }
    }

    @Override
    public void refreshDefaultRegistrationCardFailure(String error) {
        // A detached fragment shows no toast, so the error is dropped.
        if (!isDetached()) {
            ToastUtil.getInstance(getActivity()).makeText(error);
        }
    }
}
