/*
 * A variant of the medal item that inflates its layout directly into this view. It takes a whole
 * MedalInfo and shows that item's getPatient_name text.
 */
package com.evtario.appbase.view.medal;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.MedalInfo;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class MedalListItemView2 extends SNSItemView {
    private final static String TAG = MedalListItemView2.class.getSimpleName();

    private TextView mMedalInfoView;

    public MedalListItemView2(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Passing this as root attaches the layout and returns this view, so findViewById searches
        // the inflated children.
        View convertView = inflater.inflate(R.layout.medal_list_item_view2, this);
        mMedalInfoView = (TextView) convertView.findViewById(R.id.medal_text);
    }

    public void setMedalInfo(MedalInfo medalInfo) {

        // A null medal is only logged, so the text set earlier stays on screen.
        if( medalInfo == null ) {

            Logger.i(TAG, "medalInfo is null");
        } else {

            String medalInfoStr = medalInfo.getPatient_name();

            // A null or empty name is shown as empty text.
            if( TextUtils.isEmpty(medalInfoStr) ) {
                medalInfoStr = "";
            }

            mMedalInfoView.setText(medalInfoStr);
        }
    }

}
