/*
 * Lists files from the "RecieveFile" folder under the app's external cache path so the user can
 * pick some. The adapter asks, through FileAdapterListener, whether a file is selected and reports
 * selections and removals. Selection state lives in the DemoSelectResourceManager singleton, so
 * picks persist outside this screen. After each change, update() refreshes the total size and
 * count labels.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.adapter.FileAdapterListener;
import com.example.xbcxim_demo.adapter.SelectRecieveAdapter;
import com.example.xbcxim_demo.adapter.SelectRecieveAdapter.MyFile;
import com.example.xbcxim_demo.app.DemoApplication;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.SystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecieveFileLookActivity extends XBaseActivity implements
		FileAdapterListener, View.OnClickListener {

	SelectRecieveAdapter adapter;
	ListView list;
	TextView sizet;
	Button send;
	/**
	 * Files found when the screen is created; the list is never rescanned afterwards.
	 */
	List<MyFile> filse = new ArrayList<MyFile>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sizet = (TextView) findViewById(R.id.size);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		adapter = new SelectRecieveAdapter(this);
		list = (ListView) findViewById(R.id.lv);
		list.setAdapter(adapter);
		File file = new File(SystemUtils.getExternalCachePath(DemoApplication
				.getApplication()) + File.separator + "RecieveFile");
		// listFiles returns null when the folder is missing or not a directory, leaving the list
		// empty.
		File[] lists = file.listFiles();
		if (lists != null) {
			for (File item : lists) {
				filse.add(new MyFile(item));
			}
			adapter.addAllItem(filse);
		}
		// Labels are set even with no files, since the singleton may already hold selections.
		update();
	}

	protected void update() {
		sizet.setText(getString(R.string.select_size, DemoSelectResourceManager
				.getInstance().getSize()));
		send.setText(getString(R.string.select_send, DemoSelectResourceManager
				.getInstance().getCount()));
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute attribute) {
		super.onInitAttribute(attribute);
		attribute.mTitleTextStringId = R.string.select_recieve;
		attribute.mActivityLayoutId = R.layout.activity_selectaudio;
		attribute.mAddBackButton = true;
		
	}

	public static void lunch(Activity activity) {
		activity.startActivity(new Intent(activity, RecieveFileLookActivity.class));
	}

	@Override
	public boolean isSelected(MyFile pic) {
		// Called by the adapter for each row to decide how it is drawn.
		return DemoSelectResourceManager.getInstance().fileIsSelected(pic);
	}

	@Override
	public void onSelected(MyFile pic) {
		DemoSelectResourceManager.getInstance().addFile(pic);
		// Redraws the rows first, then refreshes the size and count labels from the manager.
		adapter.notifyDataSetChanged();
		update();
	}

	@Override
	public void onRemoved(MyFile pic) {
		// Mirrors onSelected: removes the file from the shared selection, then redraws and
		// refreshes the labels.
		DemoSelectResourceManager.getInstance().deleteFile(pic);
		adapter.notifyDataSetChanged();
		update();
	}

	@Override
	public void onClick(View v) {
	}
}
