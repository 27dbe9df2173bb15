/*
 * Fetches the not-yet-printed receipt list page by page, keeps the merged items in mItem and
 * decides which view state to show. Callers set or advance the page index, then call
 * getReceiptNotPrintList, and the interactor answers on this object. Page 1 resets the list and
 * header, and later pages append. When a later page fails, a method found by reflection steps the
 * page index back, so the next advance asks for that page again.
 */
package com.health.patient.invoice.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.invoice.ReceiptNotPrintListContract;
import com.health.patient.invoice.m.Item;
import com.health.patient.invoice.m.Receipt;
import com.seldavio.utils.JSonUtils;
import com.seldafen.util.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ReceiptNotPrintListPresenterImpl implements ReceiptNotPrintListContract.ReceiptNotPrintListPresenter, ReceiptNotPrintListContract.HttpRequestListener {
    private final static String TAG = ReceiptNotPrintListPresenterImpl.class.getSimpleName();

    private final ReceiptNotPrintListContract.ReceiptNotPrintListView mView;//数据处理接口
    private final ReceiptNotPrintListContract.ReceiptNotPrintListInteractor mInteractor;
    /**
     * A full page holds 20 items; a shorter result means there is nothing more to load.
     */
    private final int mPage_num = 20;//默认数据，单页添加20条记录
    private int mPage = 1;
    /**
     * Once addPageIndex sets it, every later failure invokes it, page-1 failures included, where
     * the clamp keeps the index at 1.
     */
    private Method failCallMethod;//失败后调用的函数 名称
    private final List<Item> mItem;//列表项成员项

    public ReceiptNotPrintListPresenterImpl(Context context, ReceiptNotPrintListContract.ReceiptNotPrintListView view){
        mView = view;
        mInteractor = new ReceiptNotPrintListInteractorImpl(context);
        mItem = new ArrayList<>();
    }


    //打开列表界面
    @Override
    public void getReceiptNotPrintList(boolean isShowProgrss, String personId) {
        if(isShowProgrss) mView.showProgress();
        mInteractor.getReceiptNotPrintList(personId, mPage, mPage_num, this);
    }


    @Override
    public void onRequestReceiptNotPrintListSuccess(String response) {
        try{
            mView.hideProgress();
            // If the response has no data object, getJSONObject yields null and the next line
            // throws a NullPointerException. The catch below only logs it, after the progress has
            // already been hidden.
            JSONObject data = JSONObject.parseObject(response).getJSONObject("data");

            Receipt receipt = JSonUtils.parseObjectWithoutException(data.toJSONString(), Receipt.class);
            if(receipt == null){
                mView.showErrorResponseView();
            }else{
                List<Item>  result= receipt.getInvoiceList();
                if(result == null){
                    mView.showEmptyDataView();
                }else{
                    if(mPage == 1){
                        mItem.clear();
                        mView.clearAllUI();
                        //重新请求收据数据
                        mView.updateReceiptNotPrint(receipt.getPatientName(), receipt.getFootMsg());
                    }

                    mItem.addAll(result);

                    //判断是否可加载更多
                    if (result.size() < mPage_num) {
                        // With 20 per page, 12 results allow only pull-down refresh, while exactly
                        // 20 also enable pulling up for the next page.
                        mView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    } else {
                        mView.updatePullToRefreshViewMode(PullToRefreshBase.Mode.BOTH);
                    }

                    //下拉刷新，位置移动到顶端
                    if(mPage == 1){
                        mView.scrollToPosition(0);
                    }
                }

                mView.getReceiptNotPrintListSuccess(result);
            }

            //显示数据为空
            if(mItem.isEmpty()){
                // Reached after every parsed response, error and null-list cases included, so
                // emptiness is judged by all pages loaded so far, not by this page alone.
                mView.showEmptyDataView();
            }else{
                mView.hidePageNullOrErrorView();
            }
        }catch (NullPointerException npe){
            Logger.e(TAG, "exception:" + npe.getMessage());
        }

    }


    @Override
    public void onRequestReceiptNotPrintListFailure(String reasonString) {
        // A first-page failure with nothing on screen gets the full error view; otherwise the
        // loaded rows stay and only a prompt appears.
        if(mPage == 1 && mItem.isEmpty()){
            mView.showErrorResponseView();
        }else{
            mView.showErrorResponsePrompt(reasonString);
        }
        callFailLoadMethod();
        mView.hideProgress();

        mView.getReceiptNotPrintListFailure(reasonString);
    }

    @Override
    public void setPageIndex(int index) {
        this.mPage  = index;
    }

    @Override
    public void addPageIndex() {
        mPage++;
        Logger.i(TAG, "mPage:"+mPage);
        try {
            // Looked up by name, so renaming subApplicationPage makes the lookup fail, which is
            // only logged, and later failures would then no longer step the page back.
            failCallMethod = ReceiptNotPrintListPresenterImpl.class.getDeclaredMethod("subApplicationPage");
        } catch (Exception npe) {
            Logger.e("loadMOreData exception: " + npe.getMessage());
        }
    }

    //减少页面
    protected void subApplicationPage() {
        --mPage;
        // Failing on page 3 leaves 2; failing on page 1 gives 0, which is set back to 1.
        if (mPage < 1) {
            mPage = 1;
        }
    }

    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this);
            }
        } catch (Exception ne) {
            Logger.e("callFailLoadMethod exception: " + ne.getMessage());
        }
    }


}
