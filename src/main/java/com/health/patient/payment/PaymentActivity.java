/*
 * Shows the patient's payment list page by page, with pull-down refresh and pull-up load more, and
 * reacts to actions on single payments. The payment presenter fetches a page and calls back
 * updatePaymentSuccess or updatePaymentFail. Success reads the server flag and then either merges
 * the page into mPaymentList or shows the no-record layout. Failure rolls back the page counter
 * through the reflected failCallMethod. A PaymentEvent stores its payment in mPayment and either
 * opens the payment processor or asks the hints presenter for prescription hints, whose callbacks
 * show a dialog and later patch that payment's status in the list.
 */
package com.health.patient.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.health.patient.newpayment.PaymentProcessorManager;
import com.health.patient.newpayment.v.activity.PaymentProcessorActivity;
import com.health.patient.payment.prescriptionhints.PrescriptionHintsContract;
import com.health.patient.payment.prescriptionhints.m.PrescriptionHints;
import com.health.patient.payment.prescriptionhints.p.PrescriptionHintsPresenterImpl;
import com.linhe.people.R;
import com.seldavio.utils.JSonUtils;
import com.evtario.appbase.event.PageStatusReloadEvent;
import com.evtario.appbase.view.PageNullOrErrorView;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Payment;
import com.evtario.patientbase.bean.PaymentModel;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;
import com.seldafen.widget.MyDialogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends PatientBaseActivity
        implements PaymentView,PrescriptionHintsContract.PrescriptionHintsView{
    private static final String TAG = PaymentActivity.class.getSimpleName();
    private static final int PAYMENTS_TYPE = 0;
    private static final int DEFAULT_PAGE_NO = 0;
    private static final int DEFAULT_PAGE_SIZE = 20;
    /**
     * Zero-based index of the page to request; reset to 0 for a full refresh, raised by one for
     * load more and lowered again if that load fails.
     */
    private int mPage = DEFAULT_PAGE_NO;
    /**
     * Page size; a reply shorter than this means there are no further pages.
     */
    private final int mPageNum = DEFAULT_PAGE_SIZE;
    private PaymentPresenter mPaymentPresenter;
    private PrescriptionHintsContract.PrescriptionHintsPresenter mPrescriptionHintsPresenter;
    private FrameLayout mPaymentLayout;
    private FrameLayout mNoPaymentLayout;
    private ImageView mPaymentLogoImageView;
    private TextView mPaymentErrorTextView;
    private PageNullOrErrorView mPageNullOrErrorView;
    private FrameLayout mPaymentRootView;
    private PullToRefreshListView mPullListView;
    private PaymentAdapter mPaymentAdapter;
    /**
     * Every payment loaded so far across pages; the adapter is refilled from this list.
     */
    private final List<Payment> mPaymentList = new ArrayList<>();
    private PaymentStatus mPaymentStatus;
    /**
     * Payment from the latest PaymentEvent; the hints callbacks, the refund request and the list
     * patching all act on it.
     */
    private Payment mPayment;
    private Dialog mPrescriptionHintsDailog;
    private Dialog mRefundPrescriptionHintsDailog;


    // 加载更多失败时调用的方法，用于回退页码
    protected Method failCallMethod;

    /**
     * Chosen from the server flag by position: flag 1 is NORMAL, 2 UNRECORD, 3 UNBINGCARD, 4
     * UNPATIENT and 5 DEFAULT.
     */
    public enum PaymentStatus {
        NORMAL,
        UNRECORD,
        UNBINGCARD,
        UNPATIENT,
        DEFAULT
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initTitle();
        initView();
        mPaymentPresenter = new PaymentPresenterImpl(this, this);
        mPrescriptionHintsPresenter = new PrescriptionHintsPresenterImpl(this, this);
        // Only the first load shows the progress view; pull-down refresh and load more run without
        // it.
        syncPayments(true);
    }

    private void initTitle() {
        decodeSystemTitle(R.string.payment_title, backClickListener);
    }

    private void initView() {
        mPaymentRootView = (FrameLayout) findViewById(R.id.payment);
        mPaymentLayout = (FrameLayout) findViewById(R.id.payment_fl);
        mPageNullOrErrorView =
                (PageNullOrErrorView) findViewById(R.id.page_status_view);
        mPullListView = (PullToRefreshListView) findViewById(R.id.payment_list);
        // Starts with pull-down only; refreshWithPaymentList turns on pull-up once a full page
        // arrives.
        mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPullListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Back to page 0 so the reply replaces the list instead of being appended.
                        mPage = DEFAULT_PAGE_NO;
                        syncPayments(false);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        loadMorePayments();
                    }
                });
        final ListView mListView = mPullListView.getRefreshableView();
        mPaymentAdapter = new PaymentAdapter(this);
        mListView.setAdapter(mPaymentAdapter);
        mNoPaymentLayout = (FrameLayout) findViewById(R.id.no_payment_fl);
        mPaymentLogoImageView = (ImageView) findViewById(R.id.payment_logo);
        mPaymentErrorTextView = (TextView) findViewById(R.id.no_payment_error);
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
    public void getPrescriptionHintsSuccess(PrescriptionHints phs) {
        if (mPayment != null) {
            if (mPayment.getPayaction_status() == 11){
                showRefundPrescriptionHintsDailog(phs);
            }else{
                showPrescriptionHintsDailog(phs);
            }
        }
    }

    @Override
    public void getPrescriptionHintsFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    public void refundPrescriptionSuccess(PrescriptionHints phs) {
        updatePaymentList(phs);
        ToastUtil.getInstance(this).makeText(phs.getResult_txt());
    }

    @Override
    public void refundPrescriptionFailure(String error) {
        ToastUtil.getInstance(this).makeText(error);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, while the list is still empty and the first
        // load is already under way, so only a return to a filled screen (for example after
        // paying) reloads from page 0.
        if (!mPaymentList.isEmpty()) {
            mPage = DEFAULT_PAGE_NO;
            syncPayments(true);
        }
    }

    public void doNextStep(View v) {

    }

    private void syncPayments(boolean showProgress) {
        mPaymentPresenter.getPaymentListV2(PAYMENTS_TYPE, mPage, mPageNum, showProgress);
    }

    @Override
    public void updatePaymentSuccess(String result) {
        mPullListView.onRefreshComplete();
        // A successful reply means the pending page was valid, so there is nothing left to roll
        // back.
        failCallMethod = null;
        JSONObject data = JSONObject.parseObject(result).getJSONObject("data");
        PaymentModel model = JSonUtils.parseObjectWithoutException(data.toJSONString(), PaymentModel.class);
        if (model != null) {
            // The flag is one-based: flag 1 gives values()[0], which is NORMAL.
            mPaymentStatus = PaymentStatus.values()[model.getFlag() - 1];
            switch (mPaymentStatus) {
                case NORMAL:
                    refreshWithPaymentList(model.getArray());
                    break;
                case UNRECORD:
                case UNBINGCARD:
                case UNPATIENT:
                    mPaymentLayout.setVisibility(View.INVISIBLE);
                    mNoPaymentLayout.setVisibility(View.VISIBLE);
                    mPaymentLogoImageView.setBackgroundResource(R.drawable.no_msg);
                    mPaymentErrorTextView.setText(R.string.my_bill_prompt_no_record);
                    break;
                // DEFAULT leaves the screen as it was.
                case DEFAULT:
                    break;
            }
        }
    }
    private void refreshWithPaymentList(List<Payment> paymentList){
        mPaymentLayout.setVisibility(View.VISIBLE);
        mNoPaymentLayout.setVisibility(View.INVISIBLE);
        if (paymentList != null) {
            // The first page replaces earlier data; later pages are appended.
            if (mPage == DEFAULT_PAGE_NO) {
                mPaymentList.clear();
            }
            if (!paymentList.isEmpty()) {
                mPaymentList.addAll(paymentList);
                mPaymentAdapter.alertData(mPaymentList);
            }
            // A short page ends paging. With 20 per page, a reply of 7 items keeps pull-down only,
            // while exactly 20 turns on pull-up for the next page.
            if (paymentList.size() < mPageNum) {
                mPullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
        // Only an empty first page counts as having no payments; an empty later page keeps the
        // loaded items on screen.
        if (mPage == DEFAULT_PAGE_NO && mPaymentList.isEmpty()) {
            mPaymentRootView.setVisibility(View.GONE);
            PageNullOrErrorView.showResponseNullDataView(
                    mPageNullOrErrorView,
                    getString(R.string.payment_no_payments));
        } else {
            // 有数据，就隐藏错误显示页面，以免干扰到用户
            PageNullOrErrorView.hide(mPageNullOrErrorView, mPaymentRootView);
        }
    }

    private void loadMorePayments() {
        // The page is advanced before the request, and a failure undoes it.
        mPage++;
        Logger.d(TAG, "mPage: " + mPage);
        try {
            // Records the rollback step so that updatePaymentFail can undo this increment through
            // callFailLoadMethod.
            failCallMethod =
                    PaymentActivity.class.getDeclaredMethod(
                            "subApplicationPage", new Class[]{});
        } catch (Exception e) {
            Logger.e(e);
        }
        syncPayments(false);
    }

    /**
     * Rollback for a failed load more; clamped at 0 so the page never goes negative.
     */
    protected void subApplicationPage() {
        mPage--;
        if (mPage < DEFAULT_PAGE_NO) {
            mPage = DEFAULT_PAGE_NO;
        }
    }

    /**
     * Runs the recorded rollback, if there is one; errors from the reflective call are only
     * logged.
     */
    protected void callFailLoadMethod() {
        try {
            if (failCallMethod != null) {
                failCallMethod.invoke(this, new Object[]{});
            }
        } catch (Exception ne) {
            Logger.e(ne);
        }
    }
    @Override
    public void updatePaymentFail(int type, String error){
        // Undo the page increment first so the next pull-up asks for the same page again, then
        // clear the step so a later failure cannot roll back twice.
        callFailLoadMethod();
        failCallMethod = null;
        // Error views only replace an empty first page. When items are already shown, the failure
        // just ends the refresh animation.
        if (mPage == DEFAULT_PAGE_NO && mPaymentList.isEmpty()) {
            if (Utils.isNetworkAvailable(this)) {
                Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
            } else {
                mPaymentRootView.setVisibility(View.GONE);
                PageNullOrErrorView.showNoInternetView(mPageNullOrErrorView);
            }
        }
        mPullListView.onRefreshComplete();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof PageStatusReloadEvent) {
            // Re-requests the current mPage without the progress view.
            syncPayments(false);
        } else if (event instanceof PaymentEvent) {
            PaymentEvent pe = (PaymentEvent)event;
            Payment payment = pe.mPayment;
            if (payment == null) {
                Logger.w("payment is null");
            } else {
                handlePaymentEvent(payment);
            }
        } else {
            super.onEventMainThread(event);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Open hint dialogs are closed on destroy so none outlive the activity window.
        dismissAllDialog();
    }

    private void handlePaymentEvent(Payment payment) {
        mPayment = payment;
        int action = mPayment.getPayaction_status();
        // Action 0 opens the payment processor, while 21, 31, 51 and 11 request prescription hints
        // for the order. getPrescriptionHintsSuccess later picks the dialog from the same status,
        // and any other value does nothing.
        if (action == 0) {
            payment(payment);
        }
        if (21 == action || 31 == action || 51 == action || 11 == action) {
            mPrescriptionHintsPresenter.getPrescriptionHints(mPayment.getOrder_id());
        }
    }

    private void payment(Payment payment){
        // Extras read by PaymentProcessorActivity: the with-order-id flag, the processor type as
        // the ordinal of PING, and the order's source, id, cost and card.
        Intent intent = new Intent(mContext, PaymentProcessorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("with_order_id", true);
        bundle.putInt("payment_processor_type",
                PaymentProcessorManager.PaymentProcessorType.PING.ordinal());
        bundle.putString("deal_src", payment.getDeal_src());
        bundle.putString("order_id", payment.getOrder_id());
        bundle.putString("cost", payment.getCost());
        bundle.putString("card_id", payment.getCard_id());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    private void updatePaymentList(PrescriptionHints phs) {
        int status = 0;
        String text = null;
        if (phs != null && mPayment != null) {
            status = phs.getPayaction_status();
            text = phs.getPayment_status_text();
            // The match goes through List.contains and indexOf, so it depends on Payment's
            // equality; a payment that is not in the list leaves everything unchanged.
            if (mPaymentList.contains(mPayment)) {
                int index = mPaymentList.indexOf(mPayment);
                if (index != -1) {
                    // Elements are changed in place and the adapter is only notified, which works
                    // because alertData filled the adapter with these same Payment objects.
                    mPaymentList.get(index).setPayaction_status(status);
                    mPaymentList.get(index).setPayment_status_text(text);
                }
                mPaymentAdapter.notifyDataSetChanged();
            }
        } else {
            Logger.w("phs is null or mPayment is null");
        }
    }

    /**
     * Refund confirmation for status 11. Cancel only closes the dialog; OK closes it and sends the
     * refund for mPayment's order, and refundPrescriptionSuccess then patches the list.
     */
    private void showRefundPrescriptionHintsDailog(PrescriptionHints phs) {
        String hints = phs.getResult_txt();
        mRefundPrescriptionHintsDailog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(this, hints,
                        getString(R.string.common_cancel),
                        getString(R.string.label_ok),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mRefundPrescriptionHintsDailog != null){
                                    mRefundPrescriptionHintsDailog.dismiss();
                                }
                            }
                        },
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mRefundPrescriptionHintsDailog != null){
                                    mRefundPrescriptionHintsDailog.dismiss();
                                }
                                mPrescriptionHintsPresenter.refundPrescription(mPayment.getOrder_id());
                            }
                        });
        mRefundPrescriptionHintsDailog.show();
    }

    /**
     * Notice dialog for statuses 21, 31 and 51, with no cancel action; OK applies the returned
     * status and text to the list before closing.
     */
    private void showPrescriptionHintsDailog(PrescriptionHints phs) {
        String hints = phs.getResult_txt();
        mPrescriptionHintsDailog = MyDialogFactory.getDialogFactory()
                .showCommonDialog(this, hints,
                        "",
                        getString(R.string.label_ok),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                updatePaymentList(phs);
                                if (mPrescriptionHintsDailog != null){
                                    mPrescriptionHintsDailog.dismiss();
                                }
                            }
                        });
        mPrescriptionHintsDailog.show();
    }

    /**
     * Each dialog reference is nulled after dismissal so a second call does nothing.
     */
    private void dismissAllDialog() {
        if (mPrescriptionHintsDailog != null) {
            mPrescriptionHintsDailog.dismiss();
            mPrescriptionHintsDailog = null;
        }
        if (mRefundPrescriptionHintsDailog != null) {
            mRefundPrescriptionHintsDailog.dismiss();
            mRefundPrescriptionHintsDailog = null;
        }
    }


}
