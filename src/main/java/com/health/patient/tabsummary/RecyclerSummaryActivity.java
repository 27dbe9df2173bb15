/*
 * Builds a pull-to-refresh home screen of cards and sends taps on them to other screens. When the
 * content is set, it injects two presenters and appends one grid or image card for each item model
 * from getCardViewItem. It then requests the hospital's first-page data and the star and family
 * doctor lists. The SummaryContact.SummaryView and FamilyAndStarDoctorContract.View methods here
 * receive the results: refreshSummary, the build and remove doctor card methods, and the navigate
 * methods. Issued, news and feed cards are added only once, the first time a first-page model is
 * present. Shared state: mHos_guid gates every sync, mLastTime times click statistics, and
 * mLoginItem holds a tapped entry that needs login so onLoginCompleted can resume it.
 */
package com.health.patient.tabsummary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;

import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.adapter.FirstPageItemAdapter;
import com.peldavan.materialList.card.adapter.RecyclerHeaderAdapter;
import com.peldavan.materialList.card.adapter.RecyclerViewHolder;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.discussiongroup.DiscussionGroupActivity;
import com.health.patient.doctordetail.DoctorDetailActivity;
import com.health.patient.familydoctor.AddFamilyDoctorActivity;
import com.health.patient.hosdetail.news.HosDetailV3Activity;
import com.health.patient.hospitalizationbills.HospitalizationInfoActivity;
import com.health.patient.mydoctor.DoctorItemViewData;
import com.health.patient.mydoctor.SimpleDoctorAdapter;
import com.health.patient.mydoctor.SimpleDoctorItemView;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.summary.SummaryContact;
import com.health.patient.summary.SummaryPresenterImpl;
import com.health.patient.tabsearch.TabSearchDoctorActivity;
import com.health.patient.tabsummary.provider.IssuedCardOneStyleProvider;
import com.health.patient.tabsummary.provider.IssuedCardTwoStyleProvider;
import com.health.patient.tabsummary.provider.IssuedNewsProvider;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.mining.app.zxing.MipcaActivityCaptureActivity;
import com.evtario.appbase.bean.Data;
import com.evtario.appbase.bean.Entrys;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.bean.InfoListEntity;
import com.evtario.mvp.feed.DisplayFeedActivity;
import com.evtario.mvp.feed.FeedAdapter;
import com.evtario.mvp.feed.FeedImageAndTextItemView;
import com.evtario.mvp.feed.FeedOnlyImageItemView;
import com.evtario.mvp.feed.FeedOnlyTextItemView;
import com.evtario.patientbase.bean.DoctorInfo;
import com.evtario.patientbase.bean.FamilyDoctorInfo;
import com.evtario.patientbase.bean.Feed;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.patientbase.bean.News;
import com.evtario.patientbase.bean.PatientFirstPageModel;
import com.evtario.patientbase.event.RefreshFamilyDoctorStateEvent;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.app.BaseApplication;
import com.seldafen.event.NetWorkChangedEvent;
import com.seldafen.messagecenter.event.RefreshRedPointEvent;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.List;

import javax.inject.Inject;

