/*
 * Shows ApkInfo entries as selectable file rows with an icon, an app name, a size and a time. All
 * selection state lives in the ApkAdapterListener passed to the constructor. Each holder reads
 * that state when it binds a row. On a tap it asks the listener whether the item is selected, then
 * calls onRemoved or onSelected.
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
import com.garbenor.utils.GetLocalFileUtils.ApkInfo;

public class SelectApkAdapter extends SetBaseAdapter<ApkInfo> {

	
	ApkAdapterListener mAdapterListener;
	
	public SelectApkAdapter(ApkAdapterListener listener){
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
		holder.update((ApkInfo) getItem(position));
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
		
		public void update(ApkInfo audioInfo){
			// The bound item is kept in the check view's tag because the click listener is
			// attached once per holder, while the holder is rebound to other items as rows
			// recycle.
			check.setTag(audioInfo);
			check.setSelected(mAdapterListener.isSelected(audioInfo));
			pic.setImageDrawable(audioInfo.getIcon());
			name.setText(audioInfo.getAppname());
			size.setText(DemoUtils.getSize(audioInfo.getSize()));
			time.setText(DemoUtils.getTime(audioInfo.getTime()));
		}

		@Override
		public void onClick(View v) {
			ApkInfo audioInfo = (ApkInfo) check.getTag();
			if(mAdapterListener.isSelected(audioInfo)){
				mAdapterListener.onRemoved(audioInfo);
			}else{
				mAdapterListener.onSelected(audioInfo);
			}
		}
	}

}
