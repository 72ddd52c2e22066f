package com.calnetor.common.tracking;

/**
 * What the tracking uploads and GrowingIO need to know about the app; the app hands one to
 * Tracking.init.
 */
public interface IAppInfo {

    String getAppId();

    String getChannelId();

    String getDeviceId();

    /** The push channel's device token, sent with each upload. */
    String xingeDeviceToken();
}
