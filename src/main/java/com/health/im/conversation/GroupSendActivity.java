/*
 * Lets the user write one message and send it to a set of recipients passed in through the intent
 * extras. onCreate reads the display names, user ids and optional roles, then shows the recipient
 * count and names and highlights the input while it has focus. The send handler trims the text,
 * rejects empty input, builds one contact object per id and posts the request. A parsed success
 * response triggers a toast, a GroupSendSucRefreshEvent carrying the sent message, and closes the
 * screen.
 */
package com.health.im.conversation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.im.chat.domain.GroupMsgInfo;
import com.health.im.chat.event.GroupSendSucRefreshEvent;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldavio.utils.JSonUtils;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.widget.ContainsEmojiEditText;

public class GroupSendActivity extends BaseActivity {

    private ContainsEmojiEditText et_sendmessage;


    /**
     * Extra keys shared with GroupSendListActivity, which fills them when resending an earlier
     * message.
     */
    public static final String INTENT_KEY_GROUP_SEND_NAME = "group_send_name";

    public static final String INTENT_KEY_GROUP_SEND_IDS = "group_send_ids";

    public static final String INTENT_KEY_GROUP_SEND_ROLES = "group_send_roles";

    private String groupNames;

    /**
     * Parallel to roles: ids[i] and roles[i] describe the same recipient; roles may be absent.
     */
    private String[] ids;

    private String[] roles;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_send_msg);
        initTitle();
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            groupNames = bd.getString(INTENT_KEY_GROUP_SEND_NAME);
            ids = bd.getStringArray(INTENT_KEY_GROUP_SEND_IDS);
            roles = bd.getStringArray(INTENT_KEY_GROUP_SEND_ROLES);
        }
        et_sendmessage = (ContainsEmojiEditText) findViewById(R.id.contains_emoji_edit);
        TextView sendPeopleNum = (TextView) this.findViewById(R.id.send_people_num);
        TextView sendPeopleName = (TextView) this.findViewById(R.id.send_people_name);
        // The count only appears when ids were passed, e.g. three ids format group_send_num_tips
        // with 3.
        if (ids != null) {
            sendPeopleNum.setText(getString(R.string.group_send_num_tips, ids.length));
        }
        sendPeopleName.setText(groupNames);

        // Swaps between the active and normal input backgrounds as focus changes.
        et_sendmessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    et_sendmessage.setBackgroundResource(R.drawable.input_bar_bg_active);
                } else {
                    et_sendmessage.setBackgroundResource(R.drawable.input_bar_bg_normal);
                }
            }

        });
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_group_send, backClickListener);
    }

    private void sendGroupMsg(String content, JSONArray contacts) {
        this.showLoadingView();
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(this);
        request.doGroupMessageSent(contacts, content, AppSharedPreferencesHelper.getCurrentUserToken(), new HttpRequestListener() {
            @Override
            public void onSuccess(String result) {
                dismissLoadingView();
                // The loading view is dismissed first; if the data is missing or cannot be parsed,
                // the failure is only logged and the screen stays open.
                JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                if (data != null) {
                    GroupMsgInfo response = JSonUtils.parseObjectWithoutException(data.toJSONString(), GroupMsgInfo.class);
                    if (response == null) {
                        Logger.e("sendGroupMsg, invalid response info result = " + result);
                    } else {
                        refreshUi(response);
                    }

                }
            }

            @Override
            public boolean onFailure(int type, String msg) {
                dismissLoadingView();
                return true;
            }
        });
    }

    private void refreshUi(final GroupMsgInfo groupmsgInfo) {
        // Runs on the UI thread because it shows a toast and finishes the activity.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.getInstance(GroupSendActivity.this).makeText(R.string.group_send_suc);
                // The event carries the sent message so the list screen can put it at the top
                // without reloading.
                postEventBus(new GroupSendSucRefreshEvent(groupmsgInfo));
                finish();
            }
        });

    }

    /**
     * Handler for the send button; with no ids passed in, nothing is sent and no message is shown.
     */
    public void sendGroupMsg(View v) {
        String inputText = et_sendmessage.getText().toString().trim();
        if (StringUtil.isEmpty(inputText)) {
            ToastUtil.getInstance(this).makeText(R.string.input_group_msg_tips);
        } else if (ids != null) {
            JSONArray contacts = generationContacts();
            // The request escapes the content for JSON.
            sendGroupMsg(inputText, contacts);
        }
    }

    /**
     * Each id becomes {"user_guid": id, "user_type": role}, defaulting the type to "PATIENT" when
     * no roles were passed; e.g. ids ["a","b"] without roles give two PATIENT entries. Roles are
     * read by the same index as ids, so both arrays must have the same length.
     */
    private JSONArray generationContacts() {
        JSONArray array = new JSONArray();
        if (ids != null) {
            for (int i = 0; i < ids.length; i++) {
                JSONObject object = new JSONObject();
                object.put("user_guid", ids[i]);
                if (roles == null) {
                    object.put("user_type", "PATIENT");
                } else {
                    object.put("user_type", roles[i]);
                }
                array.add(object);
            }
        }
        return array;
    }

}
