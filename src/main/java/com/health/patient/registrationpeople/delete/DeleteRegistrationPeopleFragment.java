/*
 * Screen for choosing which registration cards to remove. It lists the people from the stored
 * model and flips a card's selected flag on each child tap. The title's delete button asks for
 * confirmation before it hands the selected ids to the presenter. On success the server's model
 * replaces the stored data and the host activity is asked to return to the display screen. Cancel,
 * the left title button and the back key return the same way. onAttach requires the host to
 * implement the listener.
 */
package com.health.patient.registrationpeople.delete;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.health.patient.registrationpeople.view.VirtualRegistrationCardItemView;
import com.linhe.people.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.util.Logger;
import com.seldafen.widget.MyDialogFactory;

import java.util.List;

public class DeleteRegistrationPeopleFragment extends RegistrationPeopleBaseFragment
        implements DeleteRegistrationPeopleContract.DeleteRegistrationPeopleView {

    private DeleteRegistrationPeopleListener mListener;
    private DeleteRegistrationPeopleContract.DeleteRegistrationPeoplePresenter mDeleteRegistrationPeoplePresenter;

    private Dialog mConfirmDialog;

    /**
     * Card ids taken when delete was pressed. The reused confirm dialog reads this field at click
     * time, so each confirmation sends the latest choice.
     */
    private String mCardIds;

    private final View.OnClickListener systemTitleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteCards(getSelectedCardIds());
        }
    };

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoDisplayRegistrationPeopleFragment();
        }
    };

    public interface DeleteRegistrationPeopleListener {

        void gotoDisplayRegistrationPeopleFragment(Bundle args);
    }

    public static DeleteRegistrationPeopleFragment newInstance(Bundle args) {
        DeleteRegistrationPeopleFragment fragment = new DeleteRegistrationPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at once with a RuntimeException.
        if (context instanceof DeleteRegistrationPeopleListener) {
            mListener = (DeleteRegistrationPeopleListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement DeleteRegistrationPeopleListener");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mButton.setText(R.string.cancel);
        mButton.setTextColor(getResources().getColor(com.health.im.R.color.primary));
        mButton.setBackgroundResource(com.health.im.R.drawable.hos_detail_call_bg);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
        mSystemTitle.setRightBtn(mActivity.getString(R.string.delete), systemTitleRightListener);
    }

    @Override
    protected void initData() {
        super.initData();

        // Created before the null check, so the confirm dialog always has a presenter once
        // initData has run.
        mDeleteRegistrationPeoplePresenter = new DeleteRegistrationPeoplePresenterImpl(this, mActivity);

        PersonModel personModel = getData();
        // With no model the method stops after logging, so no instruction or list is shown.
        if (personModel == null) {
            Logger.d(TAG, "personModel can not be null!");
            return;
        }

        initInstruction();

        List<Person> tempList = personModel.getPerson_array();
        // The list is used directly, so the model must hold a non-null person array.
        if (tempList.isEmpty()) {
            showEmptyDataView();
        } else {
            mAdapter.alertData(tempList);
        }
    }

    @Override
    public void onDeleteCardsSuccess(PersonModel data) {
        // Stores the server's model first, then asks the host to switch screens, passing this
        // fragment's arguments.
        setData(data);
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        RegistrationCard registrationCard = null;
        // Both real and virtual card rows carry a card. Any other child view leaves it null, and
        // the tap is consumed with no change.
        if (v instanceof RegistrationCardItemView) {
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            registrationCard = view.getRegistrationCard();
        } else if (v instanceof VirtualRegistrationCardItemView) {
            VirtualRegistrationCardItemView view = (VirtualRegistrationCardItemView) v;
            registrationCard = view.getVirtualRegistrationCard();
        }
        if (registrationCard == null){
            Logger.e(TAG,"onChildClick,RegistrationCard is null");
            return true;
        }
        // Because this is a toggle, a second tap on the same card deselects it.
        // notifyDataSetChanged redraws the rows from the updated flag.
        registrationCard.setSelected(!registrationCard.isSelected());
        mAdapter.notifyDataSetChanged();
        return true;
    }

    @OnClick(com.linhe.people.R.id.button)
    public void onCancelBtnClicked(){
        gotoDisplayRegistrationPeopleFragment();
    }

    @Override
    public void onBackBtnPressed() {
        gotoDisplayRegistrationPeopleFragment();
    }

    /**
     * 删除就诊人
     */
    private void deleteCards(String cardIds) {
        // With null or empty ids no dialog is shown and nothing is stored.
        if (TextUtils.isEmpty(cardIds)){
            return;
        }

        mCardIds = cardIds;

        showConfirmDialog();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    private void gotoDisplayRegistrationPeopleFragment(){
        // onDetach clears mListener, so navigation requests after detach do nothing.
        if (mListener != null){
            mListener.gotoDisplayRegistrationPeopleFragment(getArguments());
        }
    }

    private void showConfirmDialog() {
        // The first call builds the dialog through the factory. Later calls show the saved
        // instance again, which works because its delete handler reads mCardIds rather than a
        // captured value.
        if (mConfirmDialog == null) {
            mConfirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    mActivity,
                    getString(R.string.summary_my_cards_list_delete_confirm_content),
                    getString(com.linhe.people.R.string.common_cancel),
                    getString(com.linhe.people.R.string.btn_delete),
                    null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The dialog is dismissed before the request starts, and the presenter
                            // then shows its progress indicator.
                            mConfirmDialog.dismiss();

                            mDeleteRegistrationPeoplePresenter.deleteRegistrationPeople(mCardIds);
                        }
                    },0,com.seldafen.R.color.text_enable_color);
        } else {
            mConfirmDialog.show();
        }
    }
}
