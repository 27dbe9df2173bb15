/*
 * Shows a paged, searchable list of the user's favorites in one of two page modes read from the
 * launching intent. In browse mode a tap opens an item's detail page and a long press deletes it;
 * in selection mode the user picks up to nine items and sends them back to the caller. A presenter
 * does the network work, and the view callbacks here append each loaded page to the full list or
 * to the search results, depending on the operation mode, then hand that list to the adapter.
 * Pulling up loads the next page and arms a reflective rollback of the page index for a failed
 * load.
 */
package com.health.patient.favorite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.favorite.bean.Favorite;
import com.health.patient.favorite.bean.FavoriteModel;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.PatientUiUtils;
import com.evtario.statistics.StatisticsUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ExEditText;
import com.seldafen.widget.MyDialogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends PatientBaseActivity implements FavoriteView, TextWatcher, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener2, View.OnClickListener {

    @BindView(R.id.favorites)
    PullToRefreshListView favorites;

    private static final String TAG = FavoriteActivity.class.getSimpleName();
    /**
     * send max report size
     */
    private static final int SENE_MAX_REPORT = 9;

    /**
     * Page mode, taken from the intent extra "page_mode" and sharing the values of NORMAL_MODE
     * (browse, 0) and SEARCH_MODE (select, 1). It is set before the title and views are built,
     * because both branch on it.
     */
    private int FAVORITE_PAGE_MODE = 0;

    private List<Favorite> mList;
    private List<Favorite> mSearchList;
    /**
     * Holds the objects picked from rows. Search results are parsed separately from the full list,
     * so mergeFavorite copies their selected flags across by id.
     */
    private List<Favorite> mChooseList;

    /**
     * Operation mode: set to SEARCH_MODE by the search button and back to NORMAL_MODE when the
     * search text becomes empty. It decides which list and which page counter a loaded page goes
     * to.
     */
    private int OPERATION_MODE_TYPE = 0;
    private static final int NORMAL_MODE = 0;
    private static final int SEARCH_MODE = 1;
    private FavoritePresenter mFavoritePresenter;
    /**
     * Trimmed search text, updated on each edit; it starts empty, so the first query sends an
     * empty keyword.
     */
    private String mSeachrKey = "";
    @BindView(com.seldafen.R.id.search_favorite)
    ExEditText search_favorite;
    @BindView(com.seldafen.R.id.search)
    TextView search;
    @BindView(R.id.prompt_panel)
    LinearLayout prompt_panel;
    @BindView(R.id.prompt)
    TextView prompt;

    /**
     * Page numbers start at 1 and each request asks for mPageNum rows. The full list and the
     * search results keep separate page counters.
     */
    public int mPageIndex = 1;
    public int mPageNum = 20;
    public int mSearchPageIndex = 1;
    private FavoriteModel mFavoriteModel;
    private FavoriteAdapter mFavoriteAdapter;
    private Dialog mDeleteDialog;
    private Favorite mCurrentDeleteFavorite;
    /**
     * Set only by loadMoreFavorite, and invoked by callFailLoadMethod on any query failure.
     */
    protected Method failCallMethod;
    /**
     * Time of the previous send or delete tap; each statistics call gets this value before it is
     * replaced. It starts at 0.
     */
    private long mLastTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);
    }

    /**
     * Runs once setContentView installs the layout. The page mode is read first because initTitle
     * and initView branch on it, and without extras it stays 0. The presenter is created before
     * syncFavorite, which calls it.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (getIntent() != null && getIntent().getExtras() != null) {
            FAVORITE_PAGE_MODE = getIntent().getExtras().getInt("page_mode", NORMAL_MODE);
        }
        Logger.d(TAG, "FAVORITE_PAGE_MODE: " + FAVORITE_PAGE_MODE);
        initTitle();
        initView();
        initList();
        mFavoritePresenter = new FavoritePresenterImpl(this, this);
        // First load: page 1 of the full list, with the progress view shown.
        syncFavorite(mSeachrKey, true);
    }


    private void initTitle() {
        decodeSystemTitle(R.string.title_health_record, backClickListener);
        initTitleActionBtn();
    }

    /**
     * request data send
     */
    private static final String QUOTE_STR = "\"";
    private static final String QUOTE_COMMA_STR = "\",";

    /**
     * Only selection mode gets a send button. It starts with the plain label and false, and
     * changeTitleActionBtn later passes sendCount > 0 in that place.
     */
    private void initTitleActionBtn() {
        if (FAVORITE_PAGE_MODE == SEARCH_MODE) {
            String action = getString(R.string.send);
            overrideTitleActionBtn(action, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) { // send report
                    // report data

                    StatisticsUtils.reportViewSendReportIMSend(FavoriteActivity.this, mLastTime);
                    mLastTime = System.currentTimeMillis();


                    ArrayList<String> contents = new ArrayList<>(); // report data
                    // Each chosen item, in the order it was chosen, becomes one JSON-like string.
                    // The time keeps only the text before its first space, so "abc def" becomes
                    // "abc". A time with no space is kept whole, and a null time stays null and is
                    // appended as the text null.
                    for (Favorite f : mChooseList) {
                        String time = f.getTarget_create_time();
                        int spaceCharIndex = TextUtils.isEmpty(time) ? -1 : time.indexOf(' ');
                        if (!TextUtils.isEmpty(time) && spaceCharIndex != -1) {
                            time = time.substring(0, spaceCharIndex);
                        }
                        //{\"detail_url\":\"http://baidu.com\",\"target_create_time\":\"2017年06月05日\",\"target_name\":\"检验单\",\"target_type_desc\":\"检验检测\",}
                        String content = new StringBuilder().append("{").append(QUOTE_STR).append("detail_url").append(QUOTE_STR).append(":").append(QUOTE_STR).append(f.getDetail_url()).append(QUOTE_COMMA_STR)
                                .append(QUOTE_STR).append("target_create_time").append(QUOTE_STR).append(":").append(QUOTE_STR).append(time).append(QUOTE_COMMA_STR)
                                .append(QUOTE_STR).append("target_name").append(QUOTE_STR).append(":").append(QUOTE_STR).append(f.getTarget_name()).append(QUOTE_COMMA_STR)
                                .append(QUOTE_STR).append("target_type_desc").append(QUOTE_STR).append(":").append(QUOTE_STR).append(f.getTarget_type_desc()).append(QUOTE_COMMA_STR)
                                .append("}").toString();
                        contents.add(content);
                    }

                    // The strings go back to the launching activity under "favorite_list" with
                    // RESULT_OK, and this screen closes.
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("favorite_list", contents);
                    intent.putExtras(bundle);
                    FavoriteActivity.this.setResult(Activity.RESULT_OK, intent);
                    FavoriteActivity.this.finish();

                }
            });
        }
    }

    /**
     * With 0 chosen the label is the plain send text. Otherwise the count is formatted against the
     * cap, so 3 chosen gives a label built from 3 and 9.
     */
    private void changeTitleActionBtn(int sendCount) {
        if (FAVORITE_PAGE_MODE == SEARCH_MODE) {
            String action = getString(R.string.send);
            if (sendCount != 0) {
                action = String.format(getString(R.string.favoirte_send), sendCount, SENE_MAX_REPORT);
            }
            overrideTitleActionBtn(action, sendCount > 0, null);
        }
    }


    private void initView() {

        search_favorite.addTextChangedListener(this);
        search.setOnClickListener(this);
        // Pulling is allowed only from the end, so only onPullUpToRefresh fires and loads more.
        favorites.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        favorites.setOnRefreshListener(this);

        ListView mListView = favorites.getRefreshableView();
        mListView.setOnItemClickListener(this);
        // Long press, which leads to delete, is wired only in browse mode; row clicks are wired in
        // both modes and branch inside onItemClick.
        if (FAVORITE_PAGE_MODE == NORMAL_MODE) {
            mListView.setOnItemLongClickListener(this);
        }

        // The adapter receives the page mode so each row view is built for browsing or for
        // selecting.
        mFavoriteAdapter = new FavoriteAdapter(this, FAVORITE_PAGE_MODE);
        mListView.setAdapter(mFavoriteAdapter);
    }

    /**
     * Must run before syncFavorite, because loaded pages are added to these lists.
     */
    private void initList() {
        mList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        mChooseList = new ArrayList<>();
    }

    private void syncFavorite(String keyword, boolean displayProgress) {
        // The page sent is the counter of the current operation mode; see getPageIndex.
        mFavoritePresenter.queryFavorate(keyword, getPageIndex(), mPageNum, displayProgress);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshFavoriteSuccess(String result) {
        Logger.d(TAG, "refreshFavoriteSuccess: result: " + result);
        favorites.onRefreshComplete();
        JSONObject data = JSONObject.parseObject(result).
                getJSONObject("data");
        mFavoriteModel = JSonUtils.parseObjectWithoutException(data.toJSONString(), FavoriteModel.class);
        if (mFavoriteModel != null && mFavoriteModel.getFavorate_array() != null) {
            fillFavoriteList();
        }
        showFavoritList(mFavoriteModel);
    }

    /**
     * Page 1 replaces the target list and later pages append to it. For example, with mPageIndex 2
     * a reply of 20 items grows mList from 20 to 40. mergeFavorite then carries selection flags
     * over before the adapter copies the list.
     */
    private void fillFavoriteList() {
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            if (mPageIndex == 1) {
                mList.clear();
            }
            mList.addAll(mFavoriteModel.getFavorate_array());
            mergeFavorite();
            mFavoriteAdapter.alertData(mList);
        } else if (SEARCH_MODE == OPERATION_MODE_TYPE) {
            if (mSearchPageIndex == 1) {
                mSearchList.clear();
            }
            mSearchList.addAll(mFavoriteModel.getFavorate_array());
            mergeFavorite();
            mFavoriteAdapter.alertData(mSearchList);
        }
    }

    /**
     * Shows the list of the current operation mode. When that list is empty, the prompt panel
     * replaces the list and shows the server's empty text or a blank; with a null model the prompt
     * text is left as it was.
     */
    private void showFavoritList(FavoriteModel model) {
        List<Favorite> displayList;
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            displayList = mList;
        } else {
            displayList = mSearchList;
        }
        if (displayList == null || displayList.isEmpty()) {
            if (model != null) {
                if (TextUtils.isEmpty(model.getEmpty_desc())) {
                    prompt.setText("");
                } else {
                    prompt.setText(model.getEmpty_desc());
                }
            }

            prompt_panel.setVisibility(View.VISIBLE);
            favorites.setVisibility(View.GONE);
        } else {
            prompt_panel.setVisibility(View.GONE);
            favorites.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void refreshFavoriteFailure(String error) {
        Logger.d(TAG, "refreshFavoriteFailure: error: " + error);
        // Ends the pull indicator so a failed page load does not leave it showing.
        favorites.onRefreshComplete();
        // A failed load-more undoes its own increment once, clamped at 1.
        callFailLoadMethod();
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refreshDeleteFavoriteSuccess(String result) {
        Logger.d(TAG, "refreshDeleteFavoriteSuccess: result: " + result);
        if (mCurrentDeleteFavorite != null) {
            if (mList != null && !mList.isEmpty()) {
                mList.remove(mCurrentDeleteFavorite);
                if (OPERATION_MODE_TYPE == NORMAL_MODE) {
                    mFavoriteAdapter.alertData(mList);
                }

            }
            if (mSearchList != null && !mSearchList.isEmpty()) {
                mSearchList.remove(mCurrentDeleteFavorite);
                if (SEARCH_MODE == OPERATION_MODE_TYPE) {
                    mergeFavorite();
                    mFavoriteAdapter.alertData(mSearchList);
                }
            }
            ToastUtil.getInstance(this).makeText(com.seldafen.R.string.tip_delete_success);

            mCurrentDeleteFavorite = null;
        }

    }


    @Override
    public void refreshDeleteFavoriteFailure(String error) {
        Logger.d(TAG, "refreshDeleteFavoriteFailure: error: " + error);
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Logger.d(TAG, "afterTextChanged s: " + s.toString());
        mSeachrKey = s.toString().trim();
        if (TextUtils.isEmpty(mSeachrKey)) {
            OPERATION_MODE_TYPE = 0;
            mergeFavorite();
            mFavoriteAdapter.alertData(mList);
        } else {
            if (mSearchList != null && !mSearchList.isEmpty()) {
                mSearchList.clear();
            }
            mFavoriteAdapter.alertData(mSearchList);

        }
        showFavoritList(mFavoriteModel);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemClick");
        if (FavoriteItemView.class.isInstance(view)) {
            FavoriteItemView itemView = (FavoriteItemView) view;
            Favorite favorite = itemView.getFavorite();
            if (FAVORITE_PAGE_MODE == NORMAL_MODE) {
                PatientUiUtils.gotoWebViewActivity(this, "", favorite.getDetail_url(), "&btn=01");
            } else if (SEARCH_MODE == FAVORITE_PAGE_MODE) {
                Logger.d(TAG, "select model");
                if (mChooseList.contains(favorite)) {
                    favorite.setSelected(false);
                    mChooseList.remove(favorite);
                } else {
                    // With 9 already chosen, an unchosen row returns here with a toast and nothing
                    // changes, while tapping a chosen row still removes it above.
                    if (mChooseList.size() >= SENE_MAX_REPORT) {
                        Logger.d(TAG, "select favorit count exceed 9. current size: " + mChooseList.size());
                        ToastUtil.getInstance(this).makeText(String.format(getString(R.string.favoirte_toast_send_max_size), SENE_MAX_REPORT));
                        return;
                    }
                    favorite.setSelected(true);
                    mChooseList.add(favorite);
                }
                Logger.d(TAG, "select favorit count: " + mChooseList.size());
                changeTitleActionBtn(mChooseList.size());
                mFavoriteAdapter.notifyDataSetChanged();
            } else {
                Logger.d(TAG, "pleas specify a selection or normal mode ");
            }


        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.d(TAG, "onItemLongClick");

        if (FavoriteItemView.class.isInstance(view)) {
            FavoriteItemView itemView = (FavoriteItemView) view;
            Favorite favorite = itemView.getFavorite();
            showDeleteDialog(favorite);
        }
        return true;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

        // Only logs; in PULL_FROM_END mode the top pull is not offered.
        Logger.d(TAG, "onPullDownToRefresh");


    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

        Logger.d(TAG, "onPullUpToRefresh");
        loadMoreFavorite();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.seldafen.R.id.search) {
            hideInputMethod();
            OPERATION_MODE_TYPE = SEARCH_MODE;
            mSearchPageIndex = 1;
            syncFavorite(mSeachrKey, true);

        }
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * For example, browsing on page 3 while the search counter is 1 returns 3.
     */
    private int getPageIndex() {
        return OPERATION_MODE_TYPE == NORMAL_MODE ? mPageIndex : mSearchPageIndex;
    }

    /**
     * The counter is raised before the request so it asks for the next page, and
     * subApplicationPage is recorded so a failure lowers it again. For example, page 2 moves to 3,
     * and a failed reply brings it back to 2. Paging shows no progress view.
     */
    private void loadMoreFavorite() {
        incrementPageIndex();
        try {
            failCallMethod = FavoriteActivity.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception e) {
            Logger.e("loadMoreFavorite exception: " + e.getMessage());
        }
        syncFavorite(mSeachrKey, false);
    }

    /**
     * Found by name through reflection in loadMoreFavorite. Renaming it makes that lookup fail,
     * which is only logged, and leaves failCallMethod as it was.
     */
    protected void subApplicationPage() {
        Logger.d(TAG, "resore the dpage--");
        decrementPageIndex();
    }

    /**
     * Errors from the reflective call are logged, not rethrown.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }


    /**
     * Builds the confirmation view with the item's type text in its title. Confirming stores the
     * item in mCurrentDeleteFavorite before asking the presenter to delete it by id, because the
     * success callback reads that field to know what to remove. The dialog is shown only if the
     * factory has not already shown it.
     */
    private void showDeleteDialog(final Favorite favorite) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.favorite_delete, null);
        TextView title = (TextView) view.findViewById(com.seldafen.R.id.title);
        title.setText(String.format(getString(R.string.favoirte_delete_title), favorite.getTarget_type_desc()));
        TextView delete = (TextView) view.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                StatisticsUtils.reportViewHealthFileDeleteReport(FavoriteActivity.this, mLastTime);
                mLastTime = System.currentTimeMillis();

                mCurrentDeleteFavorite = favorite;
                mDeleteDialog.dismiss();
                mFavoritePresenter.deleteFavorate(favorite.getId(), true);
            }
        });
        mDeleteDialog = MyDialogFactory.getDialogFactory().showCommonViewDialog(mContext, view, com.seldafen.R.style.commonColorDialog);

        if (!mDeleteDialog.isShowing()) {
            mDeleteDialog.show();
        }
    }

    /**
     * Browse page mode drops an item whose delete is confirmed but not yet acknowledged from
     * mList. Selection page mode copies chosen flags onto both lists, or clears every flag when
     * nothing is chosen.
     */
    private void mergeFavorite() {


        if (FAVORITE_PAGE_MODE == NORMAL_MODE) {


            if (mCurrentDeleteFavorite != null && mList.contains(mCurrentDeleteFavorite)) {
                mList.remove(mCurrentDeleteFavorite);
            }


        } else if (SEARCH_MODE == FAVORITE_PAGE_MODE) {

            if (mChooseList != null && !mChooseList.isEmpty()) {
                if (mList != null && !mList.isEmpty()) {
                    merge(mChooseList, mList);
                }

                if (mSearchList != null && !mSearchList.isEmpty()) {
                    merge(mChooseList, mSearchList);

                }
            } else {
                reset(mList);
                reset(mSearchList);
            }
        } else {
            Logger.d("TAG", "Illegal page mode, please choose FAVORITE_PAGE_MODE_TYPE_NORMAL or FAVORITE_PAGE_MODE_TYPE_SELECT");
        }
    }

    /**
     * For each chosen item the list contains by equals, the first element with the same id takes
     * its selected flag. For example, chosen id 7 also marks the row with id 7 in the search
     * results.
     */
    private void merge(List<Favorite> chooses, List<Favorite> list) {


        for (Favorite chosen : chooses) {
            if (list.contains(chosen)) {
                for (Favorite f : list) {
                    if (chosen.getId() == f.getId()) {
                        f.setSelected(chosen.isSelected());
                        break;
                    }
                }
            }
        }
    }

    private void reset(List<Favorite> list) {
        for (Favorite favorite : list) {
            favorite.setSelected(false);
        }
    }

    private void incrementPageIndex() {
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            mPageIndex++;
        } else if (SEARCH_MODE == OPERATION_MODE_TYPE) {
            mSearchPageIndex++;
        } else {
            Logger.d("TAG", "Illegal page mode, please choose NORMAL_MODE or SEARCH_MODE");
        }
    }

    /**
     * Mirrors incrementPageIndex for the current operation mode but never goes below 1, so 2
     * becomes 1 and 1 stays 1.
     */
    private void decrementPageIndex() {
        if (OPERATION_MODE_TYPE == NORMAL_MODE) {
            mPageIndex--;
            mPageIndex = mPageIndex >= 1 ? mPageIndex : 1;
        } else if (SEARCH_MODE == OPERATION_MODE_TYPE) {
            mSearchPageIndex--;
            mSearchPageIndex = mSearchPageIndex >= 1 ? mSearchPageIndex : 1;
        } else {
            Logger.d("TAG", "Illegal page mode, please choose NORMAL_MODE or SEARCH_MODE");
        }
    }
}
