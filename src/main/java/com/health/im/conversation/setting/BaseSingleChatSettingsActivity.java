/*
 * Base settings screen for a one-to-one conversation. It reads the conversation id and message
 * count from the launching intent, fetches the chat settings through ChatSettingPresenter, and
 * lets the user pin the chat, toggle do-not-disturb, place a call and add members. Subclasses
 * supply the layout, the avatar and the phone-click handling, and setup runs from onContentChanged
 * in the order initView, setAvatar, initData, syncData. Pinning updates the local RecentChat and
 * is broadcast at once, whereas do-not-disturb is flipped only after the server confirms and is
 * then mirrored into the application's in-memory id list and a comma-separated preference string.
 */
package com.health.im.conversation.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.im.AppSharedPreferencesHelper;
import com.health.im.IMApplication;
import com.health.im.R;
import com.health.im.chat.domain.GroupChatMember;
import com.health.im.conversation.setting.notify.UpdateSingeChatNotificationStatusPresenter;
import com.health.im.conversation.setting.notify.UpdateSingeChatNotificationStatusPresenterImpl;
import com.health.im.conversation.setting.notify.UpdateSingeChatNotificationStatusView;
import com.health.im.event.NotificationConversationEvent;
import com.evtario.appbase.AppBaseActivity;
import com.evtario.appbase.view.LabelView;
import com.evtario.statistics.StatisticsUtils;
import com.garbenor.core.AndroidEventManager;
import com.garbenor.core.EventCode;
import com.garbenor.im.RecentChat;
import com.garbenor.im.RecentChatManager;
import com.seldafen.util.Logger;
import com.seldafen.util.StringUtil;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.UiUtils;
import com.seldafen.widget.MyDialogFactory;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSingleChatSettingsActivity extends AppBaseActivity implements ChatSettingView,
                                                                                        UpdateSingeChatNotificationStatusView {
    /**
     * Uses the runtime class name, so log lines show the concrete subclass.
     */
    protected final String TAG = getClass().getSimpleName();
    /**
     * Intent extras key for the conversation id read in initData; the key text differs from the
     * constant name, so senders must use this constant.
     */
    public static final String CONVERSATION_ID = "conversation_name";

    /**
     * Extras key for the message count; when it is absent getInt yields 0, and pinning then shows
     * the no-message tip instead.
     */
    public static final String CONVERSATION_MSG_COUNT = "conversation_msg_count";

    /**
     * Request code matched in onActivityResult; a RESULT_OK reply carrying it closes this screen.
     */
    public static final int REQUEST_CODE_ADD_MEMBER = 3;
    protected String mConversationId;

    protected TextView mUserNameView;

    protected TextView mMobileTextView;

    protected ImageView mHeaderImageView;

    // 置顶
    protected LabelView mSwitchTopLabelView;

    // 免打扰
    protected LabelView mNotificationLayout;

    // 等级标签
    protected LinearLayout mLeveLabels;

    private ChatSettingPresenter mChatSettingPresenter;

    protected GroupChatMember mGroupChatMember;

    /**
     * Local entry for this conversation from RecentChatManager; it is null when the manager has no
     * entry, and then pinning and the do-not-disturb lists are left untouched.
     */
    private RecentChat mRecentChat;

    private int mMsgCount;

    /**
     * Built on first need and reused on later taps.
     */
    private Dialog noMsgTipDialog;

    /**
     * 获取布局
     *
     * @return 布局ID
     */
    protected abstract int getLayoutResId();

    /**
     * 点击手机号
     *
     */
    protected abstract void onMobileViewClicked(View view);

    /**
     * 设置头像
     */
    protected abstract void setAvatar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView triggers onContentChanged, which does all the view and data setup, so a
        // second setContentView would run that setup again.
        setContentView(getLayoutResId());
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // initData must run before syncData, which needs the conversation id and the presenter
        // that initData sets.
        initView();
        setAvatar();
        initData();
        syncData();
    }

    protected void initView() {
        initTitle();
    }

    private void initTitle() {
        decodeSystemTitle(R.string.conversation_settings, backClickListener);
    }

    protected void initData() {

        // 网络请求初始化
        if (getIntent() != null && getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();

            mConversationId = bundle.getString(CONVERSATION_ID);

            mMsgCount = bundle.getInt(CONVERSATION_MSG_COUNT);

            mChatSettingPresenter = new ChatSettingPresenterImpl(this,this);

            mGroupChatMember = new GroupChatMember();

            // Looked up by the conversation id; may be null.
            mRecentChat = RecentChatManager.getInstance().getRecentChat(mConversationId);

            mChatSettingPresenter = new ChatSettingPresenterImpl(this,this);

            mUpdateSingeChatNotificationStatusPresenter = new UpdateSingeChatNotificationStatusPresenterImpl(this,this);

        } else {
            Logger.e(TAG, "conversation id is empty");
        }
    }

    private void syncData() {
        // Also covers a missing or empty id extra, in which case no request is sent.
        if (TextUtils.isEmpty(mConversationId)) {
            Logger.e(TAG, "conversation id is empty");
        } else {
            mChatSettingPresenter.getChatSetting(mConversationId , true);
        }
    }

    /**
     * Shows the pin switch as off when no RecentChat exists, and otherwise mirrors its stored top
     * flag.
     */
    protected void initTopView() {
        boolean isOn = false;
    	if (mRecentChat == null) {
    		Logger.e(TAG, "mRecentChat is null");
    	} else {
    		isOn = mRecentChat.ismIsTop();
    	}
    	refreshTopView(isOn);
    }
    
    protected void refreshTopView(boolean isOn) {
    	// Only logs when a subclass has left the pin label view unset.
    	if (mSwitchTopLabelView == null) {
    		Logger.w(TAG, "mSwitchTopLabelView is null");
    	} else {
        	if (isOn) {
        		mSwitchTopLabelView.setRightIcon(R.drawable.switch_top_open);
        	} else {
        		mSwitchTopLabelView.setRightIcon(R.drawable.switch_top_close);
        	} 	
    	}
    }
    
    public void onTopViewClicked(View view) {
    	// A count of 0 or less, including a missing extra, blocks pinning and shows the tip
    	// dialog.
    	if (mMsgCount <= 0) {
    		showNoMsgTipDialog();
    	} else if (mRecentChat == null) {
    		Logger.e(TAG, "mRecentChat is null");
    	} else {
        	boolean isOn = !mRecentChat.ismIsTop();
        	
        	// The icon is updated before anything is saved, so the switch reacts immediately.
        	refreshTopView(isOn);
        	
        	// The model is set first because the next call reads the flag back from it.
        	mRecentChat.setmIsTop(isOn);
        	RecentChatManager.getInstance().updateRecentChatTop(mRecentChat.getId(), mRecentChat.ismIsTop());
        	// Saves the chat through the event manager, and the bus event lets listeners of
        	// NotificationConversationEvent refresh.
        	AndroidEventManager.getInstance().runEvent(EventCode.DB_SaveRecentChat, mRecentChat);
        	postEventBus(new NotificationConversationEvent());
    	}
    }
    
    public void showNoMsgTipDialog() {
    	// The first call gets the dialog from the factory and caches it; later calls only call
    	// show() on the cached dialog.
    	if (noMsgTipDialog == null) {
    		noMsgTipDialog = MyDialogFactory.getDialogFactory().showCommonDialog(this,
    				getString(R.string.msg_set_top_no_msg_tips),
    				null,
    				getString(R.string.dialog_i_know),
    				null,
    				null,
    				0,R.color.text_enable_color);	
    	} else {
    		noMsgTipDialog.show();
    	}
    }

    /**
     * Lays label TextViews into horizontal rows inside labelView, closing a row once the summed
     * weight reaches 5 and putting any remainder in a final row.
     */
    protected void createLevelLabel(LinearLayout labelView, List<String> lables) {
        if (labelView == null || lables == null) {
            Logger.d(TAG, "labelView or lables is null");
            return;
        }

        // size also counts empty entries, so with two labels of which one is empty, the non-empty
        // one still gets a weight and zero width.
        int size = lables.size();
        LinearLayout.LayoutParams horizParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // These margins, and the item margins below, are raw pixels, since setMargins takes
        // pixels.
        horizParams.setMargins(10, 3, 10, 3);

        List<TextView> childBtns = new ArrayList<TextView>();
        int totoalBtns = 0;
        for (int i = 0; i < size; i++) {
            String item = lables.get(i);

            if (TextUtils.isEmpty(item)) {
                continue;
            }

            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int length = item.length();

            // A lone label keeps its natural width and adds nothing to the count.
            if (size > 1) {
                // Weight by length: under 4 chars is 1, under 8 is 2, else 3. For example,
                // "abc" plus "abcdefgh" gives 1 + 3 = 4, so the row stays open.
                if (length < 4) {
                    itemParams.weight = 1.0f;
                    totoalBtns += 1;
                } else if (length < 8) {
                    itemParams.weight = 2.0f;
                    totoalBtns += 2;
                } else {
                    itemParams.weight = 3.0f;
                    totoalBtns += 3;
                }
                // Zero width lets the weights share out the row's width.
                itemParams.width = 0;
            }

            itemParams.setMargins(5, 5, 5, 5);

            // Inflated with no parent, so the layout params are set explicitly below.
            TextView childBtn = (TextView) LayoutInflater.from(this).inflate(R.layout.base_msg_item, null);
            childBtn.setText(item);
            childBtn.setTag(item);

            childBtn.setLayoutParams(itemParams);
            childBtns.add(childBtn);

            // For example, lengths 2, 5 and 9 add 1, 2 and 3; the sum reaches 6 on the third
            // label, so all three share one row and the count restarts at 0.
            if (totoalBtns >= 5) {// 横向满5个一行
                LinearLayout horizLL = new LinearLayout(this);
                horizLL.setOrientation(LinearLayout.HORIZONTAL);
                horizLL.setLayoutParams(horizParams);

                for (TextView addBtn : childBtns) {
                    horizLL.addView(addBtn);
                }
                labelView.addView(horizLL);
                childBtns.clear();
                totoalBtns = 0;
                continue;
            }
        }

        // Flushes a partial row, and also the lone label when size is 1, since that path never
        // raises the count.
        if (!childBtns.isEmpty()) {//不足5个
            LinearLayout horizLL = new LinearLayout(this);
            horizLL.setOrientation(LinearLayout.HORIZONTAL);
            horizLL.setLayoutParams(horizParams);

            for (TextView addBtn : childBtns) {
                horizLL.addView(addBtn);
            }
            labelView.addView(horizLL);
            childBtns.clear();
        }
    }

    protected void call(String number) {
        // Nothing is dialled for an empty or null number.
        if (TextUtils.isEmpty(number)) {
            Logger.e(TAG, "mobile is empty");
            return;
        }
        UiUtils.emitCalling(this, number);
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void refreshChatSettingFailure(String exception) {
        // The failure text is shown to the user as given.
        ToastUtil.getInstance(this).makeText(exception);
    }

    @Override
    public void onUpdateSingeChatNotificationStatusFailure(String exception) {
        ToastUtil.getInstance(this).makeText(exception);
    }

    public void onAddMemberClicked(View view) {
        // The member is aimed at this conversation, with the group role passed as the string "30".
        mGroupChatMember.setXbId(mConversationId);
        mGroupChatMember.setGroupRole("30");
        IMApplication.getInstance().gotoSelectGroupMember(this, mGroupChatMember);
        // The report gets the time of the last resume or the last add click, and then the clock
        // restarts, so a second click is measured from the first.
        StatisticsUtils.reportViewSingleChatAddMemberEvent(this, mLastTime);
        mLastTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply to the add-member request closes the screen; every other result
        // is just logged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case REQUEST_CODE_ADD_MEMBER:
                finish();
                break;
            default:
                Logger.d(TAG, "requestCode=" + requestCode);
                break;
            }
        } else {
            Logger.d(TAG, "resultCode=" + resultCode);
        }
    }

    /**
     * Start time for the add-member statistics, reset in onResume and after each add click.
     */
    private long mLastTime;

    @Override
    protected void onResume() {
        super.onResume();
        mLastTime = System.currentTimeMillis();
    }

    /**
     * Starts off; a click only asks the server to change it, and the value is flipped in the
     * success callback.
     */
    protected int mNotificationStatus = TYPE_NOTIFICATION_STATUS_OFF;

    public static final int TYPE_NOTIFICATION_STATUS_OFF = 0;

    public static final int TYPE_NOTIFICATION_STATUS_ON = 1;

    private UpdateSingeChatNotificationStatusPresenter mUpdateSingeChatNotificationStatusPresenter;

    protected void refreshNotificationView() {
        // Compared with ON, so any value other than 1 shows as off.
        if (TYPE_NOTIFICATION_STATUS_ON == mNotificationStatus) {
            mNotificationLayout.setRightIcon(R.drawable.switch_top_open);
        } else {
            mNotificationLayout.setRightIcon(R.drawable.switch_top_close);
        }
    }

    public void onNotificationViewClicked(View view) {
        if (TextUtils.isEmpty(mConversationId)) {
            Logger.e(TAG, "mConversationId is empty");
            return;
        }

        // Sends the opposite of the current state as "1" or "0" but leaves mNotificationStatus
        // unchanged until the server replies; a failure only shows a toast.
        int notificationStatus;
        if (TYPE_NOTIFICATION_STATUS_OFF == mNotificationStatus) {
            notificationStatus = TYPE_NOTIFICATION_STATUS_ON;
        } else {
            notificationStatus = TYPE_NOTIFICATION_STATUS_OFF;
        }
        mUpdateSingeChatNotificationStatusPresenter.updateNotificationStatus(mConversationId, String.valueOf(notificationStatus));
    }

    @Override
    public void onUpdateSingeChatNotificationStatusSuccess(String result) {
        // Flips the local state without reading the reply text, so each success toggles once
        // relative to what was shown.
        if (mNotificationStatus == TYPE_NOTIFICATION_STATUS_OFF) {
            mNotificationStatus = TYPE_NOTIFICATION_STATUS_ON;
            addToDisturbGroupIds();
        }else{
            mNotificationStatus = TYPE_NOTIFICATION_STATUS_OFF;
            removeFromDisturbGroupIds();
        }
        
        refreshNotificationView();
    }
    
    /**
     * Adds the chat id to the in-memory list if it is absent and appends it to the stored string,
     * for example stored "a,b" with chat "c" becomes "a,b,c", and an empty store becomes just "c".
     */
    private void addToDisturbGroupIds(){
    	if(mRecentChat != null){
    		String currentChatId = mRecentChat.getId();
    		String ntfEnableIds = AppSharedPreferencesHelper.getDoNotDisturbIds();
    		
    		if(!IMApplication.getInstance().getDoNotDisturbIds().contains(currentChatId)){
    			IMApplication.getInstance().getDoNotDisturbIds().add(currentChatId);
    		}
    		if(StringUtil.isEmpty(ntfEnableIds)){
    			AppSharedPreferencesHelper.setDoNotDisturbIds(currentChatId);
    		}else{
    			AppSharedPreferencesHelper.setDoNotDisturbIds(ntfEnableIds + "," +currentChatId);
    		}
    	}
    }
    
    /**
     * Removes every occurrence of the chat id from the stored string, for example "a,c,b" minus
     * "c" gives "a,b"; removing the only id stores an empty string, and an empty store is left as
     * it is.
     */
    private void removeFromDisturbGroupIds(){
    	if(mRecentChat != null){
    		String currentChatId = mRecentChat.getId();
    		String ntfEnableIds = AppSharedPreferencesHelper.getDoNotDisturbIds();
    		
    		if(IMApplication.getInstance().getDoNotDisturbIds().contains(currentChatId)){
    			IMApplication.getInstance().getDoNotDisturbIds().remove(currentChatId);
    		}
    		
    		if(!StringUtil.isEmpty(ntfEnableIds)){
    			String[] ids = ntfEnableIds.split(",");
    			StringBuilder  newIds = new StringBuilder();
    			for(String tmpId : ids){
    				if(!tmpId.equals(currentChatId)){
    					// Commas go only between kept ids, so the result has no leading or
    					// trailing comma.
    					if(newIds.length() >0){
    						newIds.append(',');
    					}
    					newIds.append(tmpId);
    				}
    			}
    			AppSharedPreferencesHelper.setDoNotDisturbIds(newIds.toString());
    		}
    	}
    	
    }
}
