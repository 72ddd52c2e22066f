// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), written for this build. It
// contacts no server: registration succeeds with a device id made on this device, and no push ever
// arrives unless a test hands one in.
package com.alibaba.sdk.android.push.notification;

import android.util.SparseArray;

public class CustomNotificationBuilder {

    private static final CustomNotificationBuilder INSTANCE = new CustomNotificationBuilder();

    private final SparseArray<BasicCustomPushNotification> notifications = new SparseArray<>();

    public static CustomNotificationBuilder getInstance() {
        return INSTANCE;
    }

    public synchronized boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
        notifications.put(id, notification);
        return true;
    }

    public synchronized BasicCustomPushNotification getCustomNotification(int id) {
        return notifications.get(id);
    }
}
