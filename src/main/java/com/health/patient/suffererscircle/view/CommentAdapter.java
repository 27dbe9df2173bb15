/*
 * List adapter that shows each Comment in a CommentItemView and reuses recycled rows by swapping
 * in the new model. alertData replaces the whole list and tells the list to redraw.
 */
package com.health.patient.suffererscircle.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.suffererscircle.model.Comment;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class CommentAdapter extends MyBaseAdapter<Comment> {

    public CommentAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        final Comment info = getItem(position);

        // A recycled CommentItemView already carries its ViewHolder tag from the else branch, so
        // only its model changes; any other view, including null, gets a new row.
        if (view instanceof CommentItemView) {
            ViewHolder holder = (ViewHolder) view.getTag();
            holder.view.setCommentModel(info);
        } else {
            CommentItemView fView = new CommentItemView(mContext, info);
            ViewHolder holder = new ViewHolder(fView);
            fView.setTag(holder);
            view = fView;
        }

        return view;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Comment getItem(int position) {
        // Returns null past the end rather than throwing; a recycled row given null then logs and
        // keeps its old content.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    /**
     * Clears first, so the new items replace the old ones rather than being appended.
     */
    public void alertData(List<Comment> comentList) {
        this.mList.clear();
        this.mList.addAll(comentList);
        this.notifyDataSetChanged();
    }

    public static class ViewHolder {

        CommentItemView view;

        public ViewHolder(CommentItemView fView) {
            this.view = fView;
        }
    }
}
