/*
 * Supplies Favorite items to a list view, building one FavoriteItemView per row and reusing it for
 * later rows by setting the new item on it. The type given at construction reaches each new row
 * view, and alertData swaps in a whole new set of items and redraws.
 */
package com.health.patient.favorite;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.health.patient.favorite.bean.Favorite;
import com.seldafen.app.MyBaseAdapter;

import java.util.List;

public class FavoriteAdapter extends MyBaseAdapter<Favorite> {
    private int mType;

    public FavoriteAdapter(Context context) {
        super(context);
    }


    public FavoriteAdapter(Context context, int type) {
        this(context);
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        Favorite favorite = getItem(position);
        ViewHolder holder;
        // A recycled row is recognised by its class, and the holder stored when it was built gives
        // the view to rebind, so no new view is created.
        if (returnView instanceof FavoriteItemView) {
            holder = (ViewHolder) returnView.getTag();
            holder.view.setFavorite(favorite);
        } else {
            FavoriteItemView fView = new FavoriteItemView(mContext, favorite, mType);
            holder = new ViewHolder(fView);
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
    public Favorite getItem(int position) {
        // A position past the end yields null instead of throwing.
        return mList != null && position < mList.size() ? mList.get(position) : null;
    }

    public void alertData(List<Favorite> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }


    public static class ViewHolder {
        FavoriteItemView view;

        public ViewHolder(FavoriteItemView fView) {
            view = fView;
        }
    }
}
