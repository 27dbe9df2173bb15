/*
 * Item view showing only the icon of one InfoListEntity, built on SNSItemView; setData stores the
 * entity for the click handler's getData and loads the image, and FeedAdapter calls it again when
 * reusing the view.
 */
package com.evtario.mvp.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.evtario.appbase.bean.InfoListEntity;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class FeedOnlyImageItemView extends SNSItemView {
    private final String TAG = getClass().getSimpleName();

    ImageView mImageView;

    private InfoListEntity mData;

    public FeedOnlyImageItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.feed_only_image_item_view, this);
        mImageView = (ImageView) ButterKnife.findById(rootView, R.id.item_image);
    }

    public void setData(InfoListEntity data) {
        // A null item is still stored, so a click on this view finds no data, and the image from
        // the previous item stays.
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
        // Setting the placeholder for an empty icon also replaces the previous item's image when
        // the view is recycled.
        if (TextUtils.isEmpty(imageUrl)) {
            mImageView.setImageResource(R.drawable.default_loading_image);
        } else {
            ImageUtils.setHospitalImage(imageUrl, mImageView);
        }
    }
}
