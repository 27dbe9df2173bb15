/*
 * Browses a folder tree starting at a root path passed in the intent. The user can open folders
 * and tick files, and each tick is stored in the shared DemoSelectResourceManager. updateList
 * reads the folder now shown, putting subfolders before files. Picking a folder row moves into
 * that folder, and back moves up one level until the starting root is reached. Any click on the
 * registered view sends the selection to the single or group chat held by the manager.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.adapter.FileAdapterListener;
import com.example.xbcxim_demo.adapter.SelectRecieveAdapter;
import com.example.xbcxim_demo.adapter.SelectRecieveAdapter.MyFile;
import com.example.xbcxim_demo.app.DemoSelectResourceManager;
import com.health.im.R;
import com.garbenor.core.BaseActivity.BaseAttribute;
import com.garbenor.im.ui.XBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectOrgnizeFileActivity extends XBaseActivity implements OnClickListener,FileAdapterListener{

	SelectRecieveAdapter adapter;
	ListView listView;
	TextView sizet,path;
	Button send;
	/**
	 * root is the folder the screen started at, where back stops climbing; temroot is the folder
	 * currently listed.
	 */
	String root = "",temroot = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		root = getIntent().getStringExtra("root");
		temroot = root;
		// The title comes from the caller's "name" extra, because onInitAttribute sets no title
		// id.
		mTextViewTitle.setText(getIntent().getStringExtra("name"));
		sizet = (TextView) findViewById(R.id.size);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(this);
		path = (TextView) findViewById(R.id.path);
		path.setVisibility(View.VISIBLE);
		
		adapter = new SelectRecieveAdapter(this);
		listView = (ListView) findViewById(R.id.lv);
		listView.setAdapter(adapter);
		
		updateList();
		update();
	}
	

	@Override
	protected void onInitAttribute(BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mAddBackButton = true;
		ba.mActivityLayoutId = R.layout.activity_selectaudio;
	}

	protected void update() {
		sizet.setText(getString(R.string.select_size, DemoSelectResourceManager.getInstance().getSize()));
		send.setText(getString(R.string.select_send, DemoSelectResourceManager.getInstance().getCount()));
	}

	/**
	 * Lists temroot with folders first and files after, each group in listFiles order. If
	 * listFiles returns null, because the path is not a directory or cannot be read, the adapter
	 * keeps its old rows while the path label already shows the new folder.
	 */
	protected void updateList() {
		path.setText(temroot);
		File file = new File(temroot);
		File[] lists = file.listFiles();
		List<MyFile> filse = new ArrayList<SelectRecieveAdapter.MyFile>();
		List<MyFile> filesx = new ArrayList<SelectRecieveAdapter.MyFile>();
		if(lists != null){
			for(File item : lists){
				if(item.isDirectory()){
					filse.add(new MyFile(item));
				}else{
					filesx.add(new MyFile(item));
				}
			}
			filse.addAll(filesx);
			adapter.replaceAll(filse);
		}
	}

	@Override
	public boolean isSelected(MyFile pic) {
		return DemoSelectResourceManager.getInstance().fileIsSelected(pic);
	}

	@Override
	public void onSelected(MyFile pic) {
		// A type of Integer.MAX_VALUE marks a folder: picking it opens that folder instead of
		// ticking it.
		if(pic.getType() == Integer.MAX_VALUE){
			temroot = pic.getPath();
			updateList();
		}else{
			DemoSelectResourceManager.getInstance().addFile(pic);
			adapter.notifyDataSetChanged();
			update();
		}
	}

	@Override
	public void onRemoved(MyFile pic) {
		DemoSelectResourceManager.getInstance().deleteFile(pic);
		adapter.notifyDataSetChanged();
		update();
	}
	
	/**
	 * Only the send button registers this listener, so any click sends without checking the view.
	 */
	@Override
	public void onClick(View v) {
		if(DemoSelectResourceManager.getInstance().isSingle()){
			DemoSingleChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
		}else{
			DemoGroupChatActivity.launch(this, DemoSelectResourceManager.getInstance().getId(), DemoSelectResourceManager.getInstance().getName());
		}
		finish();
	}
	

	/**
	 * Each press moves up one folder until temroot equals root, then the screen closes. Example:
	 * root "/mnt", showing "/mnt/a/b": the first press shows "/mnt/a", the second "/mnt", and the
	 * third closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if(temroot.equals(root)){
			super.onBackPressed();
		}else{
			temroot = new File(temroot).getParent();
			updateList();
		}
	}
	
	/**
	 * onCreate reads the "root" and "name" extras.
	 */
	public static void lunch(Activity activity,String root,String name){
		Intent intent = new Intent(activity,SelectOrgnizeFileActivity.class);
		intent.putExtra("root", root);
		intent.putExtra("name", name);
		activity.startActivity(intent);
	}
}
