/*
 * Bottom popup that lists the share options from a ShareConfigModel and carries out the chosen
 * one. The constructor registers with WeChat first, storing the share id in preferences for the
 * WeChat entry activity. It then inflates the layout, copies the config's buttons into a list and
 * binds that list to the grid through a ShareWayAdapter; setData needs the grid found by initView.
 * Tapping an item dismisses the popup and dispatches on the item's type to a WeChat chat share, a
 * WeChat timeline share or copying the URL to the clipboard.
 */
package com.evtario.appbase.share;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.health.im.AppSharedPreferencesHelper;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evtario.appbase.R;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;
import com.seldafen.util.Utils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class SharePopupWindow extends PopupWindow {
    private final String TAG = SharePopupWindow.class.getSimpleName();

    private final Context mContext;
    private final ShareConfigModel mShareConfig;
    private final List<ShareWay> mShareWayList;
    private GridView mGridView;
    private IWXAPI mIWXAPI;
    /**
     * Minimum value of WeChat's reported support API level at which timeline sharing is offered;
     * compared in shareToFriendsAble.
     */
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    private final AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            // Only ShareWayView items carry a ShareWay; the adapter builds every cell as one, so
            // this holds for grid clicks.
            if (view instanceof ShareWayView) {
                ShareWayView shareWayView = (ShareWayView) view;
                share(shareWayView.getData().getType());
            }
        }
    };

    public SharePopupWindow(Context context, ShareConfigModel data) {
        mContext = context;
        mShareConfig = data;
        mShareWayList = new ArrayList<>();
        registerWeChat();
        initView();
        initData();
        setData();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = inflater.inflate(R.layout.share_view, null);
        setContentView(rootView);

        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(mContext.getResources().getColor(R.color.share_view_bg));
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches above the top edge of the content panel count as outside; for example,
                // with the panel top at 600 px, a release at y 200 dismisses and one at y 700 does
                // not. Returning true consumes every touch on the root.
                int height = rootView.findViewById(R.id.share_view_content).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP && y < height) {
                    dismiss();
                }
                return true;
            }
        });

        mGridView = (GridView) rootView.findViewById(R.id.share_gridview);
        Button cancelBtn = (Button) rootView.findViewById(R.id.share_view_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initData() {
        mShareWayList.clear();
        // getButtons must not return null, because ArrayList.addAll throws on a null collection.
        mShareWayList.addAll(mShareConfig.getButtons());
    }

    private void setData() {
        ShareWayAdapter adapter = new ShareWayAdapter(mContext, mShareWayList);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);
    }

    private void registerWeChat() {
        String shareId = mShareConfig.getWeixinShareId();
        // The id is saved even when empty, so the entry activity reads the same value this popup
        // used.
        saveShareId(shareId);
        if (TextUtils.isEmpty(shareId)) {
            ToastUtil.getInstance(mContext).makeText(R.string.empty_share_id);
            // With no id, mIWXAPI stays null, and any exception a later WeChat share raises from
            // it is caught by the try in shareToWeiXin and logged.
            dismiss();
        } else {
            mIWXAPI = WXAPIFactory.createWXAPI(mContext, shareId, true);
            mIWXAPI.registerApp(shareId);
        }
    }

    private void saveShareId(String shareId) {
        AppSharedPreferencesHelper.setWeChatShareId(shareId);
    }

    private void share(String type) {
        if (mShareConfig != null) {
            // Type "1" shares to a chat session, "2" to the timeline and "3" copies the link;
            // anything else, including null, is only logged.
            if (ShareWay.isShareToWeChatFriend(type)) {
                shareToWeiXin(mShareConfig, false);
            } else if (ShareWay.isShareToWeChatFriends(type)) {
                shareToWeiXin(mShareConfig, true);
            } else if (ShareWay.isCopyLink(type)) {
                copyLink();
            } else {
                Logger.e(TAG, "Unknown type,type=" + type);
            }
        }
    }

    private void shareToWeiXin(ShareConfigModel data, boolean toCircle) {
        try {
            // Checks run in order: WeChat must be installed and support the API, and a timeline
            // share also needs the API level from shareToFriendsAble.
            if (!isWXReady()) {
                showToast(R.string.wx_not_installed);

            } else if (toCircle && !shareToFriendsAble()) {
                showToast(R.string.share_wx_unsupport);
            } else {
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = data.getUrl();

                WXMediaMessage msg = new WXMediaMessage(webpageObject);
                msg.title = data.getTitle();
                msg.description = data.getDescription();
                // The thumbnail is the app's own launcher icon, converted to bytes for the
                // message.
                Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), mContext.getApplicationInfo().icon);
                msg.thumbData = Utils.bmpToByteArray(bmp, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                // toCircle selects the timeline scene; otherwise the page goes to a chat session.
                req.scene = toCircle ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;

                mIWXAPI.sendReq(req);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Exception occurred while share to weixin" + e.getMessage());
        }
    }

    private String buildTransaction(final String type) {
        // Gives a per-request id made of the type followed by the current time in milliseconds, or
        // the bare time when type is null, so two shares in the same millisecond get the same id.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private boolean shareToFriendsAble() {
        return mIWXAPI.getWXAppSupportAPI() >= TIMELINE_SUPPORTED_VERSION;
    }

    private boolean isWXReady() {
        return mIWXAPI.isWXAppInstalled() && mIWXAPI.isWXAppSupportAPI();
    }

    private void showToast(int resId) {
        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    private void copyLink() {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the config URL as plain text under the label "text".
        ClipData clipData = ClipData.newPlainText("text", mShareConfig.getUrl());
        cmb.setPrimaryClip(clipData);

        Toast.makeText(mContext, R.string.copy_success, Toast.LENGTH_LONG).show();
    }
}
