/*
 * Grid adapter that turns CommonList items into TijianInfoItemView cells. A recycled cell is
 * reused and given the new item; otherwise a new cell is created. alertData replaces the whole
 * list and notifies the grid. Each cell's background is chosen from its position, so shaded and
 * plain cells alternate.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.evtario.appbase.bean.CommonList;
import com.seldafen.R;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class TijianInfoAdapter extends MyBaseAdapter<CommonList> {

    public TijianInfoAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CommonList item = getItem(position);
        ViewHolder holder = null;
        // Only a recycled TijianInfoItemView is reused; a null or different convertView leads to a
        // new cell.
        if (convertView instanceof TijianInfoItemView) {
            holder = (ViewHolder) convertView.getTag();
            holder.view.setItem(item);
        } else {
            TijianInfoItemView fView = new TijianInfoItemView(mContext, item);
            holder = new ViewHolder();
            fView.setTag(holder);
            holder.view = fView;
            convertView = fView;
        }
        // Worked example: positions 0 to 3 give num 0, so positions 1 and 3 get the background;
        // positions 4 to 7 give num 1, so 4 and 6 get it. The pattern shifts by one for each run
        // of four.
        int num = position/4;
        // The odd case sets square_cell_bg_2; an even slot gets no background, also on a recycled
        // cell.
        if ((position + num) % 2 > 0) {
            holder.view.setViewBackground(R.drawable.square_cell_bg_2);
        } else {
            holder.view.setViewBackground(0);
        }
        return convertView;
    }

    private static class ViewHolder {
        TijianInfoItemView view;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public CommonList getItem(int position) {
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<CommonList> list)
    {
        // Clears before adding, so each call replaces the data instead of appending to it.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
