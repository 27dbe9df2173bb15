package com.galnerex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galnerex.bean.Image;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.seldafen.util.Utils;

import java.util.List;

/**
 * Grid of local images to pick from; each cell shows one image file and passes a tap on to the
 * RecyclerClickListener together with its holder, so the caller can update that cell.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageAdapterViewHolder> {
    private static final int ITEM_HEIGHT_DP = 100;

    private final Context mContext;
    private final List<Image> mImages;
    private final RecyclerClickListener mListener;

    /**
     * The list is kept by reference, so later changes to it show after the next notify.
     */
    public ImageGridAdapter(Context context, List<Image> images, RecyclerClickListener listener) {
        mContext = context;
        mImages = images;
        mListener = listener;
    }

    @Override
    public ImageAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // The cell fills its column's width and is ITEM_HEIGHT_DP, 100 dp, high, converted to
        // pixels. The picture is cropped to fill it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dp2px(mContext, ITEM_HEIGHT_DP)));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageAdapterViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageAdapterViewHolder viewHolder, int position) {
        viewHolder.bindData(mImages.get(position));
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public class ImageAdapterViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        private Image mImage;

        ImageAdapterViewHolder(ImageView view) {
            super(view);
            image = view;
            // The click listener is set once per holder and reads mImage at tap time. A recycled
            // holder therefore reports the image it was last bound to.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onElementClick(ImageAdapterViewHolder.this, mImage);
                }
            });
        }

        void bindData(Image data) {
            mImage = data;
            ImageLoader.getInstance().displayImage("file://" + data.path, image);
        }
    }
}
