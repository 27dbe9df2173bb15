/*
 * Shows the outcome of a payment as a list of cards. The payment details are read from the
 * launching intent and passed to a presenter. The presenter answers through
 * getPaymentResultSuccess or getPaymentResultFailure. A success result is rebuilt into cards
 * according to its result flag: a title, an image, sections and action buttons for a paid order,
 * or a failure card and an optional pay-again button for a failed one. Click handlers are created
 * once and read the latest stored result, so buttons do nothing until a result has arrived.
 */
package com.health.patient.paymentresult.v.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.peldavan.materialList.card.Card;
import com.peldavan.materialList.card.OnActionClickListener;
import com.peldavan.materialList.card.action.ViewAction;
import com.peldavan.materialList.card.provider.ListCardProvider;
import com.peldavan.materialList.view.MaterialListView;
import com.handmark.pulltorefresh.library.PullToRefreshMaterialListView;
import com.health.im.R;
import com.health.patient.IntentUtils;
import com.health.patient.paymentresult.PaymentResultContract;
import com.health.patient.paymentresult.m.Action;
import com.health.patient.paymentresult.m.PaymentSuccess;
import com.health.patient.paymentresult.m.Section;
import com.health.patient.paymentresult.p.PaymentResultPresenterImpl;
import com.health.patient.paymentresult.v.SectionAdapter;
import com.health.patient.paymentresult.v.provider.PaymentResultFailureProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultImageCardProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultSingleActionCardProvider;
import com.health.patient.paymentresult.v.provider.PaymentResultTwoActionCardProvider;
import com.health.patient.util.PatientUtil;
import com.evtario.appbase.bean.Info;
import com.evtario.patientbase.PatientBaseActivity;
import com.evtario.patientbase.bean.Appointment;
import com.evtario.patientbase.bean.Order;
import com.evtario.patientbase.event.PaymentSuccessfulEvent;
import com.garbenor.im.ui.ActivityType;
import com.seldafen.util.Logger;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果页面
 */
public class PaymentResultActivity extends PatientBaseActivity implements PaymentResultContract.PaymentResultView {
    /**
     * Assigned in initView from the pull-to-refresh wrapper; every card is added and cleared
     * through its adapter.
     */
    private MaterialListView mListView;
    private PaymentResultContract.PaymentResultPresenter mPresenter;

    private String mOrderId;                // 订单id
    private String mDealSrc;                // 交易来源
    private String mChannelType;            // 渠道类型
    private String mCost;                   // 花费
    /**
     * Null until the first successful presenter callback; the click handlers check it and ignore
     * clicks while it is null.
     */
    private PaymentSuccess mPaymentSuccess; // 支付结果返回实体
    /**
     * These handlers are built once in initView and shared by every card built for later results.
     */
    private ViewAction mDailerAction;
    private ViewAction mSingleAction;
    private ViewAction mLeftAction;
    private ViewAction mRightAction;
    private ViewAction payAgainAction;

