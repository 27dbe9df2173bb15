/*
 * Row view for one delivery entry that shows its receiver name. It inflates its item layout into
 * itself and keeps the title text view, and setData stores the entry and refreshes that text.
 */
package com.health.patient.deliveryinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.health.im.R;
import com.evtario.appbase.bean.DeliveryInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;

public class AddressItemView extends SNSItemView
{
    private TextView mColleagueNameTextView;

    private DeliveryInfo mDeliveryInfo;

    private final String TAG = AddressItemView.class.getSimpleName();

    public AddressItemView( Context context )
    {
        super( context );
        init();
    }

    public void setData( DeliveryInfo info )
    {
        mDeliveryInfo = info;
        setUI();
    }

    public DeliveryInfo getDoctor()
    {
        return mDeliveryInfo;
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        init();
    }

    private void init()
    {
        // init runs from the constructor and again from onFinishInflate, so existing children are
        // removed first to avoid holding two copies of the layout.
        this.removeAllViews();
        View convertView = LayoutInflater.from( mContext ).inflate( R.layout.address_list_item, null );
        this.addView( convertView );

        mColleagueNameTextView = ( (TextView) convertView.findViewById( R.id.tv_title ) );
    }

    private void setUI()
    {
        if ( mDeliveryInfo == null )
        {
            Logger.d( TAG, "mDeliveryInfo can not be null!" );
            return;
        }

        // An empty name sets an empty string, so a recycled row never keeps the previous entry's
        // name.
        if ( StringUtil.isEmpty( mDeliveryInfo.getReceiverName() ) )
        {
            mColleagueNameTextView.setText( "" );
        }
        else
        {
            mColleagueNameTextView.setText( mDeliveryInfo.getReceiverName() );
        }
    }

}
