/*
 * Receives WeChat SDK callbacks for shares. onCreate reads the share id that SharePopupWindow
 * stored in preferences, registers the app with WeChat under it, and lets the SDK dispatch the
 * launching intent back to onReq or onResp. onNewIntent does the same for intents delivered to an
 * existing instance. onResp turns the result code into an optional toast and then finishes the
 * activity.
 */
package com.evtario.appbase.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.health.im.AppSharedPreferencesHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.evtario.appbase.R;
import com.seldafen.util.ToastUtil;

public abstract class AbstractWXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String weixinShareId = getShareId();
        api = WXAPIFactory.createWXAPI(this, weixinShareId, true);
        api.registerApp(weixinShareId);
        api.handleIntent(getIntent(), this);
    }

    private String getShareId() {
        String shareId = AppSharedPreferencesHelper.getWeChatShareId("");
        if (TextUtils.isEmpty(shareId)) {
            ToastUtil.getInstance(this).makeText(R.string.empty_share_id);
            finish();
        }
        return shareId;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() returning the newest intent rather than the one that first
        // started the activity.
        setIntent(intent);
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        String result = null;
        // A cancelled share and any unlisted code leave result null, so the activity closes
        // without a toast.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = getString(R.string.share_result_success);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = getString(R.string.share_result_denied);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED:
                result = getString(R.string.share_result_failed);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = getString(R.string.share_result_unsupport);
                break;
            default:
                break;
        }
        if (result != null) {
            Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        }
        // Every response finishes the activity, whether or not a toast was shown.
        finish();
    }
}
