/*
 * Screen for creating a new quick reply or editing an existing one, chosen by the from-type extra,
 * with a ReplyInfo extra supplying the reply to edit. onCreate reads the extras, sets the title
 * and save action, then fills the editor. A text watcher keeps a remaining-characters counter
 * against a limit of 300. Saving trims the text and sends an add or update request; on success it
 * posts an AddChatReplyEvent (true for add, false for update) carrying the reply id and content,
 * shows a toast and finishes. An unknown type only logs, so no title or save action is set.
 */
package com.health.im.conversation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.im.chat.domain.ReplyInfo;
import com.health.im.chat.event.AddChatReplyEvent;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.util.EventBusUtils;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.SystemFunction;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;

public class ChatReplyAddEditActivity extends BaseActivity {

    public static final String FROM_TYPE_CREATE_REPLAY="create_replay";
    public static final String FROM_TYPE_EDIT_REPLAY="edit_replay";
    /**
     * Extra keys; the from-type value must equal one of the two constants above, otherwise each
     * type branch below only logs.
     */
    public static final String INTENT_PARAM_FROM_TYPE="replay_from_type";
    public static final String INTENT_PARAM_REPLAY_INFO="replay_info";
    /**
     * Character limit shared by the counter and by the truncation in the watcher.
     */
    private static final int MAXCOUNT = 300;
    private String mFromType;
    private ReplyInfo mInfo;
    private EditText update_replay_et;
    private TextView text_remain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply_add_edit);
        // Without extras, mFromType stays null and both the title and the editor fall into their
        // logging branches.
        Bundle bd=getIntent().getExtras();
        if(bd!=null){
            mFromType=bd.getString(INTENT_PARAM_FROM_TYPE);
            mInfo=bd.getParcelable(INTENT_PARAM_REPLAY_INFO);
        }
        initTitle();
        update_replay_et= (EditText) findViewById(R.id.update_replay_et);
        // The watcher is attached before initView, so setting existing content in edit mode also
        // passes through it.
        update_replay_et.addTextChangedListener(mTextWatcher);
        text_remain= (TextView) findViewById(R.id.text_remain);
        initView();
    }

    private void initView() {
        if (FROM_TYPE_CREATE_REPLAY.equals(mFromType)) {
            text_remain.setText(getString(R.string.quick_reply_font_remain,MAXCOUNT));
        }else if(FROM_TYPE_EDIT_REPLAY.equals(mFromType)){
            if(mInfo!=null){
                String content = mInfo.getContent();
                update_replay_et.setText(content);
                // The counter is the limit minus the loaded length; for example, a 120-character
                // reply shows 180.
                text_remain.setText(getString(R.string.quick_reply_font_remain,MAXCOUNT - update_replay_et.length()));
                update_replay_et.requestFocus();
                UiUtils.moveCursorEndForEditText(update_replay_et);
            }
        } else {
            Logger.e("have no this type: " + mFromType);
        }
    }

    private void initTitle(){
        if(FROM_TYPE_CREATE_REPLAY.equals(mFromType)){
            decodeSystemTitle(R.string.quick_reply_add, backClickListener);
            overrideTitleActionBtn(R.string.quick_reply_save, saveClickListener);
        }else if(FROM_TYPE_EDIT_REPLAY.equals(mFromType)){
            decodeSystemTitle(R.string.quick_reply_edit, backClickListener);
            overrideTitleActionBtn(R.string.quick_reply_save, saveClickListener);
        }else{
            Logger.e("have no this type: "+mFromType);
        }
    }

    private final View.OnClickListener saveClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Text is trimmed before the checks, so whitespace-only input counts as empty and
            // surrounding spaces are never sent.
            String editValue = update_replay_et.getText().toString().trim();
            if (StringUtil.isEmpty(editValue)) {
                ToastUtil.getInstance(ChatReplyAddEditActivity.this).makeText(R.string.quick_reply_edit_hint);
            } else {
                SystemFunction.hideKeyBoard(ChatReplyAddEditActivity.this);
                if (FROM_TYPE_CREATE_REPLAY.equals(mFromType)) {
                    addChatQuickReplyList(editValue);
                } else if (FROM_TYPE_EDIT_REPLAY.equals(mFromType)) {
                    if (mInfo == null) {
                        Logger.e("old reply info is null ");
                    } else {
                        // Unchanged text closes the screen without sending a request or posting an
                        // event.
                        if (editValue.equals(mInfo.getContent())) {
                            Logger.d("same to old replay info");
                            finish();
                        } else {
                            updateChatQuickReplyList(editValue, mInfo.getReply_id());
                        }
                    }
                } else {
                    Logger.e("have no this type: " + mFromType);
                }
            }
        }
    };

    /**
     * 添加快捷回复
     */
    private void addChatQuickReplyList(final String content){
        // The loading view is dismissed in both the success and the failure callback.
        showLoadingView();
        EvtarioHttpRequestUtil request=new EvtarioHttpRequestUtil(this);
        request.doQuickReplyAdd(content, AppSharedPreferencesHelper.getCurrentUserToken()
                , new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        JSONObject data = EvtarioHttpRequestUtil.parseDataObject(result);
                        // With no data object the loading view is already gone, but no event is
                        // posted and the screen stays open.
                        if (data == null) {
                            return;
                        }
                        // The id assigned by the server becomes the new reply's id in the event.
                        long backReplayId = data.getLong("reply_id");
                        onAddReplySuc(backReplayId, content);
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        // The server message is shown as is, and the screen stays open so the user
                        // can save again.
                        ToastUtil.getInstance(ChatReplyAddEditActivity.this).makeText(msg);
                        return true;
                    }
                });
    }

    private void updateChatQuickReplyList(final String content,final long replayId){
        showLoadingView();
        EvtarioHttpRequestUtil request=new EvtarioHttpRequestUtil(this);
        request.doQuickReplyUpdate(content, replayId, AppSharedPreferencesHelper.getCurrentUserToken()
                , new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // The event is built from the local id and the new text, not from the
                        // response body.
                        ReplyInfo info=new ReplyInfo();
                        info.setReply_id(replayId);
                        info.setContent(content);
                        EventBusUtils.postEventBus(new AddChatReplyEvent(false,info));
                        ToastUtil.getInstance(ChatReplyAddEditActivity.this).makeText(R.string.quick_reply_update_suc);
                        finish();
                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        ToastUtil.getInstance(ChatReplyAddEditActivity.this).makeText(msg);
                        return true;
                    }
                });
    }

    private void onAddReplySuc(final long backReplayId,final String content) {
        // Posting to the UI thread keeps the toast and finish on that thread whatever thread the
        // callback used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ReplyInfo newInfo=new ReplyInfo();
                newInfo.setReply_id(backReplayId);
                newInfo.setContent(content);
                postEventBus(new AddChatReplyEvent(true,newInfo));
                ToastUtil.getInstance(ChatReplyAddEditActivity.this).makeText(R.string.quick_reply_add_suc);
                finish();
            }
        });
    }
    private final TextWatcher mTextWatcher=new TextWatcher() {
        // Sequence captured in beforeTextChanged; its length drives the counter below.
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {


        }

        @Override
        public void afterTextChanged(Editable s) {
            if(update_replay_et!=null && temp!=null){
                editStart = update_replay_et.getSelectionStart();
                editEnd = update_replay_et.getSelectionEnd();

                // 限制输入字符个数
                updateRemainText(getString(R.string.quick_reply_font_remain,MAXCOUNT - temp.length()));
                if (temp.length() > MAXCOUNT) {
                    // 提示截取
                    ToastUtil.getInstance(ChatReplyAddEditActivity.this).makeText(R.string.quick_reply_font_size);
                    // 删除后并重新赋值EditText
                    s.delete(editStart - 1, editEnd);
                    // setText runs the watcher again with the shortened text.
                    update_replay_et.setText(s);
                    int remainCount = MAXCOUNT - s.length();
                    updateRemainText(getString(R.string.quick_reply_font_remain,remainCount));
                    // 设置Editext光标在最后
                    UiUtils.moveCursorEndForEditText(update_replay_et);
                }
            }
        }

        private void updateRemainText(String text) {
            if(text_remain!=null){
                text_remain.setText(text);
            }
        }
    };
}
