/*
 * Shows the registration people with their cards in an expandable list and marks the card passed
 * in the arguments as selected. Tapping a card posts it as a SelectVisitCardEvent and closes the
 * hosting activity. initData builds the presenter and asks it for the people. refreshUI, when
 * handed a model, first passes it to the base class, then marks the earlier card and gives the
 * list to the adapter. The hosting activity must implement AddRegistrationPeopleListener, and the
 * add button forwards to it.
 */
package com.health.patient.registrationpeople.selectcards;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeopleContract;
import com.health.patient.registrationpeople.display.DisplayRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.linhe.people.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;
import java.util.ListIterator;

public class SelectRegistrationCardsFragment extends RegistrationPeopleBaseFragment
        implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    /**
     * Set from the host in onAttach and cleared in onDetach, which is why onAddBtnClicked checks
     * it for null.
     */
    private AddRegistrationPeopleListener mListener;
    /**
     * Card chosen earlier, read from the arguments under registerCard_info; it stays null when the
     * fragment has no arguments.
     */
    private RegistrationCard mLastSelectedCard;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    public SelectRegistrationCardsFragment() {
    }

    /**
     * args may carry registerCard_info, the card to pre-select, and callback, a string that is
     * copied into the selection event.
     */
    public static SelectRegistrationCardsFragment newInstance(Bundle args) {
        SelectRegistrationCardsFragment fragment = new SelectRegistrationCardsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot handle add requests, rather than later when the
        // button is pressed.
        if (context instanceof AddRegistrationPeopleListener) {
            mListener = (AddRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectRegistrationCardsListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedCard = getArguments().getParcelable("registerCard_info");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.summary_my_cards_add_card);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.white));
        mButton.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Sets an empty label for the left title button; its click closes the activity, the same
        // as the back button.
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
    }

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Until this assignment runs, syncData does nothing because of its null check.
        mDisplayRegistrationPeoplePresenter =
                new DisplayRegistrationPeoplePresenterImpl(this, mActivity);
        syncData();
    }

    @Override
    public void syncData() {
        if (mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // Selection is set on the data before the list reaches the adapter, so the first draw
        // already shows the earlier card as checked.
        initSelectedStatus(mLastSelectedCard);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Both real and virtual card rows supply a RegistrationCard; any other child view leaves
        // it null, and that case is only logged.
        RegistrationCard registrationCard = null;
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            registrationCard = view.getRegistrationCard();
        } else if (v instanceof VirtualRegistrationCardItemView) {
            VirtualRegistrationCardItemView view = (VirtualRegistrationCardItemView) v;
            registrationCard = view.getVirtualRegistrationCard();
        }
        if (registrationCard == null) {
            Logger.e(TAG, "onChildClick,registrationCard is null");
        } else {
            // The base class clears older selections before this card is flagged, then the adapter
            // redraws.
            clearCardSelectedStatus();
            registrationCard.setSelected(true);
            mAdapter.notifyDataSetChanged();
            // A non-empty callback argument is put into the event; with no arguments, or an empty
            // callback, the event holds only the card.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(new SelectVisitCardEvent(registrationCard, getArguments().getString("callback")));
            } else {
                EventBusUtils.postEventBus(new SelectVisitCardEvent(registrationCard));
            }
        }
        // The activity closes after every child click, the null-card case included, and returning
        // true marks the click as handled.
        mActivity.finish();
        return true;
    }

    /**
     * Walks every person and, where their card list contains an element equal to targetCard, flags
     * that list element rather than targetCard itself, which may be a different object. Example:
     * if person two's list holds an equal card at index 1, indexOf returns 1 and cardList.get(1)
     * is marked selected.
     */
    private void initSelectedStatus(RegistrationCard targetCard) {
        ListIterator<Person> listIterator = getRegistrationPeopleList().listIterator();
        while (listIterator.hasNext()) {
            Person person = listIterator.next();
            List<RegistrationCard> cardList = person.getCard_info();
            if (cardList.contains(targetCard)) {
                int position = cardList.indexOf(targetCard);
                cardList.get(position).setSelected(true);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }
}
