/*
 * List adapter for the merge dialog that shows one MergeRegistrationPeopleItemView per candidate
 * person. Rows are recycled through a ViewHolder kept in the view's tag. alertData replaces the
 * whole list and then refreshes.
 */
package com.health.patient.registrationpeople.add;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.MergerRegistrationPeopleModel;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class MergeRegistrationPeopleAdapter extends MyBaseAdapter<MergerRegistrationPeopleModel.PersonBasicInfo>  {


    public MergeRegistrationPeopleAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MergerRegistrationPeopleModel.PersonBasicInfo itemData = mList.get(position);
        ViewHolder holder;
        View returnView = convertView;
        // A recycled row is reused only if it is an item view, since only those carry a ViewHolder
        // tag. Any other view is replaced by a new item view.
        if (returnView instanceof MergeRegistrationPeopleItemView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            MergeRegistrationPeopleItemView itemView = new MergeRegistrationPeopleItemView(mContext);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
            returnView = itemView;
        }
        holder.setData(itemData);
        return returnView;
    }

    public void alertData(List<MergerRegistrationPeopleModel.PersonBasicInfo> list) {
        mList.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {

        public MergeRegistrationPeopleItemView view;

        ViewHolder(MergeRegistrationPeopleItemView view) {
            this.view = view;
        }

        public void setData(MergerRegistrationPeopleModel.PersonBasicInfo data) {

            view.setData(data);
        }

    }
}
