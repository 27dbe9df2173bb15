/*
 * Serves as the hub of the file sending flow. On creation it empties the shared
 * DemoSelectResourceManager, so the picture, audio, video, apk and folder pickers it opens all add
 * to one fresh selection. A background task counts the items in each category and shows the counts
 * on the category entries. Mounted storage cards are detected on the UI thread and decide which
 * storage rows are visible. onResume refreshes the totals after each sub-picker returns, and send
 * opens a single or group chat for the manager's id and name.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity.BaseAttribute;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.GetLocalFileUtils;
import com.garbenor.utils.GetLocalFileUtils.SDCardInfo;

import java.util.List;

public class SelectFileActivity extends XBaseActivity implements OnClickListener{

	/**
	 * After loading, these category labels show item counts such as "(12)"; tapping one opens the
	 * matching picker.
	 */
	TextView pic,audio,vedio,app,size;
	Button send;
	View recieve;
	/**
	 * internal always browses from "/"; sdinternal and extra appear only when a matching mounted
	 * card is found.
	 */
	View internal,sdinternal,extra;
	View sdinternalline,extraline;
	List<SDCardInfo> lists;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The selection is cleared before the base setup runs, so every visit here starts with
		// nothing picked.
		DemoSelectResourceManager.getInstance().clean();
		
		super.onCreate(savedInstanceState);
		pic = (TextView) findViewById(R.id.pic);
		audio = (TextView) findViewById(R.id.audio);
		vedio = (TextView) findViewById(R.id.vedio);
		app = (TextView) findViewById(R.id.app);
		recieve = (findViewById(R.id.recieve));
		internal = (findViewById(R.id.internal));
		sdinternal = (findViewById(R.id.sdinternal));
		sdinternalline = (findViewById(R.id.sdinternalline));
		extra = (findViewById(R.id.extra));
		extraline = (findViewById(R.id.extraline));
		size = (TextView) findViewById(R.id.size);
		send = (Button) findViewById(R.id.send);
		
		pic.setOnClickListener(this);
		audio.setOnClickListener(this);
		vedio.setOnClickListener(this);
		app.setOnClickListener(this);
		recieve.setOnClickListener(this);
		internal.setOnClickListener(this);
		sdinternal.setOnClickListener(this);
		extra.setOnClickListener(this);
		send.setOnClickListener(this);
		
		// The counts load in the background, while the storage detection below runs on the UI
		// thread.
		MyAsyncTask task = new MyAsyncTask();
		showProgressDialog();
		task.execute("");
		
		lists = GetLocalFileUtils.getAllSDCard(this);
		// Both card rows start hidden and setSDView reveals only mounted cards; only the first two
		// entries are checked. Example: [internal mounted, external not mounted] shows only the
		// internal card row.
		extra.setVisibility(View.GONE);
		extraline.setVisibility(View.GONE);
		sdinternal.setVisibility(View.GONE);
		sdinternalline.setVisibility(View.GONE);
		if(lists.size() >= 2){
			setSDView(lists.get(0));
			setSDView(lists.get(1));
		}else if(!lists.isEmpty()){
			setSDView(lists.get(0));
		}
	}
	
	/**
	 * isInternal decides which row and divider to show; a card that is not mounted changes
	 * nothing.
	 */
	protected void setSDView(SDCardInfo sdif) {
		if(sdif.isMounted()){
			if(sdif.isInternal()){
				sdinternal.setVisibility(View.VISIBLE);
				sdinternalline.setVisibility(View.VISIBLE);
			}else{
				extra.setVisibility(View.VISIBLE);
				extraline.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Returns the mount point of the first entry of the first two that is both internal and
	 * mounted, otherwise null, and also null when lists was never filled. Example: [external
	 * mounted, internal mounted] returns the second entry's mount point.
	 */
	protected String getInternalPath() {
		if(lists == null){
			return null;
		}
		if(!lists.isEmpty() && lists.get(0).isInternal() && lists.get(0).isMounted()){
			return lists.get(0).getMountPoint();
		}else if(lists.size()> 1 && lists.get(1).isInternal() && lists.get(1).isMounted()){
			return lists.get(1).getMountPoint();
		}else{
			return null;
		}
	}

	/**
	 * Works like getInternalPath, but looks for a mounted entry whose isInternal is false.
	 */
	protected String getExtraPath() {
		if(lists == null){
			return null;
		}
		if(!lists.isEmpty() && !lists.get(0).isInternal() && lists.get(0).isMounted()){
			return lists.get(0).getMountPoint();
		}else if(lists.size()> 1 && !lists.get(1).isInternal() && lists.get(1).isMounted()){
			return lists.get(1).getMountPoint();
		}else{
			return null;
		}
	}
	
	/**
	 * Runs again each time a sub-picker returns, because the sub-pickers change the shared totals.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		update();
	}

	protected void update() {
		size.setText(getString(R.string.select_size, DemoSelectResourceManager.getInstance().getSize()));
		send.setText(getString(R.string.select_send, DemoSelectResourceManager.getInstance().getCount()));
	}

	public static void lunch(Activity activity){
		activity.startActivity(new Intent(activity,SelectFileActivity.class));
	}

	@Override
	public void onClick(View v) {
		if (pic.getId() == v.getId()) {
			SelectPicActivity.lunch(SelectFileActivity.this);
		}else if (audio.getId() == v.getId()) {
			SelectAudioActivity.lunch(SelectFileActivity.this);
		}else if (vedio.getId() == v.getId()) {
			SelectVideoActivity.lunch(SelectFileActivity.this);
		}else if (app.getId() == v.getId()) {
			SelectApkActivity.lunch(SelectFileActivity.this);
		}else if (recieve.getId() == v.getId()) {
			RecieveFileLookActivity.lunch(SelectFileActivity.this);
		}else if (internal.getId() == v.getId()) {
			// The title passed in becomes the folder browser's title text.
			SelectOrgnizeFileActivity.lunch(SelectFileActivity.this,"/",getString(R.string.select_internal));
		}else if (sdinternal.getId() == v.getId()) {
			SelectOrgnizeFileActivity.lunch(SelectFileActivity.this,getInternalPath(),getString(R.string.select_sdinternal));
		}else if (extra.getId() == v.getId()) {
			SelectOrgnizeFileActivity.lunch(SelectFileActivity.this,getExtraPath(),getString(R.string.select_extra));
		}else if (send.getId() == v.getId()) {
			if(DemoSelectResourceManager.getInstance().isSingle()){
				DemoSingleChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}else{
				DemoGroupChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}
			finish();
		}
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mAddBackButton = true;
		ba.mActivityLayoutId = R.layout.activity_selectfile;
		ba.mTitleTextStringId = R.string.select_file;
	}
	
	/**
	 * doInBackground fills the four counts and onPostExecute, on the UI thread, writes them to the
	 * labels as "(n)"; the String result is always null and is not used.
	 */
	private class MyAsyncTask extends AsyncTask<String, Integer, String>{
		int npic,naudio,nvedio,napp;
		
		@Override
		protected String doInBackground(String... params) {
			npic = GetLocalFileUtils.getAllPicSize(SelectFileActivity.this);
			naudio = GetLocalFileUtils.GetAllAudioSize(SelectFileActivity.this);
			nvedio = GetLocalFileUtils.getAllVideoSize(SelectFileActivity.this);
			napp = GetLocalFileUtils.getAllPackageSize(SelectFileActivity.this);
			return null;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			pic.setText("(" + npic + ")");
			audio.setText("(" + naudio + ")");
			vedio.setText("(" + nvedio + ")");
			app.setText("(" + napp + ")");
			dismissProgressDialog();
		}
	}
}
