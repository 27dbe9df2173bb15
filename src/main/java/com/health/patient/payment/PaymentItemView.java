/*
 * Shows one Payment as a list item: it inflates its layout into itself, binds its child views and
 * fills up to seven label/value rows from the payment's detail strings. It also sets up an action
 * button. The payment arrives either through the two-argument constructor, which inflates at once,
 * or through setPatments on a view built from XML, where onFinishInflate inflates first. setUI
 * does nothing while no payment is set. The action button posts a PaymentEvent carrying the
 * payment on the event bus when its status is in a fixed set; otherwise it is greyed out and not
 * clickable.
 */
package com.health.patient.payment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.linhe.people.R;
import com.evtario.patientbase.bean.Payment;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.EventBusUtils;

import java.util.List;

public class PaymentItemView extends SNSItemView
{

    @BindView(R.id.project_panel)
    LinearLayout mProjectPanel;
    @BindView(R.id.project_title)
    TextView mProjectTitleTextView;
    @BindView(R.id.project)
    TextView mProjectTextView;
    @BindView(R.id.card_panel)
    LinearLayout mCardPanel;
    @BindView(R.id.card_title)
    TextView mCardTitleTextView;
    @BindView(R.id.card)
    TextView mCardTextView;
    @BindView(R.id.department_panel)
    LinearLayout mDepartmentPanel;
    @BindView(R.id.department_title)
    TextView mDepartmentTitleTextView;
    @BindView(com.health.im.R.id.department)
    TextView mDepartmentTextView;
    @BindView(com.health.im.R.id.time_panel)
    LinearLayout mTimePanel;
    @BindView(com.health.im.R.id.time_title)
    TextView mTimeTitleTextView;

    @BindView(com.seldafen.R.id.time)
    TextView mTimeTextView;
    @BindView(R.id.cost_panel)
    LinearLayout mCostPanel;
    @BindView(R.id.cost_title)
    TextView mCostTitleTextView;
    @BindView(com.health.im.R.id.cost)
    TextView mCostTextView;
    @BindView(R.id.payment_method_panel)
    LinearLayout mPaymentMethod;
    @BindView(R.id.payment_method_title)
    TextView mPaymentMethodTitleTextView;

    @BindView(R.id.payment_method)
    TextView mPaymentMethodTextView;
    @BindView(R.id.payment_time_panel)
    LinearLayout mPaymentTimePanel;
    @BindView(R.id.payment_time_title)
    TextView mPaymentTimeTitleTextView;
    @BindView(R.id.payment_time)
    TextView mPaymentTimeTextView;
    @BindView(R.id.function)
    TextView mFunctionTextView;

    /**
     * The payment being shown; null until a constructor or setPatments supplies one.
     */
    private Payment mPayments;

    /**
     * Unlike the two-argument constructor, this one neither inflates the layout nor binds the
     * views.
     */
    public PaymentItemView(Context context)
    {
        super(context);
    }

    public PaymentItemView(Context context, Payment info)
    {
        super(context);
        mPayments = info;
        init();
    }

    /**
     * Replaces the payment and redraws at once, so the views must already be bound.
     */
    public void setPatments(Payment info)
    {
        mPayments = info;
        setUI();
    }

    public Payment getPayment()
    {
        return mPayments;
    }

    /**
     * Runs after XML inflation, so the layout is built and bound here; setUI has no effect unless
     * a payment was already set.
     */
    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    private void init()
    {
        // Binding has to follow inflation, because the annotated ids exist only once the layout is
        // added to this view.
        LayoutInflater.from(mContext).inflate(R.layout.activity_payment_item, this);
        initButterKnife();
        setUI();
    }

