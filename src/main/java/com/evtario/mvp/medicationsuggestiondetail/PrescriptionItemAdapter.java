/*
 * Binds a list of DrugInfo to PrescriptionItemView rows for a list view. The filter text and mode
 * set on the adapter are handed to every row, new or recycled, each time getView runs. alertData
 * replaces the items and asks the list to redraw.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.DrugInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class PrescriptionItemAdapter extends MyBaseAdapter<DrugInfo> {
    /**
     * Text each row highlights inside the drug name.
     */
    private String mFilterStr;
    /**
     * Row mode, compared by rows against PrescriptionItemView's FROMTYPE constants.
     */
    private String mFromType;

    public PrescriptionItemAdapter(Context context) {
        super(context);
    }

    public void setFromType(String fromType){
        mFromType = fromType;
    }

    public void setFilterStr(String filterStr) {
        this.mFilterStr = filterStr;
    }

    public String getFilterStr() {
        return mFilterStr;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DrugInfo user = getItem(position);
        View returnView = convertView;
        // A recycled row gets the filter and mode before setInfo, because setInfo redraws at once
        // and must see the current values.
        if (returnView instanceof PrescriptionItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.setFilterStr(mFilterStr);
            holder.setFromType(mFromType);
            holder.setInfo(user);

        } else {
            // A new row receives everything through its constructor, which inflates and fills it;
            // the holder is stored in the tag for later reuse.
            PrescriptionItemView fView = new PrescriptionItemView(mContext, user, mFilterStr,mFromType);
            ViewHolder holder = new ViewHolder(fView);
            fView.setTag(holder);
            returnView = fView;
        }

        return returnView;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public DrugInfo getItem(int position) {
        // An out-of-range position yields null, for which the row only logs and keeps its old
        // content.
        return (mList == null || position >= mList.size()) ? null : mList.get(position);
    }

    /**
     * Replaces the current items with the given ones and redraws.
     */
    public void alertData(List<DrugInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Wraps a row view and passes each setting on to it.
     */
    public static class ViewHolder {
        PrescriptionItemView view;

        public ViewHolder(PrescriptionItemView fView) {
            this.view = fView;
        }

        public void setFilterStr(String mFilterStr) {
            view.setFilterStr(mFilterStr);
        }

        public void setFromType(String fromType) {
            view.setFromType(fromType);
        }

        public void setInfo(DrugInfo user) {
            view.setDrugInfo(user);
        }
    }
}
