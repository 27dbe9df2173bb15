/*
 * Binds a list of IMGroup items to rows of the adapter_constract layout, reusing recycled rows
 * through a ViewHolder kept in each row's tag.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.im.IMGroup;
import com.garbenor.im.ui.LocalAvatar;
import com.garbenor.view.RoundAngleImageView;

public class ConstractAdapter_G extends SetBaseAdapter<IMGroup> {
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and given its holder only once; later calls reuse the recycled row and
		// read the holder back from its tag.
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_constract, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((IMGroup) getItem(position));
		return convertView;
	}
	
	private static class ViewHolder{
		RoundAngleImageView head;
		TextView name;
		
		ViewHolder(View v){
			head = (RoundAngleImageView) v.findViewById(R.id.head);
			name = (TextView) v.findViewById(R.id.name);
		}
		
		/**
		 * Every group gets the same avatar resource, from the fixed argument 1, whatever the
		 * group; only the name differs between rows.
		 */
		public void update(IMGroup item){
			head.setImageResource(LocalAvatar.getAvatarResId(1));
			name.setText(item.getName());
		}
	}

}
