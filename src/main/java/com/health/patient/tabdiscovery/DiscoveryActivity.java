/*
 * Shows the discovery tab: a pull-to-refresh card list whose first card is a big header image and
 * whose second, when there are items, is a feed list card. The activity creates a
 * DiscoveryPresenterImpl, asks it to load when the content is set and on each pull-down, and the
 * presenter answers through the DiscoveryView methods, chiefly buildFeedCard, which rebuilds the
 * whole list. Header taps reach the presenter after a login check, a feed item tap opens its URL
 * in a web view and reports a statistics event, and the view-more area opens DisplayFeedActivity.
 */
package com.health.patient.tabdiscovery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.patient.util.PatientHelper;
import com.linhe.people.R;
import com.evtario.appbase.bean.DiscoveryEntity;
import com.evtario.appbase.bean.InfoListEntity;
import com.evtario.mvp.feed.DisplayFeedActivity;
import com.evtario.mvp.feed.FeedAdapter;
import com.evtario.mvp.feed.FeedImageAndTextItemView;
import com.evtario.mvp.feed.FeedOnlyImageItemView;
import com.evtario.mvp.feed.FeedOnlyTextItemView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.SystemTitle;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends PatientBaseActivity implements DiscoveryContact.DiscoveryView {

    private static final String TAG = DiscoveryActivity.class.getSimpleName();

    /**
     * Tag of the feed card; showEmptyCardProviderError(3) logs the same value.
     */
    private static final int TAG_FEED_CARD = 3;

    @BindView(R.id.material_list_view)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @BindView(R.id.system_title)
    SystemTitle mSystemTitle;

    /**
     * The RecyclerView inside the pull-to-refresh wrapper; set in initView and used by
     * buildFeedCard to swap the cards.
     */
    private MaterialListView mListView;
    /**
     * Working list for the next rebuild; cleared and refilled in buildFeedCard before it is handed
     * to the adapter.
     */
    private final List<Card> mCardList = new ArrayList<>();
    private DiscoveryContact.DiscoveryPresenter mDiscoveryPresenter;
    /**
     * Records that the header was tapped, so onLoginCompleted can repeat the header action once
     * the user has logged in.
     */
    private boolean mIsHeaderClicked;
    /**
     * Time of the previous feed click in milliseconds, passed to the statistics report; 0 until
     * the first click.
     */
    private long mLastTime;

    /**
     * Used by the feed card for its view-more area; the header_rl case calls onHeaderClick without
     * the login check that mHeaderIconClickListener makes.
     */
    private final ViewAction mViewAction = new ViewAction(DiscoveryActivity.this)
            .setListener(new OnActionClickListener() {
                @Override
                public void onActionClicked(View view, Card card) {
                    switch (view.getId()) {
                        case R.id.header_rl:
                            mDiscoveryPresenter.onHeaderClick();
                            break;
                        case com.health.im.R.id.view_more_layout:
                            handleDoctorDiscoverTypeClickEvent();
                            break;
                    }
                }

            });

    private final OnActionClickListener mHeaderIconClickListener = new OnActionClickListener() {
        @Override
        public void onActionClicked(View view, Card card) {
            // 标记头部点击
            mIsHeaderClicked = true;
            // If checkIsLoging returns false the presenter is not called now; the flag set above
            // lets onLoginCompleted make the call later.
            if (PatientHelper.checkIsLoging(DiscoveryActivity.this)) {
                mDiscoveryPresenter.onHeaderClick();
            }
        }
    };

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item data is taken from the clicked row view itself, not from the position; see
            // getDataFromItemView for the row types.
            InfoListEntity itemData = getDataFromItemView(view);
            String url = itemData.getUrl();
            // Rows with an empty or null URL are only logged.
            if (TextUtils.isEmpty(url)) {
                showInvalidHrefError();
            } else {
                showFeedContent(url);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discovery);
    }

    @Override
    public void onContentChanged() {
        // initView uses mPullToRefreshRecycleView, so it must already be bound here, and syncData
        // needs the presenter made in initData, which fixes this order.
        super.onContentChanged();
        initTitle();
        initView();
        initData();
        // The first load passes true so the loading view shows; pull-down loads pass false and
        // rely on the pull indicator.
        syncData(true);
    }

    private void initTitle() {
        SystemTitle systemTitle = (SystemTitle) findViewById(R.id.system_title);
        setShowTitlePrompt(true);
        systemTitle.setTitle(getString(com.health.im.R.string.radio_label_explore));
    }

    private void initView() {
        mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();

        mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-up is accepted but does nothing; only pull-down reloads.
                Logger.i("onPullUpToRefresh do nothing");
            }
        });
    }

    private void initData() {
        mDiscoveryPresenter = new DiscoveryPresenterImpl(DiscoveryActivity.this, DiscoveryActivity.this);
    }

    private void syncData(boolean showProgress) {
        mDiscoveryPresenter.discovery(showProgress);
    }

    private void handleDoctorDiscoverTypeClickEvent() {
        startActivityBase(DisplayFeedActivity.class, null);
    }

    /******************************
     * Start list feed event
     ******************************/
    @Override
    public void buildFeedCard(DiscoveryEntity entity) {
        // Both the adapter and mCardList are cleared so each load replaces the cards; the header
        // card always goes first and the feed card is added only when it has items.
        mListView.getAdapter().clearAll();
        mCardList.clear();
        addHeaderCard(entity);
        addFeedCard(entity);
        mListView.getAdapter().addAll(mCardList);
    }

    private void addFeedCard(DiscoveryEntity entity) {
        // With no info items the list ends up holding the header card alone.
        if (entity.getInfoList() == null || entity.getInfoList().isEmpty()) {
            printEmptyDataError("feed card data");
            return;
        }
        Card feedCard = initFeedCard();
        // The cast holds because initFeedCard builds the card with a ListCardProvider.
        setFeedCardData((ListCardProvider) feedCard.getProvider(), entity);
        mCardList.add(feedCard);
    }

    private void addHeaderCard(DiscoveryEntity entity) {
        ViewAction action = new ViewAction(DiscoveryActivity.this)
                .setListener(mHeaderIconClickListener);

        // The placeholder image_none shows until a pregnant icon is present; taps on its image
        // view go to mHeaderIconClickListener.
        Card card = new Card.Builder(DiscoveryActivity.this)
                .setTag("GRID_CARD")
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.card_view_only_big_image_layout)
                .setDrawable(R.drawable.image_none)
                .addAction(com.health.im.R.id.image, action)
                .endConfig()
                .build();
        mCardList.add(card);
        // The icon is set after the card is added; the list holds the same card object, so the
        // change still shows.
        if (!TextUtils.isEmpty(entity.getPregnant_icon())) {
            card.getProvider().setDrawable(entity.getPregnant_icon());
        }
    }

    /**
     * Built anew on each load, with a fresh FeedAdapter that setFeedCardData later fills.
     */
    public Card initFeedCard() {
        FeedAdapter adapter = new FeedAdapter(DiscoveryActivity.this);
        ListCardProvider listCardProvider = new Card.Builder(DiscoveryActivity.this)
                .setTag(TAG_FEED_CARD)
                .withProvider(new ListCardProvider())
                .setLayout(com.health.im.R.layout.card_feed_layout)
                .addAction(com.health.im.R.id.view_more_layout, mViewAction)
                .setAdapter(adapter)
                .setOnItemClickListener(mOnItemClickListener);
        return listCardProvider.endConfig().build();
    }

    @Override
    protected void onLoginCompleted(String json) {
        super.onLoginCompleted(json);
        // Only a login begun from a header tap continues into the header action.
        if (mIsHeaderClicked) {
            mDiscoveryPresenter.onHeaderClick();
        }
    }

    /**
     * 取得item其中的数据
     */
    private InfoListEntity getDataFromItemView(View view) {
        InfoListEntity itemData = null;
        // Only these three feed row types carry data; any other view gives null.
        if (view instanceof FeedOnlyTextItemView) {
            itemData = ((FeedOnlyTextItemView) view).getData();
        } else if (view instanceof FeedOnlyImageItemView) {
            itemData = ((FeedOnlyImageItemView) view).getData();
        } else if (view instanceof FeedImageAndTextItemView) {
            itemData = ((FeedImageAndTextItemView) view).getData();
        } else {
            Logger.w(TAG, "View type may be error, no data found.");
        }
        return itemData;
    }


    /**
     * 显示feed的内容
     */
    public void showFeedContent(String url) {
        // 统计数据上报
        StatisticsUtils.reportViewSummaryFeedItemClickEvent(DiscoveryActivity.this, mLastTime);
        // The report gets the previous click time before it is updated: the first click sends 0,
        // and each later one sends the time of the click before it.
        mLastTime = System.currentTimeMillis();
        navigateToWebViewActivity("", url);
    }

    public void showInvalidHrefError() {
        Logger.d(TAG, "showInvalidHrefError, url is empty");
    }

    public void setFeedCardData(ListCardProvider listCardProvider, DiscoveryEntity data) {
        if (listCardProvider == null) {
            showEmptyCardProviderError(3);
            return;
        }

        if (data == null) {
            printEmptyDataError(DiscoveryEntity.class.getSimpleName());
            return;
        }

        // Empty title and a colored "more" subtitle; the adapter cast below holds because
        // initFeedCard sets a FeedAdapter.
        listCardProvider.setTitle("")
                .setSubtitle(getString(com.health.im.R.string.label_more))
                .setSubtitleResourceColor(com.health.im.R.color.index_bar_color);

        ((FeedAdapter) listCardProvider.getAdapter()).setData(data.getInfoList());

    }

    public void printEmptyDataError(String variableName) {
        Logger.d(TAG, "printEmptyDataError, " + variableName + " is null or empty!");
    }

    public void showEmptyCardProviderError(int tag) {
        Logger.w(TAG, "Can't find this card provider. tag=" + tag);
    }

    /******************************
     * End list feed event
     ******************************/
    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        // Also stops the pull-to-refresh animation, so one call ends both the first load and a
        // pull-down load.
        mPullToRefreshRecycleView.onRefreshComplete();
    }

    @Override
    public void setHttpException(String message) {
        ToastUtil.getInstance(DiscoveryActivity.this).makeText(message);
    }

    @Override
    public void navigateToWebViewActivity(String title, String url) {
        BaseApplication.getInstance().toWebViewActivity(title,url);
    }

    @Override
    public void navigateToPregnancyIM(String assitantIMId, String assitantIMName) {
        Bundle bundle = new Bundle();
        bundle.putString("src", "2");
        ActivityType.launchChatActivity(this, 1, assitantIMId, assitantIMName, bundle);
    }

    @Override
    public void navigateToPregancyInfoActivity(DiscoveryEntity discoveryEntity) {
        Bundle bd = new Bundle();
        // The whole entity is passed as a Parcelable under the key "pregancy_info".
        bd.putParcelable("pregancy_info", discoveryEntity);
        startActivityBase(PregancyInfoActivity.class, bd);
    }

}
