/*
 * List adapter for a prescription's drugs. Each row is a PrescriptionItemView configured with the
 * adapter's filter string and from-type. Recycled rows are updated through a ViewHolder stored in
 * the view's tag, and the list is replaced wholesale by alertData.
 */
package com.evtario.mvp.PrescriptionDetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.DrugInfo;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class PrescriptionItemAdapter extends MyBaseAdapter<DrugInfo> {
    private String mFilterStr;
    private String mFromType;

    public PrescriptionItemAdapter(Context context) {
        super(context);
    }

    public void setFromType(String fromType) {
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
        // A convertView is reused only if it is a PrescriptionItemView, whose tag is always set to
        // a ViewHolder below. Any other view is discarded and a new row is built.
        if (returnView instanceof PrescriptionItemView) {
            ViewHolder holder = (ViewHolder) returnView.getTag();
            holder.setFilterStr(mFilterStr);
            holder.setFromType(mFromType);
            holder.setInfo(user);
        } else {
            PrescriptionItemView fView = new PrescriptionItemView(mContext, user, mFilterStr, mFromType);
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
        // Gives null rather than throwing when the list is unset or the position is past the end.
        return mList == null ? null : position < mList.size() ? mList.get(position) : null;
    }

    /**
     * Replaces every item, then tells the list to redraw.
     */
    public void alertData(List<DrugInfo> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        PrescriptionItemView view;

        public ViewHolder(PrescriptionItemView fView) {
            view = fView;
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
