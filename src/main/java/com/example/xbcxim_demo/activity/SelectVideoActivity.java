/*
 * Lists the device's local videos in a grid so the user can pick some, then opens a single or
 * group chat and closes. The selection lives in the DemoSelectResourceManager singleton, not in
 * the activity. The adapter reads and changes it through the VideoAdapterListener methods here,
 * and each change refreshes the grid and the size and count labels. MyAsyncTask loads the video
 * list off the main thread while a progress dialog is shown.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.example.xbcxim_demo.adapter.SelectVedioAdapter;
import com.example.xbcxim_demo.adapter.VideoAdapterListener;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.GetLocalFileUtils;
import com.garbenor.utils.GetLocalFileUtils.VideoInfo;

import java.util.List;

public class SelectVideoActivity extends XBaseActivity implements View.OnClickListener, VideoAdapterListener{

	SelectVedioAdapter adapter;
	GridView grid;
	Button send;
	TextView sizet;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sizet=(TextView) findViewById(R.id.size);
		send=(Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		adapter = new SelectVedioAdapter(this);
		grid = (GridView) findViewById(R.id.grid);
		grid.setAdapter(adapter);
		
		MyAsyncTask task=new MyAsyncTask();
		// The dialog is shown before the task starts and is dismissed only in onPostExecute, so it
		// covers the whole background load.
		showProgressDialog();
		task.execute("");
		// The labels are filled at once from what the manager already holds, while the video list
		// is still loading.
		update();
	}

	
	protected void update(){
		sizet.setText(getString(R.string.select_size,DemoSelectResourceManager.getInstance().getSize()));
		send.setText(getString(R.string.select_send,DemoSelectResourceManager.getInstance().getCount()));
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton=true;
		ba.mActivityLayoutId=R.layout.activity_selectpic;
		ba.mTitleTextStringId=R.string.select_vedio;
	}

	@Override
	public boolean isSelected(VideoInfo pic) {
		return DemoSelectResourceManager.getInstance().videoIsSelected(pic);
	}
	
	@Override
	public void onSelected(VideoInfo pic) {
		DemoSelectResourceManager.getInstance().addVideo(pic);
		adapter.notifyDataSetChanged();
		update();
	}
	
	@Override
	public void onRemoved(VideoInfo pic) {
		DemoSelectResourceManager.getInstance().deleteVideo(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	@Override
	public void onClick(View v) {
		if(send.getId()==v.getId()){
			// The chat target (its id, its name and whether it is single or group) is read from
			// the manager. Finishing afterwards removes this picker from the back stack.
			if(DemoSelectResourceManager.getInstance().isSingle()){
				DemoSingleChatActivity.launch(this,DemoSelectResourceManager.getInstance().getId(),DemoSelectResourceManager.getInstance().getName());
			}else {
				DemoGroupChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}
			finish();
		}
	}
	
	public static void lunch(Activity activity){
		Intent intent = new Intent(activity,SelectVideoActivity.class);
		activity.startActivity(intent);
	}
	
	/**
	 * The video query runs in doInBackground. onPostExecute runs on the main thread, which is why
	 * the adapter is only touched there.
	 */
	private class MyAsyncTask extends AsyncTask<String, Integer, List<VideoInfo>>{
		@Override
		protected List<VideoInfo> doInBackground(String... params) {
			return GetLocalFileUtils.getAllVideo(SelectVideoActivity.this);
		}
		
		@Override
		protected void onPostExecute(List<VideoInfo> result) {
			super.onPostExecute(result);
			adapter.replaceAll(result);
			dismissProgressDialog();
		}
	}
}
