/*
 * Runs the WeChat entry screens under Robolectric with a share id set before each test. The share
 * entry is built with an error code: a success code shows the success toast, a cancel code shows
 * no toast, and both finish. The pay entry finishes with RESULT_OK and a pay_result of "fail".
 */
package com.galberex.center.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.health.im.AppSharedPreferencesHelper;
import com.linhe.people.R;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivitiesTest {

    @Before
    public void setUp() {
        // The share id is stored through the preferences helper before each test.
        AppSharedPreferencesHelper.setWeChatShareId("wx-share-id");
    }

    @Test
    public void shareResultIsShownAndTheEntryCloses() {
        WXEntryActivity ok = share(BaseResp.ErrCode.ERR_OK);
        assertEquals(ok.getString(R.string.share_result_success), ShadowToast.getTextOfLatestToast());
        assertTrue(ok.isFinishing());

        // The toast record is cleared so that a null latest toast reflects only the cancelled
        // share.
        ShadowToast.reset();
        WXEntryActivity cancelled = share(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertNull(ShadowToast.getLatestToast());
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void payEntryComesBackUnpaid() {
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(pay.isFinishing());
        // The result code is OK even though the result extra reports "fail".
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("fail", shadowOf(pay).getResultIntent().getStringExtra("pay_result"));
    }

    private static WXEntryActivity share(int errCode) {
        // The response code is passed as the BaseResp error code extra on the intent the entry is
        // built from.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)
                .putExtra(BaseResp.EXTRA_ERR_CODE, errCode);
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }
}
