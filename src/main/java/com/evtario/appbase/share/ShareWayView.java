/*
 * Grid cell for one share option: inflates an icon and a label into itself and fills them from a
 * ShareWay, which getData returns so a click handler can read the chosen type.
 */
package com.evtario.appbase.share;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.seldavio.utils.ImageUtils;
import com.evtario.appbase.R;
import com.seldafen.app.SNSItemView;
import com.seldafen.util.Logger;

public class ShareWayView extends SNSItemView {
    private ShareWay mShareWay;
    private ImageView mImageView;
    private TextView mTextView;

    public ShareWayView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View rootView = inflater.inflate(R.layout.share_gridview_item, this, true);
        mImageView = ButterKnife.findById(rootView, R.id.image_view);
        mTextView = ButterKnife.findById(rootView, R.id.text_view);
    }

    public void setData(ShareWay shareWay) {
        mShareWay = shareWay;
        if (mShareWay == null) {
            Logger.e(TAG, "shareWay is null");
        } else {
            // A null ShareWay is logged, and the previous icon and label stay on screen even
            // though getData now returns null.
            refreshUI(mShareWay);
        }
    }

    public ShareWay getData() {
        return mShareWay;
    }

    private void refreshUI(ShareWay shareWay) {
        String iconUrl = shareWay.getIcon();
        // Icon priority is a non-empty URL loaded through ImageUtils, then a non-negative resource
        // id, then the default error drawable for a negative id.
        if (TextUtils.isEmpty(iconUrl)) {
            int resId = shareWay.getImageViewId();
            if (resId < 0) {
                Logger.e(TAG, "Invalid data,icon url is empty!");
                mImageView.setImageResource(R.drawable.default_error);
            } else {
                mImageView.setImageResource(resId);
            }
        } else {
            ImageUtils.setHospitalImage(iconUrl, mImageView);
        }

        String title = shareWay.getText();
        // Null and empty titles both become an empty label.
        if (TextUtils.isEmpty(title)) {
            mTextView.setText("");
        } else {
            mTextView.setText(title);
        }
    }
}
