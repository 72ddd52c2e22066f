// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), written for this build. It
// contacts no server: registration succeeds with a device id made on this device, and no push ever
// arrives unless a test hands one in.
package com.alibaba.sdk.android.push.notification;

/** How a push is shown as a notification. */
public class BasicCustomPushNotification {

    private boolean buildWhenAppInForeground = true;

    public void setBuildWhenAppInForeground(boolean build) {
        buildWhenAppInForeground = build;
    }

    public boolean isBuildWhenAppInForeground() {
        return buildWhenAppInForeground;
    }
}
