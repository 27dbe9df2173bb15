/*
 * Adapts a list of delivery entries to a ListView, with one AddressItemView per row. Rows are
 * recycled: a convert view that is already an AddressItemView is reused through the ViewHolder
 * stored in its tag. Otherwise a new item view and holder are created. Either way, the row is then
 * filled with the entry at that position.
 */
package com.health.patient.deliveryinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.DeliveryInfo;
import com.seldafen.app.MyBaseAdapter;
import com.seldafen.util.Logger;

import java.util.List;

public class AddressAdapter extends MyBaseAdapter<DeliveryInfo> implements View.OnClickListener
{
    private View.OnClickListener mOnClickListener;

    public static class ViewHolder
    {
        AddressItemView view;
    }

    private final String TAG = AddressAdapter.class.getSimpleName();

    public AddressAdapter( Context context )
    {
        super( context );
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent )
    {
        DeliveryInfo info = getItem( position );

        ViewHolder holder;

        View returnView = convertView;

        if ( returnView instanceof AddressItemView )
        {
            holder = (ViewHolder) returnView.getTag();
        }
        else
        {
            AddressItemView fView = new AddressItemView( mContext );
            holder = new ViewHolder();
            fView.setTag( holder );

            holder.view = fView;
            returnView = fView;
        }

        holder.view.setData( info );

        return returnView;
    }

    @Override
    public int getCount()
    {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DeliveryInfo getItem( int position )
    {
        // Out-of-range positions and a null list give null instead of throwing; the row's setData
        // then only logs.
        return ( mList != null && position < mList.size() ) ? mList.get( position ) : null;
    }

    public void alertData( List< DeliveryInfo > list )
    {
        // Replaces rather than appends: old entries are cleared before the new list is copied in
        // and the view refreshed.
        mList.clear();
        mList.addAll( list );
        notifyDataSetChanged();
    }

    public void setOnClickListener( View.OnClickListener onClickListener )
    {
        mOnClickListener = onClickListener;
    }

    @Override
    public void onClick( View v )
    {
        // With no registered listener, the click is only logged.
        if ( mOnClickListener == null )
        {
            Logger.d( TAG, "mOnClickListener ==null" );
            return;
        }
        mOnClickListener.onClick( v );
    }
}
