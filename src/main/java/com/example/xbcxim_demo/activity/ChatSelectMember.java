/*
 * Picks organisation members to create a new group chat or to add to an existing one. With no
 * extras it is in create mode; the four-argument lunch passes the existing member ids, the group
 * id and a name, which switches it to add mode and locks existing members as checked. The
 * organisation tree loads through HTTP_GET_ORGNIZE: the first request has no organisation id and
 * fills the root, and each later request for a node appends that node's children. Picked members
 * collect in mHorizontalAdapter, and confirming runs the IM event at once, then opens the group
 * chat only if the event succeeds.
 */
package com.example.xbcxim_demo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.xbcxim_demo.app.DemoEventCoce;
import com.health.im.R;
import com.garbenor.adapter.NewOrganizeAdapter;
import com.garbenor.adapter.OrganizeAdapter.Organize;
import com.garbenor.core.BaseActivity;
import com.garbenor.core.Event;
import com.garbenor.core.EventCode;
import com.garbenor.core.PicUrlObject;
import com.garbenor.im.ui.OrganizeListActivity;

import java.util.ArrayList;
import java.util.List;

public class ChatSelectMember extends OrganizeListActivity implements
		TextWatcher,NewOrganizeAdapter.checkSelected {

	protected EditText search;
	protected String id_2;
	protected List<String> ids;
	protected String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This is set before super.onCreate so the flag is already in place when the base class's
		// onCreate runs.
		mIsCheck = true;
		super.onCreate(savedInstanceState);
		// Each extra is read only if present, so in create mode ids, id_2 and name stay null; ids
		// == null is what later picks create mode over add mode.
		if(getIntent().hasExtra("ids")){
			ids=getIntent().getStringArrayListExtra("ids");
		}
		if(getIntent().hasExtra("id")){
			id_2=getIntent().getStringExtra("id");
		}
		if(getIntent().hasExtra("name")){
			name=getIntent().getStringExtra("name");
		}
		search = (EditText) findViewById(R.id.search);
		search.setHint(R.string.toast_searchtongshi);
		search.addTextChangedListener(this);

		// This request carries no organisation id, which eventRunEnd reads as the root load.
		pushEvent(DemoEventCoce.HTTP_GET_ORGNIZE);
		// The root adapter asks this activity, through selected, whether each row should show as
		// checked.
		mRootAdapter.setmSelected(this);
	}

	@Override
	protected void requestGetData(Organize organize) {
		super.requestGetData(organize);

		// The organisation id goes in as parameter 0, so the response is appended under that node
		// rather than replacing the root.
		pushEvent(DemoEventCoce.HTTP_GET_ORGNIZE, organize.getId());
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
	}

	@Override
	protected void onClickUser(Organize organize) {
		super.onClickUser(organize);
		
		// Users already in the group are skipped, so they can be neither picked again nor removed.
		// Any other user toggles in and out of the horizontal bar.
		if(ids==null||!ids.contains(organize.getId())){
			if (mHorizontalAdapter.isSelected(organize)) {
				mHorizontalAdapter.deleteItem(organize);
			} else {
				mHorizontalAdapter.addItem(organize);
			}
		}
		
	}

	@Override
	protected void onEnsureClicked() {
		super.onEnsureClicked();

		List<PicUrlObject> datas = mHorizontalAdapter.getAllItem();
		List<String> idsList=new ArrayList<String>();
		StringBuilder nameBuilder =new StringBuilder();
		int length = datas.size();
		// The bar's last entry is its empty slot, not a member: it is skipped, and nothing happens
		// until at least one member is picked.
		if (length > 1) {
			for (int n=0;n<length-1;n++) {
				// Each name gets a leading comma, and replaceFirst later drops only the first one:
				// picking A and B builds ",A,B", which becomes "A,B".
				nameBuilder.append(',').append(datas.get(n).getName());
				idsList.add(datas.get(n).getId());
			}
			if(ids==null){
				// runEvent returns the finished Event straight away. On success, return param 0 is
				// the new group id, which is passed to the chat screen along with the joined
				// names.
				Event event=mEventManager.runEvent(EventCode.IM_CreateGroupChat,nameBuilder.toString().replaceFirst(",", "" ),idsList);
				// On failure the screen stays open with the selection intact.
				if(event.isSuccess()){
					DemoGroupChatActivity.launch(this, (String)event.getReturnParamAtIndex(0), nameBuilder.toString().replaceFirst(",", ""));
					finish();
				}
			}else{
				// Add mode sends only the newly picked ids to the existing group id_2. The title
				// passed to the chat is built from the new members' names.
				Event event=mEventManager.runEvent(EventCode.IM_AddGroupChatMember,id_2,idsList);
				if(event.isSuccess()){
					DemoGroupChatActivity.launch(this,id_2,  nameBuilder.toString().replaceFirst(",", "" ));
					finish();
				}
			}
			
		}
	}

	@Override
	protected void onInitAttribute(BaseActivity.BaseAttribute ba) {
		super.onInitAttribute(ba);

		ba.mActivityLayoutId = R.layout.activity_constract_tab;
		ba.mTitleTextStringId = R.string.selectmember;
		ba.mAddBackButton = true;

	}

	@Override
	public void eventRunEnd(Event event) {
		super.eventRunEnd(event);

		if (event.getEventCode() == DemoEventCoce.HTTP_GET_ORGNIZE) {
			if (event.isSuccess()) {
				List<Organize> lists = (List<Organize>) event
						.getReturnParamAtIndex(0);
				// A null parameter 0 marks the root request from onCreate, whose result replaces
				// the root list; any other request adds a node's children to the current data.
				if (event.getParamAtIndex(0) == null) {
					setRootAdapter(lists);
				} else {
					addData(lists);
				}
			}
		}

	}

	public static void lunch(Activity activity) {
		Intent intent = new Intent(activity, ChatSelectMember.class);
		activity.startActivity(intent);
	}
	
	/**
	 * Passing ids switches the screen to add mode and marks those users as existing members.
	 */
	public static void lunch(Activity activity,ArrayList<String> ids,String id,String name){
		Intent intent = new Intent(activity, ChatSelectMember.class);
		intent.putStringArrayListExtra("ids", ids);
		intent.putExtra("id", id);
		intent.putExtra("name", name);
		activity.startActivity(intent);
	}

	@Override
	public boolean selected(Organize organize) {
		// Existing members always report as selected; any other user is selected only while it is
		// in the horizontal bar.
		if(ids!=null&&ids.contains(organize.getId())){
			return true;
			
		}else{
			return mHorizontalAdapter.isSelected(organize);
		}
	}

}
