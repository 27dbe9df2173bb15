/*
 * Feeds a list of registration cards to a list widget, one RegistrationCardItemView per row.
 * getView builds a row on first use, passing the delete mode and selected card id fixed at
 * construction. When a row is recycled, getView only swaps in the new card through the ViewHolder
 * tag. alertData replaces the backing list and asks the list to redraw.
 */
package com.health.patient.mycardlist.newversion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.RegistrationCard;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class RegistrationCardAdapter extends MyBaseAdapter<RegistrationCard>{

    private final boolean mNeedDelete;
    private final String mSelectedCardID;

    public RegistrationCardAdapter(Context context, boolean needDelete, String selectedCardID) {
        super(context);
        mNeedDelete = needDelete;
        mSelectedCardID = selectedCardID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RegistrationCard item = getItem(position);
        RegistrationCardItemView rf;
        View returnView;
        // A recycled row already carries its holder and mode flags, so only the card is rebound; a
        // convertView of any other type is ignored and a fresh row is built.
        if(convertView instanceof RegistrationCardItemView){
            returnView = convertView;
            ViewHolder holder = (ViewHolder) convertView.getTag();
            holder.view.setRegistrationCard(item);
        }else {
            rf = new RegistrationCardItemView(mContext, item, mNeedDelete, mSelectedCardID);
            ViewHolder holder = new ViewHolder(rf);
            rf.setTag(holder);
            returnView = rf;
        }
        return returnView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public RegistrationCard getItem(int position) {
        // Positions at or past the end yield null instead of throwing, and a null card makes the
        // row's setUI return early.
        return mList == null || position >= mList.size() ? null : mList.get(position);
    }

    public void alertData(List<RegistrationCard> list) {
        // Clearing before adding makes the adapter show exactly the given list, and the notify
        // call makes the list ask getView for its visible rows again.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        RegistrationCardItemView view;

        public ViewHolder(RegistrationCardItemView f)
        {
            this.view = f;
        }
    }
}
