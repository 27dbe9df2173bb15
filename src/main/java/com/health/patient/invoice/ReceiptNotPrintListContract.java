/*
 * Declares the four roles of the not-yet-printed receipt list screen. The presenter takes a person
 * id and asks the interactor for one page. The interactor reports the raw response or a failure
 * reason through the request listener. The presenter then drives the view's progress, list, empty
 * and error states.
 */
package com.health.patient.invoice;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.health.patient.invoice.m.Item;

import java.util.List;

public class ReceiptNotPrintListContract {
    public interface ReceiptNotPrintListView{
        void showProgress();//显示Progress界面
        void hideProgress();//隐藏Progress界面
        void showErrorResponsePrompt(String errMsg);//提示错误信息
        void hidePageNullOrErrorView();//隐藏默认或者错误界面
        void showErrorResponseView();//显示错误界面
        void showEmptyDataView();//显示空数据界面
        void getReceiptNotPrintListSuccess(List<Item> listItems);//获取数据成功
        void getReceiptNotPrintListFailure(String reasonString);//获取数据失败
        void clearAllUI();//清空所有列表UI
        /**
         * Receives the patient name and footer message that arrive with the first page of the
         * response.
         */
        void updateReceiptNotPrint(String patientName, String footMsg);
        void scrollToPosition(int position);//定位刷新列表
        void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode);//更新刷新列表模式
    }

    public interface ReceiptNotPrintListPresenter{
        void getReceiptNotPrintList(boolean isShowProgrss , String personId);//获取 未打印 收据列表
        void setPageIndex(int index);
        void addPageIndex();
    }

    public interface ReceiptNotPrintListInteractor{
        void getReceiptNotPrintList(String personId, int page, int page_num, HttpRequestListener listener);//获取 未打印 收据列表
    }

    public interface HttpRequestListener{
        void onRequestReceiptNotPrintListSuccess(String response);
        void onRequestReceiptNotPrintListFailure(String reasonString);
    }
}
