/*
 * Lists AudioInfo entries in the shared adapter_fileitem layout with a fixed mp3 icon, a display
 * name, a size and a time. Selection state is owned by the AudioAdapterListener and is only read
 * or toggled through it.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoUtils;
import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.utils.GetLocalFileUtils.AudioInfo;

public class SelectAudioAdapter extends SetBaseAdapter<AudioInfo> {

	
	AudioAdapterListener mAdapterListener;
	
	public SelectAudioAdapter(AudioAdapterListener listener){
		mAdapterListener = listener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fileitem, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((AudioInfo) getItem(position));
		return convertView;
	}
	
	class ViewHolder implements OnClickListener{
		
		private final View view;
		private final ImageView check;
		private final ImageView pic;
		private final TextView name;
		private final TextView size;
		private final TextView time;

		ViewHolder(View v){
			view = v;
			check = (ImageView) v.findViewById(R.id.check);
			pic = (ImageView) v.findViewById(R.id.pic);
			name = (TextView) v.findViewById(R.id.name);
			size = (TextView) v.findViewById(R.id.size);
			time = (TextView) v.findViewById(R.id.time);
			view.setOnClickListener(this);
		}
		
		public void update(AudioInfo audioInfo){
			// Holds the current item for onClick, since the click listener set in the constructor
			// stays in place across every rebinding of a recycled row.
			check.setTag(audioInfo);
			check.setSelected(mAdapterListener.isSelected(audioInfo));
			// Every audio row uses the same icon resource, whatever its format.
			pic.setImageResource(R.drawable.file_mp3);
			name.setText(audioInfo.getDisplay_name());
			size.setText(DemoUtils.getSize(audioInfo.getSize()));
			// The stored time is multiplied by 1000 before formatting, unlike in the APK and
			// received-file adapters, so a stored 1,700,000 reaches getTime as 1,700,000,000; the
			// L suffix makes the product a long.
			time.setText(DemoUtils.getTime(audioInfo.getTime() * 1000L));
		}

		@Override
		public void onClick(View v) {
			AudioInfo audioInfo = (AudioInfo) check.getTag();
			if(mAdapterListener.isSelected(audioInfo)){
				mAdapterListener.onRemoved(audioInfo);
			}else{
				mAdapterListener.onSelected(audioInfo);
			}
		}
	}

}
