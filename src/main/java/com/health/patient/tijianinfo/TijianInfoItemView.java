/*
 * Grid cell that inflates card_view_item_4 and shows its CommonList item's name in tv_title. Its
 * content is built either in the two-argument constructor or in onFinishInflate. setItem rebinds a
 * recycled cell to a new item, and setViewBackground applies a drawable to the name view.
 */
package com.health.patient.tijianinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.linhe.people.R;
import com.evtario.appbase.bean.CommonList;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class TijianInfoItemView extends SNSItemView {

    private TextView tvName;
    private CommonList mItem;

    public TijianInfoItemView(Context context) {
        super(context);
    }

    public TijianInfoItemView(Context context, CommonList pageItem) {
        super(context);
        mItem = pageItem;
        init();
    }

    public void setItem(CommonList pageItem) {
        mItem = pageItem;
        setUI();
    }

    public void setViewBackground(int colorResId)
    {
        // A resource id of 0 removes the background, which the adapter uses for unshaded cells.
        tvName.setBackgroundResource(colorResId);
    }

    public CommonList getItem() {
        return mItem;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        init();
    }

    private void init() {
        // Clears earlier children so a second init call does not stack another inflated layout.
        removeAllViews();
        // Inflated without a parent, so the root's XML layout params are dropped and are set
        // explicitly below.
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.card_view_item_4, null);
        convertView.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(convertView);
        // tvName exists only after init, and setItem and setViewBackground depend on it, so a cell
        // built with the one-argument constructor needs onFinishInflate to run first.
        tvName = (TextView) convertView.findViewById(com.health.im.R.id.tv_title);
        setUI();
    }

    private void setUI() {
        // A null item is only logged, and the current text stays unchanged.
        if (mItem == null) {
            Logger.e("mUser is null");
        } else {
            tvName.setText(mItem.getName());
        }
    }
}
