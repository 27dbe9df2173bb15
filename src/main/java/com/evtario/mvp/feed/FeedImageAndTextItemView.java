/*
 * Item view showing an icon, title, publish time and subtitle for one InfoListEntity. setData
 * keeps the entity for getData, which DisplayFeedActivity reads on click, and fills the children
 * found in init. FeedAdapter calls setData again whenever it recycles the view for another item.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.InfoListEntity;
import com.seldafen.util.Logger;

public class FeedImageAndTextItemView extends LinearLayout {
    private final String TAG = getClass().getSimpleName();

    ImageView mImageView;
    TextView mTitleView;
    TextView mDateView;
    TextView mSubtitleView;

    private InfoListEntity mData;

    public FeedImageAndTextItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to this LinearLayout, so the
        // lookups below search the inflated tree.
        View rootView = inflater.inflate(R.layout.feed_image_and_text_item_view, this);
        mImageView = (ImageView) ButterKnife.findById(rootView, R.id.item_image);
        mTitleView = (TextView) ButterKnife.findById(rootView, R.id.item_title);
        mDateView = (TextView) ButterKnife.findById(rootView, R.id.item_date);
        mSubtitleView = (TextView) ButterKnife.findById(rootView, R.id.item_subtitle);
    }

    public void setData(InfoListEntity data) {
        // Stored before the null check, so getData returns null for a null item, while the
        // children keep whatever the previous item put there.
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
        String imageUrl = data.getIcon();
        // An empty or null icon shows the placeholder drawable instead of a remote image.
        if (TextUtils.isEmpty(imageUrl)) {
            mImageView.setImageResource(R.drawable.default_loading_image);
        } else {
            ImageUtils.setHospitalImage(imageUrl, mImageView);
        }

        String title = data.getName();
        // Empty fields are set to "" rather than skipped, so a recycled view never keeps text from
        // its previous item.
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
