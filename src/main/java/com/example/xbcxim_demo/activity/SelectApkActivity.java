/*
 * Lets the user tick installed app packages to send, and keeps those ticks in the shared
 * DemoSelectResourceManager singleton instead of in this activity. onCreate loads the package list
 * off the UI thread while a progress dialog is shown. The adapter asks isSelected for each row and
 * reports taps through onSelected and onRemoved, and each change redraws the list and the size and
 * count labels. The send button opens a single or group chat for the manager's stored id and name,
 * then closes this screen.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.adapter.ApkAdapterListener;
import com.example.xbcxim_demo.adapter.SelectApkAdapter;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity.BaseAttribute;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.GetLocalFileUtils;
import com.garbenor.utils.GetLocalFileUtils.ApkInfo;

import java.util.List;

public class SelectApkActivity extends XBaseActivity implements OnClickListener,ApkAdapterListener{

	/**
	 * Filled by MyAsyncTask; it asks this activity, as its ApkAdapterListener, whether each row is
	 * ticked.
	 */
	SelectApkAdapter adapter;
	ListView listView;
	TextView sizet;
	Button send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sizet = (TextView) findViewById(R.id.size);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		
		adapter = new SelectApkAdapter(this);
		listView = (ListView) findViewById(R.id.lv);
		listView.setAdapter(adapter);
		
		// The dialog is shown before execute so that it is up when onPostExecute dismisses it;
		// doInBackground never reads the empty string argument.
		MyAsyncTask task = new MyAsyncTask();
		showProgressDialog();
		task.execute("");
		
		// This runs before loading ends, which is fine because it reads only the manager's totals;
		// those may already include items picked on other screens.
		update();
	}

	/**
	 * Fills both labels from the manager's total size and item count through format strings.
	 */
	protected void update() {
		sizet.setText(getString(R.string.select_size, DemoSelectResourceManager.getInstance().getSize()));
		send.setText(getString(R.string.select_send, DemoSelectResourceManager.getInstance().getCount()));
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mAddBackButton = true;
		ba.mTitleTextStringId = R.string.select_app;
		// Reuses the list-with-footer layout that the audio picker also uses.
		ba.mActivityLayoutId = R.layout.activity_selectaudio;
	}

	@Override
	public boolean isSelected(ApkInfo pic) {
		return DemoSelectResourceManager.getInstance().apkIsSelected(pic);
	}

	/**
	 * The pick is stored in the manager first, so the redraw and the labels both see it.
	 */
	@Override
	public void onSelected(ApkInfo pic) {
		DemoSelectResourceManager.getInstance().addApk(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	@Override
	public void onRemoved(ApkInfo pic) {
		DemoSelectResourceManager.getInstance().deleteApk(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	/**
	 * doInBackground runs on a worker thread and onPostExecute on the UI thread, so the adapter is
	 * only changed on the UI thread.
	 */
	private class MyAsyncTask extends AsyncTask<String, Integer, List<ApkInfo>>{

		@Override
		protected List<ApkInfo> doInBackground(String... params) {
			return GetLocalFileUtils.getAllPackage(SelectApkActivity.this);
		}
		@Override
		protected void onPostExecute(List<ApkInfo> result) {
			super.onPostExecute(result);
			adapter.replaceAll(result);
			dismissProgressDialog();
		}
	}
	
	/**
	 * Only send registers this listener, but the id check stops any other view from starting a
	 * send.
	 */
	@Override
	public void onClick(View v) {
		if (send.getId() == v.getId()) {
			// isSingle chooses the kind of chat; both kinds take the same id and name from the
			// manager.
			if(DemoSelectResourceManager.getInstance().isSingle()){
				DemoSingleChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}else{
				DemoGroupChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}
			finish();
		}
	}
	
	public static void lunch(Activity activity){
		Intent intent = new Intent(activity,SelectApkActivity.class);
		activity.startActivity(intent);
	}
}
