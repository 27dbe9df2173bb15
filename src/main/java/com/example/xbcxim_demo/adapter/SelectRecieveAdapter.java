/*
 * Lists files and directories wrapped as MyFile. Each row has an icon and a name; file rows also
 * show a size, a modified time and a check mark whose state the FileAdapterListener owns. MyFile
 * works out its display name, type code and icon once, from the File given at construction. The
 * holder uses the type to tell directories apart and hides their info and check views. Taps on any
 * row go to the listener's onSelected or onRemoved.
 */
package com.example.xbcxim_demo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.xbcxim_demo.app.DemoUtils;
import com.health.im.R;
import com.garbenor.adapter.SetBaseAdapter;

import java.io.File;
import java.util.Locale;

public class SelectRecieveAdapter extends SetBaseAdapter<SelectRecieveAdapter.MyFile> {

	
	FileAdapterListener mAdapterListener;
	
	public SelectRecieveAdapter(FileAdapterListener listener){
		mAdapterListener = listener;
	}
	
	/**
	 * A snapshot of a File taken at construction; length and lastModified are read once, so later
	 * changes on disk are not reflected.
	 */
	public static class MyFile{
		String name;
		String path;
		long size;
		long time;
		int picid;
		int type;
		
		public MyFile(File f){
			path = f.getAbsolutePath();
			if(f.isDirectory()){
				name = f.getName();
				// Integer.MAX_VALUE marks a directory, and the holder tests for this exact value;
				// size and time stay 0 for directories.
				type = Integer.MAX_VALUE;
				picid = R.drawable.file_dir;
			}else{
				// Everything up to and including the first underscore is dropped from the shown
				// name, so "12_report.pdf" shows as "report.pdf" and "a_b_c.txt" as "b_c.txt";
				// path keeps the full name.
				if(f.getName().contains("_")){
					name = f.getName().substring(f.getName().indexOf("_") + 1);
				}else{
					name = f.getName();
				}
				// The extension is lower-cased with the default locale before lookup, so
				// "PHOTO.PNG" and "photo.png" get the same type code.
				type = DemoUtils.FileType.gettype(DemoUtils.getExtention(path).toLowerCase(Locale.getDefault()));
				size = f.length();
				time = f.lastModified();
				// map the file type code to its icon
				if(type == 8){
					picid = R.drawable.file_avi;
				}else if(type == 2){
					picid = R.drawable.file_doc;
				}else if(type == 4){
					picid = R.drawable.file_mp3;
				}else if(type == 5){
					picid = R.drawable.file_pdf;
				}else if(type == 3){
					picid = R.drawable.file_png;
				}else if(type == 9){
					picid = R.drawable.file_ppt;
				}else if(type == 1){
					picid = R.drawable.file_txt;
				}else if(type == 6){
					picid = R.drawable.file_xls;
				}else if(type == 7){
					picid = R.drawable.file_zip;
				}else if(type == 11){
					picid = R.drawable.file_apk;
				}else{
					picid = R.drawable.file_other;
				}
			}
			
		}
		
		
		
		
		public String getName() {
			return name;
		}


		public long getSize() {
			return size;
		}


		public long getTime() {
			return time;
		}


		public int getPicid() {
			return picid;
		}


		public int getType() {
			return type;
		}




		public String getPath() {
			return path;
		}

		
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_fileitem, null);
			ViewHolder holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		ViewHolder holder = (ViewHolder) convertView.getTag();
		holder.update((MyFile) getItem(position));
		return convertView;
	}
	
	class ViewHolder implements OnClickListener{
		
		private final View view;
		private final View info;
		private final ImageView check;
		private final ImageView pic;
		private final TextView name;
		private final TextView size;
		private final TextView time;

		ViewHolder(View v){
			view = v;
			info = v.findViewById(R.id.info);
			check = (ImageView) v.findViewById(R.id.check);
			pic = (ImageView) v.findViewById(R.id.pic);
			name = (TextView) v.findViewById(R.id.name);
			size = (TextView) v.findViewById(R.id.size);
			time = (TextView) v.findViewById(R.id.time);
			view.setOnClickListener(this);
		}
		
		public void update(MyFile audioInfo){
			check.setTag(audioInfo);
			pic.setImageResource(audioInfo.picid);
			name.setText(audioInfo.getName());
			// Directory rows hide the size and time block and the check, so they never display a
			// selection state.
			if(audioInfo.getType() == Integer.MAX_VALUE){
				info.setVisibility(View.GONE);
				check.setVisibility(View.GONE);
			}else{
				check.setVisibility(View.VISIBLE);
				check.setSelected(mAdapterListener.isSelected(audioInfo));
				info.setVisibility(View.VISIBLE);
				size.setText(DemoUtils.getSize(audioInfo.getSize()));
				time.setText(DemoUtils.getTime(audioInfo.getTime()));
			}
			
		}

		@Override
		public void onClick(View v) {
			// The check view's tag is set on every bind, including directory rows, so a tap on any
			// row passes that row's current MyFile to the listener.
			MyFile audioInfo = (MyFile) check.getTag();
			if(mAdapterListener.isSelected(audioInfo)){
				mAdapterListener.onRemoved(audioInfo);
			}else{
				mAdapterListener.onSelected(audioInfo);
			}
		}
	}

}
