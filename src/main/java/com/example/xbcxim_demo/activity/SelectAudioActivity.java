/*
 * Lets the user tick audio files on the device, and records each tick in the shared
 * DemoSelectResourceManager so selections from other pickers add up in one set. The audio list is
 * read on a worker thread behind a progress dialog and then handed to the adapter. Adapter
 * callbacks change the manager, redraw the rows and refresh the size and count labels. Pressing
 * send opens a single or group chat with the manager's id and name and finishes this activity.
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

import com.example.xbcxim_demo.adapter.AudioAdapterListener;
import com.example.xbcxim_demo.adapter.SelectAudioAdapter;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity.BaseAttribute;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.GetLocalFileUtils;
import com.garbenor.utils.GetLocalFileUtils.AudioInfo;

import java.util.List;

public class SelectAudioActivity extends XBaseActivity implements OnClickListener,AudioAdapterListener{

	/**
	 * The adapter calls back into this activity through AudioAdapterListener to read and change
	 * each row's ticked state.
	 */
	SelectAudioAdapter adapter;
	ListView listView;
	TextView sizet;
	Button send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		sizet = (TextView) findViewById(R.id.size);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		
		adapter = new SelectAudioAdapter(this);
		listView = (ListView) findViewById(R.id.lv);
		listView.setAdapter(adapter);
		
		// The progress dialog goes up before the task starts and is closed in onPostExecute; the
		// "" argument is ignored.
		MyAsyncTask task = new MyAsyncTask();
		showProgressDialog();
		task.execute("");
		
		// This shows totals already held by the manager, for example items picked on another
		// screen, before this list has loaded.
		update();
	}

	/**
	 * The size and the count both come from the manager, not from this screen's list.
	 */
	protected void update() {
		sizet.setText(getString(R.string.select_size, DemoSelectResourceManager.getInstance().getSize()));
		send.setText(getString(R.string.select_send, DemoSelectResourceManager.getInstance().getCount()));
	}

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mAddBackButton = true;
		ba.mTitleTextStringId = R.string.select_audio;
		// This is the same layout the apk picker uses, so the size, send and list view ids match.
		ba.mActivityLayoutId = R.layout.activity_selectaudio;
	}

	@Override
	public boolean isSelected(AudioInfo pic) {
		return DemoSelectResourceManager.getInstance().audioIsSelected(pic);
	}

	@Override
	public void onSelected(AudioInfo pic) {
		// The manager is changed before notifyDataSetChanged, because the rows read their state
		// back through isSelected.
		DemoSelectResourceManager.getInstance().addAudio(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	@Override
	public void onRemoved(AudioInfo pic) {
		// Same order as onSelected: drop the item from the manager, then redraw and relabel.
		DemoSelectResourceManager.getInstance().deleteAudio(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	/**
	 * The file scan runs off the UI thread; the result reaches the adapter in onPostExecute, which
	 * runs on the UI thread.
	 */
	private class MyAsyncTask extends AsyncTask<String, Integer, List<AudioInfo>>{

		@Override
		protected List<AudioInfo> doInBackground(String... params) {
			return GetLocalFileUtils.getAllAudio(SelectAudioActivity.this);
		}
		@Override
		protected void onPostExecute(List<AudioInfo> result) {
			super.onPostExecute(result);
			adapter.replaceAll(result);
			dismissProgressDialog();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The id comparison keeps sending limited to the send button.
		if (send.getId() == v.getId()) {
			// The chat target type and its id and name were stored in the manager before this
			// screen opened.
			if(DemoSelectResourceManager.getInstance().isSingle()){
				DemoSingleChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}else{
				DemoGroupChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
			}
			finish();
		}
	}
	
	public static void lunch(Activity activity){
		Intent intent = new Intent(activity,SelectAudioActivity.class);
		activity.startActivity(intent);
	}
}
