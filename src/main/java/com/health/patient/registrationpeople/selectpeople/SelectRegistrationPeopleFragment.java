/*
 * Lists registration people and lets the user pick one by tapping a group row. The pick is
 * flagged, posted as a SelectPersonEvent, and the hosting activity is closed. initData builds the
 * presenter and requests the people. refreshUI, when handed a model, passes it to the base class,
 * marks the person given in the arguments, then gives the list to the adapter. The host must
 * implement AddRegistrationPeopleListener, which the add button calls.
 */
package com.health.patient.registrationpeople.selectpeople;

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
import com.health.patient.registrationpeople.view.PersonItemView;
import com.linhe.people.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.event.SelectPersonEvent;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

import java.util.List;

public class SelectRegistrationPeopleFragment extends RegistrationPeopleBaseFragment
        implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable {

    /**
     * Set from the host in onAttach and cleared in onDetach; onAddBtnClicked checks it for null.
     */
    private AddRegistrationPeopleListener mListener;
    /**
     * Person passed in the arguments under the key registerCard_info; it stays null when the
     * fragment has no arguments.
     */
    private Person mLastSelectedPerson;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    public SelectRegistrationPeopleFragment() {
    }

    /**
     * args may hold registerCard_info for the person to pre-select and callback, a string copied
     * into the selection event.
     */
    public static SelectRegistrationPeopleFragment newInstance(Bundle args) {
        SelectRegistrationPeopleFragment fragment = new SelectRegistrationPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AddRegistrationPeopleListener) {
            mListener = (AddRegistrationPeopleListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SelectRegistrationPeopleListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLastSelectedPerson = getArguments().getParcelable("registerCard_info");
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
        // Sets an empty label for the left title button; its click closes the activity, like the
        // back button.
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
        // Marking happens before the adapter gets the list, so the first draw already shows the
        // earlier person as checked.
        initSelectedStatus(mLastSelectedPerson);
        mAdapter.alertData(getRegistrationPeopleList());
    }

    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        Logger.d(TAG,"select people onGroupClick,groupPosition="+groupPosition);
        // Group rows here are expected to be PersonItemView; any other view makes this cast throw
        // ClassCastException.
        PersonItemView view = (PersonItemView) v;
        Person person = view.getPerson();
        if (person == null) {
            Logger.e(TAG, "onGroupClick,person is null");
        } else {
            // The base class clears older selections before this person is flagged, then the
            // adapter redraws.
            clearPersonSelectedStatus();
            person.setSelected(true);
            mAdapter.notifyDataSetChanged();
            // A non-empty callback argument goes into the event; otherwise the event holds only
            // the person.
            if (getArguments() != null && !StringUtil.isEmpty(getArguments().getString("callback"))) {
                EventBusUtils.postEventBus(new SelectPersonEvent(person, getArguments().getString("callback")));
            } else {
                EventBusUtils.postEventBus(new SelectPersonEvent(person));
            }
        }
        // The activity closes after every group click, even when the person was null, and true
        // marks the click as handled.
        mActivity.finish();
        return true;
    }

    @OnClick(R.id.button)
    public void onAddBtnClicked() {
        if (mListener != null) {
            mListener.addRegistrationPeople();
        }
    }

    /**
     * Flags the list element equal to target, which may be a different object from target itself.
     * Example: if the third person equals target, indexOf returns 2 and personList.get(2) is
     * marked. A target that is not in the list changes nothing.
     */
    private void initSelectedStatus(Person target) {
        List<Person> personList=getRegistrationPeopleList();
        if(personList.contains(target)){
            int position=personList.indexOf(target);
            personList.get(position).setSelected(true);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference so the detached fragment no longer holds the activity.
        mListener = null;
    }
}
