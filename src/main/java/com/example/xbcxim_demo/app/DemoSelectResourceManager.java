/*
 * Records, in one process-wide instance, the items a user has picked, split into five lists
 * (pictures, audio, video, apps and other files), along with a running byte total and caller-set
 * single, id and name values. Each add, delete or isSelected call wraps the item in a new
 * SelectedFile keyed by an id string and relies on its hashCode and equals to match list entries.
 * getCount sums the list sizes, getSize formats the total through DemoUtils.getSize, and clean
 * empties the lists and the total.
 */
package com.example.xbcxim_demo.app;

import com.example.xbcxim_demo.adapter.SelectRecieveAdapter.MyFile;
import com.garbenor.utils.GetLocalFileUtils.ApkInfo;
import com.garbenor.utils.GetLocalFileUtils.AudioInfo;
import com.garbenor.utils.GetLocalFileUtils.PictureInfo;
import com.garbenor.utils.GetLocalFileUtils.VideoInfo;

import java.util.ArrayList;
import java.util.List;

public class DemoSelectResourceManager {
	
	/**
	 * Sum of the sizes of the selected items. It grows on every add and shrinks only when a remove
	 * actually found an entry.
	 */
	private long size = 0;
	private final List<SelectedFile> picList = new ArrayList<SelectedFile>();
	private final List<SelectedFile> audioList = new ArrayList<SelectedFile>();
	private final List<SelectedFile> vedioList = new ArrayList<SelectedFile>();
	private final List<SelectedFile> appList = new ArrayList<SelectedFile>();
	private final List<SelectedFile> fileList = new ArrayList<SelectedFile>();
	private boolean single;
	private String id;
	private String name;


	private DemoSelectResourceManager() {
		super();
	}
	
	private static DemoSelectResourceManager generateInternal() {
		return new DemoSelectResourceManager();
	}
	
	public static DemoSelectResourceManager getInstance(){
		return FieldHolder.FIELD;
	}
	
	/**
	 * The holder class is initialised, and FIELD created, on the first getInstance call; the JVM
	 * runs that initialisation once.
	 */
	private static class FieldHolder {
		static final DemoSelectResourceManager FIELD = generateInternal();
	}
	
	public boolean isSingle() {
		return single;
	}

	public void setSingle(boolean single) {
		this.single = single;
	}

	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	public static class SelectedFile {
		private final String id;
		private final String path;

		public SelectedFile(String id,String path) {
			super();
			this.id = id;
			this.path = path;
		}

		@Override
		public int hashCode() {
			// Only the id takes part in hashing; the path is ignored.
			return id.hashCode();
		}

		@Override
		public boolean equals(Object o) {
			if(o == this) {
				return true;
			} else if(o == null || o.hashCode() != hashCode()) {
				return super.equals(o);
			} else {
				return true;
			}
		}
		
		public String getPath() {
			return path;
		}

		public String getId() {
			return id;
		}
	}

	// ////////////////////图片/////////////////////////////
	public boolean picIsSelected(PictureInfo pict) {
		// The numeric id becomes the string key through concatenation with "".
		return picList.contains(new SelectedFile((pict.get_id()+""),pict.getData()));
	}

	public void addPic(PictureInfo pict) {
		// No duplicate check: adding the same picture twice stores two entries and counts its size
		// twice.
		picList.add(new SelectedFile((pict.get_id()+""),pict.getData()));
		size += pict.getSize();
	}
	
	public void deletePic(PictureInfo pict){
		if(picList.remove(new SelectedFile((pict.get_id()+""),pict.getData()))){
			size -= pict.getSize();
		}
	}
	
	public List<SelectedFile> getSelectPic() {
		// Returns the live list, so changes made through it bypass the size total.
		return picList;
	}

	
	// ////////////////////// 音频/////////////////////////////////////////
	public boolean audioIsSelected(AudioInfo info) {
		return audioList.contains(new SelectedFile((info.get_id()+""),info.getData()));
	}

	public void addAudio(AudioInfo info) {
		audioList.add(new SelectedFile((info.get_id()+""),info.getData()));
		size += info.getSize();
	}
	
	public void deleteAudio(AudioInfo info){
		if(audioList.remove(new SelectedFile((info.get_id()+""),info.getData()))){
			size -= info.getSize();
		}
	}
	
	public List<SelectedFile> getSelectAudio() {
		return audioList;
	}

	// //////////////////////////视频/////////////////////////
	public boolean videoIsSelected(VideoInfo info) {
		return vedioList.contains(new SelectedFile((info.get_id()+""),info.getData()));
	}

	public void addVideo(VideoInfo info) {
		vedioList.add(new SelectedFile((info.get_id()+""),info.getData()));
		size += info.getSize();
	}
	
	public void deleteVideo(VideoInfo info){
		if(vedioList.remove(new SelectedFile((info.get_id()+""),info.getData()))){
			size -= info.getSize();
		}
	}
	
	public List<SelectedFile> getSelectVideo() {
		return vedioList;
	}
	
	// //////////////////////////程序/////////////////////////
	public boolean apkIsSelected(ApkInfo info) {
		// Apps are keyed by package name rather than by a numeric id.
		return appList.contains(new SelectedFile((info.getPackagename()+""),info.getResource()));
	}

	public void addApk(ApkInfo info) {
		appList.add(new SelectedFile((info.getPackagename()+""),info.getResource()));
		size += info.getSize();
	}
	
	public void deleteApk(ApkInfo info){
		if(appList.remove(new SelectedFile((info.getPackagename()+""),info.getResource()))){
			size -= info.getSize();
		}
	}
	
	public List<SelectedFile> getSelectApk() {
		return appList;
	}
	
	// //////////////////////////文件/////////////////////////
	public boolean fileIsSelected(MyFile info) {
		// Plain files use their path as both the key and the stored path.
		return fileList.contains(new SelectedFile((info.getPath()+""),info.getPath()));
	}

	public void addFile(MyFile info) {
		fileList.add(new SelectedFile((info.getPath()+""),info.getPath()));
		size += info.getSize();
	}
	
	public void deleteFile(MyFile info){
		if(fileList.remove(new SelectedFile((info.getPath()+""),info.getPath()))){
			size -= info.getSize();
		}
	}
	
	public List<SelectedFile> getSelectFile() {
		return fileList;
	}

	public String getSize() {
		return DemoUtils.getSize(size);
	}

	public int getCount() {
		int count = 0;
		count += picList.size();
		count += audioList.size();
		count += vedioList.size();
		count += appList.size();
		count += fileList.size();
		return count;
	}

	/**
	 * Resets only the selections and the size; single, id and name keep their values.
	 */
	public void clean() {
		size = 0;
		picList.clear();
		audioList.clear();
		vedioList.clear();
		appList.clear();
		fileList.clear();
	}
}
