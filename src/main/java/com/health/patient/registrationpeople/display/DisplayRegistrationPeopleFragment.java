/*
 * Main screen listing the user's registered people and their cards. On start it shows the model
 * passed in, or asks the presenter to fetch one. A tap on a real card opens a detail dialog, and
 * the bottom button asks the host to add a person. The title's right button opens a popup menu
 * whose entries send the host to the delete or set-default screens, and it is enabled only while
 * the list has people. The host must implement the listener, which onAttach checks. The back key
 * and the left title button finish the activity.
 */
package com.health.patient.registrationpeople.display;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.health.patient.registrationpeople.RefreshUIable;
import com.health.patient.registrationpeople.RegistrationPeopleBaseFragment;
import com.health.patient.registrationpeople.add.AddRegistrationPeopleListener;
import com.health.patient.registrationpeople.refresh.RefreshRegistrationPeopleContract;
import com.health.patient.registrationpeople.refresh.RefreshRegistrationPeoplePresenterImpl;
import com.health.patient.registrationpeople.view.PopupWindowAdapter;
import com.health.patient.registrationpeople.view.RegistrationCardItemView;
import com.linhe.people.R;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;

import java.util.Arrays;
import java.util.List;

public class DisplayRegistrationPeopleFragment extends RegistrationPeopleBaseFragment
        implements DisplayRegistrationPeopleContract.DisplayRegistrationPeopleView, RefreshUIable,
        RefreshRegistrationPeopleContract.RefreshRegistrationPeopleView {

    /**
     * The menu's click switch maps tapped positions to these values, so they must follow the order
     * of items in registration_card_pop_menu.
     */
    private final static int ITEM_DELETE_CARD = 0;//删除就诊人
    private final static int ITEM_MODIFY_DEFAULT_CARD = 1;//修改默认就诊人

    private DisplayRegistrationPeopleListener mListener;
    private RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter mRefreshPresenter;
    private DisplayRegistrationPeopleContract.DisplayRegistrationPeoplePresenter mDisplayRegistrationPeoplePresenter;

    private PopupWindow mManagePopupWindow;
    private View mPopupWindowView;

    private static final String FRAGMENT_TAG_DETAIL = "detail";
    private RegistrationCardDetailDialogFragment mDialogFragment;

    private final View.OnClickListener systemTitleRightListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showManageMenu();
        }
    };

    private final View.OnClickListener systemTitleLeftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mActivity.finish();
        }
    };

    public interface DisplayRegistrationPeopleListener extends AddRegistrationPeopleListener{

        void gotoDeleteRegistrationPeopleFragment(Bundle args);
        void gotoSetDefaultRegistrationCardFragment(Bundle args);
    }

    public static DisplayRegistrationPeopleFragment newInstance(Bundle args) {
        DisplayRegistrationPeopleFragment fragment = new DisplayRegistrationPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Any host that does not implement the listener fails at once with a RuntimeException.
        if (context instanceof DisplayRegistrationPeopleListener) {
            mListener = (DisplayRegistrationPeopleListener) context;
        }else{
            throw new RuntimeException(context.toString() + " must implement DisplayRegistrationPeopleListener");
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
        mSystemTitle.setLeftBtn("", systemTitleLeftListener);
        mSystemTitle.setRightBtn(mActivity.getString(R.string.manager), systemTitleRightListener);

        refreshRightBtnEnableStatus();
    }

    @Override
    protected void initData() {

        // Both presenters are built before super.initData. syncData skips a null presenter and
        // would otherwise do nothing.
        mRefreshPresenter = new RefreshRegistrationPeoplePresenterImpl(this,mActivity);
        mDisplayRegistrationPeoplePresenter = new DisplayRegistrationPeoplePresenterImpl(this,mActivity);

        super.initData();

        PersonModel personModel  = getData();
        // With no model passed in, the data is fetched from the server instead, and the list fills
        // later through refreshUI.
        if(personModel == null){
            syncData();
        }else{
            initInstruction();
            refreshRightBtnEnableStatus();

            List<Person> tempList = personModel.getPerson_array();
            if (tempList.isEmpty()) {
                showEmptyDataView();
            } else {
                // Selection state is cleared before the list is shown, because on this screen a
                // tap opens card details instead of selecting.
                clearCardSelectedStatus();
                clearPersonSelectedStatus();
                mAdapter.alertData(tempList);
            }
        }
    }

    @Override
    public void syncData(){
        // Does nothing if initData has not yet created the presenter.
        if(mDisplayRegistrationPeoplePresenter != null) {
            mDisplayRegistrationPeoplePresenter.getRegistrationPeople();
        }
    }

    @Override
    public void refreshUI(PersonModel personModel) {
        super.refreshUI(personModel);
        // After the base has handled the model, the adapter is refilled from the people list and
        // the manage button is re-evaluated.
        mAdapter.alertData(getRegistrationPeopleList());
        refreshRightBtnEnableStatus();
    }

    private void refreshRightBtnEnableStatus(){
        // For example, an empty list disables the manage button, so the menu cannot open when
        // there is nobody to delete or set as default.
        if (getRegistrationPeopleList().size()>0){
            mSystemTitle.setRightBtnEnable(true);
        }else {
            mSystemTitle.setRightBtnEnable(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Only real card rows open details. Every other child tap is still consumed, because the
        // method always returns true.
        if (v instanceof RegistrationCardItemView){
            RegistrationCardItemView view = (RegistrationCardItemView) v;
            RegistrationCard card = view.getRegistrationCard();

            showCardDetail(card);
        }

        return true;
    }

    @Override
    public void onBackBtnPressed() {
        mActivity.finish();
    }

    @OnClick(com.linhe.people.R.id.button)
    public void onAddBtnClicked(){
        if (mListener != null){
            mListener.addRegistrationPeople();
        }
    }

    @Override
    protected View.OnClickListener getRebindListener() {
        // Each call creates a new listener that holds the refresh presenter and reads the person
        // id from the clicked view's tag.
        return new RebindListener(mRefreshPresenter);
    }

    private void showManageMenu() {
        // The popup, its list and its handlers are built on the first open only. Later opens reuse
        // them at the same position.
        if(mManagePopupWindow == null){
            mPopupWindowView = mActivity.getLayoutInflater().inflate(com.health.im.R.layout.registration_card_conversation_pop_menu, null);

            mManagePopupWindow = new PopupWindow(mPopupWindowView,
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
            mManagePopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

            ListView lv = (ListView) mPopupWindowView.findViewById(com.health.im.R.id.menu);
            PopupWindowAdapter adapter = new PopupWindowAdapter(mActivity);
            lv.setAdapter(adapter);

            List<String> items = Arrays.asList(getResources().getStringArray(R.array.registration_card_pop_menu));

            adapter.alertData(items);
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A position outside the two known values runs no action, but the popup is
                    // still dismissed.
                    switch (position){
                        case ITEM_DELETE_CARD:
                            onDeleteBtnClicked();
                            break;
                        case ITEM_MODIFY_DEFAULT_CARD:
                            onSetDefaultCardClicked();
                            break;
                    }

                    mManagePopupWindow.dismiss();
                }
            });

            // Touches that reach the popup's root view dismiss it, and returning false leaves the
            // event unconsumed.
            mPopupWindowView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mManagePopupWindow.dismiss();
                    return false;
                }
            });

            // Anchored at the top right, with the y offset equal to the status bar height plus the
            // title height, so the menu opens just below the title bar.
            mManagePopupWindow.showAtLocation(mPopupWindowView, Gravity.TOP | Gravity.RIGHT,
                    (int)getResources().getDimension(R.dimen.square_menu_x_offset),
                    SystemFunction.getStatusBarHeight(mActivity) + (int)getResources().getDimension(com.seldafen.R.dimen.title_height));
        }else{
            mManagePopupWindow.showAtLocation(mPopupWindowView, Gravity.TOP | Gravity.RIGHT,
                    (int)getResources().getDimension(R.dimen.square_menu_x_offset),
                    SystemFunction.getStatusBarHeight(mActivity) + (int)getResources().getDimension(com.seldafen.R.dimen.title_height));
        }
    }

    /**
     * 删除就诊人
     */
    public void onDeleteBtnClicked() {
        if (mListener != null){
            // Passes this fragment's own arguments, so the next screen receives the same bundle.
            mListener.gotoDeleteRegistrationPeopleFragment(getArguments());
        }
    }

    /**
     * 切换默认就诊人
     */
    public void onSetDefaultCardClicked(){
        if (mListener != null){
            mListener.gotoSetDefaultRegistrationCardFragment(getArguments());
        }
    }

    public void showCardDetail(RegistrationCard card) {
        // A null card only logs, and no dialog is shown.
        if (card == null){
            Logger.e(TAG,"showCardDetail,RegistrationCard is null");
            return;
        }
        // One dialog fragment is kept and reused. The isAdded check stops a second show, along
        // with new data, while it is already on screen.
        if (mDialogFragment == null) {
            mDialogFragment = RegistrationCardDetailDialogFragment.newInstance();
        }

        if (!mDialogFragment.isAdded()) {
            mDialogFragment.setData(card);
            mDialogFragment.show(getFragmentManager(), FRAGMENT_TAG_DETAIL);
        }
    }

    private static final class RebindListener implements View.OnClickListener{

        private final String TAG = this.getClass().getSimpleName();
        private final RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter presenter;

        RebindListener(RefreshRegistrationPeopleContract.RefreshRegistrationPeoplePresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onClick(View v) {
            // The tag is cast to String. A null or empty id only logs and triggers no refresh.
            String personId = (String) v.getTag();
            if (TextUtils.isEmpty(personId)){
                Logger.d(TAG,"RebindListener:personId is empty!");
                return;
            }
            presenter.refreshRegistrationPeople(personId);
        }
    }
}
