/*
 * Plain stand-in for WXAPIFactory of the old WeChat SDK (com.tencent.mm.sdk), written from the
 * app's own calls. The IWXAPI it makes reaches no WeChat app: WeChat always counts as not
 * installed, nothing is registered and nothing is sent. handleIntent only reads a response that
 * an intent carries under BaseResp.EXTRA_ERR_CODE, so that the entry activities can be driven.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * The context, app id and signature check are not used, since no WeChat app is reached.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI();
    }

    private static final class StandInWXAPI implements IWXAPI {

        /**
         * There is no WeChat app to register with.
         */
        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        /**
         * Hands a response to the handler when the intent carries an errCode under
         * BaseResp.EXTRA_ERR_CODE, and returns whether it did. Anything else is left alone.
         */
        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(BaseResp.EXTRA_ERR_CODE)) {
                return false;
            }
            BaseResp resp = new BaseResp();
            resp.errCode = intent.getIntExtra(BaseResp.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
            handler.onResp(resp);
            return true;
        }

        /**
         * Nothing is sent and nothing is kept.
         */
        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return false;
        }

        @Override
        public int getWXAppSupportAPI() {
            return 0;
        }
    }
}