    private void setUI()
    {
        if (mPayments == null)
        {
            return;
        }

        boolean isHaveEvent = true;
        // The position of each detail entry, not its key, picks the row: entry 0 fills project, 1
        // card, 2 department, 3 time, 4 cost, 5 payment method and 6 payment time. Later entries
        // are ignored. An empty or colon-less entry leaves its row untouched but still uses up its
        // index.
        List<String> details = mPayments.getDetail_array();
        for (int i = 0; i < details.size(); i++)
        {
            String item = details.get(i);
            if (TextUtils.isEmpty(item) || !item.contains(":"))
            {
                continue;
            }
            // For example, {"Project":"X-ray"} loses its quotes and braces and becomes
            // Project:X-ray.
            item = item.replaceAll("\"", "");
            item = item.replaceAll("\\{", "");
            item = item.replaceAll("\\}", "");
            // The limit of 2 splits only at the first colon, so Time:10:30 gives key Time and
            // value 10:30.
            String[] arrays = item.split(":", 2);
            String key = arrays[0];
            String value = arrays[1];
            switch (i)
            {
                case 0:
                    mProjectPanel.setVisibility(VISIBLE);
                    mProjectTitleTextView.setText(key);
                    mProjectTextView.setText(value);
                    // For an unread payment, the value from the setText above stays, and
                    // setDisplayNewTag appends a second copy that is drawn as the new tag image.
                    if (mPayments.isRead())
                    {
                        mProjectTextView.setText(value);
                    }
                    else
                    {
                        setDisplayNewTag(value);
                    }
                    break;
                case 1:
                    mCardPanel.setVisibility(VISIBLE);
                    mCardTitleTextView.setText(key);
                    setDisplayTextForTextView(mCardTextView, value);
                    break;
                case 2:
                    mDepartmentPanel.setVisibility(VISIBLE);
                    mDepartmentTitleTextView.setText(key);
                    setDisplayTextForTextView(mDepartmentTextView, value);
                    break;
                case 3:
                    mTimePanel.setVisibility(VISIBLE);
                    mTimeTitleTextView.setText(key);
                    setDisplayTextForTextView(mTimeTextView, value);
                    break;
                case 4:
                    mCostPanel.setVisibility(VISIBLE);
                    mCostTitleTextView.setText(key);
                    setDisplayTextForTextView(mCostTextView, value);
                    break;
                case 5:
                    mPaymentMethod.setVisibility(VISIBLE);
                    mPaymentMethodTitleTextView.setText(key);
                    setDisplayTextForTextView(mPaymentMethodTextView, value);
                    break;
                case 6:
                    mPaymentTimePanel.setVisibility(VISIBLE);
                    mPaymentTimeTitleTextView.setText(key);
                    setDisplayTextForTextView(mPaymentTimeTextView, value);
                    break;
                default:
                    break;
            }
        }

        // Only statuses 0, 11, 21, 31 and 51 make the button active. Any other status greys it and
        // removes its listener.
        int status = mPayments.getPayaction_status();
        isHaveEvent = status == 0 || 11 == status || 21 == status || 31 == status || 51 == status;

        if (isHaveEvent)
        {
            mFunctionTextView.setOnClickListener(new PaymentOnclickListener(mPayments));
            mFunctionTextView.setBackgroundResource(com.seldafen.R.drawable.attention_bg);
            mFunctionTextView.setTextColor(Color.WHITE);
        }
        else
        {
            mFunctionTextView.setOnClickListener(null);
            mFunctionTextView.setBackgroundColor(Color.TRANSPARENT);
            mFunctionTextView.setTextColor(Color.GRAY);
        }
        // The button text changes only when the status text is non-empty; otherwise it keeps
        // whatever it showed before.
        String paymantStatusText = mPayments.getPayment_status_text();
        if (!TextUtils.isEmpty(paymantStatusText))
        {
            mFunctionTextView.setText(paymantStatusText);
        }
    }

    /**
     * The image span covers the whole appended copy of value, so that text is drawn as the
     * drawable. setBounds gives the drawable its intrinsic size so the span has an area to draw
     * in.
     */
    private void setDisplayNewTag(String value)
    {
        SpannableString spannableString = new SpannableString(value);
        Drawable drawable = getResources().getDrawable(R.drawable.new_tag);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mProjectTextView.append(spannableString);
    }

    /**
     * Static, so it keeps no reference to the view; it captures the payment that was current when
     * setUI ran.
     */
    private static final class PaymentOnclickListener implements OnClickListener
    {

        private final Payment payment;

        PaymentOnclickListener(Payment info)
        {
            payment = info;
        }

        @Override
        public void onClick(View v)
        {
            handleAction();
        }

        private void handleAction()
        {
            // With a null payment a click does nothing.
            if (payment != null)
            {
                EventBusUtils.postEventBus(new PaymentEvent(payment));
            }
        }
    }

    /**
     * Applies the black_dark colour and the value. A null textView fails the instanceof test and
     * throws.
     */
    private void setDisplayTextForTextView(TextView textView, String value)
    {

        if (textView instanceof TextView)
        {
        }
        else
        {
            throw new RuntimeException("Please use TextView");
        }
        int color = mContext.getResources().getColor(com.seldafen.R.color.black_dark);
        textView.setTextColor(color);
        textView.setText(value);
    }
}
