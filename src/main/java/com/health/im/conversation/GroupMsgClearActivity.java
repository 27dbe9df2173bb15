/*
 * Confirms and then asks the server to clear the current user's group-send history. The public
 * clearGroupMsg(View) shows a confirmation dialog that is built once and reused. Its confirm
 * button dismisses the dialog and calls the private clearGroupMsg(), which shows a loading view
 * and sends the clean request. On success a GroupMsgClearEvent is posted and the screen closes; on
 * failure only the loading view is dismissed and the screen stays open.
 */
package com.health.im.conversation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.R;
import com.health.im.chat.event.GroupMsgClearEvent;
import com.seldavio.http.EvtarioHttpRequestUtil;
import com.seldafen.app.BaseActivity;
import com.seldafen.http.HttpRequestListener;
import com.seldafen.widget.MyDialogFactory;

public class GroupMsgClearActivity extends BaseActivity {

    /**
     * Built on the first tap and only shown again on later taps.
     */
    private Dialog clearDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_msg_clear);
        initTitle();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.title_group_send, backClickListener);
    }

    /**
     * The View parameter lets this overload act as a click handler; the no-argument overload does
     * the network work.
     */
    public void clearGroupMsg(View v) {
        if (clearDialog == null) {
            clearDialog = MyDialogFactory.getDialogFactory().showCommonDialog(
                    this, this.getString(R.string.group_clear_msg_tips),
                    this.getString(R.string.common_cancel),
                    this.getString(R.string.group_clear), null,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clearDialog.dismiss();
                            clearGroupMsg();
                        }
                    }, 0, R.color.text_enable_color);
        } else {
            clearDialog.show();
        }
    }

    private void clearGroupMsg() {
        this.showLoadingView();
        EvtarioHttpRequestUtil request = new EvtarioHttpRequestUtil(this);
        request.doGroupMessageClean(
                AppSharedPreferencesHelper.getCurrentUserToken(),
                new HttpRequestListener() {
                    @Override
                    public void onSuccess(String result) {
                        dismissLoadingView();
                        // Posted before finishing so GroupSendListActivity, which handles this
                        // event, empties its list and shows its empty state.
                        postEventBus(new GroupMsgClearEvent());
                        finish();

                    }

                    @Override
                    public boolean onFailure(int type, String msg) {
                        dismissLoadingView();
                        return true;
                    }
                });
    }
}
