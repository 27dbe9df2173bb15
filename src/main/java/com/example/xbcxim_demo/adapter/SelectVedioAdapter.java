/*
 * Shows VideoInfo thumbnails; a tap toggles selection through the VideoAdapterListener, and a
 * check overlay is visible only for selected videos. Each bind either sets the in-memory thumbnail
 * directly or passes the item's thumbnail data to XApplication.setBitmapEx, with chat_img as the
 * default drawable.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.core.XApplication;
import com.garbenor.utils.GetLocalFileUtils.VideoInfo;

public class SelectVedioAdapter extends SetBaseAdapter<VideoInfo> {

	
	VideoAdapterListener mAdapterListener;
	
	public SelectVedioAdapter(VideoAdapterListener listener){
		mAdapterListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selectvideo, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((VideoInfo) getItem(position));
		return convertView;
	}
	
	class ViewHolder implements OnClickListener{
		
		private final ImageView pic;
		private final ImageView check;

		ViewHolder(View v){
			pic = (ImageView) v.findViewById(R.id.pic);
			check = (ImageView) v.findViewById(R.id.check);
			pic.setOnClickListener(this);
		}
		
		public void update(VideoInfo info){
			// The item is kept in the picture's tag because onClick is registered once in the
			// constructor and receives that view, so it must find whichever item the recycled row
			// now shows.
			pic.setTag(info);
			check.setSelected(mAdapterListener.isSelected(info));
			check.setVisibility(check.isSelected() ? View.VISIBLE : View.GONE);
			if(info.getThumb() == null){
				XApplication.setBitmapEx(pic, info.getThumb_data(), R.drawable.chat_img);
			}else{
				pic.setImageBitmap(info.getThumb());
			}
		}

		@Override
		public void onClick(View v) {
			
			// A selected video is passed to onRemoved and any other video to onSelected; the
			// overlay changes only when the row is rebound.
			VideoInfo info = (VideoInfo) v.getTag();
			if(mAdapterListener.isSelected(info)){
				mAdapterListener.onRemoved(info);
			}else{
				mAdapterListener.onSelected(info);
			}
		}
	}

}
