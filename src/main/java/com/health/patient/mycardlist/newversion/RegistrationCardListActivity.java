/*
 * Shows the user's registration cards in a pull-to-refresh list and lets the user add, bind,
 * delete, refresh or set a default card. When the screen is opened with a from_type extra, it also
 * lets the user pick a card and return it. onCreate reads the launch extras, builds the adapter
 * and four presenters, each given this activity as both context and view, then starts the first
 * load. The view callbacks each refill the shared mRegistrationCardList in place and hand it to
 * the adapter, then toggle the empty, normal or error view depending on the callback. Row actions
 * arrive as event objects in onEventMainThread, which starts the matching presenter call or asks
 * for delete confirmation.
 */
package com.health.patient.mycardlist.newversion;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.IntentUtils;
import com.health.patient.registrationcard.DeleteRegistrationCardPresenter;
import com.health.patient.registrationcard.DeleteRegistrationCardView;
import com.health.patient.registrationcard.RegistrationCardListView;
import com.health.patient.registrationcard.RegistrationCardPresenter;
import com.health.patient.registrationcard.newversion.DeleteRegistrationCardPresenterImpl;
import com.health.patient.registrationcard.newversion.RefreshRegistrationCardPresenter;
import com.health.patient.registrationcard.newversion.RefreshRegistrationCardPresenterImpl;
import com.health.patient.registrationcard.newversion.RefreshRegistrationCardView;
import com.health.patient.registrationcard.newversion.RegistrationCardPresenterImpl;
import com.health.patient.registrationcard.setdefault.SetDefaultRegistrationCardPresenter;
import com.health.patient.registrationcard.setdefault.SetDefaultRegistrationCardPresenterImpl;
import com.health.patient.registrationcard.setdefault.SetDefaultRegistrationCardView;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.patientbase.bean.RegistrationCard;
import com.evtario.patientbase.bean.RegistrationCardModel;
import com.evtario.patientbase.event.DeleteRegistrationCardEvent;
import com.evtario.patientbase.event.QueryRegistrationCardEvent;
import com.evtario.patientbase.event.RefreshRegistrationCardEvent;
import com.evtario.patientbase.event.SelectVisitCardEvent;
import com.evtario.patientbase.event.SetDefaultCardEvent;
import com.evtario.patientbase.event.ShowHelpInfoEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The class implements one view interface per presenter, so all four presenters report into the
 * same screen. Each callback checks isFinishing before touching any view.
 */
public class RegistrationCardListActivity extends PatientBaseActivity implements AdapterView.OnItemClickListener, RegistrationCardListView, DeleteRegistrationCardView, RefreshRegistrationCardView, SetDefaultRegistrationCardView {
    private PullToRefreshListView mPullListView;
    private RelativeLayout mEmptyView, mNormalView;
    private PageNullOrErrorView mPageNullOrErrorView;
    private Dialog mConfirmDialog;
    private RegistrationCardAdapter mAdapter;
    /**
     * Filled in place by dealWithResponse, the refresh event and the set-default, refresh-card and
     * delete results, so it is never null and stays the same list object.
     */
    private List<RegistrationCard> mRegistrationCardList = new ArrayList<RegistrationCard>();
    /**
     * Set only by a DeleteRegistrationCardEvent and used only to take its id; the delete request
     * waits until the user confirms the dialog.
     */
    private RegistrationCard mDeletingRegistrationCard;
    /**
     * mRequestType holds the from_type extra; when it is non-null the list acts as a picker.
     * mDeletingCardID is read when the delete button is tapped, not when the dialog is built.
     */
    private String mDeletingCardID, mRequestType;
    /**
     * Read from is_start_from_appoint, default false, and only passed on to the add-card screen.
     */
    private boolean mIsStartFromAppoint;
    private RegistrationCardPresenter presenter;
    private RefreshRegistrationCardPresenter mRefreshRegistrationCardPresenter;
    private DeleteRegistrationCardPresenter mDeleteRegistrationCardPresenter;
    private SetDefaultRegistrationCardPresenter mSetDefaultRegistrationCardPresenter;

