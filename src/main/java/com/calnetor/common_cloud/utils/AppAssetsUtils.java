/*
 * Builds the Referer and User-Agent header values that TokenInterceptor sends. Both cache their
 * fixed part in static fields on first call, and the User-Agent gets a fresh timestamp plus a
 * four-digit check sum appended on every call.
 */
package com.calnetor.common_cloud.utils;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.calnetor.common_cloud.Cloud;
import com.calnetor.common_cloud.user.DeviceManager;
import com.calnetor.common_utils.Utils;
import com.calnetor.common_utils.sys.SystemInfoUtils;
import com.calnetor.common_utils.sys.VersionUtil;

import java.util.Locale;

public enum AppAssetsUtils {
    INSTANCE;

    private static String referer;
    private static String userAgent;

    /**
     * 拼接规范
     * 包名/版本号;channel@{渠道号};Android; OS 系统版本号;DeviceBrand/DeviceModel;DeviceId;timestamp.校验码;
     * 除时间戳校验部分外，其余部分只拼接一次并缓存
     */
    public String getUserAgent() {
        // Built once, so later channel setting or device id changes are not picked up. Example:
        // "pkg/1.0;channel@abc;Android; OS 30;Brand/Model;id;", with the channel part left out
        // when disabled or empty.
        if (userAgent == null) {
            String channel = Cloud.INSTANCE.getAppChannel();
            if (!Cloud.INSTANCE.isUserAgentChannelEnable() || TextUtils.isEmpty(channel)) {
                channel = "";
            } else {
                channel = "channel@" + channel + ";";
            }

            StringBuilder sb = new StringBuilder();
            sb.append(getReferer()).append(";");
            sb.append(channel);
            sb.append("Android; OS ").append(Build.VERSION.SDK_INT).append(";");
            sb.append(Build.BRAND).append("/").append(Build.MODEL).append(";");
            sb.append(DeviceManager.INSTANCE.getCheckedDeviceId()).append(";");

            userAgent = sb.toString();
        }

        return userAgent + getTimestampCheckInfo();
    }

    /**
     * 包名/版本号
     */
    public String getReferer() {
        // Stays null when the package lookup fails, so the next call tries again.
        if (referer == null) {
            try {
                //包名+版本号
                referer = SystemInfoUtils.getPackageName(Utils.getContext()) + "/" + VersionUtil.getVersionName(Utils.getContext());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return referer;
    }

    /**
     * 添加格式 timestamp.sum(timestamp)
     */
    private String getTimestampCheckInfo() {
        long timestamp = System.currentTimeMillis();

        // Keeps the last 12 digits, then sums three slices. Example: 1234567890123 gives
        // 234567890123; part1 2345, part2 6789, part3 123; sum 9257, result "1234567890123.9257;".
        long areaInfo = timestamp % 1000000000000L;

        long part1 = areaInfo / 100000000L;

        long part2 = areaInfo % 100000000L / 10000L;

        long part3 = areaInfo % 10000L;

        long sum = (part1 + part2 + part3) % 10000L;

        // %04d pads the sum, so 57 becomes "0057".
        return timestamp + "." + String.format(Locale.CHINA, "%04d", sum) + ";";
    }
}
