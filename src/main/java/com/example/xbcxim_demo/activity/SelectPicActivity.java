/*
 * Lets the user tick pictures in a grid, and stores each tick in the shared
 * DemoSelectResourceManager alongside picks from the other pickers. The picture list is loaded on
 * a worker thread while a progress dialog is shown, then passed to the adapter. The adapter
 * reports taps through PicAdapterListener, and each change redraws the grid and refreshes the size
 * and count labels. Send opens a single or group chat for the manager's id and name and finishes
 * this activity.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.example.xbcxim_demo.adapter.PicAdapterListener;
import com.example.xbcxim_demo.adapter.SelectPicAdapter;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity.BaseAttribute;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.GetLocalFileUtils;
import com.garbenor.utils.GetLocalFileUtils.PictureInfo;

import java.util.List;

public class SelectPicActivity extends XBaseActivity implements OnClickListener,PicAdapterListener{

	SelectPicAdapter adapter;
	/**
	 * A grid, not a list, which is why this screen uses its own layout with the grid id.
	 */
	GridView grid;
	TextView sizet;
	Button send;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sizet = (TextView) findViewById(R.id.size);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		
		adapter = new SelectPicAdapter(this);
		grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(adapter);
		
		// The dialog stays up until onPostExecute has given the pictures to the adapter; the ""
		// parameter is not used.
		MyAsyncTask task = new MyAsyncTask();
		showProgressDialog();
		task.execute("");
		
		// The labels are correct straight away because they depend only on the manager, not on the
		// pictures still loading.
		update();
	}

	/**
	 * Sums across all categories picked in this flow, not just pictures.
	 */
	protected void update() {
		sizet.setText(getString(R.string.select_size, DemoSelectResourceManager.getInstance().getSize()));
		send.setText(getString(R.string.select_send, DemoSelectResourceManager.getInstance().getCount()));
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mAddBackButton = true;
		ba.mActivityLayoutId = R.layout.activity_selectpic;
		ba.mTitleTextStringId = R.string.select_pic;
	}

	/**
	 * The grid cells call this to draw their ticked state, so it must reflect the manager after
	 * every change.
	 */
	@Override
	public boolean isSelected(PictureInfo pic) {
		return DemoSelectResourceManager.getInstance().picIsSelected(pic);
	}

	@Override
	public void onSelected(PictureInfo pic) {
		// Storing the pick before notifyDataSetChanged makes the redrawn cell read it back as
		// ticked.
		DemoSelectResourceManager.getInstance().addPic(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	@Override
	public void onRemoved(PictureInfo pic) {
		// Removing works the same way: change the manager, then redraw and relabel.
		DemoSelectResourceManager.getInstance().deletePic(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	/**
	 * Scans pictures on a worker thread and replaces the adapter contents on the UI thread.
	 */
	private class MyAsyncTask extends AsyncTask<String, Integer, List<PictureInfo>>{

		@Override
		protected List<PictureInfo> doInBackground(String... params) {
			return GetLocalFileUtils.getAllPic(SelectPicActivity.this);
		}
		@Override
		protected void onPostExecute(List<PictureInfo> result) {
			super.onPostExecute(result);
			adapter.replaceAll(result);
			dismissProgressDialog();
		}
	}
	
	@Override
	public void onClick(View v) {
		// Nothing happens unless the clicked view is the send button.
		if (send.getId() == v.getId()) {
			if(DemoSelectResourceManager.getInstance().isSingle()){
				DemoSingleChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}else{
				DemoGroupChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}
			// Only this picker is closed after the chat opens.
			finish();
		}
	}
	
	public static void lunch(Activity activity){
		Intent intent = new Intent(activity,SelectPicActivity.class);
		activity.startActivity(intent);
	}
}
