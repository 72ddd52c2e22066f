// Stand-in for the Aliyun mobile push SDK (com.alibaba.sdk.android.push), written for this build. It
// contacts no server: registration succeeds with a device id made on this device, and no push ever
// arrives unless a test hands one in.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {

    void setDebug(boolean debug);

    void setLogLevel(int level);

    void setNotificationSmallIcon(int iconId);

    void register(Context context, CommonCallback callback);

    /** The id this device was registered under; "" until register has succeeded. */
    String getDeviceId();

    void bindTag(int target, String[] tags, String alias, CommonCallback callback);

    void setDoNotDisturb(int startHour, int startMinute, int endHour, int endMinute, CommonCallback callback);
}
