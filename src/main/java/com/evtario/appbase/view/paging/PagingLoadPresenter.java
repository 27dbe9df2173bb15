package com.evtario.appbase.view.paging;

import android.content.Context;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.evtario.mvp.base.NetworkRequestListener;
import com.seldafen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads pages of PAGE_SIZE items, appends them to mList and builds a card for each.
 */
public abstract class PagingLoadPresenter<T extends PagingLoadData> implements PagingLoadContract.Presenter, NetworkRequestListener {
    protected final String TAG = this.getClass().getSimpleName();

    /**
     * A page shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private final PagingLoadContract.View mPagingLoadView;
    private final PagingLoadContract.Interactor mInteractor;
    private final List<T> mList;

    /**
     * One-based page index, shared by requests and the first-page check.
     */
    private int mPageIndex = 1;

    /**
     * True while the page at mPageIndex was asked for by loadNextPage and has not loaded yet.
     */
    private boolean mPagePending;

    public PagingLoadPresenter(PagingLoadContract.View view, Context context) {
        mPagingLoadView = view;
        mInteractor = getPagingLoadInteractor(context);
        mList = new ArrayList<T>();
    }

    @Override
    public void loadFirstPage(boolean showProgress) {
        mPageIndex = 1;
        mPagePending = false;
        loadData(showProgress);
    }

    @Override
    public void loadNextPage(boolean showProgress) {
        // A page that failed or was not sent is asked for again instead of skipped.
        if( !mPagePending ) {
            mPageIndex = mPageIndex + 1;
        }
        mPagePending = true;
        loadData(showProgress);
    }

    @Override
    public void reload(boolean showProgress) {
        // Requests the current page again without changing the index.
        loadData(showProgress);
    }

    public void loadData(boolean showProgress) {
        //Check Network
        if( mPagingLoadView.isNetworkAvailable() ) {

            // Clears any earlier error or empty view before the request.
            mPagingLoadView.showContentView();

            if( showProgress ) {

                mPagingLoadView.showProgress();
            }

            //Request data
            mInteractor.loadData(mPageIndex, PAGE_SIZE, this);
        } else {

            // No request is sent when offline; the refresh indicator is stopped so it does not
            // spin.
            mPagingLoadView.showNoInternetView();

            //Stop loading
            mPagingLoadView.onRefreshComplete();
        }
    }

    /**
     * Set view's UI and update view status
     * @param result:
     */
    @Override
    public void onSuccess(String result) {
        mPagePending = false;
        // Ignores responses that arrive after the view is closing.
        if( mPagingLoadView.isFinishing() ) {

            Logger.d(TAG, "mPagingLoadView is finishing!");
        } else {
            mPagingLoadView.hideProgress();
            mPagingLoadView.onRefreshComplete();

            refreshUI(result);



            //Show card if any, if have no card, show empty view
        }


    }

    private void refreshUI(String result) {
        // Null here means the response could not be parsed.
        PagingLoadModel pagingLoadModel = getModel(result);
        if (pagingLoadModel == null) {
            printInvalidDataLog(result);
            mPagingLoadView.showErrorResponseView();
        } else {
            List<T> newList = pagingLoadModel.getList();
            if( newList == null ) {
                printInvalidDataLog(result);

                // A missing list counts as an empty page, so the last-page and empty-view logic
                // still run.
                newList = Collections.emptyList();
            }


            // First page replaces existing data; other pages append to it.
            if( isLoadFirstPage() ) {

                // Must run before addAll so a refresh does not duplicate items.
                clearDataAndUI();
            }

            mList.addAll(newList);
            buildView(newList);
            // Uses the new page size, not the total, e.g. 20 items keeps BOTH mode and 7 ends
            // paging.
            updatePagingLoadViewMode(newList.size());

            // Decided from the whole list, so an empty later page keeps earlier content.
            updateViewVisibleStatus();
        }
    }

    private boolean isLoadFirstPage() {
        return mPageIndex == 1;
    }

    private void clearDataAndUI() {
        mList.clear();
        mPagingLoadView.clearAllUI();
    }

    private void updatePagingLoadViewMode(int size) {
        //Only set mode partially, if loading last page, set corresponding mode.
        if( size < PAGE_SIZE ) {

            onLastItemLoaded();
        } else {
            setPagingLoadViewModeBoth();
        }
    }

    /**
     * Override this method to confirm if last item loaded.
     * When all data has been load, this method will be invoked.
     * You can do something at this time.
     */
    protected void onLastItemLoaded() {

        setPagingLoadViewModePullFromStart();
    }

    private void setPagingLoadViewModePullFromStart() {
        mPagingLoadView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    private void setPagingLoadViewModeBoth() {
        mPagingLoadView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
    }

    private void buildView(List<T> list) {
        for( T itemData : list ) {
            // Set before buildCard so the card sees the right divider flag.
            adjustDividerView(itemData);

            buildCard(itemData);
        }
    }

    private void adjustDividerView(T itemData) {
        // Checked per item, so it depends on the view's current card count.
        if (mPagingLoadView.isFirstItem() ) {

            itemData.setShowDividerView(false);
        } else {

            itemData.setShowDividerView(true);
        }
    }

    private void updateViewVisibleStatus() {
        if( mList.isEmpty() ) {

            mPagingLoadView.showEmptyDataView();
        } else {
            mPagingLoadView.showContentView();
        }
    }

    /**
     * Parses the "data" field of the response into a model, or returns null on failure.
     * @param result: raw response
     */
    private PagingLoadModel getModel(String result) {
        // Stays null if any step throws, including a missing "data" field.
        PagingLoadModel model = null;
        try {

            JSONObject jsonObject = JSONObject.parseObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            model = parseJsonToObject( data.toJSONString() );

        } catch (NullPointerException e) {

            Logger.e(TAG, "NullPointerException:" + e.getMessage());
        } catch(JSONException e) {

            Logger.e(TAG, "JSONException:" + e.getMessage());
        } catch (Exception e) {

            Logger.e(TAG, "Exception:" + e.getMessage());
        }

        return model;
    }

    /**
     * Set view's UI and update view status
     * @param errorCode, error string
     */
    @Override
    public void onFailure(String errorCode) {
        if( mPagingLoadView.isFinishing() ) {

            Logger.d(TAG, "mPagingLoadView is finishing!");
        } else {

            // The error view is shown even if earlier pages are loaded.
            mPagingLoadView.showErrorResponseView();
            mPagingLoadView.showErrorResponsePrompt(errorCode);
            mPagingLoadView.hideProgress();

            mPagingLoadView.onRefreshComplete();
        }
    }

    private void printInvalidDataLog(String data) {

        Logger.e(TAG, "InvalidData: data=" + data);
    }

    protected abstract PagingLoadModel parseJsonToObject(String json);

    public abstract PagingLoadContract.Interactor getPagingLoadInteractor(Context context);

    public abstract void buildCard(T itemData);
}
