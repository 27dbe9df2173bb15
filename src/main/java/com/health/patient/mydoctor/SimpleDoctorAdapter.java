/*
 * Binds DoctorItemViewData items to SimpleDoctorItemView rows and recycles rows through their
 * ViewHolder tag. The right-button listener reaches only the rows created after
 * setRightButtonClickListener, so it needs to be set before the list first builds rows.
 */
package com.health.patient.mydoctor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class SimpleDoctorAdapter extends MyBaseAdapter<DoctorItemViewData> {

    private View.OnClickListener rightButtonClickListener;

    public SimpleDoctorAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View returnView = convertView;
        // A recycled row keeps the listener it was created with; only its data is rebound.
        if (returnView instanceof SimpleDoctorItemView) {
            holder = (ViewHolder) returnView.getTag();
        } else {
            SimpleDoctorItemView simpleDoctorItemView = new SimpleDoctorItemView(mContext);
            simpleDoctorItemView.setRightButtonClickListener(rightButtonClickListener);
            holder = new ViewHolder(simpleDoctorItemView);
            simpleDoctorItemView.setTag(holder);
            returnView = simpleDoctorItemView;
        }
        // Data is set on both paths; the row draws it now if attached, otherwise when it attaches.
        holder.setData(getItem(position));
        return returnView;
    }

    /**
     * A null list just leaves the adapter empty.
     */
    public void alertData(List<DoctorItemViewData> list){
        mList.clear();
        if(list!=null){
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setRightButtonClickListener(View.OnClickListener rightButtonClickListener) {
        this.rightButtonClickListener = rightButtonClickListener;
    }

    public static class ViewHolder {

        SimpleDoctorItemView simpleDoctorItemView;

        public ViewHolder(SimpleDoctorItemView view) {
            simpleDoctorItemView = view;
        }

        public void setData(DoctorItemViewData data) {
            simpleDoctorItemView.setDoctorItemViewData(data);
        }

    }

}
