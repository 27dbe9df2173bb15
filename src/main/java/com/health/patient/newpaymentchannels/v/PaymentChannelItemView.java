/*
 * Shows one payment channel as an icon and a name. The constructor inflates the row layout into
 * itself and binds the two fields, so setData can be called right away. setData stores the channel
 * and redraws from it, and getData returns it for click handling.
 */
package com.health.patient.newpaymentchannels.v;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.health.patient.newpaymentchannels.m.Channel;
import com.linhe.people.R;
import com.seldavio.utils.ImageUtils;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class PaymentChannelItemView extends SNSItemView {
    private Channel mChannel;
    private final String TAG = getClass().getSimpleName();

    public PaymentChannelItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.payment_channel_item, this);
        initButterKnife();
    }

    public void setData(Channel data) {
        this.mChannel = data;
        setUI();
    }

    public void setUI() {
        if (mChannel == null) {
            Logger.e(TAG, "mCounselingPriceInfo is null!");
            return;
        }

        // An empty icon URL leaves the previous icon in place, including one from a recycled row.
        // Otherwise the URL is loaded with icon_default_pay passed along.
        if (TextUtils.isEmpty(mChannel.getIconURL())) {
            Logger.w(TAG, "icon url is null!");
        } else {
            ImageUtils.setAvatar(mChannel.getIconURL(),payment_icon, com.health.im.R.drawable.icon_default_pay);
        }

        // Likewise, an empty name keeps the text already shown.
        if (TextUtils.isEmpty(mChannel.getName())) {
            Logger.w(TAG, "icon url is null!");
        } else {
            payment_name.setText(mChannel.getName());
        }

    }

    public Channel getData() {
        return mChannel;
    }
    @BindView(R.id.payment_icon)
    ImageView payment_icon;
    @BindView(R.id.payment_name)
    TextView payment_name;
}
