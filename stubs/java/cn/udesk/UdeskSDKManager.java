// Stand-in for the Udesk customer-service SDK (cn.udesk), written for this build. There is no chat
// service to reach: opening the chat keeps the settings it was given and opens the stand-in chat
// screen (activity.UdeskChatActivity); the help centre keeps its settings and shows nothing.
package cn.udesk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.udesk.activity.UdeskChatActivity;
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
        Intent chat = new Intent(context, UdeskChatActivity.class);
        if (!(context instanceof Activity)) {
            chat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chat);
    }

    public void toLanuchHelperAcitivty(Context context, UdeskConfig config) {
    }
}
