/*
 * List adapter for group chat members, one GroupAtItemView per row. getView reuses a recycled
 * GroupAtItemView through the ViewHolder kept in its tag, or builds a new one, then binds the
 * member at that position. alertData replaces the rows wholesale and redraws.
 */
package com.health.im.conversation.AtList;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.im.chat.domain.GroupChatMember;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class GroupAtAdapter extends MyBaseAdapter<GroupChatMember> {

    public GroupAtAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View ret = convertView;
        ViewHolder holder;
        GroupChatMember model = getItem(position);

        // A convertView that is not a GroupAtItemView cannot be reused, so a new row and holder
        // are built and the holder is stored as the row's tag.
        if (ret instanceof GroupAtItemView) {
            holder = (ViewHolder) ret.getTag();
        } else {
            GroupAtItemView view = new GroupAtItemView(mContext);
            holder = new ViewHolder();
            view.setTag(holder);
            holder.view = view;
            ret = view;
        }
        holder.view.setData(model);
        return ret;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public GroupChatMember getItem(int position) {
        // Out-of-range positions return null instead of throwing. For example, position 3 on a
        // 3-item list gives null, which getView then passes to setData.
        return (mList != null && position < mList.size()) ? mList.get(position) : null;
    }

    public void alertData(List<GroupChatMember> list) {
        // The elements are copied into the adapter's own list, so the old rows are replaced rather
        // than appended to, and an empty list clears them all.
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public static class ViewHolder {
        GroupAtItemView view;
    }
}
