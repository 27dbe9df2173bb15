/*
 * Shows a grid of image paths in a RecyclerView, loading each through Universal Image Loader and
 * opening ZoomImageActivity when an image is tapped. Every path is prefixed with mDomain both when
 * it is displayed and when it is previewed, so setDomain should be called before items are bound
 * or clicked. Each holder's pre-draw listener writes the measured row height into the shared
 * mItemHeight, which getItemHeight exposes. setData replaces the list and triggers a full rebind.
 */
package com.evtario.mvp.medicationsuggestiondetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.smoothview.ZoomImageActivity;
import com.evtario.appbase.R;

import java.util.ArrayList;
import java.util.List;

public class MediactionSuggestionImageGridAdapter extends RecyclerView.Adapter<MediactionSuggestionImageGridAdapter.ImageAdapterViewHolder> {
    /**
     * Overwritten by every onCreateViewHolder call, so it refers to the most recently created
     * holder only.
     */
    protected ImageAdapterViewHolder mHolder;

    private String mDomain;

    /**
     * Stays 0 until the first item is about to draw; after that it holds the height of whichever
     * item drew last.
     */
    private int mItemHeight;

    private List<String> mImages = new ArrayList<String>();

    private final Activity mContext;

    private final LayoutInflater mInflater;

    public MediactionSuggestionImageGridAdapter(Activity context) {
        this.mContext=context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    /**
     * A null argument empties the list currently held. A non-null list is stored by reference, not
     * copied, so later edits by the caller reach the adapter without a notify call.
     */
    public void setData(List<String> pictures){
        if(pictures == null) {
            mImages.clear();
        }else {
            mImages = pictures;
        }
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return mImages.get(position);
    }

    @Override
    public ImageAdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = mInflater.inflate(R.layout.list_item_mediaction_suggestion_pictrue, viewGroup, false);
        ImageAdapterViewHolder holder = mHolder = new ImageAdapterViewHolder(view);
        return holder;
    }

    /**
     * Sends the full URL (domain plus path) together with the tapped view's on-screen x and y and
     * its width and height, all as extras to the zoom activity.
     */
    private void performItemPreviewed(ImageView imageView, int position) {
        Intent intent = new Intent(mContext, ZoomImageActivity.class);
        intent.putExtra("url", mDomain + mImages.get(position));
        // getLocationOnScreen fills index 0 with x and index 1 with y, in screen pixels.
        int[] location = new int[2];
        //获取当前图片在屏幕中的位置
        imageView.getLocationOnScreen(location);
        intent.putExtra("locationX", location[0]);
        intent.putExtra("locationY", location[1]);

        intent.putExtra("width", imageView.getWidth());
        intent.putExtra("height", imageView.getHeight());
        mContext.startActivity(intent);

    }

    private String getDataItem(int position) {
        return mImages.get(position);
    }

    @Override
    public void onBindViewHolder(ImageAdapterViewHolder viewHolder, int i) {
        String image = getDataItem(i);
        viewHolder.bindData(image);
    }

    @Override
    public int getItemCount() {
        return mImages.size();
    }

    public class ImageAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        ImageAdapterViewHolder(final View view) {
            super(view);
            //获取view的高
            view.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {
                        public boolean onPreDraw() {
                            //记录列表元素高度
                            mItemHeight = view.getMeasuredHeight();
                            return true;
                        }
                    }
            );

            image = (ImageView) view.findViewById(R.id.image);
            view.setTag(this);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not when the holder is bound,
                    // so it follows items that have moved since binding.
                    performItemPreviewed(image, getAdapterPosition());
                }
            });
        }

        void bindData(String image) {
            // A new options object is built for each bind; the loader receives the domain-prefixed
            // path.
            ImageLoader.getInstance().displayImage(mDomain + image, this.image, initDisplayImageOptions());
        }
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    /**
     * The same placeholder drawable is used while loading and for an empty URI. Results are cached
     * in memory and on disk, EXIF orientation is applied, and images are stretched to fill the
     * view exactly.
     */
    private DisplayImageOptions initDisplayImageOptions() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_error) //设置图片在下载期间显示的图片
                .showImageForEmptyUri(R.drawable.default_error)//设置图片Uri为空或是错误的时候显示的图片
                .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)//设置下载的图片是否缓存在SD卡中
                .considerExifParams(true)  //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)//设置图片以如何的编码方式显示
                .build();//构建完成
        return options;
    }
}