public class RecyclerSummaryActivity extends NavigationActivity
        implements SummaryContact.SummaryView, FamilyAndStarDoctorContract.View {

    private static final String TAG = RecyclerSummaryActivity.class.getSimpleName();

    /**
     * Integer card tags for the two doctor cards. getCard and getCardByTag find cards again by
     * these values, so they must stay distinct.
     */
    private static final int TAG_CARD_FAMILY_DOCTOR = 1;
    private static final int TAG_CARD_STAR_DOCTOR = 2;
    private static final String CARD_STYLE_GRID_VIEW_2_COLUMNS_1 = "grid_view_2_columns_1";
    private static final String CARD_STYLE_HOSPITAL_IMAGE = "hospital_image";

    /**
     * Index where the news card is inserted. Index 1 puts it right after the first card in the
     * list.
     */
    private static final int POSITION_CARD_NEWS = 1;
    /**
     * Request code for the QR scan screen. onActivityResult matches on it.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;

    @BindView(R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @BindView(R.id.no_network_prompt)
    View mNetworkPromptLayout;
    @BindView(R.id.main_page_title)
    TextView mTitleView;

    @Inject
    FamilyAndStarDoctorPresenterImpl familyAndStarDoctorPresenter;
    @Inject
    SummaryPresenterImpl summaryPresenter;

    /**
     * Stays null until refreshSummary receives a model. While it is null, addIssuedCard does
     * nothing and gotoDetail/getHospitalInfo send only the guid.
     */
    protected PatientFirstPageModel mFirstpageModel;
    /**
     * Set once issued cards have been added. Pull-to-refresh calls refreshSummary again, and
     * without this flag the news, feed and special cards would be added a second time.
     */
    private boolean hasAddIssuedCard;
    /**
     * Entry to open after login. Grid and navigation-item taps set it only when the entry needs
     * login. A grid tap clears it first. handIssuedCardClick can also set it with a built
     * drug_order entry.
     */
    protected FirstPageItemInfo mLoginItem;

    protected String mHos_guid;
    /**
     * Time of the previous reported click, 0 before the first one. Each report passes the old
     * value and then resets it to now.
     */
    protected long mLastTime;

    MaterialListView mListView;
    protected Card issued;
    protected Card mNewsCard;
    protected Feed mFeed;
    /**
     * Holds the card built for a hospital_image style model. refreshHospitalImage swaps its
     * drawable when the first-page model has an image URL.
     */
    protected Card mHospitalImageCard;
    protected AdapterView.OnItemClickListener firstpageItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Cleared before the early returns. A tap that needs no login, or one that fails the
            // checks, therefore does not leave an earlier entry to be replayed by
            // onLoginCompleted.
            mLoginItem = null;

            // The item's RecyclerViewHolder is read from the view tag. Taps on views without a
            // holder or without an item are only logged.
            RecyclerViewHolder holder = (RecyclerViewHolder) view.getTag();
            if (holder == null) {
                Logger.d(TAG, "CommonListItemViewHolder is null");
                return;
            }
            if (holder.getItem() == null) {
                Logger.d(TAG, "set mLoginItem null");
                return;
            }
            FirstPageItemInfo info = (FirstPageItemInfo) holder.getItem();
            // The statistic is sent with the funcionid and the previous click time. mLastTime is
            // updated only after that.
            StatisticsUtils.reportSummaryClickEvent(RecyclerSummaryActivity.this, info.getFuncionid(), mLastTime);
            mLastTime = System.currentTimeMillis();
            // Only entries that need login are remembered. doPageNavigation runs either way.
            if (info.isNeedLogin()) {
                mLoginItem = info;
            }
            doPageNavigation(info);
        }
    };
    /**
     * Attached to R.id.panel on style-1 issued cards. It reads the single Data back from the
     * card's provider and routes it through handIssuedCardClick.
     */
    private final Action one_style_action = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    IssuedCardOneStyleProvider oneProvider = (IssuedCardOneStyleProvider) card.getProvider();
                    if (oneProvider != null) {
                        final Data oneData = oneProvider.getIssuedCard();
                        handIssuedCardClick(oneData);
                    }
                }
            });

    /**
     * Left panel of a style-3 issued card. It reads the left Data from the two-style provider.
     */
    private final Action two_style_left_action = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    IssuedCardTwoStyleProvider twoProvider = (IssuedCardTwoStyleProvider) card.getProvider();
                    if (twoProvider != null) {
                        final Data twoData = twoProvider.getLeftIssuedCard();
                        handIssuedCardClick(twoData);
                    }
                }
            });


    /**
     * Right panel of the same style-3 card. It reads the right Data from the provider.
     */
    private final Action two_style_right_action = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    IssuedCardTwoStyleProvider twoProvider = (IssuedCardTwoStyleProvider) card.getProvider();
                    final Data twoData = twoProvider.getRightnIssuedCard();
                    handIssuedCardClick(twoData);
                }
            });

    /**
     * Tapping the news title opens the issued list screen. It passes the literal arguments shown
     * and the announcements title string.
     */
    private final Action mNewsAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    IntentUtils.gotoCommonListIssued(RecyclerSummaryActivity.this,
                            "9", 2,
                            RecyclerSummaryActivity.this.getString(R.string.gonggaozixun_title));
                }
            });

    /**
     * Opens the feed screen only after addFeedIssuedCard has stored a non-null feed.
     */
    private final Action mFindMoreAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    if (mFeed != null) {
                        startActivityBase(DisplayFeedActivity.class, null);
                    }
                }
            });

    /**
     * Bound to the family doctor card's empty-list view, so it can be tapped only while that list
     * has no doctors.
     */
    private final ViewAction addFamilyDoctorAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    addFamilyDoctor();
                }
            });

    /**
     * Opens a chat with the tapped doctor, using the id and name held by the SimpleDoctorItemView.
     * Any other view type is logged and ignored.
     */
    private final AdapterView.OnItemClickListener onFamilyDoctorClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (view instanceof SimpleDoctorItemView) {
                SimpleDoctorItemView simpleDoctorItemView = (SimpleDoctorItemView) view;
                DoctorItemViewData doctorItemViewData = simpleDoctorItemView.getDoctorItemViewData();
                gotoSingleChatActivity(doctorItemViewData.getXbId(), doctorItemViewData.getName());
            } else {
                Logger.e(TAG, "Unknown view type!");
            }
        }
    };


    private final ViewAction searchDoctorAction = new ViewAction(this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    gotoSearchDoctorUI();
                }
            });

    /**
     * Star doctor tap. The statistic is reported before the type check, so taps on unknown views
     * are still counted. The item data is turned into a DoctorInfo for the detail screen.
     */
    private final AdapterView.OnItemClickListener onStarDoctorClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            reportStarDoctorClickEvent();
            if (view instanceof SimpleDoctorItemView) {
                SimpleDoctorItemView simpleDoctorItemView = (SimpleDoctorItemView) view;
                DoctorItemViewData doctorItemViewData = simpleDoctorItemView.getDoctorItemViewData();
                DoctorInfo doctorInfo = familyAndStarDoctorPresenter
                        .translateToDoctorInfo(doctorItemViewData);
                gotoDoctorDetailActivity(doctorInfo);
            } else {
                Logger.e(TAG, "Unknown view type!");
            }
        }
    };

    /**
     * Feed item tap. The item type is only checked for being non-empty. The web view opens only
     * when both url and name are also non-empty.
     */
    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            InfoListEntity itemData = getDataFromItemView(view);
            if (itemData == null) {
                Logger.d(TAG, "itemData is null");
                return;
            }

            String type = itemData.getType();
            if (TextUtils.isEmpty(type)) {
                Logger.d(TAG, "type is empty");
                return;
            }

            String url = itemData.getUrl();
            String title = itemData.getName();
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                gotoWebViewActivity(title, url);
            } else {
                Logger.d(TAG, "url is empty");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView leads to onContentChanged, where the rest of the setup runs.
        setContentView(R.layout.activity_my_recycler_summary);
    }

    @Override
    public void onContentChanged() {
        // Everything below uses the bound view fields, so they must already be set when super
        // returns.
        super.onContentChanged();
        mContext = this;
        // mListView is the list inside the pull-to-refresh wrapper. Every card add, remove and
        // lookup goes through its adapter.
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();
        mHos_guid = PatientHelper.getHospitalGuid();

        // Only pulling down starts a sync. Pulling up does nothing.
        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                syncData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });

        // Presenters must be injected before syncData and initNetworkPrompt use them.
        // refreshPageItem appends the fixed grid cards first, so cards inserted later at index 1
        // and after land behind the first grid card. At this point addIssuedCard does nothing
        // unless mFirstpageModel is already set; refreshSummary calls it again.
        initPresenter();
        refreshPageItem();
        addIssuedCard();
        syncData();
        summaryPresenter.initNetworkPrompt(this);
        // Tapping the no-network banner opens the system wireless settings.
        mNetworkPromptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                startActivity(intent);
            }
        });

        // Default title. refreshTitle replaces it once a model with a hospital name arrives.
        mTitleView.setText(getString(com.health.im.R.string.app_name));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The red point is fetched only while the current uid's login has not expired.
        if (!IntentUtils.isLoginExpired(this,
                AppSharedPreferencesHelper.getCurrentUid())) {
            IntentUtils.getRedPoint(this);
        }

    }

    private void initPresenter() {
        // The Dagger component fills both @Inject presenters from this module. Any presenter call
        // made before this would find the fields null.
        RecyclerSummaryPresenterModule module = new RecyclerSummaryPresenterModule(this, this, this);
        DaggerRecyclerSummaryPresenterComponent.builder()
                .recyclerSummaryPresenterModule(module)
                .build()
                .inject(this);
    }

    protected void syncData() {
        // With no hospital guid there are no requests at all. The guid starts from PatientHelper
        // and is then replaced by each first-page model's value.
        if (StringUtil.isEmpty(mHos_guid)) {
            Logger.e("hospital guid is null");
            return;
        }
        summaryPresenter.getPatientFirstPage(mHos_guid);
        familyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
    }

    @Override
    public void showProgress() {
        //Unimplementation
    }

    @Override
    public void hideProgress() {
        // Guards against a result that arrives after the activity began finishing, or before the
        // view was bound.
        if (isFinishing()) return;

        if (mPullToRefreshRecycleView == null) return;

        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String error) {
        if (isFinishing()) return;

        if (mPullToRefreshRecycleView == null) return;

        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshSummary(PatientFirstPageModel model) {

        // Same guards as hideProgress. A null model is logged and leaves the current cards
        // untouched.
        if (isFinishing()) return;

        if (mPullToRefreshRecycleView == null) return;

        if (model == null) {
            Logger.e("invalid patient first page");
            return;
        }

        mFirstpageModel = model;

        // Runs before the guid is replaced. Because of hasAddIssuedCard, it has an effect only on
        // the first model received.
        addIssuedCard();
        // Later syncs, gotoDetail and getHospitalInfo use the guid returned by the server.
        mHos_guid = model.getHospital_guid();
        refreshTitle(mFirstpageModel.getHospital_name());
        refreshHospitalImage(mFirstpageModel.getHospital_image());

    }


    private void refreshTitle(String title) {
        if (StringUtil.isEmpty(title)) return;

        mTitleView.setText(title);
    }

    /**
     * Only updates an existing hospital image card. If no hospital_image model was present when
     * the cards were built, or the URL is empty, nothing changes.
     */
    private void refreshHospitalImage(String imageUrl) {
        if (StringUtil.isEmpty(imageUrl)) {
            Logger.i(TAG, "Hospital image url is empty!");
            return;
        }
        if (mHospitalImageCard == null) {
            Logger.i(TAG, "mHospital image card is null!");
            return;
        }
        CardProvider provider = mHospitalImageCard.getProvider();
        provider.setDrawable(imageUrl);
    }


    /**
     * Appends one card per item model, in list order. The switch chooses the item layout for the
     * adapter and the layout for the card. For example, "grid_5" gives a RecyclerHeaderAdapter
     * with card_view_item_6 and grid_5_layout, and any unknown style gives card_view_item_3 in
     * tg_home_grid_card_layout.
     */
    private void refreshPageItem() {
        List<FirstPageItemListModel> modelList = getCardViewItem();
        for (FirstPageItemListModel model : modelList) {
            ArrayAdapter<FirstPageItemInfo> adapter = null;
            int resId;
            String cardStyle = model.getCard_style();
            switch (cardStyle) {
                case "left_grid":
                    adapter = new FirstPageItemAdapter(this, R.layout.card_view_item_2);
                    resId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "grid_5":
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    resId = com.health.im.R.layout.grid_5_layout;
                    break;
                case "grid_5_with_header":
                    adapter = new RecyclerHeaderAdapter(this, com.health.im.R.layout.card_view_item_6);
                    resId = com.health.im.R.layout.grid_5_with_header;
                    break;
                case "no_divider_grid":
                    adapter = new FirstPageItemAdapter(this, R.layout.card_view_item_grid_6);
                    resId = com.health.im.R.layout.tg_home_no_divider_grid_card_layout;
                    break;
                case "two_line_grid":
                    adapter = new FirstPageItemAdapter(this, com.health.im.R.layout.card_view_item_5);
                    resId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
                case CARD_STYLE_GRID_VIEW_2_COLUMNS_1:
                    adapter = new FirstPageItemAdapter(this, com.health.im.R.layout.card_view_item_7);
                    ((FirstPageItemAdapter) adapter).setColumnCount(getGridViewColumnCount(model));
                    resId = R.layout.tg_home_grid_card_layout_2;
                    break;
                case CARD_STYLE_HOSPITAL_IMAGE:
                    // No adapter is created for this style. It is built by buildSimpleCard, which
                    // does not take one.
                    resId = R.layout.card_view_only_big_image_layout;
                    break;
                default:
                    adapter = new FirstPageItemAdapter(this, R.layout.card_view_item_3);
                    resId = com.health.im.R.layout.tg_home_grid_card_layout;
                    break;
            }
            Card card;
            // The hospital image card is also kept in a field, so refreshHospitalImage can update
            // it later.
            if (isHospitalImageStyle(cardStyle)) {
                card = buildSimpleCard(model, resId, com.health.im.R.id.image);
                mHospitalImageCard = card;
            } else {
                card = buildWithGridViewCard(model, resId, adapter);
            }
            mListView.getAdapter().add(card, false);
        }
    }

    public Card buildSimpleCard(FirstPageItemListModel model, int resId, int actionResId) {
        // Only the first item in the model is used. Its default icon name sets the image, and its
        // click action is bound to the view with id actionResId.
        FirstPageItemInfo cardData = model.getFirst_page_array().get(0);
        CardProvider provider = new Card.Builder(this)
                .withProvider(new CardProvider())
                .setLayout(resId);
        setCardDrawable(provider, cardData.getDefaulticon());
        setNavigationItemAction(provider, cardData, actionResId);
        Card card = provider.endConfig().build();
        return card;
    }

    /**
     * For the two five-item styles, the first item becomes the card's header and is bound to
     * grid_5_left_rl, and the remaining items fill the grid. For example, 5 items give item 0 as
     * header and items 1–4 in the grid. Every other style puts all items in the grid and has no
     * header action.
     */
    public Card buildWithGridViewCard(FirstPageItemListModel model, int resId,
                                      ArrayAdapter<FirstPageItemInfo> adapter) {
        FirstPageItemInfo cardData = null;
        int actionResId = 0;

        String cardStyle = model.getCard_style();
        List<FirstPageItemInfo> firstPageItemInfoList = model.getFirst_page_array();
        // Falls back to 3 columns when column_number cannot be parsed, including when it is null.
        // For example, "4" gives 4 and "abc" gives 3. Note that getGridViewColumnCount falls back
        // to 0 instead.
        int columnNumber = 3;
        try{
            columnNumber = Integer.parseInt(model.getColumn_number());
        }catch(Exception e){
        }
        if (isFiveItemStyle(cardStyle)) {
            actionResId = com.health.im.R.id.grid_5_left_rl;
            cardData = firstPageItemInfoList.get(0);
            adapter.addAll(firstPageItemInfoList.subList(1, firstPageItemInfoList.size()));
        } else {
            adapter.addAll(firstPageItemInfoList);
        }

        GridCardProvider provider = new Card.Builder(this)
                .withProvider(new GridCardProvider())
                .setLayout(resId)
                .setTitle(FirstPageItemListModel.getCategory(this,model.getCategory()))
                .setTitleResourceColor(com.health.im.R.color.index_bar_color)
                .setAdapter(adapter)
                .setNumColumn(columnNumber)
                .setOnItemClickListener(firstpageItemClickListener);

        // Only five-item styles set cardData, so only they get a header icon, subtitle and action.
        if (cardData != null) {
            setCardData(provider, cardData, actionResId);
        }
        return provider.endConfig().build();
    }

    /**
     * Reports the statistic, then opens doctor search with the backicon flag set. CLEAR_TOP reuses
     * an existing search screen in the stack.
     */
    protected void gotoSearchDoctorUI() {
        StatisticsUtils.reportSummaryClickEvent(this, "StarDoctor_AllDoctor", mLastTime);
        mLastTime = System.currentTimeMillis();
        Intent intent = new Intent();
        intent.setClass(this, TabSearchDoctorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putBoolean("backicon", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The scan screen gets a title, a description, an error text for a missing keyword, the
     * user_guid keyword set to the current hospital guid, and a request type. Its result returns
     * through onActivityResult.
     */
    public void gotoScanZxingCode(final View view) {
        Intent intent = new Intent();
        intent.setClass(this, MipcaActivityCaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        intent = encodeSystemTitle(intent, R.string.title_scan_doctor_code);
        intent = UiUtils.setDescription(intent, AppSharedPreferencesHelper.getFirstPageScanNote());
        intent = UiUtils.setMissingKeywordError(intent, AppSharedPreferencesHelper.getInvalidQrCode());
        intent = UiUtils.setKeyword(intent, "user_guid", PatientHelper.getHospitalGuid());
        intent = UiUtils.setRequestType(intent, "request_type_qr_code");

        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful scans are handled. The "result" and "api_result" extras go to
        // summaryPresenter.handleQrScanResult. super is called in every case.
        if (requestCode == SCANNIN_GREQUEST_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String qrCode = bundle.getString("result");
            String apiResult = bundle.getString("api_result");
            summaryPresenter.handleQrScanResult(qrCode, apiResult);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void navigateToDoctorDetailActivity(String userId) {
        DoctorDetailActivity.startFromUserId(this, userId, true);
    }

    @Override
    public void navigateToHospitalizationInfoActivity(String qrCode, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        // api_result is added only when non-empty, so the next screen sees the key missing rather
        // than empty. The same rule applies in navigateToDiscussionGroupActivity.
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(HospitalizationInfoActivity.class, bundle);
    }

    @Override
    public void navigateToDiscussionGroupActivity(String qrCode, String apiResult) {
        Bundle bundle = new Bundle();
        bundle.putString("result", qrCode);
        if (!TextUtils.isEmpty(apiResult)) {
            bundle.putString("api_result", apiResult);
        }
        startActivityBase(DiscussionGroupActivity.class, bundle);
    }

    @Override
    public void navigateToHosDetail() {
        gotoHosDetail(null);
    }

    /**
     * Takes a View, so it can be a click handler. navigateToHosDetail calls it with null.
     */
    public void gotoHosDetail(View v) {
        gotoDetail(HosDetailV3Activity.class);
    }

    private void gotoDetail(Class<?> cls) {
        // Always carries the current guid. Name and image are added only after a first-page model
        // has arrived.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        Bundle bd = new Bundle();
        bd.putParcelable("hospital_info", info);
        startActivityBase(cls, bd);
    }

    @Override
    protected void onLoginCompleted(String result) {
        // Data is synced again first. Then the remembered entry resumes: "capture" opens the
        // scanner, "drug_order" opens gotoHaoYaoShi with the saved title and URL, and anything
        // else goes through doPageNavigation.
        syncData();
        if (mLoginItem != null) {
            String type = mLoginItem.getFuncionid();
            if ("capture".equals(type)) {
                gotoScanZxingCode(null);
            } else if ("drug_order".equals(type)) {
                IntentUtils.gotoHaoYaoShi(this, mLoginItem.getTitle(), mLoginItem.getWebURL());
            } else {
                doPageNavigation(mLoginItem);
                Logger.d(TAG, "onLoginCompleted, with unknown type = " + type);
            }
        }
        super.onLoginCompleted(result);
    }

    @Override
    public void showNetWorkDisconnected(boolean showPrompt) {
        // Shows or hides the banner. onEventMainThread passes the inverse of the connection state.
        if (showPrompt) {
            mNetworkPromptLayout.setVisibility(View.VISIBLE);
        } else {
            mNetworkPromptLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Routes a tapped issued card by its numeric type. A null Data, or a type outside 1–5, does
     * nothing.
     */
    private void handIssuedCardClick(Data data) {
        if (data == null) {
            return;
        }
        switch (data.getType()) {
            case 1:
                IntentUtils.gotoConsultation(this);
                break;
            case 2:
                IntentUtils.gotoSufferersCircleActivity(this);
                break;
            case 3:
                IntentUtils.gotoShoppingDrug(this);
                break;
            case 4:
                // When the check fails, the built login item is kept so onLoginCompleted can open
                // this page.
                if (PatientHelper.checkIsLoging(this)) {

                    IntentUtils.gotoHaoYaoShi(this, data.getTitle(), data.getUrl());
                } else {
                    // remembered so the drug order page opens after login
                    mLoginItem = new FirstPageItemInfo();
                    mLoginItem.setFuncionid("drug_order");
                    mLoginItem.setTitle(data.getTitle());
                    mLoginItem.setWebURL(data.getUrl());
                }
                break;
            case 5:
                // Opens only when the data requires login and checkIsLoging returns true. Every
                // other combination is only logged.
                if (data.getNeedLogin() == 1 && PatientHelper.checkIsLoging(this)) {
                    IntentUtils.gotoJdKaiPuLe(this);
                } else {
                    Logger.e("response data need login status: " + data.getNeedLogin());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Feed item views come in three types. Each exposes its InfoListEntity through getData. Any
     * other view returns null, which the caller checks.
     */
    private InfoListEntity getDataFromItemView(View view) {
        InfoListEntity itemData;
        if (view instanceof FeedOnlyTextItemView) {
            itemData = ((FeedOnlyTextItemView) view).getData();
        } else if (view instanceof FeedOnlyImageItemView) {
            itemData = ((FeedOnlyImageItemView) view).getData();
        } else if (view instanceof FeedImageAndTextItemView) {
            itemData = ((FeedImageAndTextItemView) view).getData();
        } else {
            itemData = null;
            Logger.w(TAG, "View type may be error");
        }
        return itemData;

    }

    /**
     * 跳转到Webview
     */
    public void gotoWebViewActivity(String title, String url) {
        // The title is not checked, only the URL.
        if (TextUtils.isEmpty(url)) {
            Logger.d(TAG, "url is empty");
            return;
        }
        BaseApplication.getInstance().toWebViewActivity(title, url);
    }

    private void addIssuedCard() {
        // The flag is set only after a model exists. Calls made before data arrives therefore do
        // not use up the one allowed run.
        if (hasAddIssuedCard) return;

        if (mFirstpageModel == null) return;

        hasAddIssuedCard = true;
        // Special cards are inserted first, then news is placed at index 1 in front of them, and
        // the feed card is appended last. For example, [grid] becomes [grid, A, B] after the
        // special cards and [grid, news, A, B] after the news card.
        addSpecialStyle();
        addNewsIssuedCard();
        addFeedIssuedCard();
    }

    private void addSpecialStyle() {
        List<Entrys> entryses = mFirstpageModel.getEntrys();
        if (entryses != null) {
            int addIndex = 0;
            for (Entrys e : entryses) {
                // Reset for each entry, so a skipped or unknown style does not add the previous
                // entry's card again.
                issued = null;
                // Null entries and entries with no data are skipped without taking up an index.
                if (e == null || e.getData() == null || e.getData().isEmpty()) continue;
                // Style 1 uses only the first data item. Style 3 passes the whole list for its
                // left and right panels. Other styles add nothing.
                switch (e.getStyle()) {
                    case 1:
                        issued = new Card.Builder(this)
                                .setTag("ISSUED_CARD_ONE_STYLE")
                                .withProvider(new IssuedCardOneStyleProvider())
                                .setLayout(R.layout.tg_home_issued_card_one_style)
                                .setIssuedCards((Data) e.getData().get(0))
                                .addAction(R.id.panel, one_style_action)
                                .endConfig()
                                .build();
                        break;
                    case 3:
                        issued = new Card.Builder(this)
                                .setTag("ISSUED_CARD_TWO_STYLE")
                                .withProvider(new IssuedCardTwoStyleProvider())
                                .setLayout(R.layout.tg_home_issued_card_two_style)
                                .setIssuedCards(e.getData())
                                .addAction(R.id.left_panel, two_style_left_action)
                                .addAction(R.id.right_panel, two_style_right_action)
                                .endConfig()
                                .build();
                        break;
                    default:
                        break;
                }
                if (issued != null) {
                    // Incremented before the insert, so cards go at indexes 1, 2 and so on,
                    // keeping entry order after the first card. For example, entries [style 1,
                    // style 2, style 3] put the style 1 card at 1 and the style 3 card at 2.
                    addIndex++;
                    mListView.getAdapter().add(addIndex, issued,false);
                }
            }
        }
    }

    private void addNewsIssuedCard() {

        News news = mFirstpageModel.getNews();
        if (news == null) return;

        mNewsCard = new Card.Builder(this)
                .setTag("ISSUED_CARD_NEWS")
                .withProvider(new IssuedNewsProvider())
                .setLayout(R.layout.tg_home_issued_news_style)
                .setNewsIssuedCards(news)
                .addAction(R.id.new_title, mNewsAction)
                .endConfig()
                .build();

        // With at least two cards, news goes at index 1. Otherwise it is appended, which still
        // puts it at index 1 when exactly one card exists, or at 0 when the list is empty.
        if (mListView.getAdapter().getItemCount() > POSITION_CARD_NEWS) {
            mListView.getAdapter().add(POSITION_CARD_NEWS, mNewsCard , false);
        } else {
            mListView.getAdapter().add(mNewsCard,false);
        }
    }

    private void addFeedIssuedCard() {
        // Stored even when null. mFindMoreAction checks this field before opening the feed screen.
        mFeed = mFirstpageModel.getFeed();
        if (mFeed != null) {
            buildFeedCard(mFeed);
        }
    }

    public void buildFeedCard(Feed feed) {
        // The feed card is built empty, filled from the feed, and then appended at the end of the
        // list.
        Card feedCard = initFeedCard();
        setFeedCardData((ListCardProvider) feedCard.getProvider(), feed);

        mListView.getAdapter().add(feedCard,false);
    }

    public Card initFeedCard() {
        FeedAdapter adapter = new FeedAdapter(this);

        // The "view more" area opens the feed screen. Item taps go to mOnItemClickListener.
        ListCardProvider listCardProvider = (ListCardProvider) new Card.Builder(this)
                .setTag("ISSUED_CARD_FEED")
                .withProvider(new ListCardProvider())
                .setLayout(com.health.im.R.layout.card_feed_layout)
                .addAction(com.health.im.R.id.view_more_layout, mFindMoreAction)
                .setAdapter(adapter)
                .setOnItemClickListener(mOnItemClickListener);

        return listCardProvider.endConfig().build();
    }

    public void setFeedCardData(ListCardProvider listCardProvider,
                                Feed feed) {
        // Title and subtitle come from the feed's display fields. The adapter built in
        // initFeedCard receives the feed's list.
        listCardProvider.setTitle(feed.getDisplay_name())
                .setSubtitle(feed.getDisplay_more())
                .setSubtitleResourceColor(com.health.im.R.color.index_bar_color);

        ((FeedAdapter) listCardProvider.getAdapter()).setData(feed.getList());
    }

    private boolean isFiveItemStyle(String cardStyle) {
        return TextUtils.equals("grid_5_with_header", cardStyle) ||
                TextUtils.equals("grid_5", cardStyle);
    }

    private boolean isHospitalImageStyle(String cardStyle) {
        return TextUtils.equals(CARD_STYLE_HOSPITAL_IMAGE, cardStyle);
    }

    private void setCardData(CardProvider provider, FirstPageItemInfo firstPageItemInfo, int actionResId) {
        // A remote icon URL takes priority. Without one, the local default icon is looked up by
        // resource name.
        String iconUrl = firstPageItemInfo.getIconurl();
        if (StringUtil.isEmpty(iconUrl)) {
            setCardDrawable(provider, firstPageItemInfo.getDefaulticon());
        } else {
            provider.setDrawable(iconUrl);
        }
        // The subtitle text is resolved from the item's title through FirstPageItemInfo.getTitle.
        setCardSubtitle(provider, FirstPageItemInfo.getTitle(mContext, firstPageItemInfo.getTitle()));
        setNavigationItemAction(provider, firstPageItemInfo, actionResId);
    }

    private void setCardDrawable(CardProvider provider, String iconStr) {
        if (!TextUtils.isEmpty(iconStr)) {
            // getIdentifier resolves the drawable name within this app's package, and returns 0
            // when no drawable has that name.
            provider.setDrawable(getResources().getIdentifier(iconStr, "drawable", getPackageName()));
        }
    }

    private void setCardSubtitle(CardProvider provider, String subtitle) {
        provider.setSubtitle(subtitle)
                .setSubtitleTextAppearance(R.style.FirstPageItemTextStyle);
    }

    private void setNavigationItemAction(CardProvider provider, FirstPageItemInfo firstPageItemInfo, int actionResId) {
        // Each item gets its own action. The listener keeps that item, so a tap navigates to it
        // and remembers it if it needs login.
        ViewAction action = new ViewAction(this)
                .setListener(new NavigationItemOnClickListener(firstPageItemInfo));
        provider.addAction(actionResId, action);
    }

    @Override
    public void navigateToHospitalProfile() {
        IntentUtils.gotoHospitalInfoActivity(this, getHospitalInfo());
    }

    @NonNull
    private HospitalInfo getHospitalInfo() {
        // Carries the guid always, and the name and image only once mFirstpageModel is set.
        HospitalInfo info = new HospitalInfo();
        info.setHospital_guid(mHos_guid);
        if (mFirstpageModel != null) {
            info.setName(mFirstpageModel.getHospital_name());
            info.setImage(mFirstpageModel.getHospital_image());
        }
        return info;
    }

    @Override
    public boolean isActive() {
        // The presenters can use this to skip calls into a finishing activity.
        return !isFinishing();
    }

    @Override
    public void showErrorResponsePrompt(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }


    @Override
    public void buildFamilyDoctorCard(List<FamilyDoctorInfo> familyDoctorList) {
        // If a card with the family tag exists, only its adapter data is replaced. Otherwise a new
        // card is built, filled and appended. Repeated refreshes therefore update one card instead
        // of adding copies.
        Card familyDoctorCard = getCard(TAG_CARD_FAMILY_DOCTOR);
        if (familyDoctorCard == null) {
            familyDoctorCard = initFamilyDoctorCard();
            setDoctorData((ListCardProvider) familyDoctorCard.getProvider(),
                    familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(familyDoctorList));

            mListView.getAdapter().add(familyDoctorCard,false);
        } else {
            setDoctorData((ListCardProvider) familyDoctorCard.getProvider(),
                    familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(familyDoctorList));
        }
    }

    @Override
    public void removeFamilyDoctorCard() {
        // Goes through removeCardByTag, which marks the card dismissible before removing it.
        // removeStarDoctorCard removes its card directly.
        removeCardByTag(mListView, TAG_CARD_FAMILY_DOCTOR);
    }

    @Override
    public void buildStarDoctorCard(List<DoctorInfo> starDoctorList) {
        Card starDoctorCard = getCard(TAG_CARD_STAR_DOCTOR);
        if (starDoctorCard == null) {
            starDoctorCard = initStarDoctorCard();
            setDoctorData((ListCardProvider) starDoctorCard.getProvider(),
                    familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(starDoctorList));
            mListView.getAdapter().add(starDoctorCard,false);
        } else {
            setDoctorData((ListCardProvider) starDoctorCard.getProvider(),
                    familyAndStarDoctorPresenter.translateToSimpleDoctorDataList(starDoctorList));
        }

    }

    @Override
    public void removeStarDoctorCard() {
        Card starDoctorCard = getCard(TAG_CARD_STAR_DOCTOR);
        if (starDoctorCard != null) {
            mListView.getAdapter().remove(starDoctorCard, false);
        }
    }

    private Card initFamilyDoctorCard() {
        SimpleDoctorAdapter adapter = new SimpleDoctorAdapter(this);

        // The list's empty view doubles as the add-family-doctor button through
        // addFamilyDoctorAction.
        ListCardProvider listCardProvider = (ListCardProvider) new Card.Builder(this)
                .setTag(TAG_CARD_FAMILY_DOCTOR)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.card_family_docotor_layout)
                .setTitle(R.string.my_family_doctor)
                .setTitleResourceColor(com.health.im.R.color.color_777777)
                .setListViewEmptyViewResId(R.id.family_doctor_list_empty_view)
                .setAdapter(adapter)
                .addAction(R.id.family_doctor_list_empty_view, addFamilyDoctorAction)
                .setOnItemClickListener(onFamilyDoctorClickListener);

        return listCardProvider.endConfig().build();
    }

    public void setDoctorData(@NonNull ListCardProvider listCardProvider,
                              @NonNull List<DoctorItemViewData> data) {
        // Only a SimpleDoctorAdapter gets the new data. A provider holding any other adapter is
        // left unchanged.
        ListAdapter adapter = listCardProvider.getAdapter();
        if (adapter instanceof SimpleDoctorAdapter) {
            SimpleDoctorAdapter simpleDoctorAdapter = (SimpleDoctorAdapter) adapter;
            simpleDoctorAdapter.alertData(data);
        }
    }

    private Card initStarDoctorCard() {
        SimpleDoctorAdapter adapter = new SimpleDoctorAdapter(this);
        // Besides the list, the right action area with its arrow drawable opens doctor search.
        ListCardProvider listCardProvider = (ListCardProvider) new Card.Builder(this)
                .setTag(TAG_CARD_STAR_DOCTOR)
                .withProvider(new ListCardProvider())
                .setLayout(com.health.im.R.layout.summary_card_with_list_view_layout)
                .setTitle(R.string.label_top_doctor)
                .setTitleResourceColor(com.health.im.R.color.color_777777)
                .setSubtitle(R.string.label_find_doctor)
                .setSubtitleResourceColor(com.seldafen.R.color.black_dark)
                .setDrawable(com.health.im.R.drawable.grey_right_arrow)
                .setAdapter(adapter)
                .addAction(com.health.im.R.id.right_action_layout, searchDoctorAction)
                .setOnItemClickListener(onStarDoctorClickListener);

        return listCardProvider.endConfig().build();
    }

    private Card getCard(int tag) {
        // Builds a probe card that carries only the tag. The position the adapter reports for it
        // selects the card that is returned. getCardByTag does the same on a list passed in.
        Card targetCard = new Card.Builder(this)
                .setTag(tag)
                .withProvider(new CardProvider())
                .endConfig()
                .build();
        int position = mListView.getAdapter().getPosition(targetCard);
        return mListView.getAdapter().getCard(position);
    }

    private void addFamilyDoctor() {
        // Opens the add screen only when checkIsLoging returns true. Otherwise nothing happens
        // here.
        if (PatientHelper.checkIsLoging(this)) {
            startActivityBase(AddFamilyDoctorActivity.class, null);
        }
    }

    public void gotoSingleChatActivity(String xbId, String name) {
        ActivityType.launchChatActivity(this, 1, xbId, name);
    }

    private void gotoDoctorDetailActivity(DoctorInfo doctorInfo) {
        Class<DoctorDetailActivity> c = DoctorDetailActivity.class;
        Bundle bd = IntentUtils.encodeDoctorBundle(doctorInfo);
        startActivityBase(c, bd);
    }

    private void reportStarDoctorClickEvent() {
        // Sends the previous click time with this event, then resets it, like the other click
        // reports.
        StatisticsUtils.reportSummaryClickEvent(this, "StarDoctor_Avatar", mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    private void refreshFamilyDoctorState() {
        // Fetches the doctor lists again. The build and remove doctor card methods then update the
        // cards.
        familyAndStarDoctorPresenter.getStarAndFamilyDoctors(false);
    }

    protected void removeCardByTag(MaterialListView materialListView, int tag) {
        // A null list is ignored. So is a tag with no matching card.
        if (materialListView == null) {
            return;
        }

        Card card = getCardByTag(materialListView, tag);
        if (card != null) {
            card.setDismissible(true);
            materialListView.getAdapter().remove(card, false);
        }
    }

    protected Card getCardByTag(MaterialListView materialListView, int tag) {
        if (materialListView == null) {
            return null;
        }

        Card targetCard = new Card.Builder(this)
                .setTag(tag)
                .withProvider(new CardProvider())
                .endConfig()
                .build();

        int position = materialListView.getAdapter().getPosition(targetCard);
        return materialListView.getAdapter().getCard(position);
    }

    @Override
    public void onEventMainThread(Object event) {
        // A red point change redraws every card. A network change shows the banner when
        // disconnected. A family doctor state change reloads the doctor lists. Other events go to
        // the base class.
        if (event instanceof RefreshRedPointEvent) {
            mListView.getAdapter().notifyDataSetChanged();
        } else if (event instanceof NetWorkChangedEvent) {
            NetWorkChangedEvent dEvent = (NetWorkChangedEvent) event;
            boolean isNetWorkConnected = dEvent.mNetWorkConnected;
            showNetWorkDisconnected(!isNetWorkConnected);
        } else if (event instanceof RefreshFamilyDoctorStateEvent) {
            refreshFamilyDoctorState();
        } else {
            super.onEventMainThread(event);
        }
    }

    private int getGridViewColumnCount(FirstPageItemListModel model) {
        // Returns 0 when the model is null, or when its value is empty or not an integer. For
        // example, "2" gives 2 and "" gives 0.
        int column = 0;
        if (model != null &&
                !TextUtils.isEmpty(model.getColumn_number())) {
            try {
                column = Integer.valueOf(model.getColumn_number());
            } catch (NumberFormatException e) {
            }
        }
        return column;
    }


    /**
     * Click handler for one card-level navigation item. Unlike the grid listener, it does not
     * clear mLoginItem first and reports no statistic.
     */
    private final class NavigationItemOnClickListener implements OnActionClickListener {
        private final FirstPageItemInfo firstPageItemInfo;

        NavigationItemOnClickListener(FirstPageItemInfo firstPageItemInfo) {
            this.firstPageItemInfo = firstPageItemInfo;
        }

        @Override
        public void onActionClicked(View view, Card card) {
            // A null item is logged, and mLoginItem keeps its current value.
            if (firstPageItemInfo == null) {
                Logger.d(TAG, "firstPageItemInfo is null");
                return;
            }
            if (firstPageItemInfo.isNeedLogin()) {
                mLoginItem = firstPageItemInfo;
            }
            doPageNavigation(firstPageItemInfo);
        }
    }

}
