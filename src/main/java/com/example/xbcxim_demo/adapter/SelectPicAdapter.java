/*
 * Shows PictureInfo thumbnails; a tap on the picture toggles selection through the
 * PicAdapterListener, and the check overlay is visible only for selected items. Thumbnails not yet
 * in memory are produced by background AsyncTasks. The runingquane set tracks items whose load is
 * in flight, so repeated binds while scrolling do not start duplicate loads.
 */
package com.example.xbcxim_demo.adapter;

import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.GetLocalFileUtils;
import com.garbenor.utils.GetLocalFileUtils.PictureInfo;

import java.util.LinkedHashSet;
import java.util.Set;

public class SelectPicAdapter extends SetBaseAdapter<PictureInfo> {

	
	PicAdapterListener mAdapterListener;
	/**
	 * Insertion-ordered set of the items whose thumbnail load is in progress; items are added in
	 * update and removed in onPostExecute, which runs on the UI thread.
	 */
	Set<PictureInfo> runingquane;
	public SelectPicAdapter(PicAdapterListener listener){
		mAdapterListener = listener;
		runingquane = new LinkedHashSet<PictureInfo>();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_selectpic, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((PictureInfo) getItem(position));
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
		
		public void update(final PictureInfo info){
			pic.setTag(info);
			check.setSelected(mAdapterListener.isSelected(info));
			// The check is hidden entirely rather than shown unselected, so only selected pictures
			// carry a mark.
			check.setVisibility(check.isSelected() ? View.VISIBLE : View.GONE);
			if(info.getThumb() == null){
				// Clearing the image stops a recycled row from showing the previous item's bitmap
				// while this item has no thumbnail.
				pic.setImageDrawable(null);
				// load the thumbnail in the background unless a load for it is already running
				if(!runingquane.contains(info)){
					AsyncTask<String, Void, Boolean> tast = new AsyncTask<String, Void, Boolean>() {

						@Override
						protected Boolean doInBackground(String... params) {
							// The listener must also be an XBaseActivity, or this cast throws a
							// ClassCastException on the background thread.
							return GetLocalFileUtils.getBitmapIfneed(info, (XBaseActivity)mAdapterListener);
						}

						@Override
						protected void onPostExecute(Boolean result) {
							super.onPostExecute(result);
							// The entry is removed before the result is checked, so a later bind
							// can start a new load if this one produced no thumbnail.
							runingquane.remove(info);
							if(result){
								// A successful load refreshes the whole list, so the row, which
								// may by now be rebound to another item, is redrawn from current
								// data and picks up the new thumbnail.
								notifyDataSetChanged();
							}
						}
					
					};
					// The item is marked before execute, so any bind that happens before the task
					// finishes sees the load as running.
					runingquane.add(info);
					tast.execute("");
					
				}
			}else{
				pic.setImageBitmap(info.getThumb());
			}
		}

		@Override
		public void onClick(View v) {
			PictureInfo info = (PictureInfo) v.getTag();
			if(mAdapterListener.isSelected(info)){
				mAdapterListener.onRemoved(info);
			}else{
				mAdapterListener.onSelected(info);
			}
		}
	}

}
