/*
 * Department list adapter that behaves like DepartmentAdapter but draws each row as a
 * WaitingQueueDepartmentItemView. It reuses the parent's ViewHolder, selection index, list and
 * item lookup. Passing that view to DepartmentAdapter.ViewHolder means it has to be a
 * DepartmentItemView subtype, so setInfo reaches it as well.
 */
package com.health.patient.hosdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;

public class DepartmentWithQueueInfoAdapter extends DepartmentAdapter {

    public DepartmentWithQueueInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DepartmentInfo info = getItem(position);
        View returnView = convertView;
        DepartmentAdapter.ViewHolder holder;
        // A recycled plain DepartmentItemView fails this check, so rows of the wrong type are
        // rebuilt rather than reused.
        if (returnView instanceof WaitingQueueDepartmentItemView) {
            holder = (DepartmentAdapter.ViewHolder) returnView.getTag();
        } else {
            WaitingQueueDepartmentItemView view = new WaitingQueueDepartmentItemView(mContext);
            holder = new DepartmentAdapter.ViewHolder(view);
            view.setTag(holder);
            returnView = view;
        }
        // Highlights the row whose position equals the inherited mSelectedIndex.
        holder.setInfo(info, position == mSelectedIndex);
        return returnView;
    }
}
