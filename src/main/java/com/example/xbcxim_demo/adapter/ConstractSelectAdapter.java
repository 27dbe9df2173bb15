/*
 * Binds IMContact items to rows with an avatar, a name and a check mark. Whether a row is checked
 * comes from an optional CheckSelected callback, which is asked once each time the row is bound.
 * The callback is set after construction and only affects rows as they are next bound.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.im.IMContact;
import com.garbenor.view.RoundAngleImageView;

public class ConstractSelectAdapter extends SetBaseAdapter<IMContact> {

	/**
	 * Answers whether a contact is shown checked; it is called once per row on every bind.
	 */
	public interface CheckSelected{
		public boolean oncheckselected(IMContact contact);
	}
	CheckSelected mCheckSelected;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_constractselect, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((IMContact) getItem(position));
		return convertView;
	}

	public void setmCheckSelected(CheckSelected mCheckSelected) {
		this.mCheckSelected = mCheckSelected;
	}



	/**
	 * The holder is not static, so update can read the adapter's mCheckSelected field.
	 */
	class ViewHolder{
		RoundAngleImageView head;
		TextView name;
		ImageView check;
		
		ViewHolder(View v){
			head = (RoundAngleImageView) v.findViewById(R.id.head);
			name = (TextView) v.findViewById(R.id.name);
			check = (ImageView) v.findViewById(R.id.check);
		}
		
		public void update(IMContact item){
			DemoVCardProvider.getInstance().setAvatar(head, item.getId());
			name.setText(item.getName());
			
			// With no callback set, every row is shown unchecked.
			if(mCheckSelected != null && mCheckSelected.oncheckselected(item)){
				check.setSelected(true);
			}else{
				check.setSelected(false);
			}
		}
	}

}
