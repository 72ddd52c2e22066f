// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), written for this build. It
// contacts no server: registration succeeds with a device id made on this device, and no push ever
// arrives unless a test hands one in.
package com.alibaba.sdk.android.push;

import android.app.Activity;

import java.util.Map;

/**
 * The screen a tap on a push sent through a phone maker's channel opens. No push comes in here; a
 * test hands one in by calling onSysNoticeOpened on the started activity.
 */
public abstract class AndroidPopupActivity extends Activity {

    public abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
