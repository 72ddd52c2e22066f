// Stand-in for the network layer of the Aliyun mobile push SDK (anet.channel), written for this build:
// it holds the application context that PushServiceFactory.init hands it (null before that).
package anet.channel.util;

import android.content.Context;

public final class Utils {

    public static volatile Context context;

    private Utils() {
    }
}
