/*
 * Shows the current user's quick replies loaded from the server and lets a tap either return a
 * reply's text to the caller or open it for editing. The title action button cycles between edit,
 * finish and delete. The edit listener turns on edit mode in the adapter, ChatReplySelectEvent
 * swaps the button to delete while any reply is checked, and the delete listener removes the
 * checked replies locally and sends their ids in one comma-joined request. Long-pressing a row
 * deletes that single reply after a confirmation dialog. AddChatReplyEvent adds or updates entries
 * in the shared conversationList before the adapter is refreshed.
 */
package com.health.im.conversation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.im.chat.adapter.ChatReplyListAdapter;
import com.health.im.chat.domain.ReplyInfo;
import com.health.im.chat.domain.ReplyList;
import com.health.im.chat.event.AddChatReplyEvent;
import com.health.im.chat.event.ChatReplySelectEvent;
import com.health.im.chat.widget.ChatReplyItemView;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public class ChatReplyListActivity extends BaseActivity {

	private static final String TAG = ChatReplyListActivity.class
			.getSimpleName();
	/**
	 * Backing list for the adapter; every load, add, edit and delete changes this list first and
	 * then passes it to adapter.alertData.
	 */
	private final List<ReplyInfo> conversationList = new ArrayList<ReplyInfo>();
	private ChatReplyListAdapter adapter;
	private Dialog longclickRemoveDialog;
	/**
	 * Reply targeted by the latest long press, kept in a field because the confirmation dialog is
	 * built once and its click handler reads this value on every confirm.
	 */
	private ReplyInfo mRemovedItem;
	/**
	 * Decides what a row tap does: in edit mode it opens the editor, otherwise it returns the
	 * reply text.
	 */
	private boolean mIsEdit;
	/**
	 * Enters edit mode and swaps the title button to "finish", whose listener reverses both
	 * changes.
	 */
	private final View.OnClickListener editBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (adapter != null) {
				overrideTitleActionBtn(R.string.quick_reply_edit_finish,
						finishBtnClickListener);
				mIsEdit = true;
				adapter.setIsEdit(mIsEdit);
				adapter.notifyDataSetChanged();
			}
		}
	};

	private final View.OnClickListener finishBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (adapter != null) {
				overrideTitleActionBtn(R.string.quick_reply_edit,
						editBtnClickListener);
				mIsEdit = false;
				adapter.setIsEdit(mIsEdit);
				adapter.notifyDataSetChanged();
			}
		}
	};

	private final View.OnClickListener removeBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Joins the checked ids with commas, e.g. ids 3, 7 and 9 give "3,7,9", so a single
			// request deletes them all.
			StringBuilder ids = new StringBuilder();
			for (ReplyInfo removeInfo : mSelectReplyInfo) {
				if (ids.length() > 0) {
					ids.append(',');
				}
				ids.append(removeInfo.getReply_id());
			}

			if (adapter != null) {
				// Rows disappear locally before the server answers; the delete callback only logs,
				// so the list is not restored if the request fails.
				conversationList.removeAll(mSelectReplyInfo);
				adapter.alertData(conversationList);
			}
			overrideTitleActionBtn(R.string.quick_reply_edit,
					editBtnClickListener);
			mIsEdit = false;
			adapter.setIsEdit(mIsEdit);
			adapter.notifyDataSetChanged();
			removeQuickReplyList(ids.toString());
			// Cleared last because the id string and the removeAll call above both read the
			// selection.
			mSelectReplyInfo.clear();
		}
	};


	/**
	 * Holds the replies that are currently checked. It is filled and emptied through
	 * ChatReplySelectEvent, and cleared after a delete.
	 */
	private final List<ReplyInfo> mSelectReplyInfo = new ArrayList<ReplyInfo>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.fragment_reply_list);

		initTitle();

		ListView listView = (ListView) this.findViewById(R.id.list);
		adapter = new ChatReplyListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only ChatReplyItemView rows carry a reply; taps on any other view are ignored.
				if (ChatReplyItemView.class.isInstance(view)) {
					ChatReplyItemView item = (ChatReplyItemView) view;
					if (mIsEdit) {
						// The editor gets the reply as a parcelable plus the "edit_replay" marker,
						// which distinguishes it from the create path in onClick.
						Bundle bd = new Bundle();
						bd.putString("replay_from_type", "edit_replay");
						bd.putParcelable("replay_info", item.getChat());
						startActivityBase(ChatReplyAddEditActivity.class, bd);
					} else {
						// 填充至输入框 发送
						String conversation = item.getChat().getContent();
						// Outside edit mode the reply text goes back to the caller under
						// "quick_reply" and this screen closes.
						setResult(RESULT_OK, getIntent().putExtra("quick_reply",
								conversation));
						finish();
					}
				}
			}
		});
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (ChatReplyItemView.class.isInstance(view)) {
					ChatReplyItemView item = (ChatReplyItemView) view;
					if (item != null) {
						longClickRemove(item.getChat());
					}
				}
				// Returns true for every long press so the press is consumed and no item click
				// follows it.
				return true;
			}
		});

		loadChatQuickReplyList();
	}

	private void initTitle() {
		decodeSystemTitle(R.string.create_quick_reply, backClickListener);
		overrideTitleActionBtn(R.string.quick_reply_edit,
				editBtnClickListener);
	}

	private void longClickRemove(final ReplyInfo info) {
		mRemovedItem = info;
		// The dialog is created once and reused; because its handler reads mRemovedItem,
		// confirming always deletes the most recently long-pressed reply.
		if (longclickRemoveDialog == null) {
			longclickRemoveDialog = MyDialogFactory.getDialogFactory()
					.showCommonDialog(this,
							getString(R.string.quick_reply_remove_msg),
							getString(R.string.cancel),
							getString(R.string.delete), null,
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (mRemovedItem == null) {
										Logger.e("Removed item is null");
										return;
									}
									longclickRemoveDialog.dismiss();
									// Removed locally before the server call, whose result is only
									// logged.
									conversationList.remove(mRemovedItem);
									adapter.alertData(conversationList);
									removeQuickReplyList(String.valueOf(mRemovedItem
											.getReply_id()));
								}
							}, 0, 0);
		} else {
			longclickRemoveDialog.show();
		}
	}

	private void loadChatQuickReplyList() {
		showLoadingView();

		EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(this);
		request.doQuickReplyList(
				AppSharedPreferencesHelper.getCurrentUserToken(),
				new HttpRequestListener() {
					@Override
					public void onSuccess(String result) {
						Logger.d(TAG, "onSuccess, obj = " + result);

						JSONObject data = EvtarioHttpRequestUtil
								.parseDataObject(result);
						// If the data object is missing the list stays unchanged, but the loading
						// view is still dismissed below.
						if (data != null) {
							ReplyList response = JSonUtils
									.parseObjectWithoutException(
											data.toJSONString(),
											ReplyList.class);
							if (response == null) {
								Logger.e(TAG,
										"loadChatQuickReplyList, invalid reply model result = "
												+ result);
							} else {
								refreshUi(response.getReply_array());
							}
						}

						dismissLoadingView();
					}

					@Override
					public boolean onFailure(int type, String msg) {
						Logger.e(TAG, "onFailure, msg = " + msg);
						dismissLoadingView();
						return true;
					}
				});
	}

	private void refreshUi(final List<ReplyInfo> replyList) {
		// Posted to the UI thread so the list and adapter are only changed there, whichever thread
		// delivers the callback.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				conversationList.clear();
				conversationList.addAll(replyList);
				if (adapter != null) {
					adapter.alertData(conversationList);
				}
			}
		});
	}

	private void removeQuickReplyList(String replyId) {
		EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(this);
		request.doQuickReplyDelete(replyId,
				AppSharedPreferencesHelper.getCurrentUserToken(),
				new RemoveQuickReplyListHttpRequestListener());
	}

	/**
	 * Static, so it keeps no reference to the activity; both outcomes are only logged.
	 */
	private static class RemoveQuickReplyListHttpRequestListener extends
			HttpRequestListener {
		@Override
		public void onSuccess(String result) {
			Logger.e("remove quick replay success");
		}

		@Override
		public boolean onFailure(int type, String msg) {
			Logger.e("remove quick replay failure");
			return true;
		}
	}

	/**
	 * Opens the editor in create mode, marked "create_replay", only when the view passed in is the
	 * add-reply container.
	 */
	public void onClick(View v) {
		if ((R.id.container_add_reply == v.getId())) {
			Bundle bd = new Bundle();
			bd.putString("replay_from_type", "create_replay");
			startActivityBase(ChatReplyAddEditActivity.class, bd);
		}
	}

	@Override
	public void onEventMainThread(Object event) {
		if (event instanceof AddChatReplyEvent) {
			AddChatReplyEvent replyEvent = (AddChatReplyEvent) event;
			if (replyEvent.mIsAdd) {
				if (adapter != null) {
					// New replies go to the front, so they show at the top.
					conversationList.add(0, replyEvent.mInfo);
					adapter.alertData(conversationList);
				}
			} else {
				// indexOf finds the stored entry equal to the edited one, and only its content is
				// copied; when no entry matches, the list is unchanged but the adapter is still
				// refreshed.
				int index = conversationList.indexOf(replyEvent.mInfo);
				if (index >= 0) {
					ReplyInfo tmpInfo = conversationList.get(index);
					tmpInfo.setContent(replyEvent.mInfo.getContent());
				}
				adapter.alertData(conversationList);
			}
		} else if (event instanceof ChatReplySelectEvent) {
			ChatReplySelectEvent selectEvent = (ChatReplySelectEvent) event;
			if (selectEvent.mIsChecked) {
				mSelectReplyInfo.add(selectEvent.mInfo);
			} else {
				mSelectReplyInfo.remove(selectEvent.mInfo);
			}
			// After each check change the title button shows "delete" while any reply is checked
			// and "finish" once none is.
			if (mSelectReplyInfo.isEmpty()) {
				overrideTitleActionBtn(R.string.quick_reply_edit_finish,
						finishBtnClickListener);
			} else {
				overrideTitleActionBtn(R.string.quick_reply_delete,
						removeBtnClickListener);
			}
		} else {
			// Events of any other type go to the base activity.
			super.onEventMainThread(event);
		}
	}
}
