/*
 * Screen that lists the patient's consultation orders page by page with pull-to-refresh. Creation
 * sets the title, wires the list card and adapter, builds the presenter and loads page 1 with
 * progress; the presenter later calls back with raw JSON or an error. Pull-down reloads from page
 * 1 and pull-up advances the page. Before each, an undo method is stored reflectively so a failure
 * restores the page number. Orders accumulate in one list that refills the adapter after each
 * successful page, and bus events open booking, a doctor chat or a reload.
 */
package com.health.patient.myorder.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.adapter.RecyclerViewHolder;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.myorder.event.AppointmentEvent;
import com.health.patient.myorder.event.ContactDoctorEvent;
import com.health.patient.myorder.model.InfoListModel;
import com.health.patient.myorder.model.MyOrderModel;
import com.health.patient.myorder.model.NullPageInfoModel;
import com.health.patient.myorder.presenter.MyOrderPresenter;
import com.health.patient.myorder.presenter.MyOrderPresenterImpl;
import com.seldavio.utils.ImageUtils;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.garbenor.im.ui.simpleimpl.SingleChatActivity;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends PatientBaseActivity implements MyOrderView {
    private final String TAG= this.getClass().getSimpleName();

    private MaterialListView mListView;
    /**
     * Holds the single card that wraps the order adapter; the list view shows only this card.
     */
    private final List<Card> mCardList = new ArrayList<>();
    private MyOrderAdapter mMyOrderAdapter;

    private MyOrderPresenter mPresenter;

    /**
     * Every order loaded so far across pages; the adapter's contents are replaced with it after
     * each successful page.
     */
    private final List<InfoListModel> mInfoList = new ArrayList<>();

    @BindView(R.id.pull_to_refresh_material_list_view) PullToRefreshMaterialListView mPullToRefreshMaterialListView;
    @BindView(com.seldafen.R.id.page_status_view) PageNullOrErrorView mPageNullOrErrorView;
    @BindView(R.id.null_page) View mNullPage;
    @BindView(com.seldafen.R.id.title) TextView mNullPageTitle;
    @BindView(com.seldafen.R.id.icon) ImageView mNullPageIcon;
    @BindView(com.linhe.people.R.id.content) TextView mNullPageContent;

    /**
     * One-based page number sent with the next request; page_size is both the request size and the
     * threshold that decides whether more pages may exist.
     */
    private int page_index=1;
    private final int page_size=20;
    /**
     * Page number in effect before the last pull-down, restored if that refresh fails.
     */
    private int pageIndexBeforeRefresh=1;

    /**
     * Set by loadMoreData, so a failure can undo the page increment, and by a pull-down, so a
     * failed refresh restores the page loaded before it.
     */
    protected Method failCallMethod; // 访问失败时，回调方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
    }

    /**
     * Runs after setContentView in onCreate; initData must come before syncData because syncData
     * uses the presenter.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        initTitle();
        initView();
        initData();
        syncData(true);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
        if(mPullToRefreshMaterialListView!=null)mPullToRefreshMaterialListView.onRefreshComplete();
    }

    /**
     * Parses the response's "data" object into a page and merges it. Page 1 replaces the
     * accumulated orders and later pages append; the adapter is then refilled from the whole list.
     * Example with page_size 20: a page of 20 orders enables pulling up for more, while a page of
     * 7 allows only pull-down, so loading stops at a short page.
     */
    @Override
    public void refreshMyOrderSuccess(String result) {
        try{
            JSONObject resultObj=JSONObject.parseObject(result);
            JSONObject dataObj=resultObj.getJSONObject("data");
            MyOrderModel mInfo = JSonUtils.parseObjectWithoutException(dataObj.toJSONString(), MyOrderModel.class);

            if(mInfo != null && mInfo.getInfoList()!=null){
                if (page_index == 1) {
                    mInfoList.clear();
                }
                List<InfoListModel> list = mInfo.getInfoList();
                mInfoList.addAll(mInfo.getInfoList());
                mMyOrderAdapter.alertData(mInfoList);
                if(list.size() < page_size){
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }else {
                    mPullToRefreshMaterialListView.setMode(PullToRefreshBase.Mode.BOTH);
                }
            }
            // Checked even when the page had no order list, so an empty first page shows the
            // server-supplied empty view.
            if(mInfoList.isEmpty()) {
                showEmptyView(mInfo.getNullPageInfo());
            } else {
                PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
                mNullPage.setVisibility(View.GONE);
            }

        }catch (Exception ex) {
            Logger.e(TAG,"exception:" + ex.getMessage());
        }
    }

    /**
     * Hides both the list and the status view in favour of the empty page. Title and content
     * replace the layout's text only when non-empty, while the icon is set from the given URL
     * whenever a model is given.
     */
    private void showEmptyView(NullPageInfoModel nullPageInfoModel) {
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
        mPageNullOrErrorView.setVisibility(View.GONE);
        mNullPage.setVisibility(View.VISIBLE);
        if(nullPageInfoModel != null){
            if(!TextUtils.isEmpty(nullPageInfoModel.getTitle())){
                mNullPageTitle.setText(nullPageInfoModel.getTitle());
            }
            ImageUtils.setHospitalImage(nullPageInfoModel.getUrl(), mNullPageIcon);
            if(!TextUtils.isEmpty(nullPageInfoModel.getContent())){
                mNullPageContent.setText(nullPageInfoModel.getContent());
            }
        }
    }

    @Override
    public void refreshMyOrderFailure(String error) {
        mPullToRefreshMaterialListView.onRefreshComplete();
        if(page_index > 1 || !mInfoList.isEmpty()){
            ToastUtil.getInstance(this).makeText(error);
        } else {
            PageNullOrErrorView.showResponseErrorView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        }
        // Runs the stored undo method, if any, so a failed load-more asks for the same page again
        // next time, and a failed pull-down restores the page loaded before it.
        callFailLoadMethod();
    }

    private void initTitle(){
        decodeSystemTitle(com.linhe.people.R.string.my_order_title, backClickListener);
    }

    private void initView(){
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                pageIndexBeforeRefresh = page_index;
                page_index = 1;
                try {
                    // Looked up by name through reflection, so renaming the method breaks this
                    // lookup at runtime; the exception is only logged.
                    failCallMethod = MyOrderActivity.class.getDeclaredMethod("restorePageBeforeRefresh");
                }catch (Exception e){
                    Logger.e(e);
                }
                syncData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadMoreData();
            }
        });

        mMyOrderAdapter = new MyOrderAdapter(this);
        final Card card = new Card.Builder(this)
                .setTag("MY_ORDER_CARD")
                .withProvider(new ListCardProvider())
                .setLayout(R.layout.tg_home_list_card_hide_title_layout)
                .setAdapter(mMyOrderAdapter)
                .setOnItemClickListener(mMyOrderItemClickListener)
                .endConfig()
                .build();
        mCardList.add(card);
        mListView.getAdapter().addAll(mCardList);
    }

    private void initData(){
        mPresenter = new MyOrderPresenterImpl(this,this);
    }

    /**
     * When offline, no request is sent and the no-internet view replaces the list; otherwise the
     * status and empty views are hidden before the request.
     */
    private void syncData(boolean showProgress){
        if(isNetworkAvailable()){
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPullToRefreshMaterialListView);
            mNullPage.setVisibility(View.GONE);
            mPresenter.getMyOrderList(showProgress,page_index,page_size);
        }else {
            PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
            mNullPage.setVisibility(View.GONE);
        }
    }

    /**
     * Advances to the next page and records subApplicationPage as the undo. Example: on page 2,
     * pull-up requests page 3; if it fails, the page drops back to 2, so the next pull-up asks for
     * 3 again.
     */
    private void loadMoreData(){
        page_index++;
        Logger.i("mPage:" + page_index);
        try {
            failCallMethod = MyOrderActivity.class.getDeclaredMethod("subApplicationPage");
        }catch (Exception e){
            Logger.e(e);
        }
        syncData(false);
    }

    protected void subApplicationPage(){
        page_index -- ;
        // Clamped so the page never falls below 1, the first page number.
        if (page_index < 1){
            page_index = 1;
        }
    }

    private void restorePageBeforeRefresh(){
        page_index = pageIndexBeforeRefresh;
    }

    /**
     * Runs the recorded undo reflectively on this activity; nothing happens when none is recorded,
     * and any reflection error is logged.
     */
    protected void callFailLoadMethod(){
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this);
            }
        }catch (Exception ne){
            Logger.e(ne);
        }
    }

    protected AdapterView.OnItemClickListener mMyOrderItemClickListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            RecyclerViewHolder holder=(RecyclerViewHolder)view.getTag();
            if(holder==null){
                Logger.d(TAG,"CommonListItemViewHolder is null");
            }
        }
    };

    /**
     * Booking, doctor chat and page reload events are handled here; every other event goes to the
     * base class.
     */
    @Override
    public void onEventMainThread(Object event) {
        if(event instanceof AppointmentEvent){
            AppointmentEvent appointment = (AppointmentEvent)event;
            InfoListModel model = appointment.mInfoListModel;
            String orderId = "";
            // Only status 0 passes the order id; any other status opens booking with an empty
            // order id.
            if (model.getStatus() == 0) {
                orderId = model.getOrderId();
            }
            IntentUtils.gotoConfirmationBillActivity(this, model.getDoctorGuid(), orderId);
        } else if(event instanceof ContactDoctorEvent){
            ContactDoctorEvent contactDoctor = (ContactDoctorEvent)event;
            InfoListModel model = contactDoctor.mInfoListModel;
            // Opens a single chat using doctorXBKPName and the doctor's name.
            SingleChatActivity.launch(MyOrderActivity.this, model.getDoctorXBKPName(), model.getDoctorName());
        } else if(event instanceof PageStatusReloadEvent){
            // A reload from the error or no-internet view keeps the current page number and shows
            // progress.
            syncData(true);
        } else {
            super.onEventMainThread(event);
        }
    }

}
