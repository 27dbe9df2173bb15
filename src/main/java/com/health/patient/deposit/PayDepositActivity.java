/*
 * Shows the pay-deposit screen for one registered person and acts as the contract's view. initData
 * creates the presenter, and syncData requests data for the stored personId. The presenter then
 * calls back to clear the list, store ids and add section cards plus a pay button card, or to show
 * one of two status layouts. Clicks open the person switcher, the add-person screen or the amount
 * screen, and bus events reload the data, switch the person or close the page.
 */
package com.health.patient.deposit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.health.patient.deposit.amount.PayDepositAmountActivity;
import com.health.patient.registrationpeople.RegistrationPeopleActivity;
import com.linhe.people.R;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.common.PatientMaterialListViewBaseActivity;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.evtario.patientbase.event.SelectPersonEvent;

import java.util.List;

public class PayDepositActivity extends PatientMaterialListViewBaseActivity implements GetPayDepositInfoContract.View {

    private MaterialListView materialListView;
    private TextView patientNameTv;
    private TextView switchRegistrationPeopleTv;
    private LinearLayout contentLl;
    private LinearLayout switchRegistrationPeopleLl;

    private LinearLayout depositStatusLl;
    private ImageView depositStatusImageView;
    private TextView depositStatusDescriptionTv;
    private TextView depositStatusButtonTv;

    /**
     * Starts empty, so the first request carries no person id; updateData then stores the id from
     * the reply for later reloads and for the switcher.
     */
    private String personId = "";
    /**
     * Set only by updateData and read when the pay button is clicked; it is null until the first
     * successful reply.
     */
    private String cardId;

    private GetPayDepositInfoPresenterImpl getPayDepositInfoPresenter;

    @Override
    protected int getMainLayoutResId() {
        return R.layout.activity_pay_deposit;
    }

    @Override
    protected int getTitleResId() {
        return R.string.pay_deposit;
    }

    @Override
    protected void initContentView() {
        patientNameTv = ButterKnife.findById(this, com.health.im.R.id.patient_name);
        switchRegistrationPeopleTv = ButterKnife.findById(this, R.id.switch_registration_people_tv);
        depositStatusImageView = ButterKnife.findById(this, com.health.im.R.id.status_image);
        depositStatusDescriptionTv = ButterKnife.findById(this, R.id.status_description);
        depositStatusButtonTv = ButterKnife.findById(this, R.id.status_button);

        contentLl = ButterKnife.findById(this, R.id.content_ll);
        switchRegistrationPeopleLl = ButterKnife.findById(this, R.id.switch_registration_people_ll);
        depositStatusLl = ButterKnife.findById(this, R.id.pay_deposit_status_ll);
        materialListView = ButterKnife.findById(this, R.id.material_list_view);

        // The content and status layouts start hidden; contentLl is the view handed to the base
        // class by getContentView.
        contentLl.setVisibility(View.GONE);
        depositStatusLl.setVisibility(View.GONE);
        materialListView.setVisibility(View.VISIBLE);
    }

    @Override
    protected View getContentView() {
        return contentLl;
    }

    @Override
    protected void initData() {
        // The activity passes itself as both the view and the context.
        getPayDepositInfoPresenter = new GetPayDepositInfoPresenterImpl(this, this);
    }

    @Override
    protected void syncData() {
        getPayDepositInfoPresenter.getPayDepositInfoContract(true, personId);
    }

    @Override
    public void updateData(final String personId, final String cardId) {
        this.cardId = cardId;
        this.personId = personId;
    }

    @Override
    public void showSwitchRegistrationPeopleView(final String name) {
        patientNameTv.setText(TextUtils.isEmpty(name) ? "" : name);
        // The listener is attached again on each call; it reads personId at click time.
        switchRegistrationPeopleTv.setOnClickListener(switchRegistrationListener);
    }

