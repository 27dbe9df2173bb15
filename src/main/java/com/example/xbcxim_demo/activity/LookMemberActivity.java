/*
 * Lists group members whose IDs arrive in the "data" string-list extra. Each row shows the
 * member's avatar and name, both looked up by ID through VCardProvider. The title is fixed to
 * "群成员" and a back button is added.
 */
package com.example.xbcxim_demo.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.XApplication;
import com.garbenor.im.VCardProvider;
import com.garbenor.im.ui.XBaseActivity;

public class LookMemberActivity extends XBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ListView listview = (ListView)findViewById(R.id.lv);
		MyMemberAdapter adapter = new MyMemberAdapter();
		// The list is filled once from the intent. Nothing here refreshes it later.
		adapter.addAll(getIntent().getStringArrayListExtra("data"));
		listview.setAdapter(adapter);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mActivityLayoutId = R.layout.activity_lookmember;
		ba.mTitleText = "群成员";
		ba.mAddBackButton = true;
	}
	
	/**
	 * The adapter is static and inflates rows with the application context, so it holds no
	 * reference to this activity.
	 */
	private static class MyMemberAdapter extends SetBaseAdapter<String>{
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View returnView = convertView;
			// Recycled rows are reused and only filled again. A new row is inflated only when none
			// is given.
			if(returnView==null){
				returnView = LayoutInflater.from(XApplication.getApplication()).inflate(R.layout.adapter_blacklist, null);
			}
			ImageView ivAvatar = (ImageView)returnView.findViewById(R.id.ivAvatar);
			TextView tvName = (TextView)returnView.findViewById(R.id.tvName);
			// Each item is a member ID string, used as the key for both the avatar and the name
			// lookup.
			VCardProvider.getInstance().setAvatar(ivAvatar, (String)getItem(position), false);
			VCardProvider.getInstance().setName(tvName, (String)getItem(position), false);
			return returnView;
		}
		
	}
	
}
