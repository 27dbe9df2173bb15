/*
 * Binds a list of IMContact items to rows of the adapter_constract layout, keeping each row's view
 * lookups in a ViewHolder stored in its tag so that recycled rows skip findViewById.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.im.IMContact;
import com.garbenor.view.RoundAngleImageView;

public class ConstractAdapter_M extends SetBaseAdapter<IMContact> {
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_constract, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((IMContact) getItem(position));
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
		 * The avatar is looked up through the DemoVCardProvider singleton by contact id, so each
		 * contact can show its own picture instead of one fixed image for every row.
		 */
		public void update(IMContact item){
			DemoVCardProvider.getInstance().setAvatar(head, item.getId());
			name.setText(item.getName());
		}
	}

}
