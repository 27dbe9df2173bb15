/*
 * Drives the prescription list: it sends page requests through the interactor, parses the
 * responses and tells the view what to show. It keeps the last operation, the current page and
 * every prescription loaded so far. That lets load-more reuse the operation and lets a first page
 * replace earlier results. Pages hold 20 items, and a shorter page turns off pull-up loading.
 * Load-more records a rollback method that a failed request invokes, so the same page number is
 * requested again next time.
 */
package com.evtario.mvp.myprescription;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.bean.PrescriptionInfo;
import com.evtario.appbase.bean.PrescriptionInfoList;
import com.evtario.mvp.myprescription.QueryPrescriptionContact.OnQueryPrescriptionFinishedListener;
import com.evtario.mvp.myprescription.QueryPrescriptionContact.QueryPrescriptionInteractor;
import com.evtario.mvp.myprescription.QueryPrescriptionContact.QueryPrescriptionPresenter;
import com.evtario.mvp.myprescription.QueryPrescriptionContact.QueryPrescriptionView;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class QueryPrescriptionPresenterImpl implements QueryPrescriptionPresenter, OnQueryPrescriptionFinishedListener {
    private final String TAG = getClass().getSimpleName();
    private final QueryPrescriptionView mQueryPrescriptionView;
    private final QueryPrescriptionInteractor queryPrescriptionInteractor;
    /**
     * Holds all prescriptions loaded since the last first-page success. It decides between the
     * empty view, the error view and a toast.
     */
    private final List<PrescriptionInfo> mPrescriptionInfoList;
    private String mOperation;

    private int mPage = 1; // 页码
    private final int mPage_num = 20; //每页个数
    /**
     * loadMoreData sets this to nextApplicationPage and nothing clears it. After the first
     * load-more, every failure moves the page back by one, but never below 1.
     */
    private Method failCallMethod;

    public QueryPrescriptionPresenterImpl(QueryPrescriptionView queryPrescriptionView, Context context) {
        this.mQueryPrescriptionView = queryPrescriptionView;
        queryPrescriptionInteractor = new QueryPrescriptionInteractorImpl(context);
        mPrescriptionInfoList = new ArrayList<>();
    }

    @Override
    public void onQueryPrescriptionSuccess(String result) {
        // Results that arrive after the activity has started finishing are dropped. Progress is
        // hidden first, so it ends even if parsing throws below.
        if (!mQueryPrescriptionView.isFinishing()) {
            try {
                mQueryPrescriptionView.hideProgress();
                com.alibaba.fastjson.JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
                PrescriptionInfoList orderList = JSonUtils.parseObjectWithoutException(data.toJSONString(), PrescriptionInfoList.class);
                if (orderList == null) {
                    mQueryPrescriptionView.showErrorResponseView();
                } else {
                    List<PrescriptionInfo> orderInfos = orderList.getInfoList();
                    if (orderInfos == null) {
                        mQueryPrescriptionView.showEmptyDataView();
                    } else {
                        // A first page, whether from the initial load, a pull-down or a reload,
                        // replaces everything shown; later pages append.
                        if (mPage == 1) {
                            mPrescriptionInfoList.clear();
                            mQueryPrescriptionView.clearAllUI();
                        }
                        mPrescriptionInfoList.addAll(orderInfos);

                        // Example: with 20 per page, a reply of 13 items means there is no further
                        // page, so only pull-down stays enabled. A reply of exactly 20 keeps both
                        // directions enabled.
                        if (orderInfos.size() < mPage_num) {
                            mQueryPrescriptionView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        } else {
                            mQueryPrescriptionView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                        }
                        for (PrescriptionInfo orderInfo : orderInfos) {
                            mQueryPrescriptionView.buildCard(orderInfo);
                        }
                    }
                }

                // Checks the accumulated list, so an empty later page still leaves earlier cards
                // showing.
                if (mPrescriptionInfoList.isEmpty()) {
                    mQueryPrescriptionView.showEmptyDataView();
                } else {
                    mQueryPrescriptionView.hidePageNullOrErrorView();
                }

            }catch(Exception ex){
                // Parse failures, such as a reply without a data object, are only logged. The
                // progress has already been hidden above.
                Logger.e(TAG, "exception:" + ex.getMessage());
            }
        }
    }


    @Override
    public void setPageIndex(int pageIndex) {
        mPage = 1;
    }

    @Override
    public void loadMoreData() {
        // The page is advanced before the request is sent. If the request fails, the recorded
        // method moves it back.
        mPage++;
        Logger.i("mPage:" + mPage);

        try {
            failCallMethod = QueryPrescriptionPresenterImpl.class.getDeclaredMethod("nextApplicationPage");
        } catch (NoSuchMethodException e) {
            Logger.e("NoSuchMethodException" + e.getMessage());
        }
        queryPrescription(mOperation, false);
    }

    @Override
    public void navigateToPrescriptionDetail(PrescriptionInfo info) {
        if(info != null){
            mQueryPrescriptionView.navigateToPrescriptionDetail(info);
        }
    }

    /**
     * Reached only through reflection via failCallMethod. Example: a failed page 3 request moves
     * mPage from 3 to 2, while at page 1 it stays at 1.
     */
    protected void nextApplicationPage() {
        mPage--;
        if (mPage < 1) {
            mPage = 1;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null)
                failCallMethod.invoke(this);
        } catch (Exception ne) {
            Logger.e("callFailLoadMethod: " + ne.getMessage());
        }
    }

    @Override
    public void onQueryPrescriptionFailure(String error) {
        if (!mQueryPrescriptionView.isFinishing()) {
            // If the first page fails while nothing is loaded, the full error page is shown.
            // Otherwise the cards stay and the message appears as a toast.
            if (mPage == 1 && mPrescriptionInfoList.isEmpty()) {
                mQueryPrescriptionView.showErrorResponseView();
            } else {
                mQueryPrescriptionView.showErrorResponsePrompt(error);
            }

            //失败后要将页码变成加载前
            callFailLoadMethod();
            mQueryPrescriptionView.setHttpException(error);
            mQueryPrescriptionView.hideProgress();
        }
    }

    @Override
    public void queryPrescription(String operation, boolean showProgress) {
        // Stored so loadMoreData can repeat it. Without network, the no-internet view is shown and
        // no request is made. mPage is used as it stands, so callers reset or advance it
        // beforehand.
        mOperation = operation;
        if (mQueryPrescriptionView.isNetworkAvailable()) {
            mQueryPrescriptionView.hidePageNullOrErrorView();
            if(showProgress) {
                mQueryPrescriptionView.showProgress();
            }
            queryPrescriptionInteractor.queryPrescription(operation, mPage, mPage_num, this);
        } else {
            mQueryPrescriptionView.showNoInternetView();
        }
    }


}
