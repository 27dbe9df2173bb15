/*
 * Lets the user pick friends either to start a new group chat or to add them to an existing one.
 * onCreate reads the optional member ids, group id and name from the intent. After a 500 ms delay
 * it loads the friend list through the event manager and calls update, which filters the list by
 * the search text, groups contacts under a first-spell letter or "#", and rebuilds a sectioned
 * list. Tapping a row toggles that contact in the inherited horizontal selection bar, and
 * oncheckselected reports the same state so each row shows whether it is picked. onEnsureClicked
 * sends the picks as a create-group event or an add-member event, depending on whether ids was
 * supplied.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.xbcxim_demo.adapter.ConstractSelectAdapter;
import com.example.xbcxim_demo.adapter.SectionBarAdapter;
import com.example.xbcxim_demo.app.DemoVCardProvider;
import com.health.im.R;
import com.garbenor.adapter.SectionAdapter;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.PicUrlObject;
import com.garbenor.core.XApplication;
import com.garbenor.im.IMContact;
import com.garbenor.im.ui.SelectMemeberActivity;
import com.garbenor.utils.PinyinUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class ConstracSelectMember extends SelectMemeberActivity implements
		AdapterView.OnItemClickListener, TextWatcher, ConstractSelectAdapter.CheckSelected {

	/**
	 * Ids of existing members, passed by the second lunch. When non-null, these contacts show as
	 * checked and cannot be toggled, and confirming adds the picks to groupId instead of creating
	 * a group.
	 */
	protected List<String> ids;
	protected String groupId;
	protected String name;

	protected EditText search;
	protected SectionAdapter mSectionAdapter;
	protected Collection<IMContact> mContacts;
	/**
	 * Maps each section index to the flat list position of its header row. update fills it, and
	 * each section takes its contact count plus one header row.
	 */
	protected SparseIntArray mMapSectionToPos = new SparseIntArray();
	protected ListView mListView;

	public static void lunch(Activity activity) {
		activity.startActivity(new Intent(activity, ConstracSelectMember.class));
	}

	/**
	 * A contact counts as checked if it is an existing member, or if its vCard object (or a bare
	 * id object when no vCard is loaded) is in the selection bar. This must match the lookup in
	 * onItemClick so the checks agree with the toggles.
	 */
	@Override
	public boolean oncheckselected(IMContact contact) {
		if (ids != null && ids.contains(contact.getId())) {
			return true;
		} else {
			PicUrlObject obj = DemoVCardProvider.getInstance()
					.loadVCard(contact.getId(), false);
			if (obj == null) {
				obj = new PicUrlObject(contact.getId());
			}
			if (mHorizontalAdapter.isSelected(obj)) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static void lunch(Activity activity, ArrayList<String> ids,
			String id, String nm) {
		Intent itent = new Intent(activity, ConstracSelectMember.class);
		itent.putStringArrayListExtra("ids", ids);
		itent.putExtra("id", id);
		itent.putExtra("name", nm);
		activity.startActivity(itent);
	}

	@Override
	protected void onDelectedMember(PicUrlObject obj) {
		super.onDelectedMember(obj);
		IMContact c = new IMContact(obj.getId(), obj.getName());
		// The adapter is detached while the contact is removed and then reattached, so the list
		// redraws.
		mListView.setAdapter(null);
		mContacts.remove(c);
		mListView.setAdapter(mSectionAdapter);
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);
		ba.mAddBackButton = true;
		ba.mActivityLayoutId = R.layout.activity_constractselectmember;
		ba.mTitleTextStringId = R.string.selectmember;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		cancancle = true;
		super.onCreate(savedInstanceState);
		if (this.getIntent().hasExtra("ids")) {
			ids = this.getIntent().getStringArrayListExtra("ids");
		}
		if (this.getIntent().hasExtra("id")) {
			groupId = this.getIntent().getStringExtra("id");
		}

		if (this.getIntent().hasExtra("name")) {
			name = this.getIntent().getStringExtra("name");

		}

		search = (EditText) this.findViewById(R.id.search);
		mListView = (ListView) findViewById(R.id.lv);
		mListView.setDivider(null);
		mListView.setOnItemClickListener(this);
		search.addTextChangedListener(this);
		mSectionAdapter = new MySectionAdapter();
		showXProgressDialog();
		// The friend list is fetched on the main thread after a 500 ms delay while a progress
		// dialog is shown. If the event fails, mContacts stays null and update shows an empty
		// list.
		XApplication.getApplication().getMainThreadHandler().postDelayed(new Runnable() {

			@Override
			public void run() {
				dismissXProgressDialog();
				Event event = mEventManager
						.runEvent(EventCode.IM_GetFriendList);
				if (event.isSuccess()) {
					mContacts = new ArrayList<IMContact>(
							(Collection<IMContact>) event.getReturnParamAtIndex(0));
				}
				update();
			}
		}, 500);
	}

	/**
	 * Returns an empty set for null input and the same collection unchanged for empty search text.
	 * Otherwise it returns a new list of the contacts that nameFilter accepts.
	 */
	protected Collection<IMContact> filterContacts(
			Collection<IMContact> contacts, String str) {
		Collection<IMContact> contacts2;
		if (contacts == null) {
			contacts2 = Collections.emptySet();
		} else {
			contacts2 = contacts;
			if (!TextUtils.isEmpty(str)) {
				contacts2 = new ArrayList<IMContact>();
				for (IMContact p : contacts) {
					if (nameFilter(p, str)) {
						contacts2.add(p);
					}
				}
			}
		}
		return contacts2;
	}

	protected void update() {
		String str = search.getText().toString();
		mListView.setAdapter(null);
		mSectionAdapter.clear();
		Collection<IMContact> contacts = filterContacts(mContacts, str);
		HashMap<String, List<IMContact>> mSearchSortedUsersMap = new HashMap<String, List<IMContact>>();
		List<String> mSearchSortedSections = new LinkedList<String>();
		for (IMContact user : contacts) {
			// A contact whose first spell is empty or starts with a non-letter goes under "#". For
			// example, a spell of "3a" lands in "#".
			String secStr = PinyinUtils.getFirstSpell(user.getName());
			if (secStr.length() == 0) {
				secStr = "#";
			} else if (!Character.isLetter(secStr.charAt(0))) {
				secStr = "#";
			}
			// 把这个用户加入这个sections里面，如果这个secStr不存在，就生成这个secStr
			List<IMContact> searchSortedUsers = mSearchSortedUsersMap
					.get(secStr);
			if (searchSortedUsers == null) {
				searchSortedUsers = new LinkedList<IMContact>();
				mSearchSortedUsersMap.put(secStr, searchSortedUsers);
				// A section name is recorded only when its bucket is first created, so each key
				// appears once before sorting.
				mSearchSortedSections.add(secStr);
			}
			searchSortedUsers.add(user);
		}
		// A plain string sort places "#" before any letter section.
		Collections.sort(mSearchSortedSections);
		int itemCount = 0, sectionCount = 0;
		for (final String section : mSearchSortedSections) {

			SectionBarAdapter adapter = new SectionBarAdapter();
			adapter.setTitleNameString(section);
			mSectionAdapter.addSection(adapter);
			ConstractSelectAdapter adapter1 = new ConstractSelectAdapter();
			adapter1.setmCheckSelected(this);
			adapter1.addAll(mSearchSortedUsersMap.get(section));
			mSectionAdapter.addSection(adapter1);
			// Worked example: section A with 2 contacts and section B with 3 put A's header at
			// position 0 and B's header at 3 (A's header plus its 2 rows).
			mMapSectionToPos.put(sectionCount, itemCount);
			sectionCount++;
			itemCount = itemCount
					+ mSearchSortedUsersMap.get(section).size() + 1;
		}
		mListView.setAdapter(mSectionAdapter);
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

		// Each edit reloads the whole friend list before refiltering. Check marks are then rebuilt
		// from oncheckselected.
		Event event = mEventManager.runEvent(EventCode.IM_GetFriendList);
		if (event.isSuccess()) {
			mContacts = new ArrayList<IMContact>(
					(Collection<IMContact>) event.getReturnParamAtIndex(0));
		}
		update();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Object object = parent.getItemAtPosition(pos);
		if (object instanceof IMContact) {
			IMContact c = ((IMContact) object);
			// Existing members are locked, so tapping one does nothing.
			if (ids != null && ids.contains(c.getId())) {
				return;
			}
			PicUrlObject obj = DemoVCardProvider.getInstance()
					.loadVCard(c.getId(), false);
			if (obj == null) {
				obj = new PicUrlObject(c.getId());
			}

			if (mHorizontalAdapter.isSelected(obj)) {
				mHorizontalAdapter.removeItem(obj);
			} else {
				mHorizontalAdapter.addItem(obj);
			}
			// Redraws the rows so their check state, read through oncheckselected, follows the
			// bar.
			mSectionAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onEnsureClicked() {
		super.onEnsureClicked();

		List<PicUrlObject> list = mHorizontalAdapter.getAllItem();
		List<String> strings = new ArrayList<String>();
		StringBuilder builder = new StringBuilder();
		int len = list.size();
		// The bar's last entry is its empty slot, not a member: only the picked members before it
		// are sent.
		if (len > 1) {
			for (int i = 0; i < len - 1; i++) {
				// Each name gets a leading comma, and replaceFirst later drops the first one. For
				// example, ",Ann,Bo" becomes "Ann,Bo".
				builder.append(',').append(list.get(i).getName());
				strings.add(list.get(i).getId());
			}

			Event event = null;
			// Without existing ids, a group chat named after the picks is created and then opened
			// with the id the event returns. Otherwise the picks are added to groupId. The screen
			// closes only when the event succeeds.
			if (ids == null) {
				event = mEventManager.runEvent(EventCode.IM_CreateGroupChat,
						builder.toString().replaceFirst(",", ""), strings);
				if (event.isSuccess()) {
					String str = (String) event.getReturnParamAtIndex(0);
					DemoGroupChatActivity.launch(this, str, builder.toString()
							.replaceFirst(",", ""));
					finish();
				}
			} else {
				event = mEventManager.runEvent(
						EventCode.IM_AddGroupChatMember, groupId, strings);
				if (event.isSuccess()) {
					DemoGroupChatActivity.launch(this, groupId, builder
							.toString().replaceFirst(",", ""));
					finish();
				}
			}
		}
	}

	public static class MySectionAdapter extends SectionAdapter {
		@Override
		public int getViewTypeCount() {
			int count = super.getViewTypeCount();
			// A count of at least 1 is returned even when the base adapter has no sections,
			// because a ListView rejects an adapter with fewer than one view type.
			if (count <= 0) {
				count = 1;
			}
			return count;
		}
	}
}
