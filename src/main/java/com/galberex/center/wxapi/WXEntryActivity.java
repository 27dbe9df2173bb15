/*
 * WeChat entry activity whose behaviour comes entirely from AbstractWXEntryActivity.
 */
package com.galberex.center.wxapi;

import com.evtario.appbase.share.AbstractWXEntryActivity;

public class WXEntryActivity extends AbstractWXEntryActivity {

}
