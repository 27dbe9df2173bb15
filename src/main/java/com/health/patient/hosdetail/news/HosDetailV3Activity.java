/*
 * Shows a hospital's detail page as a pull-to-refresh list of cards: a header card with the
 * hospital image and optional info rows, then one two-column grid card per category of links.
 * onContentChanged reads the HospitalInfo from the intent and wires the list, both presenters and
 * the title. It then calls syncData, which starts the category request and the hospital request
 * together. showProgress and hideProgress raise and lower mRefreshCount, and the list is rebuilt
 * only when that count is below one. A grid item click routes by item type to an in-app page, an
 * external link or a common list page.
 */
package com.health.patient.hosdetail.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Action;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.CardProvider;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ImageViewAction;
import com.peldavan.materialList.card.adapter.CommonListItemAdapter;
import com.peldavan.materialList.card.provider.GridCardProvider;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.AppSharedPreferencesHelper;
import com.health.patient.IntentUtils;
import com.health.patient.commonlistissued.CommonListIssuedV3Presenter;
import com.health.patient.commonlistissued.CommonListIssuedV3PresenterImpl;
import com.health.patient.commonlistissued.CommonListIssuedV3View;
import com.health.patient.hosintroduction.HosIntroductionActivity;
import com.health.patient.navigation.NavigationActivity;
import com.health.patient.util.PatientHelper;
import com.health.patient.util.PatientUtil;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.CommonList;
import com.evtario.appbase.bean.CommonListCategory;
import com.evtario.appbase.bean.CommonListCategoryList;
import com.evtario.appbase.bean.FirstPageItemInfo;
import com.evtario.appbase.bean.FirstPageItemListModel;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.bean.HospitalInfo;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class HosDetailV3Activity extends NavigationActivity implements HospitalDetailV2Contract.View, CommonListIssuedV3View {
    private final String TAG = getClass().getSimpleName();
    /**
     * Id of the category item that opens HosIntroductionActivity directly instead of a common list
     * page; the click listener compares it with CommonList.getId.
     */
    private static final String ID_YIYUANJIANJIE = "8";

    /**
     * Set in onContentChanged from the pull-to-refresh wrapper's inner view; refreshUI adds every
     * card through its adapter.
     */
    MaterialListView mListView;
    @BindView(R.id.material_listview)
    PullToRefreshMaterialListView mPullToRefreshRecycleView;
    @BindView(com.seldafen.R.id.page_status_view)
    PageNullOrErrorView promptView;

    /**
     * Starts as the HospitalInfo from the intent extras and is replaced by each valid hospital
     * detail response; it feeds the header card and the introduction page.
     */
    private HospitalInfo hospitalDetailIfo;
    /**
     * Hospital id sent with the category request: the guid, or hospital_guid when guid is empty.
     */
    private String mHos_guid;
    /**
     * Groups from the last category response, with the navigation group put first when configured;
     * null until the first response, and refreshUI draws nothing while it is null.
     */
    private List<CommonListCategory> mCategoryList;

    private HospitalDetailV2Contract.Presenter hospitalDetailV2Presenter;
    private CommonListIssuedV3Presenter mPresenter;
    /**
     * Config keys read for this activity's name; checked for common_list_v4, Navigation and
     * none_hos_msg.
     */
    private List<String> mActivityConfigs;
    /**
     * Number of progress calls not yet matched by a hide; the loading view, the refresh indicator
     * and the redraw wait until it drops below one.
     */
    private int mRefreshCount = 0;
    /**
     * Time of the previous in-app navigation click, passed to the statistics report and then
     * reset; it is 0 before the first click.
     */
    private long mLastTime;

    /**
     * One click action shared by the image in both header card variants; it opens the hospital
     * introduction.
     */
    private final Action hospitalImageAction = new ImageViewAction(this).setListener(new OnActionClickListener() {

        @Override
        public void onActionClicked(View view, Card card) {
            gotoHospitalInfoActivity();
        }

    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hos_detail_v3);
    }

    /**
     * Runs when setContentView sets the layout, and all the setup below depends on those views.
     * Without a HospitalInfo extra the activity finishes and nothing else is wired or requested.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();

        mActivityConfigs = PatientUtil.getActivityConfigs(this, "HosDetailV3Activity");
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            hospitalDetailIfo = bd.getParcelable("hospital_info");
        }
        if (null == hospitalDetailIfo) {
            Logger.e("hos info is null");
            finish();
        } else {
            mHos_guid = hospitalDetailIfo.getGuid();
            if (StringUtil.isEmpty(mHos_guid)) {
                mHos_guid = hospitalDetailIfo.getHospital_guid();
            }

            mContext = HosDetailV3Activity.this;
            // The wrapper holds the MaterialListView that actually receives the cards.
            mListView = (MaterialListView) mPullToRefreshRecycleView.getRefreshableView();

            mPullToRefreshRecycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
                @Override
                public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                    syncData();
                }

                // Pull-up does nothing; only pull-down reloads.
                @Override
                public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

                }
            });

            hospitalDetailV2Presenter = new HospitalDetailV2PresenterImpl(this, this);
            mPresenter = new CommonListIssuedV3PresenterImpl(this, this);

            initTitle();
            syncData();
        }

    }

    /**
     * Offline, it shows the no-internet prompt and hides the list instead of sending anything.
     * Online, it hides the prompt, then sends the category request (V4 when common_list_v4 is
     * configured, else V3) and the hospital request. With an empty hospital id, neither request is
     * sent and only an error is logged.
     */
    private void syncData() {
        if (isNetworkAvailable()) {
            PageNullOrErrorView.hide(promptView, mPullToRefreshRecycleView);
            mPullToRefreshRecycleView.setVisibility(View.VISIBLE);

            if (StringUtil.isEmpty(mHos_guid)) {
                Logger.e("hospital_guid is null");
            } else {
                if (mActivityConfigs.contains("common_list_v4")) {
                    mPresenter.getCommonListIssuedV4(mHos_guid, true);
                } else {
                    mPresenter.getCommonListIssuedV3(mHos_guid, true);
                }

                hospitalDetailV2Presenter.getHospital(true);
            }
        } else {
            PageNullOrErrorView.showNoInternetView(promptView);
            mPullToRefreshRecycleView.setVisibility(View.GONE);
        }
    }

    /**
     * The dial button is added only when a hospital telephone is stored in shared preferences, and
     * it calls that number.
     */
    private void initTitle() {
        decodeSystemTitle(getString(R.string.galberex_title_hospital_detail), backClickListener);
        final String telephone = getTelephone();
        if (!TextUtils.isEmpty(telephone)) {
            overrideRightActionImageBtn(com.seldafen.R.drawable.mm_title_dialer, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UiUtils.emitCalling(HosDetailV3Activity.this, telephone);
                }
            });
        }
    }

    /**
     * A PageStatusReloadEvent reloads the same way a pull-down does; any other event goes to the
     * base class.
     */
    @Override
    public void onEventMainThread(Object object) {
        if (object instanceof PageStatusReloadEvent) {
            syncData();
        } else {
            super.onEventMainThread(object);
        }
    }

    /**
     * Counts each pending request so that overlapping requests share one loading view.
     */
    @Override
    public void showProgress() {
        showLoadingView();
        mRefreshCount++;

    }

    /**
     * The loading view and the refresh animation end only when the last pending request finishes.
     * For example, two shows and one hide leave the count at 1, so the spinner keeps running.
     */
    @Override
    public void hideProgress() {
        mRefreshCount--;
        if (mRefreshCount < 1) {
            dismissLoadingView();
            mPullToRefreshRecycleView.onRefreshComplete();
        }
    }

    @Override
    public void refreshHosDepartment(String s) {

    }

    /**
     * Parses the data object into HospitalInfo. A response without data is ignored, and a valid
     * one replaces the stored info and then tries to redraw.
     */
    @Override
    public void refreshHosDetailInfo(String result) {
        JSONObject object = JSONObject.parseObject(result);
        JSONObject data = object.getJSONObject("data");
        if (data != null) {
            HospitalInfo model = JSON.parseObject(data.toJSONString(), HospitalInfo.class);
            if (model == null) {
                Logger.e(TAG, "refreshHosDetailInfo, invalid hospital info result = " + result);
            } else {
                hospitalDetailIfo = model;
                displaySuccessUI();
            }
        }
    }

    /**
     * A missing data object is only logged. Otherwise the groups replace mCategoryList, the
     * navigation group is added first when Navigation is configured, and a redraw is tried.
     */
    @Override
    public void refreshCommonListIssuedSuccess(String result) {
        JSONObject object = JSONObject.parseObject(result);
        JSONObject data = object.getJSONObject("data");
        if (data == null) {
            Log.d(TAG, "CommonListCategoryList data is null");
            return;
        }
        CommonListCategoryList model = JSonUtils.parseObjectWithoutException(data.toJSONString(), CommonListCategoryList.class);
        if (model == null) {
            Logger.d(TAG, "CommonListCategoryList model is null result = " + result);
        } else {
            mCategoryList = model.getGroups();
            if (mActivityConfigs.contains("Navigation")) {
                addNavigationItems();
            }
            displaySuccessUI();

        }
    }

    /**
     * A response that arrives while another counted request is still pending does not draw a
     * partial list; the later response draws it.
     */
    private void displaySuccessUI() {
        if (mRefreshCount < 1) {
            refreshUI();
        }
    }

    /**
     * Builds one group, titled with the navigation string, from the page items stored under
     * yiyuandaohang. Every model's item array is flattened into CommonList entries, and the group
     * goes to index 0 so it shows first.
     */
    private void addNavigationItems() {
        List<FirstPageItemListModel> pageItems = getRefreshedItem("yiyuandaohang");
        CommonListCategory commonListCategory = new CommonListCategory();
        commonListCategory.setName(getString(R.string.title_hospital_navigation));
        ArrayList<CommonList> commonListItems = new ArrayList<>();
        for (FirstPageItemListModel model : pageItems) {
            List<FirstPageItemInfo> items = model.getFirst_page_array();
            for (FirstPageItemInfo item : items) {
                commonListItems.add(convertToCommonList(item));
            }
        }
        commonListCategory.setItems(commonListItems);
        mCategoryList.add(0, commonListCategory);
    }

    /**
     * The icon falls back from the default icon to the icon URL. The URL falls back from the web
     * URL to the runtime navigation URL for the item's function id.
     */
    private CommonList convertToCommonList(FirstPageItemInfo item) {
        CommonList commonList = new CommonList();
        commonList.setName(FirstPageItemInfo.getTitle(this, item.getTitle()));
        String iconPath = item.getDefaulticon();
        if (TextUtils.isEmpty(iconPath)) {
            iconPath = item.getIconurl();
        }
        commonList.setIcon(iconPath);
        commonList.setFunctionid(item.getFuncionid());
        String targetUrl = item.getWebURL();
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = SystemFunction.getRuntimeNavigationUrl(PatientUtil.getH5Item(mContext, item.getFuncionid()));
        }
        commonList.setUrl(targetUrl);
        commonList.setFunctionid(item.getFuncionid());
        commonList.setType(item.getType());
        return commonList;
    }

    /**
     * Reverse mapping used for in-app navigation; only the yuanwaidaohang function is flagged as
     * needing URL parameters.
     */
    private FirstPageItemInfo convertToFirstPageItemInfo(CommonList commonList) {
        FirstPageItemInfo itemInfo = new FirstPageItemInfo();
        itemInfo.setTitle(commonList.getName());
        itemInfo.setDefaulticon(commonList.getIcon());
        itemInfo.setWebURL(commonList.getUrl());
        itemInfo.setFuncionid(commonList.getFunctionid());
        if (TextUtils.equals(itemInfo.getFuncionid(), "yuanwaidaohang")) {
            itemInfo.setItem_url_need_paras(true);
        }
        return itemInfo;
    }

    /**
     * A category failure only shows a toast; the page keeps whatever it already shows.
     */
    @Override
    public void refreshCommonListIssuedFailure(String s) {
        ToastUtil.getInstance(this).makeText(s);
    }

    /**
     * Any hospital request failure replaces the list with the no-internet prompt, whatever the
     * error text.
     */
    @Override
    public void setHttpException(String s) {
        PageNullOrErrorView.showNoInternetView(promptView);
        mPullToRefreshRecycleView.setVisibility(View.GONE);
    }

    /**
     * Clears the adapter, adds the header card, then adds one two-column grid card per category. A
     * category with null items still gets an empty card, so its title shows.
     */
    private void refreshUI() {
        if (null != mCategoryList) {
            mListView.getAdapter().clearAll();
            mListView.getAdapter().add(getHeaderCard(), false);

            for (CommonListCategory model : mCategoryList) {
                Card card;
                ArrayAdapter adapter = new CommonListItemAdapter(this, R.layout.card_view_item_grid_5);
                int titleColor = com.health.im.R.color.index_bar_color;//card title color
                int cardViewResId = com.health.im.R.layout.zonghefuwu_grid_card_layout;//this is the cardview layout id
                if (model.getItems() == null) {
                    adapter.addAll(new ArrayList<>());
                } else {
                    adapter.addAll(model.getItems());
                }

                card = new Card.Builder(this)
                        .setTag("GRID_CARD")
                        .withProvider(new GridCardProvider())
                        .setLayout(cardViewResId)
                        .setTitle(model.getName())
                        .setTitleResourceColor(titleColor)
                        .setAdapter(adapter)
                        .setNumColumn(2)
                        .setOnItemClickListener(mItemClickListener)
                        .endConfig()
                        .build();
                mListView.getAdapter().add(card, false);
            }
        }
    }

    /**
     * With the none_hos_msg config only the hospital image is shown; otherwise the image comes
     * with the parsed info rows.
     */
    private Card getHeaderCard() {
        Card card;
        if (mActivityConfigs.contains("none_hos_msg")) {
            card = buildOnlyHospitalImageCard();
        } else {
            card = buildHospitalDetailInfoCard();
        }
        return card;
    }

    /**
     * Without hospital info no drawable is set, but the image action is still attached.
     */
    public Card buildOnlyHospitalImageCard() {
        CardProvider cardProvider = new Card.Builder(this)
                .withProvider(new CardProvider<>())
                .setLayout(R.layout.zonghefuwu_header_card_none_hos_msg_layout)
                .addAction(com.health.im.R.id.image, hospitalImageAction);
        if (null != hospitalDetailIfo) {
            cardProvider.setDrawable(hospitalDetailIfo.getImage());
        }
        return cardProvider
                .endConfig()
                .build();
    }

    /**
     * With no hospital info or no content, the adapter gets an empty list and the image URL is an
     * empty string.
     */
    public Card buildHospitalDetailInfoCard() {
        List<Pair<String, String>> pairList = new ArrayList<>();
        String imageUrl = "";
        if (hospitalDetailIfo != null) {
            imageUrl = hospitalDetailIfo.getImage();
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "";
            }
            List<String> itemList = hospitalDetailIfo.getContent();
            if (itemList != null) {
                pairList = parseHospitalDetailItem(itemList);
            }
        }

        HospitalDetailAdapter adapter = new HospitalDetailAdapter(this);
        adapter.alertData(pairList);

        CardProvider cardProvider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.zonghefuwu_header_card_layout)
                .setDrawable(imageUrl)
                .setAdapter(adapter)
                .addAction(com.health.im.R.id.image, hospitalImageAction);
        return cardProvider
                .endConfig()
                .build();
    }

    /**
     * Passes the current hospitalDetailIfo, which may already be the refreshed copy from the
     * server.
     */
    private void gotoHospitalInfoActivity() {
        Bundle bd = new Bundle();
        bd.putString("activity_title", getString(R.string.galberex_title_hospital_detail));
        bd.putParcelable("hospital_info", hospitalDetailIfo);
        Intent intent = new Intent(HosDetailV3Activity.this, HosIntroductionActivity.class);
        intent.putExtras(bd);
        startActivity(intent);
    }

    /**
     * Strips every double quote and brace, then splits on the first colon only, so values may
     * contain colons. For example, {"Address":"No. 1: Main St"} gives (Address, No. 1: Main St),
     * and an entry with no colon becomes (text, empty).
     */
    private List<Pair<String, String>> parseHospitalDetailItem(List<String> itemList) {
        List<Pair<String, String>> pairList = new ArrayList<>(itemList.size());
        for (String s : itemList) {
            String[] arrays = s.replaceAll("\"", "").replaceAll("\\{", "").replaceAll("\\}", "").split(":", 2);
            Pair<String, String> pair;
            if (arrays.length > 1) {
                pair = new Pair<>(arrays[0], arrays[1]);
            } else {
                pair = new Pair<>(arrays[0], "");
            }
            pairList.add(pair);
        }
        return pairList;
    }

    private String getTelephone() {
        return AppSharedPreferencesHelper.getHospitalDetailTelephone();
    }

    /**
     * Only clicks whose view tag is a CommonListItemViewHolder are handled; any other click is
     * only logged.
     */
    private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (CommonListItemAdapter.CommonListItemViewHolder.class.isInstance(view.getTag())) {
                CommonListItemAdapter.CommonListItemViewHolder holder = (CommonListItemAdapter.CommonListItemViewHolder) view.getTag();
                CommonList item = holder.getItem();
                if (item == null) {
                    Logger.e(TAG, "CommonList Item is null");
                } else {
                    //11 代表内链
                    if (11 == item.getType()) {
                        // jdzonghefuwu opens its page only after the login check passes. Other
                        // type-11 functions navigate in-app and report the click along with the
                        // previous click time.
                        if ("jdzonghefuwu".equals(item.getFunctionid())) {
                            if (PatientHelper.checkIsLoging(HosDetailV3Activity.this)) {
                                IntentUtils.gotoJdKaiPuLe(HosDetailV3Activity.this);
                            }
                        } else {
                            FirstPageItemInfo firstPageItemInfo = convertToFirstPageItemInfo(item);
                            doPageNavigation(firstPageItemInfo);
                            StatisticsUtils.reportSummaryClickEvent(HosDetailV3Activity.this, firstPageItemInfo.getFuncionid(), mLastTime);
                            // Set after the report, so each report carries the time of the click
                            // before it.
                            mLastTime = System.currentTimeMillis();
                        }
                        //12 代表外链
                    } else if (12 == item.getType()) {
                        // Opens the item's action URL, with the item's name as the title.
                        openLinkUrl(item.getName(), item.getActionURL());
                    } else {
                        // For any other type, the ID_YIYUANJIANJIE item opens the hospital
                        // introduction. The rest open a common list page for their id, type and
                        // name.
                        if (TextUtils.equals(ID_YIYUANJIANJIE, item.getId())) {
                            gotoHospitalInfoActivity();
                        } else {
                            IntentUtils.gotoCommonListIssued(HosDetailV3Activity.this,
                                    item.getId(), item.getType(), item.getName());
                        }
                    }
                }
            } else {
                Logger.e(TAG, "not CommonListItemView click");
            }
        }


    };
}
