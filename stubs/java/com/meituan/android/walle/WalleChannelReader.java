// Stand-in for Walle, the channel reader (com.meituan.android.walle), written for this build. No
// channel is written into the package here: the reader has one only when a test or a run sets it.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private static volatile String channel;

    private WalleChannelReader() {
    }

    /** The channel the package carries from now on; null (the start) is none. */
    public static void setChannel(String value) {
        channel = value;
    }

    /** The package's channel, or defaultChannel when it carries none. */
    public static String getChannel(Context context, String defaultChannel) {
        String value = channel;
        return value != null ? value : defaultChannel;
    }
}
