package com.calnetor.iia.module_common.manager.handshake_v2.bean;

/**
 * The server's note on the app's newest version: the version name and where its package is.
 */
public class AppNotificationBean {

    public DataBean data;

    public static class DataBean {
        public String version;
        public String installUrl;
    }
}
