/*
 * An item view that inflates a medal layout at a fixed pixel size taken from dimension resources.
 * It adds that layout as its only child and shows a text string set through setMedalInfo.
 */
package com.evtario.appbase.view.medal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;

public class MedalListItemView extends SNSItemView {

    private String mMedalInfo;
    private TextView mMedalInfoView;

    public MedalListItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Removes any existing children, so the inflated layout below becomes the only child.
        removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The layout is inflated without a parent, so its layout params are set explicitly below.
        View convertView = inflater.inflate(R.layout.medal_list_item_view, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( mContext.getResources().getDimensionPixelSize(R.dimen.doctor_detail_medal_width),
                mContext.getResources().getDimensionPixelSize(R.dimen.doctor_detail_medal_height) );
        convertView.setLayoutParams(lp);

        mMedalInfoView = (TextView) convertView.findViewById(R.id.medal_text);

        addView(convertView);
    }

    public void setMedalInfo(String medalInfo) {
        // Null or empty input is stored as an empty string, so the text view is cleared rather
        // than given null.
        if( TextUtils.isEmpty(medalInfo) ) {
            mMedalInfo = "";
        } else {
            mMedalInfo = medalInfo;
        }

        setUI();
    }

    public void setUI() {

        mMedalInfoView.setText( mMedalInfo );
    }

}
