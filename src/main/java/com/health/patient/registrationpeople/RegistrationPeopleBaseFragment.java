/*
 * Base screen that lists people and their registration cards in an expandable list; subclasses
 * supply the title, the click behaviour and the back handling. The hosting activity must implement
 * DataInteractionListener, and every data read or write goes through it, so the person list and
 * its selection flags are shared with the activity. On view creation the title is set, the list
 * and its adapter are built, and the adapter is refreshed. The public show and hide methods switch
 * between the list, an empty-data layout and the error page, and onDetach clears the selection
 * flags.
 */
package com.health.patient.registrationpeople;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.linhe.people.R;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.Person;
import com.evtario.patientbase.bean.PersonModel;
import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.app.BaseFragment;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.List;
import java.util.ListIterator;

public abstract class RegistrationPeopleBaseFragment extends BaseFragment implements ExpandableListView
        .OnChildClickListener, ExpandableListView.OnGroupClickListener, PullToRefreshBase.OnRefreshListener2<
        ExpandableListView> {

    @BindView(R.id.system_title)
    protected SystemTitle mSystemTitle;
    @BindView(R.id.registration_card_list)
    protected PullToRefreshExpandableListView mPullToRefreshExpandableListView;
    @BindView(R.id.instructions)
    TextView mInstruction;
    @BindView(R.id.nulldata)
    RelativeLayout mNullData;
    @BindView(R.id.nullpage)
    PageNullOrErrorView mNullPage;
    @BindView(R.id.button)
    protected TextView mButton;
    @BindView(com.health.im.R.id.content_view)
    View mContentView;

    protected final String TAG = getClass().getSimpleName();
    protected RegistrationPeopleAdapter mAdapter;
    /**
     * Read from the "status" argument in onCreate and passed to the adapter; it stays 0 when the
     * fragment has no arguments.
     */
    private int mStatus;
    protected ExpandableListView mExpandableListView;

    /**
     * Kept from onViewCreated so showProgress can attach the loading view to this fragment's root.
     */
    private View mRootView;
    private DataInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // All data access later calls through mListener, so a host without the interface fails
        // here at attach time rather than on first use.
        if (!(context instanceof DataInteractionListener)) {
            throw new RuntimeException(context.toString() + " must implement GetDataListener");
        }
        mListener = (DataInteractionListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mStatus = getArguments().getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_registration_people_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRootView = view;
        // initView runs before initData, and the notify below needs initData to have assigned
        // mAdapter, so an override of initData must still create it.
        initView();
        initData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        mListener.recordCurrentFragment(this);
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Selection flags live on the host's shared Person and card objects, so they are reset
        // here rather than outlasting the fragment.
        clearSelectStatus();
    }

    protected void initView() {
        initTitle();
    }

    protected void initTitle() {
        setTitle();
    }

    protected void setTitle() {
        mSystemTitle.setTitle(getString(R.string.summary_my_cards_list_title));
    }

    protected void initData() {
        // Pull-to-refresh is disabled here, which is why the two refresh callbacks below are
        // empty.
        mPullToRefreshExpandableListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mExpandableListView = mPullToRefreshExpandableListView.getRefreshableView();
        // mStatus must already be read in onCreate; both listeners come from overridable hooks,
        // and the rebind one is null unless a subclass supplies it.
        mAdapter = new RegistrationPeopleAdapter(mActivity, mStatus, mExpandableListView,
                getVirtualCardDescriptionListener(), getRebindListener());
        mExpandableListView.setAdapter(mAdapter);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setOnGroupClickListener(this);
        mExpandableListView.setOnChildClickListener(this);
    }

    /**
     * Because this returns null, the adapter gets no rebind handler unless a subclass overrides
     * it.
     */
    protected View.OnClickListener getRebindListener() {
        return null;
    }


    protected View.OnClickListener getVirtualCardDescriptionListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDeclareEntity may return null, as initInstruction checks; a missing entity or
                // an empty tip falls back to the no-card prompt.
                PersonModel.DeclareEntity declare = getDeclareEntity();
                String prompt = declare == null ? null : declare.getVirtual_tip();
                if (TextUtils.isEmpty(prompt)) {
                    prompt = getString(R.string.dialog_content_prompt_no_card);
                }
                ToastUtil.getInstance(mActivity).showPromptDialog(prompt);
            }
        };
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {

    }

    public abstract void onBackBtnPressed();

    public void showProgress() {
        // Shows the loading view only when none exists yet or it is not currently shown, so
        // repeated calls do not show it again.
        if (loadingView == null || !loadingView.isShown()) {
            showLoadingView(mRootView);
        }
    }

    public void hideProgress() {
        dismissLoadingView();
    }

    /**
     * Hides the list and the error page, and shows the empty-data layout inside the content view.
     */
    public void showEmptyDataView() {
        mContentView.setVisibility(View.VISIBLE);
        mPullToRefreshExpandableListView.setVisibility(View.GONE);
        mNullData.setVisibility(View.VISIBLE);
        mNullPage.setVisibility(View.GONE);
    }

    /**
     * Hides mContentView and lets PageNullOrErrorView display the error state on mNullPage.
     */
    public void showErrorResponseView() {
        mContentView.setVisibility(View.GONE);
        PageNullOrErrorView.showResponseErrorView(mNullPage);
    }

    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(mActivity).showPromptDialog(error);
    }

    /**
     * Undoes both the empty state and the error state: the helper handles mNullPage and
     * mContentView, then the list is shown and the empty layout hidden.
     */
    public void hidePageNullOrErrorView() {
        PageNullOrErrorView.hide(mNullPage, mContentView);
        mPullToRefreshExpandableListView.setVisibility(View.VISIBLE);
        mNullData.setVisibility(View.GONE);
    }

    public void showNoInternetView() {
        mContentView.setVisibility(View.GONE);
        PageNullOrErrorView.showNoInternetView(mNullPage);
    }

    public void refreshUI(PersonModel personModel) {
        // Data is stored through the host first, and only then is the instruction line updated
        // from the host's declare entity.
        setData(personModel);
        initInstruction();
    }

    public PersonModel.DeclareEntity getDeclareEntity() {
        return mListener.getDeclareEntity();
    }

    public List<Person> getRegistrationPeopleList() {
        return mListener.getRegistrationPeopleList();
    }

    public void setData(PersonModel data) {
        mListener.setData(data);
    }

    public PersonModel getData() {
        return mListener.getData();
    }


    public interface DataInteractionListener {
        PersonModel.DeclareEntity getDeclareEntity();

        List<Person> getRegistrationPeopleList();

        void setData(PersonModel data);

        PersonModel getData();

        void recordCurrentFragment(RegistrationPeopleBaseFragment registrationPeopleBaseFragment);
    }

    /**
     * Resets person and card flags in one pass, with the same effect as calling
     * clearPersonSelectedStatus and clearCardSelectedStatus; each person's card list must be
     * non-null.
     */
    private void clearSelectStatus() {
        for (Person person : getRegistrationPeopleList()) {
            person.setSelected(false);
            for (RegistrationCard card : person.getCard_info()) {
                card.setSelected(false);
            }
        }
    }


    /**
     * Clears card flags only, leaving person flags as they are.
     */
    protected void clearCardSelectedStatus() {
        ListIterator<Person> listIterable = getRegistrationPeopleList().listIterator();
        while (listIterable.hasNext()) {
            Person person = listIterable.next();
            ListIterator<RegistrationCard> cardIterable = person.getCard_info().listIterator();
            while (cardIterable.hasNext()) {
                RegistrationCard item = cardIterable.next();
                item.setSelected(false);
            }
        }
    }

    /**
     * Clears person flags only, leaving card flags as they are.
     */
    protected void clearPersonSelectedStatus() {
        ListIterator<Person> listIterable = getRegistrationPeopleList().listIterator();
        while (listIterable.hasNext()) {
            Person person = listIterable.next();
            person.setSelected(false);
        }
    }


    /**
     * Joins the ids of every selected card across all people with commas and skips empty ids:
     * selected ids "12", "" and "40" give "12,40", and no selection gives an empty string.
     */
    protected String getSelectedCardIds() {
        StringBuilder builder = new StringBuilder();
        ListIterator<Person> listIterable = getRegistrationPeopleList().listIterator();
        while (listIterable.hasNext()) {
            Person person = listIterable.next();
            ListIterator<RegistrationCard> cardIterable = person.getCard_info().listIterator();
            while (cardIterable.hasNext()) {
                RegistrationCard item = cardIterable.next();
                if (item.isSelected()) {
                    String cardId = item.getCard_id();
                    if (!TextUtils.isEmpty(cardId)) {
                        if (builder.length() == 0) {
                            builder.append(cardId);
                        } else {
                            builder.append(',').append(cardId);
                        }
                    }
                }
            }
        }
        return builder.toString();
    }

    public void initInstruction() {
        final PersonModel.DeclareEntity declare = getDeclareEntity();
        // With no declare entity the instruction view is left as it was.
        if (declare != null) {
            if (TextUtils.isEmpty(declare.getText())) {
                Logger.e("instruction text is null");
            } else {
                // The text is shown only when it is non-empty; otherwise the problem is logged and
                // visibility is left unchanged.
                mInstruction.setText(declare.getText());
                mInstruction.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(declare.getUrl())) {
                Logger.e("instruction url is null");
            } else {
                // The captured declare is read at click time, so the link opens the URL held when
                // this listener was set.
                mInstruction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String desc = getString(R.string.summary_my_cards_list_menu);
                        PatientUiUtils.gotoWebViewActivity(mActivity, desc, declare.getUrl());
                    }
                });
            }
        }
    }

    public boolean isFinishing() {
        // A missing activity counts as finishing, so a detached fragment is treated the same as a
        // closing one.
        return mActivity == null || mActivity.isFinishing();
    }
}
