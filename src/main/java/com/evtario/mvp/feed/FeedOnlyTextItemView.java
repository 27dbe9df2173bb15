/*
 * Item view with title, publish time and subtitle for one InfoListEntity and no image; setData
 * stores the entity for getData, which the activity's click handler reads, then writes the three
 * texts.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evtario.appbase.R;
import com.evtario.appbase.bean.InfoListEntity;
import com.seldafen.util.Logger;

public class FeedOnlyTextItemView extends LinearLayout {
    private final String TAG = getClass().getSimpleName();

    TextView mTitleView;
    TextView mDateView;
    TextView mSubtitleView;

    private InfoListEntity mData;

    public FeedOnlyTextItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with this layout as root, so the three lookups search the attached children.
        View rootView = inflater.inflate(R.layout.feed_only_text_item_view, this);
        mTitleView = (TextView) ButterKnife.findById(rootView, R.id.item_title);
        mDateView = (TextView) ButterKnife.findById(rootView, R.id.item_date);
        mSubtitleView = (TextView) ButterKnife.findById(rootView, R.id.item_subtitle);
    }

    public void setData(InfoListEntity data) {
        // Kept even when null so getData matches the last setData call; a null item leaves the
        // previous texts in place.
        mData = data;
        if (data == null) {
            Logger.e(TAG, "data is null");
            return;
        }
        refreshUI(data);
    }

    public InfoListEntity getData() {
        return mData;
    }

    private void refreshUI(InfoListEntity data) {
        String title = data.getName();
        // Blank fields become "" so a recycled view drops the text of the item it showed before.
        if (TextUtils.isEmpty(title)) {
            mTitleView.setText("");
        } else {
            mTitleView.setText(title);
        }

        String date = data.getPublish_time();
        if (TextUtils.isEmpty(date)) {
            mDateView.setText("");
        } else {
            mDateView.setText(date);
        }

        String subTitle = data.getSub_title();
        if (TextUtils.isEmpty(subTitle)) {
            mSubtitleView.setText("");
        } else {
            mSubtitleView.setText(subTitle);
        }
    }
}
