/*
 * Row view for one payment channel. It inflates one of two layouts chosen by layout type, shows
 * the channel's icon and name, and on a tap posts a PaymentChannelEvent with its current channel
 * to the default EventBus. setPaymentChannel rebinds a recycled row by refreshing only the icon
 * and name, and this is enough because the click listener reads the channel field at tap time.
 */
package com.health.patient.paymentchannels.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.patient.confirmationbill.model.ChannelList;
import com.health.patient.paymentchannels.event.PaymentChannelEvent;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

import de.greenrobot.event.EventBus;

public class PaymentChannelItemView extends SNSItemView {

    private ImageView channel_logo;
    private TextView channel;

    private int mLayoutType = 0;

    private ChannelList mChannel;

    public PaymentChannelItemView(Context context) {
        super(context);
    }

    /**
     * The channel and layout type must be set before init, because init picks the layout from one
     * and fills the row from the other.
     */
    public PaymentChannelItemView(Context context, ChannelList info, int layoutType) {
        super(context);
        this.mChannel = info;
        this.mLayoutType = layoutType;
        init();
    }

    public void setPaymentChannel(ChannelList info) {
        this.mChannel = info;
        setUI();
    }

    public ChannelList getPaymentChannel() {
        return mChannel;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clearing the children first means that calling init again, as onFinishInflate also does,
        // replaces the row instead of adding a second one.
        removeAllViews();

        LayoutInflater factory = LayoutInflater.from(mContext);

        int layout;
        switch (mLayoutType) {
            // Layout type 1 uses the both-sides layout. Any other value, including the default 0,
            // uses the centered one.
            case 1:
                layout = R.layout.activity_payment_channel_item_both_sides;
                break;
            default:
                layout = R.layout.activity_payment_channel_item_center;
                break;
        }
        View mConvertView = factory.inflate(layout, null);
        mConvertView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.schedule_item_height)));
        mConvertView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new PaymentChannelEvent(mChannel));
            }
        });
        addView(mConvertView);

        channel_logo = (ImageView) mConvertView.findViewById(R.id.channel_logo);
        channel = (TextView) mConvertView.findViewById(R.id.channel);

        setUI();
    }

    private void setUI() {
        if (mChannel == null) {
            Logger.e("mUser is null");
            return;
        }

        String image = mChannel.getIconURL();
        ImageUtils.setHospitalImage(image, channel_logo);

        String name = mChannel.getName();
        // An empty or null name skips setText, so the text view keeps whatever it showed before.
        if (!TextUtils.isEmpty(name))
            channel.setText(name);
    }
}
