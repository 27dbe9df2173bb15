/*
 * Renders type 3 photo messages the user sent, overriding the acceptance test and the update step
 * of the photo provider it extends. The update shows the cached thumbnail or a fallback drawable.
 * It then picks one progress state: uploading, thumbnail downloading, uploaded, or anything else
 * treated as failed with the warning shown.
 */
package com.garbenor.im.ui.messageviewprovider;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.garbenor.im.XMessage;
import com.garbenor.im.ui.IMMessageViewProvider;
import com.garbenor.im.ui.MessageThumbnailProvider;
import com.garbenor.utils.FindIDUtils;

public class PhotoViewRightProvider extends PhotoViewLeftProvider{

	public PhotoViewRightProvider(IMMessageViewProvider.OnViewClickListener onViewClickListener){
		super(onViewClickListener);
	}
	
	@Override
    public boolean acceptHandle(XMessage message) {
        return message.getType() == 3 ? message.isFromSelf() : false;
    }
	
	@Override
	protected void onUpdateView(final CommonViewHolder viewHolder, final XMessage m) {
		final PhotoViewHolder pHolder = (PhotoViewHolder)viewHolder;
		
		Bitmap bmp = MessageThumbnailProvider.loadThumbPhoto(m);
		// With no thumbnail available, the drawable named chat_img is shown instead.
		if(bmp == null){
			pHolder.mImageViewPhoto.setImageResource(FindIDUtils.getDrawableResIDByName(pHolder.mImageViewPhoto.getContext(),"chat_img"));
		}else{
			pHolder.mImageViewPhoto.setImageBitmap(bmp);
		}
		
		// Upload is checked before download, so if both flags hold, the upload percentage is what
		// the bar shows.
		if(m.isPhotoUploading()){
            ProgressBar pb = pHolder.mProgressBar;
            pb.setVisibility(View.VISIBLE);
            pb.setProgress(m.getPhotoUploadPercentage());
        }else if(m.isThumbPhotoDownloading()){
            pHolder.mProgressBar.setVisibility(View.VISIBLE);
            pHolder.mProgressBar.setProgress(m.getThumbPhotoDownloadPercentage());
        }else if(m.isUploadSuccess()){
        	pHolder.mProgressBar.setVisibility(View.GONE);
        }else{
        	pHolder.mProgressBar.setVisibility(View.GONE);
        	setShowWarningView(pHolder.mViewWarning, pHolder.mViewSending, true);
        }
	}
}