    private final View.OnClickListener switchRegistrationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switchRegistrationPeople();
        }
    };

    @Override
    public void buildDepositInfoCard(String category, List<CharSequence> charSequenceList, boolean isShowDividerView) {
        // Runs for every card: it shows the switcher row and the list and hides the status layout.
        refreshViewVisibleStatus(View.VISIBLE, View.VISIBLE, View.GONE);
        ArrayAdapter<CharSequence> arrayAdapter = new ArrayAdapter<>(this, R.layout.pay_deposit_item_view, charSequenceList);
        // The cast is applied to the chained builder result so that the list-specific setAdapter
        // can be called on it before endConfig.
        Card card = ((ListCardProvider) new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_pay_deposit_list_view)
                .setTitle(TextUtils.isEmpty(category) ? "" : category)
                .setTitleResourceColor(com.health.im.R.color.white)
                .setDividerVisible(isShowDividerView))
                .setAdapter(arrayAdapter)
                .endConfig()
                .build();
        materialListView.getAdapter().add(card, false);
    }

    @Override
    public void buildPayDepositButtonCard() {
        // Added after the section cards, so the button sits at the end of the list.
        Card card = new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.card_pay_deposit_buttom)
                .addAction(R.id.pay_deposit_button, payDepositAction)
                .endConfig()
                .build();
        materialListView.getAdapter().add(card, false);
    }

    @Override
    public void clearUI() {
        // Removes all cards; the visibility of the surrounding layouts is left as it was.
        materialListView.getAdapter().clearAll();
    }

    @Override
    public void showNoHospitalInformationView() {
        // Keeps the switcher row so another person can be chosen, hides the list and shows the
        // status layout without its button.
        refreshViewVisibleStatus(View.VISIBLE, View.GONE, View.VISIBLE);
        depositStatusImageView.setImageResource(com.health.im.R.drawable.icon_null_data);
        depositStatusDescriptionTv.setText(R.string.empty_deposit_info_prompt);
        depositStatusButtonTv.setText("");
        depositStatusButtonTv.setVisibility(View.GONE);
    }

    @Override
    public void showNoRegistrationPeopleView() {
        // With no person to switch from, the switcher row is hidden as well, and the status button
        // leads to adding a person.
        refreshViewVisibleStatus(View.GONE, View.GONE, View.VISIBLE);
        depositStatusImageView.setImageResource(com.health.im.R.drawable.no_msg);
        depositStatusDescriptionTv.setText(R.string.my_bill_prompt_no_add_visiting);
        depositStatusButtonTv.setText(R.string.activity_add_card_title);
        depositStatusButtonTv.setVisibility(View.VISIBLE);
        depositStatusButtonTv.setOnClickListener(addRegistrationListener);
    }

    private final View.OnClickListener addRegistrationListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addRegistrationPeople();
        }
    };

    private void switchRegistrationPeople() {
        Person person = new Person();
        // Only the id is filled in on the Person passed to the switcher.
        person.setId(personId);

        Bundle bd = new Bundle();
        bd.putInt("type", 4);
        bd.putParcelable("registerCard_info", person);
        startActivityBase(RegistrationPeopleActivity.class, bd);
    }

    private void addRegistrationPeople() {
        Bundle bd = new Bundle();
        bd.putInt("type", 4);
        startActivityBase(RegistrationPeopleActivity.class, bd);
    }

    /**
     * The arguments are ordered switcher row, card list, status layout, and each takes a View
     * visibility constant.
     */
    private void refreshViewVisibleStatus(int switchPeopleViewVisibleStatus, int depositInfoViewVisibleStatus, int depositStatusViewVisibleStatus) {
        switchRegistrationPeopleLl.setVisibility(switchPeopleViewVisibleStatus);
        materialListView.setVisibility(depositInfoViewVisibleStatus);
        depositStatusLl.setVisibility(depositStatusViewVisibleStatus);
    }

    /**
     * Built during field initialization with the activity as context; cardId is read when the
     * button is clicked, so the latest stored value is sent.
     */
    private final ViewAction payDepositAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    Bundle bd = new Bundle();
                    bd.putString("cardId", cardId);
                    startActivityBase(PayDepositAmountActivity.class, bd);
                }
            });

    private void finishActivity() {
        this.finish();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof SelectPersonEvent) {
            // Selecting a person replaces personId before the reload, so the request is made for
            // the new person.
            final Person patient = ((SelectPersonEvent) event).mPerson;
            personId = patient.getId();
            syncData();
        } else if (event instanceof PageStatusReloadEvent) {
            syncData();
        } else if (event instanceof PaymentSuccessfulEvent) {
            // A successful payment closes this page.
            finishActivity();
        } else {
            // Other event types are handled by the superclass.
            super.onEventMainThread(event);
        }
    }
}
