// Stand-in for the Udesk customer-service SDK (cn.udesk), written for this build. There is no chat
// service to reach: opening the chat or the help centre keeps the settings it was given and shows
// nothing.
package cn.udesk;

import android.content.Context;

import cn.udesk.config.UdeskConfig;

public class UdeskSDKManager {

    private static final UdeskSDKManager INSTANCE = new UdeskSDKManager();

    private UdeskConfig udeskConfig;
    private String sdkToken;

    public static UdeskSDKManager getInstance() {
        return INSTANCE;
    }

    /** The settings of the last chat opened, or null. */
    public UdeskConfig getUdeskConfig() {
        return udeskConfig;
    }

    /** The customer token of the last chat opened, or null. */
    public String getSdkToken() {
        return sdkToken;
    }

    public void entryChat(Context context, UdeskConfig config, String sdkToken) {
        this.udeskConfig = config;
        this.sdkToken = sdkToken;
    }

    public void toLanuchHelperAcitivty(Context context, UdeskConfig config) {
    }
}
