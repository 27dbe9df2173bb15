/*
 * Supplies a list with a single row that shows the title string set through setTitleNameString,
 * which defaults to empty.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.health.im.R;

public class SectionBarAdapter extends BaseAdapter{

	protected String titleNameString = "";

	@Override
	public int getCount() {
		// There is always exactly one row, and getItem and getItemId ignore the position they are
		// given.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return titleNameString;
	}

	public void setTitleNameString(String titleNameString) {
		this.titleNameString = titleNameString;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView titleTextView;
		// A recycled view is reused only when its tag is a TextView, as this method sets it; any
		// other view, such as one tagged by a different adapter, is replaced by a fresh inflation.
		if(convertView != null && convertView.getTag() instanceof TextView){
			titleTextView = (TextView) convertView.getTag();
		}else{
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_sectionbaritem, null);
			titleTextView = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(titleTextView);
		}
		titleTextView.setText(titleNameString);
		return convertView;
	}
}
