/*
 * Holds the department rows for the list and builds one SecondaryDepartmentItemView per row.
 * alertData replaces the whole list and refreshes it. Each bind passes the row and the current
 * filter string to the item view. It also attaches a click listener that reports the item view to
 * the registered OnItemClickListener.
 */
package com.health.patient.departmentlist.secondary;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.patientbase.bean.DepartmentInfo;

import java.util.ArrayList;
import java.util.List;

public class SecondaryDepartmentAdapter extends RecyclerView.Adapter<SecondaryDepartmentAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    private final Context mContext;
    /**
     * The rows held by the adapter. The field is final, so alertData and clearAll change its
     * contents instead of replacing the list.
     */
    private final List<DepartmentInfo> mData;
    private OnItemClickListener mOnItemClickListener;
    private String mFilterStr;

    public SecondaryDepartmentAdapter(Context context) {
        this.mContext = context;
        this.mData = new ArrayList<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new SecondaryDepartmentItemView(mContext));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.setData(mData.get(position), mFilterStr);
        // A new listener is set on every bind so that it reports this holder's view, whose
        // department was set on the line above.
        holder.itemView.setOnClickListener(new RecyclerItemViewOnClickListener(holder));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void alertData(List<DepartmentInfo> data) {
        this.mData.clear();
        // A null list leaves the adapter empty, the same result as clearAll.
        if (data != null) {
            this.mData.addAll(data);
        }
        notifyDataSetChanged();

    }

    public void clearAll() {
        mData.clear();
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickLitener) {
        mOnItemClickListener = onItemClickLitener;
    }

    public void setFilterStr(String filterStr) {
        // There is no notify call here, so rows already bound keep their old highlight until they
        // are bound again.
        mFilterStr = filterStr;
    }

    private class RecyclerItemViewOnClickListener implements View.OnClickListener {
        private final ViewHolder mHolder;

        RecyclerItemViewOnClickListener(ViewHolder holder) {
            mHolder = holder;
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The whole item view is passed, so the receiver can read its department through
                // getDepartment.
                mOnItemClickListener.onItemClick(mHolder.itemView);
            }
        }
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {

        private final SecondaryDepartmentItemView view;

        ViewHolder(SecondaryDepartmentItemView itemView) {
            super(itemView);
            view = itemView;
        }

        public void setData(DepartmentInfo info, String filterStr) {
            view.setData(info, filterStr);
        }
    }
}
