/*
 * Shows group chats and contacts in one sectioned list with an alphabet index, filtered by the
 * search box. Data is loaded 500 ms after create through the main thread handler, and only then
 * are listeners for friend-list and group-list changes registered. Each load, change event or text
 * edit calls update, which rebuilds the SectionAdapter from scratch and recomputes
 * mMapSectionToPos, the header row of each letter section. Tapping a contact or group row opens a
 * chat with it.
 */
package com.example.xbcxim_demo.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.xbcxim_demo.adapter.ConstractAdapter_G;
import com.example.xbcxim_demo.adapter.ConstractAdapter_M;
import com.example.xbcxim_demo.adapter.SectionBarAdapter;
import com.health.im.R;
import com.garbenor.adapter.SectionAdapter;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMContact;
import com.garbenor.im.IMGroup;
import com.garbenor.im.ui.ActivityType;
import com.garbenor.im.ui.XBaseActivity;
import com.garbenor.utils.PinyinUtils;
import com.garbenor.view.SectionIndexerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class Friend_TabActivity extends XBaseActivity implements AdapterView.OnItemClickListener,SectionIndexerView.OnSectionListener,TextWatcher{

	protected EditText search;
	protected ListView mListView;

	protected SectionIndexerView mSectionIndexerView;
	protected TextView mTextViewLetter;

	protected SectionAdapter mSectionAdapter;
	/**
	 * Null until the first successful load; filterContacts treats null as empty.
	 */
	protected Collection<IMContact> mContacts;
	protected Collection<IMGroup> mGroups;

	/**
	 * Maps the index of a letter section to the list position of its header row.
	 */
	protected SparseIntArray mMapSectionToPos = new SparseIntArray();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		search = (EditText)findViewById(R.id.search);
		mListView = (ListView)findViewById(R.id.lv);
		mListView.setDivider(null);
		mListView.setOnItemClickListener(this);
		mSectionIndexerView = (SectionIndexerView)findViewById(R.id.si);
		mSectionIndexerView.setOnSectionListener(this);
		mTextViewLetter = (TextView)findViewById(R.id.tvLetter);
		mSectionIndexerView.setTextViewPrompt(mTextViewLetter);
		
		mSectionAdapter = new MySectionAdapter();

		search.addTextChangedListener(this);
		
		showXProgressDialog();
		// Runs 500 ms later on the main thread; the dialog is dismissed before the synchronous
		// runEvent calls.
		XApplication.getApplication().getMainThreadHandler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				Friend_TabActivity.this.dismissXProgressDialog();
				Event e1 = mEventManager.runEvent(EventCode.IM_GetFriendList);
				Event e2 = mEventManager.runEvent(EventCode.IM_GetGroupChatList);
				// A failed load keeps the previous collection, which is null on the first run.
				if(e1.isSuccess()){
					mContacts = (Collection<IMContact>) e1.getReturnParamAtIndex(0);
					
				}
				if(e2.isSuccess()){
					mGroups = (Collection<IMGroup>) e2.getReturnParamAtIndex(0);
				}
				update();
				
				// Change listeners are added only after the first load.
				addAndManageEventListener(EventCode.IM_FriendListChanged);
				addAndManageEventListener(EventCode.IM_GroupChatListChanged);
			}
		}, 500);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		update();
	}
	
	protected void update(){
		int start = 0;
		// Everything is rebuilt: the adapter is detached and cleared, and positions restart at 0.
		mMapSectionToPos.clear();
		String key = search.getText().toString();
		mListView.setAdapter(null);
		mSectionAdapter.clear();
		
		Collection<IMContact> contacts = filterContacts(mContacts, key);
		
		// Groups are not filtered by the search key and form one section under a header.
		if(mGroups != null && !mGroups.isEmpty()){
			SectionBarAdapter sectionBarAdapter = new SectionBarAdapter();
			sectionBarAdapter.setTitleNameString(getString(R.string.group));
			mSectionAdapter.addSection(sectionBarAdapter);
			
			ConstractAdapter_G groupadapter = new ConstractAdapter_G();
			groupadapter.replaceAll(mGroups);
			mSectionAdapter.addSection(groupadapter);
		}
		
		HashMap<String,List<IMContact>> map = new HashMap<String,List<IMContact>>();
		List<String> sections = new LinkedList<String>();
		for(IMContact user:contacts){
			String firstSpell = PinyinUtils.getFirstSpell(user.getName());
			// A name whose first spelling is empty or starts with a non-letter goes under "#".
			if(firstSpell.length() == 0){
				firstSpell = "#";
			}else if(!Character.isLetter(firstSpell.charAt(0))){
				firstSpell = "#";
			}
			List<IMContact> us = map.get(firstSpell);
			if(us == null){
				us = new LinkedList<IMContact>();
				map.put(firstSpell, us);
				sections.add(firstSpell);
			}
			us.add(user);
		}
		// Sections are sorted in String order, so "#" comes before the letters.
		Collections.sort(sections);
		
		if(mGroups != null && !mGroups.isEmpty()){
			// Letter sections start after the group header and one row per group.
			start = mGroups.size() + 1;
		}
		int index = 0;
		for(String section : sections){
			SectionBarAdapter sectionBarAdapter = new SectionBarAdapter();
			sectionBarAdapter.setTitleNameString(section);
			mSectionAdapter.addSection(sectionBarAdapter);
			
			ConstractAdapter_M adapter = new ConstractAdapter_M();
			adapter.addAll(map.get(section));
			mSectionAdapter.addSection(adapter);
			
			// With 2 groups and sections A (3 contacts) and B, start is 3, so A maps to 3 and B to
			// 3 + 3 + 1 = 7.
			mMapSectionToPos.put(index, start);
			start += map.get(section).size() + 1;
			index ++ ;
		}
		
		mSectionIndexerView.setSections(sections);
		mListView.setAdapter(mSectionAdapter);
	}
	
	protected Collection<IMContact> filterContacts(Collection<IMContact> contacts,String key){
		// null becomes an empty set and an empty key returns the collection unchanged; otherwise
		// only contacts accepted by nameFilter are kept, in a new list.
		if(contacts == null){
			contacts = Collections.emptySet();
		}else if(!TextUtils.isEmpty(key)){
			Collection<IMContact> filters = new ArrayList<IMContact>();
			for(IMContact contact : contacts) {
				if(nameFilter(contact, key)) {
					filters.add(contact);
				}
			}
			contacts = filters;
		}

		return contacts;
	}
	
	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mActivityLayoutId = R.layout.activity_friend_tab;
		ba.mTitleTextStringId = R.string.friend;
	}

	@Override
	public void onSectionSelected(SectionIndexerView arg0, int arg1) {
		// Jumps to the header row stored by update; an index not in the map gives SparseIntArray's
		// default 0, the top of the list.
		mListView.setSelection(mMapSectionToPos.get(arg1));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Items that are neither IMContact nor IMGroup are ignored.
		Object item = parent.getItemAtPosition(position);
		if(item != null){
			if(item instanceof IMContact){
				IMContact contact = (IMContact) item;
				ActivityType.launchChatActivity(this, 1, contact.getId(), contact.getName());
			}else if(item instanceof IMGroup){
				IMGroup contact = (IMGroup) item;
				ActivityType.launchChatActivity(this, 2, contact.getId(), contact.getName());
			}
		}
	}
	
	
	private static class MySectionAdapter extends SectionAdapter{

		@Override
		public int getViewTypeCount() {
			// Reports at least one view type, since ListView rejects a count below 1 when the
			// adapter is set.
			return super.getViewTypeCount() <= 0 ? 1 : super.getViewTypeCount();
		}
		
	}
	
	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);
		int code = event.getEventCode();
		if(code == EventCode.IM_FriendListChanged){
			// Change events carry the new collection as their first parameter; it replaces the
			// stored one before the list is rebuilt.
			mContacts = (Collection<IMContact>) event.getParamAtIndex(0);
			update();
		}else if(code == EventCode.IM_GroupChatListChanged){
			mGroups = (Collection<IMGroup>) event.getParamAtIndex(0);
			update();
		}
	}
	
}
