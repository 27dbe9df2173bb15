/*
 * Plain stand-in for JD's KaiPuLe shop (its SDK cannot be had): the app's KaiPuLeSettingsModel.
 * initKaiPule has no SDK to set up and only logs; gotoJdKaiPuLe tells the user that the shop is
 * not in this build instead of opening JD's pages.
 */
package com.jd.kaipule;

import com.health.patient.jdkaipule_setting.KaiPuLeSettingsModel;
import com.linhe.people.R;
import com.seldafen.app.BaseApplication;
import com.seldafen.util.Logger;
import com.seldafen.util.ToastUtil;

public class KaiPuLeSettingsStandIn implements KaiPuLeSettingsModel {
    private static final String TAG = KaiPuLeSettingsStandIn.class.getSimpleName();

    @Override
    public void initKaiPule() {
        Logger.d(TAG, "initKaiPule: no JD shop SDK here, nothing to set up");
    }

    @Override
    public void gotoJdKaiPuLe() {
        Logger.d(TAG, "gotoJdKaiPuLe: the JD shop is not here");
        ToastUtil.getInstance(BaseApplication.getInstance()).makeText(R.string.kaipule_shop_not_here);
    }
}