    /**
     * Reused for every result; it is cleared together with the adapter before each rebuild so
     * cards never accumulate.
     */
    private final List<Card> mCardList = new ArrayList<>();
    private static final String TAG = PaymentResultActivity.class.getSimpleName();

    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshMaterialListView mPullToRefreshMaterialListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the content view makes the framework call onContentChanged, which does the rest
        // of the setup.
        setContentView(com.linhe.people.R.layout.activity_payment_result);
    }

    @Override
    public void onContentChanged() {
        // Order matters here. The extras must be read before initData sends them to the presenter.
        // initView must run before initData, because the result callbacks use mListView and the
        // action handlers. initView also dereferences mPullToRefreshMaterialListView, so that
        // field must already be bound by this point.
        super.onContentChanged();
        analysisBundleExtras();
        initView();
        initData();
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
    public void getPaymentResultSuccess(PaymentSuccess paymentSuccess) {
        this.mPaymentSuccess = paymentSuccess;
        // Both the adapter and mCardList are emptied first, so a repeated result replaces the
        // screen instead of appending to it.
        mListView.getAdapter().clearAll();
        mCardList.clear();

        String type = paymentSuccess.getResult_flag();
        // Only a flag of "0" posts PaymentSuccessfulEvent for other listeners. A flag of "1"
        // builds failure cards, and any other value leaves the list empty.
        if (TextUtils.equals("0", type)) {
            postBusEvent(new PaymentSuccessfulEvent());
            buildPaymentResultSuccessCards();
        } else if (TextUtils.equals("1", type)) {
            buildPaymentResultFailureCards();
        } else {
            Logger.w("unknow type");
        }

        // All built cards are added in one call after the branch, so the adapter receives them in
        // build order.
        mListView.getAdapter().addAll(mCardList);
    }

    @Override
    public void getPaymentResultFailure(String errorMessage) {
        // Only a toast is shown; the list keeps whatever cards were last displayed.
        ToastUtil.getInstance(this).makeText(errorMessage);
    }

    private void analysisBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, all four fields stay null and are still passed to the presenter by
        // syncData.
        if (null == bundle) {
            Logger.w(TAG, "bundle is null");
        } else {
            mOrderId = bundle.getString("order_id");
            mDealSrc = bundle.getString("deal_src");
            mChannelType = bundle.getString("channel_type");
            mCost = bundle.getString("cost");
        }
    }

    private void initView() {
        // The cast assumes the wrapper's refreshable view is a MaterialListView.
        mListView = (MaterialListView) mPullToRefreshMaterialListView.getRefreshableView();
        mDailerAction = new ViewAction(this);
        // Dials the customer-service number from the latest result; it is attached only to the
        // failure card.
        mDailerAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (null != mPaymentSuccess) {
                    IntentUtils.gotoDialerActivity(PaymentResultActivity.this, mPaymentSuccess.getKf_telephone());
                }
            }
        });
        mSingleAction = new ViewAction(this);
        // The single-action card and the left button both act on action 0; the right button acts
        // on action 1.
        mSingleAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (null != mPaymentSuccess) {
                    handleActionEvent(mPaymentSuccess, 0);
                }
            }
        });
        mLeftAction = new ViewAction(this);
        mLeftAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (null != mPaymentSuccess) {
                    handleActionEvent(mPaymentSuccess, 0);
                }
            }
        });
        mRightAction = new ViewAction(this);
        mRightAction.setListener(new OnActionClickListener() {
            @Override
            public void onActionClicked(View view, Card card) {
                if (null != mPaymentSuccess) {
                    handleActionEvent(mPaymentSuccess, 1);
                }
            }
        });
        // The pay-again handler does not need mPaymentSuccess, because it only leaves the screen.
        payAgainAction = new ViewAction(this)
                .setListener(new OnActionClickListener() {
                    @Override
                    public void onActionClicked(View view, Card card) {
                        handlePayAgainEvent();
                    }
                });
    }

    private void initData() {
        mPresenter = new PaymentResultPresenterImpl(this, this);
        syncData();
    }

    private void syncData() {
        mPresenter.getPaymentResult(mOrderId, mDealSrc, mChannelType, mCost, "1");
    }

    /**
     * Cards are added in a fixed order: the image card only when an icon URL is present, then one
     * card per section, then at most one action card. The header text only updates the title when
     * it is non-empty.
     */
    private void buildPaymentResultSuccessCards() {
        if (null != mPaymentSuccess) {
            if (!TextUtils.isEmpty(mPaymentSuccess.getHead_text())) {
                decodeSystemTitle(mPaymentSuccess.getHead_text(), backClickListener);
            }
            if (!TextUtils.isEmpty(mPaymentSuccess.getIcon_url())) {
                mCardList.add(buildImageCard(mPaymentSuccess.getIcon_url()));
            }

            List<Section> sectionList = mPaymentSuccess.getSection();
            if (null != sectionList) {
                for (Section section : sectionList) {
                    mCardList.add(buildSectionCard(section.getSection_head(), section.getInfo_list()));
                }
            }
            List<Action> actions = mPaymentSuccess.getAction();
            if (null != actions) {
                // Only counts of 1 or 2 get a button card. For example, 0 or 3 actions produce no
                // action card and just log a warning.
                int count = actions.size();
                if (1 == count) {
                    mCardList.add(buildSingleActionCard(actions.get(0)));
                } else if (2 == count) {
                    mCardList.add(buildTwoActionCard(actions));
                } else {
                    Logger.w("action unknown type");
                }
            }
        }

    }

    private Card buildImageCard(String url) {
        return new Card.Builder(this)
                .setTag("PAYMENT_RESULT_IMAGE_CARD")
                .withProvider(new PaymentResultImageCardProvider())
                .setLayout(com.linhe.people.R.layout.activity_payment_result_image_card)
                .setIconUrl(url)
                .endConfig()
                .build();
    }

    /**
     * The card is created first and then filled. setSectionCard casts back to ListCardProvider and
     * SectionAdapter, which holds because initSectionCard installs exactly those.
     */
    private Card buildSectionCard(String head, List<Info> infoList) {
        Card card = initSectionCard(head);
        setSectionCard((ListCardProvider) card.getProvider(), infoList);

        return card;
    }

    private Card initSectionCard(String head) {
        SectionAdapter adapter = new SectionAdapter(this);
        ListCardProvider provider = new Card.Builder(this)
                .withProvider(new ListCardProvider())
                .setLayout(com.linhe.people.R.layout.card_payment_success_section)
                .setTitle(head)
                .setTitleResourceColor(R.color.index_bar_color)
                .setAdapter(adapter);
        return provider.endConfig().build();
    }

    private void setSectionCard(@NonNull ListCardProvider provider, @NonNull List<Info> data) {
        ((SectionAdapter) provider.getAdapter()).alertData(data);
    }

    private Card buildSingleActionCard(Action action) {
        return new Card.Builder(this)
                .setTag("PAYMENT_RESULT_SINGLE_ACTION_CARD")
                .withProvider(new PaymentResultSingleActionCardProvider())
                .setLayout(com.linhe.people.R.layout.activity_payment_success_single_action_card)
                .setAction(action)
                .addAction(com.linhe.people.R.id.single_btn, mSingleAction)
                .endConfig()
                .build();
    }

    private Card buildTwoActionCard(List<Action> actions) {
        return new Card.Builder(this)
                .setTag("PAYMENT_RESULT_TWO_ACTION_CARD")
                .withProvider(new PaymentResultTwoActionCardProvider())
                .setLayout(com.linhe.people.R.layout.activity_payment_success_two_action_card)
                .setActions(actions)
                .addAction(com.linhe.people.R.id.left_btn, mLeftAction)
                .addAction(com.linhe.people.R.id.right_btn, mRightAction)
                .endConfig()
                .build();
    }

    private void buildPaymentResultFailureCards() {
        // A failure result yields the failure card with a tap-to-dial customer-service action. A
        // pay-again card follows it only for membership-card deal sources.
        if (null != mPaymentSuccess) {
            if (!TextUtils.isEmpty(mPaymentSuccess.getHead_text())) {
                decodeSystemTitle(mPaymentSuccess.getHead_text(), backClickListener);
            }
            Card card = new Card.Builder(this)
                    .setTag("PAYMENT_RESULT_FAILURE")
                    .withProvider(new PaymentResultFailureProvider())
                    .setLayout(com.linhe.people.R.layout.activity_payment_failure_card)
                    .setPaymentFailure(mPaymentSuccess)
                    .addAction(com.linhe.people.R.id.customer_service_tel, mDailerAction)
                    .endConfig()
                    .build();
            mCardList.add(card);
            addPayAgainCard();
        }
    }

    private void handleActionEvent(PaymentSuccess paymentSuccess, int index) {
        // The index comes from the clicked button; the two-action card is only built when the list
        // has exactly two actions.
        Action action = paymentSuccess.getAction().get(index);
        if (null == action) {
            Logger.w("action is null");
            return;
        }
        // A deal_src that is null or not numeric falls through to the untreated branch below.
        int orderDealSrc = -1;
        try {
            orderDealSrc = Integer.parseInt(action.getDeal_src());
        } catch (NumberFormatException e) {
            Logger.w(TAG, "deal_src is not numeric");
        }
        final String type = action.getType();
        // deal_src 3 opens the scheduled appointment detail for type "0" or the doctor chat for
        // type "1". deal_src 4 opens the same chat for "1" but a finished-appointment detail for
        // "0". For example, deal_src "4" with type "0" and a non-empty appointment id builds an
        // Appointment of type "3" and opens the detail with it.
        if (3 == orderDealSrc) {
            if (TextUtils.equals(type, "0")) {
                if (TextUtils.isEmpty(paymentSuccess.getAppointment_id())) {
                    Logger.w("appointment is null");
                } else {
                    IntentUtils.gotoScheduleAppointmentDetailActivity(
                            this, paymentSuccess.getAppointment_id(), null);
                }
            } else if (TextUtils.equals(type, "1")) {
                ActivityType.launchChatActivity(this, 1, paymentSuccess.getDoctor_xbkp(), "");
            } else {
                Logger.w(TAG, "Untreated type");
            }
        } else if (4 == orderDealSrc) {
            if (TextUtils.equals(type, "0")) {
                if (TextUtils.isEmpty(paymentSuccess.getAppointment_id())) {
                    Logger.w("appointment is null");
                } else {
                    Appointment appointment = new Appointment();
                    appointment.setType("3");
                    IntentUtils.gotoCurrentAppointmentDetailActivity(
                            this, "my_end_appointment", paymentSuccess.getAppointment_id(), appointment);
                }
            } else if (TextUtils.equals(type, "1")) {
                ActivityType.launchChatActivity(this, 1, paymentSuccess.getDoctor_xbkp(), "");
            } else {
                Logger.w(TAG, "Untreated type");
            }
        } else {
            Logger.w(TAG, "Untreated type");
        }
        // This check runs after every branch above, not instead of it. For example, deal_src "3"
        // with type "1" opens the chat and then still logs "Unknown type" unless type is also a
        // membership-card type.
        if (Action.isTypeMembershipCard(type)) {
            gotoMembershipCardActivity(action.getText());
        } else {
            Logger.w(TAG, "Unknown type.type=" + type);
        }
    }

    private void addPayAgainCard() {
        // The check uses the deal source from the intent extras, not the deal_src inside the
        // result.
        if (Order.isMembershipCard(mDealSrc)) {
            mCardList.add(buildPayAgainCard());
        }
    }

    private Card buildPayAgainCard() {
        // The action is built locally with the pay-again text and type. Unlike the other cards,
        // this card has no tag.
        Action action = new Action();
        action.setText(getString(R.string.pay_again));
        action.setTypePayAgain();

        return new Card.Builder(this)
                .withProvider(new PaymentResultSingleActionCardProvider())
                .setLayout(com.linhe.people.R.layout.activity_payment_success_single_action_card)
                .setAction(action)
                .addAction(com.linhe.people.R.id.single_btn, payAgainAction)
                .endConfig()
                .build();
    }

    private void handlePayAgainEvent() {
        // Paying again just returns to the previous screen through the normal back handling.
        onBackPressed();
    }

    private void gotoMembershipCardActivity(String title) {
        // The membership-card page URL is resolved from the "mymembershipcard" H5 item, and the
        // action's text becomes the web page title.
        final String targetUrl = SystemFunction.getRuntimeNavigationUrl(
                PatientUtil.getH5Item(this, "mymembershipcard"));
        IntentUtils.gotoWebActivity(title, targetUrl);
    }
}
