/*
 * Lets the user pick one registration card from a person list and save it as the default. initData
 * creates the presenter and fills the adapter from getData(). Tapping a card row toggles its
 * selection, and the title's save button sends getSelectedCardIds() to the presenter. On success
 * the returned model is stored and the host is asked to show the display screen. Cancel, back and
 * the title's left button leave the same way, without saving, through the host context, which must
 * implement SetDefaultRegistrationCardListener.
 */
package com.health.patient.registrationpeople.setdefault;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.linhe.people.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.util.Logger;

import java.util.List;

public class SetDefaultRegistrationCardFragment extends RegistrationPeopleBaseFragment
        implements SetDefaultRegistrationCardContract.SetDefaultRegistrationCardView {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, navigation requests are silently
     * skipped.
     */
    private SetDefaultRegistrationCardListener mListener;
    /**
     * Created in initData, so a save tapped before then sends nothing.
     */
    private SetDefaultRegistrationCardContract.SetDefaultRegistrationCardPresenter mSetDefaultRegistrationCardPresenter;

    public SetDefaultRegistrationCardFragment() {

    }

    public static SetDefaultRegistrationCardFragment newInstance(Bundle args) {
        SetDefaultRegistrationCardFragment fragment = new SetDefaultRegistrationCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // rather than later, when navigating.
        if (context instanceof SetDefaultRegistrationCardListener) {
            mListener = (SetDefaultRegistrationCardListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement SetDefaultRegistrationCardListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Turns the base fragment's button into a cancel button; its click reaches
        // onCancelBtnClicked through the view binder.
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // The left button gets an empty label, and its click leaves the screen without saving.
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
        mSystemTitle.setRightBtn(mActivity.getString(R.string.save), systemTitleRightListener);
    }

    @Override
    protected void initData() {
        super.initData();
        mSetDefaultRegistrationCardPresenter = new SetDefaultRegistrationCardPresenterImpl(this, mActivity);
        PersonModel personModel = getData();
        // Without a model the instruction and list are not set up, and only a debug line is
        // logged.
        if (personModel == null) {
            Logger.d(TAG, "personModel can't be null!");
        } else {
            initInstruction();

            List<Person> tempList = personModel.getPerson_array();

            // An empty person array shows the empty view instead of filling the adapter.
            if (tempList.isEmpty()) {
                showEmptyDataView();
            } else {
                mAdapter.alertData(tempList);
            }
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, final int groupPosition,
                                final int childPosition, long id) {

        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            RegistrationCard registrationCard = view.getRegistrationCard();
            if (registrationCard == null) {
                Logger.e(TAG, "onChildClick,RegistrationCard is null");
            } else {
                // The new state is read before clearCardSelectedStatus runs, so that call cannot
                // change what is applied. Tapping a selected card leaves it unselected; tapping an
                // unselected one leaves it selected.
                boolean select = !registrationCard.isSelected();

                clearCardSelectedStatus();

                registrationCard.setSelected(select);

                // Redraws the rows so each item shows its new selection state.
                mAdapter.notifyDataSetChanged();
            }
        }
        // Every child click is reported as handled, including clicks on rows that are not card
        // views.
        return true;
    }

    @OnClick(R.id.button)
    public void onCancelBtnClicked() {
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    public void onBackBtnPressed() {
        gotoDisplayRegistrationPeopleFragment();
    }

    private final View.OnClickListener systemTitleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String cardId = getSelectedCardIds();
            setDefaultCard(cardId);
        }
    };

    private void setDefaultCard(String cardId) {
        // A null or empty id string, as when no card is chosen, sends no request.
        if (!TextUtils.isEmpty(cardId) && mSetDefaultRegistrationCardPresenter != null) {
            mSetDefaultRegistrationCardPresenter.setDefaultRegistrationCard(cardId);
        }
    }


    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoDisplayRegistrationPeopleFragment();
        }
    };

    @Override
    public void onSetDefaultCardSuccess(PersonModel data) {
        // The server's model replaces the stored data before leaving, so the display screen can
        // show the new default.
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    private void gotoDisplayRegistrationPeopleFragment() {
        if (mListener != null) {
            // Passes on this fragment's own arguments bundle unchanged.
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface SetDefaultRegistrationCardListener {
        void gotoDisplayRegistrationPeopleFragment(Bundle data);
    }
}