    private static final String TAG = RegistrationCardListActivity.class.getSimpleName();
    /**
     * Config keys looked up for this activity by TAG; initTitle checks them for
     * CardUsageDescription.
     */
    private List<String> mActivityConfigs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_card_list);

        // This must run before initTitle, which calls contains on this list and would fail on a
        // null field.
        mActivityConfigs = PatientUtil.getActivityConfigs(this, TAG);

        initTitle();



        RegistrationCard registrationCard = null;
        // Without extras, mRequestType stays null and registrationCard stays null, so the screen
        // opens as a plain list with no row clicks and no preselected card id.
        Bundle bd = getIntent().getExtras();
        if (bd != null ){
            mRequestType = bd.getString("from_type");
            registrationCard = (RegistrationCard) bd.getParcelable("registerCard_info");
            mIsStartFromAppoint = bd.getBoolean("is_start_from_appoint",false);
        }

        mPullListView = (PullToRefreshListView)findViewById(R.id.registration_card_list);
        ListView mListView = mPullListView.getRefreshableView();
        mEmptyView = (RelativeLayout)findViewById(R.id.layout_no_data);
        mNormalView = (RelativeLayout) findViewById(R.id.layout_with_data);

        // cardID stays null unless a card was passed in. The adapter's second argument is true
        // only when no from_type was given. For example, a launch with from_type set passes false
        // and a card id, and makes rows clickable below.
        String cardID = null;
        if (registrationCard != null)
            cardID = registrationCard.getCard_id();
        mAdapter = new RegistrationCardAdapter(this, mRequestType == null,cardID);
        mListView.setAdapter(mAdapter);

        // Row clicks are wired only in picker mode; onItemClick also rechecks mRequestType before
        // acting.
        if (mRequestType != null) {
            mListView.setOnItemClickListener(this);
        }

        // Only pull-down is enabled, which is why the pull-up callback below is left empty.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                syncRegistrationCardList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        mPageNullOrErrorView=(PageNullOrErrorView)findViewById(com.seldafen.R.id.page_status_view);

        // All four presenters must exist before the syncRegistrationCardList call below, which
        // uses presenter.
        presenter = new RegistrationCardPresenterImpl(this, this);
        mRefreshRegistrationCardPresenter = new RefreshRegistrationCardPresenterImpl(this, this);
        mDeleteRegistrationCardPresenter = new DeleteRegistrationCardPresenterImpl(this, this);
        mSetDefaultRegistrationCardPresenter = new SetDefaultRegistrationCardPresenterImpl(this, this);

        // The loading view shown here is cleared later by hideProgress, which also ends the pull
        // spinner.
        showProgress();
        syncRegistrationCardList();
    }


    private void initTitle(){
        decodeSystemTitle(R.string.summary_my_cards_list_title, backClickListener);
        // The help button is added only when the config lists CardUsageDescription; it opens the
        // card prompt URL in a web view titled with the same string as the button.
        if(mActivityConfigs.contains("CardUsageDescription")){
            overrideTitleActionBtn(R.string.summary_my_cards_list_menu, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoWebview();
                }
            });
        }
    }

    private void gotoWebview(){
        String url = SystemFunction.getCardPromptUrl();
        String title = getString(R.string.summary_my_cards_list_menu);
        PatientUiUtils.gotoWebViewActivity(RegistrationCardListActivity.this, title, url);
    }

    /**
     * The first load, pull-down refresh and the page reload event all go through this single call.
     */
    private void syncRegistrationCardList() {
        presenter.getRegistrationCardArray();
    }

    @Override
    public void showProgress(){
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        // View work is skipped once the activity is finishing. The method ends both the loading
        // view and the pull-to-refresh spinner, so it covers loads started either way.
        if(!isFinishing()){
            dismissLoadingView();
            mPullListView.onRefreshComplete();
        }
    }

    @Override
    public void dealWithSetDefaultResult(String result) {
        // The success toast is shown before parsing, so it appears even when data is missing or
        // the model fails to parse. In those cases the list and views stay as they were.
        if(!isFinishing()){
            hideProgress();
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_set_default_success);

            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            if (data == null){
                Logger.d(TAG, "Registration Card data is null");
                return;
            }
            RegistrationCardModel mRegistrationCardModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCardModel.class);
            if (mRegistrationCardModel == null){
                Logger.d(TAG, "Registration Card model is null result = "+result);
                return;
            }
            // This refills the list in place with the model's array, or empties it when that is
            // null, and it does not change the empty or normal view.
            mRegistrationCardList.clear();
            if (mRegistrationCardModel.getCard_array() != null) {
                mRegistrationCardList.addAll(mRegistrationCardModel.getCard_array());
            }
            mAdapter.alertData(mRegistrationCardList);
        }
    }

    /**
     * Exactly one of the two layouts is visible after each call.
     */
    private void showEmptyView(boolean show){
        if (show){
            mEmptyView.setVisibility(View.VISIBLE);
            mNormalView.setVisibility(View.GONE);
        }else{
            mEmptyView.setVisibility(View.GONE);
            mNormalView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void dealWithResponse(String result){
        if(!isFinishing()){
            // The error page is hidden first, so a no-internet view left over from an earlier
            // failure does not cover the new result.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            PageNullOrErrorView.hide(mPageNullOrErrorView, mNormalView);
            // A missing data object, an unparseable model and a null array all show the empty view
            // without clearing the list. The adapter's previous rows stay behind the hidden normal
            // view.
            if (data == null){
                showEmptyView(true);
                return;
            }

            RegistrationCardModel mRegistrationCardModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCardModel.class);
            if (mRegistrationCardModel == null){
                showEmptyView(true);
                Logger.e(TAG, "dealWithResponse, invalid Registration Card model result = "+result);
                return;
            }

            if (mRegistrationCardModel.getCard_array() == null){
                showEmptyView(true);
                Logger.d(TAG, "Registration Card list is empty.");
                return;
            }

            // This is the branch that switches the views both ways. For example, a server array of
            // 2 cards leaves 2 rows and the normal view, while an empty array shows the empty
            // view.
            mRegistrationCardList.clear();
            mRegistrationCardList.addAll(mRegistrationCardModel.getCard_array());
            mAdapter.alertData(mRegistrationCardList);
            if (mRegistrationCardList.isEmpty()){
                showEmptyView(true);
                return;
            }else{
                showEmptyView(false);
            }

        }
    }

    @Override
    public void setHttpException(String error) {
        if(!isFinishing()){
            // Only the pull spinner is ended here. Without network, the normal view is hidden and
            // the no-internet page shown; its reload comes back as a PageStatusReloadEvent.
            // Otherwise the error text is shown as a toast.
            mPullListView.onRefreshComplete();
            if (!Utils.isNetworkAvailable(this)) {
                mNormalView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            } else {
                ToastUtil.getInstance(this).makeText(error);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event){
        // Each branch matches one event type by instanceof. Every event is ignored once the
        // activity is finishing.
        if(!isFinishing()){
            if (event instanceof RegistrationCard) {
                // A card posted on its own goes to the top of the list; the empty and normal views
                // are not switched here.
                mRegistrationCardList.add(0, (RegistrationCard) event);
                mAdapter.alertData(mRegistrationCardList);
            }else if (event instanceof DeleteRegistrationCardEvent){
                DeleteRegistrationCardEvent dEvent = (DeleteRegistrationCardEvent) event;
                // This only remembers the card; the delete request is sent from the dialog's
                // delete button.
                mDeletingRegistrationCard = dEvent.getRegistrationCard();
                mDeletingCardID = mDeletingRegistrationCard.getCard_id();
                showConfirmDialog();
            }else if (event instanceof QueryRegistrationCardEvent){
                QueryRegistrationCardEvent qEvent = (QueryRegistrationCardEvent) event;
                RegistrationCard queryingCard = qEvent.getRegistrationCard();
                // A refresh is requested only for a card with an empty card number. A card that
                // already has a number is ignored and no progress is shown.
                if (TextUtils.isEmpty(queryingCard.getCard_no())) {
                    showProgress();
                    mRefreshRegistrationCardPresenter.refreshRegistrationCard(queryingCard.getCard_id());
                }
            }else if (event instanceof RefreshRegistrationCardEvent){
                RefreshRegistrationCardEvent rEvent = (RefreshRegistrationCardEvent) event;
                // The whole list is replaced with the event's data, and the views switch both ways
                // as in dealWithResponse.
                mRegistrationCardList.clear();
                mRegistrationCardList.addAll(rEvent.getEventData());
                mAdapter.alertData(mRegistrationCardList);
                if (mRegistrationCardList.isEmpty()) {
                    showEmptyView(true);
                } else {
                    showEmptyView(false);
                }

            }else if (event instanceof SetDefaultCardEvent){
                SetDefaultCardEvent setEvent = (SetDefaultCardEvent) event;
                RegistrationCard defaultCard = setEvent.getEventData();
                // The loading view started here is ended by hideProgress in
                // dealWithSetDefaultResult.
                showProgress();
                mSetDefaultRegistrationCardPresenter.setDefaultRegistrationCard(defaultCard.getCard_id());
            } else if (event instanceof ShowHelpInfoEvent) {
                ToastUtil.getInstance(mContext).showPromptDialog(R.string.dialog_content_prompt_no_card);
            }else if(event instanceof PageStatusReloadEvent){
                // Reload runs only with network; otherwise a toast is shown and the error page
                // stays up.
                if (Utils.isNetworkAvailable(this)) {
                    showProgress();
                    syncRegistrationCardList();
                }else{
                    Toast.makeText(this, com.health.im.R.string.tip_no_network, Toast.LENGTH_SHORT).show();
                }
            }
            // Every event, matched or not, is also passed to the base class, but only while the
            // activity is not finishing.
            super.onEventMainThread(event);
        }
    }

    public void doAddCard(View v) {
        String functionID = null;
        // The callback extra is forwarded only when it is non-empty; otherwise functionID stays
        // null. The second argument is always an empty string here.
        if (getIntent().getExtras() != null && !StringUtil.isEmpty(getIntent().getExtras().getString("callback"))) {
            functionID = getIntent().getExtras().getString("callback");
        }
        IntentUtils.gotoAddRegistrationCardActivity(RegistrationCardListActivity.this,
                "", mIsStartFromAppoint, functionID);
    }

    public void doBindCard(View v) {
        startActivity(new Intent(this, BindRegistrationCardActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any row view that is not a RegistrationCardItemView is ignored.
        if (RegistrationCardItemView.class.isInstance(view)) {
            RegistrationCardItemView itemView = (RegistrationCardItemView) view;
            RegistrationCard card = itemView.getRegistrationCard();
            if (card == null || mRequestType == null){
                return;
            }

            // The chosen card is posted with the callback id when one was given, then the screen
            // finishes. The caller receives the choice only through this posted event.
            if (getIntent().getExtras() != null && !StringUtil.isEmpty(getIntent().getExtras().getString("callback"))) {
                postEventBus(new SelectVisitCardEvent(card,  getIntent().getExtras().getString("callback")));
            } else {
                postEventBus(new SelectVisitCardEvent(card));
            }
            finish();
        }

    }

    private void showConfirmDialog() {
        // The dialog is built once, on the first delete event, and later events reuse it. Its
        // button reads mDeletingCardID at tap time, so it deletes the card from the most recent
        // delete event, not the first one.
        if (mConfirmDialog == null){
            mConfirmDialog = MyDialogFactory.getDialogFactory().showCommonDialog(mContext,
                    getString(R.string.summary_my_cards_list_delete_confirm_content),
                    getString(R.string.common_cancel), getString(R.string.btn_delete), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mConfirmDialog.dismiss();
                            showProgress();
                            mDeleteRegistrationCardPresenter.deleteRegistrationCard(mDeletingCardID);
                        }
                    }, 0, com.seldafen.R.color.text_enable_color);
        }else{
            mConfirmDialog.show();
        }
    }

    @Override
    public void dealWithRefreshResult(String result) {
        if(!isFinishing()){
            // As in the set-default result, the toast comes before parsing, so it shows even when
            // nothing can be read.
            hideProgress();
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_refresh_success);

            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            if (data == null){
                Logger.d(TAG, "Registration Card data is null");
                return;
            }
            RegistrationCardModel mRegistrationCardModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCardModel.class);
            if (mRegistrationCardModel == null){
                Logger.d(TAG, "Registration Card model is null result = "+result);
                return;
            }
            // A null array empties the list, but neither the empty view nor the normal view is
            // toggled after a refresh.
            mRegistrationCardList.clear();
            if (mRegistrationCardModel.getCard_array() != null) {
                mRegistrationCardList.addAll(mRegistrationCardModel.getCard_array());
            }
            mAdapter.alertData(mRegistrationCardList);
        }
    }

    @Override
    public void dealWithDeleteResult(String result) {
        if(!isFinishing()){
            hideProgress();
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_delete_success);

            // The success toast above has already been shown by the time data is checked here.
            JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
            if (data == null){
                Logger.d(TAG, "Registration Card data is null");
                return;
            }
            RegistrationCardModel mRegistrationCardModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), RegistrationCardModel.class);
            if (mRegistrationCardModel == null){
                Logger.d(TAG, "Registration Card model is null result = "+result);
                return;
            }
            // The list is refilled in place from the server's array. Null and empty both switch to
            // the empty view, but a non-empty result does not switch the normal view back on.
            mRegistrationCardList.clear();
            if (mRegistrationCardModel.getCard_array() != null) {
                mRegistrationCardList.addAll(mRegistrationCardModel.getCard_array());
            }
            mAdapter.alertData(mRegistrationCardList);
            // The field is assigned once and never set to null, so only isEmpty decides this.
            // Deleting the only card, for example, returns an empty array and switches to the
            // empty view.
            if (mRegistrationCardList == null || mRegistrationCardList.isEmpty()){
                mEmptyView.setVisibility(View.VISIBLE);
                mNormalView.setVisibility(View.GONE);
            }
        }
    }
}
